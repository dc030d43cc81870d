/*
 * Walks the login screens one activity at a time. Each step builds an activity, drives its views
 * or click handlers, then takes the intent it started with StandInRule.nextStarted and builds the
 * next activity from it. Codes are read back from the server with codeOf. Results are checked in
 * the UI (enabled buttons, toasts), on the server's user records and in MyInfo. setNewPassword is
 * the last step shared by both password-reset routes.
 */
package com.qk.flag.module.login;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.qk.flag.R;
import com.qk.flag.StandInRule;
import com.qk.flag.main.MainActivity;
import com.qk.flag.main.account.MyInfo;
import com.qk.flag.module.setting.SettingBindMobileActivity;
import com.qk.flag.module.setting.SettingNewPwdActivity;
import com.qk.flag.module.setting.SettingVerifyMailBoxCodeActivity;
import com.qk.flag.module.setting.SettingVerifyPhoneCodeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.ChatNavigator;
import unnamed.LoginManager;

import static com.qk.flag.StandInRule.nextStarted;
import static com.qk.flag.StandInRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs B2–B4 against the backend stand-in: a new phone by SMS code registers and fills its profile,
 * a known one logs in by password, a forgotten password is replaced by SMS or mail code, and a wrong
 * code or password is refused with the server's word.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    static final String NEW_PHONE = "13900000009";

    @Test
    public void newPhoneByCodeRegistersThenProfileThenHome() {
        LoginPhoneActivity phoneScreen = Robolectric.buildActivity(LoginPhoneActivity.class).setup().get();
        // Seven digits is too short for a phone, so Next stays disabled.
        phoneScreen.binding.etPhone.setText("1390000");
        assertFalse(phoneScreen.binding.btnNext.isEnabled());
        phoneScreen.binding.etPhone.setText(NEW_PHONE);
        phoneScreen.onClickNext(phoneScreen.binding.btnNext);
        Intent toCode = nextStarted(phoneScreen);
        assertEquals(LoginCodeActivity.class.getName(), toCode.getComponent().getClassName());

        // Built from the started intent, so it gets the extras the phone screen put in.
        LoginCodeActivity codeScreen = Robolectric.buildActivity(LoginCodeActivity.class, toCode).setup().get();
        // six characters submit by themselves; the unknown number registers
        codeScreen.codeInput.setText(standIn.server.codeOf(NEW_PHONE));
        // The typed code is copied into the boxes one character each, so box index 5 holds the
        // sixth character.
        assertEquals(String.valueOf(codeScreen.codeInput.getText().charAt(5)), codeScreen.codeBoxes[5].getText().toString());
        Intent toInfo = nextStarted(codeScreen);
        assertEquals(RegisterInfoActivity.class.getName(), toInfo.getComponent().getClassName());
        // Registration has already set MyInfo's uid, and the server stores the new phone under it.
        long uid = MyInfo.getUid();
        assertEquals(NEW_PHONE, standIn.server.users.get(uid).phone);

        RegisterInfoActivity info = Robolectric.buildActivity(RegisterInfoActivity.class, toInfo).setup().get();
        // A gender alone leaves submit off; adding a birthday makes updateSubmitEnabled return
        // true.
        info.maleView.performClick();
        assertFalse(info.submitView.isEnabled());
        info.birthdayView.setText("1990-05-06");
        assertTrue(info.updateSubmitEnabled());
        info.onClickSubmit(info.submitView);
        // Submit opens the nickname chooser, and the wait covers both its showing and its button
        // being enabled.
        waitFor(() -> info.findViewById(R.id.choose_ll).getVisibility() == View.VISIBLE
                && info.modifyNicknameView.isEnabled());
        info.nicknameEdit.setText("新来的鹿");
        // The nickname check is asynchronous; 昵称可用~ is the text shown once the name is accepted.
        waitFor(() -> "昵称可用~".equals(info.nicknameStatusView.getText().toString()));
        info.modifyNicknameView.performClick();
        assertEquals(MainActivity.class.getName(), nextStarted(info).getComponent().getClassName());
        assertEquals("新来的鹿", standIn.server.users.get(uid).name);
        // The male option is saved on the server as gender 1.
        assertEquals(1, standIn.server.users.get(uid).gender);
        assertEquals("1990-05-06", standIn.server.users.get(uid).birthday);
    }

    @Test
    public void knownPhoneByPasswordGoesHomeAndWrongOneIsRefused() {
        LoginPwdActivity pwdScreen = Robolectric.buildActivity(LoginPwdActivity.class).setup().get();
        pwdScreen.binding.etPhone.setText("13800000001");
        pwdScreen.binding.etPwd.setText("abc-12");
        // letters and digits only, at least six
        assertEquals("abc12", pwdScreen.binding.etPwd.getText().toString());
        // The filtered text abc12 has five characters, one short of six, so login stays disabled.
        assertFalse(pwdScreen.binding.btnLogin.isEnabled());
        pwdScreen.binding.etPwd.setText("abc124");
        assertTrue(pwdScreen.binding.btnLogin.isEnabled());
        pwdScreen.onClickLogin(null);
        // A wrong password is refused with the 账号或密码错误 toast, and no activity is started.
        waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(pwdScreen).getNextStartedActivity());

        pwdScreen.binding.etPwd.setText("abc123");
        pwdScreen.onClickLogin(null);
        assertEquals(MainActivity.class.getName(), nextStarted(pwdScreen).getComponent().getClassName());
        // The known phone's account has uid 20001, which MyInfo now holds.
        assertEquals(20001, MyInfo.getUid());
    }

    /** Sets a new password on the screen the code screen opened; it goes on to the password login. */
    static void setNewPassword(Intent toNewPwd, String pwd) {
        assertEquals(SettingNewPwdActivity.class.getName(), toNewPwd.getComponent().getClassName());
        SettingNewPwdActivity newPwd = Robolectric.buildActivity(SettingNewPwdActivity.class, toNewPwd).setup().get();
        newPwd.binding.etPwd.setText(pwd);
        newPwd.binding.etRepeatPwd.setText(pwd);
        // Submitting moves on to LoginPwdActivity, which is how each reset route is seen to
        // finish.
        newPwd.onClickSubmit(null);
        assertEquals(LoginPwdActivity.class.getName(), nextStarted(newPwd).getComponent().getClassName());
    }

    @Test
    public void forgottenPasswordIsReplacedBySmsCodeOrByMailCode() {
        String phone = "13900000011";
        // The account gets a mail address, so the mail route has somewhere to send its code.
        standIn.addUser(36301, phone, "忘了密码").email = "me@example.com";
        SettingBindMobileActivity forgot = Robolectric.buildActivity(SettingBindMobileActivity.class,
                new Intent().putExtra("type", 3)).setup().get();
        ((EditText) forgot.findViewById(R.id.et_phone)).setText(phone);
        forgot.findViewById(R.id.tv_next).performClick();
        Intent toCode = nextStarted(forgot);
        // the same number once more opens one code screen and sends no second code
        int sent = standIn.server.count("login/send_code");
        forgot.findViewById(R.id.tv_next).performClick();
        // The repeat click opens the same screen again.
        assertEquals(toCode.getComponent(), nextStarted(forgot).getComponent());

        // by the SMS code
        SettingVerifyPhoneCodeActivity code = Robolectric.buildActivity(SettingVerifyPhoneCodeActivity.class, toCode).setup().get();
        waitFor(() -> code.binding.verifyByMailbox.getVisibility() == View.VISIBLE);
        assertNull(shadowOf(forgot).getNextStartedActivity());
        assertEquals(sent, standIn.server.count("login/send_code"));
        // Entering the server's code moves on to SettingNewPwdActivity.
        code.binding.codeView.editText.setText(standIn.server.codeOf(phone));
        setNewPassword(nextStarted(code), "abc12345");
        // A login with the new password returns RC 1.
        assertEquals(1, LoginManager.getInstance().login(0, phone, "abc12345", null).getRC());
        // Logging out drops the session and starts LoginActivity, so the mail route below runs
        // without a session.
        ChatNavigator.logout(code);
        assertEquals(LoginActivity.class.getName(), nextStarted(code).getComponent().getClassName());

        // by the code mailed to the account's address, offered without a session
        SettingVerifyPhoneCodeActivity again = Robolectric.buildActivity(SettingVerifyPhoneCodeActivity.class, toCode).setup().get();
        waitFor(() -> again.binding.verifyByMailbox.getVisibility() == View.VISIBLE);
        again.binding.verifyByMailbox.performClick();
        SettingVerifyMailBoxCodeActivity mail = Robolectric.buildActivity(SettingVerifyMailBoxCodeActivity.class, nextStarted(again)).setup().get();
        // The mailed code is read by the account's mail address rather than its phone.
        mail.binding.codeView.editText.setText(standIn.server.codeOf("me@example.com"));
        setNewPassword(nextStarted(mail), "xyz12345");
        assertEquals(1, LoginManager.getInstance().login(0, phone, "xyz12345", null).getRC());
    }

    @Test
    public void wrongCodeIsRefusedAndCleared() {
        LoginPhoneActivity phoneScreen = Robolectric.buildActivity(LoginPhoneActivity.class).setup().get();
        phoneScreen.binding.etPhone.setText("13800000001");
        phoneScreen.onClickNext(phoneScreen.binding.btnNext);
        LoginCodeActivity codeScreen = Robolectric.buildActivity(LoginCodeActivity.class, nextStarted(phoneScreen)).setup().get();
        String code = standIn.server.codeOf("13800000001");
        // Only the first character changes, to 2 if it was 1 and to 1 otherwise, so the code keeps
        // its length and still submits by itself but is wrong.
        codeScreen.codeInput.setText((code.charAt(0) == '1' ? "2" : "1") + code.substring(1));
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The wrong code clears the input, and MyInfo's uid stays 0 because no session was made.
        assertEquals("", codeScreen.codeInput.getText().toString());
        assertEquals(0, MyInfo.getUid());
    }
}
