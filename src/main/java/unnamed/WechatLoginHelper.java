/*
 * Sends a WeChat authorization request for the snsapi_userinfo scope with a fixed state, after
 * checking that WeChat is installed.
 */
package unnamed;

import com.qk.lib.common.base.BaseActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信登录：向微信申请授权（snsapi_userinfo），没有安装微信时提示
 */
public class WechatLoginHelper {
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";

    public static void login(BaseActivity activity) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, APP_ID, true);
        // Without WeChat installed, only a toast is shown and no request is sent.
        if (!api.isWXAppInstalled()) {
            ToastUtil.show("您还未安装微信客户端");
            return;
        }
        // The app id is registered before sendReq so that WeChat accepts the request from this
        // app.
        api.registerApp(APP_ID);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // WeChat returns the state with its response, so the reply handler can match the response
        // to this request.
        req.state = "flag_login";
        api.sendReq(req);
    }
}
