/*
 * Robolectric tests that drive the room's plays panel (AmusementDialog) and what each of its items
 * opens, checking both the screen and the test server's recorded gold, backpack, red packets and
 * requests. Each test logs in and connects in setUp, then enters ANCHOR's room and opens the panel
 * through openPlays. It taps a row by its label with tapItem and picks up the resulting dialog
 * with shown, or the started page with StandInRule.nextStarted. Animator durations are zero for
 * the whole class. The workshop test turns real durations back on and pauses the Choreographer so
 * that its frames move only with the clock. tearDown dismisses every shown dialog and restores the
 * scale.
 */
package com.qk.live.room;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qk.flag.StandInRule;
import com.qk.flag.TestMyApplication;
import com.qk.live.R;
import com.qk.live.room.more.LiveAmusementBean;
import com.qk.live.room.redpacket.LiveRedPacketTypeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import server.HttpStandIn;
import unnamed.AmusementDialog;
import unnamed.LiveWorkshopDialog;
import unnamed.LuckyAwardRecordDialog;

import static com.qk.flag.StandInRule.waitFor;
import static com.qk.live.room.LiveRoomTest.shown;
import static com.qk.live.room.LiveRoomTest.enter;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * G5: the room's "玩法" panel lists the plays the room's data turns on; from it the lucky-gift
 * records ("魔法世界") and the forge workshop open with the stand-in's data, and a forge spends the
 * materials and shows its result; a red packet sent from it is paid in gold, or asks to charge.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMyApplication.class)
public class LiveRoomDialogsTest {
    /**
     * ME is the uid whose gold and backpack the assertions read on the server; ANCHOR is the uid
     * whose room openPlays enters and whose red packets are counted.
     */
    static final long ME = 20002, ANCHOR = 20001;

    @Rule
    public StandInRule standIn = new StandInRule();
    HttpStandIn server;
    /**
     * Set by openPlays; the red packet test reads the intents it starts from it.
     */
    LiveRoomActivity room;

    @Before
    public void setUp() {
        server = standIn.server;
        LiveRoomTest.join(standIn, "13800000002");
        // the workshop's materials float (and its fireplace burns) without end: such animations end
        // at once here
        ValueAnimator.setDurationScale(0);
    }

    @After
    public void tearDown() {
        LiveRoomTest.leave();
        // The duration scale is static and global, so it is put back to 1 for any later test in
        // the same process.
        ValueAnimator.setDurationScale(1);
    }

    /** The names the panel lists, in order. */
    static List<String> names(AmusementDialog panel) {
        List<String> out = new ArrayList<>();
        // Reads the adapter's data rather than the laid-out rows, so items scrolled out of view
        // are listed too.
        for (LiveAmusementBean item : panel.adapter.getDataList()) {
            out.add(item.name);
        }
        return out;
    }

    static void tapItem(AmusementDialog panel, String name) {
        // A name that is not listed yields -1, and then no row is ever clicked.
        int position = names(panel).indexOf(name);
        // Rows bind asynchronously, so the holder is polled for until the RecyclerView has laid
        // out that position.
        waitFor(() -> panel.recyclerView.findViewHolderForAdapterPosition(position) != null);
        RecyclerView.ViewHolder holder = panel.recyclerView.findViewHolderForAdapterPosition(position);
        // Checks that the bound label matches, so a gap between the adapter's order and the shown
        // row cannot click the wrong play.
        assertEquals(name, ((TextView) holder.itemView.findViewById(R.id.tv_name)).getText().toString());
        holder.itemView.performClick();
    }

    AmusementDialog openPlays() {
        room = enter(new Intent(RuntimeEnvironment.getApplication(), LiveRoomActivity.class).putExtra("uid", ANCHOR));
        // the workshop comes with the room's extras
        waitFor(() -> room.modeView.roomInfo.isShowWorkshop);
        room.modeView.findViewById(R.id.v_amusement).performClick();
        return shown(AmusementDialog.class);
    }

    @Test
    public void thePlaysPanelListsWhatTheRoomTurnsOn() {
        AmusementDialog panel = openPlays();
        // The order is asserted exactly, not just which items are present.
        assertEquals(java.util.Arrays.asList("福袋", "魔法世界", "炼金工坊", "发红包"), names(panel));
    }

    @Test
    public void magicWorldShowsTheLuckyAwardRecords() {
        // Two draws are recorded, 玫瑰 first. Newest comes first, so 玫瑰 reads back as item 1 with
        // count 10, the second argument.
        server.live.luckyDraw(ME, 10, "玫瑰", 3);
        server.live.luckyDraw(ME, 1, "小心心", 1);
        tapItem(openPlays(), "魔法世界");
        LuckyAwardRecordDialog records = shown(LuckyAwardRecordDialog.class);
        // Records load asynchronously, so the test waits for both to arrive before checking which
        // view shows.
        waitFor(() -> records.adapter.getCount() == 2);
        assertEquals(View.VISIBLE, records.recordList.getVisibility());
        assertEquals(View.GONE, records.noRecordView.getVisibility());
        // newest draw first
        assertEquals("小心心", records.adapter.getItem(0).name);
        assertEquals(10, records.adapter.getItem(1).count);
    }

    @Test
    public void noDrawsShowTheEmptyRecord() {
        tapItem(openPlays(), "魔法世界");
        LuckyAwardRecordDialog records = shown(LuckyAwardRecordDialog.class);
        // With no draws the empty view replaces the list, and the test waits for that switch.
        waitFor(() -> records.noRecordView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, records.recordList.getVisibility());
    }

    @Test
    public void aLuckyBagIsPaidInGoldAndItsGiftGoesIntoTheBackpack() {
        tapItem(openPlays(), "福袋");
        unnamed.ListDialog bags = shown(unnamed.ListDialog.class);
        android.widget.ListView list = bags.findViewById(R.id.lv_content);
        // The bag list is filled from the server, so the test waits until it holds two entries.
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals("幸运福袋 20金币", list.getAdapter().getItem(0));
        // Invokes the list's item click listener for position 0 with no view, as a tap on the
        // first bag would.
        list.performItemClick(null, 0, 0);
        // Gift 2 lands in ME's backpack. The gold then reads 280, which is the 20 from the first
        // entry's label taken from 300.
        waitFor(() -> server.live.backpackOf(ME, 2) == 1);
        assertEquals(280, server.users.get(ME).gold);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof unnamed.PromptDialog && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aRedPacketFromThePanelIsPaidInGold() {
        tapItem(openPlays(), "发红包");
        // The item starts an activity instead of showing a dialog. Robolectric only records the
        // intent, so the page is built by hand from it.
        Intent intent = StandInRule.nextStarted(room);
        assertEquals(LiveRedPacketTypeActivity.class.getName(), intent.getComponent().getClassName());
        // The room's id is carried to the page, which needs it to send the packet into this room.
        assertEquals(room.modeView.roomInfo.id, intent.getLongExtra("room_id", 0));
        LiveRedPacketTypeActivity page = Robolectric.buildActivity(LiveRedPacketTypeActivity.class, intent).setup().get();
        // The packet types load asynchronously, so the test waits for both rows to be laid out.
        waitFor(() -> page.listView.getChildCount() == 2);
        assertEquals("小红包  100金币", ((TextView) page.listView.getChildAt(0)).getText().toString());

        // 300 gold: the big one (1000) asks to charge first, the small one (100) goes out
        page.listView.getChildAt(1).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof unnamed.PromptDialog && ShadowDialog.getLatestDialog().isShowing());
        // Asking to charge spends nothing: the gold is still 300.
        assertEquals(300, server.users.get(ME).gold);
        // Confirming the prompt opens the charge page, checked by its class name.
        ShadowDialog.getLatestDialog().findViewById(R.id.v_ok).performClick();
        Intent charge = StandInRule.nextStarted(page);
        assertEquals("com.qk.flag.module.pay.ChargeActivity", charge.getComponent().getClassName());

        page.listView.getChildAt(0).performClick();
        waitFor(page::isFinishing);
        // 300 − 100 = 200. One packet is stored under the anchor's room, and the page finishes
        // once it is sent.
        assertEquals(200, server.users.get(ME).gold);
        assertEquals(1, server.live.redPackets.get(ANCHOR).size());
    }

    @Test
    public void theWorkshopShowsItsManualsAndAForgeSpendsTheMaterials() throws InterruptedException {
        tapItem(openPlays(), "炼金工坊");
        LiveWorkshopDialog workshop = shown(LiveWorkshopDialog.class);
        // Kept so that the same view can be reread after the count changes.
        TextView firstMaterial = workshop.getMBinding().tvGift1;
        waitFor(() -> "月光石x2".contentEquals(firstMaterial.getText()));
        assertEquals("星辰砂x1", workshop.getMBinding().tvGift2.getText().toString());
        // The gift adapter holds 3 materials, and the first, with 10 held, is the one the forge
        // spends below.
        assertEquals(3, workshop.getMGiftAdapter().getCount());
        assertEquals(10, workshop.getMGiftAdapter().getItem(0).num);

        // the forge plays its two animations (half a second each) while the server answers; the
        // result shows only if the answer is in by their end, so their frames wait for the answer
        LiveRoomTest.advance(100);
        ValueAnimator.setDurationScale(1);
        ShadowChoreographer.setPaused(true);

        // two forges at once: 4 月光石, 2 星辰砂, 2 火焰晶
        workshop.getMBinding().ivWsAdd.performClick();
        // The add button steps the forge count from 1 to 2, and the shown material amounts double
        // with it (x2 becomes x4).
        assertEquals("2", workshop.getMBinding().tvCommitNum.getText().toString());
        assertEquals("月光石x4", firstMaterial.getText().toString());
        workshop.getMBinding().ivCommit.performClick();
        // Bounded to about 5 s (500 × 10 ms). idle() runs only tasks that are already due without
        // moving the clock, so the animations stay at their start while the server's answer sets
        // the forging bean.
        for (int i = 0; i < 500 && workshop.getMForgingBean() == null; i++) {
            // the clock stands still: only the answer's callback runs
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // 10 − 4 = 6: two forges spent four of the first material.
        waitFor(() -> workshop.getMGiftAdapter().getItem(0).num == 6);
        assertEquals(3, workshop.getMGiftAdapter().getItem(1).num);
        assertEquals("20.0%", workshop.getMBinding().tvProgressNum.getText().toString());
        // the result: what was made
        Dialog result = ShadowDialog.getLatestDialog();
        assertEquals("恭喜获得星之碎片x2", ((TextView) result.findViewById(R.id.tv_content)).getText().toString());
        assertEquals(View.GONE, workshop.getMBinding().vCommitIng.getVisibility());

        // an emptied count field forges the count chosen before
        workshop.getMBinding().tvCommitNum.setText("");
        workshop.getMBinding().ivCommit.performClick();
        waitFor(() -> server.count("live/forging") == 2);
        // The cast to long unboxes the parsed parameter, so it relies on that value being a Long.
        assertEquals(2, (long) server.lastParams("live/forging").get("gift_id"));
    }
}
