/*
 * A RecyclerView that bends its visible children onto an arc, shifting each one down and shrinking
 * it according to its horizontal distance from the view's center. The transform is recomputed on
 * every scroll change and every layout request. On the first layout, and on later adapter changes
 * when forced centering is on, the handler scrolls to position Integer.MAX_VALUE / 2. Flinging is
 * disabled, and a touch move more than 70dp sideways from its down point is not dispatched. Scroll
 * deltas and clicks on children go to the two listener interfaces.
 */
package com.qk.flag.module.home.voice;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.DensityUtil;

public class CircleRecyclerView extends RecyclerView implements View.OnClickListener {

    /**
     * Set on the first onLayout, so that the centering message is posted only once per view
     * instance.
     */
    public boolean laidOut;
    /**
     * 重新设置 adapter 时是否需要强制滚动到中间位置
     */
    public boolean needCenterForce;
    /**
     * Consumed by the first setAdapter call, so only later adapter changes can trigger centering.
     */
    public boolean skipAdapterScroll = true;

    public OnCenterItemClickListener centerItemClickListener;
    public OnCenterScrollListener scrollListener;

    /**
     * Any message jumps to position Integer.MAX_VALUE / 2. Because sending a message queues it,
     * the jump runs after the current layout or setAdapter call returns.
     */
    public Handler centerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            CircleRecyclerView.this.scrollToPosition(Integer.MAX_VALUE / 2);
        }
    };

    /**
     * translateRange scales the arc's lift in pixels, baseOffset is the downward shift at the
     * center, and radiansPerDegree is about pi/180. curveFactor turns pixels of offset into
     * degrees, and scaleDecay is the scale lost per pixel of offset.
     */
    public int translateRange = 300;
    public float baseOffset = DensityUtil.dp2px(210.0F);
    public float radiansPerDegree = 0.017453294F;
    public float scaleDecay = 0.001F;
    public float curveFactor = 0.15F;

    public CircleRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    /**
     * Worked example: a child whose center is 200px left of the parent's center gives 0.15*200 =
     * 30 degrees, about 0.5236 rad. 1-cos is then 0.134, so the child is lifted 0.134*300 = 40.2px
     * above baseOffset and scaled to 1 - 200*0.001 = 0.8.
     */
    public void transformChild(View child, RecyclerView recyclerView) {
        float hw = child.getWidth() * 0.5F;
        // Distance from the child's center to the parent's center; it is positive when the child
        // sits left of center.
        float offx = recyclerView.getWidth() * 0.5F - hw - child.getX();
        float offRad = curveFactor * offx * radiansPerDegree;
        float translationDiff = (float) (-Math.cos(offRad) + 1) * translateRange * (-1) + baseOffset ;
        ViewCompat.setTranslationY(child, translationDiff );
        // Scale reaches 0 when |offx| is 1000px.
        float scale = 1.0F - Math.abs(offx) * scaleDecay;
        ViewCompat.setScaleX(child, scale);
        ViewCompat.setScaleY(child, scale);
    }

    public void setOnCenterItemClickListener(OnCenterItemClickListener listener) {
        this.centerItemClickListener = listener;
    }

    /**
     * Outside a LinearLayoutManager the offset stays 0, so nothing scrolls.
     */
    public void smoothScrollToCenter(View child) {
        int offset = 0;
        if (getLayoutManager() instanceof LinearLayoutManager) {
            if (this.getLayoutManager().canScrollVertically()) {
                offset = (int) ((child.getY() + child.getHeight() * 0.5F) - getHeight() * 0.5F);
            } else if (this.getLayoutManager().canScrollHorizontally()) {
                offset = (int) ((child.getX() + child.getWidth() * 0.5F) - getWidth() * 0.5F);
            }
        }

        // The same offset is passed for both axes; RecyclerView.smoothScrollBy drops the axis the
        // layout manager cannot scroll.
        this.smoothScrollBy(offset, offset);
    }

    public void setOnScrollListener(OnCenterScrollListener listener) {
        this.scrollListener = listener;
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        int childCount = this.getChildCount();
        // Reapplies the arc transform to every attached child after each scroll step.
        for (int i = 0; i < childCount; ++i) {
            View child = this.getChildAt(i);
            this.transformChild(child, this);
        }
    }

    @Override
    public void requestLayout() {
        super.requestLayout();
        RecyclerView.LayoutManager layoutManager = this.getLayoutManager();
        // The null check skips the transform while no layout manager is set.
        if (layoutManager != null) {
            int childCount = layoutManager.getChildCount();
            for (int i = 0; i < childCount; ++i) {
                View child = this.getChildAt(i);
                this.transformChild(child, this);
            }
        }
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (this.scrollListener != null) {
            this.scrollListener.onCenterScrolled(dx, dy);
        }

    }

    @Override
    public void onScrollStateChanged(int state) {
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        return false;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (!this.laidOut) {
            this.laidOut = true;
            this.centerHandler.sendEmptyMessage(0);
        }

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // lastTouchX is only updated on ACTION_DOWN, so each move is measured against the
        // gesture's start point. Once a move exceeds 70dp, returning false hides it from the
        // children and from this view's own scrolling.
        switch(event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // 水平移动距离过大时不再分发触摸事件
                if (Math.abs(lastTouchX - event.getX()) > DensityUtil.dp2px(70.0F)) {
                    return false;
                }
                break;
            case MotionEvent.ACTION_DOWN:
                lastTouchX = event.getX();
        }
        return super.dispatchTouchEvent(event);
    }
    public float lastTouchX;

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
        if (skipAdapterScroll) {
            skipAdapterScroll = false;
        } else {
            if (adapter != null && needCenterForce) {
                centerHandler.sendEmptyMessage(0);
            }
        }
    }

    public void setNeedCenterForce(boolean needCenterForce) {
        this.needCenterForce = needCenterForce;
    }

    @Override
    public void onClick(View v) {
        if (this.centerItemClickListener != null) {
            this.centerItemClickListener.onCenterItemClick(v);
        }
    }

    public interface OnCenterScrollListener {
        void onCenterScrolled(int dx, int dy);
    }

    public interface OnCenterItemClickListener {
        void onCenterItemClick(View view);
    }

}
