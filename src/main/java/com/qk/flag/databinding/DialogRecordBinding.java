/*
 * Binds a layout whose root is a RootRelativeLayout to three required children: a RecyclerView, a
 * LinearLayout and a TextView. Both inflate overloads build the view from one layout resource and
 * end in bind. bind finds each child by id and constructs the binding only when all three exist.
 */
package com.qk.flag.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.qk.lib.common.view.RootRelativeLayout;

public final class DialogRecordBinding implements ViewBinding {
  @NonNull
  public final RootRelativeLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView textView;

  public DialogRecordBinding(@NonNull RootRelativeLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout root, @NonNull TextView textView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.root = root;
    this.textView = textView;
  }

  @Override
  @NonNull
  public RootRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added afterwards, so attachToParent true needs a non-null
    // parent or addView fails.
    View root = inflater.inflate(2131493071, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRecordBinding bind(@NonNull View rootView) {
    // id of the view being looked up, reported if it is missing
    int missingId = 2131297506;
    // Lookups run in a fixed order and stop at the first null, so only one missing view is
    // reported per failure.
    RecyclerView recyclerView = rootView.findViewById(2131297506);
    if (recyclerView != null) {
      missingId = 2131298588;
      LinearLayout root = rootView.findViewById(2131298588);
      if (root != null) {
        missingId = 2131298991;
        TextView textView = rootView.findViewById(2131298991);
        if (textView != null) {
          // The root is cast to RootRelativeLayout; a layout with another root type throws
          // ClassCastException here.
          return new DialogRecordBinding((RootRelativeLayout) rootView, recyclerView, root, textView);
        }
      }
    }
    String resourceName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
