package unnamed;

import android.os.Looper;

import com.qk.lib.common.BaseApplication;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import server.HttpStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * For the services tests: the backend stand-in with a user logged in by phone code, and a wait that
 * lets background loaders finish and their results run on the main looper.
 */
public class ServicesStandIn {
    public static final String PHONE = "13800000001";
    public static final long UID = 20001;

    public static HttpStandIn startAndLogin() throws Exception {
        if (BaseApplication.context == null) {
            BaseApplication.context = RuntimeEnvironment.getApplication();
        }
        HttpStandIn server = HttpStandIn.start(HttpManager.getKey(), HttpManager.getIv());
        HttpManager.setAppHost(server.getBaseUrl());
        HttpManager.setSessionId("");
        assertTrue(ServerReporter.getInstance().sendSimpleRequest(PHONE, 1, false, "86").isOK());
        assertEquals(1, LoginManager.getInstance().loginWithExtra(7, PHONE, server.codeOf(PHONE), null, "86").getRC());
        return server;
    }

    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 8000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }
}
