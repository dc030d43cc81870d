/*
 * The outer methods receive raw deltas, while Callback receives sizes that KeyboardHelper has
 * already added up, including the old and new size on a change.
 */
package unnamed;

/**
 * 软键盘监听：KeyboardHeightObserver 报告键盘弹出、收起（参数为可见区域的变化量）。
 * Callback 是 KeyboardHelper 报告给页面的形式：弹出时的键盘高度、收起、高度变化。
 */
public interface KeyboardListener {

    void onKeyboardShown(int height);

    void onKeyboardHidden(int height);

    interface Callback {

        void onKeyboardShown(int keyboardSize);

        void onKeyboardHidden();

        void onKeyboardChanged(int oldSize, int newSize);
    }
}
