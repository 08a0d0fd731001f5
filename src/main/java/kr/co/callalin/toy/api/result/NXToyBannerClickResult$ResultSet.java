/*
 * Payload of a banner click response, holding only landInfo as an uninterpreted string, null until
 * assigned.
 */
package kr.co.callalin.toy.api.result;

import kr.co.callalin.mdev.reflect.NXClassInfo;

public class NXToyBannerClickResult$ResultSet extends NXClassInfo {
	public String landInfo;
	// result object that owns this set
	final NXToyBannerClickResult owner;

	public NXToyBannerClickResult$ResultSet(NXToyBannerClickResult owner) {
		this.owner = owner;
	}
}
