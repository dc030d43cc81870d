/*
 * getRoot returns whatever LinearLayout was last assigned to the public rootView field; there is
 * no inflate or bind here.
 */
package com.qk.flag.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FragmentSettingBlackBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
