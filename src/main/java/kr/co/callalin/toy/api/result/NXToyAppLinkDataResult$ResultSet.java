/*
 * Payload of an AppLink response, holding only the url string, which stays null until assigned.
 */
package kr.co.callalin.toy.api.result;

import kr.co.callalin.mdev.reflect.NXClassInfo;

public class NXToyAppLinkDataResult$ResultSet extends NXClassInfo {
	public String url;
	// result object that owns this set
	final NXToyAppLinkDataResult owner;

	public NXToyAppLinkDataResult$ResultSet(NXToyAppLinkDataResult owner) {
		this.owner = owner;
	}
}
