/*
 * Checks that authInfo is non-empty and that the Alipay package is installed, then keeps the
 * callback and opens an alipays link carrying the URL-encoded authInfo; either failed check shows
 * a toast and returns.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.qk.lib.common.base.BaseActivity;

/**
 * 支付宝授权：是否安装支付宝，用服务器给的 authInfo 打开支付宝授权
 */
public class AlipayChecker {

    public static final String PACKAGE = "com.eg.android.AlipayGphone";

    public static boolean isInstalled(Context context) {
        return ExternalOpener.isAppInstalled(context, PACKAGE);
    }

    /**
     * 授权完成后 callback 收到 auth_code
     */
    public StringCallback callback;

    public void check(BaseActivity activity, String authInfo, StringCallback callback) {
        if (TextUtils.isEmpty(authInfo)) {
            ToastUtil.show("获取授权信息失败");
            return;
        }
        if (!isInstalled(activity)) {
            ToastUtil.show("未安装支付宝");
            return;
        }
        // The callback is replaced only once both checks pass, so a failed check keeps any earlier
        // callback.
        this.callback = callback;
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("alipays://platformapi/startapp?appId=20000067&url=" + Uri.encode(authInfo))));
    }
}
