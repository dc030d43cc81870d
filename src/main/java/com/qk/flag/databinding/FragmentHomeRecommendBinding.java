/*
 * Inflates or binds the fragment_home_recommend layout and checks for its list view before
 * building the binding. Both inflate overloads go through bind, so the lookup and the failure path
 * are kept in one place. A missing list raises a NullPointerException with the resource name, and
 * a root that is not a RelativeLayout raises ClassCastException.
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

/**
 * Typed handle to fragment_home_recommend, whose only required child is the list recyclerView.
 */
public final class FragmentHomeRecommendBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final XRecyclerView recyclerView;

  public FragmentHomeRecommendBinding(@NonNull RelativeLayout rootView,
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
  public static FragmentHomeRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home_recommend, parent, false);
    // Adding the view after inflation, instead of letting the inflater attach it, keeps root
    // pointing at the inflated layout for bind; a null parent with attachToParent true throws
    // here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeRecommendBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131299326;
      XRecyclerView recyclerView = (XRecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentHomeRecommendBinding((RelativeLayout) rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
