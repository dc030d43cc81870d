/*
 * Drives the daily sign-in dialog against the StandInRule HTTP server, logged in as user 20001.
 * The test fetches the week's sign-in info, builds the dialog from it, clicks its button and waits
 * for the first reward row to show, then compares the user's gold on the server before and after.
 * A second fetch on the same day must mark today as signed, and a click on the new dialog's button
 * must send no second sign request and leave the gold unchanged.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.qk.flag.StandInRule;
import com.qk.flag.R;
import com.qk.flag.demo.DemoVisitorActivity;
import com.qk.flag.module.action.DailySignInfo;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.HttpStandIn;

import static com.qk.flag.StandInRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * H1: the sign-in dialog signs in once a day and shows the reward the server gave.
 */
@RunWith(RobolectricTestRunner.class)
public class DailySignTest {
    static final long UID = 20001;

    @Rule
    public StandInRule standIn = new StandInRule();
    HttpStandIn server;

    @Before
    public void setUp() {
        server = standIn.server;
        standIn.login("13800000001");
    }

    @Test
    public void signInGivesTheRewardOnceADay() throws Exception {
        DemoVisitorActivity activity = Robolectric.buildActivity(DemoVisitorActivity.class).setup().get();
        // Gold is read from the server before signing, so the check below measures only the
        // reward: with g before, g + SIGN_REWARD after.
        long gold = server.users.get(UID).gold;

        DailySignInfo week = DailySignManager.getInstance().getSignInInfo(false, false);
        assertEquals(7, week.rewardList.size());
        final BaseDialog dialog = DialogHelper.showSignInDialog(activity, week, null);
        // The first dialog starts from an unsigned day.
        assertFalse(week.isTodaySigh);
        dialog.show();
        dialog.findViewById(R.id.tv_btn).performClick();
        // The click's effect is awaited through the UI, so the loop ends only when the first
        // reward row turns visible.
        waitFor(() -> dialog.findViewById(R.id.ll_sign_reward_0).getVisibility() == View.VISIBLE);

        assertEquals(gold + HttpStandIn.SIGN_REWARD, server.users.get(UID).gold);
        // The reward count is looked up inside the first reward row, and its text is the reward
        // prefixed with "x".
        TextView count = dialog.findViewById(R.id.rl_reward_0).findViewById(R.id.txt_sign_in_num);
        assertEquals("x" + HttpStandIn.SIGN_REWARD, count.getText().toString());

        // The same day: the list marks today signed, the button sends nothing, the server refuses.
        DailySignInfo again = DailySignManager.getInstance().getSignInInfo(false, false);
        BaseDialog second = DialogHelper.showSignInDialog(activity, again, null);
        assertTrue(again.isTodaySigh);
        second.findViewById(R.id.tv_btn).performClick();
        // count gives the number of requests the server received on that path, so 1 means only the
        // first dialog's click reached it.
        assertEquals(1, server.count("sign/sign_in"));
        // At this point the manager holds no sign info.
        assertNull(DailySignManager.getInstance().getDailySignInfo());
        assertEquals(gold + HttpStandIn.SIGN_REWARD, server.users.get(UID).gold);
    }
}
