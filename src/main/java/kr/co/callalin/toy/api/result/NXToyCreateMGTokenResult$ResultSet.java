/*
 * Payload holding the mgToken string, null until assigned; the package-private constructor limits
 * creation to this package.
 */
package kr.co.callalin.toy.api.result;

import kr.co.callalin.mdev.reflect.NXClassInfo;

public class NXToyCreateMGTokenResult$ResultSet extends NXClassInfo {
	public String mgToken;
	// result object that owns this set
	final NXToyCreateMGTokenResult owner;

	NXToyCreateMGTokenResult$ResultSet(NXToyCreateMGTokenResult owner) {
		this.owner = owner;
	}
}
