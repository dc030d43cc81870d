/*
 * Lets the user buy membership in an anchor's fans club with gold. checkIntent requires a positive
 * anchor_uid. onInitData loads the anchor's avatar, name, state text and duration tiers, and
 * preselects the first tier. Tapping a tier only moves the highlight. The buy button runs buy in
 * the background and turns the response into success, not enough gold, or failure. On success the
 * screen returns RESULT_OK to its caller; with too little gold it opens the charge page.
 */
package com.qk.flag.module.pay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.qk.flag.R;
import com.qk.flag.gson.DhfanBuyPageBean;
import com.qk.flag.main.account.MyInfo;
import com.qk.flag.main.activity.MyActivity;
import com.qk.lib.common.view.rv.recycleradapter.RecyclerViewAdapter;
import com.qk.lib.common.view.rv.recycleradapter.RecyclerViewHolder;

import unnamed.AccountApi;
import unnamed.BaseLoader;
import unnamed.ImageLoader;
import unnamed.ResponseParser;
import unnamed.RouteNavigator;
import unnamed.ToastUtil;

/**
 * 加入主播 anchor_uid 的粉丝团（room_id 为进入时的直播间）：主播头像名字、当前状态、时长档位（金币价），
 * "立即开通"用金币购买，成功后返回 RESULT_OK；金币不足时去充值
 */
@Route(path = "/activity/dhfan_buy")
public class DhfanBuyActivity extends MyActivity {
    public long anchorUid;
    public long roomId;
    public DhfanBuyPageBean page;
    public DhfanBuyPageBean.TListInfo selected;
    public RecyclerViewAdapter<DhfanBuyPageBean.TListInfo> adapter;

    @Override
    public boolean checkIntent(Intent intent) {
        anchorUid = intent.getLongExtra("anchor_uid", 0);
        roomId = intent.getLongExtra("room_id", 0);
        // A missing or non-positive anchor_uid rejects the intent. room_id may stay 0.
        return anchorUid > 0;
    }

    @Override
    public void onInitViews() {
        showTitle("粉丝团");
        RecyclerView list = findViewById(R.id.rv_dhfan_price);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RecyclerViewAdapter<DhfanBuyPageBean.TListInfo>(this) {
            @Override
            public int getItemViewLayoutId(int position, DhfanBuyPageBean.TListInfo item) {
                // Reuses the charge tier row layout: the tier name goes into the gold slot and the
                // gold price into the price slot.
                return R.layout.item_charge;
            }

            @Override
            public void convert(RecyclerViewHolder holder, DhfanBuyPageBean.TListInfo item, int position) {
                holder.setText(R.id.tv_gold, item.name);
                holder.setText(R.id.tv_price, item.price + "金币");
                // Highlight by object identity with selected, the same as on the charge page.
                holder.itemView.setSelected(item == selected);
            }
        };
        adapter.setOnItemClickListener(new RecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object data, int position) {
                // There is no separate amount label here, so only the highlight needs redrawing.
                selected = (DhfanBuyPageBean.TListInfo) data;
                adapter.notifyDataSetChanged();
            }
        });
        list.setAdapter(adapter);
        findViewById(R.id.tv_dhfan_buy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selected == null) {
                    ToastUtil.show("请选择开通时长");
                    return;
                }
                buy(selected);
            }
        });
    }

    @Override
    public void onInitData() {
        new BaseLoader(this, false) {
            @Override
            public Object loadData() {
                // parseBean may give null, so loadOK checks both null and isOK before touching the
                // views.
                return ResponseParser.parseBean(DhfanBuyPageBean.class, AccountApi.getDhfanBuyPage(MyInfo.getUid(), anchorUid), true);
            }

            @Override
            public void loadOK(View view, Object data) {
                DhfanBuyPageBean bean = (DhfanBuyPageBean) data;
                if (bean == null || !bean.isOK()) {
                    // On a failed load, page, the tier list and the current selection all stay as
                    // they were.
                    return;
                }
                page = bean;
                ImageLoader.loadAvatar((ImageView) findViewById(R.id.iv_head), bean.head);
                ((TextView) findViewById(R.id.tv_name)).setText(bean.name);
                ((TextView) findViewById(R.id.tv_dhfan_buy_des)).setText(bean.state_des);
                adapter.loadData(bean.t1_list);
                // Defaults to the first tier. A null or empty list leaves nothing selected, so the
                // buy button shows the choose-a-duration prompt instead of buying.
                selected = bean.t1_list == null || bean.t1_list.isEmpty() ? null : bean.t1_list.get(0);
                adapter.notifyDataSetChanged();
            }
        };
    }

    public void buy(final DhfanBuyPageBean.TListInfo item) {
        new BaseLoader(this, "请稍候...") {
            @Override
            public Object loadData() {
                // roomId is sent as given, which is 0 when the caller passed no room_id.
                String response = AccountApi.buyDhfan(MyInfo.getUid(), anchorUid, item.id, roomId);
                if (ResponseParser.isSuccess(response, false)) {
                    return 1;
                }
                // Collapses the response into three outcomes: 1 on success, -40001 passed through,
                // and 0 for any other failure. For example, a result code of -40001 returns
                // -40001, which loadOK handles by showing the not-enough-gold message.
                return ResponseParser.getResultCode(response) == -40001 ? -40001 : 0;
            }

            @Override
            public void loadOK(View view, Object data) {
                int result = (Integer) data;
                if (result == 1) {
                    ToastUtil.show("已加入粉丝团");
                    // Set before finish so a caller that started this screen for a result can tell
                    // the join succeeded.
                    setResult(RESULT_OK);
                    finish();
                } else if (result == -40001) {
                    ToastUtil.show("金币不足");
                    // This screen stays open underneath the charge page, which receives dhfan_buy
                    // as the source string.
                    RouteNavigator.openChargePage("dhfan_buy");
                } else {
                    ToastUtil.show("开通失败");
                }
            }
        };
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActivityWithLayout(R.layout.activity_dhfan_buy);
    }
}
