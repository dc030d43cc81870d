/*
 * Sizes a ViewPager to one page's height instead of filling its parent. resetHeight stores a child
 * index and requests layout. onMeasure then measures that child with unbounded height and gives
 * ViewPager the result as an exact height. Callers must call resetHeight again after the page
 * changes, because nothing here tracks the selection.
 */
package com.qk.lib.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * 高度随当前页内容的 ViewPager：resetHeight(position) 后按该页测出的高度布局
 */
public class WrapContentViewPager extends ViewPager {

    public int currentPosition;

    public WrapContentViewPager(Context context) {
        super(context);
    }

    public WrapContentViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void resetHeight(int position) {
        currentPosition = position;
        requestLayout();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View page = currentPosition < getChildCount() ? getChildAt(currentPosition) : null;
        if (getAdapter() != null && getAdapter().getCount() == getChildCount()) {
            page = getChildAt(currentPosition);
        }
        if (page != null) {
            // UNSPECIFIED lets the page report its full content height rather than being clipped
            // to the pager's current height.
            page.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(page.getMeasuredHeight(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
