/*
 * Shows the footprint list: getLoadData fetches entries from FootprintManager in the background,
 * and onResultReceived binds them through a new FootprintAdapter to the list view found in
 * onInitViews.
 */
package com.qk.flag.module.footprint;

import android.os.Bundle;
import android.widget.ListView;

import com.qk.flag.R;
import com.qk.flag.main.activity.MyActivity;

import java.util.List;

import unnamed.FootprintAdapter;
import unnamed.FootprintManager;

/**
 * 足迹
 */
public class FootprintActivity extends MyActivity {

    public ListView listView;

    @Override
    public void onInitViews() {
        showTitle("足迹");
        listView = (ListView) findViewById(R.id.lv_footprint);
    }

    @Override
    public void onInitData() {
        loadData2(null);
    }

    @Override
    public Object getLoadData() {
        return FootprintManager.getInstance().getFootprints();
    }

    @Override
    public void onResultReceived(Object result) {
        // The cast holds only because getLoadData returns the manager's footprint list, so both
        // methods must change together.
        List<FootprintBean> list = (List<FootprintBean>) result;
        // A fresh adapter is built on each result, replacing any earlier one instead of updating
        // it.
        FootprintAdapter adapter = new FootprintAdapter(self);
        adapter.setData(list);
        listView.setAdapter(adapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActivityWithLayout(R.layout.activity_footprint);
    }
}
