/*
 * Exercises the SNS paths of NPAForUnreal in Robolectric: logins with types 101, 102 and 103,
 * linking and unlinking an SNS on a guest account, the SNS user info, token list and friend pages,
 * the share dialog, and the Facebook event, app link, invite and share calls, plus NPAccount's
 * paid Google account link. Each test gets a new ToyServer and GameActivity, and setUp drops the
 * session and signs each SNS plugin out because the SDK lives on between tests. Calls go through
 * result, which lets Browser act and hands back the result of any screen the call started. Answers
 * are checked against the server's account table and StandInFacebook's recorded posts and events,
 * counted from their size before the call.
 */
package kr.co.callalin.npaccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.Helpers.assertResult;
import static standin.Helpers.await;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.widget.TextView;

import com.callalin.core.requestpostman.constants.NXToyErrorCode;
import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.requestpostman.result.NXToyResult;
import com.callalin.core.session.NXToySessionManager;
import com.callalin.npaccount.R;
import com.evrivel.ue4.GameActivity;
import com.facebook.AccessToken;
import com.facebook.StandInFacebook;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import kr.co.callalin.toy.android.ui.etc.NPShareDialog;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.Browser;
import standin.Helpers;
import standin.Helpers.Step;
import standin.ToyServer;

/**
 * The SNS jobs through the bridge, as the engine calls them: Facebook, Twitter and Google sign-in,
 * linking and unlinking an SNS, its user info, tokens and friends, the share screen, Facebook's
 * events, app link, invite and share; and the paid Google account's link.
 */
@RunWith(RobolectricTestRunner.class)
public class SnsTest {

    /**
     * The SNS user ids the server keys its accounts by; a Facebook or Twitter login must end on
     * the npsn the server maps these ids to.
     */
    private static final String FACEBOOK_USER = "1000000000000001";
    private static final String TWITTER_USER = "2000000001";
    /**
     * The device account added in googleAccountLinkedByAnotherAccount; the link's question must
     * name it.
     */
    private static final String GOOGLE_ACCOUNT = "robin@standin.invalid";

    private ToyServer server;
    private GameActivity activity;

    @Before
    public void setUp() throws Exception {
        server = ToyServer.start();
        activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        NXToySessionManager.getInstance().remove();
        // The SDK outlives a test: its plugins sign out, and Twitter's client takes this test's server.
        for (int type : new int[]{101, 102, 103}) {
            NPAccount.getAuthManager(NPAccount.getInstance()).findAuthPlugin(type).logout(activity, null);
        }
        // Disabling every SNS in the session after the sign-outs means no SNS counts as connected
        // when a test starts, which connected relies on.
        NXToySessionManager.getInstance().snsAllDisable();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Makes a call and gives the first result that reaches the engine, playing the browser and
     * handing back the results of the screens that the call started, as the start does.
     */
    private String result(Step call) {
        return Helpers.result(call, () -> {
            // Browser acts on any page the call opened before a started screen is answered.
            Browser.browse();
            // Activities started with or without a request code are taken here, and the screen is
            // only set up, never backed out of, so the result passed on is the one it set while
            // starting; it is not kept for a teardown.
            Intent started = shadowOf(activity).getNextStartedActivity();
            if (started != null) {
                Activity screen = Robolectric.buildActivity(Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started).setup().get();
                shadowOf(activity).receiveResult(started, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
            }
        });
    }

    private static long npsn() {
        return NXToySessionManager.getInstance().getSession().getNpsn();
    }

    private long loginAsGuest() throws Exception {
        assertResult(result(() -> NPAForUnreal.login(9999)), NXToyRequestTag.LoginWithGuest, 0);
        return npsn();
    }

    private void connect(int type, NXToyRequestTag tag) throws Exception {
        // The connect must answer the given tag with success, or the test stops here.
        assertResult(result(() -> NPAForUnreal.snsConnect(type)), tag, 0);
    }

    /** Whether the connection status says the SNS is connected. */
    private boolean connected(String name) throws Exception {
        // The entry is found by name in the status list and counts as connected only when
        // isConnect is 1; a name missing from the list fails the test rather than reading as not
        // connected.
        JSONArray list = assertResult(result(NPAForUnreal::getSnsConnectionStatus), NXToyRequestTag.GetSnsConnectionStatus, 0)
                .getJSONObject("result").getJSONArray("list");
        for (int i = 0; i < list.length(); i++) {
            if (list.getJSONObject(i).getString("name").equals(name)) {
                return list.getJSONObject(i).getInt("isConnect") == 1;
            }
        }
        throw new AssertionError(name + " is not in " + list);
    }

    @Test
    public void facebookLoginEndsInTheFacebookUsersAccountEachTime() throws Exception {
        assertResult(result(() -> NPAForUnreal.login(101)), NXToyRequestTag.LoginWithFB, 0);
        assertEquals(101, NPAForUnreal.getLoginType());
        long npsn = npsn();
        // The session's npsn must match the account the server maps the Facebook user to.
        assertEquals(npsn, server.accounts.account(101, FACEBOOK_USER).npsn);

        result(NPAForUnreal::logout);
        // A second login as the same Facebook user must find that account again, not create
        // another.
        assertResult(result(() -> NPAForUnreal.login(101)), NXToyRequestTag.LoginWithFB, 0);
        assertEquals(npsn, npsn());
    }

    @Test
    public void twitterLoginEndsInTheTwitterUsersAccount() throws Exception {
        assertResult(result(() -> NPAForUnreal.login(102)), NXToyRequestTag.LoginWithTwitter, 0);
        assertEquals(102, NPAForUnreal.getLoginType());
        // The Twitter login lands on the account the server keeps for that Twitter user.
        assertEquals(npsn(), server.accounts.account(102, TWITTER_USER).npsn);
    }

    @Test
    public void googleSignInLogsInWithTheDevicesAccountUntilTheLogout() throws Exception {
        assertResult(result(() -> NPAForUnreal.login(103)), NXToyRequestTag.LoginWithGoogleSignIn, 0);
        assertEquals(103, NPAForUnreal.getLoginType());
        assertTrue(npsn() > 0);
        // Its SNS user info is the device's Google account's, until the logout.
        JSONObject user = assertResult(result(() -> NPAForUnreal.getSnsUserInfo(103)), -1, 0).getJSONObject("result").getJSONObject("npsnUserInfo");
        // The subID must be exactly 21 digits, and the npsn must be the session's.
        assertTrue(user.toString(), user.getString("subID").matches("\\d{21}"));
        assertEquals(npsn(), user.getLong("npsn"));
        assertTrue(user.getString("email").endsWith("@example.com"));
        result(NPAForUnreal::logout);
        // After the logout the same request fails, so the info was tied to the signed-in account.
        assertResult(result(() -> NPAForUnreal.getSnsUserInfo(103)), -1, 90601);
    }

    @Test
    public void connectingAnSnsLinksItUntilItIsDisconnected() throws Exception {
        long npsn = loginAsGuest();
        assertFalse(connected("facebook"));

        connect(101, NXToyRequestTag.SNSConnectWithFacebook);
        // Connecting maps the Facebook user to the guest's own npsn on the server.
        assertEquals(npsn, server.accounts.account(101, FACEBOOK_USER).npsn);
        assertTrue(connected("facebook"));

        assertResult(result(() -> NPAForUnreal.snsDisConnect(101)), NXToyRequestTag.SNSDisconnectWithFacebook, 0);
        // Disconnecting removes the server's mapping, the status entry and the SDK's Facebook
        // access token.
        assertNull(server.accounts.account(101, FACEBOOK_USER));
        assertFalse(connected("facebook"));
        assertNull(AccessToken.getCurrentAccessToken());
    }

    @Test
    public void connectingAnSnsThatAnotherAccountUsesIsRefused() throws Exception {
        // A Facebook login first ties the Facebook user to its own account before a guest tries to
        // take it.
        result(() -> NPAForUnreal.login(101));
        long facebookAccount = npsn();
        result(NPAForUnreal::logout);
        loginAsGuest();

        assertResult(result(() -> NPAForUnreal.snsConnect(101)), NXToyRequestTag.SNSConnectWithFacebook, NXToyErrorCode.USING_NPSN_USER.getCode());
        // The server keeps the first mapping, and no token is left from the refused attempt.
        assertEquals(facebookAccount, server.accounts.account(101, FACEBOOK_USER).npsn);
        assertFalse(connected("facebook"));
        assertNull(AccessToken.getCurrentAccessToken());
    }

    @Test
    public void theSnsYouLoggedInWithCanNotBeDisconnected() throws Exception {
        result(() -> NPAForUnreal.login(101));

        // The SNS used for the current login is refused a disconnect with its own error code, and
        // both the link and the server's mapping stay.
        assertResult(result(() -> NPAForUnreal.snsDisConnect(101)), NXToyRequestTag.SNSDisconnectWithFacebook,
                NXToyErrorCode.SNS_DONT_DISCONNECT_LOGINED_SNS.getCode());
        assertTrue(connected("facebook"));
        assertNotNull(server.accounts.account(101, FACEBOOK_USER));
    }

    @Test
    public void theSnsUserInfoIsTheConnectedUsersOnTheSns() throws Exception {
        long npsn = loginAsGuest();
        connect(101, NXToyRequestTag.SNSConnectWithFacebook);

        JSONObject user = assertResult(result(() -> NPAForUnreal.getSnsUserInfo(101)), NXToyRequestTag.SNSGetUserInfoWithFacebook, 0)
                .getJSONObject("result").getJSONObject("npsnUserInfo");
        assertEquals("Robin Stand-in", user.getString("name"));
        assertEquals(FACEBOOK_USER, user.getString("subID"));
        assertEquals(npsn, user.getLong("npsn"));
        assertEquals(101, user.getInt("memType"));
    }

    @Test
    public void theTokenListHoldsAnEntryForEachConnectedSns() throws Exception {
        loginAsGuest();
        JSONArray none = assertResult(result(NPAForUnreal::getSnsTokenList), NXToyRequestTag.GetTokenList, 0).getJSONObject("result").getJSONArray("list");
        // The list only has entries for linked SNS, so a fresh guest has none.
        assertEquals(0, none.length());

        connect(101, NXToyRequestTag.SNSConnectWithFacebook);
        connect(102, NXToyRequestTag.SNSConnectWithTwitter);
        JSONArray list = assertResult(result(NPAForUnreal::getSnsTokenList), NXToyRequestTag.GetTokenList, 0).getJSONObject("result").getJSONArray("list");
        assertEquals(2, list.length());
        for (int i = 0; i < list.length(); i++) {
            JSONObject token = list.getJSONObject(i);
            // The order of the two entries is not relied on; each is checked by its sns name.
            if (token.getString("sns").equals("facebook")) {
                assertEquals(AccessToken.getCurrentAccessToken().getToken(), token.getString("accessToken"));
            } else {
                assertEquals("twitter", token.getString("sns"));
                // Twitter's access token begins with the user id and a dash, and a non-empty
                // secret token comes with it.
                assertTrue(token.getString("accessToken").startsWith(TWITTER_USER + "-"));
                assertFalse(token.getString("secretToken").isEmpty());
            }
        }
    }

    @Test
    public void friendsComeAsThePageOfTheLimitAsked() throws Exception {
        loginAsGuest();
        connect(101, NXToyRequestTag.SNSConnectWithFacebook);

        // Page 2 with limit 10 holds friends 11 to 20: its first id ends in 111 and its tenth in
        // 120, with more to come.
        JSONObject second = assertResult(result(() -> NPAForUnreal.getFriends(2, 10, "app1")), NXToyRequestTag.GetFriends, 0).getJSONObject("result");
        JSONArray friends = second.getJSONArray("friends");
        assertEquals(10, friends.length());
        assertEquals("1000000000000111", friends.getJSONObject(0).getString("memID"));
        assertEquals("1000000000000120", friends.getJSONObject(9).getString("memID"));
        assertEquals(1, second.getInt("hasNext"));

        JSONObject last = assertResult(result(() -> NPAForUnreal.getFriends(3, 10, "app1")), NXToyRequestTag.GetFriends, 0).getJSONObject("result");
        assertEquals("1000000000000130", last.getJSONArray("friends").getJSONObject(9).getString("memID"));
        // Page 3 is full and has no next page, so the friend list holds exactly 30.
        assertEquals(0, last.getInt("hasNext"));
    }

    @Test
    public void theShareScreenSharesTheLinkToTheAppPicked() throws Exception {
        result(NPAForUnreal::enterToy);
        Intent facebookApp = new Intent(Intent.ACTION_SEND).setType("text/plain").setPackage("com.facebook.katana");
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.facebook.katana";
        info.activityInfo.name = "com.facebook.composer.shareintent.ImplicitShareIntentHandler";
        // The package manager now resolves Facebook's share intent, as if that app were installed,
        // so the dialog can offer it.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(facebookApp, info);
        // Posts are counted first so only this share's posts are compared.
        int posts = StandInFacebook.posts().size();

        String line = result(() -> {
            NPAForUnreal.share("http://standin.invalid/app", "http://standin.invalid/app.png", "Come and play");
            shadowOf(Looper.getMainLooper()).idle();
            // The dialog is a fragment found by NPShareDialog.TAG after idling; its title is
            // checked and the Facebook button clicked inside the call, so the answer from that
            // click is captured.
            DialogFragment screen = (DialogFragment) activity.getFragmentManager().findFragmentByTag(NPShareDialog.TAG);
            assertEquals("Share", ((TextView) screen.getDialog().findViewById(R.id.npshare_title)).getText().toString());
            screen.getDialog().findViewById(R.id.npshare_facebook_btn).performClick();
        });
        // A share through the Facebook button reports shareAppNo 3.
        assertEquals(3, assertResult(line, 0, 0).getJSONObject("result").getInt("shareAppNo"));
        List<JSONObject> shared = StandInFacebook.posts().subList(posts, StandInFacebook.posts().size());
        assertEquals(1, shared.size());
        assertEquals("Security", shared.get(0).getString("name"));
        assertEquals("Come and play", shared.get(0).getString("description"));
        // The one post carries the message as description and the shared link.
        assertEquals("http://standin.invalid/app", shared.get(0).getString("link"));
    }

    @Test
    public void facebookAppEventsAreLoggedInTheirFourForms() throws Exception {
        // Events are counted first, since StandInFacebook keeps them across tests.
        int before = StandInFacebook.events().size();
        assertResult(result(NPAForUnreal::fbActivateApp), NXToyRequestTag.PostFacebook, 0);
        assertResult(result(NPAForUnreal::fbDeactivateApp), NXToyRequestTag.PostFacebook, 0);
        assertResult(result(() -> NPAForUnreal.fbLogPurchase(4.99, "USD", "{\"item\":\"gem\"}")), NXToyRequestTag.PostFacebook, 0);
        assertResult(result(() -> NPAForUnreal.fbLogEvent("level_up")), NXToyRequestTag.PostFacebook, 0);
        // Each of the seven calls must answer PostFacebook with success and log exactly one event.
        assertResult(result(() -> NPAForUnreal.fbLogEvent("level_up", 3)), NXToyRequestTag.PostFacebook, 0);
        assertResult(result(() -> NPAForUnreal.fbLogEvent("level_up", "{\"level\":\"4\"}")), NXToyRequestTag.PostFacebook, 0);
        assertResult(result(() -> NPAForUnreal.fbLogEvent("level_up", 5, "{\"level\":\"5\"}")), NXToyRequestTag.PostFacebook, 0);

        List<JSONObject> events = StandInFacebook.events().subList(before, StandInFacebook.events().size());
        assertEquals(7, events.size());
        assertEquals("fb_mobile_activate_app", events.get(0).getString("_eventName"));
        assertEquals("fb_mobile_deactivate_app", events.get(1).getString("_eventName"));
        assertEquals("fb_mobile_purchase", events.get(2).getString("_eventName"));
        assertEquals("USD", events.get(2).getString("fb_currency"));
        // The purchase's JSON parameters are merged into the event, so item appears beside
        // fb_currency.
        assertEquals("gem", events.get(2).getString("item"));
        assertFalse(events.get(3).has("_valueToSum"));
        // The value forms carry _valueToSum, here 3 and later 5, while the name-only form carries
        // none.
        assertEquals(3, events.get(4).getDouble("_valueToSum"), 0);
        assertEquals("4", events.get(5).getString("level"));
        assertEquals(5, events.get(6).getDouble("_valueToSum"), 0);
        assertEquals("5", events.get(6).getString("level"));
    }

    @Test
    public void anEventWhoseParametersAreNoJsonObjectIsRefused() throws Exception {
        int before = StandInFacebook.events().size();
        // Parameters that are not a JSON object, and a currency that is not one, each answer
        // INVALID_ARGS.
        assertResult(result(() -> NPAForUnreal.fbLogEvent("level_up", "level=4")), NXToyRequestTag.PostFacebook, NXToyErrorCode.INVALID_ARGS.getCode());
        assertResult(result(() -> NPAForUnreal.fbLogPurchase(4.99, "no currency", null)), NXToyRequestTag.PostFacebook, NXToyErrorCode.INVALID_ARGS.getCode());
        // A refused call must log no event at all.
        assertEquals(before, StandInFacebook.events().size());
    }

    @Test
    public void facebookAppLinkInviteAndShareAnswerFromFacebook() throws Exception {
        result(() -> NPAForUnreal.login(101));

        JSONObject link = assertResult(result(NPAForUnreal::fbFetchDeferredAppLink), NXToyRequestTag.FetchDeferredAppLink, 0);
        // The deferred app link is returned as the result's url.
        assertEquals("standin-app://open?campaign=install", link.getJSONObject("result").getString("url"));
        assertResult(result(() -> NPAForUnreal.fbAppInvite("http://standin.invalid/app", "http://standin.invalid/app.png")), NXToyRequestTag.AppInviteFacebook, 0);

        int posts = StandInFacebook.posts().size();
        assertResult(result(() -> NPAForUnreal.fbShare("Title", "Description", "http://standin.invalid/app", "http://standin.invalid/app.png")),
                NXToyRequestTag.ShareFacebook, 0);
        // The share is the next post after those counted, with the given title as its name.
        assertEquals("Title", StandInFacebook.posts().get(posts).getString("name"));
    }

    /** Links the device's Google account (NPAccount's own call: the engine has none), answering a question with the given button. */
    private NXToyResult linkPaidGoogleAccount(int button) {
        // The listener stores its result in an AtomicReference so await can poll it.
        AtomicReference<NXToyResult> got = new AtomicReference<>();
        NPAccount.getInstance().linkPaidGoogleAccount(activity, got::set);
        return await("the link's result", got::get, () -> {
            // On each poll a showing question is checked to name the device account and the
            // session's account id, then answered with the given button.
            AlertDialog question = ShadowAlertDialog.getLatestAlertDialog();
            if (question != null && question.isShowing()) {
                assertTrue(shadowOf(question).getMessage().toString().contains(GOOGLE_ACCOUNT));
                assertTrue(shadowOf(question).getMessage().toString().contains("robin"));
                question.getButton(button).performClick();
            }
        });
    }

    /** The device's Google account linked by a guest, and another user logged in. */
    private void googleAccountLinkedByAnotherAccount() throws Exception {
        // GET_ACCOUNTS is granted and the account added before the guest links it, since the link
        // reads the device's accounts.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.GET_ACCOUNTS);
        shadowOf(AccountManager.get(activity)).addAccount(new Account(GOOGLE_ACCOUNT, "com.google"));
        loginAsGuest();
        // The guest's link must succeed, tying the account to the guest's npsn.
        assertEquals(0, linkPaidGoogleAccount(DialogInterface.BUTTON_POSITIVE).errorCode);
        result(NPAForUnreal::logout);
        // A Google sign-in login then leaves a user other than the guest facing an account linked
        // elsewhere.
        result(() -> NPAForUnreal.login(103));
    }

    /** The account's id, which the logins with one (e-mail, web account) keep in the session. */
    private static void withAccountId() {
        // Without this id the move is refused with NEED_TO_GET_USER_INFO, as
        // movingAPaidGoogleAccountNeedsTheAccountsId shows.
        NXToySessionManager.getInstance().getSession().setAccountId("robin");
    }

    @Test
    public void aPaidGoogleAccountThatAnotherAccountLinkedMovesWhenTheUserAgrees() throws Exception {
        googleAccountLinkedByAnotherAccount();
        withAccountId();

        // Agreeing answers success under LinkPaidGoogleAccount's tag.
        NXToyResult moved = linkPaidGoogleAccount(DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, moved.errorCode);
        assertEquals(NXToyRequestTag.LinkPaidGoogleAccount.getValue(), moved.requestTag);
    }

    @Test
    public void decliningToMoveAPaidGoogleAccountAnswersTheUsersCancel() throws Exception {
        googleAccountLinkedByAnotherAccount();
        withAccountId();

        // Declining answers the user-cancel code under the same tag.
        NXToyResult kept = linkPaidGoogleAccount(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(NXToyErrorCode.USER_CANCEL_LINK_GOOGLE_ACCOUNT.getCode(), kept.errorCode);
        assertEquals(NXToyRequestTag.LinkPaidGoogleAccount.getValue(), kept.requestTag);
    }

    @Test
    public void movingAPaidGoogleAccountNeedsTheAccountsId() throws Exception {
        googleAccountLinkedByAnotherAccount();

        // Without the account id the link is refused with NEED_TO_GET_USER_INFO.
        NXToyResult refused = linkPaidGoogleAccount(DialogInterface.BUTTON_POSITIVE);
        assertEquals(NXToyErrorCode.NEED_TO_GET_USER_INFO.getCode(), refused.errorCode);
        // The null latest dialog shows that no question was shown during the test.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void withoutThePermissionOrAGoogleAccountNothingIsLinked() throws Exception {
        loginAsGuest();
        // An array holds the result because the lambda cannot assign a local variable.
        NXToyResult[] denied = new NXToyResult[1];
        NPAccount.getInstance().linkPaidGoogleAccount(activity, result -> denied[0] = result);
        shadowOf(Looper.getMainLooper()).idle();
        // The permission request is answered as denied by hand, using LinkPaidGoogleAccount's tag
        // value as the request code.
        activity.onRequestPermissionsResult(NXToyRequestTag.LinkPaidGoogleAccount.getValue(),
                new String[]{Manifest.permission.GET_ACCOUNTS}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(NXToyErrorCode.PERMISSION_DENIED.getCode(), denied[0].errorCode);

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.GET_ACCOUNTS);
        // With the permission granted but no Google account on the device, the link fails with
        // FAILED_GET_GOOGLE_ACCOUNT.
        assertEquals(NXToyErrorCode.FAILED_GET_GOOGLE_ACCOUNT.getCode(), linkPaidGoogleAccount(DialogInterface.BUTTON_POSITIVE).errorCode);
    }
}
