/*
 * Holds a RootLinearLayout as a ViewBinding root, and getRoot returns the public rootView field
 * without any view lookup.
 */
package com.qk.flag.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.qk.lib.common.view.RootLinearLayout;

public final class DialogShareContentStyle1Binding implements ViewBinding {
  @NonNull
  public RootLinearLayout rootView;

  @Override
  @NonNull
  public RootLinearLayout getRoot() {
    return rootView;
  }
}
