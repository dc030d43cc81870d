/*
 * Exposes one public RootLinearLayout field, not final, as the ViewBinding root, and getRoot
 * returns its current value.
 */
package com.qk.flag.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.qk.lib.common.view.RootLinearLayout;

public final class ActivityRegisterSexBinding implements ViewBinding {
    @NonNull public RootLinearLayout rootView;

    @NonNull
    @Override
    public RootLinearLayout getRoot() {
        return rootView;
    }
}
