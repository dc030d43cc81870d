/*
 * Handles a tap on the activity popup image: it closes the dialog, follows the popup's jump on the
 * main activity, and logs the tap with type 1.
 */
package com.qk.flag.main;

import android.view.View;

import unnamed.Analytics;
import unnamed.BaseDialog;

public class PopupClickListener implements View.OnClickListener {
    public final PopupRunnable runnable;
    public final BaseDialog dialog;

    public PopupClickListener(PopupRunnable runnable, BaseDialog dialog) {
        this.runnable = runnable;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        runnable.bean.jump(MainActivity.getPopupClickActivity(runnable.task.activity));
        Analytics.onEventValue("login_in_catch_fish_popup", "type", "1");
    }
}
