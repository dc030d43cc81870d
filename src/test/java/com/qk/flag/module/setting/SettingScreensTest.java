/*
 * Drives the settings screens under Robolectric against the HttpStandIn server held by
 * StandInRule, and checks both what each screen shows and what it changes in the server's user
 * records. Every test starts from login(), which adds one user, logs that phone in by code and
 * keeps the uid in me, so checks read and edit server.users.get(me). Server replies arrive
 * asynchronously, so effects are asserted through waitFor polling instead of direct checks. A
 * screen that opens another is followed by building the next activity from the intent
 * StandInRule.nextStarted returns, so it gets the extras the first screen set.
 */
package com.qk.flag.module.setting;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.qk.flag.R;
import com.qk.flag.StandInRule;
import com.qk.flag.bean.UnregisterResultBean;
import com.qk.flag.main.account.MyInfo;
import com.qk.flag.module.login.LoginActivity;
import com.qk.flag.module.unregister.UnregisterResultActivity;
import com.qk.flag.module.unregister.VerifyIdentidyActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.HttpStandIn;
import unnamed.PushSettings;
import unnamed.ServerReporter;

import static com.qk.flag.StandInRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Settings (F2–F8) against the stand-in, logged in by phone code.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingScreensTest {
    /**
     * The login phone; cancellationEndsInTheResultScreen types it again into the identity check,
     * so it must match the user added in login().
     */
    static final String PHONE = "13800000031";

    /**
     * JUnit makes a new rule instance for every test method; it provides the server, the user and
     * login helpers and waitFor.
     */
    @Rule
    public StandInRule standIn = new StandInRule();
    HttpStandIn server;
    /**
     * Uid read from MyInfo after the login, used as the key into server.users in every check.
     */
    long me;

    @Before
    public void login() {
        server = standIn.server;
        // Registers the account on the server before logging in, so the phone-code login finds an
        // existing user.
        HttpStandIn.User user = standIn.addUser(36001, PHONE, "测试用户");
        standIn.login(PHONE);
        me = MyInfo.getUid();
    }

    /**
     * Confirms the most recently shown dialog through its v_ok button; callers must have just
     * opened a confirmation dialog, or an older dialog is pressed instead.
     */
    static void clickOk() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.v_ok).performClick();
    }

    @Test
    public void newPasswordWithoutTheCodeCheckIsRefused() {
        // A known old password lets the end of the test prove the refused submit left it
        // unchanged.
        server.users.get(me).pwd = "old12345";
        SettingNewPwdActivity activity = Robolectric.buildActivity(SettingNewPwdActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SettingNewPwdActivity.class).putExtra("type", 1)).setup().get();
        // digits only: the rule label shows and submit stays off
        activity.binding.etPwd.setText("12345678");
        assertEquals(View.VISIBLE, activity.binding.tvPwdError.getVisibility());
        activity.binding.etPwd.setText("abc12345");
        activity.binding.etRepeatPwd.setText("abc12345");
        assertTrue(activity.binding.btnSubmit.isEnabled());
        // no scene-14 code check came before: the server refuses
        activity.onClickSubmit(null);
        // The submit goes to the server asynchronously, so the test polls until the refusal toast
        // has been posted.
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("old12345", server.users.get(me).pwd);
        // A refused change keeps the screen open rather than finishing it.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void blacklistIsListedByPagesAndRemoved() {
        // Twelve blocked users, uids 32001 to 32012, are more than the first page of ten rows, so
        // a second page is needed.
        for (int i = 0; i < 12; i++) {
            server.users.get(me).blacks.add(standIn.addUser(32001 + i, null, "黑名单用户" + i).uid);
        }

        SettingBlackActivity activity = Robolectric.buildActivity(SettingBlackActivity.class).setup().get();
        // The list lives in the activity's first and only fragment, not in the activity layout.
        SettingBlackFragment fragment = (SettingBlackFragment) activity.getSupportFragmentManager().getFragments().get(0);
        android.widget.ListView list = fragment.rootView.findViewById(R.id.list_view);
        // XListView adds a header and a footer around the rows
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 10 + 2);
        // the next page starts after the last row: the two left
        ((com.qk.lib.common.view.xlv.XListView) list).listener.onLoadMore();
        waitFor(() -> list.getAdapter().getCount() == 12 + 2);
        // Position 1 is the first data row after the header, the first blocked user, uid 32001.
        View row = list.getAdapter().getView(1, null, list);
        row.findViewById(R.id.tv_state).performClick();
        clickOk();
        waitFor(() -> "已解除拉黑".equals(ShadowToast.getTextOfLatestToast()));
        // Twelve rows minus the removed one, plus the header and footer, gives 13.
        assertEquals(11 + 2, list.getAdapter().getCount());
        assertTrue(server.users.get(me).blacks.size() == 11 && !server.users.get(me).blacks.contains(32001L));
    }

    @Test
    public void pushSettingsSurviveAndArePerUser() {
        // Reading the current ring flag first lets the test hold whichever value was stored
        // before.
        boolean ring = PushSettings.isRingEnabled();
        SettingMsgPushSetActivity activity = Robolectric.buildActivity(SettingMsgPushSetActivity.class).setup().get();
        // onClickRing flips the stored flag, and the new value is read back through PushSettings.
        activity.onClickRing(activity.findViewById(R.id.iv_ring_toggle));
        assertEquals(!ring, PushSettings.isRingEnabled());
        // a new screen shows the kept value
        SettingMsgPushSetActivity again = Robolectric.buildActivity(SettingMsgPushSetActivity.class).setup().get();
        assertEquals(!ring, PushSettings.isRingEnabled());
        // another account keeps its own value
        MyInfo.saveUid(me + 1);
        assertEquals(ring, PushSettings.isRingEnabled());
        // Restores the logged-in uid so the quiet-hours part writes to this account.
        MyInfo.saveUid(me);

        // quiet hours are saved when leaving
        ActivityController<SettingMsgPushActivity> push = Robolectric.buildActivity(SettingMsgPushActivity.class).setup();
        ((android.widget.SeekBar) push.get().findViewById(R.id.sb_start)).setProgress(22);
        ((android.widget.SeekBar) push.get().findViewById(R.id.sb_duration)).setProgress(9);
        // Leaving through onClickBack(false) is what stores the start hour 22 and the duration 9
        // read back next.
        push.get().onClickBack(false);
        assertEquals(22, PushSettings.getPushStartTime());
        assertEquals(9, PushSettings.getNoPushDuration());
    }

    @Test
    public void bindMobileThenBackStaysLoggedIn() {
        SettingBindMobileActivity activity = Robolectric.buildActivity(SettingBindMobileActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SettingBindMobileActivity.class).putExtra("type", 1)).setup().get();
        // Leaving the bind screen opened with type 1 must not send the user to LoginActivity; next
        // is null when nothing was started at all.
        activity.onClickBack(false);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertTrue(next == null || !LoginActivity.class.getName().equals(next.getComponent().getClassName()));

        String newPhone = "13800000032";
        // Asks the server to send a code to the new phone, so codeOf has a code for it before the
        // code screen opens.
        ServerReporter.getInstance().sendSimpleRequest(newPhone, 4, true, "86");
        SettingVerifyPhoneCodeActivity code = Robolectric.buildActivity(SettingVerifyPhoneCodeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SettingVerifyPhoneCodeActivity.class)
                        .putExtra("type", 1).putExtra("phone", newPhone).putExtra("area", "86")).setup().get();
        // Setting the full code in the code view is enough to submit it; no button is pressed, and
        // the test waits until the server holds the new phone.
        code.binding.codeView.editText.setText(server.codeOf(newPhone));
        waitFor(() -> newPhone.equals(server.users.get(me).phone));
        // the screen closes once bound (and with it the screens of the bind flow), within this test
        waitFor(code::isFinishing);
    }

    @Test
    public void mailboxIsBoundWithTheMailedCode() {
        SettingBindMailBoxActivity activity = Robolectric.buildActivity(SettingBindMailBoxActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_email)).setText("me@example.com");
        // Submitting the address sends the code and starts the code screen, whose intent carries
        // the address on to the next activity.
        activity.onClickSubmit(null);
        Intent next = StandInRule.nextStarted(activity);
        SettingVerifyMailBoxCodeActivity code = Robolectric.buildActivity(SettingVerifyMailBoxCodeActivity.class, next).setup().get();
        // Typing the code the server mailed completes the binding, seen as the server-side email
        // changing.
        code.binding.codeView.editText.setText(server.codeOf("me@example.com"));
        waitFor(() -> "me@example.com".equals(server.users.get(me).email));
    }

    @Test
    public void cancellationEndsInTheResultScreen() {
        VerifyIdentidyActivity activity = Robolectric.buildActivity(VerifyIdentidyActivity.class).setup().get();
        activity.binding.etPhone.setText(PHONE);
        activity.binding.tvGetCode.performClick();
        // The login in login() already made one send_code call, so the count must reach two before
        // codeOf returns the code sent by this click.
        waitFor(() -> server.codeOf(PHONE) != null && server.count("login/send_code") >= 2);
        activity.binding.etCode.setText(server.codeOf(PHONE));
        // Next submits phone and code; the started intent must go to the result screen.
        activity.binding.tvNext.performClick();
        Intent next = StandInRule.nextStarted(activity);
        assertEquals(UnregisterResultActivity.class.getName(), next.getComponent().getClassName());
        // The result bean travels under the extra "unregister", and the server marks the user
        // banned.
        UnregisterResultBean result = (UnregisterResultBean) next.getSerializableExtra("unregister");
        assertTrue(result.is_unregister);
        assertTrue(server.users.get(me).banned);
    }

    @Test
    public void settingsHomeLeadsToTheBoundPhone() {
        SettingActivity home = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Each nextStarted call takes the next started intent, so the two checks read the account
        // screen and then the about screen in order.
        home.binding.accountText.performClick();
        assertEquals(SettingAccountAndSecurityActivity.class.getName(), StandInRule.nextStarted(home).getComponent().getClassName());
        home.onClickAbout(null);
        assertEquals(SettingAboutActivity.class.getName(), StandInRule.nextStarted(home).getComponent().getClassName());

        SettingAccountAndSecurityActivity security = Robolectric.buildActivity(SettingAccountAndSecurityActivity.class).setup().get();
        security.onClickAccountBind(null);
        // Building from the intent the security screen started passes on whatever extras it set.
        SettingAccountBindActivity bind = Robolectric.buildActivity(SettingAccountBindActivity.class,
                StandInRule.nextStarted(security)).setup().get();
        android.widget.TextView phone = bind.findViewById(R.id.tv_phone);
        // The bound phone is shown masked, keeping its first three digits; it is polled because it
        // comes from the server.
        waitFor(() -> phone.getText().toString().startsWith("138****"));
    }
}
