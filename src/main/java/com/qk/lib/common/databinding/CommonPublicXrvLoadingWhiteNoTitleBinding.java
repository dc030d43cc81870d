/*
 * Holds view-binding handles for a layout whose root is a FrameLayout holding an XRecyclerView.
 * inflate builds the view tree and bind looks the recycler up once, so callers reach it through
 * the recyclerView field instead of searching again.
 */
package com.qk.lib.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.qk.flag.R;
import com.qk.lib.common.view.rv.XRecyclerView;

/**
 * Typed handles to the views of common_public_xrv_loading_white_no_title, found once in bind.
 */
public final class CommonPublicXrvLoadingWhiteNoTitleBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final XRecyclerView recyclerView;

  public CommonPublicXrvLoadingWhiteNoTitleBinding(@NonNull FrameLayout rootView, @NonNull XRecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonPublicXrvLoadingWhiteNoTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonPublicXrvLoadingWhiteNoTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the root by hand keeps root as the inflated view
    // itself, which is what bind needs. With attach true the inflater would return the parent
    // instead.
    View root = inflater.inflate(R.layout.common_public_xrv_loading_white_no_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonPublicXrvLoadingWhiteNoTitleBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block runs each lookup in turn. A null result breaks out to the error path,
    // which names the missing id's resource in a NullPointerException.
    missingId: {
      id = R.id.recycler_view;
      XRecyclerView recyclerView = (XRecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      return new CommonPublicXrvLoadingWhiteNoTitleBinding((FrameLayout) rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
