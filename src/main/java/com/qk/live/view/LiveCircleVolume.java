/*
 * Draws a single stroked ring whose radius follows the volume level kept in progress.
 * setProgressAnim clamps the level and redraws only when it changes.
 */
package com.qk.live.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆形音量圈：半径随音量（0~100）变化，0 时不画
 */
public class LiveCircleVolume extends View {
    public int progress;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LiveCircleVolume(Context context) {
        this(context, null);
    }

    public LiveCircleVolume(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4f);
        paint.setColor(0x99ffc200);
    }

    public void setProgressAnim(int volume) {
        int value = Math.max(0, Math.min(100, volume));
        if (value != progress) {
            progress = value;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (progress <= 0) {
            return;
        }
        // The stroke width is subtracted so the ring stays inside the view. Example: a 100×80 view
        // gives max 36. Volume 50 then gives a radius of 36 × 0.85 = 30.6, and volume 100 gives
        // 36.
        float max = Math.min(getWidth(), getHeight()) / 2f - paint.getStrokeWidth();
        float radius = max * (0.7f + 0.3f * progress / 100f);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
    }
}
