/*
 * Robolectric tests that drive the demo activities against the backend held by StandInRule: a
 * logged-in user with one follow is seeded, each screen is built through setup, and its text views
 * are read through text. The simple pages are tapped from the name to the follow, then through a
 * prompt whose OK starts the second simple page. Two more tests cover a visitor's follow tap and a
 * page opened with no login.
 */
package com.qk.flag.demo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.qk.flag.R;
import com.qk.flag.StandInRule;
import com.qk.flag.TestMyApplication;
import com.qk.flag.module.login.LoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static com.qk.flag.StandInRule.nextStarted;
import static com.qk.flag.StandInRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * H8: the demo screens start and show their content: the signed-in user's name loaded from the
 * stand-in (with the title each sets), the first of the user's follows on a tap of the name, and
 * the styles page; a visitor's tap on 关注 opens login; a page without a uid closes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMyApplication.class)
public class DemoScreensTest {
    /**
     * A new rule for each test; its server field is the backend whose users map the test edits
     * directly.
     */
    @Rule
    public StandInRule standIn = new StandInRule();

    /**
     * Casts the view to TextView, so a wrong id fails with a null or cast exception rather than an
     * assertion message.
     */
    static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void eachDemoScreenShowsItsContent() {
        long me = standIn.login("13800000002");
        // The follow is added on the server before any screen starts, so the follow lists loaded
        // below hold exactly this one entry.
        standIn.server.users.get(me).follows.add(20001L);

        // Both page classes get the same checks in one loop.
        for (Class<? extends Activity> type : java.util.Arrays.asList(DemoMyActivity.class, DemoMyActivityKotlin.class)) {
            Activity page = Robolectric.buildActivity(type).setup().get();
            assertEquals("这里是标题", text(page, R.id.tv_title));
            // The title is set during setup, but the name arrives from the server later, so it is
            // waited for rather than asserted.
            waitFor(() -> "阿泽".equals(text(page, R.id.textView)));
        }

        // the simple pages: the name, then on a tap the first follow, then on a second tap a prompt
        DemoMyActivitySimple1 simple1 = Robolectric.buildActivity(DemoMyActivitySimple1.class).setup().get();
        assertEquals("演示简洁版1", text(simple1, R.id.tv_title));
        waitFor(() -> "阿泽".equals(text(simple1, R.id.textView)));
        simple1.onClickName(simple1.nameView);
        waitFor(() -> "关注列表中第一位：小鹿主播".equals(text(simple1, R.id.textView2)));
        // The second tap shows a dialog instead of loading, and ShadowDialog reports it as the
        // latest one.
        simple1.onClickName(simple1.nameView);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        prompt.findViewById(R.id.v_ok).performClick();
        // OK on the prompt starts the second simple page; the captured intent is reused to build
        // it, so any extras it carries reach that page.
        Intent next = nextStarted(simple1);
        assertEquals(DemoMyActivitySimple2.class.getName(), next.getComponent().getClassName());

        DemoMyActivitySimple2 simple2 = Robolectric.buildActivity(DemoMyActivitySimple2.class, next).setup().get();
        waitFor(() -> "阿泽".equals(text(simple2, R.id.nameView)));
        // Passing null as the view is enough for this handler to load the first follow.
        simple2.onClickName(null);
        waitFor(() -> "关注列表中第一位：小鹿主播".equals(text(simple2, R.id.followView)));

        DemoStylesActivity styles = Robolectric.buildActivity(DemoStylesActivity.class).setup().get();
        assertEquals("样式演示", text(styles, R.id.tv_title));
        // The bind-phone view on the styles page carries the same text as the title.
        assertEquals("样式演示", text(styles, R.id.tv_bind_phone));
    }

    @Test
    public void aVisitorTappingFollowIsSentToLogIn() {
        DemoVisitorActivity page = Robolectric.buildActivity(DemoVisitorActivity.class).setup().get();
        page.findViewById(R.id.v_follow).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(page).getComponent().getClassName());
    }

    @Test
    public void withoutAUidTheDemoPageCloses() {
        // No login happens in this test, so the page has no uid and finishes during setup.
        DemoMyActivity page = Robolectric.buildActivity(DemoMyActivity.class).setup().get();
        assertTrue(page.isFinishing());
    }
}
