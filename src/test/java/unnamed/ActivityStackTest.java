/*
 * Checks ActivityStack, the static registry that each BaseActivity joins when it is created. The
 * tests cover closing pages by mode group, closing a number of pages within a mode, closing
 * everything, and picking the top page. Each test builds real pages through Robolectric and sets
 * their mode. It then calls the static close methods and reads isFinishing on every page to see
 * which ones were hit.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.qk.lib.common.BaseApplication;
import com.qk.lib.common.base.BaseActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ActivityStackTest {

    @Before
    public void clear() {
        // The list and the current page are both static and outlive a test; without this reset,
        // pages from an earlier test would still be counted here.
        ActivityStack.activities.clear();
        ActivityStack.current = null;
    }

    /**
     * mode is set after onCreate, as the login screens do; the group is read when it is closed.
     */
    private BaseActivity open(int mode) {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).create().get();
        activity.mode = mode;
        return activity;
    }

    @Test
    public void finishGroupClosesOnlyThatModeExceptTheGivenOne() {
        BaseActivity main = open(3);
        BaseActivity login = open(2);
        BaseActivity phone = open(2);
        BaseActivity bind = open(7);

        // phone is the page to keep, so only login, the other mode-2 page, closes; the pages of
        // modes 3 and 7 are untouched.
        ActivityStack.finishGroup(phone, 2);
        assertTrue(login.isFinishing());
        assertFalse(phone.isFinishing());
        assertFalse(main.isFinishing());
        assertFalse(bind.isFinishing());

        ActivityStack.post(null, 7);
        assertTrue(bind.isFinishing());
        assertTrue(ActivityStack.isAppRunning());

        ActivityStack.resetTask();
        // resetTask closes the remaining mode-2 page but leaves the mode-3 page open.
        assertTrue(phone.isFinishing());
        assertFalse(main.isFinishing());
    }

    @Test
    public void finishCountClosesTheMostRecentOfTheMode() {
        BaseActivity web1 = open(5);
        BaseActivity other = open(0);
        BaseActivity web2 = open(5);
        BaseActivity web3 = open(5);
        BaseActivity web4 = open(5);

        // Counts back from the newest mode-5 page, skipping web4 itself: web3 and web2 close and
        // web1 stays; the mode-0 page in between is not counted.
        ActivityStack.finishCount(web4, 5, 2);
        assertTrue(web3.isFinishing());
        assertTrue(web2.isFinishing());
        assertFalse(web1.isFinishing());
        assertFalse(other.isFinishing());
        assertFalse(web4.isFinishing());
        // False although web1, other and web4 are still open, so isAppRunning is not a plain count
        // of open pages.
        assertFalse(ActivityStack.isAppRunning());
    }

    @Test
    public void topIsTheCurrentPageOrElseTheLastOpenOne() {
        assertNull(ActivityStack.getTopActivity());
        BaseActivity first = open(0);
        assertFalse(ActivityStack.hasPrevious());
        BaseActivity second = open(0);
        assertTrue(ActivityStack.hasPrevious());
        assertSame(second, ActivityStack.getTopActivity());

        ActivityStack.setCurrent(first);
        assertSame(first, ActivityStack.getTopActivity());
        first.finish();
        // Once the current page finishes, the top falls back to the last page still open, and a
        // single remaining page has no previous one.
        assertSame(second, ActivityStack.getTopActivity());
        assertFalse(ActivityStack.hasPrevious());

        ActivityStack.finishAll();
        assertTrue(second.isFinishing());
        assertNull(ActivityStack.getTopActivity());
    }
}
