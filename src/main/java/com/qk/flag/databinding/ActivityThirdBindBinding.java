/*
 * Wraps the activity_third_bind layout's root, a RootLinearLayout, and keeps no child view
 * references. inflate builds the tree and passes it to bind, which only checks for null and casts
 * the root before constructing the binding.
 */
package com.qk.flag.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.qk.flag.R;
import com.qk.lib.common.view.RootLinearLayout;

/**
 * View binding for activity_third_bind.
 */
public final class ActivityThirdBindBinding implements ViewBinding {
  @NonNull
  public final RootLinearLayout rootView;

  public ActivityThirdBindBinding(@NonNull RootLinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RootLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityThirdBindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityThirdBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the parent only lends layout parameters; the root is attached below only if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_third_bind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityThirdBindBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at run time, so this explicit check makes a null
    // argument fail with a NullPointerException whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException unless the root is a RootLinearLayout.
    return new ActivityThirdBindBinding((RootLinearLayout) rootView);
  }
}
