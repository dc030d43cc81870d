/*
 * Robolectric tests of a live room against the test server's HTTP and long-connection sides, plus
 * static helpers that the other room tests import. join logs in, registers hooks, connects and
 * grants the mic. enter builds LiveRoomActivity and waits until its mode view reports liveReady,
 * and leave dismisses dialogs and calls CacheCleaner.clean. The tests seed room messages with
 * pushRoom, built as ordered maps by roomMsg. They then assert on the rendered message list
 * (listed), the LiveRoomManager singleton's roomState, the server's seats and follows, and the PK
 * manager. advance moves the paused main looper's clock, so timers such as countdowns and
 * minimizing run on demand.
 */
package com.qk.live.room;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.qk.flag.StandInRule;
import com.qk.flag.TestMyApplication;
import com.qk.live.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import server.HttpStandIn;
import unnamed.AppHooks;
import unnamed.CacheCleaner;
import unnamed.ChatMessage;
import unnamed.ClickActionHandler;
import unnamed.LiveMessageList;
import unnamed.LiveRoomManager;

import static com.qk.flag.StandInRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * G1 and G3 against the stand-ins: enter a seeded room, its header, what was said before entering
 * and another user's room message over the long connection, follow a party room and take a seat, minimize to the bubble and come
 * back, leave; and the PK tasks that room messages start.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMyApplication.class)
public class LiveRoomTest {
    static final String PHONE = "13800000002";
    /**
     * ME is the logged-in user. ANCHOR's room renders as a normal room, and PARTY_ANCHOR's as a
     * party room. PARTY_ANCHOR also sends the messages seeded into ANCHOR's room.
     */
    static final long ME = 20002, ANCHOR = 20001, PARTY_ANCHOR = 20003;

    @Rule
    public StandInRule standIn = new StandInRule();
    HttpStandIn server;
    /**
     * A process-wide singleton. Its roomState reads 2 while minimized, 1 when back from the bubble
     * and 0 after leaving.
     */
    LiveRoomManager repo = LiveRoomManager.getInstance();

    @Before
    public void setUp() {
        server = standIn.server;
        join(standIn, PHONE);
    }

    @After
    public void tearDown() {
        leave();
    }

    /** Logged in, the app's hooks registered, the long connection up and the mic granted. */
    public static void join(StandInRule standIn, String phone) {
        // Logging in comes first, so that the long connection opened next belongs to that user.
        standIn.login(phone);
        AppHooks.registerAll();
        standIn.connect();
        // RECORD_AUDIO is granted before any room opens, as the party test opens the mic.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
    }

    /** Closes what a room leaves open: its dialogs and the voice engine. */
    public static void leave() {
        // Dismisses every dialog a test left showing, so that shown() in the next test cannot pick
        // one up.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            dialog.dismiss();
        }
        CacheCleaner.clean();
    }

    /** The dialog of that type once it shows. */
    static <T extends Dialog> T shown(Class<T> type) {
        // The lambda cannot assign a local, so the match is passed out through a list.
        List<Dialog> found = new ArrayList<>();
        waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                // The shadow's list can still hold dialogs that were dismissed, so isShowing is
                // checked as well.
                if (type.isInstance(d) && d.isShowing()) {
                    found.add(d);
                    return true;
                }
            }
            return false;
        });
        return type.cast(found.get(0));
    }

    public static void advance(long millis) {
        // Moves the main looper's clock forward by millis and runs everything that falls due. For
        // example, 3100 ms covers the PK test's countdown.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Opens the room of uid as its callers do (LiveRoomRouter's intent) and waits until it is set up. */
    public static LiveRoomActivity enter(Intent intent) {
        // setup() runs create, start and resume. Because modeView is built later, the wait checks
        // it for null before reading liveReady.
        LiveRoomActivity activity = Robolectric.buildActivity(LiveRoomActivity.class, intent).setup().get();
        waitFor(() -> activity.modeView != null && activity.modeView.liveReady);
        return activity;
    }

    /**
     * As enter, with the voice engine's join held until the room's history is in: the room is set
     * up only after the join, so the history is there whichever thread is first.
     */
    static LiveRoomActivity enterAfterHistory(Intent intent) throws InterruptedException {
        ActivityController<LiveRoomActivity> controller = Robolectric.buildActivity(LiveRoomActivity.class, intent);
        // While this thread holds the monitor on CacheCleaner.class, any code that locks the same
        // class blocks. The doc above names that code as the voice engine's join.
        synchronized (CacheCleaner.class) {
            LiveRoomActivity activity = controller.setup().get();
            waitFor(() -> activity.modeView != null);
            // Polls for roomUsers, which is the history arriving, for up to 5 s. If it never
            // arrives the loop just ends and the monitor is released anyway.
            for (int i = 0; i < 500 && activity.modeView.roomUsers == null; i++) {
                Thread.sleep(10);
            }
        }
        // Waited on outside the lock, since the room becomes ready only after the held join has
        // run.
        waitFor(() -> controller.get().modeView.liveReady);
        return controller.get();
    }

    Intent roomIntent(long uid) {
        return new Intent(RuntimeEnvironment.getApplication(), LiveRoomActivity.class).putExtra("uid", uid).putExtra("source", "2");
    }

    /**
     * Compares the text rendered by LiveMessageList.textOf, which the assertions show as name +
     * "：" + content, for example "夜聊电台：先到一步".
     */
    static boolean listed(LiveModeView view, String text) {
        for (ChatMessage msg : view.messageList.messages) {
            if (text.equals(LiveMessageList.textOf(msg))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reads alternating key and value arguments into an insertion-ordered map. An odd count throws
     * on kv[i + 1], and a non-String key throws on the cast. Nested maps give nested objects, as
     * the PK message shows.
     */
    public static Map<String, Object> roomMsg(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    /** Only the gift icon that the mode wires shows, and a tap on it opens the gift panel. */
    static void giftIconOpensThePanel(LiveModeView view, int shown, int hidden) {
        assertEquals(View.GONE, view.findViewById(hidden).getVisibility());
        // isShown also needs every ancestor to be visible, which is stronger than checking the
        // view's own visibility.
        assertTrue(view.findViewById(shown).isShown());
        view.findViewById(shown).performClick();
        waitFor(() -> view.controller.giftPanel.getDialog().isShowing());
    }

    @Test
    public void entersShowsHeaderAndRoomMessagesMinimizesComesBackAndLeaves() throws InterruptedException {
        // said in the room before entering: the room's history brings it, and no seat change
        server.live.pushRoom(ANCHOR, roomMsg("type", 8, "sub_type", 1, "seat_flag", 1, "uid", PARTY_ANCHOR, "name", "夜聊电台", "content", ""));
        server.live.pushRoom(ANCHOR, roomMsg("type", 1, "uid", PARTY_ANCHOR, "name", "夜聊电台", "content", "先到一步"));
        LiveRoomActivity activity = enterAfterHistory(roomIntent(ANCHOR));
        LiveModeView view = activity.modeView;
        assertTrue(listed(view, "夜聊电台：先到一步"));
        assertFalse(listed(view, "夜聊电台："));
        // ANCHOR's room is a normal room, so v_profit is its gift icon and v_give is hidden; the
        // party test checks the reverse.
        assertTrue(view instanceof LiveModeViewNormal);
        assertEquals("小鹿主播", view.roomHeader.getAnchorNameText().getText().toString());
        giftIconOpensThePanel(view, R.id.v_profit, R.id.v_give);
        assertTrue(CacheCleaner.connected);
        // Room messages reach only users whom the long connection has placed in the room, so the
        // test waits for that before pushing.
        waitFor(() -> server.getTcp().isInRoom(ME, ANCHOR));

        // another user's message in the room, and one of mine
        server.live.pushRoom(ANCHOR, roomMsg("type", 1, "uid", PARTY_ANCHOR, "name", "夜聊电台", "content", "大家好"));
        waitFor(() -> listed(view, "夜聊电台：大家好"));
        view.handleInputResult("晚上好");
        // My own message comes back under ME's name, 阿泽.
        waitFor(() -> listed(view, "阿泽：晚上好"));

        // minimized: the page closes, the room stays (bubble state 2)
        view.minimizeRoom();
        // 400 ms lets the minimize finish closing the page.
        advance(400);
        assertTrue(activity.isFinishing());
        assertEquals(2, repo.roomState);
        assertTrue(repo.hasRoom());

        // the bubble brings the same room back
        com.qk.flag.main.activity.MyActivity host = Robolectric.buildActivity(com.qk.flag.main.activity.MyActivity.class).setup().get();
        // Acts like a tap on the bubble: joinLive returns true and starts the room's intent, which
        // Robolectric records.
        assertTrue(ClickActionHandler.joinLive(host, ANCHOR, "0"));
        Intent again = shadowOf(host).getNextStartedActivity();
        LiveRoomActivity back = enter(again);
        // The room reopens flagged as coming from the bubble, and the state moves from 2 to 1.
        assertTrue(back.fromFloat);
        assertEquals(1, repo.roomState);

        // leave
        back.modeView.exitOrCloseRoom();
        waitFor(back::isFinishing);
        assertEquals(0, repo.roomState);
        assertFalse(CacheCleaner.connected);
        // Leaving reaches the server as a live/quit_room request, sent asynchronously, so the test
        // waits for it.
        waitFor(() -> server.count("live/quit_room") > 0);
    }

    @Test
    public void followsAPartyRoomTakesASeatThroughTheStandInAndLeavesIt() {
        LiveRoomActivity activity = enter(roomIntent(PARTY_ANCHOR));
        LiveModeView view = activity.modeView;
        assertTrue(view instanceof LiveModeViewParty);
        giftIconOpensThePanel(view, R.id.v_give, R.id.v_profit);

        // the room's 关注 follows the party room on the server and hides itself
        assertFalse(server.users.get(ME).follows.contains(PARTY_ANCHOR));
        assertEquals(View.VISIBLE, view.followAnchorView.getVisibility());
        view.followAnchorView.performClick();
        // followState 2 marks the follow as done, and the button hides.
        waitFor(() -> view.roomInfo.followState == 2);
        assertEquals(View.GONE, view.followAnchorView.getVisibility());
        assertTrue(server.users.get(ME).follows.contains(PARTY_ANCHOR));

        // Seat index 2 is used both in the view's seat array and in the server's array.
        view.seatPanel.onSeatClick(2);
        waitFor(() -> view.connecting);
        assertEquals(ME, server.live.seatsOf(PARTY_ANCHOR)[2]);
        assertEquals(ME, view.roomInfo.seat[2].uid);
        assertTrue(CacheCleaner.isPublishing());
        assertTrue(CacheCleaner.isMicOpen());

        view.leaveMic(true, true);
        // Waits for both conditions, because the seat is cleared and the connection ends in
        // separate steps.
        waitFor(() -> !view.connecting && view.roomInfo.seat[2].uid == 0);
        assertEquals(0, server.live.seatsOf(PARTY_ANCHOR)[2]);
        assertFalse(CacheCleaner.isMicOpen());

        // the call list's 申请上麦 asks for the mic, though a party room has no call list
        view.findViewById(R.id.v_call).performClick();
        waitFor(() -> view.roomHeader.callDialog != null && view.roomHeader.callDialog.isShowing());
        assertEquals("申请上麦", view.roomHeader.actionText.getText().toString());
        view.roomHeader.actionText.performClick();
        // the stand-in's anchor takes the applicant at once, on the first free seat
        waitFor(() -> view.connecting);
        // Seat 2 was freed just before, so the applicant is taken on seat 0.
        assertEquals(ME, server.live.seatsOf(PARTY_ANCHOR)[0]);
    }

    @Test
    public void pkMessagesCountDownShowThePkAndEndIt() {
        LiveRoomActivity activity = enter(roomIntent(ANCHOR));
        LiveModeViewNormal view = (LiveModeViewNormal) activity.modeView;
        View pkView = view.findViewById(R.id.v_pk);

        waitFor(() -> server.getTcp().isInRoom(ME, ANCHOR));
        // Starting a PK on the server pushes countdown messages into the room.
        server.live.startPk(ANCHOR, PARTY_ANCHOR, 1);
        waitFor(() -> listed(view, "3秒后进入连线"));
        assertEquals(View.GONE, pkView.getVisibility());
        // 3100 ms covers the 3-second countdown: the "1秒后" line is listed and the PK view shows.
        advance(3100);
        assertTrue(listed(view, "1秒后进入连线"));
        assertEquals(View.VISIBLE, pkView.getVisibility());
        assertNotNull(view.pkManager.pkBean);

        // A type 22 message whose nested pk has state 3 ends the PK: the bean and the seat view's
        // link info are cleared.
        server.live.pushRoom(ANCHOR, roomMsg("type", 22, "pk", roomMsg("state", 3, "uid", PARTY_ANCHOR), "content", ""));
        waitFor(() -> view.pkManager.pkBean == null);
        assertEquals(View.GONE, pkView.getVisibility());
        assertEquals(null, view.seatView.linkInfo);
    }
}
