/*
 * Sorts touches on a view into tap, long press and two-finger gestures. A GestureDetector, created
 * lazily from the context of the first touched view, handles taps and long presses. A second
 * pointer switches the current gesture into pinch mode.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * 主播头像的手势：单击、长按、两指捏
 */
public class HeadTouchListener implements View.OnTouchListener {

    public interface Callback {
        void onTap();

        void onLongPress();

        void onPinch();
    }

    public final Callback callback;
    public GestureDetector detector;
    public boolean pinching;

    public HeadTouchListener(Callback callback) {
        this.callback = callback;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (detector == null) {
            detector = new GestureDetector(v.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDown(MotionEvent e) {
                    // Claiming the down event makes the detector return true for ACTION_DOWN, so
                    // the view keeps receiving the rest of the gesture.
                    return true;
                }

                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    callback.onTap();
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    // The detector's long-press timer can still fire after a second finger has
                    // landed, and this flag suppresses it.
                    if (!pinching) {
                        callback.onLongPress();
                    }
                }
            });
        }
        // 第二根手指按下即为一次“捏”
        if (event.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN) {
            pinching = true;
            callback.onPinch();
            return true;
        }
        // A fresh first finger clears pinch mode. Until then every event is consumed without
        // reaching the detector.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            pinching = false;
        }
        if (pinching) {
            return true;
        }
        return detector.onTouchEvent(event);
    }
}
