/*
 * Shows the wallet balances (gold, diamonds, points, coupons) fetched in the background through
 * FansManager. A charge button opens the charge page with my_wallet as the source. Because
 * onRestart reloads, balances refresh whenever the user comes back to this screen, for example
 * after topping up.
 */
package com.qk.flag.module.pay;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.qk.flag.R;
import com.qk.flag.bean.WalletBean;
import com.qk.flag.main.activity.MyActivity;

import unnamed.BaseLoader;
import unnamed.FansManager;
import unnamed.RouteNavigator;

/**
 * 我的钱包：金币、钻石、积分、优惠券数量，"充值"打开充值页；回到本页时刷新
 */
@Route(path = "/activity/my_wallet")
public class MyWalletActivity extends MyActivity {
    public TextView goldView;
    public TextView diamondView;
    public TextView pointsView;
    public TextView couponView;

    @Override
    public void onInitViews() {
        showTitle("我的钱包");
        goldView = findViewById(R.id.tv_wallet_gold);
        diamondView = findViewById(R.id.tv_wallet_diamond);
        pointsView = findViewById(R.id.tv_wallet_points);
        couponView = findViewById(R.id.tv_wallet_coupon);
        findViewById(R.id.tv_wallet_charge).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouteNavigator.openChargePage("my_wallet");
            }
        });
    }

    @Override
    public void onInitData() {
        new BaseLoader(this, false) {
            @Override
            public Object loadData() {
                return FansManager.getInstance().getWallet();
            }

            @Override
            public void loadOK(View view, Object data) {
                WalletBean wallet = (WalletBean) data;
                // A null or failed result leaves the previous numbers on screen.
                if (wallet == null || !wallet.isOK()) {
                    return;
                }
                // Gold is set directly as text, while the other three fields are numbers converted
                // with String.valueOf.
                goldView.setText(wallet.gold);
                diamondView.setText(String.valueOf(wallet.diamond));
                pointsView.setText(String.valueOf(wallet.points));
                couponView.setText(String.valueOf(wallet.coupon));
            }
        };
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // onRestart runs when returning from a stopped state, so the balance is fetched again
        // after leaving for the charge page.
        onInitData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActivityWithLayout(R.layout.activity_my_wallet);
    }
}
