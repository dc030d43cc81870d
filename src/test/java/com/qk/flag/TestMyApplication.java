package com.qk.flag;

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
        super.onCreate();
    }
}
