/*
 * Payload of a token issue response, holding only npToken, which is null until assigned.
 */
package kr.co.callalin.toy.api.result;

import kr.co.callalin.mdev.reflect.NXClassInfo;

public class NXToyCreateTokenResult$ResultSet extends NXClassInfo {
	public String npToken;
	// result object that owns this set
	final NXToyCreateTokenResult owner;

	public NXToyCreateTokenResult$ResultSet(NXToyCreateTokenResult owner) {
		this.owner = owner;
	}
}
