/*
 * Background step of the main screen's dialog chain. It fetches an activity popup, downloads its
 * image off the UI thread, and hands both to PopupRunnable on the UI thread. Any other outcome,
 * including an exception, continues the chain right away.
 */
package com.qk.flag.main;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.qk.lib.common.bean.WebBean;

import unnamed.FansManager;
import unnamed.ImageLoader2;

/**
 * 活动H5查询
 */
public class ActiveCheckTask implements Runnable {
    public final MainActivity activity;
    public final long timestamp;

    public ActiveCheckTask(MainActivity activity, long timestamp) {
        this.activity = activity;
        this.timestamp = timestamp;
    }

    @Override
    public void run() {
        try {
            WebBean bean = FansManager.getInstance().getActiveH5();
            if (bean != null) {
                // Stamped only when the server returned a popup, so an empty answer does not start
                // MainActivity's one-minute throttle.
                MainActivity.setLastActiveTime(activity, timestamp);
                if (!TextUtils.isEmpty(bean.img_url)) {//没有图片不显示
                    // A missing image url or a failed download means nothing is shown.
                    Bitmap bitmap = ImageLoader2.loadBitmap(bean.img_url);
                    if (bitmap != null) {
                        MainActivity.getTaskActivity(activity).runOnUiThread(new PopupRunnable(this, bitmap, bean));
                    } else {
                        MainActivity.invokeNextDialog(activity);
                    }
                } else {
                    MainActivity.invokeNextDialog(activity);
                }
            } else {
                MainActivity.invokeNextDialog(activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            MainActivity.invokeNextDialog(activity);
        }
    }
}
