/*
 * Wraps a LinearLayout as a ViewBinding root; getRoot returns the current value of the public
 * rootView field, which callers may reassign.
 */
package com.qk.flag.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * 更换手机号提醒
 */
public final class DialogPhoneChangeTipBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
