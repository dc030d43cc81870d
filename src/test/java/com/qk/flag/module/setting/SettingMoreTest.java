/*
 * Drives the account settings screens through the phone change, the password reset by code, and
 * the two-field password change. The HTTP server holds the issued codes and the stored passwords.
 * Each screen is built from the intent the previous one started, read with nextStarted, so the
 * steps must run in order. Codes are read back with server.codeOf, and new requests are told apart
 * by comparing server.count before and after. Passwords are checked at the end by real logins: the
 * new one must succeed and the old one must fail.
 */
package com.qk.flag.module.setting;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.qk.flag.R;
import com.qk.flag.StandInRule;
import com.qk.flag.module.login.LoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.HttpStandIn;
import unnamed.AccountApi;
import unnamed.ChatNavigator;
import unnamed.LoginManager;
import unnamed.ServerReporter;

import static com.qk.flag.StandInRule.nextStarted;
import static com.qk.flag.StandInRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * F2 the phone change from the account binding screen (the old phone's code only for the bound
 * phone), F3 back from the phone screen when logged out, F4 the password set after the bound phone's
 * code, and the two-field password change.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingMoreTest {
    static final String PHONE = "13800000063";

    @Rule
    public StandInRule standIn = new StandInRule();

    /**
     * Writes straight into the EditText; the view must be an EditText.
     */
    static void type(android.app.Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void boundPhoneIsChangedAfterTheOldOneIsCheckedAndShowsOnTheBindScreen() {
        HttpStandIn server = standIn.server;
        long me = standIn.addUser(36203, PHONE, "测试用户").uid;
        standIn.login(PHONE);
        SettingAccountBindActivity bind = Robolectric.buildActivity(SettingAccountBindActivity.class).setup().get();
        // The phone step needs the loaded binding info, so the click waits until bindInfo is set.
        waitFor(() -> bind.bindInfo != null);
        bind.onClickPhone(null);

        // step 1: the old phone gets a code (scene 11) and is checked; another phone gets none
        SettingBindMobileAndCodeActivity old = Robolectric.buildActivity(SettingBindMobileAndCodeActivity.class, nextStarted(bind)).setup().get();
        type(old, R.id.et_phone, "13800000065");
        old.findViewById(R.id.tv_get_code).performClick();
        waitFor(() -> "请使用绑定的手机号".equals(ShadowToast.getTextOfLatestToast()));
        // For a phone other than the bound one, the screen shows the bound-phone toast and the
        // server issues no code for that phone.
        assertNull(server.codeOf("13800000065"));
        type(old, R.id.et_phone, PHONE);
        // The count is taken before the click, so the wait below catches the new send and does not
        // pass on an older one.
        int sent = server.count("login/send_code");
        old.findViewById(R.id.tv_get_code).performClick();
        waitFor(() -> server.count("login/send_code") > sent);
        type(old, R.id.et_code, server.codeOf(PHONE));
        // Submitting the old phone's code starts a second instance of the same screen, this time
        // for the new phone.
        old.onClickSubmit(null);

        // step 2: the new phone gets its code and is bound
        String newPhone = "13800000064";
        SettingBindMobileAndCodeActivity next = Robolectric.buildActivity(SettingBindMobileAndCodeActivity.class, nextStarted(old)).setup().get();
        type(next, R.id.et_phone, newPhone);
        next.findViewById(R.id.tv_get_code).performClick();
        waitFor(() -> server.codeOf(newPhone) != null);
        type(next, R.id.et_code, server.codeOf(newPhone));
        next.onClickSubmit(null);
        // The server stores the new phone only after its own code was submitted.
        waitFor(() -> newPhone.equals(server.users.get(me).phone));

        SettingAccountBindActivity shown = Robolectric.buildActivity(SettingAccountBindActivity.class, nextStarted(next)).setup().get();
        TextView phone = shown.findViewById(R.id.tv_phone);
        // Only the last four digits are compared, so the check holds however the rest of the
        // number is displayed.
        waitFor(() -> phone.getText().toString().endsWith("0064"));
    }

    @Test
    public void backFromThePhoneScreenOpensTheLoginOnlyWhenLoggedOut() {
        SettingBindMobileActivity forgot = Robolectric.buildActivity(SettingBindMobileActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SettingBindMobileActivity.class).putExtra("type", 3)).setup().get();
        // This test never logs in, so going back from the type-3 phone screen must open the login
        // screen.
        forgot.onClickBack(false);
        assertEquals(LoginActivity.class.getName(), nextStarted(forgot).getComponent().getClassName());
    }

    @Test
    public void passwordCodeGoesToTheBoundPhoneAndTheNewPasswordLogsIn() {
        HttpStandIn server = standIn.server;
        long me = standIn.addUser(36205, PHONE, "测试用户").uid;
        server.users.get(me).pwd = "old12345";
        ServerReporter.getInstance().sendSimpleRequest(PHONE, 1, false, "86");
        String loginCode = server.codeOf(PHONE);
        // Logs in with a scene 1 code; an RC of 1 counts as success. This is also the code that is
        // tried again below.
        assertEquals(1, LoginManager.getInstance().loginWithExtra(7, PHONE, loginCode, null, "86").getRC());
        SettingAccountAndSecurityActivity security = Robolectric.buildActivity(SettingAccountAndSecurityActivity.class).setup().get();
        security.onClickPwd(null);
        // The confirm button of the dialog leads on to the code screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        SettingModifyPwdCodeActivity code = Robolectric.buildActivity(SettingModifyPwdCodeActivity.class, nextStarted(security)).setup().get();
        // the bound phone is shown, and the code (scene 14) goes to it
        TextView hint = code.findViewById(R.id.tv_phone_hint);
        // The hint shows the bound phone, and it is matched only on its leading digits.
        waitFor(() -> hint.getText().toString().contains("138"));
        // the login's code was used up: it does not pass without a code sent from here
        int checked = server.count("login/check_code");
        type(code, R.id.et_pwd_new, loginCode);
        code.onClickSubmit(null);
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The reused login code is checked exactly once and rejected, and no next screen is
        // started.
        assertEquals(checked + 1, server.count("login/check_code"));
        assertNull(shadowOf(code).getNextStartedActivity());
        int sent = server.count("login/send_code");
        code.findViewById(R.id.tv_get_code).performClick();
        waitFor(() -> server.count("login/send_code") > sent);
        type(code, R.id.et_pwd_new, server.codeOf(PHONE));
        code.onClickSubmit(null);
        // Only a code sent from this screen is accepted; the new password screen then opens with
        // type 1.
        Intent next = nextStarted(code);
        assertEquals(SettingNewPwdActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("type", 0));

        SettingNewPwdActivity newPwd = Robolectric.buildActivity(SettingNewPwdActivity.class, next).setup().get();
        newPwd.binding.etPwd.setText("abc12345");
        newPwd.binding.etRepeatPwd.setText("abc12345");
        newPwd.onClickSubmit(null);
        waitFor(() -> "abc12345".equals(server.users.get(me).pwd));
        assertEquals(1, LoginManager.getInstance().login(0, PHONE, "abc12345", null).getRC());
        // The server holds only the new password, so the old one no longer logs in.
        assertNotEquals(1, LoginManager.getInstance().login(0, PHONE, "old12345", null).getRC());
    }

    @Test
    public void twoFieldPasswordChangeChecksBothFieldsAndTheNewOneLogsIn() {
        HttpStandIn server = standIn.server;
        long me = standIn.addUser(36204, PHONE, "测试用户").uid;
        server.users.get(me).pwd = "old12345";
        standIn.login(PHONE);
        // the new password is taken after the bound phone's code (scene 14) was checked
        ServerReporter.getInstance().sendSimpleRequest(PHONE, 14, true, "86");
        AccountApi.checkVerificationCode(PHONE, server.codeOf(PHONE), 14);
        SettingModifyPwdActivity activity = Robolectric.buildActivity(SettingModifyPwdActivity.class).setup().get();

        // too short, then two different entries: nothing is sent
        activity.binding.etPassword.setText("abc123");
        activity.binding.etReplayPassword.setText("abc123");
        activity.onClickSubmit(null);
        assertEquals("密码为至少8位数字或字母", ShadowToast.getTextOfLatestToast());
        activity.binding.etPassword.setText("abc12345");
        activity.binding.etReplayPassword.setText("abc12346");
        activity.onClickSubmit(null);
        assertEquals("两次输入密码不相同", ShadowToast.getTextOfLatestToast());
        // Neither rejected attempt changed the stored password.
        assertEquals("old12345", server.users.get(me).pwd);

        activity.binding.etReplayPassword.setText("abc12345");
        activity.onClickSubmit(null);
        waitFor(() -> "abc12345".equals(server.users.get(me).pwd));
        // the prompt's button logs out to the login screen
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.v_ok) != null);
        SettingScreensTest.clickOk();
        assertEquals(LoginActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertFalse(ChatNavigator.isLoggedIn());
        assertEquals(1, LoginManager.getInstance().login(0, PHONE, "abc12345", null).getRC());
        assertNotEquals(1, LoginManager.getInstance().login(0, PHONE, "old12345", null).getRC());
    }
}
