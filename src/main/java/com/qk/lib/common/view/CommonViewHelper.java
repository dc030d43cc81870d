/*
 * Static helpers that style views: a gender icon, a scroll reset, link text built from #-delimited
 * segments, and a string with one coloured span.
 */
package com.qk.lib.common.view;

import android.app.Activity;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qk.lib.common.R;
import com.qk.lib.common.bean.ContentLinkBean;

import java.util.List;

import unnamed.NoHighlightLinkMovement;

/**
 * 通用的 View 设置
 */
public class CommonViewHelper {

    /**
     * 性别图标：0 隐藏，1 男，其他 女
     */
    public static void setGender(int gender, View view) {
        if (gender == 0) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setVisibility(View.VISIBLE);
        view.setBackgroundResource(gender == 1 ? R.drawable.common_ic_gender_male : R.drawable.common_ic_gender_female);
    }

    /**
     * Jumps to the first item without a smooth scroll.
     */
    public static void scrollToTop(RecyclerView recyclerView) {
        recyclerView.scrollToPosition(0);
    }

    /**
     * 文字中 #…# 包住的部分变成链接（去掉 #），按顺序对应 links 里的链接，点击打开对应网页
     */
    public static void setLinkText(final Activity activity, TextView textView, String text, List<ContentLinkBean> links) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // Limit -1 keeps trailing empty strings, so segment indices stay aligned with the #
        // positions. For "Read #Terms# and #Privacy#" the parts are "Read ", "Terms", " and ",
        // "Privacy" and "", and Terms and Privacy take links 0 and 1.
        String[] parts = text.split("#", -1);
        int linkIndex = 0;
        for (int i = 0; i < parts.length; i++) {
            // 奇数段在一对 # 之间
            if (i % 2 == 1 && links != null && linkIndex < links.size()) {
                final ContentLinkBean link = links.get(linkIndex++);
                int start = builder.length();
                builder.append(parts[i]);
                builder.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        link.jump(activity);
                    }
                }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                // Once links run out, or when links is null, the remaining odd segments are
                // appended as plain text, still without their # marks.
                builder.append(parts[i]);
            }
        }
        textView.setText(builder);
        // A movement method is needed for a ClickableSpan inside a TextView to receive taps.
        textView.setMovementMethod(NoHighlightLinkMovement.getInstance());
    }

    /**
     * start + highlight（color 颜色）+ end
     */
    public static SpannableString buildColorText(String start, String highlight, int color, String end) {
        SpannableString text = new SpannableString(start + highlight + end);
        // The span covers only the highlight: start "Got " and highlight "5" colour characters 4
        // to 5.
        text.setSpan(new ForegroundColorSpan(color), start.length(), start.length() + highlight.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }
}
