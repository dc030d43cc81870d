/*
 * A single public, reassignable RootLinearLayout serves as the ViewBinding root, and getRoot
 * returns whatever that field holds.
 */
package com.qk.flag.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.qk.lib.common.view.RootLinearLayout;

public final class ActivityReportUserBinding implements ViewBinding {
    @NonNull public RootLinearLayout rootView;

    @NonNull
    @Override
    public RootLinearLayout getRoot() {
        return rootView;
    }
}
