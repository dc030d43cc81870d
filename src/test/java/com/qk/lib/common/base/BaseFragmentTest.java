/*
 * Exercises BaseFragment's load cycle through Page, a subclass that counts initView and doUpdate
 * calls and records what updateUI receives. attach() adds a Page to a BaseActivity with commitNow,
 * so its layout is built when it returns. checkUpdate starts doUpdate, whose loading call gets
 * data through loadData and hands a result to updateUI. Results only arrive after the main looper
 * is idled, which waitUntil does while polling isUpdate.
 */
package com.qk.lib.common.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.qk.lib.common.BaseApplication;
import com.qk.lib.common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class BaseFragmentTest {

    public static class Page extends BaseFragment {
        /**
         * loadData and updateUI may run on threads other than the test's, hence a volatile field
         * and a copy-on-write list.
         */
        public volatile Object data;
        public final List<Object> shown = new CopyOnWriteArrayList<>();
        public int views;
        public int updates;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The common loading layout holds the retry view that nullResultShowsRetry looks for.
            init(R.layout.common_view_loading);
        }

        @Override
        public void initView() {
            views++;
        }

        @Override
        public Object loadData() {
            return data;
        }

        @Override
        public void updateUI(Object result) {
            shown.add(result);
        }

        @Override
        public void doUpdate(boolean auto) {
            updates++;
            // loading(null) starts the load whose result goes to updateUI, or shows retry on null.
            loading(null);
        }
    }

    private static Page attach(Object data) {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        Page page = new Page();
        page.data = data;
        // commitNow attaches synchronously, so views and rootView are set before the tests inspect
        // them.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        return page;
    }

    private static void waitUntil(Page page, boolean updating) throws InterruptedException {
        // Up to 500 rounds of 10 ms, about 5 s, then returns without failing; the following
        // assertions catch a timeout.
        for (int i = 0; i < 500 && page.isUpdate() != updating; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void layoutIsBuiltOnceAndDataReachesUpdateUi() throws Exception {
        Page page = attach("data");
        assertEquals(1, page.views);
        assertTrue(page.mIsLoadLayout);
        assertSame(page.rootView, page.getView());
        assertSame(page.rootView, page.v);

        page.checkUpdate(true);
        assertTrue(page.isUpdate());
        // a second request while the first runs is dropped
        page.checkUpdate(false);
        // The dropped request never reached doUpdate, so only one update is counted.
        assertEquals(1, page.updates);
        waitUntil(page, false);
        assertEquals(1, page.shown.size());
        assertEquals("data", page.shown.get(0));
    }

    @Test
    public void nullResultShowsRetry() throws Exception {
        // With null data loadData returns null: updateUI is skipped and the retry view is shown.
        Page page = attach(null);
        page.checkUpdate(false);
        waitUntil(page, false);
        assertTrue(page.shown.isEmpty());
        View retry = page.rootView.findViewById(R.id.tv_loading_retry);
        assertEquals(View.VISIBLE, retry.getVisibility());
        assertFalse(page.isUpdate());
    }
}
