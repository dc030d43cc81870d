/*
 * Drives the login screen's one-key, QQ and WeChat paths through whole screen chains: each test
 * sets a canned SDK result, builds the next activity from the intent the previous one started, and
 * checks the users recorded on standIn.server. New third-party accounts go through
 * ThirdBindActivity, then either phone plus SMS code or one-key, and end in the home screen or
 * RegisterInfoActivity. A second login with the same account must skip binding and land on the
 * same uid. The SDK results are static, so the @After method clears them.
 */
package com.qk.flag.module.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.qk.flag.R;
import com.qk.flag.StandInRule;
import com.qk.flag.main.MainActivity;
import com.qk.flag.main.account.MyInfo;
import com.qk.flag.third.qq.TencentLoginActivity;
import com.qk.flag.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import server.HttpStandIn;
import unnamed.AppConfig;

import static com.qk.flag.StandInRule.nextStarted;
import static com.qk.flag.StandInRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job B1's one-key, QQ and WeChat logins from LoginActivity, and job B5's third-party bind screens
 * (register with the third-party account and a phone by SMS code or by one-key, or bind a phone to
 * the account logged in), against the backend stand-in and the sign-in stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class ThirdLoginTest {
    /**
     * Gives each test standIn.server, whose users map, request counts and issued codes the
     * assertions read.
     */
    @Rule
    public StandInRule standIn = new StandInRule();

    /**
     * The three setters are called statically on the SDK classes, so a result set in one test
     * would carry into the next test without this reset.
     */
    @After
    public void signInServicesAway() {
        PhoneNumberAuthHelper.setStandInResult(false, null);
        Tencent.setLoginResponse(null);
        WXAPIFactory.setStandInAuthCode(null);
    }

    /**
     * Callers pass only intents with an explicit component, since getComponent() would be null
     * otherwise.
     */
    static String className(Intent intent) {
        return intent.getComponent().getClassName();
    }

    /** LoginManager.enterHome: the home screen, and its tab 3 asked for. */
    static void assertEntersHome(Activity from) {
        // Entering home starts MainActivity twice, so two started intents are taken in order.
        Intent first = nextStarted(from), second = nextStarted(from);
        assertEquals(MainActivity.class.getName(), className(first));
        assertEquals(MainActivity.class.getName(), className(second));
        // Only the sum is checked, with a missing extra counting as 0, so it passes whichever of
        // the two intents carries tab 3; tabs 1 and 2 would pass as well.
        assertEquals(3, first.getIntExtra("tab", 0) + second.getIntExtra("tab", 0));
    }

    /**
     * setup() runs create, start and resume, so the buttons' visibility already reflects the
     * one-key availability set before the call.
     */
    LoginActivity loginScreen() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @Test
    public void oneKeyWaitsForTheAgreementThenLogsIn() {
        // The one-key result must be set before the screen is built, because the screen decides on
        // creation whether to show the one-key button.
        PhoneNumberAuthHelper.setStandInResult(true, standIn.server.oneKeyTokenOf("13800000001"));
        LoginActivity login = loginScreen();
        assertEquals(View.VISIBLE, login.binding.oneKeyLoginButton.getVisibility());
        assertEquals(View.GONE, login.binding.otherLoginLayout.getVisibility());

        login.binding.oneKeyLoginButton.performClick();
        assertEquals("请阅读并勾选协议", ShadowToast.getTextOfLatestToast());
        // The unticked agreement stops the login on the device: nothing is started and login/login
        // is never requested.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals(0, standIn.server.count("login/login"));

        // the check mark shows the tick
        Drawable mark = ((TextView) login.binding.agreeLayout.getChildAt(0)).getCompoundDrawables()[0];
        // The tick is a state-dependent drawable, so getCurrent() is captured before the click and
        // compared by identity afterwards.
        Drawable unticked = mark.getCurrent();
        login.binding.agreeLayout.performClick();
        assertNotSame(unticked, mark.getCurrent());
        login.binding.oneKeyLoginButton.performClick();
        assertEntersHome(login);
        assertEquals(20001, MyInfo.getUid());
    }

    @Test
    public void oneKeyOfNewNumberRegistersIntoProfileAndNoCarrierLeavesPhoneLogin() {
        // With no one-key result set, the screen hides the one-key button and shows the other
        // login options instead.
        LoginActivity noCarrier = loginScreen();
        assertEquals(View.GONE, noCarrier.binding.oneKeyLoginButton.getVisibility());
        assertEquals(View.VISIBLE, noCarrier.binding.otherLoginLayout.getVisibility());

        // Pre-ticking the agreement lets the one-key click go straight to the server.
        AppConfig.setLoginAgree(true);
        PhoneNumberAuthHelper.setStandInResult(true, standIn.server.oneKeyTokenOf("13900000071"));
        LoginActivity login = loginScreen();
        login.binding.oneKeyLoginButton.performClick();
        Intent toInfo = nextStarted(login);
        assertEquals(RegisterInfoActivity.class.getName(), className(toInfo));
        assertEquals(18, toInfo.getIntExtra("type", 0));
        // The server now holds a user for the logged-in uid with the one-key number, so the
        // unknown number was registered rather than refused.
        assertEquals("13900000071", standIn.server.users.get(MyInfo.getUid()).phone);
    }

    @Test
    public void newQqAccountBindsPhoneByCodeAndRegistersThenLogsInStraight() throws Exception {
        String head = standIn.server.getBaseUrl() + "files/seed/qq_head.png";
        // The canned QQ profile supplies the openid, nickname, gender and a head URL served by the
        // test server, all of which are checked on the new user at the end.
        Tencent.setLoginResponse(new JSONObject().put("openid", "QQOPENID0001").put("access_token", "qq-token-1")
                .put("expires_in", 7776000).put("nickname", "小企鹅").put("gender", "女").put("figureurl_qq", head));
        AppConfig.setLoginAgree(true);
        LoginActivity login = loginScreen();
        login.onClickQQ(null);
        Intent toQq = nextStarted(login);
        assertEquals(TencentLoginActivity.class.getName(), className(toQq));

        // the unknown QQ account is new: bind a phone first
        TencentLoginActivity qq = Robolectric.buildActivity(TencentLoginActivity.class, toQq).setup().get();
        // The QQ screen finishes its login on setup and starts the bind screen without logging
        // anyone in, so the uid stays 0.
        Intent toBind = nextStarted(qq);
        assertEquals(ThirdBindActivity.class.getName(), className(toBind));
        assertEquals(0, MyInfo.getUid());

        ThirdBindActivity bind = Robolectric.buildActivity(ThirdBindActivity.class, toBind).setup().get();
        bind.onClickLogin(null);
        ThirdBindMobileActivity mobile = Robolectric.buildActivity(ThirdBindMobileActivity.class, nextStarted(bind)).setup().get();
        ((EditText) mobile.findViewById(R.id.phone_input)).setText("13900000072");
        // Typing the number alone enables submit; no other field is needed.
        assertTrue(mobile.findViewById(R.id.submit_text).isEnabled());
        mobile.onClickSubmit(null);
        ThirdBindCodeActivity codeScreen = Robolectric.buildActivity(ThirdBindCodeActivity.class, nextStarted(mobile)).setup().get();
        // the QQ head is fetched and kept for the upload
        File crop = new File(RuntimeEnvironment.getApplication().getCacheDir(), "register_head_crop.jpg");
        // The head download is asynchronous, so the test waits for the cached crop file to have
        // bytes before the code completes the registration that uploads it.
        waitFor(() -> crop.length() > 0);

        EditText codeInput = codeScreen.findViewById(R.id.et_code);
        String code = standIn.server.codeOf("13900000072");
        // Changing only the first digit always yields a wrong code of the right length; for
        // example "1234" becomes "2234" and "5678" becomes "1678". Filling the field submits it
        // without any button press.
        codeInput.setText((code.charAt(0) == '1' ? "2" : "1") + code.substring(1));
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // After a wrong code the field is cleared, ready for the next attempt.
        assertEquals("", codeInput.getText().toString());

        codeInput.setText(code);
        assertEntersHome(codeScreen);
        long uid = MyInfo.getUid();
        HttpStandIn.User user = standIn.server.users.get(uid);
        assertEquals("QQOPENID0001", user.qq);
        assertEquals("13900000072", user.phone);
        assertEquals("小企鹅", user.name);
        // The QQ gender "女" arrives on the server as 2.
        assertEquals(2, user.gender);
        assertTrue(user.head.contains("files/"));

        // the same QQ account now logs in straight away
        MyInfo.saveUid(0);
        // No intent is given; the QQ response set earlier is still active, so the same openid logs
        // in again.
        TencentLoginActivity again = Robolectric.buildActivity(TencentLoginActivity.class).setup().get();
        assertEntersHome(again);
        assertEquals(uid, MyInfo.getUid());
    }

    @Test
    public void newWechatAccountBindsPhoneByOneKeyThenLogsInStraight() {
        AppConfig.setLoginAgree(true);
        LoginActivity login = loginScreen();
        login.onClickWechat(null);
        // Without an auth code the WeChat path only shows the not-installed toast and starts
        // nothing.
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());

        WXAPIFactory.setStandInAuthCode(standIn.server.wechatCodeOf("WXOPENID0001"));
        login.onClickWechat(null);
        Intent toEntry = nextStarted(login);
        assertEquals(WXEntryActivity.class.getName(), className(toEntry));
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, toEntry).setup().get();
        Intent toBind = nextStarted(entry);
        assertEquals(ThirdBindActivity.class.getName(), className(toBind));
        // The bind screen receives the WeChat openid in its account extra.
        assertEquals("WXOPENID0001", toBind.getStringExtra("account"));

        PhoneNumberAuthHelper.setStandInResult(true, standIn.server.oneKeyTokenOf("13900000073"));
        ThirdBindActivity bind = Robolectric.buildActivity(ThirdBindActivity.class, toBind).setup().get();
        // One-key binding registers the account and opens RegisterInfoActivity rather than the
        // home screen.
        bind.onOneKeyClickLogin(null);
        assertEquals(RegisterInfoActivity.class.getName(), className(nextStarted(bind)));
        long uid = MyInfo.getUid();
        assertEquals("WXOPENID0001", standIn.server.users.get(uid).wechat);
        assertEquals("13900000073", standIn.server.users.get(uid).phone);

        // a new auth code of the same WeChat account logs in straight away
        MyInfo.saveUid(0);
        // A fresh code for the same openid is issued, and the original login screen instance is
        // reused to start WXEntryActivity again.
        WXAPIFactory.setStandInAuthCode(standIn.server.wechatCodeOf("WXOPENID0001"));
        login.onClickWechat(null);
        WXEntryActivity again = Robolectric.buildActivity(WXEntryActivity.class, nextStarted(login)).setup().get();
        assertEntersHome(again);
        assertEquals(uid, MyInfo.getUid());
    }

    @Test
    public void accountWithoutPhoneBindsOneByCode() {
        // standIn.login returns the uid it logged in, which is the account the bind has to attach
        // the phone to.
        long uid = standIn.login("13800000002");
        // an older account that has no phone bound
        standIn.server.users.get(uid).phone = "";
        // The bind screen is opened directly with these extras while logged in, instead of coming
        // from a third-party login.
        Intent toMobile = new Intent(RuntimeEnvironment.getApplication(), ThirdBindMobileActivity.class)
                .putExtra("type", 0).putExtra("is_jump", true);
        ThirdBindMobileActivity mobile = Robolectric.buildActivity(ThirdBindMobileActivity.class, toMobile).setup().get();
        ((EditText) mobile.findViewById(R.id.phone_input)).setText("13900000074");
        mobile.onClickSubmit(null);
        ThirdBindCodeActivity codeScreen = Robolectric.buildActivity(ThirdBindCodeActivity.class, nextStarted(mobile)).setup().get();
        ((EditText) codeScreen.findViewById(R.id.et_code)).setText(standIn.server.codeOf("13900000074"));
        // Binding a phone to an existing account also ends by entering home, with the uid
        // unchanged.
        assertEntersHome(codeScreen);
        assertEquals("13900000074", standIn.server.users.get(uid).phone);
        assertEquals(uid, MyInfo.getUid());
    }
}
