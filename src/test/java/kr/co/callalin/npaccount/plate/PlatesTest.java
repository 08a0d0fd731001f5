package kr.co.callalin.npaccount.plate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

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
        NXToySessionManager.getInstance().remove();
        // What an earlier test kept: the entered plates and ending banner, the hidden banners, the readied promotions.
        NXToyCommonPreferenceController pref = NXToyCommonPreferenceController.getInstance();
        pref.setBasePlate(NXToyLocaleManager.getInstance().getLocale().getLocaleCode(), "");
        pref.setEndingBanner("");
        pref.setNotShowDateForBanner(1, "");
        pref.setNotShowDateForBanner(2, "");
        NPPromotionManager.getInstance(activity).clear();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Runs the main thread, and the browser on the shown pages, until nothing more happens. */
    private static void settle() throws Exception {
        long quietSince = System.currentTimeMillis();
        int seen = Engine.lines().size();
        while (System.currentTimeMillis() - quietSince < 300) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            if (Browser.browse() || Engine.lines().size() != seen || !shadowOf(Looper.getMainLooper()).isIdle()) {
                seen = Engine.lines().size();
                quietSince = System.currentTimeMillis();
            }
        }
    }

    /** Makes a call and returns the first result the engine got from it. */
    private static String result(Runnable call) throws Exception {
        int before = Engine.lines().size();
        call.run();
        settle();
        for (String line : Engine.lines().subList(before, Engine.lines().size())) {
            if (line.startsWith("onResult")) {
                return line;
            }
        }
        throw new AssertionError("no result came back");
    }

    private static void assertResult(String line, NXToyRequestTag tag, int code) {
        assertTrue(line, line.startsWith("onResult tag=" + tag.getValue() + " code=" + code + " "));
    }

    /** The shown dialog of the screen under its tag, or null. */
    private Dialog screen(String tag) {
        DialogFragment fragment = (DialogFragment) activity.getFragmentManager().findFragmentByTag(tag);
        return fragment == null || fragment.getDialog() == null || !fragment.getDialog().isShowing() ? null : fragment.getDialog();
    }

    private static String url(Dialog dialog) {
        return shadowOf((WebView) dialog.findViewById(R.id.npcommon_webview)).getLastLoadedUrl();
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    /** Clicks the view that shows the text (the clicks of a screen are taken half a second apart). */
    private static void click(Dialog dialog, String text) throws Exception {
        View view = find(dialog.getWindow().getDecorView(), text);
        assertNotNull(text + " in " + texts(dialog.getWindow().getDecorView()), view);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(view.performClick() || ((View) view.getParent()).performClick());
        settle();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private void enterAsGuest() throws Exception {
        assertResult(result(NPAForUnreal::enterToy), NXToyRequestTag.EnterToy, 0);
        assertResult(result(() -> NPAForUnreal.login(9999)), NXToyRequestTag.LoginWithGuest, 0);
    }

    @Test
    public void thePlateThatEnterKeptOpensTheScreenOfEachItem() throws Exception {
        enterAsGuest();
        NPAForUnreal.showPlate(0, "0");
        settle();
        Dialog plate = screen("NPPlateDialog");
        assertEquals(List.of("Menu", "Close", "Notices", "FAQ", "Game info", "Customer service", "My account", "Terms", "Notifications", "Help"),
                texts(plate.getWindow().getDecorView()));

        click(plate, "Notices");
        assertTrue(url(screen("NPNoticeDialog")), url(screen("NPNoticeDialog")).startsWith(server.url() + "/notice?client_id=standin-client"));
        click(plate, "My account");
        assertTrue(texts(screen("NPUserInfoDialog").getWindow().getDecorView()).contains("Logged in as a guest."));
        click(plate, "Notifications");
        assertNotNull(screen("NPPushSettingDialog"));
        click(plate, "Help");
        assertEquals(server.url() + "/pages/help", url(screen("NPWebDialogTitleBar")));
    }

    @Test
    public void aPlateItemOfTheGameHandsItsMetaBack() throws Exception {
        enterAsGuest();
        NPAForUnreal.showPlate(0, "1");
        settle();
        Dialog plate = screen("NPPlateDialog");
        String line = result(() -> {
            try {
                click(plate, "Gift box");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        assertResult(line, NXToyRequestTag.PlateButtonClick, 0);
        assertTrue(line, line.contains("{\\\"box\\\":\\\"gift\\\"}"));
        assertFalse(plate.isShowing());
    }

    @Test
    public void withoutKeptPlatesThePlateComesFromTheServerAndAnUnknownOneIsAnError() throws Exception {
        NPAForUnreal.showPlate(0, "1");
        settle();
        Dialog plate = screen("NPPlateDialog");
        assertEquals("Events", texts(plate.getWindow().getDecorView()).get(0));
        plate.dismiss();

        NPAForUnreal.showPlate(0, "9");
        settle();
        assertEquals("No plate of group 9.", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle());
    }

    @Test
    public void theForumAndTodayPagesOfTheEventPlateOpenSignedIn() throws Exception {
        enterAsGuest();
        NPAForUnreal.showPlate(0, "1");
        settle();
        click(screen("NPPlateDialog"), "Forum");
        // The page host's sign-in (/auth with the user's npsn and token) sends the forum on to its page.
        assertEquals(server.url() + "/forum/7", url(screen("NPForumDialog")));
        click(screen("NPPlateDialog"), "Today");
        assertEquals(server.url() + "/today?client_id=standin-client&gruopCode=1", url(screen("NPShowTodayDialog")));
    }

    @Test
    public void theNoticesLoadTheirPageAndReportTheirClosing() throws Exception {
        NPAForUnreal.showNotice();
        settle();
        Dialog notice = screen("NPNoticeDialog");
        assertTrue(url(notice), url(notice).startsWith(server.url() + "/notice?"));
        String closed = result(() -> notice.findViewById(R.id.btnClose).performClick());
        assertResult(closed, NXToyRequestTag.ShowNotice, 0);
        assertTrue(closed, closed.contains("\"screenName\":\"notice\""));

        NPAForUnreal.showNotice();
        settle();
        assertResult(result(() -> NPAccount.getInstance().closeNotice()), NXToyRequestTag.ShowNotice, 0);
        assertNull(screen("NPNoticeDialog"));
    }

    @Test
    public void theFaqLoadsItsPage() throws Exception {
        NPAForUnreal.showFAQ();
        settle();
        assertEquals(server.url() + "/faq?client_id=standin-client", url(screen("NPFAQDialog")));
    }

    @Test
    public void theGameInfoShowsTheRatingCardAndAFailedRequestItsError() throws Exception {
        NPAForUnreal.showGameInfo();
        settle();
        List<String> card = texts(screen("NPGameInfoDialog").getWindow().getDecorView());
        assertTrue(card.toString(), card.containsAll(List.of("Security", "Stand-in Games", "12 and over", "000-00-00000")));
        screen("NPGameInfoDialog").dismiss();

        server.stop();
        NPAForUnreal.showGameInfo();
        settle();
        assertNull(screen("NPGameInfoDialog"));
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
    }

    @Test
    public void aWebPageShowsUnderATitleOrFullScreenAndOneThatFailsToLoadIsHidden() throws Exception {
        NPAForUnreal.showWeb(server.url() + "/pages/event", "0", "0");
        settle();
        assertEquals(server.url() + "/pages/event", url(screen("NPWebDialogTitleBar")));
        NPAForUnreal.showWeb(server.url() + "/pages/event", "1", "0");
        settle();
        assertEquals(server.url() + "/pages/event", url(screen("NPWebDialogFullScreen")));
        screen("NPWebDialogFullScreen").dismiss();

        server.stop();
        NPAForUnreal.showHelpCenter(server.url() + "/pages/help");
        settle();
        Dialog help = screen("NPWebDialogFullScreen");
        assertEquals(View.GONE, help.findViewById(R.id.npcommon_webview).getVisibility());
        assertEquals("Check your network connection.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theWebShopHandsTheGameItsMetaLinksAndItsClosing() throws Exception {
        enterAsGuest();
        List<NXToyResult> results = new ArrayList<>();
        NPAccount.getInstance().showWebShop(activity, 7, results::add);
        settle();
        Dialog shop = screen("NPShopDialog");
        assertEquals(server.url() + "?shopId=7&market=GOOGLE", url(shop));

        WebView page = (WebView) shop.findViewById(R.id.npcommon_webview);
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "webshop://shop.mp.publisher.example?linktype=META&link=gem_100");
        shop.findViewById(R.id.btnClose).performClick();
        settle();
        assertNull(screen("NPShopDialog"));
        assertEquals(2, results.size());
        for (NXToyResult result : results) {
            assertEquals(NXToyRequestTag.WebShop.getValue(), result.requestTag);
        }
        assertEquals("gem_100", ((NXToyWebShopResult) results.get(0)).result.meta);
        assertNull(((NXToyWebShopResult) results.get(1)).result.meta);
    }

    @Test
    public void theBannersOfAGroupShowOneAfterAnotherAndTheirClicksAreCounted() throws Exception {
        NPAForUnreal.showBanner(0);
        settle();
        Dialog banner = screen("NPFullBannerDialog");
        click(banner, "See the event");
        assertEquals(server.url() + "/pages/event", url(screen("NPWebDialogFullScreen")));
        assertEquals(1, server.plates.clicks(1));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        banner.findViewById(R.id.npbanner_close_iv).performClick();
        String clicked = result(() -> {
            try {
                click(banner, "Get the item");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        assertResult(clicked, NXToyRequestTag.BannerClick, 0);
        assertTrue(clicked, clicked.contains("\"landInfo\":\"item:10\""));
        assertFalse(banner.isShowing());
        assertEquals(1, server.plates.clicks(2));
    }

    @Test
    public void aBannerMarkedNotToShowTodayIsNotShownAgainThatDay() throws Exception {
        NPAForUnreal.showBanner(0);
        settle();
        Dialog banner = screen("NPFullBannerDialog");
        click(banner, "Don't show today");
        assertEquals("Don't show today", ShadowToast.getTextOfLatestToast());
        banner.dismiss();

        NPAForUnreal.showBanner(0);
        settle();
        banner = screen("NPFullBannerDialog");
        assertTrue(texts(banner.getWindow().getDecorView()).contains("Get the item"));
        click(banner, "Don't show today");
        banner.dismiss();

        assertResult(result(() -> NPAForUnreal.showBanner(0)), NXToyRequestTag.GetBannerList, NXToyErrorCode.HAVENT_SHOW_BANNER.getCode());
        assertResult(result(() -> NPAForUnreal.showBanner(5)), NXToyRequestTag.GetBannerList, NXToyErrorCode.NOT_REGISTERED_BANNER.getCode());
    }

    @Test
    public void theEndingBannerIsTheOneEnterKept() throws Exception {
        NPAForUnreal.showEndingBanner();
        settle();
        assertTrue(texts(screen("NPEndingBannerDialog").getWindow().getDecorView()).contains("More games"));
        screen("NPEndingBannerDialog").dismiss();

        enterAsGuest();
        NPAForUnreal.showEndingBanner();
        settle();
        Dialog ending = screen("NPEndingBannerDialog");
        assertEquals(List.of("Play our next game", "Quit game"), texts(ending.getWindow().getDecorView()));
        assertResult(result(() -> ending.findViewById(R.id.npendingbanner_endgame_btn).performClick()), NXToyRequestTag.EndingBannerExit, 0);
    }

    @Test
    public void readiedPromotionsAreShownOnceEach() throws Exception {
        assertResult(result(() -> NPAForUnreal.showPromotion("lobby")), NXToyRequestTag.ShowPromotion, NXToyErrorCode.PROMOTION_DATA_EMPTY.getCode());
        assertResult(result(() -> NPAForUnreal.getPromotion("lobby")), NXToyRequestTag.GetPromotion, 0);

        NPAForUnreal.showPromotion("lobby");
        settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.nppromotion_close_btn).performClick();
        settle();
        String clicked = result(() -> ShadowDialog.getLatestDialog().findViewById(R.id.nppromotion_img).performClick());
        assertResult(clicked, NXToyRequestTag.PromotionMeta, 0);
        assertTrue(clicked, clicked.contains("weekend"));
        assertResult(Engine.lines().get(Engine.lines().size() - 1), NXToyRequestTag.ShowPromotion, 0);

        assertResult(result(() -> NPAForUnreal.showPromotion("lobby")), NXToyRequestTag.ShowPromotion, NXToyErrorCode.PROMOTION_DATA_EMPTY.getCode());
        assertResult(result(() -> NPAForUnreal.getPromotion("none")), NXToyRequestTag.GetPromotion, NXToyErrorCode.PROMOTION_DATA_EMPTY.getCode());
    }

    @Test
    public void aPromotionThatSellsAProductIsBoughtThroughTheEngine() throws Exception {
        activity.AndroidThunkJava_Toy_GetPromotion("lobby");
        settle();
        int before = Engine.lines().size();
        ShadowDialog.getLatestDialog().findViewById(R.id.nppromotion_img).performClick();
        settle();
        assertTrue(Engine.lines().subList(before, Engine.lines().size()).contains("native nativePurchaseAtPlacement(hit.starter.pack)"));
    }

    @Test
    public void theCustomerServiceMenuLeadsToTheInquiryAndTheBoards() throws Exception {
        enterAsGuest();
        NPAForUnreal.showPlate(0, "0");
        settle();
        click(screen("NPPlateDialog"), "Customer service");
        Dialog menu = screen("NPCustomerServiceDialog");
        assertTrue(texts(menu.getWindow().getDecorView()).containsAll(List.of("Security", "Stand-in Games", "12 and over")));

        ListView items = (ListView) menu.findViewById(R.id.customServiceItemList);
        items.getAdapter().getView(0, null, items).findViewById(R.id.customerServiceItemsPortrait).performClick();
        settle();
        assertEquals(server.url() + "/inquiry?site=support.example", url(screen("NPCSDialog")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        items.getAdapter().getView(2, null, items).findViewById(R.id.customerServiceItemsPortrait).performClick();
        settle();
        assertNotNull(screen("NPFAQDialog"));
    }

    @Test
    public void aCouponIsRedeemedOnce() throws Exception {
        enterAsGuest();
        List<NXToyResult> results = new ArrayList<>();
        NPAccount.getInstance().putCoupon("STANDIN-COUPON-1", results::add);
        settle();
        NPAccount.getInstance().putCoupon("STANDIN-COUPON-1", results::add);
        settle();
        assertEquals(NXToyRequestTag.PutCouponPin.getValue(), results.get(0).requestTag);
        assertEquals(0, results.get(0).errorCode);
        assertEquals(NXToyErrorCode.INVALID_ARGS.getCode(), results.get(1).errorCode);
    }
}
