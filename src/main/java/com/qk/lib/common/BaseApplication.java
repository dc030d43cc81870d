/*
 * Keeps the application object in static fields assigned in onCreate, so the static getters work
 * from anywhere once the application has been created.
 */
package com.qk.lib.common;

import android.app.Application;
import android.content.Context;

import unnamed.DebugConfig;

/**
 * 公共库的 Application：保存应用上下文。context、appContext、b 与 instance 是同一个应用对象
 */
public class BaseApplication extends Application {
    public static BaseApplication instance;
    public static Context context;
    public static Context appContext;
    public static Context b;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = this;
        appContext = this;
        b = this;
    }

    public static boolean isDebug() {
        return DebugConfig.debug;
    }

    /**
     * 自动化测试包：主界面启动后自动运行 QKTestEnter.autoTest；正式包不开启
     */
    public static boolean isAutoTest() {
        return false;
    }

    public static String getAppPackageName() {
        // Relies on onCreate having set context; before that the field is null.
        return context.getPackageName();
    }
}
