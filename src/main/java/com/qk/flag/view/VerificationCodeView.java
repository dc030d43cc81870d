/*
 * A row of six boxes shows a code that is really typed into an EditText laid over the same area,
 * with transparent text and no cursor or background. Touches and the keyboard go to the EditText,
 * while only the boxes appear to change. Every text change redraws all boxes from the current text
 * and, once the text is full length, passes the code to the listener. reset clears the text, which
 * redraws the boxes empty, then asks for the keyboard again.
 */
package com.qk.flag.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.ChatNavigator2;
import unnamed.DensityUtil;

/**
 * 6 位验证码输入：一个看不见的输入框接收键盘输入，每位数字显示在各自的格子里，输满 6 位回调
 */
public class VerificationCodeView extends FrameLayout {
    public static final int LENGTH = 6;

    public interface OnCodeFinishListener {
        void onComplete(String code);
    }

    public final EditText editText;
    public final TextView[] boxes = new TextView[LENGTH];
    public OnCodeFinishListener listener;

    public VerificationCodeView(Context context) {
        this(context, null);
    }

    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(24);
            box.setTextColor(Color.WHITE);
            // Width 0 with weight 1 splits the row evenly among the six boxes, each 48dp tall with
            // 4dp on either side.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, DensityUtil.dp2px(48), 1);
            params.setMargins(DensityUtil.dp2px(4), 0, DensityUtil.dp2px(4), 0);
            row.addView(box, params);
            boxes[i] = box;
        }
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        editText = new EditText(context);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The length filter caps input at LENGTH, so the redraw loop never meets more than six
        // characters.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        editText.setCursorVisible(false);
        editText.setBackground(null);
        editText.setTextColor(Color.TRANSPARENT);
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                for (int i = 0; i < LENGTH; i++) {
                    // All six boxes are rewritten each time, so deletions clear them too; for text
                    // "123", boxes 0 to 2 show 1, 2 and 3 and boxes 3 to 5 are empty.
                    boxes[i].setText(i < s.length() ? String.valueOf(s.charAt(i)) : "");
                }
                // Fires each time the text reaches six characters, including after a reset and a
                // new entry, and is skipped while no listener is set.
                if (s.length() == LENGTH && listener != null) {
                    listener.onComplete(s.toString());
                }
            }
        });
    }

    public void setOnCodeFinishListener(OnCodeFinishListener listener) {
        this.listener = listener;
    }

    /**
     * 清空已输入的内容并重新弹出键盘
     */
    public void reset() {
        editText.setText("");
        startInput();
    }

    public void startInput() {
        editText.setVisibility(View.VISIBLE);
        ChatNavigator2.showSoftInputDelayed(editText);
    }
}
