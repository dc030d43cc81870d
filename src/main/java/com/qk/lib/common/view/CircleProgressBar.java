/*
 * Ring progress view: onDraw paints a full background ring and then an arc proportional to
 * firstProgress. setProgress sets the fraction and cancels any running animator. When a duration
 * was set with setFirstAnim, it then starts a linear animator that raises firstProgress to 1 and
 * redraws on each frame. onDetachedFromWindow cancels that animator.
 */
package com.qk.lib.common.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * 圆环进度条：底色圆环上画一段进度弧（first），从 12 点方向顺时针走。
 * setFirstAnim 给出走满一圈的时长，之后每次 setProgress 都从当前进度匀速走向满圈，
 * 所剩时长按比例算；时长为 0 时只停在给定进度。
 */
public class CircleProgressBar extends View {
    public final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint firstPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF oval = new RectF();

    /**
     * Stroke width in pixels for both rings, kept in sync by setCircleWidth and used by onDraw to
     * inset the oval.
     */
    public int circleWidth = 6;
    /**
     * 走满一圈的毫秒数，0 表示不走动画
     */
    public int firstAnimDuration;
    /**
     * 当前进度，0 到 1
     */
    public float firstProgress;
    public ValueAnimator animator;

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        bgPaint.setStyle(Paint.Style.STROKE);
        bgPaint.setColor(0x33FFFFFF);
        firstPaint.setStyle(Paint.Style.STROKE);
        firstPaint.setColor(0xFFFFFFFF);
        setCircleWidth(circleWidth);
    }

    public void setFirstColor(int color) {
        firstPaint.setColor(color);
        invalidate();
    }

    public void setCircleBgColor(int color) {
        bgPaint.setColor(color);
        invalidate();
    }

    public void setCircleWidth(int width) {
        circleWidth = width;
        bgPaint.setStrokeWidth(width);
        firstPaint.setStrokeWidth(width);
        invalidate();
    }

    /**
     * 进度弧两端是否画成圆头
     */
    public void setRound(boolean round) {
        firstPaint.setStrokeCap(round ? Paint.Cap.ROUND : Paint.Cap.BUTT);
        invalidate();
    }

    /**
     * Only stored; it affects the next setProgress call, not an animation already running.
     */
    public void setFirstAnim(int duration) {
        firstAnimDuration = duration;
    }

    /**
     * 进度为 progress/max；max 为 0 或负数时按空圈处理
     */
    public void setProgress(int progress, int max) {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        // Clamped into 0..1: progress 150 of max 100 gives 1, and -5 gives 0.
        firstProgress = max > 0 ? Math.max(0f, Math.min(1f, (float) progress / max)) : 0f;
        invalidate();
        if (firstAnimDuration > 0 && firstProgress < 1f) {
            animator = ValueAnimator.ofFloat(firstProgress, 1f);
            // Remaining time scales with the distance left: with a 10000 ms lap and progress 3 of
            // 10, the animator runs from 0.3 to 1 in 7000 ms.
            animator.setDuration(Math.round(firstAnimDuration * (1f - firstProgress)));
            animator.setInterpolator(new LinearInterpolator());
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    firstProgress = (float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            animator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling here stops update callbacks from invalidating a view that has left the
        // window.
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is centred on the path, so insetting the oval by half the stroke keeps the
        // whole ring inside the padded bounds.
        float half = circleWidth / 2f;
        oval.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        canvas.drawArc(oval, 0, 360, false, bgPaint);
        if (firstProgress > 0) {
            // Start angle -90 is 12 o'clock, and the sweep of 360 times progress runs clockwise
            // from there.
            canvas.drawArc(oval, -90, 360 * firstProgress, false, firstPaint);
        }
    }
}
