/*
 * Exposes a RelativeLayout ViewBinding root; getRoot returns the value currently stored in the
 * public rootView field.
 */
package com.qk.flag.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogTopRightMenuBinding implements ViewBinding {
  @NonNull
  public RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
