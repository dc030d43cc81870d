/*
 * Shows a home discovery page: a header holding a banner carousel and a horizontal row of type
 * icons, above a two-column staggered recommendation list. All content comes from
 * LiveAnchorManager.getHomeFindPage; the first load and each refresh pass 0, while load-more
 * passes the tms of the last list item as a cursor. updateUI stores the response in pageBean, and
 * the banner and type click listeners look entries up in pageBean by position, so they depend on a
 * page having been shown. onRefresh flips isUpdate flags around its request, and onLoadMore checks
 * isUpdate() before appending.
 */
package com.qk.flag.module.home;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.qk.flag.R;
import com.qk.flag.bean.RecommendBean;
import com.qk.flag.databinding.FragmentHomeRecommendBinding;
import com.qk.lib.common.base.BaseFragment;
import com.qk.lib.common.bean.ExposureBean;
import com.qk.lib.common.view.rv.StaggeredDividerItemDecoration;
import com.qk.lib.common.view.rv.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ActiveRequestManager;
import unnamed.AsyncLoadTask;
import unnamed.Analytics;
import unnamed.BannerView;
import unnamed.BaseLoader;
import unnamed.DensityUtil;
import unnamed.LiveAnchorManager;
import unnamed.RecyclerViewHelper;
import unnamed.UserProfileManager;

public class HomeFindFragment extends BaseFragment implements XRecyclerView.LoadingListener {
    public BannerView banner;
    public HomeFindTypeAdapter typeAdapter;
    public RecommendListAdapter recommendAdapter;
    public HomeFindPageBean pageBean;
    public StaggeredGridLayoutManager layoutManager;

    public LiveAnchorManager repository = LiveAnchorManager.getInstance();
    public FragmentHomeRecommendBinding binding;

    @Override
    public void doUpdate(boolean fromRetry) {
        // Only non-retry updates act: with data on screen it uses the list's own pull-refresh,
        // otherwise it goes through loading with a refresh label.
        if (!fromRetry) {
            if (pageBean != null && !pageBean.checkNoData()) {
                binding.recyclerView.refresh();
            } else {
                loading(null, "刷新");
            }
        }
    }

    @Override
    public void initView() {
        View header = View.inflate(activity, R.layout.header_home_find, null);
        RelativeLayout bannerRl = header.findViewById(R.id.bannerRl);
        banner = new BannerView(activity, bannerRl, null);
        banner.setOnItemClickListener((position, item) -> {
            // The analytics id is read from pageBean at the clicked position, not from item; any
            // failure there is only printed, so the jump below still runs.
            try {
                Map<String, String> params = new HashMap<>();
                params.put("content_id", String.valueOf(pageBean.bannerList.get(position).id));
                params.put("num", String.valueOf(position));
                Analytics.onEvent("click_home_find_banner", params);
            } catch (Exception e) {
                e.printStackTrace();
            }
            item.jump(activity);
        });
        banner.setOnExposureListener((start, end) -> {
            try {
                // Only the start index is reported, and only when it lies inside bannerList; end
                // is not used and errors are swallowed.
                if (pageBean.bannerList != null && start < pageBean.bannerList.size()) {
                    List<ExposureBean> exposureList = new ArrayList<>();
                    exposureList.add(new ExposureBean(2, start, pageBean.bannerList.get(start).id));
                    ActiveRequestManager.getInstance().reportExposure(activity, exposureList);
                }
            } catch (Exception e) {
            }
        });


        typeAdapter = new HomeFindTypeAdapter(activity);
        RecyclerView typeRv = header.findViewById(R.id.typeRv);
        RecyclerViewHelper.setupList(typeRv, true);
        typeRv.setAdapter(typeAdapter);
        typeAdapter.setOnClickListener((position, type) -> {
            // The name and jump target come from pageBean.typeList at the clicked position, so the
            // adapter's rows must keep the same order as that list.
            Analytics.onEventValue("click_home_find_first_guild_tag_btn", "label", pageBean.typeList.get(position).name);
            pageBean.typeList.get(position).jump(activity);
        });

        // The cast is needed because the scroll listener below calls
        // findFirstCompletelyVisibleItemPositions, which only StaggeredGridLayoutManager has.
        layoutManager = (StaggeredGridLayoutManager) RecyclerViewHelper.setupStaggeredGrid(binding.recyclerView, true, 2);

        binding.recyclerView.setLoadMoreLimit(30);
        // With no item animator, the full notifyDataSetChanged calls below redraw rows without
        // change animations.
        binding.recyclerView.setItemAnimator(null);
        binding.recyclerView.setLoadingListener(this);
        // The count check keeps a repeated initView on the same recycler view from stacking a
        // second 12 spacing decoration.
        if (binding.recyclerView.getItemDecorationCount() == 0) {
            binding.recyclerView.addItemDecoration(new StaggeredDividerItemDecoration(12));
        }
        recommendAdapter = new RecommendListAdapter(activity);
        // The header is the adapter's first row, so the banner and type icons scroll away with the
        // recommendations.
        recommendAdapter.addHeaderView(header);
        binding.recyclerView.setAdapter(recommendAdapter);
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The array length must be at least the span count of 2, or
                // StaggeredGridLayoutManager throws; it gets one entry per column.
                int[] firstVisibleItemPositions = new int[2];
                layoutManager.findFirstCompletelyVisibleItemPositions(firstVisibleItemPositions);
                // A full redraw happens when scrolling stops with column 0's first fully visible
                // item at position 0 (back at the top), or in any scroll state when column 1's
                // first fully visible item is position 1.
                if (
                    (newState == RecyclerView.SCROLL_STATE_IDLE && firstVisibleItemPositions[0] == 0)
                        || firstVisibleItemPositions[1] == 1) {
                    if (recommendAdapter != null) {
                        recommendAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    @Override
    public void load() {
        // Sets up the first load with the empty-state icon, the "no recommendations" text and a
        // refresh label.
        loading(null, false, R.drawable.icon_home_empty,
            "暂无推荐内容", "刷新");
    }


    @Override
    public void onLoadMore() {
        new AsyncLoadTask(activity, binding.recyclerView, false) {
            @Override
            public Object loadInBackground() {
                return repository.getHomeFindPage(recommendAdapter.getLastData().tms);
            }

            @Override
            public void onResult(Object result) {
                // The page is dropped when isUpdate() is true, a flag onRefresh sets around its
                // own request, so an older page is not appended to a refreshed list.
                if (isUpdate()) return;
                recommendAdapter.addDataAndSetLoadMoreEnabled(binding.recyclerView, ((HomeFindPageBean) result).list);
            }
        };
    }


    @Override
    public Object loadData() {
        return repository.getHomeFindPage(0);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initVisitorMode();
        initLayout(binding = FragmentHomeRecommendBinding.inflate(getLayoutInflater()));
    }

    @Override
    public void updateUI(Object data) {
        pageBean = (HomeFindPageBean) data;
        // The banner data string serves as a cache key, so updateBanners only resets the carousel
        // when the banner content changes; null when there are no banners.
        updateBanners(pageBean.bannerList != null ? pageBean.bannerList.getDataStr() : null);
        updateRecommendList();
        // spread the type icons across the screen width
        if (pageBean.typeList.size() >= 1 && pageBean.typeList.size() <= 5) {
            // Each of n icons is 56dp wide, and the leftover width is split into 2n equal side
            // margins; for example, a 1080px screen where 56dp is 168px, with n = 4, gives (1080 -
            // 672) / 8 = 51px per side. An empty list takes the other branch, so there is no
            // division by zero.
            int l = (DensityUtil.screenWidth - pageBean.typeList.size() * DensityUtil.dp2px(56)) / (pageBean.typeList.size() * 2);
            typeAdapter.setMargin(l);
        } else {
            // With 0 or more than 5 types, the margin is fixed: a 1080px screen where 294dp is
            // 882px gives (1080 - 882) / 11 = 18px.
            int l = (DensityUtil.screenWidth - DensityUtil.dp2px(294)) / 11;
            typeAdapter.setMargin(l);
        }

        // The margin is set before loadData so rows bound from the new list pick it up.
        typeAdapter.loadData(pageBean.typeList);
    }

    public void updateRecommendList() {
        recommendAdapter.loadDataAndSetLoadMoreEnabled(binding.recyclerView, pageBean.list);
    }

    @Override
    public void onRefresh() {
        // The flags are set before the request starts and reversed in onLoaded, which brackets the
        // window in which onLoadMore results are discarded.
        isUpdate(false, true);
        new AsyncLoadTask(activity, binding.recyclerView, true) {
            @Override
            public Object loadInBackground() {
                return repository.getHomeFindPage(0);
            }

            @Override
            public void onLoaded(Object result) {
                isUpdate(true, false);
            }

            @Override
            public void onResult(Object result) {
                HomeFindPageBean pageBean = (HomeFindPageBean) result;
                // An empty page still replaces pageBean, so the next doUpdate checks this empty
                // page and goes through loading instead of the list's refresh.
                if (pageBean.isNoDate()) {
                    showLoadingNothing(null, "刷新");
                    HomeFindFragment.this.pageBean = pageBean;
                } else {
                    updateUI(result);
                }
            }
        };
    }

    @Override
    public void onResume() {
        super.onResume();
        // The banner is only created in initView; the null check covers lifecycle calls made
        // before it exists.
        if (banner != null) {
            banner.startAutoPlay();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (banner != null) {
            banner.stopAutoPlay();
        }
    }

    @Override
    public void onTabClick() {
        checkUpdate(false);
    }

    @Override
    public void onLoginSuccess() {
        // After login, the follow state of every anchor row (type 2) is fetched again in one
        // request, keyed by uid.
        List<Long> uids = new ArrayList<>();
        for (RecommendBean data : recommendAdapter.getDataList()) {
            if (data != null && data.type == 2) {//AnchorBean
                uids.add(data.anchor.uid);
            }
        }
        if (uids.size() > 0) {
            // The request is skipped when no anchor rows are shown.
            new BaseLoader(activity, false) {
                @Override
                public Object loadData() {
                    return UserProfileManager.getInstance().getUserStates(uids);
                }

                @Override
                public void loadOK(View view, Object object) {
                    HashMap<Long, Integer> states = (HashMap<Long, Integer>) object;
                    // The rows are walked again when the result arrives, so each anchor row
                    // present at that moment takes the state stored for its uid.
                    for (RecommendBean data : recommendAdapter.getDataList()) {
                        if (data != null && data.type == 2) {//AnchorBean
                            data.anchor.follow_state = states.get(data.anchor.uid);
                        }
                    }
                    recommendAdapter.notifyDataSetChanged();
                }
            };
        }
    }

    /**
     * The carousel receives a new ArrayList copy of bannerList, and only when needUpdate reports
     * that the cache key differs.
     */
    public final void updateBanners(String cacheKey) {
        if (banner.needUpdate(cacheKey)) {
            banner.setData(new ArrayList(pageBean.bannerList));
        }
    }
}
