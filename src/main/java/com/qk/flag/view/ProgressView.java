/*
 * A View that draws a rounded bar filled with a diagonal colour gradient, and the bar's width in
 * pixels is the progress value. setProgress stores the value and redraws. startAnimation drives
 * the same setter through an ObjectAnimator bound to the progress property, growing the bar from 0
 * to the current progress over duration milliseconds.
 */
package com.qk.flag.view;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class ProgressView extends View {

    /**
     * Pixel width of the filled bar rather than a fraction; a value of 150 fills half of a 300 px
     * view.
     */
    public float progress = 0;

    public Paint paint;

    public ObjectAnimator animator;

    public int[] colors = new int[]{Color.parseColor("#D0FFFB"), Color.parseColor("#B2B6FF")};

    public float radius = 0;

    public long duration = 1000;


    public ProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }


    public ProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    public final void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        animator = new ObjectAnimator();
        // This property name makes the animator call setProgress on each frame, which invalidates
        // the view so the bar redraws.
        animator.setPropertyName("progress");
        animator.setTarget(this);
    }

    public void startAnimation() {
        // Ending a running animation sets progress to that run's end value, which then becomes the
        // new target.
        if (animator.isRunning()) {
            animator.end();
        }


        animator.setFloatValues(0, progress);
        animator.setDuration(duration);
        animator.start();
    }


    public ObjectAnimator getAnimator() {
        return animator;
    }


    public float getProgress() {
        return progress;
    }


    public void setColor(int color){

    }

    @SuppressLint({"NewApi", "DrawAllocation"})
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setAntiAlias(true);

        // The gradient spans the whole view from the top-left to the bottom-right corner, so a
        // short bar shows only the start of it.
        paint.setShader(new LinearGradient(0, 0,
                getMeasuredWidth(), getMeasuredHeight(), colors, null, Shader.TileMode.CLAMP));
        paint.setStyle(Paint.Style.FILL);

        paint.setStrokeWidth(0f);

        RectF progressRectF = new RectF(0, 0, progress, getHeight());

        canvas.drawRoundRect(progressRectF, radius, radius, paint);

    }

    public void setColors(int[] colors) {
        this.colors = colors;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setProgress(float progress) {
        this.progress = progress;
        this.invalidate();
    }

    public void setRadius(float radius) {
        // This setter does not invalidate, so a new radius appears on the next redraw.
        this.radius = radius;
    }
}
