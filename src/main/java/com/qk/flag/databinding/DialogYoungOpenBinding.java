/*
 * Stores a LinearLayout as a ViewBinding root, and getRoot simply returns the public, non-final
 * rootView field.
 */
package com.qk.flag.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * 青少年模式（开）
 */
public final class DialogYoungOpenBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
