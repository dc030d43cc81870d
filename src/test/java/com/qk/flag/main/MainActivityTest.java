package com.qk.flag.main;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.qk.flag.R;
import com.qk.flag.StandInRule;
import com.qk.flag.module.login.NewUserGiftInfo;
import com.qk.flag.module.setting.SettingActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppConfig;
import unnamed.ConfigHelper;

import static com.qk.flag.StandInRule.nextStarted;
import static com.qk.flag.StandInRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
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
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    @Test
    public void schemeOpensMessagesAndTabsSwitch() {
        MainActivity main = start(new Intent().putExtra("scheme", "type=5"));
        assertEquals(2, main.tabHost.getCurrentTab());
        main.selectTab(1);
        assertEquals(1, main.tabHost.getCurrentTab());
        // the tab host commits the fragment change asynchronously
        waitFor(() -> main.tabHost.fragmentManager.findFragmentByTag(MainActivity.tabTitles[1]) != null);
    }

    @Test
    public void dialogChainShowsYoungPromptThenNewUserGift() {
        MainActivity.newUserGift = new NewUserGiftInfo();
        MainActivity.newUserGift.uid = 20001;
        MainActivity main = start(null);
        waitFor(() -> main.dialogStep == 3);
        Dialog young = ShadowDialog.getLatestDialog();
        young.findViewById(R.id.v_cancel).performClick();
        waitFor(() -> main.dialogStep == 6);
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.pop_normal_image));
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
        assertEquals("输入密码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(ConfigHelper.isYoungMode());
        password.setText("1234");
        confirm.performClick();
        assertFalse(ConfigHelper.isYoungMode());
        assertFalse(main.passwordDialog.isShowing());
    }

    @Test
    public void bubbleShowsAndCloses() {
        MainActivity main = start(null);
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
        waitFor(() -> main.tabHost.fragmentManager.findFragmentByTag(MainActivity.tabTitles[3]).getView() != null);
        View more = main.tabHost.fragmentManager.findFragmentByTag(MainActivity.tabTitles[3]).getView().findViewById(R.id.v_me_more);
        waitFor(() -> more.getHeight() > 0);
        more.performClick();
        waitFor(() -> main.sideBinding.sideSlipLiveView.isOpened() && main.meMoreAdapter.getItemCount() == 2);
        View setting = main.sideBinding.recyclerView.findViewHolderForAdapterPosition(main.meMoreAdapter.headerViews.size() + 1).itemView;
        setting.findViewById(R.id.layout_all).performClick();
        assertEquals(SettingActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }
}
