/*
 * Robolectric tests of the debug-only entries. DebugConfig.debug is set before each test, and
 * every static the tests touch (debug flag, isTestEnv, dev host, logcat unlock, the log reader and
 * the log list) is put back after it, so later tests run as a release build. One test taps
 * MainActivity's test entry and expects SearchActivity. One starts a second HttpStandIn, types its
 * host into LoginActivity's panel and checks the test-account login reaches only that server. One
 * walks the logcat switch and the log list adapter.
 */
package com.qk.flag.main;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.qk.flag.R;
import com.qk.flag.StandInRule;
import com.qk.flag.module.login.LoginActivity;
import com.qk.flag.module.login.LoginPwdActivity;
import com.qk.flag.module.search.SearchActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.HttpStandIn;
import unnamed.DebugConfig;
import unnamed.HttpManager;
import unnamed.LogListAdapter;
import unnamed.LogManager;
import unnamed.Logger2;
import unnamed.ResponseParser;

import static com.qk.flag.StandInRule.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Job A7 in a debug build (DebugConfig.debug on): the test entry of MainActivity, which reaches
 * QKTestEnter by reflection and opens search, and the debug panel of LoginActivity: the offline
 * host typed in by hand, which the next requests go to, and the logcat switch with its list.
 */
@RunWith(RobolectricTestRunner.class)
public class DebugEntriesTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    /**
     * The dev host as it was before the test, kept so releaseBuild can restore it after the test
     * has pointed it elsewhere.
     */
    String devHost;

    @Before
    public void debugBuild() {
        DebugConfig.debug = true;
        devHost = HttpManager.devHost;
    }

    @After
    public void releaseBuild() {
        DebugConfig.debug = false;
        ResponseParser.isTestEnv = false;
        HttpManager.devHost = devHost;
        Logger2.logcatUnlocked = false;
        // Stops any reader thread the logcat test left running and clears the shared log list,
        // whose lines would otherwise show in the next test's adapter.
        LogManager.stopLogcat();
        LogManager.getInstance().getLogs().clear();
    }

    @Test
    public void testEntryOpensSearch() {
        standIn.login("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View testEnter = main.findViewById(R.id.test_enter);
        // The entry is visible here because the Before step turned debug on.
        assertEquals(View.VISIBLE, testEnter.getVisibility());
        testEnter.performClick();
        assertEquals(SearchActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void offlineHostTypedInTakesTheNextLogin() throws Exception {
        // A second server started with HttpManager's key and iv, the same ones the app's requests
        // use; finally stops it even when an assertion fails.
        HttpStandIn typedIn = HttpStandIn.start(HttpManager.getKey(), HttpManager.getIv());
        try {
            // an offline build, its default offline host being the stand-in
            ResponseParser.isTestEnv = true;
            HttpManager.devHost = standIn.server.getBaseUrl();
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            // With isTestEnv set, the password login entry shows.
            assertEquals(View.VISIBLE, login.findViewById(R.id.pwd_login).getVisibility());

            login.findViewById(R.id.demo_setting_item_api_test_env).performClick();
            Dialog ask = ShadowDialog.getLatestDialog();
            // The confirm dialog names the current host, here the main server's base URL.
            assertTrue(((TextView) ask.findViewById(R.id.tv_content)).getText().toString().contains(standIn.server.getBaseUrl()));
            ask.findViewById(R.id.v_ok).performClick();
            // After OK a host list opens; its item 0 leads to the dialog for typing a host by
            // hand.
            ListView hosts = ShadowDialog.getLatestDialog().findViewById(R.id.lv_content);
            hosts.performItemClick(null, 0, 0);
            Dialog input = ShadowDialog.getLatestDialog();
            // typed without scheme and closing slash, which the panel adds
            ((EditText) input.findViewById(R.id.et_content)).setText(typedIn.getBaseUrl().replace("http://", "").replaceAll("/$", ""));
            input.findViewById(R.id.v_ok).performClick();
            assertEquals(typedIn.getBaseUrl(), HttpManager.getBaseUrl());

            // the debug test-account login goes to the host typed in
            login.binding.testLoginButton.performClick();
            Intent toPwd = nextStarted(login);
            // The test-account button opens the password screen with is_test_mode true, and that
            // same intent builds the next screen.
            assertTrue(toPwd.getBooleanExtra("is_test_mode", false));
            LoginPwdActivity pwd = Robolectric.buildActivity(LoginPwdActivity.class, toPwd).setup().get();
            pwd.binding.etPhone.setText("13800000001");
            pwd.binding.etPwd.setText("abc123");
            pwd.onClickLogin(null);
            assertEquals(MainActivity.class.getName(), nextStarted(pwd).getComponent().getClassName());
            // The counts prove the login went only to the typed host: one call there, none on the
            // rule's server.
            assertEquals(1, typedIn.count("login/login"));
            assertEquals(0, standIn.server.count("login/login"));
        } finally {
            typedIn.stop();
        }
    }

    @Test
    public void logcatSwitchAsksOnceAndListsLines() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        CheckBox logcat = login.findViewById(R.id.demo_setting_item_logcat);
        logcat.performClick();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) prompt.findViewById(R.id.tv_content)).getText().toString().contains("Logcat"));
        // Before a choice is made in the prompt, no logcat reader thread runs.
        assertNull(LogManager.readThread);
        // "本次解禁"
        prompt.findViewById(R.id.v_cancel).performClick();
        // After the unlock the switch text turns opaque red and a reader thread starts.
        assertEquals(0xFFFF0000, logcat.getCurrentTextColor());
        assertNotNull(LogManager.readThread);

        // unlocked for this run: no second prompt
        logcat.performClick();
        // The latest dialog is still the first prompt, so the second click asked nothing; it
        // turned logcat off, with white text and no reader.
        assertEquals(prompt, ShadowDialog.getLatestDialog());
        assertEquals(0xFFFFFFFF, logcat.getCurrentTextColor());
        assertNull(LogManager.readThread);

        // lines as the reader takes them from "logcat -v time"; errors show red, a filter narrows
        LogManager.getInstance().addLine("06-01 10:00:00.000 I/HttpManager( 123): updateHost");
        LogManager.getInstance().addLine("06-01 10:00:01.000 E/LoginManager( 123): 登录失败");
        LogListAdapter list = new LogListAdapter(login);
        // Lines go straight into LogManager's singleton list, which the adapter reads, so both
        // lines are counted.
        assertEquals(2, list.getCount());
        TextView error = list.getView(1, null, null).findViewById(R.id.tv_log);
        assertEquals("06-01 10:00:01.000 E/LoginManager( 123): 登录失败", error.getText().toString());
        // The error line shows in 0x88FF0000, red at partial alpha.
        assertEquals(0x88FF0000, error.getCurrentTextColor());
        list.setFilter("httpmanager");
        // The filter is lower case while the line says HttpManager, so matching ignores case; it
        // keeps the first line and drops the error line.
        assertEquals(1, list.getCount());
    }
}
