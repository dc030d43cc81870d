/*
 * Loading dialog built on common_dialog_loading. showDialog can be called again and again to
 * update the hint and cancel behaviour of the same dialog, and it shows the dialog only when it is
 * not already showing. dismissDialog hides it.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.qk.lib.common.R;

/**
 * 加载中弹出框（BaseActivity.showProgressDialogWithText / hideProgressDialog）。
 * dismissDialog may be called from any thread; it runs on the activity's UI thread.
 */
public class LoadingDialog extends BaseDialog {

    public LoadingDialog(Activity activity) {
        super(activity, false, R.layout.common_dialog_loading);
    }

    /**
     * An empty hint shows the spinner alone. A finishable dialog can be cancelled with the back
     * key, and cancelling it finishes the activity; otherwise it stays until dismissDialog.
     */
    public void showDialog(String hint, final boolean finishable) {
        TextView hintView = findViewById(R.id.tv_http_loading);
        if (TextUtils.isEmpty(hint)) {
            hintView.setVisibility(View.GONE);
        } else {
            hintView.setText(hint);
            hintView.setVisibility(View.VISIBLE);
        }
        setCancelable(finishable);
        // The cancel listener is replaced or cleared on every call, so a later non-finishable call
        // stops an earlier one from finishing the activity.
        setOnCancelListener(finishable ? new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                activity.finish();
            }
        } : null);
        if (!isShowing()) {
            show();
        }
    }

    public void dismissDialog() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // isShowing is checked inside the posted runnable, so repeated calls, or a call
                // after the dialog is gone, do nothing.
                if (isShowing()) {
                    dismiss();
                }
            }
        });
    }
}
