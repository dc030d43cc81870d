/*
 * Runs one update check, stores the audit flags from a successful response, and then either
 * reports no update to the callback at once or shows a prompt whose dismissal reports true.
 * Downloading is handed to DownloadService with the package URL. shareText is independent and only
 * opens the system chooser.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.qk.flag.download.DownloadService;
import com.qk.lib.common.base.BaseActivity;

import org.json.JSONObject;

/**
 * 启动时的版本检查与审核开关
 */
public class AppStartHelper {
    /**
     * 审核期间隐藏第三方登录（版本检查的 audit 为 1 时）
     */
    public static boolean hideOptionalLogin;
    /**
     * 审核期间关闭分享
     */
    public static boolean shareDisabled;

    /**
     * 检查新版本：有更新时弹出更新提示（强制更新不能关闭），"立即更新" 交给 DownloadService 下载；
     * 提示关闭或没有更新时回调 callback（可为 null），参数为是否有更新
     */
    public static void checkUpdate(final BaseActivity activity, final BoolCallback callback) {
        new BaseLoader(activity, false) {
            @Override
            public Object loadData() {
                // Only a response that passes ResponseParser.isSuccess is parsed; anything else
                // returns null in place of data.
                String response = AccountApi.requestUpdate();
                if (!ResponseParser.isSuccess(response, false)) {
                    return null;
                }
                return HttpManager.parseData(response);
            }

            @Override
            public void loadFail(View v) {
                if (callback != null) {
                    callback.onResult(false);
                }
            }

            @Override
            public void loadOK(View v, Object result) {
                JSONObject data = (JSONObject) result;
                // Both flags are rewritten on every successful check, so a later audit of 0 turns
                // both off again; they are set before the early return below, even when no update
                // follows.
                hideOptionalLogin = data.optInt("audit") == 1;
                shareDisabled = hideOptionalLogin;
                final String url = data.optString("url");
                // No update flag, an empty URL or a finishing activity all end here with
                // callback(false), before any dialog is built.
                if (data.optInt("update") != 1 || TextUtils.isEmpty(url) || activity.isFinishing()) {
                    if (callback != null) {
                        callback.onResult(false);
                    }
                    return;
                }
                // With force, the left button text is null and both boolean arguments to the
                // prompt become false.
                final boolean force = data.optInt("force") == 1;
                PromptDialog dialog = new PromptDialog(activity, !force, "发现新版本" + data.optString("version"),
                        data.optString("content"), force ? null : "以后再说", null, "立即更新", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(activity, DownloadService.class);
                        intent.putExtra("URL", url);
                        intent.putExtra("TYPE", 1);
                        intent.putExtra("NAME", "update.apk");
                        activity.startService(intent);
                        ToastUtil.show("正在后台下载新版本");
                    }
                }, !force);
                // Fires on any dismissal, including after the update button, so true means an
                // update was offered, not that it was installed.
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface d) {
                        if (callback != null) {
                            callback.onResult(true);
                        }
                    }
                });
                dialog.show();
            }
        };
    }

    /**
     * 用系统分享发送一段文字
     */
    public static void shareText(Activity activity, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(intent, "分享"));
    }
}
