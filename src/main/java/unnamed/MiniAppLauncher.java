/*
 * Opens a WeChat mini program through a weixin deep link, after checking that WeChat is installed.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 微信小程序：打开微信中的小程序页面，没有安装微信时提示
 */
public class MiniAppLauncher {

    public static final String WECHAT = "com.tencent.mm";

    public static void launch(Context context, String appId, String path) {
        if (!ExternalOpener.isAppInstalled(context, WECHAT)) {
            ToastUtil.show("未安装微信");
            return;
        }
        // appId and path are URL-encoded, so an & or ? inside path cannot split the query.
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("weixin://dl/business/?appid=" + Uri.encode(appId) + "&path=" + Uri.encode(path)));
        // NEW_TASK lets any Context, not only an Activity, start the intent.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void openMiniApp(Context context, String appId, String path) {
        launch(context, appId, path);
    }
}
