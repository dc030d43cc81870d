/*
 * Callbacks for page events: an event with its texts and a button action, an action to dispatch
 * with an activity, and close, show and hide notices.
 */
package unnamed;

import android.app.Activity;

/**
 * 公共库页面事件的回调，由 AppHooks.launcherHooks 实现，经 CommonOtherHelper 分发
 */
public interface CommonOtherListener {
    void onPageEvent(int event, String title, String content, String btnText, String btnAction, String extra);

    void dispatchAction(Activity activity, Object data, String action);

    void onPageClose();

    void onPageShow();

    void onPageHide();
}
