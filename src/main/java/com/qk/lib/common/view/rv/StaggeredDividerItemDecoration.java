/*
 * Adds equal gaps around staggered-grid items. Each item that is not full-span gets a bottom gap
 * and a horizontal split worked out from its column index, so the outer edges and the gaps between
 * columns are all space pixels. Other layout managers and full-span items get no offsets.
 */
package com.qk.lib.common.view.rv;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import unnamed.DensityUtil;

/**
 * 瀑布流的间距：列与列之间、列表两侧和每行下方都留 space（dp），各列宽度相同；占满整行的项不加
 */
public class StaggeredDividerItemDecoration extends RecyclerView.ItemDecoration {
    public final int space;

    public StaggeredDividerItemDecoration(int space) {
        // The constructor takes space in dp and stores it in pixels.
        this.space = DensityUtil.dp2px(space);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (!(view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams)
                || !(parent.getLayoutManager() instanceof StaggeredGridLayoutManager)) {
            return;
        }
        StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
        if (params.isFullSpan()) {
            return;
        }
        int spanCount = ((StaggeredGridLayoutManager) parent.getLayoutManager()).getSpanCount();
        int spanIndex = params.getSpanIndex();
        // 两侧各 space，列间 space，每列分到的左右留白之和相同
        outRect.left = space - spanIndex * space / spanCount;
        outRect.right = (spanIndex + 1) * space / spanCount;
        outRect.bottom = space;
    }
}
