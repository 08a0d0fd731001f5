/*
 * Builds a POST request to /sdk/getFriendsOfExtraMembership.nx with a member token, member id,
 * member type and filter string, using NPSN crypto both ways. The reply maps to
 * NXToyFriendsResult.
 */
package kr.co.callalin.npaccount.auth.request.deprecated;

import com.callalin.core.requestpostman.constants.NXToyCryptoType;
import com.callalin.core.requestpostman.constants.NXToyRequestMethod;
import com.callalin.core.requestpostman.request.NXToyBoltRequest;

import java.util.HashMap;

import kr.co.callalin.npaccount.auth.result.NXToyFriendsResult;

public class NXToyGetFriendsOfExtraMembershipRequest extends NXToyBoltRequest {

    public NXToyGetFriendsOfExtraMembershipRequest(String memToken, String memId, int memType, String filter) {

        super.setMethod(NXToyRequestMethod.POST);
        super.addPathToURI("/sdk/getFriendsOfExtraMembership.nx");

        encryptType = NXToyCryptoType.NPSN;
        decryptType = NXToyCryptoType.NPSN;
        super.setRequestHeader();

        HashMap<String, Object> bodys = new HashMap<>();
        bodys.put("memToken", memToken);
        // The key is spelled "memID" although the parameter is memId.
        bodys.put("memID", memId);
        bodys.put("memType", memType);
        // filter is stored unchecked, so null stays a null value.
        bodys.put("filter", filter);
        super.setMessageBody(bodys);

        super.setResultClass(NXToyFriendsResult.class);
    }
}
