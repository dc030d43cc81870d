/*
 * Robolectric tests of giving gifts from the room's gift panel and of the effects that gift room
 * messages play in LiveAnimBigGift. Each test enters ANCHOR's room and waits until the long
 * connection has placed ME in it, because only then do pushed room messages arrive. Backpack tests
 * seed the server's backpack, open the panel on its backpack page and read the first page's
 * RecyclerView once it is laid out. Effect tests push a type 3 message carrying one effect map, or
 * call showBigEffect directly, and they track the view's effectPlaying flag and effectQueue. Timed
 * effects pause the Choreographer and move the clock with LiveRoomTest.advance, and tearDown
 * unpauses it.
 */
package com.qk.live.room.anim;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.qk.flag.StandInRule;
import com.qk.flag.TestMyApplication;
import com.qk.live.R;
import com.qk.live.bean.LiveBackpackBean;
import com.qk.live.room.LiveModeView;
import com.qk.live.room.LiveRoomActivity;
import com.qk.live.room.LiveRoomTest;
import com.qk.live.room.gift.LiveBackpackFragment;
import com.qk.live.room.gift.LiveBackpackPageAdapter;
import com.qk.live.room.gift.LiveGiftDialog;
import com.qk.live.room.msg.LiveEffectMsg;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;

import org.json.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import server.HttpStandIn;

import static com.qk.flag.StandInRule.waitFor;
import static com.qk.live.room.LiveRoomTest.roomMsg;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * G2 against the stand-ins: a gift from the backpack is given without gold and used up; a repeated
 * tap steps the amount; a 火箭 given from the panel plays its effect, seen while it plays; a gift room message plays its big effect (SVGA with its sender, repeated
 * once per gift; the falling screen effect for 9 s; gift 31's frames); a gift video that fails is
 * hidden, retried once and then given up, and each video shows its own sender.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMyApplication.class)
public class LiveGiftEffectsTest {
    /**
     * SENDER is the uid of the 夜聊电台 sender used in the pushed gift messages.
     */
    static final long ME = 20002, ANCHOR = 20001, SENDER = 20003;
    /**
     * The gift id of 玫瑰 in the backpack, which the server counts per user.
     */
    static final long ROSE = 2;

    @Rule
    public StandInRule standIn = new StandInRule();
    HttpStandIn server;
    LiveRoomActivity room;

    @Before
    public void setUp() {
        server = standIn.server;
        LiveRoomTest.join(standIn, "13800000002");
    }

    @After
    public void tearDown() {
        LiveRoomTest.leave();
        // The Choreographer's pause is static, so it is lifted for later tests.
        ShadowChoreographer.setPaused(false);
    }

    LiveModeView enter() {
        room = LiveRoomTest.enter(new Intent(RuntimeEnvironment.getApplication(), LiveRoomActivity.class).putExtra("uid", ANCHOR));
        // the room's messages reach only those the long connection has put in the room
        waitFor(() -> server.getTcp().isInRoom(ME, ANCHOR));
        return room.modeView;
    }

    /** The gift page of the backpack, once the panel has loaded it. */
    static RecyclerView backpackGifts(LiveGiftDialog panel) {
        // The lambda cannot assign a local, so the RecyclerView is passed out through a list.
        List<RecyclerView> found = new ArrayList<>();
        waitFor(() -> {
            // getChildFragmentManager throws while the dialog fragment is not attached, so the
            // check returns false until it is added.
            if (!panel.isAdded()) {
                return false;
            }
            for (Fragment f : panel.getChildFragmentManager().getFragments()) {
                // Only the backpack fragment with page_index 0, the gift page, is taken. Any other
                // page or unbuilt view is skipped.
                if (f instanceof LiveBackpackFragment && f.getView() != null && f.getArguments().getInt("page_index") == 0) {
                    found.add(f.getView().findViewById(R.id.rv_content));
                    return true;
                }
            }
            return false;
        });
        return found.get(0);
    }

    static View item(RecyclerView list, int position) {
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    LiveGiftDialog openBackpack(LiveModeView view) {
        // Opens the panel on the backpack page. The panel is read back from the controller right
        // after the call.
        view.controller.sendGift(LiveGiftDialog.BACKPACK_PANEL, 0, 0);
        return view.controller.giftPanel;
    }

    /** A room message of SENDER's gift carrying one effect. */
    void pushGift(Map<String, Object> effect) {
        server.live.pushRoom(ANCHOR, roomMsg("type", 3, "uid", SENDER, "name", "夜聊电台", "content", "送给小鹿主播",
                "effects", Collections.singletonList(effect)));
    }

    @Test
    public void aBackpackGiftIsGivenWithoutGoldAndUsedUp() {
        server.live.putBackpack(ME, ROSE, 1);
        long gold = server.users.get(ME).gold;
        LiveModeView view = enter();
        LiveGiftDialog panel = openBackpack(view);
        View rose = item(backpackGifts(panel), 0);
        assertEquals("玫瑰", ((TextView) rose.findViewById(R.id.tv_name)).getText().toString());
        View give = panel.getDialog().findViewById(R.id.tv_give);
        // Give stays disabled until a gift is selected.
        assertTrue(!give.isEnabled());

        rose.performClick();
        assertTrue(give.isEnabled());
        give.performClick();
        waitFor(() -> server.live.backpackOf(ME, ROSE) == 0);
        // Gold is unchanged: a backpack gift is paid for by the count held.
        assertEquals(gold, server.users.get(ME).gold);
        // the room hears the gift
        waitFor(() -> server.getTcp().roomMessages.size() > 0
                && 3L == ((Number) server.getTcp().roomMessages.get(server.getTcp().roomMessages.size() - 1).get("type")).longValue());

        // opened again, the backpack holds nothing
        panel.dismiss();
        LiveGiftDialog again = openBackpack(view);
        // Reopening builds a new dialog, so the backpack is loaded again from the server rather
        // than reused.
        assertNotSame(panel, again);
        assertEquals(0, backpackGifts(again).getAdapter().getItemCount());
    }

    @Test
    public void aRepeatedTapStepsTheAmountThroughWhatIsHeldAndGivesThatMany() {
        // 70 roses held; the amounts offered are 10, 66 and 99, and the panel puts 1 first
        server.live.putBackpack(ME, ROSE, 70);
        LiveModeView view = enter();
        LiveGiftDialog panel = openBackpack(view);
        RecyclerView gifts = backpackGifts(panel);
        LiveBackpackBean rose = ((LiveBackpackPageAdapter) gifts.getAdapter()).getItem(0);
        List<Integer> counts = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            item(gifts, 0).performClick();
            counts.add(rose.count);
        }
        // 99 is more than is held: after 66 it falls back to one
        assertEquals(Arrays.asList(1, 1, 10, 66, 1), counts);
        item(gifts, 0).performClick();
        item(gifts, 0).performClick();
        // Seven taps in all leave the amount at 10, which the amount field also shows.
        assertEquals(10, rose.count);
        assertEquals("10", ((TextView) panel.getDialog().findViewById(R.id.tv_gift_num)).getText().toString());

        panel.getDialog().findViewById(R.id.tv_give).performClick();
        // 70 − 10 = 60: giving takes the shown amount from the backpack.
        waitFor(() -> server.live.backpackOf(ME, ROSE) == 60);
    }

    @Test
    public void aRocketSentInTheRoomPlaysItsEffect() {
        // animators run their frames as the clock moves, not all at once when they start
        ShadowChoreographer.setPaused(true);
        LiveModeView view = enter();
        view.controller.sendGift(LiveGiftDialog.GIFT_PANEL, 0, 0);
        LiveGiftDialog panel = view.controller.giftPanel;
        List<RecyclerView> found = new ArrayList<>();
        waitFor(() -> {
            // Before the panel is added, an empty list stands in, so the fragment manager is not
            // asked too early.
            for (Fragment f : panel.isAdded() ? panel.getChildFragmentManager().getFragments() : new ArrayList<Fragment>()) {
                if (f instanceof com.qk.live.room.gift.LiveGiftFragment && f.getView() != null) {
                    found.add(f.getView().findViewById(R.id.rv_content));
                    return true;
                }
            }
            return false;
        });
        // Position 2 on the panel's gift page is 火箭, as the label check confirms.
        View rocket = item(found.get(0), 2);
        assertEquals("火箭", ((TextView) rocket.findViewById(R.id.tv_name)).getText().toString());
        rocket.performClick();
        panel.getDialog().findViewById(R.id.tv_give).performClick();

        // the room's message of the gift brings its effect back: shown with its sender while it plays, hidden at its end
        LiveAnimBigGift bigGift = view.effectManager.bigGift;
        waitFor(() -> bigGift.vEffectSvga != null && bigGift.vEffectSvga.getVisibility() == View.VISIBLE);
        // The effect shows ME's name, 阿泽, because ME sent the gift.
        assertEquals("阿泽", ((TextView) bigGift.vEffectSvga.findViewById(R.id.tv_name)).getText().toString());
        assertTrue(((SVGAImageView) bigGift.vEffectSvga.findViewById(R.id.iv_gift)).isAnimating());
        // At the end the effect is hidden and the shared effectPlaying flag is cleared.
        waitFor(() -> bigGift.vEffectSvga.getVisibility() == View.GONE && !view.effectPlaying.get());
    }

    String putSvga() throws Exception {
        // Copies an app asset byte for byte to the server as gift_3.svga, and putFile returns its
        // URL. read returns -1 at the end of the stream, which ends the loop.
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("live_workshop_forging.svga")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return server.putFile("gift_3.svga", out.toByteArray());
        }
    }

    @Test
    public void aGiftMessageWithAnSvgaPlaysItWithTheSender() throws Exception {
        String url = putSvga();
        LiveModeView view = enter();
        LiveAnimBigGift bigGift = view.effectManager.bigGift;
        pushGift(roomMsg("uid", SENDER, "name", "夜聊电台", "gift_id", 3, "gift_name", "火箭", "svga_url", url));
        // The drawable stays set after the effect is hidden, so it shows the SVGA was loaded even
        // once playback is over.
        waitFor(() -> bigGift.vEffectSvga != null
                && ((SVGAImageView) bigGift.vEffectSvga.findViewById(R.id.iv_gift)).getDrawable() instanceof SVGADrawable
                && !view.effectPlaying.get());
        assertEquals("夜聊电台", ((TextView) bigGift.vEffectSvga.findViewById(R.id.tv_name)).getText().toString());
        // The gift line begins with a space.
        assertEquals(" 送了 火箭", ((TextView) bigGift.vEffectSvga.findViewById(R.id.tv_gift)).getText().toString());
        // hidden when done, and the queue is free for the next
        assertEquals(View.GONE, bigGift.vEffectSvga.getVisibility());
        assertTrue(view.effectQueue.isEmpty());
    }

    @Test
    public void aBigEffectRepeatsOncePerGiftThenReportsItsEnd() throws Exception {
        String url = putSvga();
        LiveModeView view = enter();
        // Parsed straight from JSON, so showBigEffect is driven without a room message or the
        // effect queue.
        LiveEffectMsg em = LiveEffectMsg.parse(new JSONObject(roomMsg("uid", SENDER, "name", "夜聊电台", "gift_id", 3,
                "gift_name", "火箭", "gift_count", 3, "svga_url", url)));
        List<Boolean> ends = new ArrayList<>();
        // The callback is called once, with true, after all three repeats, and giftEffectStart has
        // counted up to 3.
        view.effectManager.bigGift.showBigEffect(em, ends::add);
        waitFor(() -> !ends.isEmpty());
        assertEquals(Collections.singletonList(true), ends);
        assertEquals(3, em.giftEffectStart);

        // nothing to play: the end is reported at once, as failed
        LiveEffectMsg none = LiveEffectMsg.parse(new JSONObject(roomMsg("gift_id", 5)));
        view.effectManager.bigGift.showBigEffect(none, ends::add);
        // Without a URL or frames the callback runs synchronously with false. The list is
        // therefore checked without a wait.
        assertEquals(Arrays.asList(true, false), ends);
    }

    @Test
    public void aScreenEffectFallsForNineSeconds() {
        ShadowChoreographer.setPaused(true);
        LiveModeView view = enter();
        LiveAnimBigGift bigGift = view.effectManager.bigGift;
        pushGift(roomMsg("uid", SENDER, "name", "夜聊电台", "gift_id", 3, "gift_name", "火箭",
                "screen_icon", server.getBaseUrl() + "files/seed/gift_3.png"));
        waitFor(() -> bigGift.vEffectScreen.getVisibility() == View.VISIBLE);
        assertTrue(view.effectPlaying.get());
        LiveRoomTest.advance(8000);
        // Still showing at 8000 ms, gone by 9100 ms, which brackets the nine seconds.
        assertEquals(View.VISIBLE, bigGift.vEffectScreen.getVisibility());
        LiveRoomTest.advance(1100);
        assertEquals(View.GONE, bigGift.vEffectScreen.getVisibility());
        assertTrue(!view.effectPlaying.get());
    }

    @Test
    public void gift31SlidesInPlaysItsFramesAndFadesOut() {
        LiveModeView view = enter();
        LiveAnimBigGift bigGift = view.effectManager.bigGift;
        pushGift(roomMsg("uid", SENDER, "name", "夜聊电台", "gift_id", 31, "gift_name", "城堡"));
        waitFor(() -> bigGift.vEffectGift31 != null && bigGift.vEffectGift31.getVisibility() == View.VISIBLE);
        assertEquals("夜聊电台", ((TextView) bigGift.vEffectGift31.findViewById(R.id.tv_name)).getText().toString());
        // sliding in (1 s), its 26 frames of 100 ms, fading out (1 s): then hidden, its image let go
        LiveRoomTest.advance(1000 + 2600 + 1000);
        waitFor(() -> bigGift.vEffectGift31.getVisibility() == View.GONE && !view.effectPlaying.get());
        assertEquals(null, ((android.widget.ImageView) bigGift.vEffectGift31.findViewById(R.id.iv_gift)).getDrawable());
    }

    @Test
    public void aGiftVideoThatFailsIsHiddenRetriedOnceThenGivenUp() {
        LiveModeView view = enter();
        LiveAnimBigGift bigGift = view.effectManager.bigGift;
        pushGift(roomMsg("uid", SENDER, "name", "夜聊电台", "gift_id", 3, "gift_name", "火箭",
                "svga_url", server.getBaseUrl() + "files/gift_3.mp4"));
        waitFor(() -> bigGift.vEffectVideo != null && bigGift.vEffectVideo.getVisibility() == View.VISIBLE);
        VideoView video = ((com.qk.live.view.video.LiveGiftVideoView) bigGift.vEffectVideo.findViewById(R.id.v_gift_video)).videoView;
        waitFor(() -> shadowOf(video).getVideoURIString() != null);
        // the sender's strip is filled for when the video starts
        TextView name = bigGift.vEffectVideo.findViewById(R.id.tv_name);
        waitFor(() -> "夜聊电台".contentEquals(name.getText()));

        // the first error hides the video, and it is tried once more a second later, its strip filled again
        name.setText("");
        // The error listener is invoked directly through the shadow, as a failing video would
        // invoke it.
        shadowOf(video).getOnErrorListener().onError(null, 1, 0);
        assertEquals(View.GONE, bigGift.vEffectVideo.getVisibility());
        // The effect still counts as playing between the failure and the retry.
        assertTrue(view.effectPlaying.get());
        // 1100 ms covers the one-second delay before the retry.
        LiveRoomTest.advance(1100);
        assertEquals(View.VISIBLE, bigGift.vEffectVideo.getVisibility());
        waitFor(() -> "夜聊电台".contentEquals(name.getText()));

        // the second ends the effect
        shadowOf(video).getOnErrorListener().onError(null, 1, 0);
        assertEquals(View.GONE, bigGift.vEffectVideo.getVisibility());
        waitFor(() -> !view.effectPlaying.get());

        // the next video gift shows its own sender
        server.live.pushRoom(ANCHOR, roomMsg("type", 3, "uid", ANCHOR, "name", "小鹿主播", "content", "送给夜聊电台",
                "effects", Collections.singletonList(roomMsg("uid", ANCHOR, "name", "小鹿主播", "gift_id", 3, "gift_name", "火箭",
                        "svga_url", server.getBaseUrl() + "files/gift_3.mp4"))));
        waitFor(() -> view.effectPlaying.get() && bigGift.vEffectVideo.getVisibility() == View.VISIBLE);
        // The strip shows the new sender, with no name left over from the earlier video.
        waitFor(() -> "小鹿主播".contentEquals(name.getText()));
    }
}
