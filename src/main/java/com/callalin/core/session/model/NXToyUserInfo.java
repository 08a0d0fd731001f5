/*
 * Holds one membership user's profile and linked account identifiers as public fields. copyFrom
 * overwrites every field of one instance with another's. The class keeps no shared state and does
 * no validation beyond what NXClassInfo may add.
 */
package com.callalin.core.session.model;

import com.callalin.core.requestpostman.result.NXClassInfo;

public class NXToyUserInfo extends NXClassInfo{
	public int memType;
	public long npsn;
	public String subID;
	public String pictureUrl;
	public String name;				//멤버십 사용자 이름	
	public String memID;
	public int age_range_max;
	public int age_range_min;
	public String email;
	public int gender;
	public String birthDay;			//멤버십 사용자 생일
	public String firstName;
	public String middleName;
	public String lastName;
	public String gcid;
	public String gpgId;
	public String agcId;
	public String fbBizToken;
	public String thirdPartyToken;
		
	/**
	 * Overwrites every field with the source's values, nulls included, so nothing from the
	 * previous contents survives. Non-null strings up to agcId are copied into new String
	 * instances, and primitives are copied by value. A null source throws NullPointerException at
	 * the first field read, before any field has changed.
	 */
	public void copyFrom(NXToyUserInfo userInfo)
	{
		memType = userInfo.memType;
		npsn = userInfo.npsn;

		if(userInfo.subID != null)
			subID = new String(userInfo.subID);
		else
			subID = null;
		if(userInfo.pictureUrl != null)
			pictureUrl = new String(userInfo.pictureUrl);
		else
			pictureUrl = null;
		if(userInfo.name != null)
			name = new String(userInfo.name);
		else
			name = null;
		if(userInfo.memID != null)
			memID = new String(userInfo.memID);
		else
			memID = null;
		
		age_range_max = userInfo.age_range_max;
		age_range_min = userInfo.age_range_min;
		if(userInfo.email != null)
			email = new String(userInfo.email);
		else
			email = null;
		gender = userInfo.gender;
		if(userInfo.birthDay != null)
			birthDay = new String(userInfo.birthDay);
		else
			birthDay = null;
		if(userInfo.firstName != null)
			firstName = new String(userInfo.firstName);
		else
			firstName = null;
		if(userInfo.middleName != null)
			middleName = new String(userInfo.middleName);
		else
			middleName = null;
		if(userInfo.lastName != null)
			lastName = new String(userInfo.lastName);
		else
			lastName = null;
		if(userInfo.gcid != null)
			gcid = new String(userInfo.gcid);
		else
			gcid = null;

		if(userInfo.gpgId != null)
			gpgId = new String(userInfo.gpgId);
		else
			gpgId = null;

		if(userInfo.agcId != null)
			agcId = new String(userInfo.agcId);
		else
			agcId = null;

		// Unlike the fields above, the two tokens take the source's own String references, and a
		// null is carried over as is.
		fbBizToken = userInfo.fbBizToken;
		thirdPartyToken = userInfo.thirdPartyToken;
	}
	
}
