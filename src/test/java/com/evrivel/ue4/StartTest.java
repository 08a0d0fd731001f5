package com.evrivel.ue4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.callalin.core.locale.NXLocale;

import kr.co.callalin.npaccount.NPAForUnreal;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.Engine;
import standin.ToyServer;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
    }

    private ToyServer server;

    private GameActivity start() {
        return Robolectric.buildActivity(GameActivity.class).setup().get();
    }

    @Test
    public void theGameStartsTheSdk() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof GlobalApplication);
        GameActivity activity = start();

        assertSame(activity, NPAForUnreal.getActivity());
        assertNotNull(activity.npAccount);
        assertSame(activity.npAccount, NPAForUnreal.npaInstance());
    }

    @Test
    public void aLocaleAndACountrySetThroughTheBridgeComeBack() {
        start();

        NPAForUnreal.setLocale(NXLocale.LOCALE.JA_JP.getLocaleCodeNumber());
        NPAForUnreal.setCountry(410);

        assertEquals(8, NPAForUnreal.getLocale());
        assertEquals(410, NPAForUnreal.getCountry());
    }

    @Test
    public void aLocaleNumberThatIsNotKnownComesBackAsEtc() {
        start();

        NPAForUnreal.setLocale(999);

        assertEquals(NXLocale.LOCALE.ETC.getLocaleCodeNumber(), NPAForUnreal.getLocale());
    }

    @Test
    public void aMessageReachesTheEngine() {
        start();
        int before = Engine.lines().size();

        NPAForUnreal.sendMessageToUnreal("hello");
        shadowOf(Looper.getMainLooper()).idle();

        String line = Engine.lines().get(before);
        assertTrue(line, line.startsWith("onResult tag=0 code=0 json="));
        assertTrue(line, line.contains("\"errorText\":\"hello\""));
    }

    private static String nextResult(int before) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (Engine.lines().size() == before && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        return Engine.lines().get(before);
    }

    @Test
    public void theCountryComesFromTheServerOrIsTheSdksOwnWhenTheServerFails() throws Exception {
        server = ToyServer.start();
        start();
        NPAForUnreal.setCountry(392);

        int before = Engine.lines().size();
        NPAForUnreal.getCountryFromServer();
        assertTrue(nextResult(before), nextResult(before).contains("\"country\":\"JP\",\"countryCode\":392"));

        server.stop();
        NPAForUnreal.setCountry(410);
        before = Engine.lines().size();
        NPAForUnreal.getCountryFromServer();
        String line = nextResult(before);
        assertTrue(line, line.startsWith("onResult tag=32 code=10010"));
        assertTrue(line, line.contains("\"country\":\"KR\",\"countryCode\":410"));
    }
}
