/*
 * Overlay that fills itself with translucent black and, once a laid-out target is set, leaves a
 * circular hole over that target. All the work happens in onDraw, which rebuilds the path on every
 * draw from the current positions.
 */
package com.qk.lib.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 新手引导的遮罩：整块半透明黑色，在目标控件的位置挖出一个圆形透明区域
 */
public class GuideCircleView extends View {
    public View target;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path path = new Path();
    public final int[] selfLocation = new int[2];
    public final int[] targetLocation = new int[2];

    public GuideCircleView(Context context) {
        this(context, null);
    }

    public GuideCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.argb(0xb3, 0, 0, 0));
    }

    /**
     * 圆心在目标控件中心，半径为目标宽高中较大者的一半
     */
    public void setTarget(View target) {
        this.target = target;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        path.reset();
        // The circle lies inside the rectangle and is covered twice, so EVEN_ODD leaves it
        // unfilled and it forms the hole.
        path.setFillType(Path.FillType.EVEN_ODD);
        path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (target != null && target.getWidth() > 0) {
            getLocationInWindow(selfLocation);
            target.getLocationInWindow(targetLocation);
            // Subtracting this view's window position turns the target's window coordinates into
            // this view's own. A target at x 300 with width 100, over an overlay at x 0, gives cx
            // 350.
            float cx = targetLocation[0] - selfLocation[0] + target.getWidth() / 2f;
            float cy = targetLocation[1] - selfLocation[1] + target.getHeight() / 2f;
            path.addCircle(cx, cy, Math.max(target.getWidth(), target.getHeight()) / 2f, Path.Direction.CW);
        }
        canvas.drawPath(path, paint);
    }
}
