/*
 * Splits a message list into pages of lines messages each, joined by newlines. It replaces the
 * scroll view's children with one white TextView per page.
 */
package unnamed;

import android.app.Activity;
import android.widget.TextView;

import com.qk.lib.common.view.verticalscrollview.EasyLayoutScroll;

import java.util.ArrayList;
import java.util.List;

/**
 * 炼金工坊的滚动消息：每页 lines 条，在 EasyLayoutScroll 里轮流显示
 */
public class WorkshopMsgPanel {
    public final Activity activity;
    public final EasyLayoutScroll scrollView;
    public final int lines;
    public final List<String> messages = new ArrayList<>();

    public WorkshopMsgPanel(Activity activity, EasyLayoutScroll scrollView, int lines) {
        this.activity = activity;
        this.scrollView = scrollView;
        this.lines = lines;
    }

    public void setMessages(List<String> list) {
        // The messages are copied into the panel's own list, so later changes to the caller's list
        // do not show; null clears every page.
        messages.clear();
        if (list != null) {
            messages.addAll(list);
        }
        scrollView.removeAllViews();
        for (int i = 0; i < messages.size(); i += lines) {
            StringBuilder page = new StringBuilder();
            for (int j = i; j < Math.min(i + lines, messages.size()); j++) {
                if (j > i) {
                    page.append("\n");
                }
                page.append(messages.get(j));
            }
            TextView tv = new TextView(activity);
            // Opaque white text, written as ARGB with alpha ff.
            tv.setTextColor(0xffffffff);
            tv.setText(page);
            scrollView.addView(tv);
        }
    }
}
