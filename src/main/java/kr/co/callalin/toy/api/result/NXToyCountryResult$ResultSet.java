/*
 * Payload of a country response carrying the country as a string and a separate int countryCode,
 * zero until assigned.
 */
package kr.co.callalin.toy.api.result;

import kr.co.callalin.mdev.reflect.NXClassInfo;

public class NXToyCountryResult$ResultSet extends NXClassInfo {
	public String country;
	public int countryCode;
	// result object that owns this set
	final NXToyCountryResult owner;

	public NXToyCountryResult$ResultSet(NXToyCountryResult owner) {
		this.owner = owner;
	}
}
