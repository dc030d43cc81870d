/*
 * Robolectric tests of MainActivity, each logged in through StandInRule before it runs. start
 * builds the activity with an optional intent. shownBy keeps only the dialogs whose context wraps
 * a given MainActivity, and dialogAt waits until the activity's dialogStep reaches a step while
 * one of those dialogs shows a given view. The tests cover scheme routing and tabs, the ordered
 * startup dialogs across resumes, the young-mode password, the mini live view and the side
 * drawer's settings row.
 */
package com.qk.flag.main;

import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.qk.flag.R;
import com.qk.flag.StandInRule;
import com.qk.flag.module.setting.SettingActivity;
import com.qk.flag.main.account.MyInfo;
import com.qk.flag.module.login.LoginActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import server.HttpStandIn;
import unnamed.AdHelper;
import unnamed.AppConfig;
import unnamed.ConfigHelper;
import unnamed.LoginManager;
import unnamed.ServerReporter;

import static com.qk.flag.StandInRule.nextStarted;
import static com.qk.flag.StandInRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Jobs A2–A6 on the main shell, logged in against the backend stand-in: tabs and scheme routing,
 * the startup dialog chain, the young-mode password, the mini live bubble and the side drawer.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    @Before
    public void login() {
        standIn.login("13800000001");
    }

    MainActivity start(Intent intent) {
        // start(null) is used for a plain launch; setup runs the activity through create, start
        // and resume.
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    @Test
    public void schemeOpensMessagesAndTabsSwitch() {
        MainActivity main = start(new Intent().putExtra("scheme", "type=5"));
        // The scheme type=5 selects tab index 2 at start.
        assertEquals(2, main.tabHost.getCurrentTab());
        main.selectTab(1);
        assertEquals(1, main.tabHost.getCurrentTab());
        // the tab host commits the fragment change asynchronously
        waitFor(() -> main.tabHost.fragmentManager.findFragmentByTag(MainActivity.tabTitles[1]) != null);
    }

    /** The dialogs main has shown (a screen of an earlier test may still show its own). */
    static List<Dialog> shownBy(MainActivity main) {
        List<Dialog> shown = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // A dialog holds a wrapped context, so its base context is compared by identity with
            // main.
            if (((ContextWrapper) dialog.getContext()).getBaseContext() == main) {
                shown.add(dialog);
            }
        }
        return shown;
    }

    /** The startup dialog main now shows, once the chain has reached step. */
    static Dialog dialogAt(MainActivity main, int step, int viewId) {
        // A one-element array, because the lambda cannot assign a local; the last matching dialog
        // that is showing wins.
        Dialog[] showing = new Dialog[1];
        waitFor(() -> {
            for (Dialog dialog : shownBy(main)) {
                if (dialog.isShowing() && dialog.findViewById(viewId) != null) {
                    showing[0] = dialog;
                }
            }
            // Both conditions must hold together, since the step can be reached before its dialog
            // is showing.
            return main.dialogStep == step && showing[0] != null;
        });
        return showing[0];
    }

    @Test
    public void startupDialogsComeInOrderEachOnce() {
        HttpStandIn server = standIn.server;
        // the login screen fetched the ad queue; a new user registers and is offered the gift
        Robolectric.buildActivity(LoginActivity.class).setup();
        // The login screen fills AdHelper.queue asynchronously, so the test waits until it is
        // non-empty before main starts.
        waitFor(() -> !AdHelper.queue.isEmpty());
        String phone = "13900000021";
        // A code is requested for a new number, read back from the server and used to register;
        // the result must report isOK.
        ServerReporter.getInstance().sendSimpleRequest(phone, 1, false, "86");
        String code = server.codeOf(phone);
        assertTrue(LoginManager.getInstance().registerWithToken(7, phone, code, null, null, "", null, null, null, null, 0, code, "86").isOK());
        // the agreement was updated since
        server.users.get(MyInfo.getUid()).agreement = 1;
        // Zero clears the check time, so the update check runs on this start.
        MainActivity.lastUpdateCheckTime = 0;

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // Step 1 is the update dialog, found by its title view, carrying the version the server
        // offers.
        Dialog update = dialogAt(main, 1, R.id.tv_title);
        assertEquals("发现新版本1.1.0", ((TextView) update.findViewById(R.id.tv_title)).getText().toString());
        update.findViewById(R.id.v_cancel).performClick();
        dialogAt(main, 2, R.id.update_agreement_content).findViewById(R.id.v_ok).performClick();
        dialogAt(main, 3, R.id.v_cancel).findViewById(R.id.v_cancel).performClick();
        assertEquals(2, server.users.get(MyInfo.getUid()).agreement);
        // an ad ends this round
        dialogAt(main, 4, R.id.active_h5_imageview).findViewById(R.id.v_close).performClick();
        // Closing the step-4 ad ends this pass: checkingDialogs is false and the chain waits for
        // the next resume.
        assertFalse(main.checkingDialogs);

        // the next return goes on: the activity popup, then the gift, which opens its room
        controller.pause().resume();
        dialogAt(main, 5, R.id.active_h5_imageview).findViewById(R.id.v_close).performClick();
        dialogAt(main, 6, R.id.pop_normal_image).findViewById(R.id.pop_normal_image).performClick();
        int shown = shownBy(main).size();

        // each was shown once: another return, a minute later, fetches again and shows none
        main.lastActiveTime = 0;
        controller.pause().resume();
        // At step 8 or beyond the chain has run out; the number of main's dialogs must not have
        // grown.
        waitFor(() -> main.dialogStep >= 8);
        assertEquals(shown, shownBy(main).size());
    }

    @Test
    public void youngModeClosesOnlyWithItsPassword() {
        AppConfig.setYoungModePwd("1234");
        MainActivity main = start(null);
        main.onDarkModeChanged(true);
        EditText password = main.passwordDialog.findViewById(R.id.password_edittext);
        View confirm = main.passwordDialog.findViewById(R.id.v_ok);
        password.setText("4321");
        confirm.performClick();
        // A wrong password only shows a toast; young mode stays on and the dialog stays for
        // another try.
        assertEquals("输入密码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(ConfigHelper.isYoungMode());
        password.setText("1234");
        confirm.performClick();
        // The password stored by setYoungModePwd turns young mode off and closes the dialog.
        assertFalse(ConfigHelper.isYoungMode());
        assertFalse(main.passwordDialog.isShowing());
    }

    @Test
    public void bubbleShowsAndCloses() {
        MainActivity main = start(null);
        // Showing the mini live view for a room hides the recommend view; updateMiniState(0) swaps
        // them back.
        main.showMiniLive(20001, null);
        assertEquals(View.VISIBLE, main.miniView.getVisibility());
        assertEquals(View.GONE, main.recommendView.getVisibility());
        main.updateMiniState(0);
        assertEquals(View.GONE, main.miniView.getVisibility());
        assertEquals(View.VISIBLE, main.recommendView.getVisibility());
    }

    @Test
    public void meTabMoreIconOpensTheDrawerAndItsSettingsRow() {
        MainActivity main = start(null);
        main.selectTab(3);
        // The fragment's view exists only after the asynchronous commit, and the icon is clicked
        // only once it has been laid out with a height above zero.
        waitFor(() -> main.tabHost.fragmentManager.findFragmentByTag(MainActivity.tabTitles[3]).getView() != null);
        View more = main.tabHost.fragmentManager.findFragmentByTag(MainActivity.tabTitles[3]).getView().findViewById(R.id.v_me_more);
        waitFor(() -> more.getHeight() > 0);
        more.performClick();
        // The drawer must be open and its adapter must hold its two items before any row is looked
        // up.
        waitFor(() -> main.sideBinding.sideSlipLiveView.isOpened() && main.meMoreAdapter.getItemCount() == 2);
        // Adapter positions count the header views first, so the second item sits at
        // headerViews.size() + 1; with one header that is position 2.
        View setting = main.sideBinding.recyclerView.findViewHolderForAdapterPosition(main.meMoreAdapter.headerViews.size() + 1).itemView;
        setting.findViewById(R.id.layout_all).performClick();
        assertEquals(SettingActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }
}
