/*
 * Checks how ViewStateHelper switches the child views of two common layouts. One is the loading
 * overlay, which moves between loading, empty, visitor and hidden. The other is the title bar with
 * its title, back and right-hand views. The overlay states are applied one after another to the
 * same inflated view, so each step also shows the previous state's views are reset.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.qk.lib.common.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ViewStateHelperTest {

    private View loading;
    private View title;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Inflated without a parent, so each layout stands alone and only visibility, text and
        // clicks are checked.
        loading = LayoutInflater.from(activity).inflate(R.layout.common_view_loading, null);
        title = LayoutInflater.from(activity).inflate(R.layout.common_title_bar, null);
    }

    /**
     * Looks up only inside the loading overlay, never the title bar.
     */
    private int visibility(int id) {
        return loading.findViewById(id).getVisibility();
    }

    @Test
    public void overlaySwitchesBetweenLoadingEmptyVisitorAndHidden() {
        // While loading, the overlay itself is shown but its text and retry views stay hidden.
        ViewStateHelper.showPageLoading(loading);
        assertEquals(View.VISIBLE, loading.getVisibility());
        assertEquals(View.GONE, visibility(R.id.tv_loading));
        assertEquals(View.GONE, visibility(R.id.tv_loading_retry));

        // A one-element array so the anonymous listener can set a flag the test reads afterwards,
        // since a captured local must be effectively final.
        final boolean[] retried = {false};
        ViewStateHelper.showEmpty(loading, 0, null, "刷新", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                retried[0] = true;
            }
        });
        // No text is passed (null), so the expected text is the helper's default empty-state
        // message.
        assertEquals("暂无内容", ((TextView) loading.findViewById(R.id.tv_loading)).getText().toString());
        assertEquals(View.VISIBLE, visibility(R.id.tv_loading_retry));
        // Clicking retry must reach the listener given to showEmpty.
        loading.findViewById(R.id.tv_loading_retry).performClick();
        assertTrue(retried[0]);

        ViewStateHelper.showVisitorMode(loading, 0, "登录后可查看更多消息", null);
        assertEquals(View.VISIBLE, visibility(R.id.tv_loading_login));
        // Visitor mode shows the login view and hides the retry view that showEmpty had made
        // visible.
        assertEquals(View.GONE, visibility(R.id.tv_loading_retry));

        ViewStateHelper.hideLoading(loading, false);
        assertEquals(View.GONE, loading.getVisibility());
    }

    @Test
    public void titleBarShowsTitleBackAndRightText() {
        // With a title and right-hand text given, the bar shows the title, back and text button,
        // while the right icon and the second right view stay gone.
        ViewStateHelper.setupTitleBar(title.findViewById(R.id.v_title), null, "", "设置", "保存", null);
        assertEquals("设置", ((TextView) title.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.VISIBLE, title.findViewById(R.id.v_back).getVisibility());
        assertEquals(View.VISIBLE, title.findViewById(R.id.tv_top_right).getVisibility());
        assertEquals(View.GONE, title.findViewById(R.id.iv_top_right).getVisibility());
        assertEquals(View.GONE, title.findViewById(R.id.v_top_right_2).getVisibility());
    }
}
