/*
 * Builds the POST request that renews tokens with the refresh grant. The refresh token comes from
 * the session given to the constructor. Product id and secret key come from the info set through
 * setNxNetInfo, which must happen before exec. The JSON reply becomes a refresh result, which the
 * base class hands to the listener.
 */
package kr.co.callalin.android.sns.nxnet.api.request;

import android.content.Context;

import com.google.gson.Gson;

import kr.co.callalin.android.sns.nxnet.NPNXNetInfo;
import kr.co.callalin.android.sns.nxnet.api.result.NPNXNetRefreshTokenResult;
import kr.co.callalin.android.sns.nxnet.api.result.NPNXNetResult;
import kr.co.callalin.android.sns.nxnet.session.NPNXNetSession;

public class NPNXNetRefreshTokenRequest extends NPNXNetRequest {

    private NPNXNetInfo info;

    public NPNXNetRefreshTokenRequest(Context context, NPNXNetSession nxNetSession){
        super(context,NPNXNetRequestType.refreshToken,nxNetSession);
    }

    @Override
    public boolean onPreExec() {
        setHttpMethod(HttpMethod.POST);
        addParam("grant_type","refresh_token");
        // This is read each time onPreExec runs, so a retry after a network error sends whatever
        // token the session holds at that moment.
        addParam("refresh_token", nxNetSession.getRefreshToken());
        addParam("product_id",info.getProductId());
        addParam("secret_key",info.getSecretKey());
        return true;
    }

    @Override
    public void onPostExec(NPNXNetResult result) {
        super.onPostExec(result);
    }

    @Override
    public NPNXNetResult makeResult(String resultString) {
        Gson gson= new Gson();
        return gson.fromJson(resultString, NPNXNetRefreshTokenResult.class);
    }

    public void setNxNetInfo(NPNXNetInfo info){
        this.info=info;
    }

}
