/*
 * Stores a public, non-final RootRelativeLayout as the binding root view; getRoot simply returns
 * whatever value the field holds now.
 */
package com.qk.flag.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.qk.lib.common.view.RootRelativeLayout;

public final class ActivityRegisterLableBinding implements ViewBinding {
    @NonNull public RootRelativeLayout rootView;

    @NonNull
    @Override
    public RootRelativeLayout getRoot() {
        return rootView;
    }
}
