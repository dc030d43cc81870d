/*
 * Shows the room info bar and, when it is tapped, opens its stored url through WebViewLauncher.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.qk.live.R;
import com.qk.live.room.LiveModeView;

/**
 * 房间信息条（v_info）：标题、内容，点击打开 url
 */
public class LiveInfoPanel {
    public final LiveModeView liveModeView;
    public final View infoView;
    public String url;

    public LiveInfoPanel(final LiveModeView liveModeView) {
        this.liveModeView = liveModeView;
        infoView = liveModeView.findViewById(R.id.v_info);
        if (infoView != null) {
            infoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(url)) {
                        WebViewLauncher.getInstance().open(liveModeView.activity, url, "");
                    }
                }
            });
        }
    }

    public void update(boolean show, String title, String content, String icon, String url) {
        // The click handler reads this field at tap time, so the latest update decides what opens;
        // an empty url makes taps do nothing.
        this.url = url;
        if (infoView == null) {
            return;
        }
        infoView.setVisibility(show ? View.VISIBLE : View.GONE);
        // Example: title "Notice" and content "Tonight" give "Notice Tonight"; an empty title
        // shows only the content.
        if (infoView instanceof TextView) {
            ((TextView) infoView).setText(TextUtils.isEmpty(title) ? content : title + " " + content);
        }
    }
}
