/*
 * Two text views act as tabs that switch between two lists: a follow list, loaded with
 * loadFollowList type 1, and a live list, loaded with type 2. Each list has its own adapter,
 * current bean and refreshing flag. A refresh passes a null cursor, and load-more passes the
 * uid_list of the last bean received. The selected tab is the disabled text view, and a refresh
 * result reaches its adapter only while that tab is selected. load() refreshes only the follow
 * list; the live list is first loaded when its tab is opened.
 */
package com.qk.flag.module.home;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.qk.flag.R;
import com.qk.flag.databinding.FragmentHomeLiveFollowBinding;
import com.qk.lib.common.base.BaseActivity;
import com.qk.lib.common.base.BaseFragment;
import com.qk.lib.common.view.rv.XRecyclerView;

import unnamed.AsyncLoadTask;
import unnamed.LiveAnchorManager;
import unnamed.RecyclerViewHelper;

public class HomeLiveFollowFragment extends BaseFragment {

    public static HomeLiveFollowFragment newInstance() {
        return new HomeLiveFollowFragment();
    }

    public FragmentHomeLiveFollowBinding binding;

    /**
     * Each flag is set when its list starts a refresh and cleared in that task's onLoaded.
     */
    public boolean followRefreshing;
    public boolean liveRefreshing;

    public FollowLiveBean followBean;
    public FollowLiveBean liveBean;

    public FollowLiveAdapter followAdapter;
    public FollowLiveAdapter liveAdapter;

    @Override
    public void initView() {
        followAdapter = new FollowLiveAdapter((BaseActivity) getActivity(), 1);
        liveAdapter = new FollowLiveAdapter((BaseActivity) getActivity(), 2);

        //直播关注
        RecyclerViewHelper.init(binding.recyclerView1, true);
        binding.recyclerView1.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onLoadMore() {
                new AsyncLoadTask(activity, binding.recyclerView1, false) {
                    @Override
                    public Object loadInBackground() {
                        return LiveAnchorManager.getInstance().loadFollowList(followBean.uid_list, 1);
                    }

                    @Override
                    public void onResult(Object result) {
                        // A follow-list page that arrives during a refresh is dropped. The live
                        // list below instead refuses to start load-more while a refresh runs.
                        if (followRefreshing) return;
                        followBean = (FollowLiveBean) result;
                        // Load-more keeps the newest uid_list, which becomes the cursor for the
                        // next page.
                        followAdapter.addDataAndSetLoadMoreEnabledById(binding.recyclerView1, followBean.list, followBean.uid_list);
                    }
                };
            }

            @Override
            public void onRefresh() {
                followRefreshing = true;
                new AsyncLoadTask(activity, binding.recyclerView1, true) {
                    @Override
                    public Object loadInBackground() {
                        return LiveAnchorManager.getInstance().loadFollowList(null, 1);
                    }

                    @Override
                    public void onLoaded(Object result) {
                        followRefreshing = false;
                    }

                    @Override
                    public void onResult(Object result) {
                        followBean = (FollowLiveBean) result;
                        // Only while the follow tab is selected does the result reach the adapter
                        // or the empty state; otherwise only followBean changes, and the tab click
                        // later decides the empty state from the adapter's count.
                        if (!binding.textView1.isEnabled()) {
                            if (followBean.isNoDate()) {
                                showLoadingNothing(null);
                                // On an empty result the adapter's list is cleared in place, so
                                // earlier rows are removed from the screen.
                                followAdapter.mData.clear();
                                followAdapter.notifyDataSetChanged();
                            } else {
                                closeLoading(null);
                                followAdapter.loadDataAndSetLoadMoreEnabledById(binding.recyclerView1, followBean.list, followBean.uid_list);
                            }
                        }
                    }
                };
            }
        });
        binding.recyclerView1.setAdapter(followAdapter);

        //直播列表
        RecyclerViewHelper.init(binding.recyclerView2, true);
        binding.recyclerView2.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onLoadMore() {
                if (liveRefreshing) return;
                new AsyncLoadTask(activity, binding.recyclerView2, false) {
                    @Override
                    public Object loadInBackground() {
                        return LiveAnchorManager.getInstance().loadFollowList(liveBean.uid_list, 2);
                    }

                    @Override
                    public void onResult(Object result) {
                        liveBean = (FollowLiveBean) result;
                        liveAdapter.addDataAndSetLoadMoreEnabledById(binding.recyclerView2, liveBean.list, liveBean.uid_list);
                    }
                };
            }

            @Override
            public void onRefresh() {
                liveRefreshing = true;
                new AsyncLoadTask(activity, binding.recyclerView2, true) {
                    @Override
                    public Object loadInBackground() {
                        return LiveAnchorManager.getInstance().loadFollowList(null, 2);
                    }

                    @Override
                    public void onLoaded(Object result) {
                        liveRefreshing = false;
                    }

                    @Override
                    public void onResult(Object result) {
                        liveBean = (FollowLiveBean) result;
                        // Same rule as the follow list: the adapter and empty state change only
                        // while the live tab is selected.
                        if (!binding.textView2.isEnabled()) {
                            if (liveBean.isNoDate()) {
                                showLoadingNothing(null);
                                liveAdapter.mData.clear();
                                liveAdapter.notifyDataSetChanged();
                            } else {
                                closeLoading(null);
                                liveAdapter.loadDataAndSetLoadMoreEnabledById(binding.recyclerView2, liveBean.list, liveBean.uid_list);
                            }
                        }
                    }
                };
            }
        });
        binding.recyclerView2.setAdapter(liveAdapter);

        //直播关注
        binding.textView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selecting the follow tab disables its own text view, which marks it as current
                // for the refresh handlers, and re-enables the other tab.
                binding.textView1.setEnabled(false);
                binding.textView2.setEnabled(true);
                binding.textView1.setBackgroundResource(R.drawable.shap_2);
                binding.textView1.setTextColor(Color.WHITE);
                binding.textView2.setBackgroundResource(R.drawable.shap_3);
                // 0xa6ffffff is white at alpha 166/255, about 65%, used for the unselected tab.
                binding.textView2.setTextColor(0xa6ffffff);
                binding.recyclerView1.setVisibility(View.VISIBLE);
                binding.recyclerView2.setVisibility(View.GONE);
                // No request is made here; the empty state follows whatever the adapter already
                // holds.
                if (followAdapter.getCount() > 0) {
                    closeLoading(null);
                } else {
                    showLoadingNothing(null);
                }
            }
        });
        //直播列表
        binding.textView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.textView1.setEnabled(true);
                binding.textView2.setEnabled(false);
                binding.textView1.setBackgroundResource(R.drawable.shap_3);
                binding.textView1.setTextColor(0xa6ffffff);
                binding.textView2.setBackgroundResource(R.drawable.shap_2);
                binding.textView2.setTextColor(Color.WHITE);
                binding.recyclerView1.setVisibility(View.GONE);
                binding.recyclerView2.setVisibility(View.VISIBLE);
                // A null liveBean means the live list has never been loaded, so a refresh starts
                // and its result sets the empty state instead of the count check below.
                if (liveBean == null) {//没执行过loadData
                    binding.recyclerView2.refresh();
                    return;
                }
                if (liveAdapter.getCount() > 0) {
                    closeLoading(null);
                } else {
                    showLoadingNothing(null);
                }
            }
        });
    }

    @Override
    public void load() {
        // The first load refreshes only the follow list.
        binding.recyclerView1.refresh();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FragmentHomeLiveFollowBinding.inflate(getLayoutInflater());
        init(binding);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onTabClick() {
        super.onTabClick();
        // A tab click refreshes whichever list is visible, unless that list is already refreshing.
        if (binding.recyclerView1.getVisibility() == View.VISIBLE) {
            if (!followRefreshing) binding.recyclerView1.refresh();
        } else if (binding.recyclerView2.getVisibility() == View.VISIBLE) {
            if (!liveRefreshing) binding.recyclerView2.refresh();
        }
    }

}
