/*
 * Checks that AdManager.loadAdIds gets four ad ids while a local HTTP server runs on port 8089,
 * keeps them in the AdPrefs preferences, and fetches only when one is missing. Each test starts
 * the server and stops it afterwards, so the port is free for the next one.
 */
package app.ads;

import static nordemex.Book.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        server = LocalServer.start(8089, Files.createTempFile("feedback", ".txt"));
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private void runFor(long millis) throws InterruptedException {
        // Idles the main looper every 10 ms for the whole period, giving a background fetch time
        // to post its result. Unlike waitUntil, it never stops early.
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private void loadUntilStored(String adType, String value) throws InterruptedException {
        AdManager.loadAdIds(context);
        // Fails after about 5 seconds, the 500 ten-millisecond rounds of waitUntil, if the value
        // never arrives.
        waitUntil(() -> value.equals(AdManager.getStoredAdId(context, adType)));
    }

    @Test
    public void adIdsAreFetchedFromTheServerAndStored() throws Exception {
        // Only the open id is waited on; the other three are expected to be stored by the time it
        // appears.
        loadUntilStored("open", "stub-app-open");
        assertEquals("stub-banner", AdManager.getStoredAdId(context, "banner"));
        assertEquals("stub-interstitial", AdManager.getStoredAdId(context, "interstitial"));
        assertEquals("stub-native", AdManager.getStoredAdId(context, "native"));
        assertEquals("stub-app-open", AdManager.getStoredAdId(context, "open"));
    }

    @Test
    public void fetchIsSkippedOnlyWhenAllFourIdsAreStored() throws Exception {
        SharedPreferences prefs = context.getSharedPreferences("AdPrefs", Context.MODE_PRIVATE);
        prefs.edit().putString("banner", "b").putString("interstitial", "i").putString("native", "n").putString("open", "o").commit();
        AdManager.loadAdIds(context);
        // With all four ids present, half a second passes and the banner id must still be the one
        // written here, showing that no fetch replaced it.
        runFor(500);
        assertEquals("b", AdManager.getStoredAdId(context, "banner"));

        // Removing one id is enough to make the next load fetch, and that fetch overwrites the
        // banner id as well.
        prefs.edit().remove("open").commit();
        loadUntilStored("open", "stub-app-open");
        assertEquals("stub-banner", AdManager.getStoredAdId(context, "banner"));
        assertTrue(prefs.contains("native"));
    }
}
