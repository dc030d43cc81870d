/*
 * Checks the interest-tag screen end to end: tag taps go straight to the flow layout's click
 * listener, a third pick is refused with a toast, the save sends the two tags to standIn.server,
 * and a new instance of the screen loads them back. The tag page is a fragment that appears
 * asynchronously, so every read waits on it first.
 */
package com.qk.flag.module.me;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.qk.flag.R;
import com.qk.flag.StandInRule;
import com.qk.flag.main.account.MyInfo;
import com.qk.flag.view.FlowTagLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import server.HttpStandIn;

import static com.qk.flag.StandInRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * E6: at most two tags are picked, and the saved ones come back on the next opening.
 */
@RunWith(RobolectricTestRunner.class)
public class InterestTagsTest {
    static final String PHONE = "13800000061";

    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void atMostTwoTagsAreSavedAndShownAgain() {
        HttpStandIn server = standIn.server;
        HttpStandIn.User user = standIn.addUser(36003, PHONE, "测试用户");
        standIn.login(PHONE);
        long me = MyInfo.getUid();

        InterestTagsActivity activity = Robolectric.buildActivity(InterestTagsActivity.class).setup().get();
        // The tag page is added asynchronously, so the test waits until the first fragment exists
        // and has inflated its view.
        waitFor(() -> activity.getSupportFragmentManager().getFragments().size() > 0
                && activity.getSupportFragmentManager().getFragments().get(0).getView() != null);
        Fragment page = activity.getSupportFragmentManager().getFragments().get(0);
        FlowTagLayout tags = page.getView().findViewById(R.id.v_flow_tag);
        // Taps are made through the listener by index; the third one is refused with the toast and
        // the selection stays at two.
        tags.tagClickListener.onTagClick(0);
        tags.tagClickListener.onTagClick(1);
        tags.tagClickListener.onTagClick(2);
        assertEquals("先实现这2个flag吧～", ShadowToast.getTextOfLatestToast());
        assertEquals(2, activity.binding.vFlowTag.tags.size());

        activity.onClickTopRight(null);
        // The save is asynchronous; the server's list keeps the order the tags were picked in.
        waitFor(() -> server.users.get(me).tags.size() == 2);
        assertEquals(Arrays.asList("温柔", "开朗"), server.users.get(me).tags);

        InterestTagsActivity again = Robolectric.buildActivity(InterestTagsActivity.class).setup().get();
        // A second screen fills its tags from the server's saved list, not from the first screen.
        waitFor(() -> again.binding.vFlowTag.tags != null && again.binding.vFlowTag.tags.size() == 2);
        // Draining the main looper runs any tasks still queued before the test ends.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
