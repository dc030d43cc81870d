/*
 * Covers two account pages fed in different ways. The achievements page gets its medals only from
 * the "achv_list" extra, here taken from FansManager's honor medal list, and hides its grid when
 * the list is empty. The fans page is fed by standIn.server: twelve fans are added on both sides
 * of the relation, the first fetch returns ten, onLoadMore brings the rest, and the add-fans
 * button opens MyFansAddActivity listing the new fans. @Before logs in a fresh user whose uid both
 * tests use.
 */
package com.qk.flag.module.me;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.qk.flag.R;
import com.qk.flag.StandInRule;
import com.qk.flag.main.account.MyInfo;
import com.qk.flag.module.profile.AchvInfo;
import com.qk.flag.module.profile.ProfileAchvActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import server.HttpStandIn;
import unnamed.FansManager;

import static com.qk.flag.StandInRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * E4: the achievements page shows the medals it is given in its extra, a tap shows one; with none
 * it hides the grid. E5: the fans page pages after its last row; ten new fans bring the add button
 * on it, which opens the new fans page listing them.
 */
@RunWith(RobolectricTestRunner.class)
public class MeMorePagesTest {
    static final String PHONE = "13800000072";

    @Rule
    public StandInRule standIn = new StandInRule();
    /**
     * Set in login() before each test, together with me, the uid the server knows the logged-in
     * user by.
     */
    HttpStandIn server;
    long me;

    @Before
    public void login() {
        server = standIn.server;
        standIn.addUser(37101, PHONE, "有粉丝的人");
        standIn.login(PHONE);
        me = MyInfo.getUid();
    }

    /**
     * The medal list travels as an ArrayList extra under "achv_list", the only source the page
     * reads its medals from.
     */
    static Intent achvIntent(ArrayList<AchvInfo> list) {
        return new Intent(RuntimeEnvironment.getApplication(), ProfileAchvActivity.class).putExtra("achv_list", list);
    }

    @Test
    public void achievementsFromTheExtraAreShownAndOneOpensItsDialog() {
        // Copied into an ArrayList so it can go into the intent; the test relies on the honor
        // medal list having at least one entry.
        ArrayList<AchvInfo> medals = new ArrayList<>(FansManager.getInstance().getHonorMedal().achvList);
        assertTrue(medals.size() > 0);
        ProfileAchvActivity page = Robolectric.buildActivity(ProfileAchvActivity.class, achvIntent(medals)).setup().get();
        // The second title shows the number of medals passed in.
        assertEquals(String.valueOf(medals.size()), page.titleView2.getText().toString());
        GridView grid = page.gridView;
        // A GridView creates its child views only during layout, so it is measured and laid out by
        // hand at 1080 by 1920; without this, getChildAt(0) would be null.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        assertEquals(medals.get(0).name, ((TextView) grid.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        // Tapping the first cell opens a dialog titled with that medal's name.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        assertEquals(medals.get(0).name, ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText().toString());

        ProfileAchvActivity empty = Robolectric.buildActivity(ProfileAchvActivity.class, achvIntent(new ArrayList<>())).setup().get();
        assertEquals(View.GONE, empty.gridView.getVisibility());
    }

    @Test
    public void fansArePagedAfterTheLastRowAndTenNewOpenTheNewFansPage() {
        // Each fan is linked both ways, follows on the fan and fans on me, so the relation holds
        // whichever side the server reads.
        for (int i = 0; i < 12; i++) {
            HttpStandIn.User fan = standIn.addUser(37110 + i, null, "新粉丝" + i);
            fan.follows.add(me);
            server.users.get(me).fans.add(fan.uid);
        }
        MyFansActivity fans = Robolectric.buildActivity(MyFansActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyFansActivity.class).putExtra("desUid", me)).setup().get();
        // The first page holds ten of the twelve fans, and onLoadMore fetches the other two.
        waitFor(() -> fans.fansAdapter.getDataList().size() == 10);
        fans.onLoadMore();
        waitFor(() -> fans.fansAdapter.getDataList().size() == 12);
        // The last row is the last fan added, so the list keeps the order in which the fans were
        // added.
        assertEquals("新粉丝11", fans.fansAdapter.getDataList().get(11).name);

        // With twelve new fans, at least the ten the page needs, the add button becomes visible
        // once the data has loaded.
        waitFor(() -> fans.addFansButton.getVisibility() == View.VISIBLE);
        fans.addFansButton.performClick();
        Intent next = shadowOf(fans).getNextStartedActivity();
        assertEquals(MyFansAddActivity.class.getName(), next.getComponent().getClassName());

        MyFansAddActivity added = Robolectric.buildActivity(MyFansAddActivity.class, next).setup().get();
        // The new-fans page lists ten of them, starting with the first fan added.
        waitFor(() -> added.adapter.getCount() == 10);
        assertEquals("新粉丝0", added.adapter.getItem(0).name);
    }
}
