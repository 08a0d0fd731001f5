/*
 * Drives the plate menu, banners, promotions, notices, web pages, web shop, coupons and customer
 * service through NPAForUnreal and NPAccount, and checks what shows on screen and what reaches the
 * engine. Every wait goes through local wrappers that pass Browser::browse to Helpers, so the web
 * views get their pages from the ToyServer while the main thread runs. Screens are found as
 * DialogFragments by tag: shown gives the dialog only while it shows, and screen, showing and page
 * wait for it, for a text in its views, or for its web view's last URL. setUp empties what the SDK
 * kept in preferences and in the promotion manager, because that outlives an activity.
 */
package kr.co.callalin.npaccount.plate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.Helpers.assertResult;
import static standin.Helpers.find;
import static standin.Helpers.heard;
import static standin.Helpers.texts;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.callalin.core.preference.NXToyCommonPreferenceController;
import com.callalin.core.requestpostman.constants.NXToyErrorCode;
import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.requestpostman.result.NXToyResult;
import com.callalin.core.session.NXToySessionManager;
import com.callalin.npaccount.R;
import com.evrivel.ue4.GameActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import java.util.function.Supplier;

import kr.co.callalin.npaccount.NPAForUnreal;
import kr.co.callalin.npaccount.NPAccount;
import kr.co.callalin.npaccount.NXToyLocaleManager;
import kr.co.callalin.npaccount.auth.result.NXToyWebShopResult;
import kr.co.callalin.npaccount.promotion.NPPromotionManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.Browser;
import standin.Engine;
import standin.Helpers;
import standin.Helpers.Step;
import standin.ToyServer;

/**
 * The plates, banners, promotions, notices, web pages and customer service, through the bridge
 * as the engine calls them, against the stand-in server (its pages loaded by the start's browser).
 */
@RunWith(RobolectricTestRunner.class)
public class PlatesTest {

    private ToyServer server;
    private GameActivity activity;

    @Before
    public void setUp() throws Exception {
        server = ToyServer.start();
        activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        // Each test starts without a session; tests that need one call enterAsGuest.
        NXToySessionManager.getInstance().remove();
        // What an earlier test kept: the entered plates and ending banner, the hidden banners, the readied promotions.
        NXToyCommonPreferenceController pref = NXToyCommonPreferenceController.getInstance();
        // The base plate is kept per locale code, so only the current locale's entry is emptied.
        pref.setBasePlate(NXToyLocaleManager.getInstance().getLocale().getLocaleCode(), "");
        pref.setEndingBanner("");
        // The hide-for-today dates of banners 1 and 2, which the banner tests set, are emptied so
        // those banners show again.
        pref.setNotShowDateForBanner(1, "");
        pref.setNotShowDateForBanner(2, "");
        // Promotions readied by getPromotion are dropped, so a test starts with none ready to
        // show.
        NPPromotionManager.getInstance(activity).clear();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Runs the main thread, and the browser on the shown pages, until the condition holds. */
    private static void waitFor(String what, BooleanSupplier condition) {
        Helpers.waitFor(what, condition, Browser::browse);
    }

    private static <T> T await(String what, Supplier<T> value) {
        // The suppliers below return null until their condition holds; the wait ends with the
        // first value that is not null.
        return Helpers.await(what, value, Browser::browse);
    }

    /** Makes a call (or a click) and gives the first result that reaches the engine after it. */
    private static String result(Step call) {
        return Helpers.result(call, Browser::browse);
    }

    /** The shown dialog of the screen under its tag, or null. */
    private Dialog shown(String tag) {
        DialogFragment fragment = (DialogFragment) activity.getFragmentManager().findFragmentByTag(tag);
        // A fragment under the tag may have no dialog yet, or a hidden one; both count as not
        // shown, the same as no fragment.
        return fragment == null || fragment.getDialog() == null || !fragment.getDialog().isShowing() ? null : fragment.getDialog();
    }

    /** The dialog of the screen under its tag, once it shows. */
    private Dialog screen(String tag) {
        return await(tag, () -> shown(tag));
    }

    /** The dialog of the screen under its tag, once it shows the text. */
    private Dialog showing(String tag, String text) {
        return await(tag + " showing " + text, () -> {
            Dialog dialog = shown(tag);
            // List.contains compares whole strings, so the text must equal one view's text
            // exactly, not just a part of it.
            return dialog != null && texts(dialog.getWindow().getDecorView()).contains(text) ? dialog : null;
        });
    }

    /** The dialog of the screen under its tag, once its web view loads the page. */
    private Dialog page(String tag, Predicate<String> page) {
        return await(tag + "'s page", () -> {
            Dialog dialog = shown(tag);
            // url stays null until the web view has loaded something, so it is checked before the
            // predicate is tested.
            return dialog != null && url(dialog) != null && page.test(url(dialog)) ? dialog : null;
        });
    }

    private static String url(Dialog dialog) {
        // Every web screen uses the same npcommon_webview id, so this works for any of them.
        return shadowOf((WebView) dialog.findViewById(R.id.npcommon_webview)).getLastLoadedUrl();
    }

    /** The latest dialog, once it is an alert that shows. */
    private static AlertDialog alert() {
        // The cast is made only once the latest dialog is an AlertDialog that is showing.
        return await("an alert", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                ? (AlertDialog) ShadowDialog.getLatestDialog() : null);
    }

    /** Clicks the view that shows the text, once it shows (the clicks of a screen are taken half a second apart). */
    private static void click(Dialog dialog, String text) {
        View view = await(text, () -> find(dialog.getWindow().getDecorView(), text));
        // Idling a full second passes the half-second gap since the screen's last click; a click
        // sooner would be dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Some texts sit in a view without a click listener, where performClick returns false;
        // then the click goes to its parent instead.
        assertTrue(view.performClick() || ((View) view.getParent()).performClick());
    }

    private void enterAsGuest() throws Exception {
        // Enter before the login, so the plates and ending banner that enter keeps are in place.
        assertResult(result(NPAForUnreal::enterToy), NXToyRequestTag.EnterToy, 0);
        assertResult(result(() -> NPAForUnreal.login(9999)), NXToyRequestTag.LoginWithGuest, 0);
    }

    @Test
    public void thePlateThatEnterKeptOpensTheScreenOfEachItem() throws Exception {
        enterAsGuest();
        NPAForUnreal.showPlate(0, "0");
        // Waiting for Help, the last item, makes sure the whole list is built before the texts are
        // compared in order.
        Dialog plate = showing("NPPlateDialog", "Help");
        assertEquals(List.of("Menu", "Close", "Notices", "FAQ", "Game info", "Customer service", "My account", "Terms", "Notifications", "Help"),
                texts(plate.getWindow().getDecorView()));

        // Each item opens its screen over the plate, which stays, so the next click goes to the
        // same dialog.
        click(plate, "Notices");
        page("NPNoticeDialog", url -> url.startsWith(server.url() + "/notice?client_id=standin-client"));
        click(plate, "My account");
        showing("NPUserInfoDialog", "Logged in as a guest.");
        click(plate, "Notifications");
        screen("NPPushSettingDialog");
        click(plate, "Help");
        page("NPWebDialogTitleBar", (server.url() + "/pages/help")::equals);
    }

    @Test
    public void aPlateItemOfTheGameHandsItsMetaBack() throws Exception {
        enterAsGuest();
        NPAForUnreal.showPlate(0, "1");
        Dialog plate = screen("NPPlateDialog");
        // The game's item answers PlateButtonClick with its meta; the meta is JSON inside the JSON
        // line, so its quotes arrive escaped.
        String line = result(() -> click(plate, "Gift box"));
        assertResult(line, NXToyRequestTag.PlateButtonClick, 0);
        assertTrue(line, line.contains("{\\\"box\\\":\\\"gift\\\"}"));
        // After handing the meta back, the plate closes itself.
        waitFor("the plate's closing", () -> !plate.isShowing());
    }

    @Test
    public void withoutKeptPlatesThePlateComesFromTheServerAndAnUnknownOneIsAnError() throws Exception {
        // No enter ran, so nothing is kept and the plate comes from the server; Events is its
        // first item.
        NPAForUnreal.showPlate(0, "1");
        Dialog plate = showing("NPPlateDialog", "Events");
        assertEquals("Events", texts(plate.getWindow().getDecorView()).get(0));
        plate.dismiss();

        NPAForUnreal.showPlate(0, "9");
        // Group 9 is not on the server: an alert titled with the group shows instead of a plate.
        assertEquals("No plate of group 9.", shadowOf(alert()).getTitle());
    }

    @Test
    public void theForumAndTodayPagesOfTheEventPlateOpenSignedIn() throws Exception {
        enterAsGuest();
        NPAForUnreal.showPlate(0, "1");
        click(screen("NPPlateDialog"), "Forum");
        // The page host's sign-in (/auth with the user's npsn and token) sends the forum on to its page.
        page("NPForumDialog", (server.url() + "/forum/7")::equals);
        // The plate stays behind the forum, so screen finds it again for the second item.
        click(screen("NPPlateDialog"), "Today");
        page("NPShowTodayDialog", (server.url() + "/today?client_id=standin-client&gruopCode=1")::equals);
    }

    @Test
    public void theNoticesLoadTheirPageAndReportTheirClosing() throws Exception {
        NPAForUnreal.showNotice();
        Dialog notice = page("NPNoticeDialog", url -> url.startsWith(server.url() + "/notice?"));
        // The close button reports ShowNotice with screenName notice.
        String closed = result(() -> notice.findViewById(R.id.btnClose).performClick());
        assertResult(closed, NXToyRequestTag.ShowNotice, 0);
        assertTrue(closed, closed.contains("\"screenName\":\"notice\""));

        NPAForUnreal.showNotice();
        screen("NPNoticeDialog");
        // Closing from code through closeNotice answers the same tag and also hides the screen.
        assertResult(result(() -> NPAccount.getInstance().closeNotice()), NXToyRequestTag.ShowNotice, 0);
        waitFor("the notice's closing", () -> shown("NPNoticeDialog") == null);
    }

    @Test
    public void theFaqLoadsItsPage() throws Exception {
        NPAForUnreal.showFAQ();
        page("NPFAQDialog", (server.url() + "/faq?client_id=standin-client")::equals);
    }

    @Test
    public void theGameInfoShowsTheRatingCardAndAFailedRequestItsError() throws Exception {
        NPAForUnreal.showGameInfo();
        Dialog info = screen("NPGameInfoDialog");
        // The card fills in only after the game info request returns, so its texts are waited for.
        waitFor("the rating card", () -> texts(info.getWindow().getDecorView()).containsAll(List.of("Security", "Stand-in Games", "12 and over", "000-00-00000")));
        info.dismiss();

        // With the server stopped the request fails: an alert shows and the game info screen never
        // appears.
        server.stop();
        NPAForUnreal.showGameInfo();
        alert();
        assertNull(shown("NPGameInfoDialog"));
    }

    @Test
    public void aWebPageShowsUnderATitleOrFullScreenAndOneThatFailsToLoadIsHidden() throws Exception {
        // The second argument picks the screen: 0 gives the titled one, 1 the full-screen one.
        NPAForUnreal.showWeb(server.url() + "/pages/event", "0", "0");
        page("NPWebDialogTitleBar", (server.url() + "/pages/event")::equals);
        NPAForUnreal.showWeb(server.url() + "/pages/event", "1", "0");
        page("NPWebDialogFullScreen", (server.url() + "/pages/event")::equals).dismiss();

        // The stopped server makes the help page fail to load; the web view is hidden and a toast
        // asks to check the network.
        server.stop();
        NPAForUnreal.showHelpCenter(server.url() + "/pages/help");
        Dialog help = screen("NPWebDialogFullScreen");
        waitFor("the page's failure", () -> help.findViewById(R.id.npcommon_webview).getVisibility() == View.GONE);
        assertEquals("Check your network connection.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theWebShopHandsTheGameItsMetaLinksAndItsClosing() throws Exception {
        enterAsGuest();
        List<NXToyResult> results = new ArrayList<>();
        // results::add collects every callback: the shop answers once for the link click and once
        // on closing.
        NPAccount.getInstance().showWebShop(activity, 7, results::add);
        // The shop URL is the server's root with the shop id 7 and the market as parameters.
        Dialog shop = page("NPShopDialog", (server.url() + "?shopId=7&market=GOOGLE")::equals);

        // browse loads the shop's page content so that Browser.click can find the 100 gems link in
        // it.
        Browser.browse();
        assertTrue(Browser.click(shop.getWindow().getDecorView(), "100 gems"));
        shop.findViewById(R.id.btnClose).performClick();
        // Waits for at least two answers, then checks that exactly two came and the shop is gone.
        waitFor("the shop's closing", () -> results.size() >= 2);
        assertNull(shown("NPShopDialog"));
        assertEquals(2, results.size());
        for (NXToyResult result : results) {
            assertEquals(NXToyRequestTag.WebShop.getValue(), result.requestTag);
        }
        // The link click carries the item's meta; the closing answer carries none.
        assertEquals("gem_100", ((NXToyWebShopResult) results.get(0)).result.meta);
        assertNull(((NXToyWebShopResult) results.get(1)).result.meta);
    }

    @Test
    public void theBannersOfAGroupShowOneAfterAnotherAndTheirClicksAreCounted() throws Exception {
        // Group 0's banners show one at a time in the same full-banner screen.
        NPAForUnreal.showBanner(0);
        Dialog banner = screen("NPFullBannerDialog");
        click(banner, "See the event");
        page("NPWebDialogFullScreen", (server.url() + "/pages/event")::equals);
        // The click is counted on the server apart from opening the page, so the count is waited
        // for.
        waitFor("the first banner's click on the server", () -> server.plates.clicks(1) == 1);

        // The second passes the screen's click gap before the close button is pressed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Closing the first banner brings the second into the same dialog; its button then answers
        // BannerClick with its landing info.
        banner.findViewById(R.id.npbanner_close_iv).performClick();
        String clicked = result(() -> click(banner, "Get the item"));
        assertResult(clicked, NXToyRequestTag.BannerClick, 0);
        assertTrue(clicked, clicked.contains("\"landInfo\":\"item:10\""));
        waitFor("the banner's closing", () -> !banner.isShowing());
        waitFor("the second banner's click on the server", () -> server.plates.clicks(2) == 1);
    }

    @Test
    public void aBannerMarkedNotToShowTodayIsNotShownAgainThatDay() throws Exception {
        NPAForUnreal.showBanner(0);
        Dialog banner = screen("NPFullBannerDialog");
        // Marking the first banner shows a toast and hides it for the day.
        click(banner, "Don't show today");
        waitFor("the toast", () -> "Don't show today".equals(ShadowToast.getTextOfLatestToast()));
        banner.dismiss();

        NPAForUnreal.showBanner(0);
        // The next showBanner skips the hidden first banner and starts at the second.
        Dialog next = showing("NPFullBannerDialog", "Get the item");
        click(next, "Don't show today");
        next.dismiss();

        // With both hidden nothing is left, answering HAVENT_SHOW_BANNER; group 5 has no banners
        // at all, answering NOT_REGISTERED_BANNER.
        assertResult(result(() -> NPAForUnreal.showBanner(0)), NXToyRequestTag.GetBannerList, NXToyErrorCode.HAVENT_SHOW_BANNER.getCode());
        assertResult(result(() -> NPAForUnreal.showBanner(5)), NXToyRequestTag.GetBannerList, NXToyErrorCode.NOT_REGISTERED_BANNER.getCode());
    }

    @Test
    public void theEndingBannerIsTheOneEnterKept() throws Exception {
        // Without enter nothing is kept, so a different ending banner shows, the one with More
        // games.
        NPAForUnreal.showEndingBanner();
        showing("NPEndingBannerDialog", "More games").dismiss();

        enterAsGuest();
        NPAForUnreal.showEndingBanner();
        Dialog ending = showing("NPEndingBannerDialog", "Play our next game");
        // After enter the kept banner shows, with exactly these two texts in this order.
        assertEquals(List.of("Play our next game", "Quit game"), texts(ending.getWindow().getDecorView()));
        // The end-game button answers EndingBannerExit.
        assertResult(result(() -> ending.findViewById(R.id.npendingbanner_endgame_btn).performClick()), NXToyRequestTag.EndingBannerExit, 0);
    }

    /** The promotion that shows next, once it shows. */
    private static Dialog promotion(Dialog before) {
        // before is the promotion already seen, so a later one must be a different dialog; the
        // image view tells a promotion from other dialogs.
        return await("a promotion", () -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != before && dialog != null && dialog.isShowing() && dialog.findViewById(R.id.nppromotion_img) != null ? dialog : null;
        });
    }

    @Test
    public void readiedPromotionsAreShownOnceEach() throws Exception {
        // Before getPromotion readies anything, showPromotion answers PROMOTION_DATA_EMPTY.
        assertResult(result(() -> NPAForUnreal.showPromotion("lobby")), NXToyRequestTag.ShowPromotion, NXToyErrorCode.PROMOTION_DATA_EMPTY.getCode());
        assertResult(result(() -> NPAForUnreal.getPromotion("lobby")), NXToyRequestTag.GetPromotion, 0);

        NPAForUnreal.showPromotion("lobby");
        Dialog first = promotion(null);
        // Closing the first promotion brings the second, as a new dialog.
        first.findViewById(R.id.nppromotion_close_btn).performClick();
        Dialog second = promotion(first);
        // A click on the second's image answers PromotionMeta, with a meta that mentions weekend.
        String clicked = result(() -> second.findViewById(R.id.nppromotion_img).performClick());
        assertResult(clicked, NXToyRequestTag.PromotionMeta, 0);
        assertTrue(clicked, clicked.contains("weekend"));
        String showPromotion = "onResult tag=" + NXToyRequestTag.ShowPromotion.getValue() + " ";
        // result takes only the first line after a call, so the ShowPromotion answer that follows
        // the last closing is found by polling the engine's last line.
        waitFor("the last promotion's closing", () -> Engine.lines().get(Engine.lines().size() - 1).startsWith(showPromotion));
        assertResult(Engine.lines().get(Engine.lines().size() - 1), NXToyRequestTag.ShowPromotion, 0);

        // Each readied promotion shows once, so showing again finds no data; a placement that was
        // never readied has none either.
        assertResult(result(() -> NPAForUnreal.showPromotion("lobby")), NXToyRequestTag.ShowPromotion, NXToyErrorCode.PROMOTION_DATA_EMPTY.getCode());
        assertResult(result(() -> NPAForUnreal.getPromotion("none")), NXToyRequestTag.GetPromotion, NXToyErrorCode.PROMOTION_DATA_EMPTY.getCode());
    }

    @Test
    public void aPromotionThatSellsAProductIsBoughtThroughTheEngine() throws Exception {
        // The activity's GetPromotion entry is enough here for a promotion to show, with no
        // showPromotion call.
        activity.AndroidThunkJava_Toy_GetPromotion("lobby");
        Dialog promotion = promotion(null);
        // heard waits for the engine to receive the native purchase call with the promotion's
        // product after the image click.
        heard("native nativePurchaseAtPlacement(hit.starter.pack)", () -> promotion.findViewById(R.id.nppromotion_img).performClick(), Browser::browse);
    }

    @Test
    public void theCustomerServiceMenuLeadsToTheInquiryAndTheBoards() throws Exception {
        enterAsGuest();
        NPAForUnreal.showPlate(0, "0");
        click(screen("NPPlateDialog"), "Customer service");
        Dialog menu = screen("NPCustomerServiceDialog");
        // The menu shows the same game card from the server as the game info screen does.
        waitFor("the game's card", () -> texts(menu.getWindow().getDecorView()).containsAll(List.of("Security", "Stand-in Games", "12 and over")));

        ListView items = (ListView) menu.findViewById(R.id.customServiceItemList);
        // The row is built straight from the adapter, and the click goes to the row's portrait
        // view.
        items.getAdapter().getView(0, null, items).findViewById(R.id.customerServiceItemsPortrait).performClick();
        page("NPCSDialog", (server.url() + "/inquiry?site=support.example")::equals);
        // The second passes the click gap before the next row is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Row 2 opens the FAQ screen.
        items.getAdapter().getView(2, null, items).findViewById(R.id.customerServiceItemsPortrait).performClick();
        screen("NPFAQDialog");
    }

    @Test
    public void aCouponIsRedeemedOnce() throws Exception {
        enterAsGuest();
        List<NXToyResult> results = new ArrayList<>();
        NPAccount.getInstance().putCoupon("STANDIN-COUPON-1", results::add);
        // putCoupon answers through the callback; each call is waited for before the next, so the
        // order of results is known.
        waitFor("the coupon's result", () -> results.size() == 1);
        NPAccount.getInstance().putCoupon("STANDIN-COUPON-1", results::add);
        waitFor("the second coupon's result", () -> results.size() == 2);
        assertEquals(NXToyRequestTag.PutCouponPin.getValue(), results.get(0).requestTag);
        assertEquals(0, results.get(0).errorCode);
        // The second use of the same pin is refused with INVALID_ARGS.
        assertEquals(NXToyErrorCode.INVALID_ARGS.getCode(), results.get(1).errorCode);
    }
}
