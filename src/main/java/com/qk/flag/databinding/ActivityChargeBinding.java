/*
 * Wraps the activity_charge view tree in final, typed references to seven child views plus its
 * RootLinearLayout root. inflate builds the tree and hands it to bind. bind looks up each child by
 * id in a fixed order and either constructs the binding or throws with the first absent id. The
 * constructor checks nothing itself, so the non-null fields rely on bind.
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
import com.qk.lib.common.view.OtherFrontTextView;
import com.qk.lib.common.view.RootLinearLayout;
import com.qk.lib.common.view.rv.XRecyclerView;

public final class ActivityChargeBinding implements ViewBinding {
  @NonNull
  public final RootLinearLayout rootView;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final OtherFrontTextView balanceText;

  @NonNull
  public final TextView dealText;

  @NonNull
  public final TextView okText;

  @NonNull
  public final LinearLayout priceLayout;

  @NonNull
  public final LinearLayout priceText;

  @NonNull
  public final XRecyclerView recyclerView;

  public ActivityChargeBinding(@NonNull RootLinearLayout rootView, @NonNull TextView amountText,
      @NonNull OtherFrontTextView balanceText, @NonNull TextView dealText,
      @NonNull TextView okText, @NonNull LinearLayout priceLayout, @NonNull LinearLayout priceText,
      @NonNull XRecyclerView recyclerView) {
    this.rootView = rootView;
    this.amountText = amountText;
    this.balanceText = balanceText;
    this.dealText = dealText;
    this.okText = okText;
    this.priceLayout = priceLayout;
    this.priceText = priceText;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RootLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChargeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container LayoutParams and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build LayoutParams from parent
    // without adding the view, so bind always gets the layout's own root. A true attachToParent
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_charge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChargeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The lookup order decides which name the exception reports: with amount_text present but
      // balance_text absent, id still holds R.id.balance_text at the break.
      id = R.id.amount_text;
      TextView amountText = (TextView) rootView.findViewById(id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.balance_text;
      OtherFrontTextView balanceText = (OtherFrontTextView) rootView.findViewById(id);
      if (balanceText == null) {
        break missingId;
      }

      id = R.id.deal_text;
      TextView dealText = (TextView) rootView.findViewById(id);
      if (dealText == null) {
        break missingId;
      }

      id = R.id.ok_text;
      TextView okText = (TextView) rootView.findViewById(id);
      if (okText == null) {
        break missingId;
      }

      id = R.id.price_layout;
      LinearLayout priceLayout = (LinearLayout) rootView.findViewById(id);
      if (priceLayout == null) {
        break missingId;
      }

      id = R.id.price_text;
      LinearLayout priceText = (LinearLayout) rootView.findViewById(id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      XRecyclerView recyclerView = (XRecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The layout's root must be a RootLinearLayout; any other root type throws
      // ClassCastException here, even with every child found.
      return new ActivityChargeBinding((RootLinearLayout) rootView, amountText, balanceText,
          dealText, okText, priceLayout, priceText, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
