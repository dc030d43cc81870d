package com.qk.flag;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.qk.flag.main.account.MyInfo;

import org.junit.rules.ExternalResource;

import java.util.function.BooleanSupplier;

import server.HttpStandIn;
import unnamed.ActivityStack;
import unnamed.HttpManager;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The backend stand-in for a screen test, with nobody logged in and no screen open; and the waits
 * for the work that BaseLoader does off the main thread.
 */
public class StandInRule extends ExternalResource {
    public HttpStandIn server;

    @Override
    protected void before() throws Exception {
        server = HttpStandIn.start(HttpManager.getKey(), HttpManager.getIv());
        HttpManager.setAppHost(server.getBaseUrl());
        HttpManager.setSessionId("");
        MyInfo.saveUid(0);
        ActivityStack.activities.clear();
    }

    @Override
    protected void after() {
        try {
            server.stop();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    public static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(done.getAsBoolean());
    }

    /** The next screen that activity starts, waiting for it. */
    public static Intent nextStarted(Activity activity) {
        Intent[] next = new Intent[1];
        waitFor(() -> next[0] != null || (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertNotNull(next[0].getComponent());
        return next[0];
    }
}
