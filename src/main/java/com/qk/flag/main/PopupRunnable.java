/*
 * Builds and shows the activity popup on the UI thread from the bitmap and bean fetched by
 * ActiveCheckTask. The image taps through PopupClickListener, and the close button logs type 0 and
 * dismisses. After either, PopupDismissListener continues the dialog chain.
 */
package com.qk.flag.main;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.qk.flag.R;
import com.qk.lib.common.bean.WebBean;

import unnamed.Analytics;
import unnamed.BaseDialog;
import unnamed.DensityUtil;

public class PopupRunnable implements Runnable {
    public final Bitmap bitmap;
    public final WebBean bean;
    public final ActiveCheckTask task;

    public PopupRunnable(ActiveCheckTask task, Bitmap bitmap, WebBean bean) {
        this.task = task;
        this.bitmap = bitmap;
        this.bean = bean;
    }

    @Override
    public void run() {
        BaseDialog dialog = new BaseDialog(MainActivity.getPopupActivity(task.activity), false, R.layout.dialog_active_h5);
        ImageView imageView = dialog.findViewById(R.id.active_h5_imageview);
        // Keeps the bitmap's aspect ratio at a width of 280 dp. A 600 by 900 bitmap gives a ratio
        // of 1.5, so an 840 px width gets a 1260 px height.
        float ratio = bitmap.getHeight() / (bitmap.getWidth() * 1f);
        int width = DensityUtil.dp2px(280);
        imageView.getLayoutParams().width = width;
        imageView.getLayoutParams().height = (int) (ratio * width);
        imageView.setImageBitmap(bitmap);
        imageView.setOnClickListener(new PopupClickListener(this, dialog));
        dialog.findViewById(2131298519).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.onEventValue("login_in_catch_fish_popup", "type", "0");
                dialog.dismiss();
            }
        });
        dialog.setOnDismissListener(new PopupDismissListener(this, imageView));
        dialog.show();
    }
}
