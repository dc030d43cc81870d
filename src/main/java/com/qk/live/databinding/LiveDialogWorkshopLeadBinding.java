/*
 * Binds the views of the live_dialog_workshop_lead layout. inflate builds the tree from that
 * layout and passes its root to bind, which looks up each required id in order, throws an
 * exception naming the first one missing, and otherwise builds the binding. The root, the seven
 * numbered ivLead images and vClick are the only views kept as fields, but every other id that
 * bind checks must still be present in the layout.
 */
package com.qk.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.qk.live.R;

public final class LiveDialogWorkshopLeadBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * ivLead1 to ivLead7 are separate fields with no array or list tying them together, so code that
   * steps through them must name each one.
   */
  @NonNull
  public final ImageView ivLead1;

  @NonNull
  public final ImageView ivLead2;

  @NonNull
  public final ImageView ivLead3;

  @NonNull
  public final ImageView ivLead4;

  @NonNull
  public final ImageView ivLead5;

  @NonNull
  public final ImageView ivLead6;

  @NonNull
  public final ImageView ivLead7;

  /**
   * Despite the v prefix this is an ImageView, so image methods can be called on it directly.
   */
  @NonNull
  public final ImageView vClick;

  /**
   * The parameters follow bind's lookup order and all are ImageView except ivGiftBg1, so swapping
   * two of them would still compile; callers other than bind must keep this exact order.
   */
  public LiveDialogWorkshopLeadBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivForging, @NonNull ImageView ivGiftBag,
      @NonNull SimpleDraweeView ivGiftBg1, @NonNull ImageView ivGuide,
      @NonNull ImageView ivLead1, @NonNull ImageView ivLead2, @NonNull ImageView ivLead3,
      @NonNull ImageView ivLead4, @NonNull ImageView ivLead5, @NonNull ImageView ivLead6,
      @NonNull ImageView ivLead7, @NonNull ImageView ivMine, @NonNull ImageView ivMineRule,
      @NonNull ImageView vClick) {
    this.rootView = rootView;
    this.ivLead1 = ivLead1;
    this.ivLead2 = ivLead2;
    this.ivLead3 = ivLead3;
    this.ivLead4 = ivLead4;
    this.ivLead5 = ivLead5;
    this.ivLead6 = ivLead6;
    this.ivLead7 = ivLead7;
    this.vClick = vClick;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveDialogWorkshopLeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * As in the other inflate here, parent is passed only for layout params, and the view is added
   * by hand so that the layout root, not parent, reaches bind.
   */
  @NonNull
  public static LiveDialogWorkshopLeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.live_dialog_workshop_lead, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks fourteen ids in a fixed order. If, say, iv_lead_4 is missing, the ids after it are not
   * looked up and the message names iv_lead_4.
   */
  @NonNull
  public static LiveDialogWorkshopLeadBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      // iv_forging, iv_gift_bag, iv_gift_bg_1, iv_guide, iv_mine and iv_mine_rule are required
      // here too, even though no field keeps them.
      id = R.id.iv_forging;
      ImageView ivForging = rootView.findViewById(id);
      if (ivForging == null) {
        break missingId;
      }

      id = R.id.iv_gift_bag;
      ImageView ivGiftBag = rootView.findViewById(id);
      if (ivGiftBag == null) {
        break missingId;
      }

      id = R.id.iv_gift_bg_1;
      SimpleDraweeView ivGiftBg1 = rootView.findViewById(id);
      if (ivGiftBg1 == null) {
        break missingId;
      }

      id = R.id.iv_guide;
      ImageView ivGuide = rootView.findViewById(id);
      if (ivGuide == null) {
        break missingId;
      }

      id = R.id.iv_lead_1;
      ImageView ivLead1 = rootView.findViewById(id);
      if (ivLead1 == null) {
        break missingId;
      }

      id = R.id.iv_lead_2;
      ImageView ivLead2 = rootView.findViewById(id);
      if (ivLead2 == null) {
        break missingId;
      }

      id = R.id.iv_lead_3;
      ImageView ivLead3 = rootView.findViewById(id);
      if (ivLead3 == null) {
        break missingId;
      }

      id = R.id.iv_lead_4;
      ImageView ivLead4 = rootView.findViewById(id);
      if (ivLead4 == null) {
        break missingId;
      }

      id = R.id.iv_lead_5;
      ImageView ivLead5 = rootView.findViewById(id);
      if (ivLead5 == null) {
        break missingId;
      }

      id = R.id.iv_lead_6;
      ImageView ivLead6 = rootView.findViewById(id);
      if (ivLead6 == null) {
        break missingId;
      }

      id = R.id.iv_lead_7;
      ImageView ivLead7 = rootView.findViewById(id);
      if (ivLead7 == null) {
        break missingId;
      }

      id = R.id.iv_mine;
      ImageView ivMine = rootView.findViewById(id);
      if (ivMine == null) {
        break missingId;
      }

      id = R.id.iv_mine_rule;
      ImageView ivMineRule = rootView.findViewById(id);
      if (ivMineRule == null) {
        break missingId;
      }

      id = R.id.v_click;
      ImageView vClick = rootView.findViewById(id);
      if (vClick == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException after all the
      // lookups have passed.
      return new LiveDialogWorkshopLeadBinding((ConstraintLayout) rootView, ivForging, ivGiftBag,
          ivGiftBg1, ivGuide, ivLead1, ivLead2, ivLead3, ivLead4, ivLead5, ivLead6, ivLead7,
          ivMine, ivMineRule, vClick);
    }
    // Turns the failed id into its resource name for the message; if the id is unknown to the
    // resources, this throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
