/*
 * Each method sets the fixed-size flag and installs one layout manager on the given RecyclerView.
 * They differ only in orientation and span count, and only setupStaggeredGrid returns its manager.
 */
package unnamed;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * 给 RecyclerView 配布局管理器。fixedSize 为 true 时列表尺寸不随内容变化（setHasFixedSize）；
 * 放在按内容定高的弹窗里的列表传 false。
 */
public class RecyclerViewHelper {

    /**
     * 竖向列表
     */
    public static void init(RecyclerView recyclerView, boolean fixedSize) {
        recyclerView.setHasFixedSize(fixedSize);
        // reverseLayout is false, so items run from top to bottom.
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), RecyclerView.VERTICAL, false));
    }

    /**
     * 横向一行的列表
     */
    public static void setupList(RecyclerView recyclerView, boolean fixedSize) {
        recyclerView.setHasFixedSize(fixedSize);
        // reverseLayout is false, so items run from left to right.
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), RecyclerView.HORIZONTAL, false));
    }

    /**
     * 竖向 spanCount 列的网格
     */
    public static void setupGrid(RecyclerView recyclerView, boolean fixedSize, int spanCount) {
        recyclerView.setHasFixedSize(fixedSize);
        // GridLayoutManager is vertical by default. spanCount must be at least 1, or the manager
        // throws.
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), spanCount));
    }

    /**
     * 竖向 spanCount 列的瀑布流，返回设上的布局管理器
     */
    public static RecyclerView.LayoutManager setupStaggeredGrid(RecyclerView recyclerView, boolean fixedSize, int spanCount) {
        recyclerView.setHasFixedSize(fixedSize);
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Returned as the general type, so callers that need staggered-specific settings must cast
        // it.
        return layoutManager;
    }
}
