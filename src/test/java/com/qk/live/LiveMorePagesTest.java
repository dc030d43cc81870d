/*
 * Drives anchor pages under Robolectric against the server held by StandInRule.
 * LiveManagerActivity adds room admins by uid, lists them and removes them. DHFanActivity and
 * FansClubAnchorActivity show the logged-in anchor's fans club and its members.
 * ProfileFansClubActivity shows another anchor's club with a join button. Each test logs in, seeds
 * club members through standIn.server.live before building a page, and polls with waitFor because
 * pages load their data asynchronously. Activities that a page starts are read back with
 * nextStarted.
 */
package com.qk.live;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.qk.flag.StandInRule;
import com.qk.flag.TestMyApplication;
import com.qk.flag.module.me.DHFanActivity;
import com.qk.flag.module.me.fansclub.FansClubAnchorActivity;
import com.qk.flag.module.profile.ProfileActivity;
import com.qk.flag.module.profile.ProfileFansClubActivity;
import com.qk.live.livemanager.LiveManagerActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import server.HttpStandIn;

import static com.qk.flag.StandInRule.nextStarted;
import static com.qk.flag.StandInRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * G7, the anchor's pages that the JS bridge opens: the room admins, listed, added by ID and
 * removed against the stand-in; the anchor's fans club (name, count, members); and another
 * anchor's club, which offers to join through the fans-club buy page until one is in it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMyApplication.class)
public class LiveMorePagesTest {
    /**
     * User ids known to the server. The first login belongs to ANCHOR, because it sees ANCHOR's
     * club. The second login belongs to FAN, because its join view disappears only after FAN
     * joins.
     */
    static final long ANCHOR = 20001, FAN = 20002, OTHER = 20003;

    /**
     * Gives each test its login and the server whose state the assertions read.
     */
    @Rule
    public StandInRule standIn = new StandInRule();

    /**
     * Reads a view's text; it throws if the id is missing or is not a TextView.
     */
    static String text(android.app.Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /**
     * A row's text is the String.valueOf of its adapter item, so the assertions depend on how
     * those items print.
     */
    static String row(ListView list, int i) {
        return String.valueOf(list.getAdapter().getItem(i));
    }

    @Test
    public void roomAdminsAreAddedListedAndRemoved() {
        standIn.login("13800000001");
        LiveManagerActivity page = Robolectric.buildActivity(LiveManagerActivity.class).setup().get();
        // The title shows the admin count in parentheses; waiting for the zero form means the
        // first list load has finished.
        waitFor(() -> "房管（0）".equals(text(page, R.id.tv_title)));

        page.uidEdit.setText("20002");
        // Sends the uid typed in uidEdit. On success the count becomes 1, row 0 shows the user's
        // name with the uid, and the edit box is cleared.
        page.findViewById(R.id.tv_manager).performClick();
        waitFor(() -> "房管（1）".equals(text(page, R.id.tv_title)));
        assertEquals("阿泽（20002）", row(page.listView, 0));
        assertEquals("", page.uidEdit.getText().toString());

        // a second admin, then the first taken off again
        page.uidEdit.setText("20003");
        page.findViewById(R.id.tv_manager).performClick();
        waitFor(() -> page.listView.getAdapter().getCount() == 2);
        // Clicking row 0 (uid 20002) opens a confirm dialog; confirming removes that admin, which
        // leaves 20003 as the only row.
        shadowOf(page.listView).performItemClick(0);
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.v_ok).performClick();
        waitFor(() -> "房管（1）".equals(text(page, R.id.tv_title)));
        assertEquals("夜聊电台（20003）", row(page.listView, 0));

        // not an ID: nothing is asked of the server
        int asked = standIn.server.count("live/manager");
        page.uidEdit.setText("阿泽");
        page.findViewById(R.id.tv_manager).performClick();
        assertEquals(asked, standIn.server.count("live/manager"));
    }

    @Test
    public void theAnchorSeesTheirFansClubAndItsMembers() {
        // Both members join before any page is built, so each page's first load already reports 2.
        standIn.server.live.joinFansClub(ANCHOR, FAN);
        standIn.server.live.joinFansClub(ANCHOR, OTHER);
        standIn.login("13800000001");

        DHFanActivity mine = Robolectric.buildActivity(DHFanActivity.class).setup().get();
        waitFor(() -> "2人".equals(text(mine, R.id.tv_fans_num)));
        assertEquals("小鹿主播的粉丝团", text(mine, R.id.tv_dhfan_name));

        FansClubAnchorActivity members = Robolectric.buildActivity(FansClubAnchorActivity.class).setup().get();
        // The adapter stays null until the member list arrives, so it is checked before its count.
        waitFor(() -> members.listView.getAdapter() != null && members.listView.getAdapter().getCount() == 2);
        assertEquals("阿泽", row(members.listView, 0));
        assertEquals("2人", text(members, R.id.tv_fans_club_num));
        // a member's row opens their profile
        shadowOf(members.listView).performItemClick(1);
        Intent profile = nextStarted(members);
        assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(OTHER, profile.getLongExtra("uid", 0));
    }

    @Test
    public void anotherAnchorsClubOffersToJoinUntilOneIsIn() {
        standIn.login("13800000002");
        // The same intent, with ANCHOR as "anchor_uid", is reused for the second page below.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProfileFansClubActivity.class).putExtra("anchor_uid", ANCHOR);
        ProfileFansClubActivity club = Robolectric.buildActivity(ProfileFansClubActivity.class, intent).setup().get();
        waitFor(() -> "0人".equals(text(club, R.id.tv_fans_club_num)));
        // With no members and the logged-in user not in the club, the join view is shown. Clicking
        // it starts the buy page for this anchor, which is checked by class name.
        assertEquals(android.view.View.VISIBLE, club.joinView.getVisibility());
        club.joinView.performClick();
        Intent buy = nextStarted(club);
        assertEquals("com.qk.flag.module.pay.DhfanBuyActivity", buy.getComponent().getClassName());
        assertEquals(ANCHOR, buy.getLongExtra("anchor_uid", 0));

        standIn.server.live.joinFansClub(ANCHOR, FAN);
        // A fresh page is built from the same intent, so it reads the club again after FAN's join.
        // The join view is now gone and FAN is the only row.
        ProfileFansClubActivity again = Robolectric.buildActivity(ProfileFansClubActivity.class, intent).setup().get();
        waitFor(() -> "1人".equals(text(again, R.id.tv_fans_club_num)));
        assertEquals(android.view.View.GONE, again.joinView.getVisibility());
        assertEquals("阿泽", row(again.listView, 0));
        assertTrue(again.listView.getAdapter().getCount() == 1);
    }
}
