/*
 * Draws a ring of arcs from a list of StatisticalItem, one arc per item in that item's color.
 * setStatisticalItems replaces the list and asks for a redraw.
 */
package com.qk.flag.module.home.voice;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import unnamed.DensityUtil;
import unnamed.StatisticalItem;

/**
 * 声鉴卡的环形图：每段按占比画一段弧，从正上方顺时针依次排列
 */
public class VoiceRoundView extends View {

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF rect = new RectF();
    public List<StatisticalItem> items = new ArrayList<>();

    public VoiceRoundView(Context context) {
        this(context, null);
    }

    public VoiceRoundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(DensityUtil.dp2px(8f));
    }

    /**
     * The list must not be null, since onDraw iterates it directly.
     */
    public void setStatisticalItems(List<StatisticalItem> items) {
        this.items = items;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = paint.getStrokeWidth() / 2;
        // Insetting by half the 8dp stroke keeps the stroke inside the view's bounds.
        rect.set(half, half, getWidth() - half, getHeight() - half);
        // -90 degrees is the top of the oval in Canvas angles.
        float start = -90;
        for (StatisticalItem item : items) {
            // The ratio is clamped to 0..1. For example, ratios 0.25 then 0.5 draw -90 to 0 and 0
            // to 180, leaving the last quarter empty; ratios that sum to more than 1 overlap
            // earlier arcs.
            float sweep = 360 * Math.max(0, Math.min(1, item.ratio));
            paint.setColor(item.color);
            canvas.drawArc(rect, start, sweep, false, paint);
            start += sweep;
        }
    }
}
