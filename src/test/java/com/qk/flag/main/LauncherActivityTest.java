/*
 * Robolectric tests of LauncherActivity's start paths, with phone-state, storage and location
 * permissions granted up front by grantStartPermissions. A logged-out first run shows the
 * permission dialog, then the privacy dialog, records both in AppConfig and starts login. A
 * logged-in run with both guides already marked starts home, syncs the config and stores the
 * splash ad. The push intent built by DemoGetGetuiActionActivity then starts the launcher again,
 * which shows that ad and hands home its scheme extra.
 */
package com.qk.flag.main;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.qk.flag.R;
import com.qk.flag.StandInRule;
import com.qk.flag.demo.DemoGetGetuiActionActivity;
import com.qk.flag.module.login.LoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AppConfig;
import unnamed.ServerReporter;

import static com.qk.flag.StandInRule.nextStarted;
import static com.qk.flag.StandInRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job A1 (first-run dialogs, then login, or home after the splash ad the config sync brought) and A7 (the generated push intent reaches home with
 * its scheme).
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    static void grantStartPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @Test
    public void firstRunAsksPermissionThenPrivacyThenLoginWhenLoggedOut() {
        grantStartPermissions();
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        Dialog permission = ShadowDialog.getLatestDialog();
        permission.findViewById(R.id.v_ok).performClick();
        Dialog privacy = ShadowDialog.getLatestDialog();
        // OK on the permission dialog brings up a second, distinct dialog, the privacy one.
        assertNotSame(permission, privacy);
        privacy.findViewById(R.id.v_ok).performClick();
        // Both guide flags are stored once both dialogs are accepted.
        assertTrue(AppConfig.isGuidePermission() && AppConfig.isGuidePrivacyPolicy());
        assertEquals(LoginActivity.class.getName(), nextStarted(launcher).getComponent().getClassName());
    }

    @Test
    public void loggedInGoesHomeAndGeneratedSchemeIsForwarded() {
        grantStartPermissions();
        // Marking both guides beforehand skips the first-run dialogs, so the launcher goes
        // straight on.
        AppConfig.markGuidePermission();
        AppConfig.markGuidePrivacyPolicy();
        standIn.login("13800000001");
        // the config sync runs at most every five minutes; this start syncs
        ServerReporter.getInstance().lastConfigSyncTime = 0;
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), nextStarted(launcher).getComponent().getClassName());
        // the synced config carries the splash ad for the next start
        waitFor(() -> !AppConfig.getLauncherInfo().isEmpty());

        // A7: the debug generator's intent, with the app running, goes on to home with its query
        DemoGetGetuiActionActivity demo = Robolectric.buildActivity(DemoGetGetuiActionActivity.class).setup().get();
        // Type 5 makes the generator build an intent whose query, type=5, the home screen later
        // receives as its scheme extra.
        demo.setSelectedType(5);
        demo.onClick(demo.findViewById(R.id.tv_create));
        Intent push;
        try {
            // The generated text is an intent URI; parseUri turns it back into the Intent a push
            // would deliver, and a malformed URI fails the test as an AssertionError.
            push = Intent.parseUri(demo.binding.editText6.getText().toString(), Intent.URI_INTENT_SCHEME);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        LauncherActivity again = Robolectric.buildActivity(LauncherActivity.class, push).setup().get();
        // The splash ad stored by the earlier sync shows before home starts.
        waitFor(() -> again.binding.adLayout.getVisibility() == View.VISIBLE);
        Intent home = nextStarted(again);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("type=5", home.getStringExtra("scheme"));
    }
}
