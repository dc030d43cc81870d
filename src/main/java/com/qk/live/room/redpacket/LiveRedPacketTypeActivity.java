/*
 * Builds a vertical list of red-packet types loaded from LiveRoomManager and sends the type the
 * user taps. onCreate creates a bare LinearLayout and starts load. load passes the BaseLoader
 * result to showTypes, which adds one clickable row per type. A click calls send, and the result
 * code from send decides whether the page closes or the charge page is offered.
 */
package com.qk.live.room.redpacket;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qk.lib.common.base.BaseActivity;
import com.qk.live.bean.LiveRedPacketTypeBean;

import unnamed.BaseLoader;
import unnamed.LiveRoomManager;
import unnamed.PromptDialog;
import unnamed.RouteNavigator;
import unnamed.ToastUtil;

/**
 * 发红包：extra room_id 为直播间；列出红包类型，选中后发（金币不够时去充值）
 */
public class LiveRedPacketTypeActivity extends BaseActivity {
    public long roomId;
    public LinearLayout listView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra yields 0.
        roomId = getIntent().getLongExtra("room_id", 0);
        listView = new LinearLayout(this);
        listView.setOrientation(LinearLayout.VERTICAL);
        setContentView(listView);
        setTitle("发红包");
        load();
    }

    public void load() {
        new BaseLoader(this, true) {
            @Override
            public Object loadData() {
                return LiveRoomManager.getInstance().getRedPacketType();
            }

            @Override
            public void loadOK(View view, Object data) {
                showTypes((LiveRedPacketTypeBean) data);
            }
        };
    }

    public void showTypes(LiveRedPacketTypeBean bean) {
        // Clearing first lets showTypes run again without duplicating rows.
        listView.removeAllViews();
        // A null bean, a failed result and an empty list all show the same single text row.
        if (bean == null || !bean.isOK() || bean.list == null || bean.list.isEmpty()) {
            TextView empty = new TextView(this);
            empty.setText("暂无可发的红包");
            listView.addView(empty);
            return;
        }
        for (final LiveRedPacketTypeBean.RpTypeBean type : bean.list) {
            TextView item = new TextView(this);
            item.setText(type.name + "  " + type.time_gold + "金币");
            // The padding is in raw pixels, so how big it looks depends on screen density.
            item.setPadding(40, 40, 40, 40);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    send(type);
                }
            });
            listView.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    public void send(final LiveRedPacketTypeBean.RpTypeBean type) {
        new BaseLoader(this, "正在发红包...") {
            @Override
            public Object loadData() {
                // Sends one packet of the chosen type. loadOK casts the return value to an Integer
                // result code.
                return LiveRoomManager.getInstance().getRedPacketCount(type.id, 1);
            }

            @Override
            public void loadOK(View view, Object data) {
                int rc = (Integer) data;
                // A code of 1 means the packet was sent and closes the page, and -1005 offers the
                // charge page. Any other code leaves the page open and shows no message.
                if (rc == 1) {
                    ToastUtil.show("红包已发出");
                    finish();
                } else if (rc == -1005) {
                    new PromptDialog(LiveRedPacketTypeActivity.this, true, null, "金币不足，是否去充值？", "取消", "去充值",
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    RouteNavigator.openChargePage("直播间_发红包");
                                }
                            }, true).show();
                }
            }
        };
    }
}
