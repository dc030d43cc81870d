/*
 * Screen that shows a grid of achievements handed in by the caller as a serializable list under
 * the "achv_list" extra. onInitViews binds the grid to an AchvAdapter and opens a detail dialog on
 * tap. onInitData then fills the adapter and the count heading. onInitData uses titleView2 and
 * adapter, so it needs onInitViews to have run first.
 */
package com.qk.flag.module.profile;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.qk.flag.R;
import com.qk.flag.main.activity.MyActivity;

import java.util.List;

import unnamed.AchvAdapter;
import unnamed.DialogHelper;

public class ProfileAchvActivity extends MyActivity {
	public List<AchvInfo> achvList;
	public TextView titleView2;
	public GridView gridView;
	public AchvAdapter adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		initActivityWithLayout(R.layout.activity_profile_achv);
	}

	@Override
	public void onInitViews() {
		showTitle("荣誉勋章");

		titleView2 = (TextView) findViewById(R.id.titleView2);
		gridView = (GridView) findViewById(R.id.gridView);
		adapter = new AchvAdapter(self);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
				// The dialog gets the adapter's entry at the tapped grid position.
				DialogHelper.showAchievementDialog(self, 0, adapter.items.get(pos), null);
			}
		});

	}

	@Override
	public void onInitData() {
		if (getIntent() != null) {
			// The extra must hold a List of AchvInfo, or the unchecked cast fails on first use.
			achvList = (List<AchvInfo>) getIntent().getSerializableExtra("achv_list");
		}
		if (achvList != null && achvList.size() > 0) {
			// The heading shows only the count: five achievements give "5".
			titleView2.setText("" + achvList.size());
			adapter.setItems(achvList);
		} else {
			// A missing intent, a missing extra or an empty list all hide the grid and leave the
			// heading unset.
			gridView.setVisibility(View.GONE);
		}
	}

}
