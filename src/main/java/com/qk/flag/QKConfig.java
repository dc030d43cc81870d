/*
 * Copies compile-time switches into static fields of the network, parsing, launcher,
 * version-compatibility and log-reporting classes, then logs the network values when the
 * application reports debug mode. The debug logging reads the values back from the target fields
 * after every assignment, so it shows what was actually stored.
 */
package com.qk.flag;

import android.util.Log;

import com.qk.flag.main.LauncherActivity;

import unnamed.HighVersionCompat;
import unnamed.HttpManager;
import unnamed.LogReporter;
import unnamed.LowVersionCompat;
import unnamed.ResponseParser;

public class QKConfig {

    // 是否Debug模式
    private static final boolean IS_DEBUG_LOGCAT = false;
    private static final boolean IS_LOG_JSON = true;
    private static final boolean IS_LOG_STATS_EVENT = false;
    private static final boolean IS_LOG_STATS_USER_ACTION = false;
    private static final boolean IS_FIRST = false;

    // 是否Mock
    public static boolean IS_MOCK = false;
    // 是否默认数据
    public static boolean IS_PRE_DEFAULT = false;

    private static final boolean IS_XX = true;
    private static final String XX_URL = "http://192.168.20.141/doc161/";

    private static final void setConfig() {
        // 网络操作相关
        ResponseParser.isTestEnv = IS_XX;
        // The development and test hosts are both set to the same URL.
        HttpManager.devHost = XX_URL;
        HttpManager.testHost = XX_URL;
        // IS_MOCK and IS_PRE_DEFAULT are public and not final, so this copies whatever they hold
        // when the method runs, and later changes to them are not passed on.
        HttpManager.httpsMockEnabled = IS_MOCK;
        HttpManager.secureMode = IS_PRE_DEFAULT;
        LauncherActivity.IS_CLOSE_AUTO_LOGIN = false;
        HighVersionCompat.IS_CLOSE = false;
        LowVersionCompat.IS_CLOSE = false;
        LogReporter.IS_LOG_JSON = IS_LOG_JSON;
        LogReporter.IS_FIRST = IS_FIRST;

        if (MyApplication.isDebug()) {
            Log.i("QKConfig", "CommonHttpManager.IS_XX = " + ResponseParser.isTestEnv);
            Log.i("QKConfig", "HttpManager.XX_URL = " + HttpManager.devHost);
            Log.i("QKConfig", "HttpManager.IS_MOCK = " + HttpManager.httpsMockEnabled);
            Log.i("QKConfig", "HttpManager.IS_PRE_DEFAULT = " + HttpManager.secureMode);
        }
    }
}
