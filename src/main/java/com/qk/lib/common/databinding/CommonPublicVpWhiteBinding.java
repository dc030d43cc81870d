/*
 * Binds the common_public_vp_white layout, whose root must be a LinearLayout holding a tab_layout
 * menu view and a view_pager. inflate never attaches during inflation; it adds the root to the
 * parent only when asked and then hands it to bind. bind looks up each child once and builds the
 * holder from them.
 */
package com.qk.lib.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.qk.flag.R;
import com.qk.lib.common.view.MyViewPager;
import com.qk.lib.common.view.HorizontalMenuView;

/**
 * Typed handles to the views of common_public_vp_white, found once in bind.
 */
public final class CommonPublicVpWhiteBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final HorizontalMenuView tabLayout;

  @NonNull
  public final MyViewPager viewPager;

  public CommonPublicVpWhiteBinding(@NonNull LinearLayout rootView, @NonNull HorizontalMenuView tabLayout, @NonNull MyViewPager viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonPublicVpWhiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonPublicVpWhiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false applies its layout params without attaching; the attaching is
    // done by the next step instead.
    View root = inflater.inflate(R.layout.common_public_vp_white, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonPublicVpWhiteBinding bind(@NonNull View rootView) {
    // id always holds the last lookup, so when a view is missing the error names that exact
    // resource.
    int id;
    missingId: {
      id = R.id.tab_layout;
      HorizontalMenuView tabLayout = (HorizontalMenuView) rootView.findViewById(id);
      if (tabLayout == null) {
        // Breaking out of the labelled block skips the constructor and falls through to the
        // exception.
        break missingId;
      }

      id = R.id.view_pager;
      MyViewPager viewPager = (MyViewPager) rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast here, so a root that is not a LinearLayout fails with a
      // ClassCastException.
      return new CommonPublicVpWhiteBinding((LinearLayout) rootView, tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
