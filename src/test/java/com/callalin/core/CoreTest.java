package com.callalin.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.callalin.core.locale.NXLocale;
import com.callalin.core.preference.NXToyCommonPreferenceController;
import com.callalin.core.requestpostman.NXToyRequestPostman;
import com.callalin.core.requestpostman.constants.NXToyCryptoType;
import com.callalin.core.requestpostman.constants.NXToyErrorCode;
import com.callalin.core.requestpostman.constants.NXToyRequestMethod;
import com.callalin.core.requestpostman.request.NXToyBoltRequest;
import com.callalin.core.requestpostman.result.NXToyCreateTokenResult;
import com.callalin.core.requestpostman.result.NXToyResult;
import com.callalin.core.session.NXToySessionManager;
import com.callalin.core.util.NXNetworkUtil;

import java.util.concurrent.atomic.AtomicReference;

import kr.co.callalin.npaccount.auth.request.NXToyGetUserInfoRequest;
import kr.co.callalin.npaccount.auth.result.NXToyUserInfoResult;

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

    private static NXToyResult post(NXToyBoltRequest request) throws InterruptedException {
        AtomicReference<NXToyResult> result = new AtomicReference<>();
        NXToyRequestPostman.getInstance().postRequest(request, result::set);
        return await(result);
    }

    private static <T> T await(AtomicReference<T> ref) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (ref.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertNotNull("no result", ref.get());
        return ref.get();
    }

    private static void signedInAs(long npsn, String token) {
        NXToySessionManager.getInstance().getSession().setNpsn(npsn);
        NXToySessionManager.getInstance().getSession().setNPToken(token);
        NXToySessionManager.getInstance().save();
    }

    @Test
    public void aRequestReachesTheServerAndItsAnswerComesBackAsTheResultClass() throws Exception {
        signedInAs(1234L, "any");

        NXToyResult result = post(createTokenRequest());

        assertEquals(0, result.errorCode);
        assertEquals(server.tokenOf(1234L), ((NXToyCreateTokenResult) result).result.npToken);
    }

    @Test
    public void anExpiredTokenIsRefreshedAndTheRequestRetried() throws Exception {
        signedInAs(777L, "stale");

        NXToyResult result = post(new NXToyGetUserInfoRequest(null, null));

        assertEquals(0, result.errorCode);
        assertEquals(777L, ((NXToyUserInfoResult) result).result.npsn);
        String token = NXToySessionManager.getInstance().getSession().getNptoken();
        assertNotEquals("stale", token);
        assertEquals(server.tokenOf(777L), token);
    }

    @Test
    public void theSyncPathAlsoRefreshesAnExpiredToken() throws Exception {
        signedInAs(778L, "stale");
        AtomicReference<NXToyResult> result = new AtomicReference<>();
        new Thread(() -> result.set(NXToyRequestPostman.getInstance().postSyncRequest(new NXToyGetUserInfoRequest(null, null)))).start();

        assertEquals(0, await(result).errorCode);
        assertEquals(server.tokenOf(778L), NXToySessionManager.getInstance().getSession().getNptoken());
    }

    @Test
    public void anErrorCodeFromTheServerReachesTheListener() throws Exception {
        signedInAs(0L, null);

        NXToyResult result = post(createTokenRequest());

        assertEquals(NXToyErrorCode.TOYSERVER_AUTH_NOT_VALID.getCode(), result.errorCode);
    }

    @Test
    public void aServerThatCannotBeReachedGivesANetworkError() throws Exception {
        signedInAs(1234L, "any");
        server.stop();

        NXToyResult result = post(createTokenRequest());

        assertEquals(NXToyErrorCode.NETWORK_CONNECTION_LOST.getCode(), result.errorCode);
    }

    @Test
    public void sessionAndPreferencesOutliveNewInstances() {
        signedInAs(4321L, "kept");
        NXToyCommonPreferenceController.getInstance().setCountry("KR");

        NXToySessionManager sessions = new NXToySessionManager();
        sessions.initialize(context);
        NXToyCommonPreferenceController preferences = new NXToyCommonPreferenceController();
        preferences.initialize(context, null);

        assertEquals(4321L, sessions.getSession().getNpsn());
        assertEquals("kept", sessions.getSession().getNptoken());
        assertEquals("KR", preferences.getCountry());
    }

    @Test
    public void localesAndCountriesSurviveARoundTripThroughTheirCodes() {
        for (NXLocale.LOCALE locale : NXLocale.LOCALE.values()) {
            if (locale != NXLocale.LOCALE.ETC) {
                assertEquals(locale, NXLocale.getLocaleFromCodeNumber(locale.getLocaleCodeNumber()));
                assertEquals(locale, NXLocale.getLocaleCode(locale.getLocaleCode()));
            }
        }
        for (NXLocale.COUNTRY country : NXLocale.COUNTRY.values()) {
            if (country != NXLocale.COUNTRY.ETC) {
                assertEquals(country, NXLocale.getCountryFromCodeNumber(country.getCountryCodeNumber()));
                assertEquals(country, NXLocale.getCountryCode(country.getCountryCode()));
            }
        }
        assertEquals(NXLocale.LOCALE.ETC, NXLocale.getLocaleFromCodeNumber(NXLocale.LOCALE.ETC.getLocaleCodeNumber()));
    }

    @Test
    public void aResultThatHoldsItsResultSetConvertsToJson() {
        NXToyResult result = NXNetworkUtil.makeErrorResult(5001, "text", "detail", NXToyUserInfoResult.class);

        assertTrue(result.toString(), result.toString().startsWith("{\"result\":{\"pushAgree\":0,\"npsn\":0,"));
    }
}
