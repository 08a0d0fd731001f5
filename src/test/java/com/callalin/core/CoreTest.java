/*
 * Robolectric tests of the request postman against a local server. Each test sets a session with
 * signedInAs, posts a request and checks the NXToyResult that comes back, including its errorCode.
 * setUp starts the server, then initializes preferences, session and postman on the application
 * context. post turns the postman's listener callback into a return value by awaiting an
 * AtomicReference.
 */
package com.callalin.core;

import static org.junit.Assert.assertEquals;
import static standin.Helpers.await;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.callalin.core.preference.NXToyCommonPreferenceController;
import com.callalin.core.requestpostman.NXToyRequestPostman;
import com.callalin.core.requestpostman.constants.NXToyCryptoType;
import com.callalin.core.requestpostman.constants.NXToyErrorCode;
import com.callalin.core.requestpostman.constants.NXToyRequestMethod;
import com.callalin.core.requestpostman.request.NXToyBoltRequest;
import com.callalin.core.requestpostman.result.NXToyCreateTokenResult;
import com.callalin.core.requestpostman.result.NXToyResult;
import com.callalin.core.session.NXToySessionManager;

import java.util.concurrent.atomic.AtomicReference;

import kr.co.callalin.npaccount.auth.request.NXToyGetUserInfoRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.ToyServer;

@RunWith(RobolectricTestRunner.class)
public class CoreTest {

    private ToyServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        server = ToyServer.start();
        context = RuntimeEnvironment.getApplication();
        NXToyCommonPreferenceController.getInstance().initialize(context, null);
        NXToySessionManager.getInstance().initialize(context);
        NXToyRequestPostman.getInstance().initialize(context);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Builds a POST to /sdk/createNPToken.nx, encrypted and decrypted with the NPSN crypto type,
     * whose answer is parsed into NXToyCreateTokenResult.
     */
    private static NXToyBoltRequest createTokenRequest() {
        NXToyBoltRequest request = new NXToyBoltRequest();
        request.setMethod(NXToyRequestMethod.POST);
        request.addPathToURI("/sdk/createNPToken.nx");
        request.setEncryptType(NXToyCryptoType.NPSN);
        request.setDecryptType(NXToyCryptoType.NPSN);
        request.setRequestHeader();
        request.setResultClass(NXToyCreateTokenResult.class);
        return request;
    }

    private static NXToyResult post(NXToyBoltRequest request) {
        AtomicReference<NXToyResult> result = new AtomicReference<>();
        // The listener stores the result, and await waits until it is non-null, so a request that
        // never answers makes the test fail in await.
        NXToyRequestPostman.getInstance().postRequest(request, result::set);
        return await("the request's result", result::get);
    }

    private static void signedInAs(long npsn, String token) {
        // Saved after setting, so the postman reading the session sees this npsn and token.
        NXToySessionManager.getInstance().getSession().setNpsn(npsn);
        NXToySessionManager.getInstance().getSession().setNPToken(token);
        NXToySessionManager.getInstance().save();
    }

    @Test
    public void aRequestReachesTheServerAndItsAnswerComesBackAsTheResultClass() throws Exception {
        signedInAs(1234L, "any");

        NXToyResult result = post(createTokenRequest());

        assertEquals(0, result.errorCode);
        // server.tokenOf gives the token the server issues for that npsn.
        assertEquals(server.tokenOf(1234L), ((NXToyCreateTokenResult) result).result.npToken);
    }

    @Test
    public void theSyncPathAlsoRefreshesAnExpiredToken() throws Exception {
        // The "stale" token must be refreshed before the user info request succeeds.
        signedInAs(778L, "stale");
        AtomicReference<NXToyResult> result = new AtomicReference<>();
        // postSyncRequest returns the result directly, so it runs on its own thread while the test
        // thread awaits it.
        new Thread(() -> result.set(NXToyRequestPostman.getInstance().postSyncRequest(new NXToyGetUserInfoRequest(null, null)))).start();

        assertEquals(0, await("the request's result", result::get).errorCode);
        // After the sync call the session holds the server's token for npsn 778.
        assertEquals(server.tokenOf(778L), NXToySessionManager.getInstance().getSession().getNptoken());
    }

    @Test
    public void anErrorCodeFromTheServerReachesTheListener() throws Exception {
        // npsn 0 with no token makes the server answer TOYSERVER_AUTH_NOT_VALID, which arrives as
        // an ordinary result.
        signedInAs(0L, null);

        NXToyResult result = post(createTokenRequest());

        assertEquals(NXToyErrorCode.TOYSERVER_AUTH_NOT_VALID.getCode(), result.errorCode);
    }

    @Test
    public void aServerThatCannotBeReachedGivesANetworkError() throws Exception {
        signedInAs(1234L, "any");
        // Stopped before the post so the connection fails and the postman reports
        // NETWORK_CONNECTION_LOST; tearDown stops it a second time.
        server.stop();

        NXToyResult result = post(createTokenRequest());

        assertEquals(NXToyErrorCode.NETWORK_CONNECTION_LOST.getCode(), result.errorCode);
    }
}
