/*
 * Funnels every tracking call into onEvent(id, map), which sends the event to MobclickAgent with
 * the application context and then, depending on the static eventPromptMode, echoes it as a toast
 * or as a dialog on the top activity. The track, log and report methods add no behaviour of their
 * own: a single key and value becomes a one-entry HashMap, and id-only calls pass a null map.
 * eventPromptMode is global state shared by all callers and read on every event.
 */
package unnamed;

import android.app.Activity;

import com.qk.lib.common.BaseApplication;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 事件埋点（友盟）。各种写法最终都走 onEvent(id, map)
 */
public class Analytics {
    /**
     * 事件埋点提示方式：0 关闭，1 Toast，2 弹框（调试菜单设置）
     */
    public static int eventPromptMode;

    public static void onEvent(String id) {
        // A null map is handled like an empty one, going to the id-only MobclickAgent call.
        onEvent(id, (Map<String, String>) null);
    }

    public static void onEvent(String id, String key, String value) {
        // HashMap accepts a null key or value, so such a pair is still stored; the map is then
        // non-empty and takes the with-parameters branch.
        Map<String, String> map = new HashMap<>();
        map.put(key, value);
        onEvent(id, map);
    }

    public static void onEvent(String id, Map<String, String> map) {
        // Null and empty maps both take the id-only call, so an empty parameter map is never sent.
        if (map == null || map.isEmpty()) {
            MobclickAgent.onEvent(BaseApplication.context, id);
        } else {
            MobclickAgent.onEvent(BaseApplication.context, id, map);
        }
        // The map text is appended whenever the map is non-null, even when empty: id "share" with
        // an empty map shows "share {}", while a null map shows just "share".
        prompt(eventPromptMode, "事件埋点", id + (map == null ? "" : " " + map));
    }

    public static void onEventValue(String id, String key, String value) {
        onEvent(id, key, value);
    }

    public static void onEventWithParam(String id, String key, String value) {
        onEvent(id, key, value);
    }

    public static void onEventWithProperty(String id, String key, String value) {
        onEvent(id, key, value);
    }

    public static void onEventWithParams(String id, Map<String, String> map) {
        onEvent(id, map);
    }

    public static void onErrorEvent(String id, String key, String value) {
        onEvent(id, key, value);
    }

    public static void report(String id, String key, String value) {
        onEvent(id, key, value);
    }

    public static void track(String id) {
        onEvent(id);
    }

    public static void track(String id, String key, String value) {
        onEvent(id, key, value);
    }

    public static void track(String id, Map<String, String> map) {
        onEvent(id, map);
    }

    public static void trackParam(String id, String key, String value) {
        onEvent(id, key, value);
    }

    public static void trackWithParam(String id, String key, String value) {
        onEvent(id, key, value);
    }

    public static void trackParams(String id, Map<String, String> map) {
        onEvent(id, map);
    }

    public static void trackEvent(String id) {
        onEvent(id);
    }

    public static void trackEvent(String id, String key, String value) {
        onEvent(id, key, value);
    }

    public static void trackEvent(String id, Map<String, String> map) {
        onEvent(id, map);
    }

    public static void trackEventWithParam(String id, String key, String value) {
        onEvent(id, key, value);
    }

    public static void trackEventWithValue(String id, String key, String value) {
        onEvent(id, key, value);
    }

    public static void trackEventParams(String id, Map<String, String> map) {
        onEvent(id, map);
    }

    public static void trackEventWithParams(String id, Map<String, String> map) {
        onEvent(id, map);
    }

    public static void logEvent(String id) {
        onEvent(id);
    }

    public static void logEvent(String id, String key, String value) {
        onEvent(id, key, value);
    }

    public static void logEventWithParam(String id, String key, String value) {
        onEvent(id, key, value);
    }

    public static void logEventParams(String id, Map<String, String> map) {
        onEvent(id, map);
    }

    public static void logEventWithMap(String id, Map<String, String> map) {
        onEvent(id, map);
    }

    /**
     * 按提示方式显示埋点内容：1 Toast，2 在当前页面弹框
     */
    public static void prompt(int mode, final String title, final String text) {
        // Any other mode, including 0, shows nothing.
        if (mode == 1) {
            ToastUtil.show(title + "：" + text);
        } else if (mode == 2) {
            // With no top activity the dialog is skipped; posting through runOnUiThread lets
            // prompt be called from any thread.
            final Activity activity = ActivityStack.getTopActivity();
            if (activity != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        new PromptDialog(activity, true, title, text, "知道了").show();
                    }
                });
            }
        }
    }
}
