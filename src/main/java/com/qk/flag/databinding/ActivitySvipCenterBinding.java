/*
 * Holds a public, reassignable RootRelativeLayout as the ViewBinding root, which getRoot returns
 * as whatever the field currently holds.
 */
package com.qk.flag.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.qk.lib.common.view.RootRelativeLayout;

public final class ActivitySvipCenterBinding implements ViewBinding {
    @NonNull
    public RootRelativeLayout rootView;

    @NonNull
    @Override
    public RootRelativeLayout getRoot() {
        return rootView;
    }
}
