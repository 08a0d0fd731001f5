/*
 * Drives in-app purchases through the IapPlugin payment SDK on behalf of native code. The
 * constructor stores the app ID, activity and logger, registers the store with native code, then
 * queues setup on the UI thread. The setup and purchase callback classes reach its private state
 * through the static accessors. A purchase builds PaymentParams from the app ID, the product ID
 * and the payload set earlier by SetPayload, then sends them through iapPlugin; an immediate
 * failure goes back to native code through nativePurchaseComplete. The query, restore and
 * promotion calls do little, and the query reports an empty result to native code.
 */
package com.evrivel.ue4;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;

import com.skplanet.dodo.IapPlugin;
import com.skplanet.dodo.helper.PaymentParams;

import unnamed.SetupIapServiceRunnable;
import unnamed.PurchaseCallback;
import unnamed.ToastRunnable4;

public class OneStoreHelper extends StoreHelper
{
	private GameActivity activity;
	private String appId;
	private Logger logger;
    private IapPlugin iapPlugin;
    /**
     * Written only through setPurchasesAllowed by the callbacks; IsAllowedToMakePurchases reports
     * it.
     */
    private boolean purchasesAllowed = false;
    private boolean ready = false;
    private boolean setupDone = false;
    /**
     * Null until SetPayload is called; it serves both as the purchase tid and as the reference
     * that verifyPayload compares against.
     */
    private String payload;
    /**
     * The same two permissions that hasRequiredPermissions checks.
     */
    private static String[] PERMISSIONS = {
            android.Manifest.permission.READ_PHONE_STATE,
            android.Manifest.permission.RECEIVE_SMS
    };

    // Accessors used by the callback classes.
    public static Logger getLogger(OneStoreHelper helper)
    {
        return helper.logger;
    }

    /**
     * Returns the plugin so a caller can assign it and use it in one expression.
     */
    public static IapPlugin setIapPlugin(OneStoreHelper helper, IapPlugin plugin)
    {
        helper.iapPlugin = plugin;
        return plugin;
    }

    public static boolean setPurchasesAllowed(OneStoreHelper helper, boolean allowed)
    {
        helper.purchasesAllowed = allowed;
        return allowed;
    }

    public static boolean isReady(OneStoreHelper helper)
    {
        return helper.ready;
    }

    public static GameActivity getActivity(OneStoreHelper helper)
    {
        return helper.activity;
    }

    public static String getPayloadFor(OneStoreHelper helper)
    {
        return helper.getPayload();
    }

	/**
	 * The tid is the current payload, so call SetPayload before a purchase for the tid to carry a
	 * value.
	 */
	PaymentParams buildPaymentParams(String productId)
	{
		return new PaymentParams.Builder(appId, productId)
				.addTid(getPayload())
				.build();
	}

    public OneStoreHelper (String appId, GameActivity activityIn, boolean ready, Logger logger)
    {
		this.appId = appId;
        activity = activityIn;
        this.logger = logger;
        this.ready = ready;
        // Native code learns of this store before the asynchronous setup is queued.
        nativeSetStore();
        SetupIapService();
    }

	@Override
    public void SetupIapService() {
        // The runnable runs later on the UI thread; iapPlugin stays null until it calls
        // setIapPlugin, and startPurchase needs iapPlugin to be set by then.
        activity.runOnUiThread(new SetupIapServiceRunnable(this));
    }

    private boolean permissionsGranted = false;
	private boolean hasRequiredPermissions() {
		// Only a positive result is cached: once both permissions are granted the method stays
		// true, and a denial is checked again on every call.
		if(!permissionsGranted) {
			boolean hasReadPermission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
			boolean hasReceiverPermission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.RECEIVE_SMS) == PackageManager.PERMISSION_GRANTED;
			permissionsGranted = hasReadPermission && hasReceiverPermission;
		}

		return permissionsGranted;
	}

    private void requestPermissions() {
        logger.debug("[OneStoreHelper] - Request Permission");
        // 1 is the request code; the grant results come back through the activity's permission
        // result callback.
        ActivityCompat.requestPermissions(activity, PERMISSIONS, 1);
    }

	@Override
	public void SetPayload(String s)
    {
        logger.debug("[OneStoreHelper] - Payload::" + s);
        payload = s;
    }

    @Override
    public void CheckHavePromotion()
    {
    }

    @Override
	public void RestorePurchases()
	{
	}

    private boolean isBundleRequestFailed(String iapResponse)
    {
        // Any non-null response counts as success, even an empty string.
        if( iapResponse == null )
        {
            logger.debug("[OneStoreHelper] - Bundle Request is Fail by null");
			return  true;
        }
        else
        {
            logger.debug("[OneStoreHelper] - Bundle Request is success " + iapResponse);
            return false;
        }
    }


    @Override
    public boolean QueryInAppPurchases(String[] bundleIds, boolean[] consumable) {
        logger.debug("[OneStoreHelper] - OneStoreHelper::QueryInAppPurchases");
        // Reports to native code that nothing is owned, with empty strings in every field, and
        // returns false.
        nativeHavePurchaseComplete(false, "", "", "", "");
        return false;
    }

    /**
     * Ignores itemSku and returns the stored payload, so verifyPayload is true exactly when the
     * given payload equals the stored one (stored "abc", given "abc" gives true).
     */
    private String generatePayload(String itemSku)
    {
        return payload;
    }

    private String getPayload()
    {
        return payload;
    }

    private boolean verifyPayload(String payload, String itemSku)
    {
        String realPayload = generatePayload(itemSku);
        logger.debug("[OneStoreHelper] - OneStoreHelper::VerifyPayload, ExistingPayload: " + payload);
        logger.debug("[OneStoreHelper] - OneStoreHelper::VerifyPayload, GeneratedPayload: " + realPayload);
        return payload.equals(realPayload);
    }

    private boolean startPurchase(final String productId) {
        boolean result = false;
        final PaymentParams paymentParams = buildPaymentParams(productId);

        logger.debug("[OneStoreHelper] - OneStoreHelper::BeginPurchase" + productId);

        // Issue the purchase request.
        String iapResponse = iapPlugin.sendPaymentRequest(new PurchaseCallback(this, productId), paymentParams);

        if (isBundleRequestFailed(iapResponse)) {
            logger.debug("[OneStoreHelper] - BeginPurchase. - Failed ");
            // The immediate failure is reported with empty receipt, ID, product and reason
            // strings.
            nativePurchaseComplete(false, "", "", "", "");
        } else {
            result = true;
        }

        return result;
    }

    @Override
    public boolean BeginPurchase(String productId, boolean purchasesAllowed)
    {
        boolean result = false;
        logger.debug("[OneStoreHelper] - OneStoreHelper::BeginPurchase" + productId);
        // A purchase starts only when the passed flag is false; when it is true, failure is
        // reported at once and the method returns false.
        if(!purchasesAllowed)
        {
            result = startPurchase(productId);
        }
        else {
            nativePurchaseComplete(false, "", "", "", "");
        }

        return result;
    }

    @Override
    public boolean IsAllowedToMakePurchases() {
        logger.debug("[OneStoreHelper] - OneStoreHelper::IsAllowedToMakePurchases");
        // Returns the field set by the callbacks, not the flag passed to BeginPurchase.
        return purchasesAllowed;
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        logger.debug("[OneStoreHelper] - OneStoreHelper::onActivityResult");
        // Returns false, so the activity result is not handled here.
        return false;
    }

    @Override
    public boolean QueryProductLocaleCurrency(String[] productIdList)
    {
        logger.debug("[OneStoreHelper] - OneStoreHelper::QueryProductLocaleCurrency");
        return false;
    }
    public void ShowToastMessage(String msg)
    {
        // The toast is posted to the UI thread through the activity.
        activity.runOnUiThread( new ToastRunnable4(this, msg) );
    }

    public native void nativeSetStore();
    public native void nativePurchaseComplete(boolean bPurchased, String transactionReceipt, String transactionId, String productId, String errorReason);
    public native void nativeHavePurchaseComplete(boolean bPurchased, String transactionReceipt, String transactionId, String productId, String errorReason);

}
