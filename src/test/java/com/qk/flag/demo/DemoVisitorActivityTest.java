/*
 * Checks BaseActivity's bookkeeping on DemoVisitorActivity under the plain BaseApplication: after
 * setup the activity is resumed, on top of ActivityStack, named as StatsConfig's current page and
 * registered on the default EventBus. After pause, stop and destroy it must be gone from both the
 * bus and the stack.
 */
package com.qk.flag.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.qk.lib.common.BaseApplication;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import unnamed.ActivityStack;
import unnamed.StatsConfig;

/**
 * An app screen built on BaseActivity starts, joins the page stack and the event bus, and leaves
 * both when it is destroyed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class DemoVisitorActivityTest {

    @Test
    public void startsAndLeavesStackAndBusOnDestroy() {
        ActivityController<DemoVisitorActivity> controller = Robolectric.buildActivity(DemoVisitorActivity.class).setup();
        DemoVisitorActivity activity = controller.get();

        assertTrue(activity.resumed);
        assertSame(activity, ActivityStack.getTopActivity());
        // The page name recorded is the activity's simple class name.
        assertEquals("DemoVisitorActivity", StatsConfig.currentPage);
        assertTrue(EventBus.getDefault().isRegistered(activity));

        // Pause and stop are driven before destroy so the activity goes through the full shutdown
        // order.
        controller.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(activity));
        assertFalse(ActivityStack.activities.contains(activity));
    }
}
