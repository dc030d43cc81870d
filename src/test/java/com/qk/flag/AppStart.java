package com.qk.flag;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import com.qk.flag.main.LauncherActivity;

import server.HttpStandIn;
import unnamed.HttpManager;

/**
 * The start command (README): starts the backend stand-in, launches LauncherActivity under
 * Robolectric, lets the main looper settle, follows the screens it starts, prints the resumed
 * activity with its visible texts and writes target/start.png.
 * Run with: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    /**
     * Runs the whole launch flow; a failing step throws and fails the test.
     */
    @Test
    public void start() throws Exception {
        // The backend stand-in answers for the app's hosts; the start permissions are granted.
        HttpStandIn server = HttpStandIn.start(HttpManager.getKey(), HttpManager.getIv());
        HttpManager.setAppHost(server.getBaseUrl());
        // These permissions are granted up front so the launcher does not wait on a system
        // permission request.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
        Activity top = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        settle();
        // First run: accept the permission and privacy prompts, as a user would.
        for (Dialog dialog; (dialog = ShadowDialog.getLatestDialog()) != null && dialog.isShowing(); settle()) {
            dialog.findViewById(R.id.v_ok).performClick();
        }
        // Follow the screens the app starts, as the system would, until none is started.
        Intent next;
        // Screens started through the application are taken first, then those started by the
        // current top activity. Each intent is built into a new activity that becomes top, until
        // neither queue holds an intent.
        while ((next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                || (next = Shadows.shadowOf(top).getNextStartedActivity()) != null) {
            // The class is read from the intent's component, so only explicit intents can be
            // followed.
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            top = Robolectric.buildActivity(cls, next).setup().get();
            settle();
        }
        System.out.println("Resumed activity: " + (top == null ? "none" : top.getClass().getName()));
        if (top == null) {
            return;
        }
        View root = top.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        System.out.println("Visible texts:" + texts);
        // Measuring with an exact 1080x1920 gives a picture of that size whatever the Robolectric
        // display is configured as.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        // At 4 bytes per pixel, this bitmap takes 1080 x 1920 x 4 = 8,294,400 bytes.
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        File out = new File("target/start.png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Screen: " + out.getAbsolutePath());
        server.stop();
    }

    /**
     * Each of the 20 rounds runs the main looper's due tasks and then all UI tasks, including
     * delayed ones. Work posted by other work is therefore reached up to 20 levels deep.
     */
    private static void settle() {
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
        }
    }

    private static void collectTexts(View view, StringBuilder out) {
        // An invisible or gone view skips its whole subtree, since the children of a hidden parent
        // are not shown.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                // Each text goes on its own indented line of the printed list.
                out.append("\n  ").append(text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), out);
            }
        }
    }
}
