/*
 * Payload of a terms agreement response: npToken and agreeAt are plain strings, null until
 * assigned, with no parsing done here.
 */
package kr.co.callalin.toy.api.result;

import kr.co.callalin.mdev.reflect.NXClassInfo;

public class NXToyAgreeTermResult$ResultSet extends NXClassInfo {
	public String npToken;
	public String agreeAt;
	// result object that owns this set
	final NXToyAgreeTermResult owner;

	public NXToyAgreeTermResult$ResultSet(NXToyAgreeTermResult owner) {
		this.owner = owner;
	}
}
