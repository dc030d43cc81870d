/*
 * Sets up process-wide services when the app process starts and keeps two flags in step as the app
 * moves in and out of view. Work that needs the user's consent is deferred to init, which also
 * marks the app ready. The other static methods expose the debug switch and let a debug menu swap
 * between the test and live server environments.
 */
package com.qk.flag;

import android.content.Context;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.qk.flag.gson.PhoneTypeListBean;
import com.qk.lib.common.BaseApplication;

import unnamed.ActivityStack;
import unnamed.AppHooks;
import unnamed.RouteNavigator;
import unnamed.ChatNavigator;
import unnamed.CrashHandler;
import unnamed.DebugConfig;
import unnamed.DeviceInfo;
import unnamed.ForegroundWatcher;
import unnamed.ResponseParser;
import unnamed.ServerReporter;

/**
 * 应用入口：安装公共库的回调、图片库、前后台监听；同意隐私协议后由启动页调用 init
 */
public class MyApplication extends BaseApplication {
    /**
     * 手机区号列表，由 LoginManager.getPhoneTypes 更新
     */
    public static PhoneTypeListBean phoneTypeList;

    /**
     * Set only by init, so it stays false until the consent step has run.
     */
    private static boolean appReady;

    public final ForegroundWatcher foregroundWatcher = new ForegroundWatcher();

    @Override
    public void onCreate() {
        super.onCreate();
        AppHooks.registerAll();
        RouteNavigator.init(this);
        DeviceInfo.initSystemInfo(this);
        Fresco.initialize(this);
        // Each transition writes both flags, always as opposites: foreground true goes with
        // background false, and the reverse.
        foregroundWatcher.register(this, new ForegroundWatcher.ForegroundListener() {
            @Override
            public void onForeground() {
                ActivityStack.foreground = true;
                ServerReporter.getInstance().setBackground(false);
            }

            @Override
            public void onBackground() {
                ActivityStack.foreground = false;
                ServerReporter.getInstance().setBackground(true);
            }
        });
    }

    /**
     * 同意隐私协议后的初始化（启动页调用一次）
     */
    public static void init(Context context) {
        // Passes the application context rather than the caller's, so handing in an activity does
        // not keep that activity in the crash handler.
        CrashHandler.getInstance().init(context.getApplicationContext());
        appReady = true;
    }

    public static boolean isAppReady() {
        return appReady;
    }

    /**
     * isDebug and isDebuggable read the same DebugConfig.debug flag, so they always agree.
     */
    public static boolean isDebug() {
        return DebugConfig.debug;
    }

    public static boolean isDebuggable() {
        return DebugConfig.debug;
    }

    /**
     * 调试菜单切换线下（testEnv）与线上环境：换环境后需要重新登录
     */
    public static void switchEnvironment(boolean testEnv) {
        // The flag is set before the forced logout, so anything the logout runs already sees the
        // new environment.
        ResponseParser.isTestEnv = testEnv;
        ChatNavigator.forceLogout(0, testEnv ? "已切换为线下环境，请重新登录" : "已切换为线上环境，请重新登录");
    }
}
