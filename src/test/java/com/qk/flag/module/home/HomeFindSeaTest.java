/*
 * Checks the find page and the sound sea by adding HomeFindFragment or SeaFragment to a MyActivity
 * host and driving their views against the server. setUp logs in and builds the host, and openFind
 * and openSea add a fragment with commitNow, then wait until its first data is bound. The server's
 * seed anchors are used by uid, and layout() gives RecyclerViews a size so that view holders
 * exist. Started activities are read from the host or, when polled, from the application.
 */
package com.qk.flag.module.home;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qk.flag.R;
import com.qk.flag.StandInRule;
import com.qk.flag.bean.RecommendBean;
import com.qk.flag.main.activity.MyActivity;
import com.qk.flag.module.profile.ProfileActivity;
import com.qk.flag.module.web.WebActivity;
import com.qk.live.room.LiveRoomActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.nio.file.Files;

import server.HttpStandIn;

import static com.qk.flag.StandInRule.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * C3: the find page shows the server's banners, type icons and feed, and an anchor is followed
 * from the feed. C4: the sound sea plays the centred card's own clip, and a second tap on the
 * centred card opens the live room or the profile.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFindSeaTest {
    static final String PHONE = "13800000062";
    static final long LIVE_ANCHOR = 20001, IDLE_ANCHOR = 20002, PARTY_ANCHOR = 20003;

    @Rule
    public StandInRule standIn = new StandInRule();
    HttpStandIn server;
    MyActivity host;
    long me;

    @Before
    public void setUp() {
        server = standIn.server;
        HttpStandIn.User user = standIn.addUser(36102, PHONE, "听众");
        me = standIn.login(PHONE);
        host = Robolectric.buildActivity(MyActivity.class).setup().get();
    }

    /**
     * A RecyclerView creates no view holders until it is measured and laid out, and the 4000 px
     * height keeps the rows the tests look up laid out.
     */
    static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 4000);
    }

    static Intent nextStartedByApp() {
        Intent[] next = new Intent[1];
        // Polls until an intent appears and keeps it in the array, so later polls do not take
        // another.
        waitFor(() -> next[0] != null || (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    HomeFindFragment openFind() {
        final HomeFindFragment find = new HomeFindFragment();
        // commitNow attaches the fragment synchronously, and the wait then covers the network
        // load, ending once the page bean and at least one feed item exist.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, find).commitNow();
        waitFor(() -> find.pageBean != null && find.recommendAdapter.getCount() > 0);
        return find;
    }

    RecyclerView.ViewHolder anchorRow(HomeFindFragment find, long uid) {
        layout(find.binding.recyclerView);
        for (int i = 0; i < find.recommendAdapter.getCount(); i++) {
            RecommendBean item = find.recommendAdapter.getItem(i);
            if (item.type == RecommendBean.TYPE_ANCHOR && item.anchor.uid == uid) {
                // Maps the item index to an adapter position by adding the header views and 1; for
                // example, with one header and the anchor at item 2, the holder is at position 4.
                return find.binding.recyclerView.findViewHolderForAdapterPosition(find.recommendAdapter.headerViews.size() + 1 + i);
            }
        }
        throw new AssertionError("no anchor " + uid);
    }

    @Test
    public void findPageShowsBannersTypesAndFeedAndAnAnchorIsFollowedFromIt() {
        HomeFindFragment find = openFind();
        // One banner is expected per room on the server.
        assertEquals(server.rooms.size(), find.banner.data.size());
        assertEquals(3, find.typeAdapter.getCount());
        // both rooms and the one anchor who is not live
        assertEquals(3, find.recommendAdapter.getCount());

        TextView follow = anchorRow(find, IDLE_ANCHOR).itemView.findViewById(R.id.follow_tv);
        assertEquals("+ 关注", follow.getText().toString());
        follow.performClick();
        // The follow is checked on the server first, then the label is looked up again because the
        // row may have been rebound.
        waitFor(() -> server.users.get(me).follows.contains(IDLE_ANCHOR));
        waitFor(() -> "已关注".equals(((TextView) anchorRow(find, IDLE_ANCHOR).itemView.findViewById(R.id.follow_tv)).getText().toString()));
        assertTrue(server.users.get(IDLE_ANCHOR).fans.contains(me));
    }

    @Test
    public void bannerOpensItsRoomAndATypeIconItsPage() {
        HomeFindFragment find = openFind();
        View header = find.recommendAdapter.headerViews.get(0);
        layout(find.binding.recyclerView);

        // Clicking the first banner page must open LiveRoomActivity for one of the server's rooms.
        find.banner.viewPager.getChildAt(0).performClick();
        Intent room = shadowOf(host).getNextStartedActivity();
        assertEquals(LiveRoomActivity.class.getName(), room.getComponent().getClassName());
        assertTrue(server.rooms.containsKey(room.getLongExtra("uid", 0)));

        RecyclerView types = header.findViewById(R.id.typeRv);
        // The type icon at adapter position 1 must open WebActivity with a url that carries
        // type=1.
        types.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iconIv).performClick();
        Intent page = shadowOf(host).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url").contains("live_type.html?type=1"));
    }

    @Test
    public void followStatesAreReadAgainAfterLogin() {
        HomeFindFragment find = openFind();
        // followed elsewhere meanwhile: the feed shows it once the login hook reads the states
        server.users.get(me).follows.add(IDLE_ANCHOR);
        find.onLoginSuccess();
        waitFor(() -> "已关注".equals(((TextView) anchorRow(find, IDLE_ANCHOR).itemView.findViewById(R.id.follow_tv)).getText().toString()));
        assertEquals(2, find.recommendAdapter.getItem(2).anchor.follow_state);
    }

    /**
     * One-byte clips that differ, so the bytes of the played file tell which anchor's clip was
     * fetched.
     */
    final byte[] liveClip = {1}, idleClip = {2};

    /** Two voice cards, a live anchor and one who is not live, alternate along the sea. */
    SeaFragment openSea() {
        // Clearing PARTY_ANCHOR's voice leaves two cards with clips, and the media info provider
        // gives every source a length of 1000 ms, so playback can run to its end.
        server.users.get(PARTY_ANCHOR).voice = "";
        server.putFile("seed/voice_20001.mp3", liveClip);
        server.putFile("seed/voice_20002.mp3", idleClip);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        final SeaFragment sea = new SeaFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, sea).commitNow();
        // Waits for a centred item with a real uid, not only for the data.
        waitFor(() -> sea.seaBean != null && sea.currentItem != null && sea.currentItem.userId > 0);
        return sea;
    }

    @Test
    public void seaPlaysTheCentredClipAndASecondTapOpensTheRoomOrTheProfile() throws Exception {
        final SeaFragment sea = openSea();
        // The tip is checked as shown on entry, before any play.
        assertEquals("剩余3次", sea.binding.tipText.getText().toString());

        for (int turn = 0; turn < 2; turn++) {
            final long centred = sea.currentItem.userId;
            sea.binding.firstImage.performClick();
            waitFor(() -> sea.player.playingPath != null);
            // playingPath is the local file handed to the player, and its bytes must be the clip
            // of the centred uid; the test then waits for playback to stop before the next turn.
            assertArrayEquals(centred == LIVE_ANCHOR ? liveClip : idleClip, Files.readAllBytes(new File(sea.player.playingPath).toPath()));
            waitFor(() -> !sea.playing);

            if (turn == 0) {
                // a tap on the next card centres it; its clip is played next
                final int next = sea.currentIndex + 1;
                // Tapping the next card's background centres it, and resetting playingPath makes
                // the next turn wait for a new play instead of reading the old path.
                sea.binding.seatList.findViewHolderForAdapterPosition(next).itemView.findViewById(R.id.v_bg).performClick();
                waitFor(() -> sea.currentIndex == next);
                assertFalse(centred == sea.currentItem.userId);
                sea.player.playingPath = null;
            }
        }

        // the second tap on the centred card opens it
        long centred = sea.currentItem.userId;
        // A tap on the card that is already centred opens it: LiveRoomActivity for LIVE_ANCHOR,
        // otherwise ProfileActivity, both with the uid.
        sea.binding.seatList.findViewHolderForAdapterPosition(sea.currentIndex).itemView.findViewById(R.id.v_bg).performClick();
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals((centred == LIVE_ANCHOR ? LiveRoomActivity.class : ProfileActivity.class).getName(), opened.getComponent().getClassName());
        assertEquals(centred, opened.getLongExtra("uid", 0));
    }

    @Test
    public void reloadMovesOnToTheNextCardAndPlaysItsClip() throws Exception {
        final SeaFragment sea = openSea();

        // the reload image moves the list on to the next card, and play then acts on that card
        final int next = sea.currentIndex + 1;
        final long before = sea.currentItem.userId;
        // closeImage moves to the next card, and since only two clips alternate the one played is
        // the other: when before is LIVE_ANCHOR, idleClip plays.
        sea.binding.closeImage.performClick();
        waitFor(() -> sea.currentIndex == next);
        assertFalse(before == sea.currentItem.userId);
        sea.binding.firstImage.performClick();
        waitFor(() -> sea.player.playingPath != null);
        assertArrayEquals(before == LIVE_ANCHOR ? idleClip : liveClip, Files.readAllBytes(new File(sea.player.playingPath).toPath()));
    }
}
