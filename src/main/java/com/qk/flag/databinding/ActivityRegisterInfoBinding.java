/*
 * Keeps a public, reassignable RootFrameLayout as the ViewBinding root, and getRoot returns
 * whatever that field currently holds.
 */
package com.qk.flag.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.qk.lib.common.view.RootFrameLayout;

public final class ActivityRegisterInfoBinding implements ViewBinding {
    @NonNull public RootFrameLayout rootView;

    @NonNull
    @Override
    public RootFrameLayout getRoot() {
        return rootView;
    }
}
