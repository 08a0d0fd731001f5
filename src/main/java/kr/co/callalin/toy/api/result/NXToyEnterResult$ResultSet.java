/*
 * Payload of an Enter response, grouping the service object, lists of maintenance, basePlate and
 * termsAgree entries, the country string, an end banner and a validateToken object. Every field
 * starts null until assigned, so a partly filled response leaves the missing parts null rather
 * than empty.
 */
package kr.co.callalin.toy.api.result;

import java.util.List;

import kr.co.callalin.mdev.reflect.NXClassInfo;
import kr.co.callalin.toy.api.result.model.NXToyBanner;
import kr.co.callalin.toy.api.result.model.NXToyBasePlate;
import kr.co.callalin.toy.api.result.model.NXToyMaintenance;
import kr.co.callalin.toy.api.result.model.NXToyService;
import kr.co.callalin.toy.api.result.model.NXToyTerm;
import kr.co.callalin.toy.api.result.model.NXToyValidateToken;

public class NXToyEnterResult$ResultSet extends NXClassInfo {
	public NXToyService service;
	public List<NXToyMaintenance> maintenance;
	public List<NXToyBasePlate> basePlate;
	public List<NXToyTerm> termsAgree;
	public String country;
	public NXToyBanner endBanner;
	public NXToyValidateToken validateToken;
	// result object that owns this set
	final NXToyEnterResult owner;

	public NXToyEnterResult$ResultSet(NXToyEnterResult owner) {
		this.owner = owner;
	}
}
