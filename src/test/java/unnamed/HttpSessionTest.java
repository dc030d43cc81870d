/*
 * Tests the HTTP layer against an HttpStandIn started with HttpManager's own key and IV, so the
 * server can read the app's signed, encrypted bodies. setUp points HttpManager at the server and
 * clears the session. Most tests then run codeLogin, which requests an SMS code and logs in with
 * the code the server issued. Each test then changes the server's state (expired sessions, revoked
 * credentials, a ban, a second login, a stop) and checks the result code of a profile request and,
 * through assertForcedToLogin, that the app was sent to LoginActivity with a given message.
 */
package unnamed;

import android.content.Intent;

import com.qk.flag.main.account.MyInfo;
import com.qk.flag.module.login.LoginActivity;
import com.qk.lib.common.BaseApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;

import server.HttpStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * The request layer against the backend stand-in: code login, the signed and encrypted body,
 * session handling (job B6) and a server that is down.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpSessionTest {
    static final String PHONE = "13800000001";
    static final long UID = 20001;

    HttpStandIn server;

    @Before
    public void setUp() throws Exception {
        // Set only when no earlier test in the run has set the shared static context.
        if (BaseApplication.context == null) {
            BaseApplication.context = RuntimeEnvironment.getApplication();
        }
        server = HttpStandIn.start(HttpManager.getKey(), HttpManager.getIv());
        HttpManager.setAppHost(server.getBaseUrl());
        // An empty session makes each test start logged out on the HTTP side, whatever the
        // previous test left behind.
        HttpManager.setSessionId("");
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    /** LoginPhoneActivity → LoginTask: SMS code from the stand-in, then login type 7. */
    void codeLogin() {
        assertTrue(ServerReporter.getInstance().sendSimpleRequest(PHONE, 1, false, "86").isOK());
        // Logs in with type 7 and the code the server recorded for the phone; the test requires
        // result code 1.
        ApiResult result = LoginManager.getInstance().loginWithExtra(7, PHONE, server.codeOf(PHONE), null, "86");
        assertEquals(1, result.getRC());
    }

    @Test
    public void codeLoginStoresUidAndSessionMadeByServer() {
        codeLogin();
        assertEquals(UID, MyInfo.getUid());
        assertEquals(UID, AppConfig.getLoginUid());
        assertEquals(server.sessionOf(UID), HttpManager.getSessionIdValue());
        assertEquals(server.sessionOf(UID), AppConfig.getSession());
        // The stored socket port equals the port of the server's TCP part, so it came back in the
        // login reply.
        assertEquals(server.getTcp().getPort(), AppConfig.getSocketPort());
        assertTrue(ChatNavigator.isLoggedIn());
    }

    @Test
    public void serverReadsSignedEncryptedBody() {
        codeLogin();
        String response = AccountApi.getProfilePage(UID, 20002);
        assertEquals("阿泽", HttpManager.parseData(response).optString("name"));
        Map<String, Object> params = server.lastParams("user/profile");
        // lastParams returns what the server decoded from the last request on that path: touid
        // reads back as a Long and "t" is present, so the body was decrypted and parsed.
        assertEquals(20002L, params.get("touid"));
        assertTrue(params.containsKey("t"));
    }

    @Test
    public void expiredSessionLogsInAgainAndResendsOnce() {
        codeLogin();
        String old = HttpManager.getSessionIdValue();
        server.expireSessions(UID);
        // The profile call still succeeds after expiry because the layer logs in again and
        // resends, and a count of 2 means the rejected request plus exactly one resend.
        assertTrue(ResponseParser.isSuccess(AccountApi.getProfilePage(UID, 20002), false));
        assertNotEquals(old, HttpManager.getSessionIdValue());
        assertEquals(server.sessionOf(UID), HttpManager.getSessionIdValue());
        assertEquals(2, server.count("user/profile"));
    }

    @Test
    public void expiredSessionWithDeadCredentialsLogsOutAfterThreeTries() {
        codeLogin();
        int logins = server.count("login/login");
        server.expireSessions(UID);
        server.revokeCredentials(UID);
        assertEquals(-1, ResponseParser.getResultCode(AccountApi.getProfilePage(UID, 20002)));
        // With revoked credentials every relogin fails, and exactly three login attempts are made
        // before -1 comes back.
        assertEquals(3, server.count("login/login") - logins);
        assertForcedToLogin("登录过期，请重新登录");
    }

    @Test
    public void bannedAccountIsLoggedOut() {
        codeLogin();
        server.ban(UID);
        assertEquals(-2, ResponseParser.getResultCode(AccountApi.getProfilePage(UID, 20002)));
        assertForcedToLogin("账号被封");
    }

    @Test
    public void loginOnAnotherDeviceLogsThisOneOut() {
        codeLogin();
        String mine = HttpManager.getSessionIdValue();
        codeLogin();
        // The second codeLogin gave the server a new session, so restoring the first one makes
        // this client present a session the server has replaced.
        HttpManager.setSessionId(mine);
        assertEquals(-3, ResponseParser.getResultCode(AccountApi.getProfilePage(UID, 20002)));
        assertForcedToLogin("其他设备登录");
    }

    @Test
    public void logoutEndsTheSessionOnTheServer() throws Exception {
        codeLogin();
        ChatNavigator.logout(null);
        // Logout reaches the server asynchronously, so this polls up to 100 times at 50 ms, 5 s in
        // all.
        for (int i = 0; i < 100 && server.sessionOf(UID) != null; i++) {
            Thread.sleep(50);
        }
        assertEquals(null, server.sessionOf(UID));
        for (int i = 0; i < 100 && ChatNavigator.isLoggedIn(); i++) {
            Thread.sleep(50);
            // The logged-in flag changes through work on the main looper, so each wait step runs
            // that looper.
            ShadowLooper.idleMainLooper();
        }
        assertFalse(ChatNavigator.isLoggedIn());
    }

    @Test
    public void serverDownIsAFailureNotACrash() throws Exception {
        server.stop();
        ApiResult result = new ApiResult();
        // With the server stopped, parse returns false and leaves the ApiResult at its default,
        // and login reports not OK instead of throwing.
        assertFalse(ResponseParser.parse(result, AccountApi.getProfilePage(UID, 20002), true));
        assertTrue(result.isDefault());
        assertFalse(LoginManager.getInstance().loginWithExtra(7, PHONE, "000000", null, "86").isOK());
    }

    void assertForcedToLogin(String message) {
        // Running the main looper first lets posted work start the login screen before the started
        // intents are read.
        ShadowLooper.idleMainLooper();
        Intent intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(message, intent.getStringExtra("relogin"));
        assertFalse(ChatNavigator.isLoggedIn());
    }
}
