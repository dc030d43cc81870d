/*
 * Exposes a public, reassignable RootLinearLayout field as the ViewBinding root, which getRoot
 * returns in its current state.
 */
package com.qk.flag.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.qk.lib.common.view.RootLinearLayout;

public final class ActivityProfileNoteBinding implements ViewBinding {
    @NonNull
    public RootLinearLayout rootView;

    @NonNull
    @Override
    public RootLinearLayout getRoot() {
        return rootView;
    }
}
