/*
 * Checks how the launch screen chooses the next screen: online, it posts the package name to a
 * local ad server, stores the returned ad ids and opens home. If the request fails it opens
 * nothing, and offline it opens home after a delay. The system property "adserver.url" points the
 * splash at the test server and is cleared after each test.
 */
package zaldezo.makeupcamera.selfiecamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import adserver.AdServer;
import zaldezo.makeupcamera.selfiecamera.activity.MainActivity;
import zaldezo.makeupcamera.selfiecamera.activity.SplashActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The app's start, from the launcher activity. Also the README's start command. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * Port 0 lets the system pick a free port, and url() reads back the port it actually got.
     */
    private final AdServer server = new AdServer(0);

    public SplashActivityTest() throws Exception {
    }

    @After
    public void tearDown() {
        server.stop();
        // Without this, the next test's splash would still use this test's address.
        System.clearProperty("adserver.url");
    }

    /** Runs the main looper until the splash starts the next screen, or 10 s have passed. */
    private static Intent nextScreen(SplashActivity splash) throws InterruptedException {
        // The ad request travels over real HTTP off the main thread. The loop therefore sleeps,
        // then runs the main looper so the posted callbacks fire. It gives up after 10 s and
        // returns null.
        long deadline = System.currentTimeMillis() + 10_000;
        Intent next = null;
        while (next == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(splash).getNextStartedActivity();
        }
        return next;
    }

    @Test
    public void onlineAsksTheAdServerThenOpensHome() throws Exception {
        System.setProperty("adserver.url", server.url());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = nextScreen(splash);
        System.out.println("SplashActivity -> " + next.getComponent().getShortClassName() + ", ad server saw "
                + server.lastPackage + ", banner id " + AdManager.bannerId);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("zaldezo.makeupcamera.selfiecamera", server.lastPackage);
        // adId depends only on the package and the format, so the expected ids are computed here
        // without a request.
        assertEquals(AdServer.adId(server.lastPackage, "banner"), AdManager.bannerId);
        assertEquals(AdServer.adId(server.lastPackage, "interstitial"), AdManager.interstitialId);
    }

    @Test
    public void failedRequestOpensNothing() throws Exception {
        // The path then ends in "/missing.php". The server answers 400, and the splash is expected
        // to start nothing, so this test waits the full 10 s.
        System.setProperty("adserver.url", server.url().replace("getAds", "missing"));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNull(nextScreen(splash));
    }

    @Test
    public void offlineOpensHomeAfterTwoSeconds() {
        Context context = RuntimeEnvironment.getApplication();
        // With no active network, the splash takes its offline path and makes no request.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // idle() runs only tasks due now, so the delayed start has not fired yet. idleFor moves
        // the clock on 2 s to run it.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
