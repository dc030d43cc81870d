/*
 * Lists a user's new fans from FansManager, a shared singleton. Each load writes into its newFans,
 * newFansCursor and serverTime fields, and the screen reads those fields rather than the returned
 * value. The first load and pull-to-refresh start from cursor 0, while load-more passes the stored
 * cursor and server time, so paging depends on the last completed load.
 */
package com.qk.flag.module.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.qk.flag.R;
import com.qk.flag.main.activity.MyActivity;
import com.qk.lib.common.view.rv.XRecyclerView;

import unnamed.AsyncLoadTask;
import unnamed.FansManager;
import unnamed.RecyclerViewHelper;

/**
 * 新增粉丝（extra uid）：全部新增粉丝，下拉刷新、上拉按 newFansCursor 加载更多
 */
public class MyFansAddActivity extends MyActivity implements XRecyclerView.LoadingListener {

    public FansManager fansManager = FansManager.getInstance();
    public long targetUid;
    public XRecyclerView recyclerView;
    public MyFansRecyclerAdapter adapter;

    @Override
    public boolean checkIntent(Intent intent) {
        // Read before super.checkIntent, so targetUid is set whatever the base class decides. A
        // missing extra gives 0.
        targetUid = intent.getLongExtra("uid", 0);
        return super.checkIntent(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActivityWithLayout(R.layout.my_fans_activity_layout);
    }

    @Override
    public void onInitViews() {
        showTitle("新增粉丝");
        recyclerView = findViewById(R.id.recyclerView);
        RecyclerViewHelper.init(recyclerView, true);
        // Load-more starts off. The adapter's loadDataAndSetLoadMoreEnabled gets the chance to
        // turn it on once data arrives.
        recyclerView.setLoadMoreEnabled(false);
        recyclerView.setLoadingListener(this);
        adapter = new MyFansRecyclerAdapter(self);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onInitData() {
        loadDataWithLabel(null, false, 0, "这里一个人都没有");
    }

    @Override
    public Object getLoadData() {
        // onResultReceived ignores the returned object and uses only fansManager.newFans.
        return fansManager.loadFans(0, targetUid, 1, 0);
    }

    @Override
    public void onResultReceived(Object result) {
        // A null or an empty newFans both show the empty hint, and closeLoading is not called on
        // that path.
        if (fansManager.newFans == null || fansManager.newFans.isEmpty()) {
            showEmptyHint(null, 0, "这里一个人都没有");
            return;
        }
        closeLoading(null);
        adapter.loadDataAndSetLoadMoreEnabled(recyclerView, fansManager.newFans);
    }

    @Override
    public void applyResult(View v, Object result, boolean visible) {
        onResultReceived(result);
    }

    @Override
    public void onRefresh() {
        new AsyncLoadTask(this, recyclerView, true) {
            @Override
            public Object loadInBackground() {
                return fansManager.loadFans(0, targetUid, 1, 0);
            }

            @Override
            public void onResult(Object result) {
                adapter.loadDataAndSetLoadMoreEnabled(recyclerView, fansManager.newFans);
            }
        };
    }

    @Override
    public void onLoadMore() {
        new AsyncLoadTask(this, recyclerView, false) {
            @Override
            public Object loadInBackground() {
                // Cursor and serverTime come from the previous load, so a refresh in between
                // restarts paging from the first page.
                return fansManager.loadFans(fansManager.newFansCursor, targetUid, 1, fansManager.serverTime);
            }

            @Override
            public void onResult(Object result) {
                adapter.addDataAndSetLoadMoreEnabled(recyclerView, fansManager.newFans);
            }
        };
    }
}
