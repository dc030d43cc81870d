/*
 * A VideoView whose measured height is always 2.2 times its measured width, whatever height the
 * parent allows; its other overrides pass straight through to VideoView.
 */
package com.qk.flag.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.VideoView;

public class CustomVideoView extends VideoView {

    public CustomVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public void setOnPreparedListener(MediaPlayer.OnPreparedListener li) {
        super.setOnPreparedListener(li);
    }


    //重写该方法来自定义videoview的大小
    //高度固定为宽度的2.2倍
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width comes from the parent's spec, with 0 as the fallback, and the final height is
        // derived from width alone, so a view 500 px wide measures 1100 px tall.
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        int k = width == 0 ? 0 : height * 10 / width;

        int adHeight = (int) (width * (double) 2.2f);
        setMeasuredDimension(width, adHeight);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }
}
