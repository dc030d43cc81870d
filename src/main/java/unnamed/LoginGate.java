/*
 * Single-method callback that shared code calls before an action that needs a signed-in account.
 */
package unnamed;

import com.qk.lib.common.base.BaseActivity;

/**
 * 需要登录的操作前的检查：返回 true 表示被拦下（游客），callbackIfNotLoggedIn 为 true 时转去登录
 */
public interface LoginGate {
    boolean checkLogin(BaseActivity activity, boolean callbackIfNotLoggedIn);
}
