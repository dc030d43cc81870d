/*
 * Shows one follow list, anchors or party rooms, chosen by the type stored in the arguments.
 * onCreate reads the type and inflates the binding. initView builds the adapter and the refresh
 * and load-more tasks. load triggers loadData, whose result reaches updateUI. Every load stores
 * its FollowLiveBean in bean, and load-more sends that bean's uid_list back to LiveAnchorManager,
 * so a page can only follow a completed load. The static accessors let the anonymous task classes
 * reach the fragment's fields.
 */
package com.qk.flag.module.home;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.qk.flag.main.activity.MyActivity;
import com.qk.flag.main.activity.MyFragment;
import com.qk.lib.common.base.BaseActivity;
import com.qk.lib.common.databinding.CommonPublicXrvLoadingNoTitleBinding;
import com.qk.lib.common.view.rv.XRecyclerView;

import unnamed.AsyncLoadTask;
import unnamed.LiveAnchorManager;
import unnamed.RecyclerViewHelper;

/**
 * 我关注的"主播"列表 或 “派对”列表
 */
public class FollowLiveListAllFragment extends MyFragment {

    public FollowLiveAdapter adapter;
    public FollowLiveBean bean;
    public int type;//列表1主播 或 2派对
    public CommonPublicXrvLoadingNoTitleBinding binding;

    /**
     * The type goes through the arguments Bundle rather than a field so that onCreate can read it
     * back when the fragment is rebuilt.
     */
    public static FollowLiveListAllFragment newInstance(int type) {
        FollowLiveListAllFragment f = new FollowLiveListAllFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        f.setArguments(args);
        return f;
    }

    @Override
    public void initView() {
        RecyclerViewHelper.init(binding.recyclerView, true);
        binding.recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onLoadMore() {
                // Load-more passes the uid_list from the last stored bean, so the list stays tied
                // to whichever page loaded most recently.
                new AsyncLoadTask(getParentActivity(FollowLiveListAllFragment.this), getBinding(FollowLiveListAllFragment.this).recyclerView, false) {
                    @Override
                    public Object loadInBackground() {
                        return LiveAnchorManager.getInstance().loadFollowList(getBean(FollowLiveListAllFragment.this).uid_list, getType(FollowLiveListAllFragment.this));
                    }

                    @Override
                    public void onResult(Object result) {
                        // bean is replaced with the new page, so the next load-more uses this
                        // page's uid_list.
                        setBean(FollowLiveListAllFragment.this, (FollowLiveBean) result);
                        getAdapter(FollowLiveListAllFragment.this).addDataAndSetLoadMoreEnabledById(getBinding(FollowLiveListAllFragment.this).recyclerView, getBean(FollowLiveListAllFragment.this).list, getBean(FollowLiveListAllFragment.this).uid_list);
                    }
                };
            }

            @Override
            public void onRefresh() {
                // Refresh passes a null uid list, like loadData, which requests the first page
                // again.
                new AsyncLoadTask(getHostActivity(FollowLiveListAllFragment.this), getBinding(FollowLiveListAllFragment.this).recyclerView, true) {
                    @Override
                    public Object loadInBackground() {
                        //请求首页数据
                        return LiveAnchorManager.getInstance().loadFollowList(null, getType(FollowLiveListAllFragment.this));
                    }

                    @Override
                    public void onResult(Object result) {
                        setBean(FollowLiveListAllFragment.this, (FollowLiveBean) result);
                        // When the result has no data, the empty view is shown and the adapter
                        // keeps its old rows.
                        if (getBean(FollowLiveListAllFragment.this).isNoDate()) {
                            FollowLiveListAllFragment.this.showLoadingNothing(null);
                        } else {
                            getAdapter(FollowLiveListAllFragment.this).loadDataAndSetLoadMoreEnabledById(getBinding(FollowLiveListAllFragment.this).recyclerView, getBean(FollowLiveListAllFragment.this).list, getBean(FollowLiveListAllFragment.this).uid_list);
                        }
                    }
                };
            }
        });

        // The adapter reads type here, after onCreate has set it; a missing argument leaves type
        // 0, so no presetId is set.
        adapter = new FollowLiveAdapter((BaseActivity) getActivity(), type);
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void load() {
        loading(null);
    }

    @Override
    public Object loadData() {
        // The initial load uses the same request as refresh, with a null uid list.
        return LiveAnchorManager.getInstance().loadFollowList(null, type);
    }

    @Override
    public void updateUI(Object result) {
        // Unlike onRefresh, updateUI does no isNoDate check and always hands the list to the
        // adapter.
        bean = (FollowLiveBean) result;
        adapter.loadDataAndSetLoadMoreEnabledById(
                binding.recyclerView,
                bean.list,
                bean.uid_list);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Without arguments, type keeps its default of 0.
        if (args != null) {
            type = args.getInt("type");
        }

        // The binding must exist before init, since initView reads binding.recyclerView.
        binding = CommonPublicXrvLoadingNoTitleBinding.inflate(getLayoutInflater());
        init(binding);
    }

    /**
     * getHostActivity and getParentActivity both return the same activity field.
     */
    public static MyActivity getHostActivity(FollowLiveListAllFragment fragment) {
        return fragment.activity;
    }

    public static CommonPublicXrvLoadingNoTitleBinding getBinding(FollowLiveListAllFragment fragment) {
        return fragment.binding;
    }

    public static int getType(FollowLiveListAllFragment fragment) {
        return fragment.type;
    }

    public static FollowLiveBean getBean(FollowLiveListAllFragment fragment) {
        return fragment.bean;
    }

    public static FollowLiveBean setBean(FollowLiveListAllFragment fragment, FollowLiveBean result) {
        fragment.bean = result;
        return result;
    }

    public static FollowLiveAdapter getAdapter(FollowLiveListAllFragment fragment) {
        return fragment.adapter;
    }

    public static MyActivity getParentActivity(FollowLiveListAllFragment fragment) {
        return fragment.activity;
    }
}
