/*
 * Checks the online strip of the messages tab against the server's rooms. The expected names are
 * the anchors of the rooms the server was seeded with. The test waits until the fragment's slot
 * views exist and the first slot is visible, which marks the strip as loaded. It then compares the
 * shown names as a set, checks that the extra slots stay invisible, and clicks the first slot to
 * reach a room anchor's profile.
 */
package com.qk.flag.module.record;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.qk.flag.R;
import com.qk.flag.StandInRule;
import com.qk.flag.main.MainActivity;
import com.qk.flag.module.profile.ProfileActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

import server.HttpStandIn;

import static com.qk.flag.StandInRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * D1: the online strip of the 消息 tab: the users in a live room now, from the server, each slot
 * opening that user's profile; slots without a user stay empty.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordOnlineStripTest {
    static final String PHONE = "13800000062";

    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void stripShowsTheUsersInLiveRoomsAndASlotOpensTheProfile() {
        HttpStandIn server = standIn.server;
        standIn.addUser(36202, PHONE, "测试用户");
        standIn.login(PHONE);
        // the seed's rooms: their anchors are online
        Set<String> online = new HashSet<>();
        for (HttpStandIn.Room room : server.rooms.values()) {
            online.add(server.users.get(room.uid).name);
        }

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.tabHost.getTabWidget().getChildTabViewAt(2).performClick();
        RecordFragment[] fragment = new RecordFragment[1];
        // The first slot becoming visible shows the server's list has arrived, so the loop below
        // does not read slots that are still empty.
        waitFor(() -> (fragment[0] = (RecordFragment) main.tabHost.fragmentManager.findFragmentByTag(MainActivity.tabTitles[2])) != null
                && fragment[0].itemViews != null && fragment[0].itemViews[0].getVisibility() == View.VISIBLE);
        View[] slots = fragment[0].itemViews;
        Set<String> shown = new HashSet<>();
        // The first online.size() slots must be filled. This assumes there are no more online
        // names than slots, otherwise slots[i] is out of range.
        for (int i = 0; i < online.size(); i++) {
            assertEquals(View.VISIBLE, slots[i].getVisibility());
            shown.add(((TextView) slots[i].findViewById(R.id.tag_text)).getText().toString());
        }
        assertEquals(online, shown);
        for (int i = online.size(); i < slots.length; i++) {
            // Unused slots are INVISIBLE rather than GONE, so they keep their place in the strip.
            assertEquals(View.INVISIBLE, slots[i].getVisibility());
        }

        slots[0].performClick();
        Intent next = StandInRule.nextStarted(main);
        assertEquals(ProfileActivity.class.getName(), next.getComponent().getClassName());
        // The profile opened belongs to an anchor, because the uid it was given is a key of the
        // server's rooms.
        assertTrue(server.rooms.containsKey(next.getLongExtra("uid", 0)));
    }
}
