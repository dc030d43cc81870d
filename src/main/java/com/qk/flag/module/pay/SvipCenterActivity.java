/*
 * Shows the SVIP page. onInitData loads the current state, price, product id and privilege items,
 * and fills a status label, the buy button text and a grid adapter. The buy button passes the
 * loaded product id to PayHelper. The helper's result comes back through onPayResult, and activity
 * results are forwarded to it. A result of 1 shows a success message and reloads, so the label
 * switches to the opened or renew wording.
 */
package com.qk.flag.module.pay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.qk.flag.R;
import com.qk.flag.main.account.MyInfo;
import com.qk.flag.main.activity.MyActivity;

import unnamed.AccountApi;
import unnamed.BaseLoader;
import unnamed.PayCallback;
import unnamed.PayHelper;
import unnamed.ResponseParser;
import unnamed.SvipCenterAdapter;
import unnamed.ToastUtil;

/**
 * SVIP 中心：当前状态、特权（每行四个）、价格，"开通SVIP"下单并交给支付控件，支付成功后刷新状态
 */
@Route(path = "/activity/vip_center")
public class SvipCenterActivity extends MyActivity implements PayCallback {
    public TextView stateView;
    public TextView buyView;
    public SvipCenterAdapter adapter;
    public SvipCenterInfo info;
    public PayHelper payHelper;

    @Override
    public void onInitViews() {
        showTitle("SVIP中心");
        payHelper = new PayHelper(this, this);
        stateView = findViewById(R.id.tv_svip_state);
        buyView = findViewById(R.id.tv_svip_buy);
        adapter = new SvipCenterAdapter(this);
        ((GridView) findViewById(R.id.gv_svip_privilege)).setAdapter(adapter);
        buyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button does nothing until a successful load has filled info.
                if (info != null) {
                    payHelper.pay(2, info.productId, 0);
                }
            }
        });
    }

    @Override
    public void onInitData() {
        new BaseLoader(this, false) {
            @Override
            public Object loadData() {
                return ResponseParser.parseBean(SvipCenterInfo.class, AccountApi.getSvipInfo(MyInfo.getUid()), true);
            }

            @Override
            public void loadOK(View view, Object data) {
                SvipCenterInfo result = (SvipCenterInfo) data;
                // A null or failed result keeps the previous info, and the buy button stays inert
                // if there has never been a successful load.
                if (result == null || !result.isOK()) {
                    return;
                }
                info = result;
                // type above 0 counts as opened. For example, type 0 shows not opened with an
                // open-for-price label, and any positive type shows opened with a renew-for-price
                // label.
                stateView.setText(info.type > 0 ? "SVIP 已开通" : "未开通 SVIP");
                buyView.setText((info.type > 0 ? "续费SVIP ¥" : "开通SVIP ¥") + info.price);
                adapter.setItems(info.items);
            }
        };
    }

    @Override
    public void onPayResult(int result) {
        if (result == 1) {
            ToastUtil.show("开通成功");
            // Reloads so the state label and button text reflect the new SVIP status.
            onInitData();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        payHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActivityWithLayout(R.layout.activity_svip_center);
    }
}
