/*
 * Binds the profile page's "more" entries: an icon, a name and a red dot. Each row is tapped as a
 * whole. A tap opens the entry's url when one is set; otherwise it routes by code to the wallet or
 * the settings screen. Both of those routes first check ConfigHelper and hand off to its intercept
 * instead of navigating when asked to. The callback is told only after a real navigation.
 */
package com.qk.flag.module.me;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.qk.flag.R;
import com.qk.flag.gson.ProfileUserPageMoreBean;
import com.qk.flag.module.setting.SettingActivity;
import com.qk.lib.common.base.BaseActivity;
import com.qk.lib.common.view.rv.recycleradapter.RecyclerViewAdapter;
import com.qk.lib.common.view.rv.recycleradapter.RecyclerViewHolder;

import unnamed.ConfigHelper;
import unnamed.ImageLoader;
import unnamed.ResultCallback;
import unnamed.RouteNavigator;
import unnamed.WebPageLauncher;

/**
 * 个人主页更多功能入口适配器
 */
public class MeMoreAdapter extends RecyclerViewAdapter<ProfileUserPageMoreBean.PageMoreBean> {


    /**
     * Called with an empty string after each navigation the adapter performs; it is not called
     * when the tap is intercepted or the code is not known.
     */
    public ResultCallback callback;

    public BaseActivity activity;

    public MeMoreAdapter(BaseActivity activity, ResultCallback callback) {
        super(activity);
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void convert(RecyclerViewHolder help, final ProfileUserPageMoreBean.PageMoreBean bean, int position) {
        ImageLoader.loadImage(help.getView(2131296859), bean.icon);

        help.setText(R.id.txt_title, bean.name);
        View reView = help.getView(R.id.v_red);
        // The red dot follows the entry's dot flag on every bind, so reused holders do not keep an
        // old dot.
        if (bean.dot) {
            reView.setVisibility(View.VISIBLE);
        } else {
            reView.setVisibility(View.GONE);
        }
        help.setOnClickListener(R.id.layout_all, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A non-empty url takes precedence over code, so an entry with both opens the web
                // page.
                if (!TextUtils.isEmpty(bean.url)) {
                    WebPageLauncher.getInstance().openUrl(activity, bean.url);
                    callback.result("");
                } else {
                    // Codes other than the two handled here do nothing when tapped.
                    switch (bean.code) {
                        case "MINE_WALLET"://钱包
                            // When interception applies, ConfigHelper handles the activity and the
                            // callback is skipped.
                            if (ConfigHelper.shouldIntercept()) {
                                ConfigHelper.intercept(activity);
                            } else {
                                RouteNavigator.openMyWallet();
                                callback.result("");
                            }
                            break;
                        case "SETTING"://设置
                            if (ConfigHelper.shouldIntercept()) {
                                ConfigHelper.intercept(activity);
                            } else {
                                // Settings is opened with an empty version_url extra.
                                activity.startActivity(new Intent(activity, SettingActivity.class).putExtra("version_url",""));
                                callback.result("");
                            }
                            break;
                    }
                }
            }
        });
    }

    @Override
    public int getItemViewLayoutId(int position, ProfileUserPageMoreBean.PageMoreBean item) {
        return R.layout.item_me_more;
    }
}
