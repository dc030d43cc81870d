/*
 * Checks the follow tab and the follow page against follows written straight into the server's
 * user records. setUp logs a user in and makes it follow three anchors, writing both sides of each
 * follow. It then builds a MyActivity host. Each test attaches a fragment or starts an activity,
 * polls with waitFor until the asynchronous loads fill the adapters, then checks rows and the
 * intents their clicks start. The row helper lays a list out first so that view holders exist to
 * look up.
 */
package com.qk.flag.module.home;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.qk.flag.StandInRule;
import com.qk.flag.main.activity.MyActivity;
import com.qk.flag.module.profile.ProfileActivity;
import com.qk.live.room.LiveRoomActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.HttpStandIn;

import static com.qk.flag.StandInRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * C2: the follow lists come from the server's follows. The 主播 list holds the followed anchors,
 * live or not (a live row opens the room, an idle one the profile); the 派对 list holds the
 * followed party rooms, which open only while live.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFollowListsTest {
    static final String PHONE = "13800000061";
    /**
     * setUp never adds these users, so server.users must already hold them. The tests expect
     * LIVE_ANCHOR to be live, IDLE_ANCHOR not to be, and PARTY_ANCHOR to have a party room.
     */
    static final long LIVE_ANCHOR = 20001, IDLE_ANCHOR = 20002, PARTY_ANCHOR = 20003;

    @Rule
    public StandInRule standIn = new StandInRule();
    HttpStandIn server;
    MyActivity host;
    /**
     * Uid returned by login. It keys the follower's own entry in server.users.
     */
    long me;

    @Before
    public void setUp() {
        server = standIn.server;
        // Registers the follower under PHONE, so the login on the next line has an account to
        // find.
        HttpStandIn.User user = standIn.addUser(36101, PHONE, "关注者");
        me = standIn.login(PHONE);
        // Each follow is written on both sides, the follower's follows and the anchor's fans, so
        // it is consistent whichever set the server answers from.
        for (long id : new long[]{LIVE_ANCHOR, IDLE_ANCHOR, PARTY_ANCHOR}) {
            server.users.get(me).follows.add(id);
            server.users.get(id).fans.add(me);
        }
        // The host is built only after the follows exist, so anything it loads during setup
        // already sees them.
        host = Robolectric.buildActivity(MyActivity.class).setup().get();
    }

    /**
     * Returns the view holder showing uid. It measures and lays the list out at 1080x1920 so
     * holders get bound, then maps item index i to adapter position headers + 1 + i. For example,
     * with one header the third item (i = 2) sits at position 4. It throws AssertionError when no
     * item has the uid.
     */
    static RecyclerView.ViewHolder row(RecyclerView list, FollowLiveAdapter adapter, long uid) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i).uid == uid) {
                return list.findViewHolderForAdapterPosition(adapter.headerViews.size() + 1 + i);
            }
        }
        throw new AssertionError("no row for " + uid);
    }

    @Test
    public void followTabListsAnchorsThenPartiesAndRowsOpenRoomOrProfile() {
        final HomeLiveFollowFragment fragment = HomeLiveFollowFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Three rows means every followed anchor is listed, the idle one included.
        waitFor(() -> fragment.followAdapter.getCount() == 3);
        assertTrue(fragment.followBean.uid_list.contains(IDLE_ANCHOR));

        row(fragment.binding.recyclerView1, fragment.followAdapter, LIVE_ANCHOR).itemView.findViewById(com.qk.flag.R.id.rl_root).performClick();
        // The live row starts LiveRoomActivity at once on the host, so the host's shadow already
        // holds the intent.
        Intent room = shadowOf(host).getNextStartedActivity();
        assertEquals(LiveRoomActivity.class.getName(), room.getComponent().getClassName());
        assertEquals(LIVE_ANCHOR, room.getLongExtra("uid", 0));

        row(fragment.binding.recyclerView1, fragment.followAdapter, IDLE_ANCHOR).itemView.findViewById(com.qk.flag.R.id.rl_root).performClick();
        Intent[] profiles = new Intent[1];
        // The profile is started asynchronously and from the application, so the application's
        // shadow is polled. The array keeps the first intent seen, because getNextStartedActivity
        // consumes what it returns.
        waitFor(() -> profiles[0] != null || (profiles[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        Intent profile = profiles[0];
        assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(IDLE_ANCHOR, profile.getLongExtra("uid", 0));

        // textView2 switches to the party list: liveAdapter then holds only the party anchor, and
        // the anchor list is hidden.
        fragment.binding.textView2.performClick();
        waitFor(() -> fragment.liveAdapter.getCount() == 1);
        assertEquals(PARTY_ANCHOR, fragment.liveAdapter.getItem(0).uid);
        assertEquals(View.GONE, fragment.binding.recyclerView1.getVisibility());
    }

    @Test
    public void followPageHasAnAnchorTabAndAPartyTab() {
        FollowLiveListActivity page = Robolectric.buildActivity(FollowLiveListActivity.class).setup().get();
        final FollowLiveListAllFragment anchors = (FollowLiveListAllFragment) page.fragments.get(0);
        final FollowLiveListAllFragment parties = (FollowLiveListAllFragment) page.fragments.get(1);
        // Both tabs create their adapters late and load asynchronously, hence the null checks
        // before counting.
        waitFor(() -> anchors.adapter != null && anchors.adapter.getCount() == 3
                && parties.adapter != null && parties.adapter.getCount() == 1);
        assertEquals(PARTY_ANCHOR, parties.adapter.getItem(0).uid);
        assertTrue(parties.adapter.getItem(0).live);
        // Item 1 being the idle anchor shows that the anchor tab keeps rows that are not live.
        assertFalse(anchors.adapter.getItem(1).live);
        assertEquals(IDLE_ANCHOR, anchors.adapter.getItem(1).uid);
    }
}
