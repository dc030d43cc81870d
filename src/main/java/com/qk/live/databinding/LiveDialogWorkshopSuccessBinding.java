/*
 * Wraps the views of layout live_dialog_workshop_success in one object so callers reach each child
 * through a typed final field. Either inflate overload creates the layout and hands its root to
 * bind. bind looks up every required child by id in a fixed order, stops at the first one that is
 * absent and throws with that id's resource name. When all are found, bind passes them to the
 * constructor, and getRoot returns the same root for the caller to place on screen.
 */
package com.qk.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.qk.live.R;

/**
 * Every field is final and set once, so an instance stays tied to the one view tree it was built
 * from; binding another tree takes a new bind call.
 */
public final class LiveDialogWorkshopSuccessBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; getRoot returns this exact object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAgain;

  @NonNull
  public final ImageView ivDismiss;

  /**
   * bind casts the view under iv_gift_url to SimpleDraweeView, so a plain ImageView there fails
   * with ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final SimpleDraweeView ivGiftUrl;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final RecyclerView rcvSuccess;

  @NonNull
  public final ProgressBar sbSuccess;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvFailText;

  @NonNull
  public final TextView tvForgingNum;

  @NonNull
  public final TextView tvForgingText;

  @NonNull
  public final TextView tvGiftName;

  @NonNull
  public final TextView tvGiftNum;

  @NonNull
  public final TextView tvTime;

  /**
   * Stored as a plain View with no cast, so any view class under v_base is accepted.
   */
  @NonNull
  public final View vBase;

  @NonNull
  public final ImageView vClose;

  @NonNull
  public final View vForgingBg;

  @NonNull
  public final LinearLayout vGift;

  // ivBg and tvForging are accepted but not kept.
  public LiveDialogWorkshopSuccessBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAgain,
      @NonNull ImageView ivBg, @NonNull ImageView ivDismiss, @NonNull SimpleDraweeView ivGiftUrl,
      @NonNull ImageView ivTitle, @NonNull RecyclerView rcvSuccess, @NonNull ProgressBar sbSuccess,
      @NonNull TextView tvContent, @NonNull TextView tvFailText, @NonNull TextView tvForging,
      @NonNull TextView tvForgingNum, @NonNull TextView tvForgingText, @NonNull TextView tvGiftName,
      @NonNull TextView tvGiftNum, @NonNull TextView tvTime, @NonNull View vBase,
      @NonNull ImageView vClose, @NonNull View vForgingBg, @NonNull LinearLayout vGift) {
    // The @NonNull marks are not checked at run time, so code calling this constructor directly
    // instead of bind must pass real views itself.
    this.rootView = rootView;
    this.ivAgain = ivAgain;
    this.ivDismiss = ivDismiss;
    this.ivGiftUrl = ivGiftUrl;
    this.ivTitle = ivTitle;
    this.rcvSuccess = rcvSuccess;
    this.sbSuccess = sbSuccess;
    this.tvContent = tvContent;
    this.tvFailText = tvFailText;
    this.tvForgingNum = tvForgingNum;
    this.tvForgingText = tvForgingText;
    this.tvGiftName = tvGiftName;
    this.tvGiftNum = tvGiftNum;
    this.tvTime = tvTime;
    this.vBase = vBase;
    this.vClose = vClose;
    this.vForgingBg = vForgingBg;
    this.vGift = vGift;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes produce no LayoutParams; the caller supplies
   * them when adding the root somewhere.
   */
  @NonNull
  public static LiveDialogWorkshopSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent without attaching, so parent can supply LayoutParams, then adds the
   * root only when attachToParent is true; that case needs a non-null parent because addView is
   * called on it.
   */
  @NonNull
  public static LiveDialogWorkshopSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.live_dialog_workshop_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, but its cast runs only at the constructor call, after
   * every child lookup has succeeded.
   */
  @NonNull
  public static LiveDialogWorkshopSuccessBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error below.
    int id;
    missingId: {
      // findViewById searches rootView and its descendants; a found view of the wrong class fails
      // its cast instead of taking the break.
      id = R.id.iv_again;
      ImageView ivAgain = (ImageView) rootView.findViewById(id);
      if (ivAgain == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = (ImageView) rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_dismiss;
      ImageView ivDismiss = (ImageView) rootView.findViewById(id);
      if (ivDismiss == null) {
        break missingId;
      }

      id = R.id.iv_gift_url;
      SimpleDraweeView ivGiftUrl = (SimpleDraweeView) rootView.findViewById(id);
      if (ivGiftUrl == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView ivTitle = (ImageView) rootView.findViewById(id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.rcv_success;
      RecyclerView rcvSuccess = (RecyclerView) rootView.findViewById(id);
      if (rcvSuccess == null) {
        break missingId;
      }

      id = R.id.sb_success;
      ProgressBar sbSuccess = (ProgressBar) rootView.findViewById(id);
      if (sbSuccess == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = (TextView) rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_fail_text;
      TextView tvFailText = (TextView) rootView.findViewById(id);
      if (tvFailText == null) {
        break missingId;
      }

      id = R.id.tv_forging;
      TextView tvForging = (TextView) rootView.findViewById(id);
      if (tvForging == null) {
        break missingId;
      }

      id = R.id.tv_forging_num;
      TextView tvForgingNum = (TextView) rootView.findViewById(id);
      if (tvForgingNum == null) {
        break missingId;
      }

      id = R.id.tv_forging_text;
      TextView tvForgingText = (TextView) rootView.findViewById(id);
      if (tvForgingText == null) {
        break missingId;
      }

      id = R.id.tv_gift_name;
      TextView tvGiftName = (TextView) rootView.findViewById(id);
      if (tvGiftName == null) {
        break missingId;
      }

      id = R.id.tv_gift_num;
      TextView tvGiftNum = (TextView) rootView.findViewById(id);
      if (tvGiftNum == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = (TextView) rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.v_base;
      View vBase = rootView.findViewById(id);
      if (vBase == null) {
        break missingId;
      }

      id = R.id.v_close;
      ImageView vClose = (ImageView) rootView.findViewById(id);
      if (vClose == null) {
        break missingId;
      }

      id = R.id.v_forging_bg;
      View vForgingBg = rootView.findViewById(id);
      if (vForgingBg == null) {
        break missingId;
      }

      id = R.id.v_gift;
      LinearLayout vGift = (LinearLayout) rootView.findViewById(id);
      if (vGift == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned non-null, including iv_bg and tv_forging,
      // so those ids stay required even though no field keeps them.
      return new LiveDialogWorkshopSuccessBinding((ConstraintLayout) rootView, ivAgain, ivBg,
          ivDismiss, ivGiftUrl, ivTitle, rcvSuccess, sbSuccess, tvContent, tvFailText, tvForging,
          tvForgingNum, tvForgingText, tvGiftName, tvGiftNum, tvTime, vBase, vClose, vForgingBg,
          vGift);
    }
    // id still holds the lookup that failed. If iv_bg is absent, iv_again has passed, so the name
    // comes out as package:id/iv_bg, and the ids after it are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers that may bind an incomplete tree must catch this, since no null binding is ever
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
