/*
 * Opens the page's share dialog with its shareBean and turns each share result into a JSON string
 * for page.onJsResult; without a shareBean it only shows a toast.
 */
package unnamed;

import com.qk.flag.module.web.WebActivity;
import com.qk.lib.common.base.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * H5 页面的分享：用页面带来的分享内容打开分享面板，结果（rc、source）交回页面的 call_back_result
 */
public class ShareRouter {

    public static void share(BaseActivity activity, final WebActivity page) {
        if (page.shareBean == null) {
            ToastUtil.show("没有可分享的内容");
            return;
        }
        page.showShareDialog(page.shareBean, new ShareCallback2() {
            @Override
            public void onShareResult(int source, int msg) {
                try {
                    // For example, msg 1 from source 3 produces an object with rc 1 and source 3.
                    // A JSON error is only printed, so the page then gets no result.
                    JSONObject json = new JSONObject();
                    json.put("rc", msg);
                    json.put("source", source);
                    page.onJsResult(json.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
