/*
 * getRoot returns the Fresco SimpleDraweeView last assigned to the public rootView field; this
 * class has no inflate or bind.
 */
package com.qk.flag.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;

public final class ItemChatHeaderHelloPicBinding implements ViewBinding {
  @NonNull
  public SimpleDraweeView rootView;

  @Override
  @NonNull
  public SimpleDraweeView getRoot() {
    return rootView;
  }
}
