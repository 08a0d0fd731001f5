/*
 * Payload holding mgToken; the constructor is package-private, so only code in this package can
 * create the set.
 */
package kr.co.callalin.toy.api.result;

import kr.co.callalin.mdev.reflect.NXClassInfo;

public class NXToyCreateMGTokenForGcidResult$ResultSet extends NXClassInfo {
	public String mgToken;
	// result object that owns this set
	final NXToyCreateMGTokenForGcidResult owner;

	NXToyCreateMGTokenForGcidResult$ResultSet(NXToyCreateMGTokenForGcidResult owner) {
		this.owner = owner;
	}
}
