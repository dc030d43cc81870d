/*
 * Runs on every close of the activity popup, whether by image tap or close button, releasing the
 * image view and continuing MainActivity's dialog chain.
 */
package com.qk.flag.main;

import android.content.DialogInterface;
import android.widget.ImageView;

import unnamed.ImageLoader;

public class PopupDismissListener implements DialogInterface.OnDismissListener {
    public final PopupRunnable runnable;
    public final ImageView imageView;

    public PopupDismissListener(PopupRunnable runnable, ImageView imageView) {
        this.runnable = runnable;
        this.imageView = imageView;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        ImageLoader.clear(imageView);
        MainActivity.invokeNextDialog(runnable.task.activity);
    }
}
