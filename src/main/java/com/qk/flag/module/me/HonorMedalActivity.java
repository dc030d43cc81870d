/*
 * Shows the honor medal screen: a row of exactly five medal slots, plus two tabbed pages that are
 * three-column grids of achievement and activity medals. onInitViews builds the grids, the pager
 * and the tab menu. getLoadData fetches a HonorMedalInfo from FansManager and stores it in
 * honorInfo, and onResultReceived draws everything from that field. Tapping a medal in a grid or
 * in the row opens showAchvInfo's dialog. When the dialog reports success, the data is fetched
 * again and redrawn through the same onResultReceived path.
 */
package com.qk.flag.module.me;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.qk.flag.R;
import com.qk.flag.main.activity.MyActivity;
import com.qk.flag.module.profile.AchvInfo;
import com.qk.lib.common.adapter.MyPagerAdapter;
import com.qk.lib.common.view.HorizontalMenuView;
import com.qk.lib.common.view.MyGridView;
import com.qk.lib.common.view.WrapContentViewPager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.AchvAdapter;
import unnamed.Analytics;
import unnamed.BaseLoader;
import unnamed.BoolCallback;
import unnamed.DensityUtil;
import unnamed.DialogHelper;
import unnamed.FansManager;
import unnamed.ImageLoader;

public class HonorMedalActivity extends MyActivity {


    public TextView totalText;
    public LinearLayout medalContainer;
    public HorizontalMenuView tabMenu;
    public WrapContentViewPager viewPager;
    /**
     * Shared by getLoadData, the reload in showAchvInfo and onResultReceived; onResultReceived
     * reads this field rather than its argument, so it must be assigned before each render.
     */
    public HonorMedalInfo honorInfo;
    /**
     * Backs the first grid (page 0); its click handler indexes items by grid position, so items
     * must stay in the order the grid shows them.
     */
    public AchvAdapter achvAdapter;
    public AchvAdapter activeAdapter;

    @Override
    public void onInitViews() {
        showTitle("荣誉勋章");

        totalText = findViewById(R.id.total);
        medalContainer = findViewById(R.id.medal_container);
        tabMenu = findViewById(R.id.tab_menu);
        viewPager = findViewById(R.id.view_pager);

        //tab 页面内容
        List<View> pages = new ArrayList<>();

        //tab标题
        List<String> menus = Arrays.asList("成就勋章", "活动勋章");

        // Pages are added in the same order as the menu titles, so page 0 is the achievement grid
        // and page 1 the activity grid; the showPoint indices in onResultReceived rely on this
        // order.
        MyGridView grid1 = new MyGridView(self);
        grid1.setNumColumns(3);
        grid1.setSelector(R.color.transparent);
        achvAdapter = new AchvAdapter(self);
        grid1.setAdapter(achvAdapter);
        pages.add(grid1);
        MyGridView grid2 = new MyGridView(self);
        grid2.setNumColumns(3);
        grid2.setSelector(R.color.transparent);
        activeAdapter = new AchvAdapter(self);
        grid2.setAdapter(activeAdapter);
        pages.add(grid2);

        MyPagerAdapter myPagerAdapter = new MyPagerAdapter(pages);
        viewPager.setAdapter(myPagerAdapter);

        tabMenu.initMenu(menus, -2, -1, -2, -2, -2, -2, null, -2, -2, -2, -2);
        // The pager already has its adapter here, so the menu is bound to a pager that holds both
        // pages.
        tabMenu.setViewPager(viewPager);

        grid1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Logs the tapped item's state as the label from getStateText before opening the
                // same dialog used by the medal row.
                Analytics.track("click_my_medal_item", "state", getStateText(achvAdapter.items.get(position).state));
                showAchvInfo(achvAdapter.items.get(position));
            }
        });

        grid2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Analytics.track("click_my_medal_item", "state", getStateText(activeAdapter.items.get(position).state));
                showAchvInfo(activeAdapter.items.get(position));
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Recomputes the pager height for the selected page, because the two grids can
                // hold different numbers of rows.
                viewPager.resetHeight(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // ViewPager does not call onPageSelected for the first page, so the starting height is set
        // here by hand.
        viewPager.resetHeight(0);
    }

    @Override
    public void onInitData() {
        loadData2(null);
    }

    @Override
    public Object getLoadData() {
        // Stores the response in honorInfo as well as returning it, because onResultReceived reads
        // the field.
        honorInfo = FansManager.getInstance().getHonorMedal();
        return honorInfo;
    }

    @Override
    public void onResultReceived(Object result) {
        // The total is shown as text, and the red dot on tab 0 or 1 follows the matching flag from
        // the response.
        totalText.setText(honorInfo.total + "");
        tabMenu.showPoint(0, honorInfo.achvPoint);
        tabMenu.showPoint(1, honorInfo.activePoint);

        //当前勋章展示
        medalContainer.removeAllViews();
        // The container was just cleared, so a redraw after a reload does not stack more medals.
        // The row is filled to five slots: real medals first, then blank images. For example, 3
        // current medals give 3 icons and 2 blanks, and 7 give the first 5.
        if (honorInfo.curList != null && honorInfo.curList.size() > 0) {
            // The i != 5 condition caps the row at five medals even when curList is longer.
            for (int i = 0; i < honorInfo.curList.size() && i != 5; i++) {
                // Declared final so the click listener below can capture this medal.
                final AchvInfo achv = honorInfo.curList.get(i);
                final SimpleDraweeView im = (SimpleDraweeView) View.inflate(self, R.layout.profile_medal_item_layout, null);
                // Every slot, real or blank, is 26 by 30 dp with a 7 dp right margin, so the row
                // keeps the same width whatever mix is shown.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DensityUtil.dp2px(26), DensityUtil.dp2px(30));
                lp.rightMargin = DensityUtil.dp2px(7);
                ImageLoader.loadImage(im, achv.iconUrl);
                im.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showAchvInfo(achv);
                    }
                });
                medalContainer.addView(im, lp);
            }
            if (honorInfo.curList.size() < 5) {
                // Adds 5 minus the list size blanks; with 2 medals this adds 3.
                for (int i = 0; i < 5 - honorInfo.curList.size(); i++) {
                    SimpleDraweeView im = (SimpleDraweeView) View.inflate(self, R.layout.profile_medal_item_layout, null);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DensityUtil.dp2px(26), DensityUtil.dp2px(30));
                    lp.rightMargin = DensityUtil.dp2px(7);
                    ImageLoader.loadResource(im, R.drawable.medal_blank);
                    medalContainer.addView(im, lp);
                }
            }
        } else {
            // A null or empty curList gives five blank slots.
            for (int i = 0; i < 5; i++) {
                SimpleDraweeView im = (SimpleDraweeView) View.inflate(self, R.layout.profile_medal_item_layout, null);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DensityUtil.dp2px(26), DensityUtil.dp2px(30));
                lp.rightMargin = DensityUtil.dp2px(7);
                ImageLoader.loadResource(im, R.drawable.medal_blank);
                medalContainer.addView(im, lp);
            }
        }

        // The grids are refreshed last with the two lists, which HonorMedalInfo.readJson never
        // leaves null.
        achvAdapter.setItems(honorInfo.achvList);
        activeAdapter.setItems(honorInfo.activeList);
    }

    /**
     * Opens the achievement dialog for one medal. Only a true result starts a reload, so a dialog
     * closed without success leaves the screen unchanged.
     */
    public final void showAchvInfo(AchvInfo achv) {
        DialogHelper.showAchievementDialog(self, 1, achv, new BoolCallback() {
            @Override
            public void onResult(boolean success) {
                if (success){
                    new BaseLoader(self){

                        @Override
                        public Object loadData() {
                            return FansManager.getInstance().getHonorMedal();
                        }

                        @Override
                        public void loadOK(View btnLoad, Object obj) {
                            // The field is assigned before onResultReceived runs, because that
                            // method reads honorInfo and not the object passed in.
                            honorInfo = (HonorMedalInfo) obj;
                            onResultReceived(obj);
                        }
                    };
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the screen's layout, which holds the views that onInitViews looks up by id.
        initActivityWithLayout(R.layout.honor_medal_activity_layout);

    }

    /**
     * Maps the medal state codes 0 to 3 to their labels for analytics; any other value gives an
     * empty string.
     */
    public String getStateText(int state) {
        switch (state) {
            case 0:
                return "未激活";
            case 1:
                return "可领取";
            case 2:
                return "可佩戴";
            case 3:
                return "已佩戴";
            default:
                return "";
        }
    }
}
