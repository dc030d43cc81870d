/*
 * A RelativeLayout that loads the like icon drawable in both constructors and has a private helper
 * that returns a random rotation value.
 */
package com.qk.flag.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.qk.flag.R;

import java.util.Random;

public class LikeLayout extends RelativeLayout {

    public LikeLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);

        getResources().getDrawable(R.drawable.ico_like);
    }

    public LikeLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        getResources().getDrawable(R.drawable.ico_like);
    }

    /**
     * Returns a whole number from -10 to 9, since nextInt(20) yields 0 to 19.
     */
    private float getRandomRotate() {
        return new Random().nextInt(20) - 10;
    }
}
