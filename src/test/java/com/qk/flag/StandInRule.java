package com.qk.flag;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.qk.flag.main.account.MyInfo;
import com.qk.flag.tcp.TcpService;
import com.qk.lib.common.BaseApplication;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import java.util.function.BooleanSupplier;

import server.HttpStandIn;
import unnamed.ActivityStack;
import unnamed.BaseManager;
import unnamed.CommonDbHelper;
import unnamed.ConnectionManager;
import unnamed.HttpManager;
import unnamed.LoginManager;
import unnamed.ServerReporter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The backend stand-in for a screen test, with nobody logged in, no screen open, a new database
 * and the managers cleared as on logout (the app's statics outlive a test); its users, the
 * login by phone code and the long connection; and the waits for the work done off the main thread.
 */
public class StandInRule extends ExternalResource {
    public HttpStandIn server;

    @Override
    protected void before() throws Exception {
        BaseApplication.context = RuntimeEnvironment.getApplication();
        CommonDbHelper.instance = null;
        BaseManager.clean();
        server = HttpStandIn.start(HttpManager.getKey(), HttpManager.getIv());
        HttpManager.setAppHost(server.getBaseUrl());
        HttpManager.setSessionId("");
        MyInfo.saveUid(0);
        ActivityStack.activities.clear();
    }

    @Override
    protected void after() {
        ConnectionManager.disconnect();
        try {
            server.stop();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Puts a user into the stand-in's state, as its seed does; null for a user with no phone. */
    public HttpStandIn.User addUser(long uid, String phone, String name) {
        HttpStandIn.User user = new HttpStandIn.User();
        user.uid = uid;
        if (phone != null) {
            user.phone = phone;
        }
        user.name = name;
        server.users.put(uid, user);
        return user;
    }

    /** Logs in with the phone's SMS code as LoginCodeActivity does; returns the uid given. */
    public long login(String phone) {
        ServerReporter.getInstance().sendSimpleRequest(phone, 1, false, "86");
        assertEquals(1, LoginManager.getInstance().loginWithExtra(7, phone, server.codeOf(phone), null, "86").getRC());
        return MyInfo.getUid();
    }

    /** Starts the long connection to the stand-in as the app does after login, and waits for it. */
    public void connect() {
        ConnectionManager.reconnectDelay = 200;
        Robolectric.buildService(TcpService.class).create().startCommand(0, 1);
        waitFor(ConnectionManager::isConnected);
    }

    /**
     * Runs the main looper, its clock moving 10 ms a turn as the wall clock does, until done. Data
     * comes in stages (a loader sets one field, the main thread the next): a condition that meets
     * a null on the way is not done yet.
     */
    public static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 500 && !holds(done); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(done.getAsBoolean());
    }

    static boolean holds(BooleanSupplier done) {
        try {
            return done.getAsBoolean();
        } catch (NullPointerException e) {
            return false;
        }
    }

    /** The next screen that activity starts, waiting for it. */
    public static Intent nextStarted(Activity activity) {
        Intent[] next = new Intent[1];
        waitFor(() -> next[0] != null || (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertNotNull(next[0].getComponent());
        return next[0];
    }
}
