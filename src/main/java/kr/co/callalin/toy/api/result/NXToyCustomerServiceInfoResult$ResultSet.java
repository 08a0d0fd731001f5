/*
 * Payload of a customer service response: a list of NXToyCustomerServiceItemInfo items plus
 * contact and rating details; the lists and strings start null and grbRating starts at zero until
 * assigned.
 */
package kr.co.callalin.toy.api.result;

import java.util.List;

import kr.co.callalin.mdev.reflect.NXClassInfo;
import kr.co.callalin.toy.api.result.model.NXToyCustomerServiceItemInfo;

public class NXToyCustomerServiceInfoResult$ResultSet extends NXClassInfo {
	public List<NXToyCustomerServiceItemInfo> items;
	public String tel;
	public String company;
	public int grbRating;
	public String title;
	public String companyNo;
	public List<String> grbField;
	// result object that owns this set
	final NXToyCustomerServiceInfoResult owner;

	public NXToyCustomerServiceInfoResult$ResultSet(NXToyCustomerServiceInfoResult owner) {
		this.owner = owner;
	}
}
