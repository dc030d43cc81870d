/*
 * Registers itself with the observer and adds up the observer's show and hide deltas into a
 * running height in shownHeight, which it reports to one Callback.
 */
package unnamed;

import com.qk.lib.common.base.BaseActivity;

/**
 * 聊天页的键盘辅助：在 KeyboardHeightObserver 的变化量上记住当前键盘高度，
 * 第一次变大报告弹出，弹出时再变化报告高度变化，收回到 0 报告收起。
 * keyboardHeight 是最近一次知道的键盘高度，各聊天页共用。
 */
public class KeyboardHelper extends KeyboardHeightObserver implements KeyboardListener {

    public static int keyboardHeight;

    public KeyboardListener.Callback callback;
    /**
     * 当前弹出的键盘高度，0 表示收起
     */
    public int shownHeight;

    public KeyboardHelper(BaseActivity activity) {
        super(activity);
        super.setListener(this);
    }

    public void setListener(KeyboardListener.Callback callback) {
        this.callback = callback;
    }

    public void release() {
        callback = null;
        super.setListener(null);
    }

    @Override
    public void onKeyboardShown(int height) {
        // Without a callback the delta is dropped and shownHeight is not updated.
        if (callback == null) return;
        // Example: a show of 600 reports shown(600); a further show of 100 reports changed(600,
        // 700); a hide of 100 reports changed(700, 600); a hide of 600 reaches 0 and reports
        // hidden.
        if (shownHeight > 0) {
            int old = shownHeight;
            shownHeight += height;
            callback.onKeyboardChanged(old, shownHeight);
        } else {
            shownHeight = height;
            callback.onKeyboardShown(height);
        }
    }

    @Override
    public void onKeyboardHidden(int height) {
        if (callback == null) return;
        // A hide at least as large as shownHeight resets it to 0 instead of letting it go
        // negative.
        if (shownHeight - height > 0) {
            int old = shownHeight;
            shownHeight -= height;
            callback.onKeyboardChanged(old, shownHeight);
        } else {
            shownHeight = 0;
            callback.onKeyboardHidden();
        }
    }
}
