/*
 * Link movement method that swallows ACTION_MOVE touch events while the static moveEnabled flag is
 * false, leaving all other events to LinkMovementMethod.
 */
package unnamed;

import android.text.NoCopySpan;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * 未允许滑动时拦截滑动事件的链接点击处理
 */
public class NoHighlightLinkMovement extends LinkMovementMethod {

    /**
     * 是否允许移动
     */
    public static boolean moveEnabled = false;

    public static NoHighlightLinkMovement instance;

    static {
        new NoCopySpan.Concrete();
    }

    /**
     * Lazily creates and then reuses one shared instance.
     */
    public static MovementMethod getInstance() {
        if (instance == null) {
            instance = new NoHighlightLinkMovement();
        }
        return instance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        // Returning true marks the move as handled, so the parent method never sees it.
        if (event.getAction() == MotionEvent.ACTION_MOVE && !moveEnabled) {
            return true;
        }
        return super.onTouchEvent(widget, buffer, event);
    }

}
