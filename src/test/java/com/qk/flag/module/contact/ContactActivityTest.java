package com.qk.flag.module.contact;

import android.content.Intent;

import com.qk.flag.StandInRule;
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

/**
 * C8: the following list pages by the last row's tms, and an unfollow from a row reaches the
 * stand-in.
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
        for (int i = 0; i < 12; i++) {
            standIn.addUser(31000 + i, null, "好友" + i).fans.add(ME);
            server.users.get(ME).follows.add(31000L + i);
        }
    }

    @Test
    public void followingListPagesAndUnfollowReachesTheServer() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContactActivity.class).putExtra("type", 2).putExtra("uid", ME);
        final ContactActivity activity = Robolectric.buildActivity(ContactActivity.class, intent).setup().get();
        waitFor(() -> activity.contactList != null && activity.contactList.size() == 10);
        assertEquals(10, activity.contactList.size());

        activity.listView.listener.onLoadMore();
        waitFor(() -> activity.contactList.size() == 12);
        assertEquals(12, activity.contactList.size());

        final boolean[] done = new boolean[1];
        activity.followAdapter.requestFollow(false, 31000, () -> done[0] = true);
        waitFor(() -> done[0]);
        assertFalse(server.users.get(ME).follows.contains(31000L));
    }
}
