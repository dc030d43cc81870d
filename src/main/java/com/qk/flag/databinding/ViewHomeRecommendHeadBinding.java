/*
 * Keeps one LinearLayout root in a public, non-final field; getRoot returns it exactly as it was
 * set.
 */
package com.qk.flag.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewHomeRecommendHeadBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
