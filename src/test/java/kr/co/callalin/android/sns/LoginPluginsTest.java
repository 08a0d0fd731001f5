/*
 * Robolectric tests that drive the Facebook and Twitter login plugins (NPFacebook, NPTwitter)
 * against a ToyServer started fresh for each test. Each test signs in through a helper and then
 * calls one plugin method with an Answer or Friends listener. Those listeners keep the callback's
 * arguments in an AtomicReference, and their accessors block in waitFor until the callback has
 * come. Most accessors also assert a zero code. Friend lists come in pages: repeated getFriends
 * calls with the same flag move forward one page each time and wrap back to the first page after
 * the last.
 */
package kr.co.callalin.android.sns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.Helpers.waitFor;

import android.app.Activity;
import android.os.Bundle;

import com.callalin.core.requestpostman.constants.NXToyErrorCode;
import com.facebook.AccessToken;
import com.facebook.login.LoginManager;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import kr.co.callalin.android.sns.facebook.NPFacebook;
import kr.co.callalin.android.sns.twitter.NPTwitter;
import kr.co.callalin.android.sns.twitter.NPTwitterAuthDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.Browser;
import standin.ToyServer;

@RunWith(RobolectricTestRunner.class)
public class LoginPluginsTest {

    private ToyServer server;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        server = ToyServer.start();
        // setup() takes the activity through create, start and resume, so it can host the plugins'
        // dialogs.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The Facebook SDK's current token is process-wide and outlives a test, so logging out
        // here makes facebookSignedIn always run a real login.
        LoginManager.getInstance().logOut();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** What a listener got: code, message and bundle. */
    private static class Answer implements NPAuthListener {
        /**
         * Holds {code, message, bundle} and stays null until onResult runs; a second callback
         * would replace the first.
         */
        final AtomicReference<Object[]> got = new AtomicReference<>();

        @Override
        public void onResult(int code, String message, Bundle bundle) {
            got.set(new Object[]{code, message, bundle});
        }

        int code() {
            // The callback may come on another thread or on a later looper turn, so this polls
            // rather than reading once.
            waitFor("the answer", () -> got.get() != null);
            return (Integer) got.get()[0];
        }

        Bundle bundle() {
            int code = code();
            // The message becomes the failure text, so a nonzero code shows the plugin's reason.
            // bundle() returns only on code 0, while code() returns any code for the failure
            // tests.
            assertEquals(String.valueOf(got.get()[1]), 0, code);
            return (Bundle) got.get()[2];
        }
    }

    private static class Friends implements NPAuthFriendsListener {
        final AtomicReference<Object[]> got = new AtomicReference<>();

        @Override
        public void onResult(int code, String message, boolean hasNext, List<NPAuthUser> users) {
            got.set(new Object[]{code, message, hasNext, users});
        }

        @SuppressWarnings("unchecked")
        List<NPAuthUser> users() {
            waitFor("the answer", () -> got.get() != null);
            // Same layout as Answer: index 0 is the code and index 1 is the message, and only code
            // 0 passes.
            assertEquals(String.valueOf(got.get()[1]), 0, (int) (Integer) got.get()[0]);
            return (List<NPAuthUser>) got.get()[3];
        }

        boolean hasNext() {
            // Calling users() first waits for the callback and checks success, so the flag is
            // never read from an unset array.
            users();
            return (Boolean) got.get()[2];
        }
    }

    /**
     * Any nonzero login code fails inside bundle(), so the returned plugin always holds a current
     * token.
     */
    private NPFacebook facebookSignedIn() {
        NPFacebook facebook = new NPFacebook(activity);
        Answer login = new Answer();
        facebook.login(activity, login);
        login.bundle();
        return facebook;
    }

    @Test
    public void facebookUserInfoComesFromTheGraph() {
        NPFacebook facebook = facebookSignedIn();
        Answer info = new Answer();
        facebook.getUserInfo(activity, info);

        Bundle user = info.bundle();
        assertEquals("Robin Stand-in", user.getString(NPAuthPlugin.KEY_NAME));
        assertEquals(NPAuthPlugin.GENDER_FEMALE, user.getInt(NPAuthPlugin.KEY_GENDER));
        assertEquals(25, user.getInt(NPAuthPlugin.KEY_AGERANGE_MIN));
        assertEquals("03/14/1990", user.getString(NPAuthPlugin.KEY_BIRTHDAY));
        assertTrue(user.getString(NPAuthPlugin.KEY_PICTURE_URL).endsWith("/1000000000000001/picture"));
        // The bundle's token must equal the SDK's current AccessToken, so the plugin reports the
        // token the SDK holds.
        assertEquals(AccessToken.getCurrentAccessToken().getToken(), user.getString(NPAuthPlugin.KEY_ACCESSTOKEN));
    }

    @Test
    public void aFacebookTokenTheGraphRefusesEndsTheSession() {
        NPFacebook facebook = facebookSignedIn();
        // Keeps the same user id and permission and changes only the token string, which the
        // server refuses.
        AccessToken.setCurrentAccessToken(new AccessToken("revoked", "1000000000000001", Collections.singleton("public_profile")));
        Answer info = new Answer();
        facebook.getUserInfo(activity, info);

        assertEquals(NXToyErrorCode.FACEBOOK_GRAPHAPI_FAIL.getCode(), info.code());
        // The refusal both fails the call and disconnects the plugin.
        assertFalse(facebook.isConnected());
    }

    @Test
    public void facebookFriendsComePageByPageAndStartOverAfterTheLast() {
        NPFacebook facebook = facebookSignedIn();
        Friends first = new Friends();
        // With 30 friends on the server, the pages are 25, then 5, then the first 25 again.
        facebook.getFriends(activity, false, first);
        assertEquals(25, first.users().size());
        assertTrue(first.hasNext());
        assertNotNull(first.users().get(0).pictureURL);

        Friends second = new Friends();
        facebook.getFriends(activity, false, second);
        assertEquals(5, second.users().size());
        assertFalse(second.hasNext());
        // The second page starts at a different friend than the first.
        assertNotEquals(first.users().get(0).memID, second.users().get(0).memID);

        Friends again = new Friends();
        facebook.getFriends(activity, false, again);
        // After a page with hasNext false, the next call starts over at the first page.
        assertEquals(first.users().get(0).memID, again.users().get(0).memID);
    }

    @Test
    public void facebookFriendsWithTheirDetailsOnceThePermissionIsGranted() {
        NPFacebook facebook = facebookSignedIn();
        Friends friends = new Friends();
        // getMyFriends answers with all 30 at once, with name, gender and age range filled in.
        facebook.getMyFriends(activity, friends);

        assertEquals(30, friends.users().size());
        assertFalse(friends.hasNext());
        NPAuthUser friend = friends.users().get(0);
        assertEquals("Friend1", friend.lastName);
        assertEquals(NPAuthPlugin.GENDER_FEMALE, friend.gender);
        assertEquals(21, friend.agerangeMin);
    }

    /**
     * The caller passes the Answer so it can also read the login's own result.
     */
    private NPTwitter twitterSignedIn(Answer login) throws Exception {
        NPTwitter twitter = new NPTwitter(activity);
        twitter.login(activity, login);
        // The auth dialog, its Dialog and a loaded URL in its web view all appear asynchronously.
        // All three must exist before the page can be browsed.
        waitFor("the authorization page", () -> NPTwitter.getAuthDialog(twitter) != null && NPTwitter.getAuthDialog(twitter).getDialog() != null
                && shadowOf(NPTwitterAuthDialog.getWebView(NPTwitter.getAuthDialog(twitter))).getLastLoadedUrl() != null);
        // The test requires Browser.browse to return true before the login's answer is read.
        assertTrue(Browser.browse());
        login.bundle();
        return twitter;
    }

    @Test
    public void closingTheTwitterPageIsAUserCancel() {
        NPTwitter twitter = new NPTwitter(activity);
        Answer login = new Answer();
        twitter.login(activity, login);
        waitFor("the authorization page", () -> NPTwitter.getAuthDialog(twitter).getDialog() != null);
        // Back on the authorization dialog is reported as the user's cancel.
        NPTwitter.getAuthDialog(twitter).onBackPressed();

        assertEquals(NXToyErrorCode.TWITTER_LOGIN_USER_CANCELED.getCode(), login.code());
        assertFalse(twitter.isConnected());
    }

    @Test
    public void twitterUserInfoComesFromTheServiceForTheKeptLogin() throws Exception {
        // Signs in with one NPTwitter and reads user info through a new one, so the login must be
        // kept beyond the instance that made it.
        twitterSignedIn(new Answer());
        Answer info = new Answer();
        new NPTwitter(activity).getUserInfo(activity, info);

        Bundle user = info.bundle();
        assertEquals("2000000001", user.getString(NPAuthPlugin.KEY_ID));
        assertEquals("robin_standin", user.getString(NPAuthPlugin.KEY_NAME));
        // The service gives no gender, so the plugin reports GENDER_NONE.
        assertEquals(NPAuthPlugin.GENDER_NONE, user.getInt(NPAuthPlugin.KEY_GENDER));
    }

    @Test
    public void aTwitterTokenTheServiceRefusesEndsTheSession() {
        NPTwitter twitter = new NPTwitter(activity);
        // The credentials are set directly, with no login. initInstance comes after all three
        // setters, so it sees them.
        twitter.setID("2000000001");
        twitter.setAccessToken("2000000001-revoked");
        twitter.setSecretToken("secret");
        twitter.initInstance();
        Answer info = new Answer();
        twitter.getUserInfo(activity, info);

        // The service refuses the token, and the plugin answers TWITTER_INVALID_TOKEN and
        // disconnects.
        assertEquals(NXToyErrorCode.TWITTER_INVALID_TOKEN.getCode(), info.code());
        assertFalse(twitter.isConnected());
    }

    @Test
    public void twitterFriendsComePageByPageAndStartOverAfterTheLast() throws Exception {
        NPTwitter twitter = twitterSignedIn(new Answer());
        Friends first = new Friends();
        // With 150 friends on the server, the pages are 100, then 50, then the first page again.
        twitter.getFriends(activity, false, first);
        assertEquals(100, first.users().size());
        assertTrue(first.hasNext());
        assertEquals("friend1", first.users().get(0).accountName);

        Friends second = new Friends();
        twitter.getFriends(activity, false, second);
        assertEquals(50, second.users().size());
        assertFalse(second.hasNext());

        Friends again = new Friends();
        twitter.getFriends(activity, false, again);
        assertEquals("friend1", again.users().get(0).accountName);
    }
}
