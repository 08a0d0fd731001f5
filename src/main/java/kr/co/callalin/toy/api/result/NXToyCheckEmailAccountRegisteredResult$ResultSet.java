/*
 * Payload of an email registration check: isRegistered is an int, not a boolean, and defaults to
 * zero until assigned.
 */
package kr.co.callalin.toy.api.result;

import kr.co.callalin.mdev.reflect.NXClassInfo;

public class NXToyCheckEmailAccountRegisteredResult$ResultSet extends NXClassInfo {
	public int isRegistered;
	// result object that owns this set
	final NXToyCheckEmailAccountRegisteredResult owner;

	public NXToyCheckEmailAccountRegisteredResult$ResultSet(NXToyCheckEmailAccountRegisteredResult owner) {
		this.owner = owner;
	}
}
