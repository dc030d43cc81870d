/*
 * Draws a shower of copies of one ScreenEffect bitmap across the view. show picks a random x, a
 * start y above the area and a scale for each copy, then resets progress. startFall drives
 * progress from 0 to 1 linearly. On every frame, onDraw places each copy at its start y plus
 * progress times twice the area height, mirrored when direction is 1.
 */
package com.qk.live.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import java.util.Random;

import unnamed.ScreenEffect;

/**
 * 全屏飘落：show 布置 count 个图标（在 width × height 的区域里随机排开），startFall 开始往下
 * （direction 1 往上）飘，一次飘完 9 秒
 */
public class FallView extends View {
    public ScreenEffect effect;
    public float[] xs;
    public float[] ys;
    public float[] scales;
    public int areaWidth;
    public int areaHeight;
    public float progress;
    public ValueAnimator animator;
    public final Rect dst = new Rect();

    public FallView(Context context) {
        super(context);
    }

    public FallView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void show(ScreenEffect effect, int count, boolean keep, int width, int height) {
        this.effect = effect;
        areaWidth = width;
        areaHeight = height;
        Random random = new Random();
        xs = new float[count];
        ys = new float[count];
        scales = new float[count];
        for (int i = 0; i < count; i++) {
            // Keeps x in [0, width minus icon width) so icons do not start past the right edge.
            // max(1, …) keeps the range positive when the icon is as wide as the area or wider.
            xs[i] = random.nextFloat() * Math.max(1, width - effect.getWidth());
            // 起点分布在区域上方，依次进入
            ys[i] = -random.nextFloat() * height - effect.getHeight();
            // With scaleRandom, each copy gets a scale in [0.6, 1.0). Otherwise every copy is
            // drawn at full size.
            scales[i] = effect.scaleRandom ? 0.6f + random.nextFloat() * 0.4f : 1f;
        }
        progress = 0f;
        invalidate();
    }

    public void startFall() {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(9000);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (effect == null || xs == null || effect.bitmap == null) {
            return;
        }
        // Every icon moves two area heights over the run. Example: with height 1000 and a start y
        // of -600, the icon is at 400 at progress 0.5 and at 1400, below the area, at 1.0.
        float travel = areaHeight * 2f;
        for (int i = 0; i < xs.length; i++) {
            float y = ys[i] + travel * progress;
            // Direction 1 reflects y about the area height, so icons start below the view and
            // rise.
            if (effect.direction == 1) {
                y = areaHeight - y;
            }
            int w = (int) (effect.getWidth() * scales[i]);
            int h = (int) (effect.getHeight() * scales[i]);
            dst.set((int) xs[i], (int) y, (int) xs[i] + w, (int) y + h);
            canvas.drawBitmap(effect.bitmap, null, dst, null);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.cancel();
        }
    }
}
