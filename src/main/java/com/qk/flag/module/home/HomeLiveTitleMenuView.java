/*
 * Builds the title tab strip for the home live screen on top of TitleMenuView. Each added tab is
 * inflated from a layout, and its title width is measured at both the selected and normal text
 * sizes into the inherited selectedLabels and normalLabels arrays. The tab is then inserted into
 * tabContainer at its index. Taps move the bound viewPager with smooth scrolling and tell
 * itemClickListener whether the tab was already current; long taps go to longClickListener.
 * setTabDot shows and sizes, or hides, a live icon inside an already added tab.
 */
package com.qk.flag.module.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qk.flag.R;
import com.qk.lib.common.view.TitleMenuView;

import unnamed.DensityUtil;
import unnamed.ChatNavigator2;
import unnamed.ImageLoader;

public class HomeLiveTitleMenuView extends TitleMenuView {

    public HomeLiveTitleMenuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeLiveTitleMenuView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void addTab(final int index, String name) {
        // With a null root, the item layout's own root params are not kept; the RelativeLayout
        // params built at the end are the ones applied when the view is added.
        View view = inflate(getContext(), R.layout.item_tab_live_title, null);

        TextView label = (TextView) view.findViewById(R.id.title_tv);
        // Measure the title width at both text sizes
        label.setTextSize(selectedTextSize);
        // Both widths are stored at this index, so index must match the tab's slot in
        // tabContainer. The size is set back to normal afterwards so the label starts out
        // unselected.
        selectedLabels[index] = ChatNavigator2.measureTextWidth(label, name);
        label.setTextSize(normalTextSize);
        normalLabels[index] = ChatNavigator2.measureTextWidth(label, name);
        label.setTextColor(textColor);
        label.setText(name);
        view.findViewById(R.id.tip).setVisibility(View.GONE);


        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewPager == null) return;
                // This is read before any page switch, so comparing it with currentViewIndex
                // afterwards says whether the tab was already selected. Tapping tab 2 while on
                // page 2 passes true; tapping it from page 0 passes false.
                int currentTabIndex = viewPager.getCurrentItem();
                int currentViewIndex = viewPager.getCurrentItem();
                if (currentViewIndex != index) {
                    viewPager.setCurrentItem(index, true);
                    currentViewIndex = index;
                }

                if (itemClickListener != null) {
                    itemClickListener.onTabClicked(index, currentTabIndex == currentViewIndex);
                }
            }
        });
        view.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning false when there is no pager or listener leaves the long press
                // unconsumed.
                if (viewPager == null || longClickListener == null) return false;
                longClickListener.onTabLongClick(index, viewPager.getCurrentItem() == index);
                return true;
            }
        });
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams
                .WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        tabContainer.addView(view, index, params);
    }

    public View getTabView(int position) {
        // Returns the icon child inside the tab, not the tab root; a position with no tab yields a
        // null child, so the call throws.
        return tabContainer.getChildAt(position).findViewById(R.id.icon);
    }

    public void setTabDot(int position, boolean visible, boolean largeState) {
        ImageView iconIV = (ImageView) getTabView(position);
        iconIV.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (visible) {
            ImageLoader.loadResource(iconIV, R.mipmap.v1_icon_living);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iconIV.getLayoutParams();
            if (largeState) {
                // The large preset is an 18×12 dp icon flush right and 4 dp up from the bottom;
                // the small preset is 14×9 dp with a 4 dp right inset.
                layoutParams.width = DensityUtil.dp2px(18f);
                layoutParams.height = DensityUtil.dp2px(12f);
                layoutParams.rightMargin = DensityUtil.dp2px(0f);
                layoutParams.bottomMargin = DensityUtil.dp2px(4f);
            } else {
                layoutParams.width = DensityUtil.dp2px(14f);
                layoutParams.height = DensityUtil.dp2px(9f);
                layoutParams.rightMargin = DensityUtil.dp2px(4f);
                layoutParams.bottomMargin = DensityUtil.dp2px(4f);
            }
            // The params object was edited in place, so a layout pass is requested to apply the
            // new size and margins.
            iconIV.requestLayout();
        } else {
            // The hidden icon has its loaded image cleared through ImageLoader.
            ImageLoader.clear(iconIV);
        }
    }
}
