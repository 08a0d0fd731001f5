/*
 * Initial data payload that extends NXToyServiceInfo rather than NXClassInfo, so it inherits that
 * type's members and adds an endBannerInfo banner.
 */
package kr.co.callalin.toy.api.result;

import kr.co.callalin.toy.api.result.model.NXToyBanner;
import kr.co.callalin.toy.api.result.model.NXToyServiceInfo;

public class NXToyInitDataResult$ResultSet extends NXToyServiceInfo {
	public NXToyBanner endBannerInfo;
	// result object that owns this set
	final NXToyInitDataResult owner;

	public NXToyInitDataResult$ResultSet(NXToyInitDataResult owner) {
		this.owner = owner;
	}
}
