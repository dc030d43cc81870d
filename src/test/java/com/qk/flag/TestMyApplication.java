/*
 * Test application for Robolectric: before MyApplication's own start it puts SoLoader in test mode
 * and clears ARouter's start flags, so each test's new application starts both again.
 */
package com.qk.flag;

import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.soloader.SoLoader;

/**
 * Robolectric starts this in place of MyApplication (the "Test" prefix in the same package). The
 * JVM has no native library folder, so SoLoader is put in test mode before Fresco starts;
 * everything else is MyApplication's own start.
 */
public class TestMyApplication extends MyApplication {

    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        // Runs before super.onCreate so the router start made there counts for this application
        // rather than being skipped as already done.
        routerFresh();
        super.onCreate();
    }

    /**
     * ARouter starts once per process and keeps that application in its statics; every test has
     * a new application, so its start flags are cleared and RouteNavigator.init starts it again.
     */
    static void routerFresh() {
        try {
            // The public launcher and the internal _ARouter class each keep their own static
            // hasInit, so both are reset.
            for (Class<?> c : new Class<?>[]{ARouter.class, Class.forName("com.alibaba.android.arouter.launcher._ARouter")}) {
                java.lang.reflect.Field hasInit = c.getDeclaredField("hasInit");
                hasInit.setAccessible(true);
                // The target is null because the field is static.
                hasInit.setBoolean(null, false);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
