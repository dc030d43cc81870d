/*
 * Drives a real page through pause and resume and checks whether the launcher is started. It also
 * clears CommonConfig's listener to see the readiness check that AppHooks.registerAll installs.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.qk.flag.MyApplication;
import com.qk.flag.demo.DemoStylesActivity;
import com.qk.flag.main.LauncherActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The hooks that MyApplication installs: a page shown after more than the refresh interval of
 * inactivity (the last page pause) reopens the launcher; CommonConfig asks the app whether it is
 * ready.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHooksTest {

    @After
    public void tearDown() {
        // Both values are static and survive a test, so a leftover time or handled flag would skew
        // the next test.
        ActiveTimeTracker.lastActiveTime = 0;
        LauncherActivity.intentHandled = false;
    }

    @Test
    public void pageShownAfterIdleReopensLauncher() {
        ActivityController<DemoStylesActivity> page = Robolectric.buildActivity(DemoStylesActivity.class).setup();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        page.pause();
        // The pause is what records the activity time.
        assertTrue(ActiveTimeTracker.lastActiveTime > 0);
        page.resume();
        // An immediate resume is well inside the interval, so nothing is started.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        page.pause();
        // Moves the recorded time back by the interval plus one second instead of waiting, so the
        // next resume sees the idle period exceeded.
        ActiveTimeTracker.lastActiveTime -= LauncherActivity.refreshIntervalMillis + 1000;
        page.resume();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LauncherActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(LauncherActivity.intentHandled);
    }

    @Test
    public void commonConfigAsksTheAppOnceInstalled() {
        // Clearing the listener first shows that readiness comes from what registerAll installs.
        // The result is compared with isAppReady rather than with a fixed value.
        CommonConfig.setCommonListener(null);
        assertFalse(CommonConfig.isCommonListenerReady());
        AppHooks.registerAll();
        assertEquals(MyApplication.isAppReady(), CommonConfig.isCommonListenerReady());
    }
}
