/*
 * Robolectric tests of the home live screens hosted in MyActivity, run against the rule's test
 * server after logging in. Each test seeds server state, adds a fragment to android.R.id.content
 * with commitNow so it is attached at once, then polls with waitFor until asynchronous loads
 * settle. HomeFindSeaTest.layout lays out a RecyclerView so that view holders exist before they
 * are looked up by adapter position. Opened rooms are checked through the Intent the host activity
 * starts, read from its Robolectric shadow or through StandInRule.nextStarted.
 */
package com.qk.flag.module.home;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.qk.flag.StandInRule;
import com.qk.flag.R;
import com.qk.flag.main.activity.MyActivity;
import com.qk.live.room.LiveRoomActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import server.HttpStandIn;
import unnamed.DensityUtil;

import static com.qk.flag.StandInRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * C1/C2 against the stand-in: a live list shows the server's rooms, load-more brings none of them
 * twice, a tile opens the live room; the hot page's banner shows and opens its room; a long press
 * unfollows a party room.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeLiveTest {
    static final String PHONE = "13800000002";
    /**
     * PARTY_ANCHOR's uid is used by two tests: the category-button test and the long-press
     * unfollow test.
     */
    static final long ME = 20002, PARTY_ANCHOR = 20003;

    @Rule
    public StandInRule standIn = new StandInRule();
    HttpStandIn server;
    MyActivity host;

    @Before
    public void setUp() throws Exception {
        server = standIn.server;
        standIn.login(PHONE);
        host = Robolectric.buildActivity(MyActivity.class).setup().get();
    }

    @Test
    public void partyListShowsRoomsLoadMoreBringsNoneTwiceAndATileOpensTheRoom() throws Exception {
        // Five party rooms of type 2 and mode 3, each with eight empty seats and keyed by its
        // owner's uid.
        for (int i = 0; i < 5; i++) {
            HttpStandIn.Room room = new HttpStandIn.Room();
            room.id = 9200 + i;
            room.uid = standIn.addUser(33000 + i, null, "派对主播" + i).uid;
            room.title = "派对" + i;
            room.type = 2;
            room.mode = 3;
            room.seats = new long[8];
            server.rooms.put(room.uid, room);
        }
        // No page is passed here, so the list has to fetch its rooms; the banner-margin test
        // passes a page instead.
        final HomeLiveListFragment fragment = HomeLiveListFragment.newInstance(2, "派对", null);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Waiting for isUpdate to be false as well as for the count keeps the load-more step from
        // overlapping the first load.
        waitFor(() -> fragment.adapter.getCount() == 6 && !fragment.isUpdate());
        assertTrue(fragment.binding.recyclerView.loadMoreEnabled);

        // the request carries no cursor, so the first page held every room: none comes again
        fragment.onLoadMore();
        // Load-more being switched off is the signal that the second request came back with
        // nothing new; the count must stay at 6.
        waitFor(() -> !fragment.binding.recyclerView.loadMoreEnabled);
        assertEquals(6, fragment.adapter.getCount());

        RecyclerView list = fragment.binding.recyclerView;
        HomeFindSeaTest.layout(list);
        // The first room's row sits at headerViews.size() + 1, the same offset the banner-margin
        // test uses for its first card.
        RecyclerView.ViewHolder tile = list.findViewHolderForAdapterPosition(fragment.adapter.headerViews.size() + 1);
        tile.itemView.performClick();
        Intent started = Shadows.shadowOf(host).getNextStartedActivity();
        assertEquals(LiveRoomActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(fragment.adapter.getItem(0).uid, started.getLongExtra("uid", 0));
    }

    @Test
    public void liveDotShowsSmallAndHotPagesBannerAndCategoryButtonOpenTheirRooms() {
        // a user with a live room: the follow tab shows the small live dot
        HttpStandIn.Room mine = new HttpStandIn.Room();
        mine.uid = ME;
        mine.title = "我的房间";
        mine.seats = new long[8];
        server.rooms.put(ME, mine);
        // the live tab's hot page (type 1) carries the banner
        HomeLiveFragment live = new HomeLiveFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, live).commitNow();
        waitFor(() -> live.fragments != null);
        View dot = live.binding.titleMenuView.getTabView(0);
        waitFor(() -> dot.getVisibility() == View.VISIBLE);
        assertEquals(DensityUtil.dp2px(14f), dot.getLayoutParams().width);
        // The hot page is the one at defaultTabIndex; its fragment is taken from the same index.
        live.binding.viewpager.setCurrentItem(live.defaultTabIndex);
        HomeLiveListFragment hot = (HomeLiveListFragment) live.fragments.get(live.defaultTabIndex);
        // topBanner is created only after the hot page's data arrives, so the wait checks both the
        // banner and its single entry.
        waitFor(() -> hot.topBanner != null && hot.topBanner.data.size() == 1);
        HomeFindSeaTest.layout(hot.binding.recyclerView);
        // A laid-out height above zero shows the banner row actually took space in the list.
        assertTrue(hot.topBanner.viewPager.getHeight() > 0);

        // the seeded banner's room
        hot.topBanner.viewPager.getChildAt(0).performClick();
        Intent started = Shadows.shadowOf(host).getNextStartedActivity();
        assertEquals(LiveRoomActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(20001L, started.getLongExtra("uid", 0));

        // the second category button asks for its own room and opens it
        ((View) hot.topBanner.viewPager.getParent().getParent()).findViewById(R.id.tab2).performClick();
        assertEquals(PARTY_ANCHOR, StandInRule.nextStarted(host).getLongExtra("uid", 0));
    }

    @Test
    public void theCardsBeforeAndAfterAFullWidthBannerRowTakeTheLeftColumnsMargins() throws Exception {
        HomeLivePageBean page = new HomeLivePageBean();
        // The page gives one card, a banner2 row and a second card, so the adapter holds three
        // items with the banner in the middle.
        page.readJson(new JSONObject("{\"type\":1,\"type_list\":[],\"live_qk_list\":[{\"uid\":1}],"
                + "\"banner2_list\":[{\"id\":1}],\"live_sys_list\":[{\"uid\":2}]}"));
        final HomeLiveListFragment hot = HomeLiveListFragment.newInstance(1, "热门", page);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, hot).commitNow();
        waitFor(() -> hot.adapter.getCount() == 3);
        RecyclerView list = hot.binding.recyclerView;
        int first = hot.adapter.headerViews.size() + 1;
        HomeFindSeaTest.layout(list);
        // The card before the banner is column 0 and gets the full left margin.
        assertEquals(hot.adapter.paddingLeft, ((ViewGroup.MarginLayoutParams) list.findViewHolderForAdapterPosition(first).itemView.getLayoutParams()).leftMargin);
        // the banner row fills the screen: the card after it is brought in
        list.scrollToPosition(first + 2);
        HomeFindSeaTest.layout(list);
        // The column count restarts after the banner, so this card is column 0 too; without the
        // restart it would be column 1 with a quarter of the margin.
        assertEquals(hot.adapter.paddingLeft, ((ViewGroup.MarginLayoutParams) list.findViewHolderForAdapterPosition(first + 2).itemView.getLayoutParams()).leftMargin);
    }

    @Test
    public void longPressUnfollowsThePartyRoomOnTheServerAndDropsTheRow() throws Exception {
        // The follow is seeded on both sides so the follow list returns the party room.
        server.users.get(ME).follows.add(PARTY_ANCHOR);
        server.users.get(PARTY_ANCHOR).fans.add(ME);
        final FollowLiveListAllFragment fragment = FollowLiveListAllFragment.newInstance(2);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        waitFor(() -> fragment.adapter != null && fragment.adapter.getCount() == 1);
        assertEquals(1, fragment.adapter.getCount());

        // The long-click is fired directly with a null view, and the confirm button in the dialog
        // it opens then sends the unfollow.
        new UnfollowLongClickListener(fragment.adapter, fragment.adapter.getItem(0)).onLongClick(null);
        ShadowDialog.getLatestDialog().findViewById(R.id.v_ok).performClick();
        waitFor(() -> fragment.adapter.getCount() == 0);
        assertEquals(0, fragment.adapter.getCount());
        assertFalse(server.users.get(ME).follows.contains(PARTY_ANCHOR));
        // Exactly one request to live/room_follow shows the confirmation sent the unfollow once.
        assertTrue(server.count("live/room_follow") == 1);
    }
}
