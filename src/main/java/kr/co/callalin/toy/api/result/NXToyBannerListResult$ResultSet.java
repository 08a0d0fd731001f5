/*
 * Payload of a banner list response: bannerList starts null, not empty, so code reading it must
 * allow for a response that never filled it.
 */
package kr.co.callalin.toy.api.result;

import java.util.List;

import kr.co.callalin.mdev.reflect.NXClassInfo;
import kr.co.callalin.toy.api.result.model.NXToyBanner;

public class NXToyBannerListResult$ResultSet extends NXClassInfo {
	public List<NXToyBanner> bannerList;
	// result object that owns this set
	final NXToyBannerListResult owner;

	public NXToyBannerListResult$ResultSet(NXToyBannerListResult owner) {
		this.owner = owner;
	}
}
