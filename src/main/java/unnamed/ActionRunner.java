/*
 * Holds one static ShareDialogProvider and forwards to it, answering false for every query while
 * no provider is registered.
 */
package unnamed;

import org.json.JSONObject;

/**
 * 执行 H5 页面交给 app 的动作（action_params）：转给 AppHooks 注册的 ShareDialogProvider
 */
public class ActionRunner {

    public static ShareDialogProvider dialogProvider;

    public static void setDialogProvider(ShareDialogProvider provider) {
        dialogProvider = provider;
    }

    /**
     * 返回是否执行成功；showError 为 true 时提示失败原因
     */
    public static boolean runAction(JSONObject action, boolean showError) {
        return dialogProvider != null && dialogProvider.handleJsonResult(action, showError);
    }

    /**
     * 刚关注的用户是否也关注了自己（互相关注）
     */
    public static boolean isMutualFollow() {
        // The answer comes from the provider's isLoginRequired, with false when no provider is
        // set.
        return dialogProvider != null && dialogProvider.isLoginRequired();
    }
}
