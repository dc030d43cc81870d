/*
 * Holds one public, non-final RootLinearLayout that getRoot hands back as the binding's root view,
 * whatever it currently holds.
 */
package com.qk.flag.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.qk.lib.common.view.RootLinearLayout;

public final class ActivityRecommendFollowBinding implements ViewBinding {
    @NonNull public RootLinearLayout rootView;

    @NonNull
    @Override
    public RootLinearLayout getRoot() {
        return rootView;
    }
}
