/*
 * Tests RecyclerViewAdapter on an XRecyclerView under Robolectric. TextAdapter picks a layout per
 * item and writes the item plus its data position into text1. The tests check four things: loading
 * and appending data with a header, how clicks are routed, the load-more flag that each load call
 * leaves on the view, and grid span sizes and last-line visibility. setUp gives every test a fresh
 * view and adapter. textAt only works after the adapter is set and layout() has run, because view
 * holders exist only for laid-out rows.
 */
package com.qk.lib.common.view.rv.recycleradapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qk.lib.common.view.rv.XRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RecyclerViewAdapterTest {
    /**
     * Both fields are rebuilt by setUp before every test, so no test sees another's data, headers
     * or layout manager.
     */
    public XRecyclerView view;
    public TextAdapter adapter;

    /**
     * "wide" rows use another layout, which may be set to span the whole grid row
     */
    public static class TextAdapter extends RecyclerViewAdapter<String> {
        public TextAdapter() {
            super(RuntimeEnvironment.getApplication());
        }

        @Override
        public int getItemViewLayoutId(int position, String item) {
            // Only the item "wide" gets simple_list_item_2, the layout the grid test marks as
            // full-width; every other item uses simple_list_item_1. Both layouts contain text1,
            // which convert writes to.
            return item.equals("wide") ? android.R.layout.simple_list_item_2 : android.R.layout.simple_list_item_1;
        }

        @Override
        public void convert(RecyclerViewHolder holder, String item, int position) {
            // position is the data index, not the list position, so "a" at list position 2 shows
            // "a0".
            holder.setText(android.R.id.text1, item + position);
        }
    }

    @Before
    public void setUp() {
        view = new XRecyclerView(RuntimeEnvironment.getApplication());
        adapter = new TextAdapter();
    }

    /**
     * Measures and lays out at an exact 300 by 2000 so the RecyclerView binds its rows; until this
     * runs, findViewHolderForAdapterPosition returns null.
     */
    public void layout() {
        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 300, 2000);
    }

    public String textAt(int position) {
        // holder is null for a position that is not laid out, and the cast expects text1 to be a
        // TextView, so callers must run layout() first.
        RecyclerView.ViewHolder holder = view.findViewHolderForAdapterPosition(position);
        return ((TextView) holder.itemView.findViewById(android.R.id.text1)).getText().toString();
    }

    @Test
    public void headersComeFirstAndRowsGetDataPositions() {
        final List<Object> clicked = new ArrayList<>();
        view.setLayoutManager(new LinearLayoutManager(view.getContext()));
        adapter.addHeaderView(new View(view.getContext()));
        adapter.setOnItemClickListener(new RecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, Object data, int position) {
                clicked.add(data);
                clicked.add(position);
            }
        });
        view.setAdapter(adapter);
        adapter.loadData(Arrays.asList("a", "b"));
        adapter.addData(Collections.singletonList("c"));
        layout();

        // getItemCount counts the added header plus the three rows (1 + 3 = 4), while getCount
        // counts only data; the refresh header is not in either count.
        assertEquals(4, adapter.getItemCount());
        assertEquals(3, adapter.getCount());
        assertEquals("c", adapter.getLastData());
        // list positions: 0 refresh header, 1 added header, then the rows
        assertEquals("a0", textAt(2));
        assertEquals("c2", textAt(4));
        // List position 3 is the second row, so the listener gets the data "b" and the data
        // position 1, not 3.
        view.findViewHolderForAdapterPosition(3).itemView.performClick();
        assertEquals(Arrays.<Object>asList("b", 1), clicked);

        // Loading null empties the data, but the added header is still counted, which leaves
        // getItemCount at 1.
        adapter.loadData(null);
        assertTrue(adapter.isEmpty());
        assertEquals(1, adapter.getItemCount());
    }

    @Test
    public void pageSizeAndIdListDecideLoadMore() {
        view.setAdapter(adapter);
        // Three items against a page size of 6 is a short page, so load-more turns off. The six
        // appended items fill the page, so it turns back on, and the total grows to 3 + 6 = 9.
        adapter.loadDataAndSetLoadMoreEnabled(view, Arrays.asList("a", "b", "c"), 6);
        assertFalse(view.loadMoreEnabled);
        adapter.addDataAndSetLoadMoreEnabled(view, Arrays.asList("1", "2", "3", "4", "5", "6"), 6);
        assertTrue(view.loadMoreEnabled);
        assertEquals(9, adapter.getCount());
        // Without a page size, an empty append turns load-more off and a single loaded item turns
        // it on.
        adapter.addDataAndSetLoadMoreEnabled(view, new ArrayList<String>());
        assertFalse(view.loadMoreEnabled);
        adapter.loadDataAndSetLoadMoreEnabled(view, Collections.singletonList("a"));
        assertTrue(view.loadMoreEnabled);

        // The ById variants decide by the id list, not the data: an empty id list turns load-more
        // off, one id turns it on, and the data list still grows to a, b.
        adapter.loadDataAndSetLoadMoreEnabledById(view, Collections.singletonList("a"), new ArrayList<Long>());
        assertFalse(view.loadMoreEnabled);
        adapter.addDataAndSetLoadMoreEnabledById(view, Collections.singletonList("b"), Collections.singletonList(7L));
        assertTrue(view.loadMoreEnabled);
        assertEquals(Arrays.asList("a", "b"), adapter.getDataList());
    }

    @Test
    public void headersAndListedLayoutsSpanTheGrid() {
        // A two-column grid: full-width items report span 2, ordinary items span 1.
        GridLayoutManager grid = new GridLayoutManager(view.getContext(), 2);
        view.setLayoutManager(grid);
        adapter.addHeaderView(new View(view.getContext()));
        // Items whose layout id is in this list take the whole grid row, which is how "wide" gets
        // span 2 at list position 3.
        adapter.setSpanSizeLookupLayoutIdList(Collections.singletonList(android.R.layout.simple_list_item_2));
        adapter.loadData(Arrays.asList("a", "wide", "b"));
        view.setAdapter(adapter);
        // The lookup is read from the grid only after setAdapter, and that is the point at which
        // the test expects the adapter's spans to be in place.
        GridLayoutManager.SpanSizeLookup lookup = grid.getSpanSizeLookup();
        // refresh header, header, a, wide, b, load-more footer
        assertEquals(2, lookup.getSpanSize(0));
        assertEquals(2, lookup.getSpanSize(1));
        assertEquals(1, lookup.getSpanSize(2));
        assertEquals(2, lookup.getSpanSize(3));
        assertEquals(1, lookup.getSpanSize(4));
        assertEquals(2, lookup.getSpanSize(5));
    }

    @Test
    public void lastLineIsHidden() {
        adapter.loadData(Arrays.asList("a", "b"));
        View line = new View(view.getContext());
        // With two rows, data position 1 is the last one, so its divider is hidden; position 0 is
        // not the last, so its divider is shown again. The adapter is never attached to a view
        // here.
        adapter.setLastLineGone(line, 1);
        assertEquals(View.GONE, line.getVisibility());
        adapter.setLastLineGone(line, 0);
        assertEquals(View.VISIBLE, line.getVisibility());
    }
}
