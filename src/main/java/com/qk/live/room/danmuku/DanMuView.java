/*
 * Shows text in up to `lines` rows of scrolling text. add builds a white 14sp single-line TextView
 * and puts it on the next row in round-robin order. It slides the text from one parent width right
 * to one parent width left over 6 s, then removes it. Calls before prepare are ignored.
 */
package com.qk.live.room.danmuku;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 弹幕区：一条弹幕是一行文字，从右向左飘过后移除；prepare 后才显示
 */
public class DanMuView extends FrameLayout {
    public boolean prepared;
    public int lines = 3;
    public int nextLine;

    public DanMuView(Context context) {
        super(context);
    }

    public DanMuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void prepare() {
        prepared = true;
        setClipChildren(true);
    }

    public void clear() {
        removeAllViews();
    }

    public void add(CharSequence text) {
        if (!prepared) {
            return;
        }
        final TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setTextColor(0xffffffff);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tv.setSingleLine(true);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Row offset is row index times 1.6 text heights, truncated: a 42 px text size gives 67 px
        // rows, so row 2 starts at 134 px.
        params.topMargin = nextLine * (int) (tv.getTextSize() * 1.6f);
        // With lines = 3 the rows cycle 0, 1, 2, 0; rows are reused whether or not the earlier
        // text has finished moving.
        nextLine = (nextLine + 1) % lines;
        addView(tv, params);
        TranslateAnimation move = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 1f,
                Animation.RELATIVE_TO_PARENT, -1f, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0);
        move.setDuration(6000);
        move.setInterpolator(new LinearInterpolator());
        move.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Removal is posted so the view is not taken out of the layout while its own
                // animation callback is still running.
                post(new Runnable() {
                    @Override
                    public void run() {
                        removeView(tv);
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        tv.startAnimation(move);
        tv.setVisibility(View.VISIBLE);
    }
}
