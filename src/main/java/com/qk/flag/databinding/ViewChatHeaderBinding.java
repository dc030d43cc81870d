/*
 * Uses a RootLinearLayout from the common view package as ViewBinding root; getRoot returns the
 * public rootView field unchanged.
 */
package com.qk.flag.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.qk.lib.common.view.RootLinearLayout;

public final class ViewChatHeaderBinding implements ViewBinding {

    @NonNull
    public RootLinearLayout rootView;

    @NonNull
    @Override
    public RootLinearLayout getRoot() {
        return rootView;
    }
}
