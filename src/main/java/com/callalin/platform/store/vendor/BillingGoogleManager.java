/*
 * Adapts the IabHelper billing utility to the VendorInterface contract, turning its asynchronous
 * listeners into the platform's callbacks and ErrorCode values. initializeIAB creates the helper
 * and waits for its setup. Every other request first checks isReadyVendor, which stays false until
 * the helper reports that setup is complete; until then a request answers with
 * BillingIabNotInitializedError or an empty list. A purchase starts in purchaseProduct, and its
 * activity result must be passed back through handleActivityResult. consumeProduct runs
 * queryInventory first and then consumes the matching purchase through doConsumePurchase. When the
 * helper throws IabAsyncInProgressException because another operation is still running, each
 * request reports BillingIabInProgressError or an empty result.
 */
package com.callalin.platform.store.vendor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.callalin.platform.store.billing.Constants.ErrorCode;
import com.callalin.platform.store.billing.Constants.ErrorCode.ConvertVendorCodeToErrorCode;
import kr.co.callalin.utility.Logger;
import com.callalin.platform.store.billing.vendor.interfaces.ProductInterface;
import com.callalin.platform.store.billing.vendor.interfaces.PurchaseInterface;
import com.callalin.platform.store.billing.vendor.interfaces.VendorInterface;
import com.callalin.platform.store.internal.Utility;
import com.callalin.platform.store.vendor.util.IabHelper;
import com.callalin.platform.store.vendor.util.IabHelper.IabAsyncInProgressException;
import com.callalin.platform.store.vendor.util.IabResult;
import com.callalin.platform.store.vendor.util.Inventory;
import com.callalin.platform.store.vendor.util.Purchase;
import com.callalin.platform.store.vendor.util.SkuDetails;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class BillingGoogleManager implements VendorInterface {
	/**
	 * The value getStoreType returns to identify this vendor.
	 */
	private static final String storeType = "gps";
	private static final String logTag = BillingGoogleManager.class.getName();

	/**
	 * Null until initIabHelper runs, and replaced on every initialization that gets past the ready
	 * check and the clientId check. Readiness is judged from this helper's setup state.
	 */
	private IabHelper iabHelper;
	/**
	 * Passed to launchPurchaseFlow. handleActivityResult uses it to pick billing results out of
	 * all the activity results the host forwards.
	 */
	public static final int REQUEST_CODE_BILLING = 10248;

	/**
	 * Holds the callback of the setup in progress. The setup listener reads it and then clears it,
	 * so each stored callback is answered at most once.
	 */
	private VendorInterface.IABInitCallback initCallback = null;

    /**
     * Used to turn the helper's response codes into ErrorCode values when a purchase or a consume
     * fails.
     */
    private ConvertVendorCodeToErrorCode errorConverter = new ConvertVendorCodeToErrorCode() {

		@Override
		public String getErrorMessageForCode(int vendorResponseCode,
				boolean isJustMessage) {
			// Supplies no message for any vendor code.
			return null;
		}
	};
	
	@Override
	public String getStoreType() {
		return storeType;
	}

	// ////////////////////////////////////////////////////////////////////
	//
	// implementation VendorInterface
	//
	// ////////////////////////////////////////////////////////////////////

	@Override
	public void initializeIAB(final Context context, String clientId,
			final VendorInterface.IABInitCallback initCallback) {
		// A finished setup is reported as success straight away. A null or empty clientId fails
		// with StoreInitializeFailError. Otherwise the work passes to initIabHelper. clientId is
		// only checked for emptiness here and is never handed to the helper.
		Logger.d(logTag, "Process " + "initializeIAB" + ", context:" + context
                + "  clientId:" + clientId + "  callback:" + initCallback);

		// check state
		if (isReadyVendor()) {
			// 이미 초기화 되어 있음. callback return
			if (initCallback != null) {
				initCallback.onSuccess();
			}
			return;
		}

		// parameter check
		if (Utility.isNullOrEmpty(clientId)) {
			if (initCallback != null) {
				ErrorCode status = ErrorCode.StoreInitializeFailError;
				initCallback.onFailedToRequest(status.getValue(),
						status.getMessage());

				Logger.d(logTag, "Parameter is invalid. clientId:" + clientId);
			}
			return;
		}

		initIabHelper(context, initCallback);
	}

	/**
	 * A null callback ends the call at once, because every result is delivered through it. The
	 * later checks report through it with a null product and an ErrorCode.
	 */
	@Override
	public void checkPurchasableProduct(final String productId,
			final IABPurchasableProductCallback checkPurchasableProductCallback) {
		// check callback
		if (checkPurchasableProductCallback == null) {
			Logger.d(logTag, "param callback is null!!");
			return;
		}

		// check : is iab initialize?
		if (isNotReadyVendor()) {
			// not initialize
			ErrorCode status = ErrorCode.BillingIabNotInitializedError;
			checkPurchasableProductCallback.onResult(null, status);
			return;
		}

		// check
		if (Utility.isNullOrEmpty(productId)) {
			Logger.d(logTag,
					"In checkPurchasableProduct, productId parameter is invalid. productId:"
							+ productId);

			ErrorCode status = ErrorCode.BillingParameterInvalidError;
			checkPurchasableProductCallback.onResult(null, status);
			return;
		}

		try {
			// The single product id is sent as the list of ids to query.
			List<String> moreSkus = Arrays.asList(new String[] { productId });

			iabHelper.queryInventoryAsync(true, moreSkus, null,
					new IabHelper.QueryInventoryFinishedListener() {

						@Override
						public void onQueryInventoryFinished(IabResult result,
								final Inventory inventory) {
							if (result.isSuccess() == false) {
								// query inventory fail.
								if (checkPurchasableProductCallback != null) {
									checkPurchasableProductCallback.onResult(null, null);
								}
								return;
							}

							// check purchasability
							boolean isPurchasable = false;
							if (inventory != null) {
								// The product counts as purchasable only when the inventory
								// already holds a purchase for this id.
								if (inventory.hasPurchase(productId) == true) {
									isPurchasable = true;
								}
							}

							if (checkPurchasableProductCallback != null) {
								// 성공했을 경우 error=null
								ProductInterface product = null;
								if ( isPurchasable == true )
								{
									// Example: if the inventory holds a purchase for "coin_100",
									// the callback gets a GoogleStoreProductDetails wrapping that
									// id's SkuDetails with a null error. If there is no such
									// purchase, it gets onResult(null, null).
									SkuDetails details = inventory
											.getSkuDetails(productId);
									
									product = new GoogleStoreProductDetails(details);
								}

								checkPurchasableProductCallback.onResult(product, null);
							}
						}
					});
		} catch (IabAsyncInProgressException e) {
			Logger.e(logTag,
					"In checkPurchasableProduct, Another async operation in progress. "
							+ e.toString());
			if (checkPurchasableProductCallback != null) {
				ErrorCode status = ErrorCode.BillingIabInProgressError;
				checkPurchasableProductCallback.onResult(null, status);
			}
		} catch (Exception e) {
			Logger.e(logTag, "In checkPurchasableProduct, exception:"
					+ e.toString());
			if (checkPurchasableProductCallback != null) {
				ErrorCode status = ErrorCode.UnknownError;
				checkPurchasableProductCallback.onResult(null, status);
			}
		}
	}

	/**
	 * Needs a ready vendor, a non-empty productId and an activity. Each failure goes to onFailed
	 * with its own ErrorCode, and with a null callback the call just returns.
	 */
	@Override
	public void purchaseProduct(Activity activity, String productId,
			String developerPayload, String gameUserId,
			final IABPurchaseCallback purchaseCallback) {
		Logger.d(logTag, "[purchaseProduct] productId:" + productId
				+ "  payload:" + developerPayload + " activity:"
				+ activity + "   callback:" + purchaseCallback);

		// check : is iab initialize?
		if (isNotReadyVendor()) {
			// not initialize
			if (purchaseCallback != null) {
				// not initialized.
				ErrorCode status = ErrorCode.BillingIabNotInitializedError;
				purchaseCallback.onFailed(status);
			}
			return;
		}

		// check
		if (Utility.isNullOrEmpty(productId) || activity == null) {
			if (purchaseCallback != null) {
				// productId or context is null.
				ErrorCode status = ErrorCode.BillingParameterInvalidError;
				purchaseCallback.onFailed(status);
			}
			return;
		}

		try {
			// The flow is tagged with REQUEST_CODE_BILLING, so its activity result only reaches
			// the helper when the host forwards it to handleActivityResult. developerPayload is
			// handed to the helper as the last argument.
			iabHelper.launchPurchaseFlow(activity, productId,
					REQUEST_CODE_BILLING,
                    new IabHelper.OnIabPurchaseFinishedListener() {

						@Override
						public void onIabPurchaseFinished(IabResult result,
								Purchase info) {
							// check callback
							if (purchaseCallback == null) {
								Logger.d(
												logTag,
										"In purchaseProduct, purchaseCallback is null.");
								return;
							}
							
							// A successful result with a Purchase is wrapped in
							// GoogleStorePurchase. A success without one still calls onSuccess,
							// passing null.
							if (result.isFailure() == false) {
								// check : purchase success.
								PurchaseInterface googlePurchaseInfo = null;
								if (info != null) {
									googlePurchaseInfo = new GoogleStorePurchase(
											info);
								}

								purchaseCallback.onSuccess(googlePurchaseInfo);
								return;
							}

							// fail
							// restore error message
							ErrorCode status = errorConverter
									.convertVendorCode(result.getResponse());
							// The failure status comes from mapping the helper's response code
							// through errorConverter.
							purchaseCallback.onFailed(status);
						}
					}, developerPayload);
		} catch (IabAsyncInProgressException e) {
			Logger.e(logTag,
					"In purchaseProduct, Another async operation in progress."
							+ e.toString());
			if (purchaseCallback != null) {
				Logger.e(logTag, e.toString());
				ErrorCode status = ErrorCode.BillingIabInProgressError;
				purchaseCallback.onFailed(status);
			}
		} catch (Exception e) {
			Logger.e(logTag, "In purchaseProduct exception:" + e.toString());
			if (purchaseCallback != null) {
				ErrorCode status = ErrorCode.UnknownError;
				purchaseCallback.onFailed(status);
			}
		}
	}

	/**
	 * The callback is stored in the field before setup starts, because the setup listener answers
	 * the field and not this parameter. Each call builds a fresh IabHelper that replaces the one
	 * before it.
	 */
	private void initIabHelper(final Context context,
			final VendorInterface.IABInitCallback initCallback) {
		this.initCallback = initCallback;

		try {
			iabHelper = new IabHelper(context, null);

            iabHelper.startSetup(new IabHelper.OnQueryInventoryFinishedListener() {
				@Override
				public void onSetupFinished(IabResult result, ArrayList<SkuDetails> skuDetails) {
					Logger.d(logTag, "In initializeIAB, onSetupFinished()");
					
					// set return error
					ErrorCode status = ErrorCode.Success;
					boolean isSuccess = false;
					// On failure the callback gets StoreInitializeFailError, and isReadyVendor
					// stays false, so a later initializeIAB call starts setup again.
					if (result.isFailure()) {
						status = ErrorCode.StoreInitializeFailError;
						Logger.e(logTag, "In IABHelper.startSetup, failed to setup.");
					} else {
						isSuccess = true;
						Logger.d(logTag, "In IABhelper.startSetup, finish setup.");
					}

					// the stored init callback is answered only once
					VendorInterface.IABInitCallback callback = BillingGoogleManager.this.initCallback;
					BillingGoogleManager.this.initCallback = null;
					if (callback == null) {
						return;
					}

					if (isSuccess) {
						callback.onSuccess();
					} else {
						Logger.d(logTag, "Iab setup finished, failed init");
						callback.onFailedToRequest(status.getValue(),
								status.getMessage());
					}
				}
			});
		} catch (Exception e) {
			// If constructing the helper or starting setup throws, BillingVendorError goes
			// straight to the parameter callback, without going through the stored field.
			Logger.e(logTag, "In initIabHelper exception:" + e.toString());
			if (initCallback != null) {
				ErrorCode status = ErrorCode.BillingVendorError;
				initCallback.onFailedToRequest(status.getValue(),
						status.getMessage());
			}
		}
	}

	/**
	 * Consumes a purchase by product id. consumeAsync needs the Purchase object itself, so the
	 * call makes two asynchronous trips: first an inventory query, then the consume.
	 */
	@Override
	public void consumeProduct(final String productId,
			final IABConsumeCallback consumeCallback) {
		Logger.d(logTag, "[consumeProduct] productId:" + productId
				+ "  callback:" + consumeCallback);

		// check : is iab initialize?
		if (isNotReadyVendor()) {
			// not initialize
			if (consumeCallback != null) {
				ErrorCode status = ErrorCode.BillingIabNotInitializedError;
				consumeCallback.onFailed(status);
			}
			return;
		}

		// check
		if (Utility.isNullOrEmpty(productId)) {
			if (consumeCallback != null) {
				// productId is empty or null
				ErrorCode status = ErrorCode.BillingParameterInvalidError;
				consumeCallback.onFailed(status);
			}
			return;
		}

		// vendor does not provide consume4product.
		// So, query for inventory, and call consume product.
		queryInventory(new IABQueryInventoryCallback() {

			@Override
			public void onResult(List<ProductInterface> purchaseInfo) {
				// fail to query inventory, can read empty list.
				// consume only 1st consumable purchase info.
				boolean applied = false;

				// queryInventory passes a list on every path, including an empty one on failure,
				// so the iterator always has a list to walk.
				Iterator<ProductInterface> iterator = purchaseInfo.iterator();
				while (iterator.hasNext()) {
					ProductInterface productBase = iterator.next();
					// Only in-app entries whose id matches are used. Example: with entries for "x"
					// and "gem" and productId "gem", "x" is skipped, the Purchase behind "gem"
					// goes to doConsumePurchase, and the break means at most one purchase is
					// consumed.
					if (productBase.getType().equals(
							IabHelper.ITEM_TYPE_INAPP) == true) {
						if (productBase.getProductId().equals(productId) == true) {
							GoogleStorePurchase purchase = (GoogleStorePurchase) productBase;

							doConsumePurchase(
									(Purchase) purchase.getOriginPurchaseObject(),
									consumeCallback);
							applied = true;
							break;
						}
					}
				}

				// not found valid product.
				if (applied == false) {
					// not found product, already consumed. return error
					if (consumeCallback != null) {
						// Also reached when the inventory query failed or nothing is owned, since
						// both arrive as an empty list.
						ErrorCode status = ErrorCode.BillingConsumeFailError;
						consumeCallback.onFailed(status);
					}
				}
			}
		});
	}

	/**
	 * The outcome of consumeAsync goes to the callback, with failure codes mapped through
	 * errorConverter. Error is caught as well as Exception, so the callback gets UnknownError
	 * instead of the Error being thrown on.
	 */
	private void doConsumePurchase(final Purchase purchase,
			final IABConsumeCallback iabConsumeCallback) {
		try {
			iabHelper.consumeAsync(purchase,
                    new IabHelper.OnConsumeFinishedListener() {

						@Override
						public void onConsumeFinished(Purchase purchase,
								IabResult result) {
							boolean isFailure = result.isFailure();

							if (iabConsumeCallback == null) {
								Logger.d(logTag, "In doConsumePurchase, "
										+ "iabConsumeCallback is null");
								return;
							}

							// check error
							if (isFailure == true) {
								// fail
								ErrorCode status = errorConverter
										.convertVendorCode(result.getResponse());
								iabConsumeCallback.onFailed(status);
							} else {
								iabConsumeCallback.onSuccess();
							}
						}
					});
		} catch (IabAsyncInProgressException e) {
			Logger.e(logTag,
					"Error consuming purchase:" + purchase
							+ " Another async operation in progress.");
			if (iabConsumeCallback != null) {
				Logger.e(logTag, e.toString());
				ErrorCode status = ErrorCode.BillingIabInProgressError;
				iabConsumeCallback.onFailed(status);
			}
		} catch (Exception e) {
			Logger.e(logTag, "Error consuming purchase:" + purchase
					+ "  exception:" + e.toString());
			if (iabConsumeCallback != null) {
				ErrorCode status = ErrorCode.UnknownError;
				iabConsumeCallback.onFailed(status);
			}
		} catch (Error e) {
			Logger.e(logTag, "Error consuming purchase:" + purchase
					+ "  error:" + e.toString());

			if (iabConsumeCallback != null) {
				ErrorCode status = ErrorCode.UnknownError;
				iabConsumeCallback.onFailed(status);
			}
		}
	}

	/**
	 * Every outcome passes the callback a list, never null, together with an ErrorCode; failures
	 * get an empty list.
	 */
	@Override
	public void requestProductDetails(List<String> productIds,
			final IABProductDetailsCallback requestProductDetailCallback) {
		Logger.d(logTag, "[requestProductDetail] productIds" + productIds
				+ "  callback:" + requestProductDetailCallback);

		// check : is iab initialize?
		if (isNotReadyVendor()) {
			// not initialize
			if (requestProductDetailCallback != null) {
				ErrorCode status = ErrorCode.BillingIabNotInitializedError;
				requestProductDetailCallback.onResult(new ArrayList<ProductInterface>(), status);
			}
			return;
		}

		// check param
		if (productIds == null || productIds.size() < 1) {
			requestProductDetailCallback.onResult(new ArrayList<ProductInterface>(),
					ErrorCode.BillingParameterInvalidError);
			return;
		}
		
		try {
			// The result list is built from the inventory's owned ids, one
			// GoogleStoreProductDetails each, and is reported with ErrorCode.LoginSuccess.
			iabHelper.queryInventoryAsync(true, productIds, null,
                    new IabHelper.QueryInventoryFinishedListener() {

						@Override
						public void onQueryInventoryFinished(IabResult result,
								Inventory inventory) {
							if (result.isSuccess() == false) {
								// fail
								if (requestProductDetailCallback != null) {
									requestProductDetailCallback.onResult(
											new ArrayList<ProductInterface>(),
											ErrorCode.BillingVendorError);
								}
								return;
							}

							// success
							List<ProductInterface> skuDetailList = new ArrayList<ProductInterface>();

							Iterator<String> iterator = inventory
									.getAllOwnedSkus().iterator();
							while (iterator.hasNext()) {
								String skuId = iterator.next();
								SkuDetails details = inventory
										.getSkuDetails(skuId);

								skuDetailList.add(new GoogleStoreProductDetails(details));
							}

							if (requestProductDetailCallback != null) {
								requestProductDetailCallback.onResult(skuDetailList,
                                        ErrorCode.LoginSuccess);
							}
						}

					});
		} catch (IabAsyncInProgressException e) {
			Logger.e(logTag,
					"In requestProductDetail, another IAB operation in progress"
							+ e.toString());
			if (requestProductDetailCallback != null) {
				// inventory null
				ErrorCode status = ErrorCode.BillingIabInProgressError;
				requestProductDetailCallback.onResult(new ArrayList<ProductInterface>(), status);
			}
		} catch (Exception e) {
			Logger.e(logTag, "In requestProductDetail, exception:"
					+ e.toString());
			if (requestProductDetailCallback != null) {
				// inventory null
				ErrorCode status = ErrorCode.UnknownError;
				requestProductDetailCallback.onResult(new ArrayList<ProductInterface>(), status);
			}
		} catch (Error e) {
			Logger.e(logTag, "In requestProductDetail, error:" + e.toString());
			if (requestProductDetailCallback != null) {
				// inventory null
				ErrorCode status = ErrorCode.UnknownError;
				requestProductDetailCallback.onResult(new ArrayList<ProductInterface>(), status);
			}
		}
	}

	/**
	 * Reports owned purchases that are not subscriptions. Every failure, including a vendor that
	 * is not ready, gives an empty list and no error code.
	 */
	@Override
	public void queryInventory(final IABQueryInventoryCallback iabQueryInventoryCallback) {
		// check
		Logger.d(logTag, "[queryInventory] "
				+ " callback:" + iabQueryInventoryCallback);

		// check : is iab initialize?
		if (isNotReadyVendor()) {
			// not initialize
			if (iabQueryInventoryCallback != null) {
				iabQueryInventoryCallback.onResult(new ArrayList<ProductInterface>());
			}
			return;
		}

		try {
			iabHelper.queryInventoryAsync(
                    new IabHelper.QueryInventoryFinishedListener() {
						
						@Override
						public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
							if (result.isSuccess() == false) {
								// fail to query inventory.
								Logger.e(logTag,
										"In Iabhelper.startSetup, failed to query inventory.");
								
								if (iabQueryInventoryCallback != null) {
                                    iabQueryInventoryCallback
                                            .onResult(new ArrayList<ProductInterface>());
								}
								return;
							}

							// success
							List<ProductInterface> detailList = new ArrayList<ProductInterface>();
							
							// check if there is an item which must to consume, don't return
							List<String> skusTobeConsume = new ArrayList<String>();
							
							Iterator<String> iterator = inventory.getAllOwnedSkus().iterator();
							while (iterator.hasNext()) {
								String skuId = iterator.next();
								Purchase purchaseInfo = inventory.getPurchase(skuId);
								
								// Subscriptions are dropped. Each other owned id adds its details
								// together with its purchase. Example: owning "gem" (inapp) and
								// "vip" (subs) gives one GoogleStoreProduct, for "gem".
								if ( purchaseInfo.getItemType().equalsIgnoreCase(IabHelper.ITEM_TYPE_SUBS) == false ) {
                                    // add consume sku list
									skusTobeConsume.add(skuId);

                                    detailList.add(new GoogleStoreProduct(
                                            inventory.getSkuDetails(skuId),
                                            new GoogleStorePurchase(purchaseInfo)));
								}
							}

							if (iabQueryInventoryCallback != null) {
								// not consume 상품 리스트가 있다면 전달하도록
								if ( skusTobeConsume.size() > 0 ) {
									iabQueryInventoryCallback.onResult(detailList);
								} else {
									iabQueryInventoryCallback.onResult(new ArrayList<ProductInterface>());	
								}
							}
						}
					});
		} catch (IabAsyncInProgressException e) {
			Logger.e(logTag,
					"In Iabhelper.startSetup, failed to query inventory. Another async operation in progress. e:"
							+ e.toString());
			if (iabQueryInventoryCallback != null) {
				// inventory null
				iabQueryInventoryCallback.onResult(new ArrayList<ProductInterface>());
				return;
			}
		} catch (Exception e) {
			Logger.e(logTag, "In Iabhelper.startSetup, failed to query inventory.  exception:" + e.toString());
			if (iabQueryInventoryCallback != null) {
				// inventory null
				iabQueryInventoryCallback.onResult(new ArrayList<ProductInterface>());
				return;
			}
		} catch (Error e) {
			Logger.e(logTag, "In Iabhelper.startSetup, failed to query inventory.  error:" + e.toString());
			if (iabQueryInventoryCallback != null) {
				// inventory null
				iabQueryInventoryCallback.onResult(new ArrayList<ProductInterface>());
				return;
			}
		}
	}

	@Override
	public boolean isNotReadyVendor() {
		return isReadyVendor() == false;
	}

	@Override
	public boolean isReadyVendor() {
		// False before any initialization. After that it follows the helper's isCompleteSetup.
		if (iabHelper == null) {
			return false;
		}

		return iabHelper.isCompleteSetup();
	}

	@Override
	public boolean handleActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Results with any other request code return true and are not passed to the helper.
		if (requestCode != REQUEST_CODE_BILLING) {
			// not my request code.
			return true;
		}

		Logger.d(logTag, "[handleActivityResult] " + " requestCode:" + requestCode +
				"  resultCode:" + resultCode + "  intent:" + data);
		
		boolean result = true;

		// A billing result that arrives before setup is complete is only logged, and the method
		// still returns true.
		if (isReadyVendor()) {
			result = iabHelper.handleActivityResult(requestCode, resultCode,
					data);
		} else {
			Logger.e(logTag,
					"In handleActivityResult, IAB not initialized");
		}

		return result;
	}

	@Override
	public void dispose() {
		Logger.d(logTag, "[dispose]");

		// The helper is released only once its setup is complete. The iabHelper field is not
		// cleared afterwards.
		if (isNotReadyVendor() == false) {
			iabHelper.disposeWhenFinished();
		}
	}

	@Override
	public String getStampIdFromDeveloperPayload(String developerPayload) {
		String stampId = null;
		// The payload is read as Base64 text of a JSON object, and its "stamp_id" string is
		// returned. A null payload, a failed decode, bad JSON or a missing key all give null.
		if (developerPayload != null) {
			try {
				// decoding string
				String decodedStr = Utility.base64DecodeStr(developerPayload);

				// seek stampId from decoded json string
				stampId = new JSONObject(decodedStr).getString("stamp_id");
			} catch (Exception e) {
				Logger.e(logTag, "In getStampIdFromDeveloperPayload, exception:"
						+ e.toString());
			}
		}

		return stampId;
	}
}
