// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk; no WeChat app here): makes the API
// handle. There is no WeChat client on this host, so WeChat counts as not installed and nothing is
// sent. Only a test's own call to setStandInAuthCode puts a WeChat client in place: then an auth
// request (SendAuth.Req) is answered as WeChat answers it, by starting the app's
// <package>.wxapi.WXEntryActivity with the result, which handleIntent hands to the app's handler
// as a SendAuth.Resp carrying that code (as if the user had agreed); a share (SendMessageToWX.Req)
// is taken and kept for the test to read (getLastShare).
package com.tencent.mm.opensdk.openapi;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

public class WXAPIFactory {

    private static String standInAuthCode;
    private static SendMessageToWX.Req lastShare;

    /**
     * For tests: a WeChat client that answers auth requests with this code; null removes it again.
     * Each call starts with no share taken.
     */
    public static synchronized void setStandInAuthCode(String code) {
        standInAuthCode = code;
        lastShare = null;
    }

    private static synchronized String authCode() {
        return standInAuthCode;
    }

    /**
     * For tests: the last share the WeChat client in place took; null when none.
     */
    public static synchronized SendMessageToWX.Req getLastShare() {
        return lastShare;
    }

    public static IWXAPI createWXAPI(final Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return isWXAppInstalled();
            }

            @Override
            public boolean isWXAppInstalled() {
                return authCode() != null;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                String code = authCode();
                if (code != null && req instanceof SendMessageToWX.Req) {
                    synchronized (WXAPIFactory.class) {
                        lastShare = (SendMessageToWX.Req) req;
                    }
                    return true;
                }
                if (code == null || !(req instanceof SendAuth.Req)) {
                    return false;
                }
                String pkg = context.getPackageName();
                Intent intent = new Intent();
                intent.setComponent(new ComponentName(pkg, pkg + ".wxapi.WXEntryActivity"));
                intent.putExtra("_wxapi_command_type", SendAuth.Resp.TYPE);
                intent.putExtra("_wxapi_baseresp_errcode", BaseResp.ErrCode.ERR_OK);
                intent.putExtra("_wxapi_baseresp_transaction", req.transaction);
                intent.putExtra("_wxapi_sendauth_resp_token", code);
                intent.putExtra("_wxapi_sendauth_resp_state", ((SendAuth.Req) req).state);
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || intent.getIntExtra("_wxapi_command_type", 0) != SendAuth.Resp.TYPE) {
                    return false;
                }
                SendAuth.Resp resp = new SendAuth.Resp();
                resp.errCode = intent.getIntExtra("_wxapi_baseresp_errcode", BaseResp.ErrCode.ERR_USER_CANCEL);
                resp.transaction = intent.getStringExtra("_wxapi_baseresp_transaction");
                resp.code = intent.getStringExtra("_wxapi_sendauth_resp_token");
                resp.state = intent.getStringExtra("_wxapi_sendauth_resp_state");
                handler.onResp(resp);
                return true;
            }
        };
    }
}
