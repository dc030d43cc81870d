/*
 * Shows the current user's fan club name and member count, loaded once through a BaseLoader. The
 * open button starts the fan club purchase route for that same user.
 */
package com.qk.flag.module.me;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.qk.lib.common.base.BaseActivity;
import com.qk.live.R;
import com.qk.live.bean.LiveFansClubPageBean;

import unnamed.AccountSession;
import unnamed.BaseLoader;
import unnamed.LiveRoomManager;
import unnamed.RouteNavigator;

/**
 * 我的粉丝团（主播）：粉丝团名称和人数，开通 / 续费走粉丝团购买页
 */
public class DHFanActivity extends BaseActivity {
    public TextView nameView;
    public TextView numView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActivityWithLayout(R.layout.live_activity_dhfan);
    }

    @Override
    public void onInitViews() {
        nameView = findViewById(R.id.tv_dhfan_name);
        numView = findViewById(R.id.tv_fans_num);
        findViewById(R.id.tv_dhfan_open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the logged-in user's uid, the same uid the page data is loaded for.
                RouteNavigator.openDhfanBuy(AccountSession.getUid(), 0L);
            }
        });
    }

    @Override
    public void onInitData() {
        new BaseLoader(this, false) {
            @Override
            public Object loadData() {
                // The loader instance is not stored, so its result reaches the views only through
                // loadOK.
                return LiveRoomManager.getInstance().getFansClubPage(AccountSession.getUid());
            }

            @Override
            public void loadOK(View view, Object data) {
                LiveFansClubPageBean bean = (LiveFansClubPageBean) data;
                nameView.setText(bean.name);
                // The count is shown with 人 appended, e.g. num 12 shows as 12人.
                numView.setText(bean.num + "人");
            }
        };
    }
}
