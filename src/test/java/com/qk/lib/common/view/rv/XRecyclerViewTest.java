/*
 * Tests XRecyclerView's refresh header and load-more footer with a 50-row adapter in a view laid
 * out by hand at 100 by 200 px. setUp installs a listener that only counts onRefresh and
 * onLoadMore calls, so each test asserts on those counts. There is no window, so tests call
 * layout() after every scroll or data change and call onScrollStateChanged themselves to trigger
 * the load-more check that runs when scrolling stops.
 */
package com.qk.lib.common.view.rv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class XRecyclerViewTest {
    public XRecyclerView view;
    /**
     * Counts of listener calls, read by the tests as the only sign a refresh or load was
     * requested.
     */
    public int refreshes;
    public int loads;

    public static class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Fifty rows of 40 px against a 200 px view give about five visible rows, so the list end
         * is far from the top.
         */
        public int count = 50;

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View row = new View(parent.getContext());
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 40));
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return count;
        }
    }

    @Before
    public void setUp() {
        view = new XRecyclerView(RuntimeEnvironment.getApplication());
        view.setLayoutManager(new LinearLayoutManager(view.getContext()));
        view.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                refreshes++;
            }

            @Override
            public void onLoadMore() {
                loads++;
            }
        });
        view.setAdapter(new RowAdapter());
        layout();
    }

    /**
     * Exact specs pin the size to 100 by 200 px, so the visible rows are the same in every run.
     */
    public void layout() {
        view.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 100, 200);
    }

    /**
     * Jumps to the last wrapped position, the footer, lays out, then reports idle, the point at
     * which load-more is decided.
     */
    public void scrollToEndAndSettle() {
        view.scrollToPosition(view.getLayoutManager().getItemCount() - 1);
        layout();
        view.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
    }

    /**
     * x is fixed at 50; only y matters for pulling.
     */
    public MotionEvent touch(int action, float y) {
        return MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 50, y, 0);
    }

    @Test
    public void wrapsAdapterWithRefreshHeaderAndFooter() {
        // refresh header + 50 rows + load-more footer
        assertEquals(52, view.getLayoutManager().getItemCount());
        view.setPullRefreshEnabled(false);
        view.setLoadMoreEnabled(false);
        // Disabling both removes the header and footer rows, leaving the 50 inner rows.
        assertEquals(50, view.getLayoutManager().getItemCount());
    }

    @Test
    public void refreshReachesListenerOnlyWhenPullRefreshEnabled() {
        // refresh calls the listener and marks the view refreshing until refreshComplete.
        view.refresh();
        assertEquals(1, refreshes);
        assertTrue(view.isRefreshing());
        view.refreshComplete();
        assertFalse(view.isRefreshing());

        view.setPullRefreshEnabled(false);
        // With pull refresh disabled, refresh does not reach the listener.
        view.refresh();
        assertEquals(1, refreshes);
    }

    @Test
    public void pullDownPastHeaderHeightAndReleaseRefreshes() {
        view.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 0));
        view.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 60));
        view.onTouchEvent(touch(MotionEvent.ACTION_UP, 60));
        // 60 / 3 = 20 px shown, less than the header height: no refresh
        assertEquals(0, refreshes);
        // Idling lets the header spring back, then layout settles the rows before the second pull.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        layout();

        view.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 0));
        view.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 100));
        // Dragging to 400 shows about 133 px at the same one-third ratio, past the header height,
        // so release refreshes.
        view.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 400));
        view.onTouchEvent(touch(MotionEvent.ACTION_UP, 400));
        assertEquals(1, refreshes);
        assertTrue(view.isRefreshing());
    }

    @Test
    public void loadMoreAtEndOnceUntilComplete() {
        // at the top, the end is far away
        view.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(0, loads);

        scrollToEndAndSettle();
        assertEquals(1, loads);
        // still loading: no second request
        scrollToEndAndSettle();
        assertEquals(1, loads);

        // loadMoreComplete clears the loading state, so reaching the end loads again.
        view.loadMoreComplete();
        scrollToEndAndSettle();
        assertEquals(2, loads);

        // a refresh ending also ends the load-more state
        view.refreshComplete();
        scrollToEndAndSettle();
        assertEquals(3, loads);
    }

    @Test
    public void noLoadMoreWhenDisabledOrDuringRefresh() {
        // With load-more off, reaching the end asks for nothing.
        view.setLoadMoreEnabled(false);
        scrollToEndAndSettle();
        assertEquals(0, loads);

        view.setLoadMoreEnabled(true);
        // A running refresh also blocks load-more until refreshComplete.
        view.refresh();
        scrollToEndAndSettle();
        assertEquals(0, loads);
        view.refreshComplete();
        scrollToEndAndSettle();
        assertEquals(1, loads);
    }

    @Test
    public void loadMoreLimitStartsLoadingBeforeTheEnd() {
        // With a limit of 45, reaching position 10, well before the 52-item end, is already close
        // enough to ask for more.
        view.setLoadMoreLimit(45);
        view.scrollToPosition(10);
        layout();
        view.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(1, loads);
    }

    @Test
    public void innerChangesReachTheListShiftedByTheHeader() {
        // wrapAdapter.adapter is the inner RowAdapter; notifying an insert on it reaches the
        // wrapper, which then counts 51 rows plus header and footer.
        RowAdapter rows = (RowAdapter) view.wrapAdapter.adapter;
        rows.count = 51;
        rows.notifyItemInserted(50);
        layout();
        assertEquals(53, view.getLayoutManager().getItemCount());
    }
}
