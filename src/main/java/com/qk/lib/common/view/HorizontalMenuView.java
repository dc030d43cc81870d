/*
 * Extends TitleMenuView with a hidden red dot on each tab. initMenu maps DEFAULT arguments to
 * fixed values and passes them to initTabs. initTabs rebuilds the tabs through the overridden
 * addTab, which creates each dot and stores it by index for showPoint.
 */
package com.qk.lib.common.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.List;

/**
 * 页面内的横向菜单（与 ViewPager 联动的标题栏），每个标题右上角可显示红点。
 * initMenu 的数值参数传 DEFAULT（-2）时用默认值；标题宽高即布局参数，可为 WRAP_CONTENT / MATCH_PARENT。
 */
public class HorizontalMenuView extends TitleMenuView {
    /**
     * Equals WRAP_CONTENT, so a caller passing WRAP_CONTENT for a colour or size also gets the
     * default.
     */
    public static final int DEFAULT = ViewGroup.LayoutParams.WRAP_CONTENT;

    public final SparseArray<View> points = new SparseArray<>();

    public HorizontalMenuView(Context context) {
        super(context);
    }

    public HorizontalMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 字号 sp，其余尺寸 dp；indicator 不为 null 时指示条画这个 Drawable，否则画 indicatorColor 纯色
     */
    public void initMenu(List<String> menus, int tabWidth, int tabHeight, int textColor, int selectedTextColor,
                         int textSize, int selectedTextSize, Drawable indicator, int indicatorColor,
                         int indicatorWidth, int indicatorHeight, int tabSpace) {
        // Stored before initTabs because addTab reads tabWidth and tabHeight as each tab's layout
        // params. These two are not remapped from DEFAULT, so DEFAULT simply means WRAP_CONTENT
        // here.
        this.tabWidth = tabWidth;
        this.tabHeight = tabHeight;
        this.indicatorDrawable = indicator;
        // The same colour goes to both gradient ends of the indicator, so it draws as a solid bar.
        int color = indicatorColor == DEFAULT ? 0xFFFF6A3D : indicatorColor;
        initTabs(menus,
                textColor == DEFAULT ? 0xFF999999 : textColor,
                selectedTextColor == DEFAULT ? 0xFF333333 : selectedTextColor,
                textSize == DEFAULT ? 15 : textSize,
                selectedTextSize == DEFAULT ? 16 : selectedTextSize,
                tabSpace == DEFAULT ? 30 : tabSpace,
                color, color,
                indicatorWidth == DEFAULT ? 16 : indicatorWidth,
                indicatorHeight == DEFAULT ? 3 : indicatorHeight);
    }

    @Override
    public void addTab(int index, String name) {
        super.addTab(index, name);
        // The parent's addTab has just added the tab at index as a FrameLayout, so the cast holds
        // for the tabs it builds.
        FrameLayout tab = (FrameLayout) tabContainer.getChildAt(index);
        View point = new View(getContext());
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(0xFFFF3B30);
        point.setBackground(dot);
        point.setVisibility(View.GONE);
        // A 6 dp dot pinned to the tab's top-right corner, 8 dp down, hidden until showPoint.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(dp(6), dp(6), Gravity.TOP | Gravity.RIGHT);
        params.topMargin = dp(8);
        tab.addView(point, params);
        points.put(index, point);
    }

    /**
     * 第 index 个标题的红点
     */
    public void showPoint(int index, boolean show) {
        points.get(index).setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
