/*
 * Binds the live_dialog_party_rank layout to five children of a RelativeLayout root: iv_change,
 * iv_rank_point, v_line, v_menu_list and viewpager. inflate creates the view tree and attaches it
 * to a parent only when asked. bind looks up the ids in that fixed order and throws a
 * NullPointerException for the first absent one. The menu and pager are only referenced together
 * here; any link between them is made by callers.
 */
package com.qk.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.qk.lib.common.view.HorizontalMenuView;
import com.qk.live.R;

public final class LiveDialogPartyRankBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivChange;

  /**
   * ivRankPoint is typed LinearLayout, so the view with id iv_rank_point must be a LinearLayout,
   * or the lookup in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout ivRankPoint;

  /**
   * A plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View vLine;

  @NonNull
  public final HorizontalMenuView vMenuList;

  @NonNull
  public final ViewPager viewPager;

  public LiveDialogPartyRankBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivChange,
      @NonNull LinearLayout ivRankPoint, @NonNull View vLine, @NonNull HorizontalMenuView vMenuList,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.ivChange = ivChange;
    this.ivRankPoint = ivRankPoint;
    this.vLine = vLine;
    this.vMenuList = vMenuList;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveDialogPartyRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveDialogPartyRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added after inflation, so the inflated root rather than the parent reaches bind;
    // with attachToParent true the parent must not be null.
    View root = inflater.inflate(R.layout.live_dialog_party_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveDialogPartyRankBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported below.
    int id;
    missingId: {
      id = R.id.iv_change;
      ImageView ivChange = rootView.findViewById(id);
      if (ivChange == null) {
        break missingId;
      }

      id = R.id.iv_rank_point;
      LinearLayout ivRankPoint = rootView.findViewById(id);
      if (ivRankPoint == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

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

      // Reached only after all five lookups pass; a root that is not a RelativeLayout then fails
      // with ClassCastException at this cast.
      return new LiveDialogPartyRankBinding((RelativeLayout) rootView, ivChange, ivRankPoint, vLine,
          vMenuList, viewPager);
    }
    // For example, with v_line absent but iv_change and iv_rank_point present, the message ends
    // with "<package>:id/v_line".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
