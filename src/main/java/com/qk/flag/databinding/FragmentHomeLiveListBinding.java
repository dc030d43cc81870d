/*
 * Wraps the fragment_home_live_list layout, a RelativeLayout root with one required XRecyclerView,
 * in a ViewBinding. inflate builds the tree without attaching it unless asked, and bind then looks
 * the list up, throwing a NullPointerException that names the resource if the list is absent.
 */
package com.qk.flag.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.qk.flag.R;
import com.qk.lib.common.view.rv.XRecyclerView;

public final class FragmentHomeLiveListBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final XRecyclerView recyclerView;

  public FragmentHomeLiveListBinding(@NonNull RelativeLayout rootView,
      @NonNull XRecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeLiveListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeLiveListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that inflate returns the layout's own root, which bind uses
    // both as its search origin and as the getRoot value.
    View root = inflater.inflate(R.layout.fragment_home_live_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeLiveListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the same id that FragmentHomeRecommendBinding looks up for its recyclerView, so both
      // layouts give their list the same id. A missing list throws with that resource name.
      id = 2131299326;
      XRecyclerView recyclerView = (XRecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // Because of this cast, bind accepts only a RelativeLayout root; a view of another type
      // passed in by a caller throws ClassCastException.
      return new FragmentHomeLiveListBinding((RelativeLayout) rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
