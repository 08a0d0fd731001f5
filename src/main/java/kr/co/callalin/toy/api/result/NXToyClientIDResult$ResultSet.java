/*
 * Payload of a ClientID response, holding only the client_id string, which is null until assigned.
 */
package kr.co.callalin.toy.api.result;

import kr.co.callalin.mdev.reflect.NXClassInfo;

public class NXToyClientIDResult$ResultSet extends NXClassInfo {
	public String client_id;
	// result object that owns this set
	final NXToyClientIDResult owner;

	public NXToyClientIDResult$ResultSet(NXToyClientIDResult owner) {
		this.owner = owner;
	}
}
