/*
 * Checks WebActivity under Robolectric: open() sets BaseApplication.context and starts the
 * activity with a url and a title extra. Each test then inspects the inner WebView through its
 * shadow, or calls WebJsInterface methods directly the way page script would. Bridge toasts are
 * posted to the main looper, so tests idle it before reading the latest toast.
 */
package com.qk.flag.module.web;

import android.content.Intent;

import com.qk.lib.common.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import unnamed.WebJsInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * C10: the page loads its url in the WebView, and the qk bridge opens the app page a module code
 * names, or says the code is unsupported.
 */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    WebActivity open(String url) {
        // The activity code reads this static context, so it is set before the activity is built.
        BaseApplication.context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).putExtra("url", url).putExtra("title", "活动");
        return Robolectric.buildActivity(WebActivity.class, intent).setup().get();
    }

    @Test
    public void loadsItsUrl() {
        WebActivity activity = open("http://127.0.0.1:1/flagapp/active/index.html");
        // webView wraps a platform WebView; the shadow of that inner view records the last url
        // handed to it.
        android.webkit.WebView inner = (android.webkit.WebView) activity.webView.getView();
        assertEquals("http://127.0.0.1:1/flagapp/active/index.html", Shadows.shadowOf(inner).getLastLoadedUrl());
    }

    @Test
    public void bridgeOpensTheNamedPageAndRefusesUnknownCodes() {
        WebActivity activity = open("http://127.0.0.1:1/flagapp/active/index.html");
        // A bridge built on the activity, used as page script would use it, with the module code
        // given as JSON.
        WebJsInterface bridge = new WebJsInterface(activity);
        // Type 20 opens another WebActivity whose url ends in the level page path.
        bridge.jumpToAppModule("{\"type\":20}");
        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getStringExtra("url").endsWith("flagapp/level/my_level.html"));

        // An unknown type starts nothing and posts the unsupported-version toast once the looper
        // runs.
        bridge.jumpToAppModule("{\"type\":999}");
        ShadowLooper.idleMainLooper();
        assertEquals("当前版本不支持", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aScreenshotCropBeyondThePageSaysItFailed() {
        WebActivity activity = open("http://127.0.0.1:1/flagapp/active/index.html");
        // Storage permission is granted so the save gets as far as cropping, and the failure comes
        // from the rectangle, not from a missing permission.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // the page asks for a certificate ten times as tall as it is wide, longer than the page
        new WebJsInterface(activity).screenshotSaveImage("{\"rect\":{\"left_top_x\":0,\"left_top_y\":0,\"width\":300,\"height\":3000}}");
        ShadowLooper.idleMainLooper();
        assertEquals("保存图片失败", ShadowToast.getTextOfLatestToast());
    }
}
