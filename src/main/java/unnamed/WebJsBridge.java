/*
 * Exposes methods marked @JavascriptInterface that let a web page open links, close pages, save
 * images, send analytics events and jump to app modules, all against the BaseActivity given at
 * construction. Most entry points log their raw argument and treat an empty one as an error
 * (closePage excepted). Each parses its own JSON argument and reports parse failures through a
 * toast or showErrorDialog. The subclass decides module jumps through the abstract
 * jumpToAppModule(int, JSONObject). Android invokes these methods on a WebView background thread
 * rather than the main thread.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.qk.lib.common.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class WebJsBridge {

    public BaseActivity activity;

    /**
     * Debug builds show the action name and raw data in a dialog; other builds only show a short
     * toast.
     */
    public void showErrorDialog(String act, String data) {
        if(DebugConfig.debug) {
            PromptDialog dialog = new PromptDialog(activity, true, "读取数据失败", act + ":\n" + data, "知道了");
            dialog.show();
        } else {
            ToastUtil.show("读取数据失败");
        }
    }

    public WebJsBridge(BaseActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void pushToNextPageWithUrl(String url) {
        Logger2.debug("WebJsInterface pushToNextPageWithUrl", url);
        if(TextUtils.isEmpty(url)) {
            ToastUtil.show("获取数据失败");
            return;
        }
        ActivityRouter.openUrl(activity, url);
    }

    /**
     * Second JavaScript name for pushToNextPageWithUrl, with identical behavior.
     */
    @JavascriptInterface
    public void pushToNextVCURLBlock(String url) {
        pushToNextPageWithUrl(url);
    }

    @JavascriptInterface
    public void pushSafariWithUrl(String url) {
        Logger2.debug("WebJsInterface pushSafariWithUrl", url);
        if(TextUtils.isEmpty(url)) {
            ToastUtil.show("获取数据失败");
            return;
        }
        // Hands the url to whatever app handles ACTION_VIEW instead of opening it in-app.
        activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
    }

    @JavascriptInterface
    public void jumpToAppModule(String  info) {
        Logger2.debug("WebJsInterface jumpToAppModule", info);
        if(TextUtils.isEmpty(info)) {
            ToastUtil.show("获取数据失败");
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(info);
            // type is required: a missing or non-integer value throws JSONException and ends in
            // the error dialog. The subclass receives the whole object, type included.
            int type = jsonObject.getInt("type");
            jumpToAppModule(type, jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
            showErrorDialog("jumpToAppModule", info);
        }
    }

    public abstract void jumpToAppModule(int type, JSONObject info);

    @JavascriptInterface
    public void closePage(final String info) {
        Logger2.debug("WebJsInterface closePage", info);
        if(TextUtils.isEmpty(info)) {
            activity.finish();
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(info);
            // optInt yields 0 when the key is absent. -1 clears the stack through finishAll. A
            // count n above 1 finishes n-1 other pages, because this page's own finish below makes
            // n; for example, 3 removes 2 others plus this one. 0 and 1 close only this page.
            int close_page_count = jsonObject.optInt("close_page_count");
            if(close_page_count == -1) {
                ActivityStack.finishAll(activity, 5);
            } else if(close_page_count > 1) {
                ActivityStack.finishCount(activity, 5, close_page_count - 1);
            }
            String push_url = jsonObject.optString("push_url");
            // Opened before this page finishes, so the new page starts from this activity's
            // context.
            if(!TextUtils.isEmpty(push_url)) {
                ActivityRouter.openUrl(activity, push_url);
            }
            activity.finish();
            final JSONObject actionParams = jsonObject.optJSONObject("action_params");
            if(actionParams != null) {
                final int actionDelay = actionParams.optInt("action_delay");
                // The action runs on a pool thread after the page has already finished.
                // action_delay is in milliseconds, and a missing value means no wait. An interrupt
                // during the sleep skips the action.
                ThreadPool.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if(actionDelay > 0) {
                                Thread.sleep(actionDelay);
                            }
                            ActionRunner.runAction(actionParams, false);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        } catch (JSONException e) {
            e.printStackTrace();
            showErrorDialog("closePage", info);
        }
    }

    @JavascriptInterface
    public void saveImage(String info) {
        // The permission check comes first, so a denied permission returns silently, before even
        // logging.
        if(!PermissionChecker.checkPermission(activity, 0)) return;
        Logger2.debug("WebJsInterface saveImage", info);
        if(TextUtils.isEmpty(info)) {
            if(DebugConfig.debug) {
                ToastUtil.show("获取数据失败");
            }
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(info);
            // getString throws when image_url is absent, which ends in the save-failed toast.
            String image_url = jsonObject.getString("image_url");
            Logger2.debug("WebJsInterface", " saveImage image_url " + image_url);
            if(TextUtils.isEmpty(image_url)) {
                ToastUtil.show("图片地址为空");
                return;
            }

            // Saving happens in the loader's callback; a null bitmap there counts as a failed
            // save.
            ImageLoader.loadBitmap(activity, image_url, new BitmapCallback() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap) {
                        if(bitmap != null) {
                            ImageLoader.saveToAlbum(activity, bitmap);
                            ToastUtil.show("已保存到相册");
                        } else {
                            ToastUtil.show("保存图片失败");
                        }
                    }
                });
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtil.show("保存失败");
        }
    }

    @JavascriptInterface
    public void stats(String info) {
        Logger2.debug("WebJsInterface stats", info);
        if(TextUtils.isEmpty(info)) {
            if(DebugConfig.debug) {
                ToastUtil.show("获取数据失败");
            }
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(info);
            String id = jsonObject.getString("id");
            JSONArray valueArrays = jsonObject.optJSONArray("list");
            // Each list item must hold key and value; a bad item throws and drops the whole event,
            // and a repeated key keeps its last value. A missing or empty list sends the event by
            // id alone.
            if(valueArrays != null && valueArrays.length() > 0) {
                Map<String, String> map = new HashMap<String, String>();
                for(int i = 0; i < valueArrays.length(); i++) {
                    JSONObject valueObject = valueArrays.getJSONObject(i);
                    map.put(valueObject.getString("key"), valueObject.getString("value"));
                }
                Analytics.onEvent(id, map);
            } else {
                Analytics.onEvent(id);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
