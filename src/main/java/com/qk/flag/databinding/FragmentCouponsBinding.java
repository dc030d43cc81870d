/*
 * Binds a layout with a RelativeLayout root to its single required child, an XRecyclerView from
 * the common library. inflate creates the view from a layout resource, optionally adds it to the
 * parent, and calls bind, which performs the one lookup.
 */
package com.qk.flag.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.qk.lib.common.view.rv.XRecyclerView;

/**
 * 优惠券
 */
public final class FragmentCouponsBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final XRecyclerView xRecyclerView;

  public FragmentCouponsBinding(@NonNull RelativeLayout rootView,
      @NonNull XRecyclerView xRecyclerView) {
    this.rootView = rootView;
    this.xRecyclerView = xRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCouponsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCouponsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; attachment happens below, so true with a null
    // parent fails at addView.
    View root = inflater.inflate(2131493080, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCouponsBinding bind(@NonNull View rootView) {
    // With one required view there is no running missingId; its id is reported directly when
    // absent.
    XRecyclerView xRecyclerView = rootView.findViewById(2131299326);
    if (xRecyclerView == null) {
      String resourceName = rootView.getResources().getResourceName(2131299326);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    return new FragmentCouponsBinding((RelativeLayout) rootView, xRecyclerView);
  }
}
