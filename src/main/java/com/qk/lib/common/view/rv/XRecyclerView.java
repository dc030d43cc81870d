/*
 * Adds pull-to-refresh and load-more to RecyclerView. onTouchEvent passes the drag distance to the
 * header while the list is at its top, and a release past the threshold calls onRefresh.
 * onScrollStateChanged calls onLoadMore when scrolling stops near the end. The loadingMore flag
 * and the header's state block repeated triggers until refreshComplete or loadMoreComplete clears
 * them. pullRefreshEnabled and loadMoreEnabled change the wrapped item count, so changing either
 * one re-notifies the adapter.
 */
package com.qk.lib.common.view.rv;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.List;

/**
 * 带下拉刷新和上拉加载更多的 RecyclerView。
 * 设置的 Adapter 被包在 WrapAdapter 中：最前面是刷新头（下拉时露出），最后面是加载更多的底部。
 * 在顶部下拉超过刷新头高度后松手，或调用 refresh()，回调 LoadingListener.onRefresh；
 * 停止滚动时最后可见的位置进入末尾 loadMoreLimit 个之内，回调 onLoadMore。
 * 加载结束后由调用方 refreshComplete / loadMoreComplete 收起。
 */
public class XRecyclerView extends RecyclerView {
    /**
     * Negative view types for the header and footer, kept apart from the inner adapter's own
     * types.
     */
    public static final int TYPE_REFRESH_HEADER = -10001;
    public static final int TYPE_LOAD_MORE_FOOTER = -10002;
    /**
     * 下拉距离与刷新头露出高度之比
     */
    public static final float DRAG_RATE = 3;

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    public LoadingListener loadingListener;
    public boolean pullRefreshEnabled = true;
    public boolean loadMoreEnabled = true;
    /**
     * True from onLoadMore until loadMoreComplete, refreshComplete or setLoadMoreEnabled(false);
     * while it is true no further load-more fires.
     */
    public boolean loadingMore;
    /**
     * 最后可见位置距末尾不超过这个数时触发加载更多
     */
    public int loadMoreLimit = 1;
    public RefreshHeader refreshHeader;
    public LoadMoreFooter loadMoreFooter;
    public WrapAdapter wrapAdapter;
    /**
     * Raw Y of the previous touch event; -1 means no gesture is being tracked, so the next event
     * re-anchors it.
     */
    public float lastY = -1;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Header and footer are created once and reused by every WrapAdapter this view is given.
        refreshHeader = new RefreshHeader(context);
        loadMoreFooter = new LoadMoreFooter(context);
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        // Returns early so an unchanged flag skips a full rebind; otherwise the header count
        // changes and every position shifts by one, so the whole adapter is re-notified.
        if (pullRefreshEnabled == enabled) {
            return;
        }
        pullRefreshEnabled = enabled;
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 关闭时底部移除，正在进行的加载更多状态也一并结束
     */
    public void setLoadMoreEnabled(boolean enabled) {
        // loadingMore is cleared even when the flag already matches, so a disabled list never
        // stays stuck in loading.
        if (!enabled) {
            loadingMore = false;
            loadMoreFooter.setLoading(false);
        }
        if (loadMoreEnabled == enabled) {
            return;
        }
        loadMoreEnabled = enabled;
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    public void setLoadMoreLimit(int limit) {
        loadMoreLimit = limit;
    }

    public boolean isRefreshing() {
        return refreshHeader.state == RefreshHeader.STATE_REFRESHING;
    }

    /**
     * 代码触发刷新：刷新头停在刷新中并回调 onRefresh（下拉刷新关闭或没有监听时不做事）
     */
    public void refresh() {
        if (pullRefreshEnabled && loadingListener != null) {
            // Scrolling to 0 attaches the header so its opening animation shows; REFRESHING also
            // makes isRefreshing true, which blocks dragging and load-more until refreshComplete.
            scrollToPosition(0);
            refreshHeader.setState(RefreshHeader.STATE_REFRESHING);
            loadingListener.onRefresh();
        }
    }

    /**
     * 刷新结束：收起刷新头，加载更多状态也复位
     */
    public void refreshComplete() {
        refreshHeader.refreshComplete();
        // A refresh replaces the data, so any pending load-more ends with it.
        loadMoreComplete();
    }

    public void loadMoreComplete() {
        loadingMore = false;
        loadMoreFooter.setLoading(false);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Each call builds a new wrapper, and a null adapter clears it.
        wrapAdapter = adapter == null ? null : new WrapAdapter(adapter);
        super.setAdapter(wrapAdapter);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Load-more is checked only when scrolling stops, and not while one is running, while it
        // is disabled or during a refresh.
        if (state != SCROLL_STATE_IDLE || loadingListener == null || loadingMore || !loadMoreEnabled || isRefreshing()) {
            return;
        }
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        int lastVisible;
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            // Staggered grids report one last position per column, and the largest is used.
            int[] positions = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null);
            lastVisible = positions[0];
            for (int position : positions) {
                lastVisible = Math.max(lastVisible, position);
            }
        } else if (layoutManager instanceof LinearLayoutManager) {
            lastVisible = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else {
            return;
        }
        // Positions count the header and footer. Example: header on, 20 items and footer on make
        // 22, so with loadMoreLimit 1 this fires once position 21 is visible. The last clause
        // skips lists whose items all fit on screen, where childCount equals itemCount.
        if (layoutManager.getChildCount() > 0
                && lastVisible >= layoutManager.getItemCount() - loadMoreLimit
                && layoutManager.getItemCount() > layoutManager.getChildCount()) {
            loadingMore = true;
            loadMoreFooter.setLoading(true);
            loadingListener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // ACTION_DOWN may not reach this method when a child handled it, so the first event seen
        // here anchors lastY.
        if (lastY == -1) {
            lastY = ev.getRawY();
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // A positive deltaY means the finger moved down.
                float deltaY = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                if (pullRefreshEnabled && isOnTop() && !isRefreshing()) {
                    // With DRAG_RATE 3, a 150px pull grows the header by 50px.
                    refreshHeader.onMove(deltaY / DRAG_RATE);
                    if (refreshHeader.getVisibleHeight() > 0) {
                        // While the header is open the move is consumed here, so the list itself
                        // does not scroll with the finger.
                        return false;
                    }
                }
                break;
            default:
                // Any other action, such as up or cancel, ends the gesture: lastY resets and the
                // header either starts refreshing or collapses.
                lastY = -1;
                // releaseAction runs only while the header is attached, and onRefresh is called
                // only when it reports a new refresh.
                if (pullRefreshEnabled && isOnTop() && refreshHeader.releaseAction()) {
                    if (loadingListener != null) {
                        loadingListener.onRefresh();
                    }
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * 刷新头在列表中（列表在顶部）
     */
    public final boolean isOnTop() {
        // The header view has a parent only while the first wrapped position is laid out in this
        // list, so this is true only near the top.
        return refreshHeader.getParent() != null;
    }

    /**
     * 包装调用方的 Adapter，前后加刷新头和加载更多底部，数据变化按偏移转发
     */
    public class WrapAdapter extends RecyclerView.Adapter<ViewHolder> {
        /**
         * The caller's adapter; the positions given to it are wrapped positions minus headerCount.
         */
        public final Adapter adapter;

        public WrapAdapter(Adapter adapter) {
            this.adapter = adapter;
            // Inner changes are forwarded shifted by headerCount. For example, with the header on,
            // an inner insert at 0 becomes a wrapped insert at 1; moves fall back to a full
            // refresh.
            adapter.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyItemRangeChanged(positionStart + headerCount(), itemCount);
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                    notifyItemRangeChanged(positionStart + headerCount(), itemCount, payload);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyItemRangeInserted(positionStart + headerCount(), itemCount);
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyItemRangeRemoved(positionStart + headerCount(), itemCount);
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    notifyDataSetChanged();
                }
            });
        }

        public int headerCount() {
            // Read live from pullRefreshEnabled, so every offset changes at once when it is
            // toggled.
            return pullRefreshEnabled ? 1 : 0;
        }

        public boolean isRefreshHeader(int position) {
            return pullRefreshEnabled && position == 0;
        }

        public boolean isLoadMoreFooter(int position) {
            // Uses getItemCount, so when load more is on the footer is always the last wrapped
            // position.
            return loadMoreEnabled && position == getItemCount() - 1;
        }

        @Override
        public int getItemCount() {
            return headerCount() + adapter.getItemCount() + (loadMoreEnabled ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            if (isRefreshHeader(position)) {
                return TYPE_REFRESH_HEADER;
            }
            if (isLoadMoreFooter(position)) {
                return TYPE_LOAD_MORE_FOOTER;
            }
            // Positions other than the header and footer are delegated with the header offset
            // removed.
            return adapter.getItemViewType(position - headerCount());
        }

        @Override
        public long getItemId(int position) {
            if (isRefreshHeader(position) || isLoadMoreFooter(position)) {
                // Header and footer have no stable id.
                return NO_ID;
            }
            return adapter.getItemId(position - headerCount());
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TYPE_REFRESH_HEADER) {
                // Every holder of these types wraps the same header or footer view instance.
                return new SimpleViewHolder(refreshHeader);
            }
            if (viewType == TYPE_LOAD_MORE_FOOTER) {
                return new SimpleViewHolder(loadMoreFooter);
            }
            return adapter.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Header and footer have nothing to bind, because their content is driven by their own
            // state methods.
            if (holder instanceof SimpleViewHolder) {
                return;
            }
            adapter.onBindViewHolder(holder, position - headerCount());
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
            if (holder instanceof SimpleViewHolder) {
                return;
            }
            adapter.onBindViewHolder(holder, position - headerCount(), payloads);
        }

        @Override
        public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
            // The inner adapter attaches first, so any SpanSizeLookup it installs is already in
            // place when it is read and wrapped below.
            adapter.onAttachedToRecyclerView(recyclerView);
            LayoutManager manager = recyclerView.getLayoutManager();
            if (manager instanceof GridLayoutManager) {
                // 内层 Adapter 设的跨列规则按内层位置计算，这里去掉刷新头的偏移后转给它
                final GridLayoutManager gridManager = (GridLayoutManager) manager;
                final GridLayoutManager.SpanSizeLookup inner = gridManager.getSpanSizeLookup();
                gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        if (isRefreshHeader(position) || isLoadMoreFooter(position)) {
                            // Header and footer take the full row.
                            return gridManager.getSpanCount();
                        }
                        // Example: with the header on, wrapped position 3 is asked of the inner
                        // lookup as 2.
                        return inner.getSpanSize(position - headerCount());
                    }
                });
            }
        }

        @Override
        public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
            adapter.onDetachedFromRecyclerView(recyclerView);
        }

        @Override
        public void onViewAttachedToWindow(@NonNull ViewHolder holder) {
            if (holder instanceof SimpleViewHolder) {
                ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
                // Staggered grids have no span lookup, so full span is set on the layout params to
                // give header and footer the full width.
                if (params instanceof StaggeredGridLayoutManager.LayoutParams) {
                    ((StaggeredGridLayoutManager.LayoutParams) params).setFullSpan(true);
                }
                return;
            }
            adapter.onViewAttachedToWindow(holder);
        }

        @Override
        public void onViewDetachedFromWindow(@NonNull ViewHolder holder) {
            if (!(holder instanceof SimpleViewHolder)) {
                adapter.onViewDetachedFromWindow(holder);
            }
        }

        @Override
        public void onViewRecycled(@NonNull ViewHolder holder) {
            if (!(holder instanceof SimpleViewHolder)) {
                adapter.onViewRecycled(holder);
            }
        }

        @Override
        public boolean onFailedToRecycleView(@NonNull ViewHolder holder) {
            if (holder instanceof SimpleViewHolder) {
                // Returning false leaves a header or footer view that failed to recycle out of
                // reuse.
                return false;
            }
            return adapter.onFailedToRecycleView(holder);
        }
    }

    public static class SimpleViewHolder extends ViewHolder {
        public SimpleViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static int dp(Context context, float dp) {
        // Converts dp to pixels with the display density, truncating the fraction.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * 刷新头：高度随下拉变化，超过 refreshHeight 松手即刷新
     */
    public static class RefreshHeader extends LinearLayout {
        /**
         * State order matters: onMove changes state only while it is at most RELEASE_TO_REFRESH,
         * and releaseAction starts a refresh only below REFRESHING.
         */
        public static final int STATE_NORMAL = 0;
        public static final int STATE_RELEASE_TO_REFRESH = 1;
        public static final int STATE_REFRESHING = 2;
        public static final int STATE_DONE = 3;

        public final TextView statusText;
        /**
         * Height in pixels the header must exceed on release to refresh; it is also the height the
         * header rests at while refreshing.
         */
        public final int refreshHeight;
        public int state = STATE_NORMAL;
        /**
         * Only one height animation runs at a time, because starting a new one cancels the
         * previous one.
         */
        public ValueAnimator animator;

        public RefreshHeader(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
            refreshHeight = dp(context, 50);
            statusText = new TextView(context);
            statusText.setTextSize(13);
            statusText.setTextColor(0xFF999999);
            addView(statusText, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Starts at height 0, so the header sits in the list but takes no space until pulled.
            setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
            setState(STATE_NORMAL);
        }

        public void setState(int state) {
            this.state = state;
            switch (state) {
                case STATE_RELEASE_TO_REFRESH:
                    statusText.setText("释放立即刷新");
                    break;
                case STATE_REFRESHING:
                    statusText.setText("正在刷新...");
                    // Entering REFRESHING always animates to refreshHeight, whether it comes from
                    // a release or from refresh().
                    smoothScrollTo(refreshHeight);
                    break;
                case STATE_DONE:
                    statusText.setText("刷新完成");
                    break;
                default:
                    statusText.setText("下拉刷新");
                    break;
            }
        }

        public int getVisibleHeight() {
            ViewGroup.LayoutParams params = getLayoutParams();
            // The visible height is the layout-params height, not the measured height.
            return params == null ? 0 : params.height;
        }

        public void setVisibleHeight(int height) {
            ViewGroup.LayoutParams params = getLayoutParams();
            if (params == null) {
                params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
            }
            // Clamped at 0, so pushing up past closed never gives a negative height.
            params.height = Math.max(0, height);
            setLayoutParams(params);
        }

        public void onMove(float delta) {
            // An upward move while closed is ignored, so normal scrolling at the top leaves the
            // header alone.
            if (getVisibleHeight() > 0 || delta > 0) {
                setVisibleHeight(getVisibleHeight() + (int) delta);
                if (state <= STATE_RELEASE_TO_REFRESH) {
                    // Example with refreshHeight 150px: growing to 160 shows the release text, and
                    // shrinking back to 140 returns to the normal text.
                    setState(getVisibleHeight() > refreshHeight ? STATE_RELEASE_TO_REFRESH : STATE_NORMAL);
                }
            }
        }

        /**
         * 松手：超过刷新高度则进入刷新中并返回 true，否则收起
         */
        public boolean releaseAction() {
            boolean refresh = false;
            if (getVisibleHeight() > refreshHeight && state < STATE_REFRESHING) {
                setState(STATE_REFRESHING);
                refresh = true;
            }
            // While refreshing, the header stays open at refreshHeight; in every other state it
            // collapses.
            if (state != STATE_REFRESHING) {
                smoothScrollTo(0);
            }
            return refresh;
        }

        public void refreshComplete() {
            setState(STATE_DONE);
            smoothScrollTo(0);
            // State is reset directly without setState, so the done text stays visible while the
            // header collapses and a new pull can start at once.
            state = STATE_NORMAL;
        }

        public void smoothScrollTo(int destHeight) {
            if (animator != null) {
                animator.cancel();
            }
            // Animates from the current height, so an interrupted drag or animation continues
            // without a jump.
            animator = ValueAnimator.ofInt(getVisibleHeight(), destHeight);
            animator.setDuration(300);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    setVisibleHeight((int) animation.getAnimatedValue());
                }
            });
            animator.start();
        }
    }

    /**
     * 加载更多的底部：加载中显示进度，否则不占高度
     */
    public static class LoadMoreFooter extends LinearLayout {
        public final TextView statusText;

        public LoadMoreFooter(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
            int padding = dp(context, 12);
            setPadding(0, padding, 0, padding);
            ProgressBar progressBar = new ProgressBar(context);
            int size = dp(context, 20);
            addView(progressBar, new LayoutParams(size, size));
            statusText = new TextView(context);
            statusText.setTextSize(13);
            statusText.setTextColor(0xFF999999);
            statusText.setText("正在加载...");
            LayoutParams textParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            textParams.leftMargin = padding;
            addView(statusText, textParams);
            setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            setLoading(false);
        }

        public void setLoading(boolean loading) {
            // GONE removes the footer's height from the list while it is not loading.
            setVisibility(loading ? View.VISIBLE : View.GONE);
        }
    }
}
