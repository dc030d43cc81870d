/*
 * Two SVIP dialogs built on BaseDialog. One uses dialog_svip, and its 开通SVIP button logs
 * enter_svip_center_page with from (when from is non-empty) and opens the VIP center. The other
 * uses dialog_svip_discount with a title, subtitle and button text given by the caller.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.qk.flag.R;

public class SvipDialog extends BaseDialog {

    public SvipDialog(Activity activity, Object title, String from) {
        super(activity, false, R.layout.dialog_svip, true, 0, null, title, null, false, null, null, "开通SVIP", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(from)) {
                    Analytics.onEvent("enter_svip_center_page", "from", from);
                }
                RouteNavigator.openVipCenter();
            }
        }, true);
    }

    public SvipDialog(Activity activity, String title, String subTitle, String btn1) {
        super(activity, true, R.layout.dialog_svip_discount, true, 0, subTitle, null, btn1, false, null, null, null, null, true);
        setTitleText(title);
    }
}
