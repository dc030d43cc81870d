/*
 * Exposes one public, assignable RelativeLayout field as the ViewBinding root; getRoot hands back
 * that field's current value.
 */
package com.qk.flag.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewChargeAgreeBinding implements ViewBinding {

    @NonNull
    public RelativeLayout rootLayout;

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootLayout;
    }
}
