/*
 * getRoot returns whatever RelativeLayout was last assigned to the public rootView field, with no
 * inflate or bind.
 */
package com.qk.flag.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemContactBinding implements ViewBinding {
  @NonNull
  public RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
