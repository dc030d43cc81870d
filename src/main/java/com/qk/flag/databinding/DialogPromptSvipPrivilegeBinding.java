/*
 * Holds a RelativeLayout root for ViewBinding; getRoot returns the public rootView field as
 * currently assigned.
 */
package com.qk.flag.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * 超级vip特权
 */
public final class DialogPromptSvipPrivilegeBinding implements ViewBinding {
  @NonNull
  public RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
