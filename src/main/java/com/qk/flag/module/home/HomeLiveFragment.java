/*
 * Hosts the live home screen: a pager of live-type tabs with a follow tab fixed at index 0, plus
 * search, footprint and debug start-live buttons in the header. load() uses a page cached in
 * HomeLiveRepository, or else calls loading(); updateUI() then builds the tab list and hands it to
 * setupTabs(), which fills the ViewPager and title bar. onResult(), onTabSelect() and onTabClick()
 * act on the pager only after the first build. checkTypeList() compares an incoming type-list
 * string with the stored one and calls loading() again when it differs.
 */
package com.qk.flag.module.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.qk.flag.R;
import com.qk.flag.databinding.FragmentHomeLiveBinding;
import com.qk.flag.main.account.MyInfo;
import com.qk.flag.main.activity.MyFragment;
import com.qk.flag.module.footprint.FootprintActivity;
import com.qk.lib.common.adapter.MyFragmentPagerAdapter;
import com.qk.lib.common.base.BaseFragment;
import com.qk.lib.common.base.BaseList;
import com.qk.lib.common.view.TitleMenuView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.Analytics;
import unnamed.BaseLoader;
import unnamed.ClickActionHandler;
import unnamed.DebugConfig;
import unnamed.DelayedClickListener;
import unnamed.HomeLiveRepository;
import unnamed.LiveLog;
import unnamed.MessageLogic;
import unnamed.ResultListener;
import unnamed.RouteNavigator;
import unnamed.ToastUtil;

public class HomeLiveFragment extends MyFragment implements ResultListener {
    public FragmentHomeLiveBinding binding;
    /**
     * Shared repository singleton, used for both the first page and the live-room dot checks.
     */
    public HomeLiveRepository dataManager;
    public MyFragmentPagerAdapter pagerAdapter;
    public List<BaseFragment> fragments;
    /**
     * Set to the same list object as the page's typeList, so it also holds the follow entry that
     * updateUI inserts at index 0.
     */
    public List<HomeLivePageBean.LiveTypeBean> typeList;
    /**
     * String form of the server's type list, taken before the follow tab is added; checkTypeList
     * compares against it.
     */
    public String typeListStr;
    /**
     * Pager index of the first tab whose type is 1; onResult type 2 and onTabSelect(10000) jump
     * here.
     */
    public int defaultTabIndex;

    public HomeLiveFragment() {
        dataManager = HomeLiveRepository.getInstance();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Visitor mode is set up before the layout is inflated and the view is initialised.
        initVisitorMode();
        init(binding = FragmentHomeLiveBinding.inflate(getLayoutInflater()));
        adapterStatus();
    }

    @Override
    public void initView() {
        binding.tvMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Analytics.trackWithParam("home_nav_click_search", "type", "2");
                RouteNavigator.openSearch("");
            }
        });

        // The footprint button is wired and shown only for accounts passing checkSuper or
        // checkLiveQK; otherwise it keeps its layout visibility.
        if (MyInfo.checkSuper() || MyInfo.checkLiveQK()) {
            binding.ivAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(FootprintActivity.class);
                }
            });
            binding.ivAdd.setVisibility(View.VISIBLE);
        }

        if (DebugConfig.isDebug) {
            binding.ivMenu.setOnClickListener(new DelayedClickListener(3L) {
                @Override
                public void onSingleClick(View view) {
                    Analytics.track("live_page_start_live_btn");
                    Map<String, String> map = new HashMap<>();
                    map.put("from", "直播页_开播");
                    // When checkVisitorMode returns true the live start is skipped, and the map
                    // tells it where the tap came from.
                    if (HomeLiveFragment.this.checkVisitorMode(view, null, null, map)) return;

                    ClickActionHandler.startLive(activity, this, "3");
                }
            });
        }
    }

    @Override
    public void onResult(int type, Object data) {
        // Results that arrive before the tabs exist are dropped, since the pager and
        // defaultTabIndex are not set yet; the rest are posted to mHandler. Type 2 selects the
        // default tab, type 3 opens the followed-live list, and type 1 or any other value does
        // nothing.
        if (!isInit()) return;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                switch (type) {
                    case 1:
                        break;
                    case 2:
                        binding.viewpager.setCurrentItem(defaultTabIndex);
                        break;
                    case 3:
                        startActivity(FollowLiveListActivity.class);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void load() {
        // The cached page is used once and then cleared, so later loads go through loading()
        // instead of showing stale data.
        if (HomeLiveRepository.getInstance().homeLivePage != null) {
            updateUI(HomeLiveRepository.getInstance().homeLivePage);
            HomeLiveRepository.getInstance().homeLivePage = null;
        } else {
            loading(null, false, R.drawable.icon_no_wa, "暂无直播信息", "刷新");
        }

        // Registers this fragment so MessageLogic's system messages reach onResult.
        MessageLogic.getInstance().systemListener = this;
    }

    @Override
    public Object loadData() {
        return dataManager.getHomeLivePage(0, true);
    }

    @Override
    public void updateUI(Object obj) {
        HomeLivePageBean data = (HomeLivePageBean) obj;

        typeList = data.typeList;
        typeListStr = data.typeList.getDataStr();
        HomeLivePageBean.LiveTypeBean typeBean = new HomeLivePageBean.LiveTypeBean();
        typeBean.type_name = "关注";
        // Adding the follow entry at index 0 shifts every server tab up by one, so indexes below
        // count the follow tab.
        data.typeList.add(0, typeBean);

        // 默认tab为type为1的tab
        defaultTabIndex = 1;
        // The search starts at 1 to skip the follow tab; for types [follow, 5, 1, 3] the result is
        // 2, and with no type 1 the index stays at 1.
        for (int i = 1; i < data.typeList.size(); i++) {
            if (data.typeList.get(i).type == 1) {
                defaultTabIndex = i;
                break;
            }
        }


        // 当前选中的tab
        int curTypeIndex = 0;
        // 通过入参的type选择当前的tab
        for (int i = 0; i < data.typeList.size(); i++) {
            // This search includes index 0; with data.type 3 in the example above the result is 3,
            // and with no match the follow tab stays selected.
            if (data.typeList.get(i).type == data.type) {
                curTypeIndex = i;
                break;
            }
        }


        setupTabs(data, curTypeIndex);

        isInit(false, true);
        LiveLog.d(className, "updateUI curTypeIndex " + curTypeIndex);
    }

    public final void setupTabs(HomeLivePageBean data, int curTypeIndex) {
        fragments = new BaseList<>();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < typeList.size(); i++) {
            HomeLivePageBean.LiveTypeBean bean = typeList.get(i);
            // Index 0 always gets the follow fragment. Each other tab gets a list fragment, and
            // only the tab being shown receives the loaded page data; the others get null.
            BaseFragment fragment = i == 0 ? HomeLiveFollowFragment.newInstance() : HomeLiveListFragment.newInstance(bean.type, bean.type_name, curTypeIndex == i ? data : null);
            fragments.add(fragment);
            titles.add(bean.type_name);
        }
        // Only the first build creates the adapter and attaches listeners; later builds reuse
        // them, so listeners are never attached twice.
        if (pagerAdapter == null) {
            pagerAdapter = new MyFragmentPagerAdapter(getChildFragmentManager(), new ArrayList<>(fragments));
            binding.viewpager.setAdapter(pagerAdapter);
            binding.viewpager.setCurrentItem(curTypeIndex);

            binding.titleMenuView.initTabs(titles, 1946157055, -1, 16, 20, 24, 0, 0, 0, 0);
            binding.titleMenuView.setViewPager(binding.viewpager);
            binding.titleMenuView.setOnTabClickListener(new TitleMenuView.OnTabClickListener() {
                @Override
                public void onTabClicked(int position, boolean isSelected) {
                    // Only a tap on a tab that is already selected is forwarded, through
                    // onTabClick, to the current page's fragment.
                    if (isSelected) {
                        onTabClick();
                    }
                }
            });
            binding.viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {
                }

                @Override
                public void onPageSelected(int position) {
                    Analytics.trackWithParam("live_page_click_top_tag", "label", binding.titleMenuView.getTabTitle(position));

                    // Each page change checks in the background whether any followed live room
                    // exists and updates the dot on tab 0; the last argument is true when the
                    // follow tab itself is the one selected.
                    new BaseLoader(activity, false) {
                        @Override
                        public Object loadData() {
                            return HomeLiveRepository.getInstance().hasLiveRoom();
                        }

                        @Override
                        public void loadOK(View v, Object obj) {
                            boolean has = (boolean) obj;
                            binding.titleMenuView.setTabDot(0, has, position == 0);
                        }
                    };
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });

            // Sets the follow-tab dot once when the tabs are first built, with the follow tab
            // treated as not selected.
            new BaseLoader(activity, false) {
                @Override
                public Object loadData() {
                    return HomeLiveRepository.getInstance().hasLiveRoom();
                }

                @Override
                public void loadOK(View v, Object obj) {
                    boolean has = (boolean) obj;
                    binding.titleMenuView.setTabDot(0, has, false);
                }
            };

            if (MyInfo.checkSuper() || MyInfo.checkLiveQK() || DebugConfig.isDebug) {
                binding.titleMenuView.setOnTabLongClickListener(new TitleMenuView.OnTabLongClickListener() {
                    @Override
                    public boolean onTabLongClick(int position, boolean isSelected) {
                        // Position 0 is the follow fragment, not a HomeLiveListFragment, so it is
                        // skipped to avoid a failed cast.
                        if (position > 0 && fragments != null) {
                            ToastUtil.show("此列表下有直播间：" + ((HomeLiveListFragment) fragments.get(position)).getLiveNum());
                        }

                        return false;
                    }
                });
            }
        } else {
            binding.viewpager.setCurrentItem(curTypeIndex);
            pagerAdapter.setFragments(new ArrayList<>(fragments));
            binding.titleMenuView.updateTabs(titles);
        }

        // Runs after the pager change is queued, setting a tiny offset and then zero at the
        // current item so the title view lays its indicator out again at that tab.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                binding.titleMenuView.setTabOffset(binding.viewpager.getCurrentItem(), 0.0001f);
                binding.titleMenuView.setTabOffset(binding.viewpager.getCurrentItem(), 0f);
            }
        });
    }

    @Override
    public void onTabSelect(int tab) {
        if (!isInit()) return;

        if (binding.titleMenuView != null) {
            // 10000 表示选中默认tab
            if (tab == 10000) {
                tab = defaultTabIndex;
            }
            // Jumps without animation, whether from a normal index or the 10000 default.
            binding.viewpager.setCurrentItem(tab, false);
        }
    }

    /**
     * Synchronized so two calls cannot both see the old string and both reload. The result is true
     * only for a non-empty string that differs from the stored one; that string is stored, so the
     * same string a second time returns false.
     */
    public synchronized boolean checkTypeList(String typeListStr) {
        LiveLog.d(className, "checkTypeList start " + typeListStr);
        if (!TextUtils.isEmpty(typeListStr) && !typeListStr.equals(this.typeListStr)) {
            loading(null, false, R.drawable.icon_no_wa, "暂无直播信息", "刷新");
            this.typeListStr = typeListStr;
            LiveLog.d(className, "checkTypeList true");
            return true;
        }
        return false;
    }

    @Override
    public void clean() {
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onTabClick() {
        if (isInit()) {
            // fragments is first set in setupTabs, which runs before isInit becomes true, so the
            // lookup has a list to read; the current pager index selects the page that handles the
            // tap.
            BaseFragment f = fragments.get(binding.viewpager.getCurrentItem());
            f.onTabClick();
        }
    }

    @Override
    public void onLoginSuccess() {
    }
}
