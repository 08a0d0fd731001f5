package kr.co.callalin.toy.api.result;

import kr.co.callalin.mdev.reflect.NXClassInfo;

/**
 * Carries the advertising ID string; null until filled.
 */
public class NXToyAdIdResult$ResultSet extends NXClassInfo {
	public String adId;
	// result object that owns this set
	final NXToyAdIdResult owner;

	public NXToyAdIdResult$ResultSet(NXToyAdIdResult owner) {
		this.owner = owner;
	}
}
