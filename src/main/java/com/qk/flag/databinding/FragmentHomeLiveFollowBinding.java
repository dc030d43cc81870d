/*
 * Binds the fragment_home_live_follow layout: the inflate overloads create the view tree and pass
 * it to bind, which looks up two TextViews and two XRecyclerViews and wraps them with the
 * RootLinearLayout root. Lookups run in a fixed order, and the first missing child ends the search
 * with a NullPointerException carrying its resource name.
 */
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

public final class FragmentHomeLiveFollowBinding implements ViewBinding {
  @NonNull
  public final RootLinearLayout rootView;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final XRecyclerView recyclerView1;

  @NonNull
  public final XRecyclerView recyclerView2;

  public FragmentHomeLiveFollowBinding(@NonNull RootLinearLayout rootView,
      @NonNull TextView textView1, @NonNull TextView textView2,
      @NonNull RootLinearLayout view, @NonNull XRecyclerView recyclerView1,
      @NonNull XRecyclerView recyclerView2) {
    this.rootView = rootView;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.recyclerView1 = recyclerView1;
    this.recyclerView2 = recyclerView2;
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
    // The parent is passed only so the inflater can build layout params for the root; attaching,
    // if requested, happens on the next lines, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home_live_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeLiveFollowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131297959;
      TextView textView1 = (TextView) rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      id = 2131297967;
      TextView textView2 = (TextView) rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      // This cast runs before either recycler lookup, so a root that is not a RootLinearLayout
      // fails with ClassCastException even when a recycler is also missing.
      RootLinearLayout view = (RootLinearLayout) rootView;

      id = 2131299327;
      XRecyclerView recyclerView1 = (XRecyclerView) rootView.findViewById(id);
      if (recyclerView1 == null) {
        break missingId;
      }

      id = 2131299328;
      XRecyclerView recyclerView2 = (XRecyclerView) rootView.findViewById(id);
      if (recyclerView2 == null) {
        break missingId;
      }

      return new FragmentHomeLiveFollowBinding((RootLinearLayout) rootView, textView1,
          textView2, view, recyclerView1, recyclerView2);
    }
    // This line is reached only through a break; getResourceName turns the stored id back into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
