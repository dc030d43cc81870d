/*
 * Shows one tab of search results for a fixed search type, fetching page 0 for the current keyword
 * and appending later pages as the list scrolls. The keyword is pushed in from outside through
 * setKeyword or setKeywordAndReload. A reload happens only when the keyword differs from
 * lastKeyword, which updateUI records after each first-page result, so returning to the tab with
 * the same keyword does not fetch again. The first page is fetched in loadData and applied through
 * loadDataOK to updateUI, which also decides whether further pages may be loaded.
 */
package com.qk.flag.module.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.qk.lib.common.base.BaseFragment;
import com.qk.lib.common.base.BaseList;
import com.qk.lib.common.databinding.CommonPublicXrvLoadingWhiteNoTitleBinding;
import com.qk.lib.common.view.rv.XRecyclerView;

import java.util.List;

import unnamed.AsyncLoadTask;
import unnamed.ChatNavigator2;
import unnamed.Logger2;
import unnamed.RecyclerViewHelper;
import unnamed.SearchApi;

public class SearchResultFragment extends BaseFragment implements XRecyclerView.LoadingListener {
    /**
     * The search type read from the arguments in onCreate and sent with every request.
     */
    public int type;
    public SearchResultAdapter adapter;
    /**
     * The page index: reset to 0 by loadData and raised by one before each load-more request.
     */
    public int page;
    public String keyword;
    /**
     * The keyword of the last applied first-page result; onResume and setKeywordAndReload compare
     * against it to decide whether to reload.
     */
    public String lastKeyword;

    public CommonPublicXrvLoadingWhiteNoTitleBinding binding;

    /**
     * The type is stored in the arguments so that a recreated fragment reads it again in onCreate.
     */
    public static SearchResultFragment newInstance(int type) {
        SearchResultFragment fragment = new SearchResultFragment();
        Bundle b = new Bundle();
        b.putInt("type", type);
        fragment.setArguments(b);
        return fragment;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
        // Before onCreate has run, or while the fragment is hidden, only the keyword is stored,
        // and the next onResume picks up the change; calling onResume here reruns that keyword
        // comparison.
        if (binding != null && isVisible() && isResumed()) {
            onResume();
        }
    }

    public void setKeywordAndReload(String keyword, int type) {
        this.keyword = keyword;
        // Only the fragment whose type matches reloads immediately; the others just store the
        // keyword and compare it when they are next resumed.
        if (type == this.type) {
            if (!TextUtils.equals(keyword, lastKeyword)) {
                if (isVisible() && isResumed()) {
                    loading(null);
                }
            }
        }
    }

    @Override
    public void initView() {
        // Click tracking is off for these rows, so taps send no content or top-list events.
        adapter = new SearchResultAdapter(activity, false);
        binding.recyclerView.setAdapter(adapter);
        RecyclerViewHelper.init(binding.recyclerView, true);
        // Pull-to-refresh is off, which is why onRefresh is empty; only load-more uses the
        // listener.
        binding.recyclerView.setPullRefreshEnabled(false);
        binding.recyclerView.setLoadingListener(this);
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The soft keyboard is hidden as soon as the user starts dragging the list.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    ChatNavigator2.hideSoftInput(activity);
                }
            }
        });
    }

    @Override
    public Object loadData() {
        Logger2.log("type,", type + "");
        // Resetting to 0 here makes the first load-more after a new search request page 1.
        page = 0;
        return SearchApi.getInstance().search(keyword, type, page);
    }

    @Override
    public void loadDataOK(View page, Object data, boolean manual) {
        updateUI(data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle b = getArguments();
        if (b != null) {
            type = b.getInt("type");
        }
        binding = CommonPublicXrvLoadingWhiteNoTitleBinding.inflate(getLayoutInflater());
        init(binding);
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        // The page is raised before the request; for example, after page 0 the first load-more
        // asks for page 1 and the next one for page 2.
        page++;
        new AsyncLoadTask(activity, binding.recyclerView, false) {

            @Override
            public Object loadInBackground() {
                return SearchApi.getInstance().search(keyword, type, page);
            }

            @Override
            public void onResult(Object val) {
                // The background result is cast to a List and appended, and the adapter helper
                // also updates the load-more state.
                List list = (List) val;
                adapter.addDataAndSetLoadMoreEnabled(binding.recyclerView, list);
            }
        };
    }

    @Override
    public void onResume() {
        super.onResume();
        // TextUtils.equals treats two nulls as equal, so nothing loads until a keyword has been
        // set.
        if (!TextUtils.equals(keyword, lastKeyword)) {
            loading(null);
        }
    }

    @Override
    public void updateUI(Object data) {
        // lastKeyword is recorded before the result is checked, so a failed load with the same
        // keyword is not repeated by onResume.
        lastKeyword = keyword;
        BaseList list = (BaseList) data;
        if (list.isOK()) {
            if (list.size() > 0) {
                adapter.loadData(list);
                closeLoading(null);
            } else {
                // Old rows are cleared on an empty result so the previous keyword's results do not
                // stay visible.
                adapter.mData.clear();
                adapter.notifyDataSetChanged();
                showLoadingNothing(null);
            }
        } else {
            adapter.mData.clear();
            adapter.notifyDataSetChanged();
            showLoadingNet(null);
        }
        // Load-more is enabled only when the page returned at least 10 items; a result of 7 items
        // disables it.
        binding.recyclerView.setLoadMoreEnabled(list.size() >= 10);
    }
}
