/*
 * Click listener that passes a click to onSingleClick only when the previous accepted click is at
 * least delay old or onFinish has cleared it.
 */
package unnamed;

import android.view.View;

/**
 * 防重复点击：一次点击后，在 delay 秒内或在 onFinish 之前不再响应
 * <p>
 * 交给 BaseLoader 时，加载结束后会调用 onFinish，之后可以再次点击。
 */
public abstract class DelayedClickListener implements View.OnClickListener {
    private final long delay;
    private long lastClickTime;

    public DelayedClickListener() {
        this(1L);
    }

    public DelayedClickListener(long seconds) {
        delay = seconds * 1000L;
    }

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        // With the default 1000 ms, a click at t passes and one at t+500 is ignored. lastClickTime
        // 0 lets the next click through.
        if (lastClickTime > 0 && now - lastClickTime < delay) {
            return;
        }
        lastClickTime = now;
        onSingleClick(v);
    }

    public void onFinish() {
        // Clearing the time lets the next click through even inside the delay.
        lastClickTime = 0;
    }

    public abstract void onSingleClick(View v);
}
