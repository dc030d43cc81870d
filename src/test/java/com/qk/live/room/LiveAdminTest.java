/*
 * Tests live-room actions under Robolectric. The tests cover a super user's admin menu (lock,
 * unlock, pin, a notice to the anchor), a super user's long press on the anchor's head, the
 * anchor's own mic toggle, and a viewer's follow. enterAs logs in, joins the long connection and
 * enters ANCHOR's room; it also binds server, which the helpers read. Admin actions are all
 * checked through the "live/room_pk" request count and its last parameters, and the toast that
 * follows. tearDown clears the saved super flag and leaves the room after every test.
 */
package com.qk.live.room;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.qk.flag.StandInRule;
import com.qk.flag.TestMyApplication;
import com.qk.flag.main.account.MyInfo;
import com.qk.live.R;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import server.HttpStandIn;
import unnamed.CacheCleaner;
import unnamed.InputDialog;
import unnamed.ListDialog;
import unnamed.PromptDialog;

import static com.qk.flag.StandInRule.waitFor;
import static com.qk.live.room.LiveRoomTest.shown;
import static com.qk.live.room.LiveRoomTest.enter;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * G1 against the stand-ins: the admin menu of a super user (lock and unlock the room, pin it, a
 * notice to the anchor) and their look-up of the anchor's account, the anchor's own mic in their room through the voice SDK stand-in, and a viewer
 * following the anchor from a normal room.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMyApplication.class)
public class LiveAdminTest {
    /**
     * ME is the user of the second login and ANCHOR owns the room that every test enters.
     */
    static final long ME = 20002, ANCHOR = 20001;

    @Rule
    public StandInRule standIn = new StandInRule();
    /**
     * Assigned in enterAs, so roomPkRequests works only after a test has entered the room.
     */
    HttpStandIn server;

    @After
    public void tearDown() {
        // The super flag is saved state, so it is reset here to keep it from reaching the next
        // test.
        MyInfo.saveSuper(false);
        LiveRoomTest.leave();
    }

    /** Logs in by phone, joins the long connection and enters the room of ANCHOR. */
    LiveModeView enterAs(String phone) {
        server = standIn.server;
        LiveRoomTest.join(standIn, phone);
        return enter(new Intent(RuntimeEnvironment.getApplication(), LiveRoomActivity.class).putExtra("uid", ANCHOR)).modeView;
    }

    /**
     * Collects the menu labels in order by printing each adapter item.
     */
    static List<String> items(ListDialog menu) {
        ListView list = menu.findViewById(R.id.lv_content);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            out.add(String.valueOf(list.getAdapter().getItem(i)));
        }
        return out;
    }

    /**
     * Clicks the item with that label, using a freshly built row view. A label not in the menu
     * gives index -1, and getView then fails.
     */
    static void pick(ListDialog menu, String item) {
        ListView list = menu.findViewById(R.id.lv_content);
        int position = items(menu).indexOf(item);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /**
     * Lock, unlock, pin and notice all go through this one request and differ only in its "type"
     * parameter.
     */
    int roomPkRequests() {
        return server.count("live/room_pk");
    }

    @Test
    public void aSuperUserLocksAndUnlocksTheRoomFromTheAdminMenu() {
        MyInfo.saveSuper(true);
        LiveModeView view = enterAs("13800000002");
        view.showAdminMenu();
        ListDialog menu = shown(ListDialog.class);
        // The full admin menu of a super user, in its order.
        assertEquals(Arrays.asList("通知主播", "房间置顶", "全房间通告", "锁定房间", "解锁房间", "关闭房间", "断开PK"), items(menu));

        pick(menu, "锁定房间");
        // The menu closes at once on the pick, before the server answers.
        assertFalse(menu.isShowing());
        waitFor(() -> roomPkRequests() == 1 && "锁定成功".equals(ShadowToast.getTextOfLatestToast()));
        // Lock sends type 9 with the room id as "token"; the unlock below sends type 10.
        Map<String, Object> lock = server.lastParams("live/room_pk");
        assertEquals(9L, ((Number) lock.get("type")).longValue());
        assertEquals(view.roomId, ((Number) lock.get("token")).longValue());

        view.showAdminMenu();
        pick(shown(ListDialog.class), "解锁房间");
        waitFor(() -> roomPkRequests() == 2 && "解锁成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(10L, ((Number) server.lastParams("live/room_pk").get("type")).longValue());
    }

    @Test
    public void aPinnedRoomTellsTheNextPinWhoPinnedItAndUntilWhen() {
        MyInfo.saveSuper(true);
        LiveModeView view = enterAs("13800000002");
        view.showAdminMenu();
        pick(shown(ListDialog.class), "房间置顶");
        // not pinned yet: the lengths are offered at once
        ListDialog lengths = shown(ListDialog.class);
        // An unpinned room offers the pin lengths directly; once pinned, the same item shows a
        // PromptDialog naming ME, the super user who pinned it.
        assertEquals(Arrays.asList("置顶30分钟", "置顶60分钟"), items(lengths));
        pick(lengths, "置顶30分钟");
        waitFor(() -> roomPkRequests() == 1 && "已置顶".equals(ShadowToast.getTextOfLatestToast()));

        view.showAdminMenu();
        pick(shown(ListDialog.class), "房间置顶");
        PromptDialog asked = shown(PromptDialog.class);
        String text = ((TextView) asked.findViewById(R.id.tv_content)).getText().toString();
        assertTrue(text, text.startsWith("该房间已被超管" + server.users.get(ME).name + "推荐，截止时间为"));
    }

    @Test
    public void aSuperUserLongPressingTheAnchorsHeadSeesTheirAccount() {
        LiveModeView view = enterAs("13800000002");
        MyInfo.saveSuper(true);
        // Only a DOWN is sent. Advancing 1000 ms with no UP lets the press count as a long press,
        // which opens the account dialog for the anchor.
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0);
        view.roomHeader.anchorHeadView.dispatchTouchEvent(down);
        down.recycle();
        LiveRoomTest.advance(1000);
        PromptDialog info = shown(PromptDialog.class);
        waitFor(() -> ((TextView) info.findViewById(R.id.tv_content)).getText().toString().startsWith("用户类型：主播\n"));
    }

    @Test
    public void aNoticeToTheAnchorGoesWithItsText() {
        MyInfo.saveSuper(true);
        LiveModeView view = enterAs("13800000002");
        view.showAdminMenu();
        pick(shown(ListDialog.class), "通知主播");
        InputDialog input = shown(InputDialog.class);

        // nothing written: nothing is sent
        input.findViewById(R.id.v_ok).performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertTrue(input.isShowing());

        ((EditText) input.findViewById(R.id.et_content)).setText("请注意直播内容");
        input.findViewById(R.id.v_ok).performClick();
        waitFor(() -> roomPkRequests() == 1 && "已发送".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, Object> notice = server.lastParams("live/room_pk");
        // A notice sends type 1 with the anchor's uid, not the room id, as "token", and its text
        // in "user_lat".
        assertEquals(1L, ((Number) notice.get("type")).longValue());
        assertEquals(ANCHOR, ((Number) notice.get("token")).longValue());
        assertEquals("请注意直播内容", notice.get("user_lat"));
    }

    /**
     * DOWN and UP at the same point 50 ms apart make a click rather than a long press; both events
     * are recycled after dispatch.
     */
    static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0);
        view.dispatchTouchEvent(down);
        view.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
    }

    @Test
    public void theAnchorTurnsTheirMicOffAndOnWithATapOnTheirHead() {
        // the anchor in their own room: entered, their mic is open
        LiveModeView view = enterAs("13800000001");
        assertTrue(view.isHost);
        // The anchor's mic opens on entry, and the mute badge stays hidden while it is open.
        waitFor(() -> view.callMic && CacheCleaner.isMicOpen());
        View mute = view.roomHeader.getMicMuteView();
        assertEquals(View.GONE, mute.getVisibility());

        // Each tap toggles the mic, the badge and a toast at once, so the state is asserted
        // without waiting.
        tap(view.roomHeader.anchorHeadView);
        assertFalse(CacheCleaner.isMicOpen());
        assertEquals(View.VISIBLE, mute.getVisibility());
        assertEquals("已关闭麦克风", ShadowToast.getTextOfLatestToast());

        tap(view.roomHeader.anchorHeadView);
        assertTrue(CacheCleaner.isMicOpen());
        assertEquals(View.GONE, mute.getVisibility());
    }

    @Test
    public void aViewerFollowsTheAnchorFromANormalRoom() {
        LiveModeView view = enterAs("13800000002");
        // The follow button appears only after the room info loads. Clicking it adds ANCHOR to
        // ME's follows on the server and hides the button.
        waitFor(() -> view.followAnchorView.getVisibility() == View.VISIBLE);
        assertFalse(server.users.get(ME).follows.contains(ANCHOR));

        view.followAnchorView.performClick();
        waitFor(() -> server.users.get(ME).follows.contains(ANCHOR));
        waitFor(() -> view.followAnchorView.getVisibility() == View.GONE);
        assertTrue(view.roomInfo.followState >= 2);
    }
}
