/*
 * Inflates the fragment_home_live layout, or binds an existing view of it, and returns five
 * required children as typed final fields beside the LinearLayout root. Both inflate overloads
 * hand the new tree to bind, which does all the lookups. A missing child makes bind throw a
 * NullPointerException naming that resource, so a binding that bind returns never holds a null
 * view.
 */
package com.qk.flag.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.qk.flag.R;
import com.qk.flag.module.home.HomeLiveTitleMenuView;
import com.qk.lib.common.view.MyViewPager;

public final class FragmentHomeLiveBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final HomeLiveTitleMenuView titleMenuView;

  @NonNull
  public final ImageView tvMsg;

  @NonNull
  public final MyViewPager viewpager;

  public FragmentHomeLiveBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAdd,
      @NonNull ImageView ivMenu, @NonNull HomeLiveTitleMenuView titleMenuView,
      @NonNull ImageView tvMsg, @NonNull MyViewPager viewpager) {
    this.rootView = rootView;
    this.ivAdd = ivAdd;
    this.ivMenu = ivMenu;
    this.titleMenuView = titleMenuView;
    this.tvMsg = tvMsg;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeLiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the inflater has nothing to build layout params from, so the
    // layout's root params are dropped and the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root rather than the parent, and
    // bind needs that root as its search origin.
    View root = inflater.inflate(R.layout.fragment_home_live, parent, false);
    // Precondition: attachToParent true needs a non-null parent, or parent.addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeLiveBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break leaves id naming the first view not
    // found; with ivAdd present and ivMenu absent, the block exits at ivMenu and the last three
    // lookups never run.
    missingId: {
      id = 2131298634;
      ImageView ivAdd = (ImageView) rootView.findViewById(id);
      if (ivAdd == null) {
        break missingId;
      }

      id = 2131298780;
      ImageView ivMenu = (ImageView) rootView.findViewById(id);
      if (ivMenu == null) {
        break missingId;
      }

      id = 2131298819;
      HomeLiveTitleMenuView titleMenuView = (HomeLiveTitleMenuView) rootView.findViewById(id);
      if (titleMenuView == null) {
        break missingId;
      }

      id = 2131299052;
      ImageView tvMsg = (ImageView) rootView.findViewById(id);
      if (tvMsg == null) {
        break missingId;
      }

      id = 2131299286;
      MyViewPager viewpager = (MyViewPager) rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // The root cast runs only after every child is found, so a root that is not a LinearLayout
      // throws ClassCastException rather than the missing-view error.
      return new FragmentHomeLiveBinding((LinearLayout) rootView, ivAdd, ivMenu, titleMenuView,
          tvMsg, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
