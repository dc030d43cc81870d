/*
 * Exposes a caller-assigned RootLinearLayout as the ViewBinding root; getRoot returns the field's
 * current value, null until assigned.
 */
package com.qk.flag.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.qk.lib.common.view.RootLinearLayout;

public final class ActivityChatMoreBinding implements ViewBinding {
  @NonNull
  public RootLinearLayout rootView;

  @Override
  @NonNull
  public RootLinearLayout getRoot() {
    return rootView;
  }
}
