/*
 * Receives the result of a purchase request from the IAP plugin and reports it to native code
 * through nativePurchaseComplete. The response body is first parsed with Gson into Response to
 * check its result code, then parsed again as JSON to read the code and transaction id. Success
 * passes the product id, payload, response text and txid. Every failure passes empty strings for
 * the last two arguments.
 */
package unnamed;

import com.evrivel.ue4.OneStoreHelper;
import com.evrivel.ue4.Response;
import com.google.gson.Gson;
import com.skplanet.dodo.IapPlugin;
import com.skplanet.dodo.IapResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class PurchaseCallback implements IapPlugin.RequestCallback
{
	final OneStoreHelper helper;
	final String productId;

	public PurchaseCallback(OneStoreHelper helper, String productId)
	{
		this.helper = helper;
		this.productId = productId;
	}

	@Override
	public void onResponse(IapResponse iapResponse)
	{
		OneStoreHelper.getLogger(this.helper).debug("[OneStoreHelper] - BeginPurchase. - OnResponse");
		// A missing or empty response is a failure before any parsing is attempted.
		if ((iapResponse == null) || (iapResponse.getContentLength() == 0L))
		{
			this.helper.nativePurchaseComplete(false, this.productId, OneStoreHelper.getPayloadFor(this.helper), "", "");
			return;
		}
		OneStoreHelper.getLogger(this.helper).debug("[OneStoreHelper] - BeginPurchase. - Response" + iapResponse.getContentToString());

		Gson gson = new Gson();
		Response response_PurchaseResult = (Response)gson.fromJson(iapResponse.getContentToString(), Response.class);
		if (response_PurchaseResult == null)
		{
			this.helper.nativePurchaseComplete(false, this.productId, OneStoreHelper.getPayloadFor(this.helper), "", "");
			return;
		}
		OneStoreHelper.getLogger(this.helper).debug("[OneStoreHelper] - response" + response_PurchaseResult.toString());
		// Any result code other than "0000" fails here, before the second JSON parse.
		if (!response_PurchaseResult.result.code.equals("0000"))
		{
			this.helper.nativePurchaseComplete(false, this.productId, OneStoreHelper.getPayloadFor(this.helper), "", "");
			return;
		}

		try
		{
			JSONObject json = new JSONObject(iapResponse.getContentToString());
			JSONObject jsonObj = json.getJSONObject("result");
			String strMsg = jsonObj.getString("code");
			String strTxId = jsonObj.getString("txid");
			if (strMsg.equals("0000"))
			{
				OneStoreHelper.getLogger(this.helper).debug("[OneStoreHelper] - Purchase Success " + this.productId + "payload:" + OneStoreHelper.getPayloadFor(this.helper));

				this.helper.nativePurchaseComplete(true, this.productId, OneStoreHelper.getPayloadFor(this.helper), response_PurchaseResult.toString(), strTxId);
			}
			else
			{
				// This branch and the JSONException path report failure with an empty product id
				// and payload, unlike the earlier failure returns, which pass this callback's
				// product id and the helper's payload.
				this.helper.ShowToastMessage(jsonObj.getString("message"));

				this.helper.nativePurchaseComplete(false, "", "", "", "");
			}
		}
		catch (JSONException e)
		{
			OneStoreHelper.getLogger(this.helper).debug("[OneStoreHelper] - Purchase Exceiption");
			e.printStackTrace();

			this.helper.nativePurchaseComplete(false, "", "", "", "");
		}
	}

	@Override
	public void onError(String strErrorCode, String strErrorTitle, String strMessage)
	{
		OneStoreHelper.getLogger(this.helper).debug("[OneStoreHelper] - BeginPurchase. - Error");

		// Plugin errors show their message to the user as a toast before the purchase is reported
		// as failed.
		this.helper.ShowToastMessage(strMessage);

		this.helper.nativePurchaseComplete(false, this.productId, OneStoreHelper.getPayloadFor(this.helper), "", "");
	}
}
