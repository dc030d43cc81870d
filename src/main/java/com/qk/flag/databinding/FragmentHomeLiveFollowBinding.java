package com.qk.flag.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.qk.flag.R;
import com.qk.lib.common.view.RootLinearLayout;
import com.qk.lib.common.view.rv.XRecyclerView;

/**
 * Typed handles to fragment_home_live_follow. The root must be a RootLinearLayout.
 */
public final class FragmentHomeLiveFollowBinding implements ViewBinding {
  @NonNull
  public final RootLinearLayout rootView;

  @NonNull
  public final TextView tvFollowPeople;

  @NonNull
  public final TextView tvFriendsDynamic;

  @NonNull
  public final XRecyclerView xrv;

  @NonNull
  public final XRecyclerView xrvPeople;

  /**
   * view is the root itself, passed a second time. Only rootView keeps it.
   */
  public FragmentHomeLiveFollowBinding(@NonNull RootLinearLayout rootView,
      @NonNull TextView tvFollowPeople, @NonNull TextView tvFriendsDynamic,
      @NonNull RootLinearLayout view, @NonNull XRecyclerView xrv,
      @NonNull XRecyclerView xrvPeople) {
    this.rootView = rootView;
    this.tvFollowPeople = tvFollowPeople;
    this.tvFriendsDynamic = tvFriendsDynamic;
    this.xrv = xrv;
    this.xrvPeople = xrvPeople;
  }

  @Override
  @NonNull
  public RootLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeLiveFollowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeLiveFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. When attachToParent is true, parent must not be
    // null.
    View root = inflater.inflate(R.layout.fragment_home_live_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeLiveFollowBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the view being searched for, so the exception names the first one missing. Views
    // after it are not checked.
    missingId: {
      id = 2131297959;
      TextView tvFollowPeople = (TextView) rootView.findViewById(id);
      if (tvFollowPeople == null) {
        break missingId;
      }

      id = 2131297967;
      TextView tvFriendsDynamic = (TextView) rootView.findViewById(id);
      if (tvFriendsDynamic == null) {
        break missingId;
      }

      // The root is cast directly with no lookup, so it can only fail by having the wrong type,
      // never by being missing.
      RootLinearLayout view = (RootLinearLayout) rootView;

      id = 2131299327;
      XRecyclerView xrv = (XRecyclerView) rootView.findViewById(id);
      if (xrv == null) {
        break missingId;
      }

      id = 2131299328;
      XRecyclerView xrvPeople = (XRecyclerView) rootView.findViewById(id);
      if (xrvPeople == null) {
        break missingId;
      }

      return new FragmentHomeLiveFollowBinding((RootLinearLayout) rootView, tvFollowPeople,
          tvFriendsDynamic, view, xrv, xrvPeople);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
