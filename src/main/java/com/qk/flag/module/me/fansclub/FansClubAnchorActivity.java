/*
 * Shows the signed-in account's own fans club: its name, member count and member names, loaded
 * once in the background through the live-room manager using the session uid. The join button from
 * the shared layout is hidden on this screen. Members are kept in a list parallel to the adapter's
 * name strings, so a tapped row index finds the same fan, whose uid and name open their profile.
 */
package com.qk.flag.module.me.fansclub;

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

import unnamed.AccountSession;
import unnamed.BaseLoader;
import unnamed.LiveRoomManager;
import unnamed.RouteNavigator;

/**
 * 主播的粉丝团成员：人数和成员列表，点成员看主页
 */
public class FansClubAnchorActivity extends BaseActivity {
    public ListView listView;
    /**
     * Parallel to the names given to the ArrayAdapter, and rebuilt in the same pass in loadOK, so
     * position i in the ListView always refers to members.get(i).
     */
    public final List<LiveFansClubPageBean.FansBean> members = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActivityWithLayout(R.layout.live_activity_fans_club);
    }

    @Override
    public void onInitViews() {
        listView = findViewById(R.id.lv_content);
        // The click index comes from the ArrayAdapter of names, which is valid here only because
        // members was filled in the same order.
        listView.setOnItemClickListener((parent, view, position, id) ->
                RouteNavigator.openProfileWithName(members.get(position).uid, members.get(position).name));
        findViewById(R.id.tv_fans_club_join).setVisibility(View.GONE);
    }

    @Override
    public void onInitData() {
        new BaseLoader(this, false) {
            @Override
            public Object loadData() {
                return LiveRoomManager.getInstance().getFansClubDetail(AccountSession.getUid());
            }

            @Override
            public void loadOK(View view, Object data) {
                LiveFansClubPageBean bean = (LiveFansClubPageBean) data;
                ((TextView) findViewById(R.id.tv_fans_club_name)).setText(bean.name);
                ((TextView) findViewById(R.id.tv_fans_club_num)).setText(bean.num + "人");
                // Cleared before refilling so a repeated load does not append duplicates. When
                // bean.list is null, both lists end up empty and an empty adapter is set.
                members.clear();
                List<String> names = new ArrayList<>();
                if (bean.list != null) {
                    members.addAll(bean.list);
                    for (LiveFansClubPageBean.FansBean fan : bean.list) {
                        names.add(fan.name);
                    }
                }
                listView.setAdapter(new ArrayAdapter<>(FansClubAnchorActivity.this, android.R.layout.simple_list_item_1, names));
            }
        };
    }
}
