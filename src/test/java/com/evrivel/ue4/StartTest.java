/*
 * Checks NPAForUnreal's static entry points once a GameActivity is up: an unknown locale number, a
 * message sent to the engine, and the country lookup with the ToyServer answering and after it
 * stops. Each call's answer is taken as the line the result helper captures. Only the country test
 * starts a server, which tearDown stops.
 */
package com.evrivel.ue4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static standin.Helpers.assertResult;
import static standin.Helpers.result;

import com.callalin.core.locale.NXLocale;

import kr.co.callalin.npaccount.NPAForUnreal;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
    public void aLocaleNumberThatIsNotKnownComesBackAsEtc() {
        start();

        // 999 is not a known locale number, so reading the locale back gives ETC's code.
        NPAForUnreal.setLocale(999);

        assertEquals(NXLocale.LOCALE.ETC.getLocaleCodeNumber(), NPAForUnreal.getLocale());
    }

    @Test
    public void aMessageReachesTheEngine() throws Exception {
        start();

        String line = result(() -> NPAForUnreal.sendMessageToUnreal("hello"));

        assertEquals("hello", assertResult(line, 0, 0).getString("errorText"));
    }

    @Test
    public void theCountryComesFromTheServerOrIsTheSdksOwnWhenTheServerFails() throws Exception {
        server = ToyServer.start();
        start();
        // The country set beforehand differs between the two lookups, 392 and then 410, and each
        // answer reports that code with JP or KR.
        NPAForUnreal.setCountry(392);

        String line = result(NPAForUnreal::getCountryFromServer);
        assertTrue(line, line.contains("\"country\":\"JP\",\"countryCode\":392"));

        server.stop();
        NPAForUnreal.setCountry(410);
        line = result(NPAForUnreal::getCountryFromServer);
        // With the server gone, the lookup's result carries 32 and 10010 and still names the SDK's
        // own country.
        assertResult(line, 32, 10010);
        assertTrue(line, line.contains("\"country\":\"KR\",\"countryCode\":410"));
    }
}
