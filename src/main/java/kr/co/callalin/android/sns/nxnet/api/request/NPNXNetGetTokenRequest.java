/*
 * Builds the POST request that exchanges a ticket for tokens. The caller sets the info with
 * setNxNetInfo before running it. onPreExec then copies the ticket, product id and secret key into
 * form parameters. makeResult reads the JSON reply into a token result, which the base class
 * passes to the listener.
 */
package kr.co.callalin.android.sns.nxnet.api.request;

import android.content.Context;

import com.google.gson.Gson;

import kr.co.callalin.android.sns.nxnet.NPNXNetInfo;
import kr.co.callalin.android.sns.nxnet.api.result.NPNXNetGetTokenResult;
import kr.co.callalin.android.sns.nxnet.api.result.NPNXNetResult;
import kr.co.callalin.android.sns.nxnet.session.NPNXNetSession;

public class NPNXNetGetTokenRequest extends NPNXNetRequest {

    /**
     * Supplies the form values and is read only in onPreExec, so it must be set before exec runs.
     */
    private NPNXNetInfo info;

    public NPNXNetGetTokenRequest(Context context, NPNXNetSession nxNetSession){
        super(context,NPNXNetRequestType.getToken,nxNetSession);
    }

    @Override
    public boolean onPreExec() {
        setHttpMethod(HttpMethod.POST);
        addParam("ticket",info.getTicket());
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
        return gson.fromJson(resultString, NPNXNetGetTokenResult.class);
    }

    public void setNxNetInfo(NPNXNetInfo info){
        this.info=info;
    }

}
