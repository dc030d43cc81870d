/*
 * Binds the live_dialog_income layout: a HorizontalMenuView, v_menu_list, and a ViewPager with id
 * viewpager under a RelativeLayout root. inflate builds the tree without attaching it, then adds
 * it to the parent by hand if asked. bind looks up the two ids in that order and throws a
 * NullPointerException for the first one that is absent. The two views are only held side by side;
 * nothing here links menu selection to pager pages.
 */
package com.qk.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.qk.lib.common.view.HorizontalMenuView;
import com.qk.live.R;

public final class LiveDialogIncomeBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final HorizontalMenuView vMenuList;

  /**
   * The field is named viewPager but its id is viewpager, so the layout must keep that id for bind
   * to find the view.
   */
  @NonNull
  public final ViewPager viewPager;

  public LiveDialogIncomeBinding(@NonNull RelativeLayout rootView,
      @NonNull HorizontalMenuView vMenuList, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.vMenuList = vMenuList;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveDialogIncomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveDialogIncomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root itself; with attachToParent true the
    // parent must be non-null.
    View root = inflater.inflate(R.layout.live_dialog_income, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveDialogIncomeBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported below.
    int id;
    missingId: {
      id = R.id.v_menu_list;
      HorizontalMenuView vMenuList = rootView.findViewById(id);
      if (vMenuList == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast runs after both lookups, so a root that is not a RelativeLayout fails with
      // ClassCastException only when both views exist.
      return new LiveDialogIncomeBinding((RelativeLayout) rootView, vMenuList, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
