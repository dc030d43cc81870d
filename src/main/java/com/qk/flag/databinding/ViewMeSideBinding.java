/*
 * Holds the views of a side panel layout: a RelativeLayout root with a RecyclerView, a content
 * RelativeLayout, a SideSlipLiveView and two plain views. bind looks up each child by id under the
 * given root, builds the binding only when all five are found, and otherwise throws; getRoot
 * returns the root.
 */
package com.qk.flag.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.qk.flag.R;
import com.qk.live.view.SideSlipLiveView;

public final class ViewMeSideBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final SideSlipLiveView sideSlipLiveView;

  @NonNull
  public final View viewFake;

  @NonNull
  public final View viewSpace2;

  public ViewMeSideBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout contentLayout, @NonNull SideSlipLiveView sideSlipLiveView,
      @NonNull View viewFake, @NonNull View viewSpace2) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.contentLayout = contentLayout;
    this.sideSlipLiveView = sideSlipLiveView;
    this.viewFake = viewFake;
    this.viewSpace2 = viewSpace2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMeSideBinding bind(@NonNull View rootView) {
    // id always holds the id of the most recent lookup, so after a break it names the view that
    // was missing.
    int id;
    // Any failed lookup breaks out of this labelled block, which skips the constructor and falls
    // through to the exception below.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.content_layout;
      RelativeLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.side_slip_live_view;
      SideSlipLiveView sideSlipLiveView = rootView.findViewById(id);
      if (sideSlipLiveView == null) {
        break missingId;
      }

      id = R.id.view_fake;
      View viewFake = rootView.findViewById(id);
      if (viewFake == null) {
        break missingId;
      }

      id = R.id.view_space2;
      View viewSpace2 = rootView.findViewById(id);
      if (viewSpace2 == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a root of any other type throws ClassCastException
      // here.
      return new ViewMeSideBinding((RelativeLayout) rootView, recyclerView, contentLayout,
          sideSlipLiveView, viewFake, viewSpace2);
    }
    // Resolves the id of the failed lookup to its resource name, which the exception message then
    // carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
