/*
 * Horizontally scrolling title bar tied to a ViewPager. updateTabs rebuilds one tab per title
 * through addTab, which measures each title at both text sizes and creates its label; labels keeps
 * those labels in tab order. Page events and clicks all go through setTabOffset. It stores
 * currentPosition and currentOffset, blends each label's size and colour, and scrolls the settled
 * tab to the middle. dispatchDraw then reads the same two fields to place the indicator under a
 * tab or between two.
 */
package com.qk.lib.common.view;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 与 ViewPager 联动的标题栏：一排标题，选中的标题换色、放大，下方可画一条渐变指示条。
 * 翻页过程中颜色、字号和指示条位置按滑动比例过渡。子类可重写 addTab 换成自己的标题布局，
 * 标题文字取该布局里的第一个 TextView。
 */
public class TitleMenuView extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    public interface OnTabClickListener {
        /**
         * isSelected：点的是否为点击前已选中的标题
         */
        void onTabClicked(int position, boolean isSelected);
    }

    public interface OnTabLongClickListener {
        boolean onTabLongClick(int position, boolean isSelected);
    }

    /**
     * Single child of the scroll view; its children are the tabs, in the same order as titles and
     * labels.
     */
    public final LinearLayout tabContainer;
    public ViewPager viewPager;
    public List<String> titles = new ArrayList<>();
    public final List<TextView> labels = new ArrayList<>();

    public int textColor = 0x99FFFFFF;
    public int selectedTextColor = 0xFFFFFFFF;
    /**
     * 字号，单位 sp
     */
    public float normalTextSize = 16;
    public float selectedTextSize = 16;
    /**
     * 每个标题左右留白之和，像素
     */
    public int tabSpace;
    public int tabWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    public int tabHeight = ViewGroup.LayoutParams.MATCH_PARENT;
    public int indicatorStartColor;
    public int indicatorEndColor;
    /**
     * 指示条宽高，像素；为 0 时不画
     */
    public int indicatorWidth;
    public int indicatorHeight;
    public Drawable indicatorDrawable;
    /**
     * 各标题分别以普通、选中字号排版时的文字宽度
     */
    public float[] normalLabels = new float[0];
    /**
     * Both width arrays are filled by addTab at each index, so updateTabs must size them to the
     * title count before adding any tab; values are in pixels.
     */
    public float[] selectedLabels = new float[0];

    public OnTabClickListener itemClickListener;
    public OnTabLongClickListener longClickListener;

    public int currentPosition;
    /**
     * Starts at -1 so that the first setTabOffset call with offset 0 is never skipped as
     * unchanged.
     */
    public float currentOffset = -1;
    public final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF indicatorRect = new RectF();
    public final ArgbEvaluator argbEvaluator = new ArgbEvaluator();

    public TitleMenuView(Context context) {
        this(context, null);
    }

    public TitleMenuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        // Stretches the tab row to the view's width when the titles are narrower than it.
        setFillViewport(true);
        setWillNotDraw(false);
        tabContainer = new LinearLayout(context);
        tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabContainer, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public final int dp(float dp) {
        // Truncates toward zero: at density 3, dp(16) gives 48 and dp(0.5f) gives 1.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * 字号 sp；tabSpace、指示条宽高 dp；指示条颜色从左到右由 indicatorStartColor 渐变到 indicatorEndColor
     */
    public void initTabs(List<String> titles, int textColor, int selectedTextColor, int normalTextSize, int selectedTextSize,
                         int tabSpace, int indicatorStartColor, int indicatorEndColor, int indicatorWidth, int indicatorHeight) {
        this.textColor = textColor;
        this.selectedTextColor = selectedTextColor;
        this.normalTextSize = normalTextSize;
        this.selectedTextSize = selectedTextSize;
        // Spacing and indicator sizes arrive in dp and are stored as pixels. Text sizes stay in sp
        // because TextView.setTextSize takes sp.
        this.tabSpace = dp(tabSpace);
        this.indicatorStartColor = indicatorStartColor;
        this.indicatorEndColor = indicatorEndColor;
        this.indicatorWidth = dp(indicatorWidth);
        this.indicatorHeight = dp(indicatorHeight);
        updateTabs(titles);
    }

    /**
     * 换一组标题，样式不变
     */
    public void updateTabs(List<String> titles) {
        this.titles = new ArrayList<>(titles);
        tabContainer.removeAllViews();
        labels.clear();
        normalLabels = new float[titles.size()];
        selectedLabels = new float[titles.size()];
        for (int i = 0; i < titles.size(); i++) {
            addTab(i, titles.get(i));
            View tab = tabContainer.getChildAt(i);
            // Half of tabSpace goes on each side, and the tab's own top and bottom padding is
            // kept.
            tab.setPadding(tabSpace / 2, tab.getPaddingTop(), tabSpace / 2, tab.getPaddingBottom());
            // Subclass tabs are searched depth-first, and the first TextView found becomes the
            // label that setTabOffset restyles.
            TextView label = findLabel(tab);
            // 留够选中字号的宽度，字号过渡时标题不挤动
            label.setMinWidth((int) Math.ceil(Math.max(normalLabels[i], selectedLabels[i])));
            labels.add(label);
        }
        // Resetting to -1 makes the following setTabOffset restyle the new labels even when the
        // position is unchanged.
        currentOffset = -1;
        setTabOffset(viewPager != null ? viewPager.getCurrentItem() : 0, 0);
    }

    /**
     * 在 index 处加一个标题：文字居中，点击切页
     */
    public void addTab(final int index, String name) {
        FrameLayout tab = new FrameLayout(getContext());
        TextView label = new TextView(getContext());
        label.setGravity(Gravity.CENTER);
        label.setSingleLine();
        // Measured at the selected size first, then left at the normal size; every label shows
        // that size until setTabOffset runs.
        label.setTextSize(selectedTextSize);
        selectedLabels[index] = label.getPaint().measureText(name);
        label.setTextSize(normalTextSize);
        normalLabels[index] = label.getPaint().measureText(name);
        label.setTextColor(textColor);
        label.setText(name);
        tab.addView(label, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a ViewPager, clicks do nothing here; SlidingTabLayout overrides addTab
                // to handle that case.
                if (viewPager == null) return;
                // Computed before switching pages, so the listener learns whether the tab was
                // already selected.
                boolean selected = viewPager.getCurrentItem() == index;
                if (!selected) {
                    viewPager.setCurrentItem(index, true);
                }
                if (itemClickListener != null) {
                    itemClickListener.onTabClicked(index, selected);
                }
            }
        });
        tab.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning false leaves the long press unconsumed when there is no pager or no
                // listener.
                if (viewPager == null || longClickListener == null) return false;
                return longClickListener.onTabLongClick(index, viewPager.getCurrentItem() == index);
            }
        });
        // Layout params come from tabWidth and tabHeight as they are when the tab is added;
        // changing them later does not resize existing tabs.
        tabContainer.addView(tab, index, new LinearLayout.LayoutParams(tabWidth, tabHeight));
    }

    /**
     * Depth-first search that returns the first TextView among view and its descendants, or null
     * when there is none.
     */
    public final TextView findLabel(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView label = findLabel(group.getChildAt(i));
                if (label != null) {
                    return label;
                }
            }
        }
        return null;
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        // Registers this view for page events and shows the pager's current page straight away.
        viewPager.addOnPageChangeListener(this);
        setTabOffset(viewPager.getCurrentItem(), 0);
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnTabLongClickListener(OnTabLongClickListener listener) {
        longClickListener = listener;
    }

    public String getTabTitle(int position) {
        return titles.get(position);
    }

    /**
     * 当前页 position 向下一页滑过 offset（0 到 1）：两页标题按比例过渡，指示条跟随；
     * 与上次相同则不做事
     */
    public void setTabOffset(int position, float offset) {
        if (position == currentPosition && offset == currentOffset) {
            return;
        }
        currentPosition = position;
        currentOffset = offset;
        for (int i = 0; i < labels.size(); i++) {
            // Only the current tab and the next one move away from normal. Position 2 with offset
            // 0.25 gives tab 2 a fraction of 0.75 and tab 3 a fraction of 0.25. With sizes of 15
            // and 17 sp, tab 2 then shows 16.5 sp and tab 3 shows 15.5 sp.
            float fraction = i == position ? 1 - offset : (i == position + 1 ? offset : 0);
            TextView label = labels.get(i);
            label.setTextSize(normalTextSize + (selectedTextSize - normalTextSize) * fraction);
            label.setTextColor((Integer) argbEvaluator.evaluate(fraction, textColor, selectedTextColor));
        }
        // The bar scrolls only once a page has settled, centring that tab. A tab at left 1200 with
        // width 200 in a 1080 px bar scrolls to 1200 + 100 - 540 = 760.
        if (offset == 0 && position < tabContainer.getChildCount()) {
            View tab = tabContainer.getChildAt(position);
            smoothScrollTo(tab.getLeft() + tab.getWidth() / 2 - getWidth() / 2, 0);
        }
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        setTabOffset(position, positionOffset);
    }

    @Override
    public void onPageSelected(int position) {
        // Acts only when the last recorded offset is 0; mid-swipe, onPageScrolled already tracks
        // the position.
        if (currentOffset == 0) {
            setTabOffset(position, 0);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // When scrolling stops, the highlight snaps to the pager's page and clears any offset left
        // by the last onPageScrolled.
        if (state == ViewPager.SCROLL_STATE_IDLE && viewPager != null) {
            setTabOffset(viewPager.getCurrentItem(), 0);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Nothing is drawn when a size is zero or the tab at currentPosition does not exist, for
        // example when there are no titles.
        if (indicatorWidth <= 0 || indicatorHeight <= 0 || currentPosition >= tabContainer.getChildCount()) {
            return;
        }
        View tab = tabContainer.getChildAt(currentPosition);
        float center = tab.getLeft() + tab.getWidth() / 2f;
        if (currentOffset > 0 && currentPosition + 1 < tabContainer.getChildCount()) {
            View next = tabContainer.getChildAt(currentPosition + 1);
            // During a swipe the centre moves linearly toward the next tab: centres at 100 and 220
            // with offset 0.5 give 160.
            center += (next.getLeft() + next.getWidth() / 2f - center) * currentOffset;
        }
        float bottom = getHeight() - getPaddingBottom();
        indicatorRect.set(center - indicatorWidth / 2f, bottom - indicatorHeight, center + indicatorWidth / 2f, bottom);
        if (indicatorDrawable != null) {
            // A drawable takes priority over the gradient, and its bounds are truncated to whole
            // pixels.
            indicatorDrawable.setBounds((int) indicatorRect.left, (int) indicatorRect.top, (int) indicatorRect.right, (int) indicatorRect.bottom);
            indicatorDrawable.draw(canvas);
        } else {
            // The gradient is rebuilt on every draw over the indicator's own span, so both colours
            // show wherever it sits. A corner radius of half the height rounds both ends fully.
            indicatorPaint.setShader(new LinearGradient(indicatorRect.left, 0, indicatorRect.right, 0,
                    indicatorStartColor, indicatorEndColor, Shader.TileMode.CLAMP));
            canvas.drawRoundRect(indicatorRect, indicatorHeight / 2f, indicatorHeight / 2f, indicatorPaint);
        }
    }
}
