/*
 * Robolectric tests of ContactActivity against the rule's test server. setUp logs in and makes the
 * user ME follow 12 users, 31000 to 31011, writing both ME's follows and each user's fans. Each
 * test opens the activity with a "type" extra (2 for the following list, 4 for iron fans) and uid
 * ME, then polls with waitFor until the asynchronous loads have landed. Assertions check both the
 * activity's contactList and the server's records.
 */
package com.qk.flag.module.contact;

import android.content.Intent;
import android.view.View;

import com.qk.flag.StandInRule;
import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import server.HttpStandIn;
import unnamed.ContactListAdapter2;

import static com.qk.flag.StandInRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * C8: the following list pages by the last row's tms, and an unfollow from a row reaches the
 * stand-in; an anchor's row turns its start-of-live push off and on, kept per follow; the iron
 * fans are the fans club's members.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactActivityTest {
    static final String PHONE = "13800000002";
    static final long ME = 20002;

    @Rule
    public StandInRule standIn = new StandInRule();
    HttpStandIn server;

    @Before
    public void setUp() throws Exception {
        server = standIn.server;
        standIn.login(PHONE);
        // Twelve follows are more than the ten rows expected on the first page, which leaves two
        // rows for load-more.
        for (int i = 0; i < 12; i++) {
            standIn.addUser(31000 + i, null, "好友" + i).fans.add(ME);
            // The follow is written on both sides so the server's lists agree in either direction.
            server.users.get(ME).follows.add(31000L + i);
        }
    }

    @Test
    public void followingListPagesAndUnfollowReachesTheServer() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContactActivity.class).putExtra("type", 2).putExtra("uid", ME);
        ActivityController<ContactActivity> controller = Robolectric.buildActivity(ContactActivity.class, intent).setup();
        final ContactActivity activity = controller.get();
        // contactList stays null until the first response arrives, so the null check keeps the
        // wait from throwing.
        waitFor(() -> activity.contactList != null && activity.contactList.size() == 10);
        assertEquals(10, activity.contactList.size());

        // Calls the list's load-more listener directly instead of scrolling, and expects the
        // remaining two of the twelve.
        activity.listView.listener.onLoadMore();
        waitFor(() -> activity.contactList.size() == 12);
        assertEquals(12, activity.contactList.size());

        // A one-element array lets the lambda set the flag while the local stays effectively
        // final.
        final boolean[] done = new boolean[1];
        // Passing false makes this an unfollow of 31000; the callback runs once the request is
        // done.
        activity.followAdapter.requestFollow(false, 31000, () -> done[0] = true);
        waitFor(() -> done[0]);
        assertFalse(server.users.get(ME).follows.contains(31000L));

        // the closed list's adapter no longer hears follow events
        controller.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(activity.followAdapter));
    }

    /**
     * Opens a fresh activity of the given type for ME and returns only after at least one row has
     * loaded.
     */
    ContactActivity open(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContactActivity.class).putExtra("type", type).putExtra("uid", ME);
        final ContactActivity activity = Robolectric.buildActivity(ContactActivity.class, intent).setup().get();
        waitFor(() -> activity.contactList.size() > 0);
        return activity;
    }

    static ContactListAdapter2.ViewHolder row(ContactActivity activity, int position) {
        // Passing a null convertView makes the adapter build a new row, so its ViewHolder shows
        // the current data rather than a recycled view.
        return (ContactListAdapter2.ViewHolder) activity.followAdapter.getView(position, null, activity.listView).getTag();
    }

    @Test
    public void anAnchorsLivePushIsTurnedOffAndOnForThatFollow() {
        // Only 31000 is an anchor, so the first row shows the push toggle and the second, a plain
        // user, hides it.
        server.users.get(31000L).anchor = true;
        ContactActivity activity = open(2);
        assertEquals(View.VISIBLE, row(activity, 0).isLivePush.getVisibility());
        assertEquals(View.GONE, row(activity, 1).isLivePush.getVisibility());
        // turning it off is confirmed in a prompt, which asks as this does
        activity.followAdapter.requestToggleLivePush(activity.contactList.get(0));
        waitFor(() -> activity.contactList.get(0).closeLivePush);

        // the list opened again shows it off; a tap turns it on
        ContactActivity again = open(2);
        assertTrue(again.contactList.get(0).closeLivePush);
        row(again, 0).isLivePush.performClick();
        waitFor(() -> !again.contactList.get(0).closeLivePush);
        // A third fresh load confirms that the tap turning the push back on was stored too.
        assertFalse(open(2).contactList.get(0).closeLivePush);
    }

    @Test
    public void ironFansAreTheFansClubsMembers() {
        standIn.addUser(32000, null, "铁粉");
        // 32000 joins ME's fans club, and none of the twelve followed users is a member, so the
        // iron-fan list (type 4) holds exactly that one user.
        server.live.joinFansClub(ME, 32000);
        ContactActivity activity = open(4);
        assertEquals(1, activity.contactList.size());
        assertEquals(32000, activity.contactList.get(0).uid);
    }
}
