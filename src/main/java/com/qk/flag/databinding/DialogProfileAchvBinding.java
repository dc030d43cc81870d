/*
 * Keeps a LinearLayout root for ViewBinding, and getRoot returns that public, non-final rootView
 * field unchanged.
 */
package com.qk.flag.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogProfileAchvBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
