/*
 * Inflates a layout whose root is a RootLinearLayout and keeps direct references to its
 * empty-state container and title, a disclaimer text and an XRecyclerView, so callers skip
 * repeated lookups. Both inflate overloads end in bind, which finds each required child by id in a
 * fixed order and builds the instance, or throws naming the first id it could not find. Every
 * field is final and set only by the constructor, so one binding stays tied to one inflated view
 * tree.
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

import com.qk.lib.common.view.RootLinearLayout;
import com.qk.lib.common.view.rv.XRecyclerView;

/**
 * 访客
 */
public final class ActivityVisitorBinding implements ViewBinding {
  @NonNull
  public final RootLinearLayout rootView;

  @NonNull
  public final LinearLayout containerEmpty;

  @NonNull
  public final TextView disclaimer;

  @NonNull
  public final TextView emptyTitle;

  @NonNull
  public final XRecyclerView recyclerView;

  /**
   * Arguments are matched by position, and several share the TextView or LinearLayout type, so a
   * reordered call still compiles but points fields at the wrong views; keep this list in step
   * with the call at the end of bind.
   */
  public ActivityVisitorBinding(@NonNull RootLinearLayout rootView,
      @NonNull LinearLayout containerEmpty, @NonNull TextView disclaimer,
      @NonNull TextView emptyDesc, @NonNull TextView emptyTitle,
      @NonNull LinearLayout linearLayout, @NonNull XRecyclerView recyclerView) {
    this.rootView = rootView;
    this.containerEmpty = containerEmpty;
    this.disclaimer = disclaimer;
    this.emptyTitle = emptyTitle;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RootLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVisitorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVisitorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the parent only supplies layout params and attaching is
    // done by hand below; with attachToParent true the parent must be non-null, otherwise addView
    // throws NullPointerException.
    View root = inflater.inflate(2131492957, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVisitorBinding bind(@NonNull View rootView) {
    int id;
    // id is rewritten before each lookup, so a break still holds the id that failed; for example,
    // if containerEmpty is found but the disclaimer lookup returns null, id is the value set just
    // before that lookup and the message names that resource.
    missingId: {
      id = 2131296674;
      LinearLayout containerEmpty = (LinearLayout) rootView.findViewById(id);
      if (containerEmpty == null) {
        break missingId;
      }

      id = 2131297922;
      TextView disclaimer = (TextView) rootView.findViewById(id);
      if (disclaimer == null) {
        break missingId;
      }

      id = 2131297977;
      TextView emptyDesc = (TextView) rootView.findViewById(id);
      if (emptyDesc == null) {
        break missingId;
      }

      id = 2131298301;
      TextView emptyTitle = (TextView) rootView.findViewById(id);
      if (emptyTitle == null) {
        break missingId;
      }

      id = 2131298687;
      LinearLayout linearLayout = (LinearLayout) rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = 2131299326;
      XRecyclerView recyclerView = (XRecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ActivityVisitorBinding((RootLinearLayout) rootView, containerEmpty, disclaimer,
          emptyDesc, emptyTitle, linearLayout, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
