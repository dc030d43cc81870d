/*
 * Adds a pull-down header and a pull-up or clickable footer to a ListView. While the finger moves
 * at either end of the list, onTouchEvent grows the header height or the footer's bottom padding.
 * On release it decides whether to fire onRefresh or onLoadMore. pullRefreshing and pullLoading
 * stay true until the host calls stopRefresh or stopLoadMore, which blocks duplicate callbacks.
 * The header is added in init and the footer in setAdapter, and resetHeader animates the header
 * back to 0, or to headerHeight while refreshing.
 */
package com.qk.lib.common.view.xlv;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 带下拉刷新和上拉加载更多的 ListView。
 * 顶部下拉超过刷新高度松手回调 onRefresh；底部上拉超过加载高度松手、或点底部，回调 onLoadMore。
 * 两者默认关闭，由 setPullRefreshEnable / setPullLoadEnable 打开；结束时调 stopRefresh / stopLoadMore。
 */
public class XListView extends ListView {
    /**
     * 手指移动距离与头部露出高度之比
     */
    public static final float OFFSET_RADIO = 1.8f;

    public interface XListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    public XListViewListener listener;
    public boolean pullRefreshEnable;
    public boolean pullRefreshing;
    public boolean pullLoadEnable;
    public boolean pullLoading;
    public boolean footerAdded;
    /**
     * -1 marks that no gesture is in progress; it is reset on every event other than DOWN and
     * MOVE.
     */
    public float lastY = -1;

    public LinearLayout headerView;
    public TextView headerText;
    /**
     * Threshold of 60dp in pixels: a header taller than this on release starts a refresh, and it
     * is also the height the header holds while refreshing.
     */
    public int headerHeight;
    public LinearLayout footerView;
    public TextView footerText;
    /**
     * Extra bottom padding, 50dp beyond the normal 12dp, that the footer must be stretched past
     * before a release triggers loading.
     */
    public int pullLoadDistance;
    public ValueAnimator headerAnimator;

    public XListView(Context context) {
        super(context);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public final void init(Context context) {
        headerHeight = dp(60);
        pullLoadDistance = dp(50);

        headerView = new LinearLayout(context);
        headerView.setGravity(Gravity.CENTER);
        headerText = new TextView(context);
        headerText.setTextColor(0xFF999999);
        headerText.setTextSize(13);
        headerView.addView(headerText);
        // The header starts at zero height, so it is invisible until pulled; setHeaderHeight later
        // edits these same LayoutParams.
        headerView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        // Added as not selectable, so list selection and item clicks skip it.
        addHeaderView(headerView, null, false);

        footerView = new LinearLayout(context);
        footerView.setGravity(Gravity.CENTER);
        footerText = new TextView(context);
        footerText.setTextColor(0xFF999999);
        footerText.setTextSize(13);
        footerView.addView(footerText);
        footerView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        // Applies the disabled footer state from the start: no padding and hidden text, leaving a
        // zero-height row.
        updateFooter();
    }

    public final int dp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // 底部要在设置 Adapter 前加入，才会排在数据之后
        if (!footerAdded) {
            footerAdded = true;
            // footerAdded stops a second setAdapter call from adding the footer twice.
            addFooterView(footerView, null, false);
        }
        super.setAdapter(adapter);
    }

    public void setXListViewListener(XListViewListener listener) {
        this.listener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
        if (!enable) {
            // Collapses any open header at once, with no animation.
            setHeaderHeight(0);
        }
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
        if (!enable) {
            pullLoading = false;
        }
        updateFooter();
    }

    public void stopRefresh() {
        // Only acts while a refresh is running, so extra calls do nothing.
        if (pullRefreshing) {
            pullRefreshing = false;
            resetHeader();
        }
    }

    public void stopLoadMore() {
        if (pullLoading) {
            pullLoading = false;
            updateFooter();
        }
    }

    public final void startLoadMore() {
        // Ignored while disabled or already loading, so a footer click during a load started by a
        // drag cannot call onLoadMore twice.
        if (!pullLoadEnable || pullLoading) {
            return;
        }
        pullLoading = true;
        updateFooter();
        if (listener != null) {
            listener.onLoadMore();
        }
    }

    public final void updateFooter() {
        // 关闭时底部只留一个零高度的空行
        int padding = pullLoadEnable ? dp(12) : 0;
        footerView.setPadding(0, padding, 0, padding);
        footerText.setVisibility(pullLoadEnable ? View.VISIBLE : View.GONE);
        footerText.setText(pullLoading ? "正在加载..." : "查看更多");
    }

    public final int getHeaderHeight() {
        return headerView.getLayoutParams().height;
    }

    public final void setHeaderHeight(int height) {
        ViewGroup.LayoutParams params = headerView.getLayoutParams();
        // Negative heights from an upward drag are clamped to 0. While not refreshing, the label
        // switches to the release text once past headerHeight, e.g. at 61dp against a 60dp
        // threshold.
        params.height = Math.max(0, height);
        headerView.setLayoutParams(params);
        if (!pullRefreshing) {
            headerText.setText(params.height > headerHeight ? "松开刷新数据" : "下拉刷新");
        }
    }

    public final void resetHeader() {
        // Settles at headerHeight during a refresh so the label stays visible, otherwise at 0. Any
        // running animator is cancelled first so two animators never set the height at once.
        int target = pullRefreshing ? headerHeight : 0;
        if (headerAnimator != null) {
            headerAnimator.cancel();
        }
        headerAnimator = ValueAnimator.ofInt(getHeaderHeight(), target);
        headerAnimator.setDuration(300);
        headerAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setHeaderHeight((int) animation.getAnimatedValue());
            }
        });
        headerAnimator.start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // If no DOWN has been seen since the last reset, the current event seeds lastY, so the
        // first delta is 0.
        if (lastY == -1) {
            lastY = ev.getRawY();
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Distance since the previous event; it is positive when the finger moves down.
                float deltaY = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                // Only pulls the header at the top of the list. Once the header is partly open,
                // upward moves are also let through so they can shrink it.
                if (pullRefreshEnable && !pullRefreshing && getFirstVisiblePosition() == 0
                        && (getHeaderHeight() > 0 || deltaY > 0)) {
                    // Finger travel is divided by 1.8, so a 90px drag opens 50px of header.
                    setHeaderHeight(getHeaderHeight() + (int) (deltaY / OFFSET_RADIO));
                    // Keeps the list pinned to its first row while the header grows.
                    setSelection(0);
                } else if (pullLoadEnable && !pullLoading && getLastVisiblePosition() == getCount() - 1 && deltaY < 0) {
                    // At the last row, pulling up grows the bottom padding, capped at twice
                    // pullLoadDistance. deltaY is negative, so subtracting deltaY/1.8 adds to the
                    // padding: a -36px move adds 20px.
                    footerView.setPadding(0, dp(12), 0, Math.min(pullLoadDistance * 2, footerView.getPaddingBottom() - (int) (deltaY / OFFSET_RADIO)));
                }
                break;
            default:
                // UP, CANCEL and every other action end the gesture.
                lastY = -1;
                if (getFirstVisiblePosition() == 0 && getHeaderHeight() > 0) {
                    // The refresh starts before resetHeader runs, so resetHeader sees
                    // pullRefreshing and settles at headerHeight instead of 0.
                    if (pullRefreshEnable && getHeaderHeight() > headerHeight && !pullRefreshing) {
                        pullRefreshing = true;
                        headerText.setText("正在刷新...");
                        if (listener != null) {
                            listener.onRefresh();
                        }
                    }
                    resetHeader();
                }
                // The footer was stretched. Compare the part beyond 12dp with pullLoadDistance,
                // snap the padding back, then load; e.g. padding of 70dp leaves 58dp, which is
                // more than 50dp, so onLoadMore fires.
                if (footerView.getPaddingBottom() > dp(12)) {
                    boolean load = footerView.getPaddingBottom() - dp(12) > pullLoadDistance;
                    footerView.setPadding(0, dp(12), 0, dp(12));
                    if (load) {
                        startLoadMore();
                    }
                }
                break;
        }
        // Every event still reaches ListView, so normal scrolling and clicks keep working.
        return super.onTouchEvent(ev);
    }
}
