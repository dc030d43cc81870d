/*
 * Runs a keyword search across four result pages and keeps a local search history. Without a
 * key_word extra, the page shows the history list. A search can come from the keyboard, a history
 * row or the extra. It records the word, hides the history and shows the tab menu and pager. The
 * keyword field is shared with the page-change listener, so search sets it before any page
 * reloads.
 */
package com.qk.flag.module.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.qk.flag.R;
import com.qk.flag.databinding.ActivitySearchBinding;
import com.qk.flag.main.activity.MyActivity;
import com.qk.lib.common.adapter.MyFragmentPagerAdapter;
import com.qk.lib.common.base.BaseFragment;
import com.qk.lib.common.view.HorizontalMenuView;
import com.qk.lib.common.view.rv.recycleradapter.RecyclerViewAdapter;
import com.qk.lib.common.view.rv.recycleradapter.RecyclerViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.AppConfig;
import unnamed.ChatNavigator2;
import unnamed.ShareCallback;

/**
 * 搜索：输入关键字后按 综合、用户、直播、派对 分页显示结果；没有关键字时显示搜索历史（最多 10 条，最近的在前）
 */
@Route(path = "/activity/search")
public class SearchActivity extends MyActivity {

    /**
     * saveHistory trims from the end, so the oldest entries drop first once this cap is passed.
     */
    public static final int MAX_HISTORY = 10;

    public ActivitySearchBinding binding;
    /**
     * A fragment's position in this list is its page index: 0 all, 1 users, 2 live, 3 party. The
     * order matches the tab labels and the page numbers used by the "see more" listener.
     */
    public List<BaseFragment> fragments;
    public RecyclerViewAdapter<String> historyAdapter;
    public String keyword;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySearchBinding.inflate(getLayoutInflater());
        initActivityWithBinding(binding);
    }

    @Override
    public void onInitViews() {
        findViewById(R.id.v_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // 清空搜索历史
        findViewById(R.id.v_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // showHistory runs right after clearing, so the list empties on screen at once.
                AppConfig.setSearchHistory(null);
                showHistory();
            }
        });

        historyAdapter = new RecyclerViewAdapter<String>(self) {
            @Override
            public int getItemViewLayoutId(int position, String item) {
                return R.layout.item_one_text;
            }

            @Override
            public void convert(RecyclerViewHolder holder, final String item, int position) {
                holder.setText(R.id.tv_text, item);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Setting the text first keeps the input box showing the word that is
                        // being searched.
                        binding.searchInput.setText(item);
                        search(item);
                    }
                });
            }
        };
        binding.resultList.setLayoutManager(new LinearLayoutManager(self));
        binding.resultList.setAdapter(historyAdapter);

        fragments = new ArrayList<>();
        for (int type = 0; type < 4; type++) {
            fragments.add(SearchResultFragment.newInstance(type));
        }
        // With four pages, a limit of 3 keeps every other page retained beside the current one.
        binding.viewPager.setOffscreenPageLimit(3);
        binding.viewPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments));
        binding.tabMenu.initMenu(Arrays.asList("综合", "用户", "直播", "派对"),
                HorizontalMenuView.DEFAULT, -1, HorizontalMenuView.DEFAULT, HorizontalMenuView.DEFAULT,
                HorizontalMenuView.DEFAULT, HorizontalMenuView.DEFAULT, null, HorizontalMenuView.DEFAULT,
                HorizontalMenuView.DEFAULT, HorizontalMenuView.DEFAULT, HorizontalMenuView.DEFAULT);
        binding.tabMenu.setViewPager(binding.viewPager);
        binding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            // Each selection reloads the page with the current keyword and its own index. Pages
            // that search passed -1 get their results this way.
            @Override
            public void onPageSelected(int position) {
                ((SearchResultFragment) fragments.get(position)).setKeywordAndReload(keyword, position);
            }
        });

        binding.searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; other actions return false so
                // their default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(v.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onInitData() {
        String word = getIntent().getStringExtra("key_word");
        if (!TextUtils.isEmpty(word)) {
            binding.searchInput.setText(word);
            search(word);
        } else {
            showHistory();
        }
    }

    public void showHistory() {
        binding.historyLayout.setVisibility(View.VISIBLE);
        binding.tabMenu.setVisibility(View.GONE);
        binding.viewPager.setVisibility(View.GONE);
        historyAdapter.loadData(AppConfig.getSearchHistory());
    }

    /**
     * 记入历史并在当前分页中搜索；综合页的"查看更多"切到对应的分页
     */
    public void search(String word) {
        // An empty or null word does nothing, leaving the history and the current view unchanged.
        if (TextUtils.isEmpty(word)) {
            return;
        }
        keyword = word;
        saveHistory(word);
        ChatNavigator2.hideSoftInput(self);
        binding.historyLayout.setVisibility(View.GONE);
        binding.tabMenu.setVisibility(View.VISIBLE);
        binding.viewPager.setVisibility(View.VISIBLE);
        // Example: on page 2 (live), fragment 2 receives index 2 and reloads now, while fragments
        // 0, 1 and 3 receive -1.
        int current = binding.viewPager.getCurrentItem();
        for (int i = 0; i < fragments.size(); i++) {
            SearchResultFragment fragment = (SearchResultFragment) fragments.get(i);
            // 当前分页立即重新加载，其余分页在显示时加载
            fragment.setKeywordAndReload(word, i == current ? i : -1);
            // The listener is attached only to fragments whose adapter already exists. It maps a
            // "see more" type to a page: users go to 1, normal live to 2, and any other type to 3.
            if (fragment.adapter != null) {
                fragment.adapter.setSearchTypeListener(new ShareCallback<Integer>() {
                    @Override
                    public void onResult(Integer searchType) {
                        binding.viewPager.setCurrentItem(searchType == SearchResultInfo.SEARCH_TYPE_USER ? 1
                                : searchType == SearchResultInfo.SEARCH_TYPE_LIVE_NORMAL ? 2 : 3);
                    }
                });
            }
        }
    }

    public static void saveHistory(String word) {
        List<String> history = AppConfig.getSearchHistory();
        // Removing and then inserting at 0 moves a repeated word to the front instead of
        // duplicating it. For example, [a, b, c] with b becomes [b, a, c], and an eleventh new
        // word pushes the last one off.
        history.remove(word);
        history.add(0, word);
        while (history.size() > MAX_HISTORY) {
            history.remove(history.size() - 1);
        }
        AppConfig.setSearchHistory(history);
    }
}
