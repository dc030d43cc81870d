/*
 * Runs the app's long connection against a TcpStandIn on a local port. setUp gives the server a
 * backend that accepts only the sessions in the sessions map and names users "user" plus uid. It
 * then resets the conversation store, points AppConfig at the server, logs the app in as A with
 * loginApp, starts TcpService and waits until ConnectionManager reports a connection. Tests then
 * reach A through RawClient sockets logged in as B, or through server pushes, and read what
 * arrived from DbMsgManager and ChatDbManager. tearDown disconnects the app before stopping the
 * server.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.NotificationManager;
import android.content.Context;

import com.qk.flag.main.account.MyInfo;
import com.qk.flag.module.record.RecordBean;
import com.qk.flag.tcp.TcpService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import server.Json;
import server.TcpStandIn;

/**
 * The long connection against the TCP stand-in: the app is logged in as A (ConnectionManager via
 * TcpService), a plain socket is logged in as B.
 */
@RunWith(RobolectricTestRunner.class)
public class LongConnectionTest {
    /**
     * C has a valid session but never connects unless the app switches to it.
     */
    static final long A = 20001, B = 20002, C = 20003;

    /**
     * The backend reads this map on every login check, so a test can change a user's valid session
     * mid-run, as the close-reason test does.
     */
    final Map<Long, String> sessions = new HashMap<>();
    TcpStandIn server;

    @Before
    public void setUp() throws Exception {
        sessions.put(A, "sA");
        sessions.put(B, "sB");
        sessions.put(C, "sC");
        server = new TcpStandIn(new TcpStandIn.Backend() {
            public boolean isSessionValid(long uid, String session) {
                return session.equals(sessions.get(uid));
            }

            public String nameOf(long uid) {
                return "user" + uid;
            }

            public String headOf(long uid) {
                return "http://127.0.0.1/head/" + uid + ".png";
            }

            public void onChatMessage(Map<String, Object> msg) {
            }
        });
        // Each test has a fresh application and database.
        CommonDbHelper.instance = null;
        ConversationManager.getInstance().reset();
        AppConfig.setSocketIp("127.0.0.1");
        AppConfig.setSocketPort(server.getPort());
        // Set before the service starts, so it applies to every reconnect in the test.
        ConnectionManager.reconnectDelay = 200;
        loginApp(A);
        Robolectric.buildService(TcpService.class).create().startCommand(0, 1);
        // Every test therefore begins with A connected.
        waitFor(ConnectionManager::isConnected);
    }

    @After
    public void tearDown() throws Exception {
        ConnectionManager.disconnect();
        server.stop();
    }

    /** What LoginManager does on a login: uid, session, the user's tables. */
    static void loginApp(long uid) {
        MyInfo.saveUid(uid);
        // The session chosen must match the sessions map, or the backend refuses the TCP login;
        // any uid other than A or B gets "sC".
        HttpManager.setSessionId(uid == A ? "sA" : uid == B ? "sB" : "sC");
        // The message and chat managers are reset before the conversation tables are created, so
        // that loginApp(C) later gives C its own tables.
        DbMsgManager.reset();
        ChatDbManager.reset();
        DbMsgManager.createConversationTables();
    }

    /**
     * Polls every 20 ms and fails with "timed out" after 5 s.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /**
     * Builds an outgoing text message; its state starts at -2, and the tests wait for the row with
     * the same cmId to reach 0.
     */
    static ChatMessage newMessage(long toUid, String content) {
        ChatMessage message = new ChatMessage(true);
        message.conversationUid = toUid;
        message.state = -2;
        message.time = System.currentTimeMillis();
        message.isSelf = true;
        message.type = 1;
        message.content = content;
        return message;
    }

    /** A plain client speaking the frames of ConnectionManager. */
    static class RawClient {
        final Socket socket;
        final InputStream in;

        RawClient(int port, long uid, String session) throws Exception {
            socket = new Socket("127.0.0.1", port);
            // The 5 s read timeout makes a missing frame fail the test instead of hanging it.
            socket.setSoTimeout(5000);
            in = socket.getInputStream();
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("uid", uid);
            data.put("session", session);
            send(1001, data);
            assertEquals(1L, read().get("rc"));
        }

        void send(int msgCode, Map<String, Object> data) throws Exception {
            Map<String, Object> frame = new LinkedHashMap<>();
            frame.put("msg_code", msgCode);
            frame.put("data", data);
            socket.getOutputStream().write(Json.write(frame).getBytes(StandardCharsets.UTF_8));
            // The zero byte marks the end of the frame.
            socket.getOutputStream().write(0);
        }

        Map<String, Object> read() throws Exception {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            int b;
            // read returns 0 to 255 or -1 at end of stream, so the loop stops at the terminator or
            // at a closed socket; UTF-8 text never contains a zero byte, so it cannot end a frame
            // early.
            while ((b = in.read()) > 0) {
                buffer.write(b);
            }
            return Json.parseObject(new String(buffer.toByteArray(), StandardCharsets.UTF_8));
        }
    }

    @Test
    public void chatIsRelayedBetweenTwoLoggedInUsers() throws Exception {
        RawClient b = new RawClient(server.getPort(), B, "sB");

        // B → A: stored in A's tables under conversation B, one unread.
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("cm_id", 7L);
        data.put("des_uid", A);
        data.put("type", 1);
        data.put("content", "hello A");
        b.send(3300, data);
        // B's first reply after sending must carry code 3302.
        assertEquals(3302L, b.read().get("msg_code"));
        // A's side stores the message on its own thread, so the conversation count is polled.
        waitFor(() -> ChatDbManager.getConversationNum(B) == 1);
        List<ChatMessage> received = DbMsgManager.getUserMsgs(B, 0, 10);
        assertEquals(1, received.size());
        assertEquals("hello A", received.get(0).content);
        assertFalse(received.get(0).isSelf);
        // The conversation name comes from the backend's nameOf.
        assertEquals("user" + B, ChatDbManager.getConversation(B).name);

        // A → B through MessageLogic: B gets a 3301 from A, A's row is acknowledged (state 0).
        ChatMessage sent = newMessage(B, "hi B");
        MessageLogic.getInstance().send(sent);
        // B's next frame is the push carrying A's message.
        Map<String, Object> push = b.read();
        assertEquals(3301L, push.get("msg_code"));
        Map<?, ?> pushed = (Map<?, ?>) push.get("data");
        assertEquals(A, pushed.get("src_uid"));
        assertEquals("hi B", pushed.get("content"));
        waitFor(() -> DbMsgManager.getUserMsgState(sent.cmId) == 0);
        b.socket.close();
    }

    @Test
    public void messageKeptForOfflineUserArrivesAfterAccountSwitch() throws Exception {
        ChatMessage sent = newMessage(C, "for C");
        // C is not connected, so the server holds the message, yet A's row still reaches state 0.
        MessageLogic.getInstance().send(sent);
        waitFor(() -> DbMsgManager.getUserMsgState(sent.cmId) == 0);

        // LoginManager.enterHomeWithFinish: new account, setStatus(2), TcpService.start().
        loginApp(C);
        ConnectionManager.setStatus(2);
        ConnectionManager.start();
        // After the switch, the held message reaches C's tables under conversation A, and
        // loginCount shows exactly one login by C.
        waitFor(() -> ChatDbManager.getConversationNum(A) == 1);
        assertEquals(1, server.loginCount(C));
        RecordBean record = ChatDbManager.getConversation(A);
        assertEquals("user" + A, record.name);
        assertEquals("for C", DbMsgManager.getUserMsgs(A, 0, 10).get(0).content);
    }

    @Test
    public void duplicatePushIsDropped() throws Exception {
        Map<String, Object> data = new LinkedHashMap<>();
        // The same msg_id is pushed twice below.
        data.put("msg_id", 987654321L);
        data.put("tms", System.currentTimeMillis());
        data.put("type", 1);
        data.put("src_uid", B);
        data.put("src_name", "userB");
        data.put("src_head", "");
        data.put("des_uid", A);
        data.put("content", "once");
        server.push(A, 3301, data);
        server.push(A, 3301, data);
        // The system push goes out after the two copies, so once it is stored the copies have been
        // handled, and the counts of 1 show the second copy was dropped.
        server.pushSystem(A, 11000, "sys", "", "marker");
        waitFor(() -> DbMsgManager.getSysMsgs(11000).size() == 1);
        assertEquals(1, ChatDbManager.getConversationNum(B));
        assertEquals(1, DbMsgManager.getUserMsgs(B, 0, 10).size());
    }

    @Test
    public void newFollowerLandsInSystemMessages() throws Exception {
        server.onFollow(B, A);
        waitFor(() -> DbMsgManager.getSysMsgs(TcpStandIn.FANS_SYSTEM_UID).size() == 1);
        // the message is stored before its conversation row
        waitFor(() -> ChatDbManager.getConversation(TcpStandIn.FANS_SYSTEM_UID) != null);
        RecordBean record = ChatDbManager.getConversation(TcpStandIn.FANS_SYSTEM_UID);
        assertEquals(1, record.idType);
        assertEquals(1, record.num);
        // The conversation text is the follower's backend name followed by a fixed suffix.
        assertEquals("user" + B + "关注了你", record.content);
    }

    @Test
    public void reconnectsAfterServerClosesConnection() throws Exception {
        // Once the server drops A's socket, the app logs in again by itself: loginCount 2 and a
        // live connection.
        server.closeConnection(A);
        waitFor(() -> server.loginCount(A) == 2 && ConnectionManager.isConnected());
        // A follow after the reconnect still arrives, so the new socket is usable.
        server.onFollow(B, A);
        waitFor(() -> DbMsgManager.getSysMsgs(TcpStandIn.FANS_SYSTEM_UID).size() == 1);
    }

    @Test
    public void closedOnPurposeStaysClosedUnlessSessionRenewed() throws Exception {
        ConnectionManager.setCloseReason(1);
        ConnectionManager.close(RuntimeEnvironment.getApplication());
        // Half a second without a second login, together with LoginState.closed, shows that reason
        // 1 leaves the connection closed.
        Thread.sleep(500);
        assertEquals(1, server.loginCount(A));
        assertTrue(LoginState.closed.get());

        // An explicit start reconnects, raising A's login count to 2.
        ConnectionManager.start();
        waitFor(ConnectionManager::isConnected);
        // Session renewed by the HTTP layer (HttpManager): reason 7 logs in again at once.
        sessions.put(A, "sA2");
        HttpManager.setSessionId("sA2");
        ConnectionManager.setCloseReason(7);
        ConnectionManager.close(RuntimeEnvironment.getApplication());
        // Reason 7 makes the app log in a third time at once, this time with "sA2", which the
        // backend now requires.
        waitFor(() -> server.loginCount(A) == 3 && ConnectionManager.isConnected());
    }

    @Test
    public void notificationFollowsPushSettings() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        PushSettings.setPushEnabled(false);
        // With push disabled, showNotification returns false.
        assertFalse(NoticeUtils.showNotification(1, "聊天消息", "x", "t", "x", "", null));
        PushSettings.setPushEnabled(true);
        PushSettings.setPushStartTime(22);
        PushSettings.setNoPushDuration(8);
        // Start 22 and duration 8 give a quiet window from 22 to 6 that wraps past midnight: 23
        // and 5 fall inside, and 6, the end hour, does not.
        assertTrue(NoticeUtils.isQuietTime(23));
        assertTrue(NoticeUtils.isQuietTime(5));
        assertFalse(NoticeUtils.isQuietTime(6));
        // A duration of 0 leaves no quiet hours, so the notification is shown and one becomes
        // active.
        PushSettings.setNoPushDuration(0);
        assertTrue(NoticeUtils.showNotification(1, "聊天消息", "x", "t", "x", "", null));
        assertEquals(1, manager.getActiveNotifications().length);
    }
}
