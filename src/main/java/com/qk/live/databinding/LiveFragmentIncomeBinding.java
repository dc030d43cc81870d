/*
 * Gives typed access to the five named children of layout live_fragment_income under its
 * LinearLayout root. inflate creates the layout, optionally adds it to a parent, and then calls
 * bind. bind resolves each id in order and aborts with the first missing one's resource name;
 * otherwise the constructor stores them all, and getRoot returns the root.
 */
package com.qk.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.qk.lib.common.view.rv.XRecyclerView;
import com.qk.live.R;

public final class LiveFragmentIncomeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final XRecyclerView rcvProfit;

  @NonNull
  public final TextView tvDiamond;

  @NonNull
  public final TextView tvDiamondNum;

  /**
   * Despite the tv prefix, bind casts the view under tv_no_user to LinearLayout, so a TextView
   * there fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout tvNoUser;

  @NonNull
  public final TextView tvPoint;

  public LiveFragmentIncomeBinding(@NonNull LinearLayout rootView,
      @NonNull XRecyclerView rcvProfit, @NonNull TextView tvDiamond,
      @NonNull TextView tvDiamondNum, @NonNull LinearLayout tvNoUser,
      @NonNull TextView tvPoint) {
    this.rootView = rootView;
    this.rcvProfit = rcvProfit;
    this.tvDiamond = tvDiamond;
    this.tvDiamondNum = tvDiamondNum;
    this.tvNoUser = tvNoUser;
    this.tvPoint = tvPoint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveFragmentIncomeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes yield no LayoutParams until the caller
    // adds the root somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveFragmentIncomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attach false lets parent shape the LayoutParams; addView below
    // needs parent non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.live_fragment_income, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout, checked only by the cast at the constructor call after all
   * lookups succeed.
   */
  @NonNull
  public static LiveFragmentIncomeBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.rcv_profit;
      XRecyclerView rcvProfit = (XRecyclerView) rootView.findViewById(id);
      if (rcvProfit == null) {
        break missingId;
      }

      id = R.id.tv_diamond;
      TextView tvDiamond = (TextView) rootView.findViewById(id);
      if (tvDiamond == null) {
        break missingId;
      }

      id = R.id.tv_diamond_num;
      TextView tvDiamondNum = (TextView) rootView.findViewById(id);
      if (tvDiamondNum == null) {
        break missingId;
      }

      id = R.id.tv_no_user;
      LinearLayout tvNoUser = (LinearLayout) rootView.findViewById(id);
      if (tvNoUser == null) {
        break missingId;
      }

      id = R.id.tv_point;
      TextView tvPoint = (TextView) rootView.findViewById(id);
      if (tvPoint == null) {
        break missingId;
      }

      // Reached only when all five lookups found their views.
      return new LiveFragmentIncomeBinding((LinearLayout) rootView, rcvProfit, tvDiamond,
          tvDiamondNum, tvNoUser, tvPoint);
    }
    // Lookups stop at the first null, so only that id is named, e.g. package:id/rcv_profit even if
    // later ids are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
