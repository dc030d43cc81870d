/*
 * Shows one tab of the home live list: a two-column grid of live rooms under a header holding a
 * top banner and, for liveType 1, four category tabs, a rank bar with up to three avatars and a
 * repeating tab icon animation. Page data comes from the arguments bundle or from
 * HomeLiveRepository through onRefresh and loadData, is kept in pageBean, and updateUI spreads it
 * over the rank avatars, banner and list. Load more appends rooms from the repository, and for
 * liveType 1 it also fills pageBean.liveNum once. updateUI relies on topBanner and adapter, so
 * initView must have run before it.
 */
package com.qk.flag.module.home;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.facebook.drawee.view.SimpleDraweeView;
import com.qk.flag.R;
import com.qk.flag.bean.BannerBean;
import com.qk.flag.bean.UserBean;
import com.qk.flag.databinding.FragmentHomeLiveListBinding;
import com.qk.lib.common.base.BaseBannerBean;
import com.qk.lib.common.base.BaseFragment;
import com.qk.lib.common.base.BaseList;
import com.qk.lib.common.bean.ExposureBean;
import com.qk.lib.common.view.rv.XRecyclerView;
import com.qk.live.LiveListAdapter;
import com.qk.live.bean.LiveListBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import unnamed.HttpManager;
import unnamed.Analytics;
import unnamed.ActiveRequestManager;
import unnamed.ActivityRouter;
import unnamed.AsyncLoadTask;
import unnamed.BaseLoader;
import unnamed.BannerView;
import unnamed.DensityUtil;
import unnamed.HomeLiveRepository;
import unnamed.ImageLoader;
import unnamed.LiveRoomManager;
import unnamed.LiveRoomRouter;
import unnamed.Logger2;
import unnamed.PreferenceUtil;
import unnamed.RecyclerViewHelper;
import unnamed.ToastUtil;
import unnamed.ConfigHelper;

public class HomeLiveListFragment extends BaseFragment implements XRecyclerView.LoadingListener {
    /**
     * Message id for the one-second tick handled in initHandler; the message is first sent from
     * initView for liveType 1 only.
     */
    private final int FLAG_TIMER = 1001;
    public final HomeLiveRepository dataRepository;

    /**
     * Value 1 matches HomeLivePageBean.TYPE_HOT and switches on the tabs, rank bar, extra list
     * sections and tab animation.
     */
    public int liveType;
    public String typeName;
    public FragmentHomeLiveListBinding binding;
    public LiveListAdapter adapter;
    /**
     * Set at the end of updateUI; doUpdate compares it with the current time to decide whether an
     * automatic update must refetch.
     */
    public long lastUpdateTime;
    public HomeLivePageBean pageBean;
    public BannerView topBanner;
    /**
     * The two icon arrays, tabNames and tabImages are parallel and indexed by tab position 0 to 3.
     */
    public final int[] unselectedIcons = new int[]{R.drawable.home_icon_listen_unselected, R.drawable.home_icon_chat_unselected, R.drawable.home_icon_dating_unselected, R.drawable.home_icon_amusement_unselected};
    public final int[] selectedIcons = new int[]{R.mipmap.home_icon_listen_selected, R.mipmap.home_icon_chat_selected, R.mipmap.home_icon_dating_selected, R.mipmap.home_icon_amusement_selected};
    public final String[] tabNames = new String[]{"来听歌", "来聊遇", "来交友", "来娱乐"};
    /**
     * Slots are filled only in initView for liveType 1 and stay null for other types.
     */
    public ImageView[] tabImages = new ImageView[4];
    /**
     * Created only for liveType 1, which is also the only type for which updateRankAvatars is
     * called.
     */
    public SimpleDraweeView[] rankAvatars;

    public HomeLiveListFragment() {
        this.dataRepository = HomeLiveRepository.getInstance();
    }

    /**
     * The three argument keys written here are read back in onCreate.
     */
    public static HomeLiveListFragment newInstance(int liveType, String typeName, HomeLivePageBean pageBean) {
        HomeLiveListFragment fragment = new HomeLiveListFragment();
        Bundle args = new Bundle();
        args.putInt("type", liveType);
        args.putString("type_name", typeName);
        args.putSerializable("live_page_bean", pageBean);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The timestamp is stored in preferences, so every instance of this fragment reads and writes
     * the same value.
     */
    public final void saveHomeAnimTime() {
        PreferenceUtil.putLong2("HOME_ANIM_TIME", System.currentTimeMillis());
    }

    /**
     * Copies bannerList into the banner only when the banner reports that the given data string
     * needs an update, so an unchanged banner is not reset.
     */
    public final void updateBanners(String dataStr) {
        if (topBanner.needUpdate(dataStr)) {
            topBanner.setData(new ArrayList<>(pageBean.bannerList));
        }
    }

    /**
     * For liveType 1 the order is qk rooms, one banner2 item, sys rooms, one banner3 item, then
     * liveList. For example, 2 qk, a non-empty banner2, 3 sys, an empty banner3 and 10 live rooms
     * give 16 items. Other types show only liveList.
     */
    public void updateLiveList() {
        List<LiveListBean> listData = new ArrayList<>();
        if (liveType == 1) {
            if (pageBean.liveQkList != null) {
                listData.addAll(pageBean.liveQkList);
            }
            if (pageBean.banner2List != null && !pageBean.banner2List.isEmpty()) {
                // The boolean is true for the banner2 item and false for the banner3 item built
                // below.
                listData.add(new LiveListBean(new ArrayList<>(pageBean.banner2List), true, pageBean.banner2List.getDataStr()));
            }
            if (pageBean.liveSysList != null) {
                listData.addAll(pageBean.liveSysList);
            }
            if (pageBean.banner3List != null && !pageBean.banner3List.isEmpty()) {
                listData.add(new LiveListBean(new ArrayList<>(pageBean.banner3List), false, pageBean.banner3List.getDataStr()));
            }
        }
        if (pageBean.liveList != null) {
            listData.addAll(pageBean.liveList);
        }
        adapter.loadDataAndSetLoadMoreEnabled(binding.recyclerView, listData, 6);
    }

    /**
     * A null or empty list leaves the avatars as they were. With two entries, slots 0 and 1 load
     * their heads and show, and slot 2 is hidden.
     */
    public final void updateRankAvatars(List<UserBean> rankList) {
        if (rankList == null || rankList.isEmpty()) {
            return;
        }
        for (int i = 0; i < rankAvatars.length; i++) {
            if (rankList.size() > i) {
                ImageLoader.loadImage(rankAvatars[i], rankList.get(i).head);
                rankAvatars[i].setVisibility(View.VISIBLE);
            } else {
                rankAvatars[i].setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void doUpdate(boolean isAuto) {
        // A manual update always triggers a pull-to-refresh. The automatic branches below are
        // checked in order, and only the first match runs.
        if (!isAuto) {
            binding.recyclerView.refresh();
        } else if (LiveRoomManager.getInstance().inRoom) {
            LiveRoomManager.getInstance().inRoom = false;
            onRefresh();
        } else if (ConfigHelper.isYoungMode()) {
            isUpdate(true, false);
        } else if (pageBean == null || pageBean.checkNoData()) {
            Logger2.d(TAG, "update isAuto loading");
            loading(null, false, R.drawable.kong_bi, "主播正在赶来的路上", "刷新");
        } else if (System.currentTimeMillis() > lastUpdateTime + 3 * 60 * 1000L) {
            Logger2.d(TAG, "update isAuto onRefresh");
            onRefresh();
        } else {
            isUpdate(true, false);
        }
    }

    @Override
    public void initHandler(Message msg) {
        if (msg.what == FLAG_TIMER) {
            // The next tick is queued before the time check, so the loop keeps running every
            // second whether or not the animation plays.
            mHandler.sendEmptyMessageDelayed(FLAG_TIMER, 1000);
            // replay the tab icon animation at most every 5 seconds
            if ((System.currentTimeMillis() - getHomeAnimTime()) >= 5000) {
                // The time is saved before playing, so other instances that read the same
                // preference also wait the full 5 seconds.
                saveHomeAnimTime();
                startTabAnimation();
            }
        }
    }

    @Override
    public void initView() {
        // Inflated without a parent; it is attached as the adapter's header at the end of this
        // method.
        View headerView = View.inflate(activity, R.layout.header_live_home, null);
        if (liveType == 1) {
            headerView.findViewById(R.id.ll_tabs).setVisibility(View.VISIBLE);

            View[] tabViews = new View[4];
            tabViews[0] = headerView.findViewById(R.id.tab1);
            tabViews[1] = headerView.findViewById(R.id.tab2);
            tabViews[2] = headerView.findViewById(R.id.tab3);
            tabViews[3] = headerView.findViewById(R.id.tab4);

            // Tabs share the screen width minus 68dp. For example, on a 1080px screen at density
            // 3, (1080 - 204) / 4 = 219px gives a square icon of that size.
            int tabWidth = (DensityUtil.screenWidth - DensityUtil.dp2px(68.0F)) / 4;
            for (int i = 0; i < 4; i++) {
                ImageView image = tabViews[i].findViewById(R.id.iv_tab_icon);
                tabImages[i] = image;
                ViewGroup.LayoutParams params = image.getLayoutParams();
                // Height and width are set on the same LayoutParams object, so both take the new
                // size.
                image.getLayoutParams().height = tabWidth;
                params.width = tabWidth;

                TextView textView = tabViews[i].findViewById(R.id.tv_tab_name);
                textView.setText(tabNames[i]);

                // 1-based tab number, copied to a final local so the click listener can capture
                // it.
                final int nextIndex = i + 1;
                tabViews[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The loader asks the repository for the anchor id of this tab number in
                        // loadData, and then loadOK either opens that room or shows a toast.
                        new BaseLoader(HomeLiveListFragment.this.activity, false) {
                            @Override
                            public Object loadData() {
                                return HomeLiveRepository.getInstance().getAnchorId(nextIndex);
                            }

                            @Override
                            public void loadOK(View view, Object data) {
                                // Maps tabs 1 to 4 to room types 101 to 104. nextIndex only takes
                                // those four values here, so the fallback 0 is never used.
                                int type = 0;
                                switch (nextIndex) {
                                    case 1:
                                        type = 101;
                                        break;
                                    case 2:
                                        type = 102;
                                        break;
                                    case 3:
                                        type = 103;
                                        break;
                                    case 4:
                                        type = 104;
                                        break;
                                }
                                long id = (Long) data;
                                // Only a positive id opens the room. Zero or a negative id shows
                                // the toast instead.
                                if (id > 0) {
                                    LiveRoomRouter.startLiveRoom(HomeLiveListFragment.this.activity, id, type, "0");
                                } else {
                                    ToastUtil.show("未获取id");
                                }
                            }
                        };
                    }
                });
            }

            View barRank = headerView.findViewById(R.id.ll_bar_rank);
            barRank.setVisibility(View.VISIBLE);
            barRank.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityRouter.startWebActivity(HomeLiveListFragment.this.activity, -1, HttpManager.resolveUrl("flagapp/rank/popularity.html"), "排行榜");
                }
            });

            // Three slots, filled in the order that updateRankAvatars uses for the first three
            // rank entries.
            rankAvatars = new SimpleDraweeView[3];
            rankAvatars[0] = headerView.findViewById(R.id.image1);
            rankAvatars[1] = headerView.findViewById(R.id.image2);
            rankAvatars[2] = headerView.findViewById(R.id.image3);

            // The time is saved just before the first tick, so the first check sees a gap of about
            // 0ms and the animation first plays about 5 seconds later.
            saveHomeAnimTime();
            mHandler.sendEmptyMessage(FLAG_TIMER);
        }

        topBanner = new BannerView(activity, (RelativeLayout) headerView.findViewById(R.id.banner_layout), "click_home_live_top_banner");
        topBanner.setOnItemClickListener(new BannerView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, BaseBannerBean data) {
                // The analytics call is wrapped in try, so a failure there, such as a bad
                // position, still lets the jump below run.
                try {
                    Map<String, String> map = new HashMap<>();
                    map.put("content_id", String.valueOf(pageBean.bannerList.get(position).id));
                    map.put("num", String.valueOf(position));
                    Analytics.onEvent("click_home_live_top_banner", map);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                data.jump(HomeLiveListFragment.this.activity);
            }
        });
        topBanner.setOnExposureListener(new BannerView.OnExposureListener() {
            @Override
            public void onExposure(int position, int type) {
                try {
                    List<ExposureBean> listData = new ArrayList<>();
                    // One exposure entry is reported per banner exposure, built from the banner id
                    // at that position. Any error is silently dropped.
                    listData.add(new ExposureBean(4, position, pageBean.bannerList.get(position).id));
                    ActiveRequestManager.getInstance().reportExposure(HomeLiveListFragment.this.activity, listData);
                } catch (Exception e) {
                }
            }
        });

        // Two-column grid. Layouts passed to setSpanSizeLookupLayoutIdList are handed to the
        // adapter's span-size lookup.
        RecyclerViewHelper.setupGrid(binding.recyclerView, true, 2);
        binding.recyclerView.setLoadingListener(this);
        binding.recyclerView.setLoadMoreLimit(50);
        adapter = new LiveListAdapter(activity, DensityUtil.dp2px(16.0F), DensityUtil.dp2px(16.0F));
        adapter.setTypeInfo(typeName, liveType);
        adapter.setHotType(liveType == 1);
        adapter.setSpanSizeLookupLayoutIdList(Arrays.asList(R.layout.item_live_top_banner));
        binding.recyclerView.setAdapter(adapter);
        adapter.addHeaderView(headerView);
    }

    @Override
    public void load() {
        // Loading continues only when isUpdate(false, true) returns true.
        if (!isUpdate(false, true)) {
            return;
        }
        // A page taken from the arguments is drawn with updateUI(null), which reuses the stored
        // pageBean instead of reading a new result.
        if (pageBean != null) {
            updateUI(null);
            isUpdate(true, false);
        } else {
            loading(null, false, R.drawable.kong_bi, "主播正在赶来的路上", "刷新");
        }
    }

    @Override
    public Object loadData() {
        // Same repository request as onRefresh.
        return dataRepository.getHomeLivePage(liveType, true);
    }

    @Override
    public void onLoadMore() {
        new AsyncLoadTask(activity, binding.recyclerView, false) {
            @Override
            public Object loadInBackground() {
                return HomeLiveListFragment.this.dataRepository.getLiveList(HomeLiveListFragment.this.liveType);
            }

            @Override
            public void onResult(Object o) {
                // The appended page is dropped when isUpdate() returns true.
                if (HomeLiveListFragment.this.isUpdate()) {
                    return;
                }
                // liveNum is filled only once, while it is still 0. For example, an index of 20
                // plus 3 qk rooms plus 5 sys rooms gives 28.
                if (liveType == 1 && HomeLiveListFragment.this.pageBean.liveNum == 0) {
                    BaseList<LiveListBean> listData = (BaseList<LiveListBean>) o;
                    HomeLiveListFragment.this.pageBean.liveNum = listData.getIndex();
                    if (HomeLiveListFragment.this.pageBean.liveQkList != null) {
                        HomeLiveListFragment.this.pageBean.liveNum += HomeLiveListFragment.this.pageBean.liveQkList.size();
                    }
                    if (HomeLiveListFragment.this.pageBean.liveSysList != null) {
                        HomeLiveListFragment.this.pageBean.liveNum += HomeLiveListFragment.this.pageBean.liveSysList.size();
                    }
                }
                adapter.addDataAndSetLoadMoreEnabled(binding.recyclerView, (BaseList<LiveListBean>) o, 6);
            }
        };
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Arguments are optional. A page bean is kept only when checkNoData is false, otherwise
        // pageBean stays null and load shows the empty state.
        if (bundle != null) {
            liveType = bundle.getInt("type");
            typeName = bundle.getString("type_name");
            Serializable serializable = bundle.getSerializable("live_page_bean");
            if (serializable != null) {
                HomeLivePageBean livePageBean = (HomeLivePageBean) serializable;
                if (!livePageBean.checkNoData()) {
                    pageBean = livePageBean;
                }
            }
        }

        // The binding is created here in onCreate, ahead of any view or adapter work that uses
        // binding.recyclerView.
        binding = FragmentHomeLiveListBinding.inflate(getLayoutInflater());
        init(binding);
    }

    @Override
    public void onPause() {
        super.onPause();
        // topBanner is null until initView runs, hence the check here and in onResume.
        if (topBanner != null) {
            topBanner.stopAutoPlay();
        }
    }

    @Override
    public void onRefresh() {
        new AsyncLoadTask(activity, binding.recyclerView, true) {
            @Override
            public Object loadInBackground() {
                return HomeLiveListFragment.this.dataRepository.getHomeLivePage(HomeLiveListFragment.this.liveType, true);
            }

            @Override
            public void onLoaded(Object o) {
                HomeLiveListFragment.this.isUpdate(true, false);
            }

            @Override
            public void onResult(Object o) {
                HomeLivePageBean livePageBean = (HomeLivePageBean) o;
                // An empty page is still stored, so later doUpdate checks test this result instead
                // of the older page.
                if (livePageBean.isNoDate()) {
                    HomeLiveListFragment.this.showLoadingNothing(null, R.drawable.kong_bi, "主播正在赶来的路上", "刷新");
                    HomeLiveListFragment.this.pageBean = livePageBean;
                } else {
                    HomeLiveListFragment.this.updateUI(o);
                }
            }
        };
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger2.d(TAG, "onResume " + liveType);
        if (topBanner != null) {
            topBanner.startAutoPlay();
        }
        // Resume passes true and a tab click passes false to checkUpdate.
        checkUpdate(true);
        // Each resume restarts the 5-second window and plays the tab animation at once.
        saveHomeAnimTime();
        startTabAnimation();
    }

    @Override
    public void onTabClick() {
        checkUpdate(false);
    }

    @Override
    public void updateUI(Object data) {
        // Non-null data is a fresh result that replaces pageBean. A null value redraws from the
        // pageBean already stored.
        if (data != null) {
            HomeLivePageBean pageBean = (HomeLivePageBean) data;
            this.pageBean = pageBean;
            if (liveType == 1) {
                // For liveType 1 this asks the parent, which must be a HomeLiveFragment, about the
                // raw type_list text. When it returns true, the whole view is hidden and nothing
                // else is redrawn, although pageBean has already been replaced.
                if (((HomeLiveFragment) getParentFragment()).checkTypeList(pageBean.typeList.getDataStr())) {
                    binding.getRoot().setVisibility(View.GONE);
                    return;
                }
            }
        }

        if (liveType == 1) {
            updateRankAvatars(pageBean.rankList);
        }

        BaseList<BannerBean> bannerList = pageBean.bannerList;
        updateBanners(bannerList != null ? bannerList.getDataStr() : null);

        updateLiveList();

        lastUpdateTime = System.currentTimeMillis();
    }

    /**
     * Returns 0 while no page is loaded.
     */
    public int getLiveNum() {
        if (pageBean != null) {
            return pageBean.liveNum;
        } else {
            return 0;
        }
    }

    public final long getHomeAnimTime() {
        return PreferenceUtil.getLong2("HOME_ANIM_TIME", 0);
    }

    public final void startTabAnimation() {
        try {
            Random rd = new Random();
            // One of the four tabs is chosen at random to play its selected animation. The others
            // are cleared back to their static unselected icon, and any exception is ignored.
            int index = rd.nextInt(4);
            for (int i = 0; i < tabImages.length; i++) {
                if (i == index) {
                    ImageLoader.playAnimation(tabImages[i], selectedIcons[i]);
                } else {
                    ImageLoader.clear(tabImages[i]);
                    tabImages[i].setImageResource(unselectedIcons[i]);
                }
            }
        } catch (Exception e) {
        }
    }
}
