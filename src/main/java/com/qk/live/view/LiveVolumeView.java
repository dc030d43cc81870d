/*
 * Draws concentric rings that drift outward from the centre and fade, and redraws itself every 40
 * ms while running. init must set the radii first, because equal or reversed radii draw nothing.
 */
package com.qk.live.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 音量波纹：start 后从半径 minRadius 到 maxRadius 不断扩散的圆环，每 step 像素一圈，
 * 一圈扩散用时 duration 毫秒，越外越淡；stop 停止并清空。
 */
public class LiveVolumeView extends View {

    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int color;
    public float minRadius;
    public float maxRadius;
    public float step;
    public long duration = 1000;
    public boolean running;
    public long startTime;

    public LiveVolumeView(Context context) {
        super(context);
    }

    public LiveVolumeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param color       圆环颜色
     * @param strokeWidth 圆环线宽，0 为实心
     */
    public void init(int color, float strokeWidth, float minRadius, float maxRadius, float step, long duration) {
        this.color = color;
        this.minRadius = minRadius;
        this.maxRadius = maxRadius;
        // A zero or negative step or duration falls back to 1 px or 1000 ms. This keeps the ring
        // loop advancing and stops the modulo from dividing by zero.
        this.step = step > 0 ? step : 1;
        this.duration = duration > 0 ? duration : 1000;
        paint.setColor(color);
        paint.setStyle(strokeWidth > 0 ? Paint.Style.STROKE : Paint.Style.FILL);
        paint.setStrokeWidth(strokeWidth);
    }

    public void start() {
        if (running) return;
        running = true;
        startTime = System.currentTimeMillis();
        invalidate();
    }

    public void stop() {
        running = false;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!running || maxRadius <= minRadius) return;
        float range = maxRadius - minRadius;
        // Maps the elapsed time within one period onto the radius range. Example: with min 20, max
        // 60, step 10, duration 1000 and 1125 ms elapsed, the offset is 5. Rings are then drawn at
        // 25, 35, 45 and 55 with alpha 223, 159, 95 and 31.
        float offset = (System.currentTimeMillis() - startTime) % duration * range / duration;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        for (float r = minRadius + offset % step; r <= maxRadius; r += step) {
            paint.setAlpha((int) (255 * (1 - (r - minRadius) / range)));
            canvas.drawCircle(cx, cy, r, paint);
        }
        // Schedules the next frame. Once stop clears running, onDraw returns early and the chain
        // of redraws ends.
        postInvalidateDelayed(40);
    }
}
