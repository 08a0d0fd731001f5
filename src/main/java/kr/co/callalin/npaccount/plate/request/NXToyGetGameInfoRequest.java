/*
 * Describes the request that showGameInfo posts, fixed entirely in the constructor. It uses the
 * same crypto and empty body as the customer-service request.
 */
package kr.co.callalin.npaccount.plate.request;

import com.callalin.core.requestpostman.constants.NXToyCryptoType;
import com.callalin.core.requestpostman.constants.NXToyRequestMethod;
import com.callalin.core.requestpostman.request.NXToyBoltRequest;

import java.util.HashMap;

import kr.co.callalin.npaccount.plate.result.NXToyGameInfoResult;

/**
 * POST to /sdk/getGameInfo.nx with COMMON crypto and no parameters: the game's rating card.
 */
public class NXToyGetGameInfoRequest extends NXToyBoltRequest {

    public NXToyGetGameInfoRequest() {
        super.setMethod(NXToyRequestMethod.POST);
        super.addPathToURI("/sdk/getGameInfo.nx");
        this.encryptType = NXToyCryptoType.COMMON;
        this.decryptType = NXToyCryptoType.COMMON;
        super.setRequestHeader();
        super.setMessageBody(new HashMap<String, Object>());
        // Names NXToyGameInfoResult, whose ResultSet holds the rating card, as the result type.
        super.setResultClass(NXToyGameInfoResult.class);
    }
}
