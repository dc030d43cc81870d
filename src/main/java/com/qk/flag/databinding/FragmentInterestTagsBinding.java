/*
 * Binds the fragment_interest_tags layout: a LinearLayout root with a TextView exposed as vChange
 * and a FlowTagLayout exposed as vFlowTag. The inflate overloads create the views and pass them to
 * bind, which requires both children and throws a NullPointerException naming whichever one it
 * finds missing first.
 */
package com.qk.flag.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.qk.flag.R;
import com.qk.flag.view.FlowTagLayout;

public final class FragmentInterestTagsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView vChange;

  @NonNull
  public final FlowTagLayout vFlowTag;

  /**
   * Parameters map by position: the first view becomes vChange and the second becomes vFlowTag, in
   * the order that bind passes them.
   */
  public FragmentInterestTagsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textView, @NonNull FlowTagLayout tagLayout) {
    this.rootView = rootView;
    this.vChange = textView;
    this.vFlowTag = tagLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInterestTagsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInterestTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_interest_tags, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInterestTagsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The TextView is looked up first, so if both children are missing, the error names the
      // TextView's resource.
      id = 2131298494;
      TextView textView = (TextView) rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = 2131298626;
      // A view at this id that is not a FlowTagLayout throws ClassCastException here instead of
      // the missing-view exception.
      FlowTagLayout tagLayout = (FlowTagLayout) rootView.findViewById(id);
      if (tagLayout == null) {
        break missingId;
      }

      return new FragmentInterestTagsBinding((LinearLayout) rootView, textView, tagLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
