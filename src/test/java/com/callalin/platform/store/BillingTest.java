/*
 * Robolectric billing tests against a local store server and the Google Play billing service
 * classes. setUp builds a GameActivity, takes its NPAccount and removes any session, so a test
 * logs in through enterAndLogin when it needs to. The SDK tests call NPAccount and read the first
 * NXToyResult through result(), then compare transactions with the server's stamps and with what
 * Google Play still owns. The engine tests call GameActivity's AndroidThunkJava methods and read
 * the native line the engine hears, through nativeCall. tearDown turns paying off in both stores
 * and consumes anything still owned, so no purchase carries over.
 */
package com.callalin.platform.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.Helpers.await;
import static standin.Helpers.heard;

import android.os.Looper;

import com.android.vending.billing.InAppBillingService;
import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.requestpostman.result.NXToyResult;
import com.callalin.core.session.NXToySessionManager;
import com.callalin.platform.store.billing.Constants;
import com.evrivel.ue4.GameActivity;
import com.skplanet.dodo.IapPlugin;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import kr.co.callalin.npaccount.NPAccount;
import kr.co.callalin.npaccount.auth.result.NXToyBillingResult;
import kr.co.callalin.npaccount.auth.result.NXToyRequestProductsResult;
import kr.co.callalin.npaccount.auth.result.model.NXToyBillingProduct;
import kr.co.callalin.npaccount.auth.result.model.NXToyBillingTransaction;
import kr.co.callalin.npaccount.auth.result.model.NXToyBillingTransaction$State;
import kr.co.callalin.npaccount.billing.NXPPaymentInfo;
import kr.co.callalin.toy.listener.NPListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.Helpers.Step;
import standin.StorePaths;
import standin.ToyServer;

/**
 * Billing: the SDK's store through NPAccount (products, payment, restore) against Google Play's
 * and the store server's stand-ins, and the engine's store through GameActivity in both stores.
 */
@RunWith(RobolectricTestRunner.class)
public class BillingTest {

    private ToyServer server;
    private GameActivity activity;
    private NPAccount account;

    @Before
    public void setUp() throws Exception {
        server = ToyServer.start();
        activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        account = activity.npAccount;
        // With no session, a test that skips enterAndLogin stays logged out, as the no-login test
        // needs.
        NXToySessionManager.getInstance().remove();
    }

    @After
    public void tearDown() throws Exception {
        storeCall(InAppBillingService.class, "setPaying", false);
        storeCall(IapPlugin.class, "setPaying", false);
        // Consumes by the third field of each owned entry, so an item left owned cannot be refused
        // as already owned in a later test.
        for (String[] owned : InAppBillingService.purchases()) {
            InAppBillingService.consume(owned[2]);
        }
        server.stop();
    }

    /** A switch of a store's stand-in (to pay, to redeem a code): not public, so only a test's own call reaches it. */
    private static void storeCall(Class<?> store, String name, Object... args) throws ReflectiveOperationException {
        for (Method method : store.getDeclaredMethods()) {
            if (method.getName().equals(name)) {
                method.setAccessible(true);
                method.invoke(null, args);
            }
        }
    }

    /** Runs the main thread until the listener hears the call's result. */
    private static NXToyResult result(Consumer<NPListener> call) {
        // A copy-on-write list lets the listener add while await reads; only the first result is
        // returned and later ones are ignored.
        List<NXToyResult> results = new CopyOnWriteArrayList<>();
        call.accept(results::add);
        return await("the result", () -> results.isEmpty() ? null : results.get(0));
    }

    /** Makes the call and gives the first native call that the engine hears after it. */
    private static String nativeCall(Step call) {
        // Waits for the first engine line starting with "native " after the call; the last step
        // does nothing.
        return heard("native ", call, () -> { });
    }

    private void enterAndLogin() {
        // enterToy must answer 0 before login, which passes 9999.
        assertEquals(0, result(l -> account.enterToy(activity, l)).errorCode);
        assertEquals(0, result(l -> account.login(activity, 9999, l)).errorCode);
    }

    private static NXToyBillingTransaction onlyTransaction(NXToyResult result) {
        // Fails unless exactly one transaction came back.
        List<NXToyBillingTransaction> transactions = ((NXToyBillingResult) result).result.billingTransactions;
        assertEquals(1, transactions.size());
        return transactions.get(0);
    }

    private NXToyBillingTransaction paidPurchase(String productId) throws Exception {
        // With paying on, Google Play completes the purchase; the item id "sword" goes with the
        // payment.
        storeCall(InAppBillingService.class, "setPaying", true);
        NXToyResult result = result(l -> account.requestPayment(activity, new NXPPaymentInfo(productId).setItemId("sword"), l));
        // The tag proves the answer belongs to the payment; errorText becomes the assertion's
        // message if the code is not 0.
        assertEquals(NXToyRequestTag.BillingPayment.getValue(), result.requestTag);
        assertEquals(result.errorText, 0, result.errorCode);
        return onlyTransaction(result);
    }

    @Test
    public void theProductsComeWithTheirDetailsAndAnUnknownOneIsNotValid() throws Exception {
        enterAndLogin();

        // The unknown id still comes back, in its place with valid 0, so the list keeps the
        // requested order and length.
        NXToyResult result = result(l -> account.requestProducts(activity, Arrays.asList("gem_550", "no_such_gem"), l));

        assertEquals(NXToyRequestTag.BillingRequestProduct.getValue(), result.requestTag);
        List<NXToyBillingProduct> products = ((NXToyRequestProductsResult) result).result.products;
        assertEquals(2, products.size());
        assertEquals("gem_550", products.get(0).productId);
        assertEquals(1, products.get(0).valid);
        assertEquals("$4.99", products.get(0).localizedPrice);
        // $4.99 is 4,990,000 micros, that is 4.99 × 1,000,000.
        assertEquals(4990000, products.get(0).priceAmountMicros);
        assertEquals("USD", products.get(0).priceCurrencyCode);
        assertEquals("no_such_gem", products.get(1).productId);
        assertEquals(0, products.get(1).valid);
    }

    @Test
    public void anUnpaidPaymentIsCanceledOnTheStoreServer() throws Exception {
        enterAndLogin();

        // Paying is off, so Google Play reports a user cancel; the stamp already issued is marked
        // canceled on the server and nothing stays owned.
        NXToyResult result = result(l -> account.requestPayment(activity, new NXPPaymentInfo("gem_100"), l));

        assertEquals(Constants.ErrorCode.BillingVendorPurchaseUserCancel.getValue(), result.errorCode);
        NXToyBillingTransaction transaction = onlyTransaction(result);
        assertEquals(NXToyBillingTransaction$State.Canceled, transaction.state);
        assertEquals(StorePaths.CANCELED_STATUS, server.store.stamps.get(transaction.stampId).status);
        assertNull(InAppBillingService.owned("gem_100"));
    }

    @Test
    public void aPaidPaymentIsIssuedPurchasedConsumedAndWaitsForDelivery() throws Exception {
        enterAndLogin();

        NXToyBillingTransaction transaction = paidPurchase("gem_100");

        assertEquals(NXToyBillingTransaction$State.PaymentCompleted, transaction.state);
        assertEquals("gem_100", transaction.productId);
        StorePaths.Stamp stamp = server.store.stamps.get(transaction.stampId);
        // The stamp is consumed, its token is the one the transaction carries, and its user is the
        // session's npsn as a string.
        assertEquals(StorePaths.CONSUMED_STATUS, stamp.status);
        assertEquals(stamp.token, transaction.stampToken);
        assertEquals(String.valueOf(NXToySessionManager.getInstance().getSession().getNpsn()), stamp.userId);
        // Consumed at Google Play too: it can be bought again.
        assertNull(InAppBillingService.owned("gem_100"));
    }

    @Test
    public void theRestoreAnswersThePurchasesNotDeliveredYetWithANewToken() throws Exception {
        enterAndLogin();
        NXToyBillingTransaction bought = paidPurchase("gem_550");

        // The purchase is paid but not yet delivered, so restore answers it again under the same
        // stamp.
        NXToyResult result = result(l -> account.restorePurchases(activity, l));

        assertEquals(NXToyRequestTag.BillingRestore.getValue(), result.requestTag);
        NXToyBillingTransaction restored = onlyTransaction(result);
        assertEquals(bought.stampId, restored.stampId);
        assertEquals("gem_550", restored.productId);
        assertEquals(NXToyBillingTransaction$State.PaymentCompleted, restored.state);
        assertEquals(server.store.stamps.get(bought.stampId).token, restored.stampToken);
        // The server issued a new token for the stamp, which restore returns in place of the first
        // one.
        assertTrue(!bought.stampToken.equals(restored.stampToken));
    }

    @Test
    public void startingBillingFinishesAPurchaseThatGooglePlayHoldsUnconsumed() throws Exception {
        enterAndLogin();
        // A promotion code redeemed in the Play Store app: owned, with no stamp of the store server.
        storeCall(InAppBillingService.class, "redeem", activity, "starter_pack");

        // initBilling finds the unconsumed item, creates a stamp for it, consumes it and answers
        // it as completed.
        NXToyResult result = result(l -> account.initBilling(activity, l));

        NXToyBillingTransaction restored = onlyTransaction(result);
        assertEquals("starter_pack", restored.productId);
        assertEquals(NXToyBillingTransaction$State.PaymentCompleted, restored.state);
        assertEquals(StorePaths.CONSUMED_STATUS, server.store.stamps.get(restored.stampId).status);
        assertNull(InAppBillingService.owned("starter_pack"));
    }

    @Test
    public void aProductTheStoreDoesNotKnowFailsBeforeAnyStamp() throws Exception {
        enterAndLogin();
        storeCall(InAppBillingService.class, "setPaying", true);

        // An unknown product fails before the server issues any stamp, so the stamps map stays
        // empty.
        NXToyResult result = result(l -> account.requestPayment(activity, new NXPPaymentInfo("no_such_gem"), l));

        assertEquals(Constants.ErrorCode.BillingVendorItemUnavailableError.getValue(), result.errorCode);
        assertEquals(NXToyBillingTransaction$State.Failed, onlyTransaction(result).state);
        assertTrue(server.store.stamps.isEmpty());
    }

    @Test
    public void withoutALoginTheStoreServerIssuesNothing() throws Exception {
        // Only enterToy: with no login the server answers TICKET_INVALID and nothing is bought.
        assertEquals(0, result(l -> account.enterToy(activity, l)).errorCode);
        storeCall(InAppBillingService.class, "setPaying", true);

        NXToyResult result = result(l -> account.requestPayment(activity, new NXPPaymentInfo("gem_100"), l));

        assertEquals(StorePaths.TICKET_INVALID, result.errorCode);
        assertEquals(NXToyBillingTransaction$State.Failed, onlyTransaction(result).state);
        assertNull(InAppBillingService.owned("gem_100"));
    }

    @Test
    public void theEnginesGooglePlayPurchaseIsConsumedAndReported() throws Exception {
        activity.AndroidThunkJava_IapSetupService("license-key");
        // Setup is posted to the main thread, so the looper idles before purchases are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.AndroidThunkJava_IapIsAllowedToMakePurchases());
        activity.AndroidThunkJava_IapSetPayload("order-7");

        // Unpaid, the engine hears false with empty last two fields.
        String unpaid = nativeCall(() -> activity.AndroidThunkJava_IapBeginPurchase("gem_100", true));
        assertEquals("native nativePurchaseComplete(false, gem_100, order-7, , )", unpaid);

        storeCall(InAppBillingService.class, "setPaying", true);
        String paid = nativeCall(() -> activity.AndroidThunkJava_IapBeginPurchase("gem_100", true));
        assertTrue(paid, paid.startsWith("native nativePurchaseComplete(true, gem_100, order-7, "));
        assertNull(InAppBillingService.owned("gem_100"));

        storeCall(InAppBillingService.class, "redeem", activity, "gem_550");
        // The redeemed item is reported during the idle as a promotion, not as a purchase.
        String promotion = nativeCall(() -> shadowOf(Looper.getMainLooper()).idle());
        assertTrue(promotion, promotion.startsWith("native nativeHavePromotion(gem_550, "));
    }

    @Test
    public void theEnginesOneStorePurchaseIsReportedWithItsTransaction() throws Exception {
        // Setting this installer package makes AndroidThunkJava_IsOnestore true, so purchases go
        // through IapPlugin instead of Google Play.
        activity.getPackageManager().setInstallerPackageName(activity.getPackageName(), "com.skt.skaf.A000Z00040");
        assertTrue(activity.AndroidThunkJava_IsOnestore());
        activity.AndroidThunkJava_IapSetupService("OA00000001");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.AndroidThunkJava_IapIsAllowedToMakePurchases());
        activity.AndroidThunkJava_IapSetPayload("order-8");

        String unpaid = nativeCall(() -> activity.AndroidThunkJava_IapBeginPurchase("gem_100", false));
        assertEquals("native nativePurchaseComplete(false, gem_100, order-8, , )", unpaid);

        storeCall(IapPlugin.class, "setPaying", true);
        String paid = nativeCall(() -> activity.AndroidThunkJava_IapBeginPurchase("gem_100", false));
        // A paid purchase carries the store's JSON answer, with code "0000", and ends in a
        // transaction id starting with TX.
        assertTrue(paid, paid.startsWith("native nativePurchaseComplete(true, gem_100, order-8, {\"result\":{\"code\":\"0000\""));
        assertTrue(paid, paid.matches(".*, TX\\w+\\)$"));
        // A product that ONE store does not sell is refused, paid or not.
        String unknown = nativeCall(() -> activity.AndroidThunkJava_IapBeginPurchase("no_such_item", false));
        assertEquals("native nativePurchaseComplete(false, no_such_item, order-8, , )", unknown);
    }
}
