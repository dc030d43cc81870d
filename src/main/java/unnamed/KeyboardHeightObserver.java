/*
 * Infers on-screen keyboard show and hide from changes in the window's visible display height,
 * watched through a global layout listener on a root view. Each constructor registers that
 * listener at once, and setListener can come later because events only fire once a baseline height
 * exists. The attach helpers keep no reference; the registered layout listener holds the observer,
 * and nothing here removes it.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.qk.lib.common.base.BaseActivity;

public class KeyboardHeightObserver {
    public View rootView;
    /**
     * Zero means no baseline yet; otherwise it is the visible height at the last reported change.
     */
    public int lastHeight;
    public KeyboardListener listener;

    public KeyboardHeightObserver(BaseActivity activity) {
        this.rootView = activity.getWindow().getDecorView();
        registerLayoutListener();
    }

    public KeyboardHeightObserver(View view) {
        this.rootView = view;
        registerLayoutListener();
    }

    public final void registerLayoutListener() {
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int totalHeight = r.height();
                System.out.println("" + totalHeight);
                if (lastHeight == 0) { // first run
                    lastHeight = totalHeight;

                    return;
                }
                if (lastHeight == totalHeight) {  // no change
                    return;
                }
                // Only jumps over 200 px count: 1920 to 1100 reports 820 as shown. A drop of 150
                // returns without moving the baseline, so small steps add up until one exceeds
                // 200; 1920, then 1770, then 1700 reports 220.
                if (lastHeight - totalHeight > 200) {  // keyboard shown
                    if (listener != null) {
                        listener.onKeyboardShown(lastHeight - totalHeight);
                    }
                    lastHeight = totalHeight;
                    return;
                }
                if (totalHeight - lastHeight > 200) {// keyboard hidden
                    if (listener != null) {
                        listener.onKeyboardHidden(totalHeight - lastHeight);
                    }
                    lastHeight = totalHeight;
                }
            }
        });
    }

    public final void setListener(KeyboardListener listener) {
        this.listener = listener;
    }

    public static void attach(View view, KeyboardListener listener) {
        new KeyboardHeightObserver(view).setListener(listener);
    }

    public static void attach(BaseActivity activity, KeyboardListener listener) {
        new KeyboardHeightObserver(activity).setListener(listener);
    }
}
