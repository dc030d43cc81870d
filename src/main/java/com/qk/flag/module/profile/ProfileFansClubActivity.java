/*
 * Shows another anchor's fans club (from the anchor_uid extra): name, member count and member
 * names, loaded through the live-room manager. The join button is visible only when the viewer is
 * not a member. Tapping it opens the fans club purchase page for that anchor, passing the
 * live-room manager's current room id. Unlike the owner's view, rows here have no click handler.
 */
package com.qk.flag.module.profile;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.qk.lib.common.base.BaseActivity;
import com.qk.live.R;
import com.qk.live.bean.LiveFansClubPageBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseLoader;
import unnamed.LiveRoomManager;
import unnamed.RouteNavigator;

/**
 * 主播（extra anchor_uid）的粉丝团：人数、成员，没加入时可去加入（粉丝团购买页，需支付）
 */
public class ProfileFansClubActivity extends BaseActivity {
    public long anchorUid;
    public ListView listView;
    public TextView joinView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read in onCreate before initActivityWithLayout, so it is set by the time the join button
        // and the loader use it. A missing extra gives 0.
        anchorUid = getIntent().getLongExtra("anchor_uid", 0);
        initActivityWithLayout(R.layout.live_activity_fans_club);
    }

    @Override
    public void onInitViews() {
        listView = findViewById(R.id.lv_content);
        joinView = findViewById(R.id.tv_fans_club_join);
        joinView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The room id comes from the live-room manager at tap time, not from this screen's
                // intent.
                RouteNavigator.openDhfanBuy(anchorUid, LiveRoomManager.getInstance().getRoomId());
            }
        });
    }

    @Override
    public void onInitData() {
        new BaseLoader(this, false) {
            @Override
            public Object loadData() {
                return LiveRoomManager.getInstance().getFansClubDetail(anchorUid);
            }

            @Override
            public void loadOK(View view, Object data) {
                LiveFansClubPageBean bean = (LiveFansClubPageBean) data;
                ((TextView) findViewById(R.id.tv_fans_club_name)).setText(bean.name);
                ((TextView) findViewById(R.id.tv_fans_club_num)).setText(bean.num + "人");
                // Hidden for members, shown otherwise. The value is set again on every load.
                joinView.setVisibility(bean.is_join ? View.GONE : View.VISIBLE);
                List<String> names = new ArrayList<>();
                if (bean.list != null) {
                    for (LiveFansClubPageBean.FansBean fan : bean.list) {
                        names.add(fan.name);
                    }
                }
                // A new adapter is built on every load, so a null member list shows an empty list
                // rather than stale names.
                listView.setAdapter(new ArrayAdapter<>(ProfileFansClubActivity.this, android.R.layout.simple_list_item_1, names));
            }
        };
    }
}
