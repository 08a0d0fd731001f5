/*
 * Payload of a game info response: company, title, companyNo and tel strings, the grbRating int
 * and the grbField list, all null or zero until assigned.
 */
package kr.co.callalin.toy.api.result;

import java.util.List;

import kr.co.callalin.mdev.reflect.NXClassInfo;

public class NXToyGameInfoResult$ResultSet extends NXClassInfo {
	public String company;
	public int grbRating;
	public String title;
	public String companyNo;
	public List<String> grbField;
	public String tel;
	// result object that owns this set
	final NXToyGameInfoResult owner;

	public NXToyGameInfoResult$ResultSet(NXToyGameInfoResult owner) {
		this.owner = owner;
	}
}
