/*
 * Uses the library view RootRelativeLayout as a ViewBinding root; getRoot returns the public,
 * reassignable rootView field with that type.
 */
package com.qk.flag.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.qk.lib.common.view.RootRelativeLayout;

/**
 * 超级VIP
 */
public final class DialogPromptSvipBinding implements ViewBinding {
  @NonNull
  public RootRelativeLayout rootView;

  @Override
  @NonNull
  public RootRelativeLayout getRoot() {
    return rootView;
  }
}
