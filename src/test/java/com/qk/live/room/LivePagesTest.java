/*
 * Tests three flows against the server held by StandInRule. A gift given from LiveGiftDialog takes
 * gold off the sender on the server, on the panel and in a room message. A party room is started
 * from LivePrepareActivity and entered, after which a web page's go-live jump shows a toast
 * instead of starting a page. A bulletin saved on LiveBulletinEditActivity is shown again by a new
 * edit page. setUp binds server before each test, and tearDown runs CacheCleaner.clean after each.
 */
package com.qk.live.room;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.qk.flag.StandInRule;
import com.qk.flag.TestMyApplication;
import com.qk.live.R;
import com.qk.live.prepare.LivePrepareActivity;
import com.qk.live.prepare.LivePrepareBean;
import com.qk.live.room.gift.LiveGiftDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import server.HttpStandIn;
import unnamed.CacheCleaner;

import static com.qk.live.room.LiveRoomTest.enter;
import static com.qk.flag.StandInRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * G2, G6 and G7 against the stand-in: a gift sent from the gift panel lowers the sender's gold, a
 * room created on the prepare page is entered (and going live again opens it), and a saved bulletin
 * comes back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMyApplication.class)
public class LivePagesTest {
    @Rule
    public StandInRule standIn = new StandInRule();
    HttpStandIn server;

    @Before
    public void setUp() {
        server = standIn.server;
    }

    @After
    public void tearDown() {
        CacheCleaner.clean();
    }

    @Test
    public void aGiftSentFromThePanelLowersGold() {
        standIn.login("13800000002");
        // Gold is read before entering, so the drop below is measured from it.
        long gold = server.users.get(20002L).gold;
        LiveRoomActivity activity = enter(new Intent(RuntimeEnvironment.getApplication(), LiveRoomActivity.class).putExtra("uid", 20001L));
        activity.modeView.showGiftPanel();
        LiveGiftDialog panel = activity.modeView.controller.giftPanel;
        // The panel's gold view is created late, so it is checked for null. The give button must
        // be enabled before it is clicked.
        waitFor(() -> panel.tvGold != null && String.valueOf(gold).contentEquals(panel.tvGold.getText())
                && panel.getDialog().findViewById(R.id.tv_give).isEnabled());

        // Giving the selected gift costs 1 gold; the server, the panel, and a last room message of
        // type 3 all reflect it.
        panel.getDialog().findViewById(R.id.tv_give).performClick();
        // gift 1 costs 1 gold
        waitFor(() -> server.users.get(20002L).gold == gold - 1);
        waitFor(() -> String.valueOf(gold - 1).contentEquals(panel.tvGold.getText()));
        waitFor(() -> server.getTcp().roomMessages.size() > 0
                && 3L == ((Number) server.getTcp().roomMessages.get(server.getTcp().roomMessages.size() - 1).get("type")).longValue());
    }

    @Test
    public void aRoomCreatedOnThePreparePageIsEntered() {
        standIn.login("13800000002");
        LivePrepareBean info = new LivePrepareBean();
        // isParty is set on the bean passed as the "info" extra.
        info.isParty = true;
        LivePrepareActivity prepare = Robolectric.buildActivity(LivePrepareActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LivePrepareActivity.class).putExtra("info", info)).setup().get();
        ((EditText) prepare.findViewById(R.id.et_title)).setText("阿泽的歌");
        TextView start = prepare.findViewById(R.id.v_start);
        assertEquals("开始直播", start.getText().toString());
        assertTrue(start.isShown());
        start.performClick();
        Intent[] next = new Intent[1];
        // The one-slot array lets the lambda keep the found intent. getNextStartedActivity removes
        // what it returns, so the first check stops further calls once an intent is held.
        waitFor(() -> next[0] != null || (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        // The typed title reached the server's room for uid 20002.
        assertEquals("阿泽的歌", server.rooms.get(20002L).title);

        LiveRoomActivity room = enter(next[0]);
        assertEquals(20002L, room.modeView.roomInfo.uid);
        assertTrue(room.modeView.isHost);
        assertEquals("阿泽的歌", room.modeView.roomInfo.title);

        // going live again from a page (code 9) goes to that room, where the anchor already is, not to the prepare page
        com.qk.flag.module.web.WebActivity web = Robolectric.buildActivity(com.qk.flag.module.web.WebActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), com.qk.flag.module.web.WebActivity.class)
                        .putExtra("url", server.getBaseUrl() + "flagapp/index.html").putExtra("title", "")).setup().get();
        // A jump of type 9 from the web page, while the anchor already has a room, only shows a
        // toast; no activity is started.
        new unnamed.WebJsInterface(web).jumpToAppModule("{\"type\":9}");
        waitFor(() -> "已在当前直播间".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, shadowOf(web).getNextStartedActivity());
    }

    @Test
    public void aSavedBulletinComesBack() {
        standIn.login("13800000001");
        LiveBulletinEditActivity edit = Robolectric.buildActivity(LiveBulletinEditActivity.class).setup().get();
        // Waits until the page has requested "live/room_info" before the text is typed.
        waitFor(() -> server.count("live/room_info") > 0);
        ((EditText) edit.findViewById(R.id.et_bulletin)).setText("每晚八点开播");
        edit.findViewById(R.id.tv_save).performClick();
        // Saving finishes the page; a second page then loads the saved bulletin from the server.
        waitFor(edit::isFinishing);

        LiveBulletinEditActivity again = Robolectric.buildActivity(LiveBulletinEditActivity.class).setup().get();
        EditText text = again.findViewById(R.id.et_bulletin);
        waitFor(() -> "每晚八点开播".contentEquals(text.getText()));
    }
}
