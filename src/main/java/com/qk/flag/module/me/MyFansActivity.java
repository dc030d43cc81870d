/*
 * Shows a user's fans. A header holds a list of new fans, with an entry button, and a recycler
 * below it lists all fans. Every load goes through FansManager.loadFans. The screen then reads the
 * singleton's fans, newFans, fansCursor and serverTime fields instead of the returned object. The
 * first load and a refresh start from cursor 0; loading more continues from the cursor and server
 * time the manager kept. The target uid and type come from the intent in checkIntent, which fills
 * them before any load uses them.
 */
package com.qk.flag.module.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.qk.flag.R;
import com.qk.flag.main.activity.MyActivity;
import com.qk.lib.common.view.rv.XRecyclerView;

import unnamed.AsyncLoadTask;
import unnamed.FansManager;
import unnamed.NewFansAdapter;
import unnamed.RecyclerViewHelper;

public class MyFansActivity extends MyActivity implements XRecyclerView.LoadingListener {

    public View headerView;
    public View newFansLayout;
    /**
     * The shared singleton holds the loaded lists between calls; every render reads its fields.
     */
    public FansManager fansManager = FansManager.getInstance();
    public ListView listView;
    public NewFansAdapter headerAdapter;
    public TextView addFansButton, newFansText, moreFansText;
    public MyFansRecyclerAdapter fansAdapter;
    public XRecyclerView recyclerView;
    public long targetUid;
    public int fansType;

    @Override
    public boolean checkIntent(Intent intent) {
        // Read from getIntent() rather than the parameter; a missing extra gives uid 0 and type 0.
        targetUid = getIntent().getLongExtra("desUid", 0);
        fansType = getIntent().getIntExtra("type", 0);
        return super.checkIntent(intent);
    }

    @Override
    public void onInitViews() {
        showTitle("粉丝");
        headerView = LayoutInflater.from(self).inflate(R.layout.fans_header_layout, null);
        newFansLayout = headerView.findViewById(R.id.new_fans_layout);
        listView = headerView.findViewById(R.id.list_view);
        addFansButton = headerView.findViewById(R.id.qiu_line);
        newFansText = headerView.findViewById(R.id.tv_module);
        moreFansText = headerView.findViewById(R.id.qiu_text);

        headerAdapter = new NewFansAdapter(self);
        listView.setAdapter(headerAdapter);

        recyclerView = (XRecyclerView) findViewById(R.id.recyclerView);

        RecyclerViewHelper.init(recyclerView, true);
        // Paging starts off; loadDataAndSetLoadMoreEnabled in onResultReceived decides later
        // whether to turn it on.
        recyclerView.setLoadMoreEnabled(false);
        recyclerView.setLoadingListener(this);

        fansAdapter = new MyFansRecyclerAdapter(self);
        recyclerView.setAdapter(fansAdapter);
        // The header holding the new-fans list is attached as a header of the main recycler, so
        // both scroll together.
        fansAdapter.addHeaderView(headerView);

        addFansButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same target uid is passed on under the key "uid".
                startActivity(new Intent(self, MyFansAddActivity.class).putExtra("uid", targetUid));
            }
        });


    }

    @Override
    public void onInitData() {
        loadDataWithLabel(null, false, 0, "这里一个人都没有");
    }

    @Override
    public Object getLoadData() {
        // The first page uses cursor 0 and server time 0.
        return fansManager.loadFans(0, targetUid, fansType, 0);
    }

    @Override
    public void applyResult(View btnLoad, Object obj, boolean fromCache) {
        onResultReceived(obj);
    }

    @Override
    public void onResultReceived(Object result) {
        // The screen counts as empty only when both lists are null or empty; then the header and
        // list are hidden and the empty hint is shown.
        if ((fansManager.fans == null || fansManager.fans.size() == 0) && (fansManager.newFans == null || fansManager.newFans.size() == 0)) {
            newFansLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            showEmptyHint(null, 0, "这里一个人都没有");
            return;
        }

        closeLoading(null);

        if (fansManager.newFans != null && fansManager.newFans.size() > 0) {
            newFansLayout.setVisibility(View.VISIBLE);
            newFansText.setText("新增粉丝 ( " + fansManager.newFans.size() + " ) ");
            newFansText.setVisibility(View.VISIBLE);
            // The entry button appears only at 10 or more new fans: 9 hides it and 12 shows it.
            if (fansManager.newFans.size() >= 10) {
                addFansButton.setVisibility(View.VISIBLE);
            } else {
                addFansButton.setVisibility(View.GONE);
            }
            headerAdapter.setData(fansManager.newFans);
            headerAdapter.notifyDataSetChanged();
        } else {
            newFansLayout.setVisibility(View.GONE);
        }

        // The label above the main list is shown only when the main fans list has entries.
        if (fansManager.fans != null && fansManager.fans.size() > 0) {
            moreFansText.setVisibility(View.VISIBLE);
        } else {
            moreFansText.setVisibility(View.GONE);
        }

        // Replaces the recycler's data with the manager's list and lets the adapter decide whether
        // loading more stays enabled.
        fansAdapter.loadDataAndSetLoadMoreEnabled(recyclerView, fansManager.fans);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActivityWithLayout(R.layout.my_fans_activity_layout);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh repeats the first-page load at cursor 0 and redraws through
        // onResultReceived when anything was returned.
        new AsyncLoadTask(this, recyclerView, true) {

            @Override
            public Object loadInBackground() {
                return fansManager.loadFans(0, targetUid, fansType, 0);
            }

            @Override
            public void onResult(Object result) {

                if ((fansManager.fans == null || fansManager.fans.size() == 0) && (fansManager.newFans == null || fansManager.newFans.size() == 0)) {
                    showEmptyHint(null, 0, "这里一个人都没有");
                    return;
                }
                onResultReceived(result);
            }
        };

    }

    @Override
    public void onLoadMore() {
        new AsyncLoadTask(this, recyclerView, false) {

            @Override
            public Object loadInBackground() {
                // Continues from the cursor and server time that the manager kept from the
                // previous load.
                return fansManager.loadFans(fansManager.fansCursor, targetUid, fansType, fansManager.serverTime);
            }

            @Override
            public void onResult(Object result) {
                // Appends the manager's fans list as it stands after this load; the returned
                // result itself is not read.
                fansAdapter.addDataAndSetLoadMoreEnabled(recyclerView, fansManager.fans);
            }
        };

    }


}
