/*
 * Fills the end-of-live dialog from a LiveListBean with the cover image, anchor name and title,
 * and adds buttons for the anchor's profile and for closing.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.qk.flag.R;
import com.qk.live.bean.LiveListBean;

/**
 * 直播已结束：显示房间封面、主播和标题，可以去主播主页
 */
public class LiveEndDialog extends BaseDialog {

    public LiveEndDialog(Activity activity, boolean cancel, final LiveListBean bean) {
        super(activity, cancel, R.layout.dialog_live_end);
        // bean must not be null; all its fields are read at construction.
        ImageLoader.loadImage(findViewById(R.id.iv_cover), bean.cover);
        ((TextView) findViewById(R.id.tv_name)).setText(bean.name);
        ((TextView) findViewById(R.id.tv_title)).setText(bean.title);
        findViewById(R.id.v_profile).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes first, then the profile opens by uid with the name passed
                // along.
                dismiss();
                RouteNavigator.openProfileWithName(bean.uid, bean.name);
            }
        });
        findViewById(R.id.v_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
