/*
 * Holds a public, non-final RootRelativeLayout that getRoot returns as this binding's root view,
 * in its current state.
 */
package com.qk.flag.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.qk.lib.common.view.RootRelativeLayout;

public final class ActivityReportVideoBinding implements ViewBinding {
    @NonNull public RootRelativeLayout rootView;

    @NonNull
    @Override
    public RootRelativeLayout getRoot() {
        return rootView;
    }
}
