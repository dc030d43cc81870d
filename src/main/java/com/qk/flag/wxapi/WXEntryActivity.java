/*
 * Receives WeChat SDK callbacks and turns a successful authorization into a login through the
 * inherited login method. handleIntent dispatches the launch intent to onReq or onResp. An intent
 * it cannot handle, any request, a cancel or a failure closes the page.
 */
package com.qk.flag.wxapi;

import com.qk.flag.third.qq.TencentLoginActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import unnamed.ToastUtil;
import unnamed.WechatLoginHelper;

/**
 * 微信回调页（微信 SDK 约定的 包名.wxapi.WXEntryActivity）：授权成功后用 code 登录（登录类型 1），
 * 服务端换取微信账号；新账号转到 ThirdBindActivity 绑定手机号后注册
 */
public class WXEntryActivity extends TencentLoginActivity implements IWXAPIEventHandler {
    public static final int WECHAT_LOGIN_TYPE = 1;

    @Override
    public void onInitData() {
        if (!WXAPIFactory.createWXAPI(this, WechatLoginHelper.APP_ID, true).handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            // Only the authorization code is passed on; the other login arguments stay null.
            login(WECHAT_LOGIN_TYPE, null, ((SendAuth.Resp) resp).code, null, null);
        } else {
            ToastUtil.show(resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL ? "已取消微信登录" : "微信授权失败");
            finish();
        }
    }
}
