/*
 * Holds typed references to the views of the live_dialog_workshop layout, so callers can reach
 * them without doing their own lookups. A caller either uses inflate, which builds the view tree
 * from that layout and hands its root to bind, or calls bind directly on a tree it already has.
 * bind looks up each required id under the root in a fixed order and stops at the first one it
 * cannot find, throwing an exception that names that id. Only when every id is found does it call
 * the constructor. The instance keeps no state beyond its final view fields, and each of them is
 * set once in the constructor.
 */
package com.qk.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.opensource.svgaplayer.SVGAImageView;
import com.qk.lib.common.view.verticalscrollview.EasyLayoutScroll;
import com.qk.live.R;

/**
 * Every public field is final and marked non-null, and bind only builds an instance once every
 * lookup has succeeded, so callers can read the fields without null checks.
 */
public final class LiveDialogWorkshopBinding implements ViewBinding {
  /**
   * The top of the inflated tree and the value getRoot returns; bind casts the view it is given to
   * this type.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView ivCommit;

  @NonNull
  public final SimpleDraweeView ivFireplace;

  @NonNull
  public final SVGAImageView ivFireplaceSvga;

  @NonNull
  public final SVGAImageView ivForgingSvga;

  /**
   * Numbered 1 to 3, alongside the ivGiftBg, tvGift and vGift fields with the same digits; this
   * class keeps them as separate fields and does not group them by index, so code that handles all
   * three must name each one.
   */
  @NonNull
  public final SimpleDraweeView ivGift1;

  @NonNull
  public final SimpleDraweeView ivGift2;

  @NonNull
  public final SimpleDraweeView ivGift3;

  @NonNull
  public final ImageView ivGiftBag;

  @NonNull
  public final SimpleDraweeView ivGiftBg1;

  @NonNull
  public final SimpleDraweeView ivGiftBg2;

  @NonNull
  public final SimpleDraweeView ivGiftBg3;

  @NonNull
  public final ImageView ivGuide;

  @NonNull
  public final SimpleDraweeView ivManualOne;

  @NonNull
  public final SimpleDraweeView ivManualThree;

  @NonNull
  public final SimpleDraweeView ivManualTwo;

  @NonNull
  public final ImageView ivMineRule;

  @NonNull
  public final SVGAImageView ivSvgaBg;

  @NonNull
  public final ImageView ivWsAdd;

  @NonNull
  public final ImageView ivWsDelete;

  @NonNull
  public final RecyclerView rcvGift;

  /**
   * Declared as ProgressBar, so only the ProgressBar methods are available here without a cast,
   * even if the layout uses a subclass.
   */
  @NonNull
  public final ProgressBar sbWs;

  @NonNull
  public final TextView tvAllNum;

  /**
   * Despite the tv prefix this is an EditText, so its text is editable and should be read back
   * rather than assumed.
   */
  @NonNull
  public final EditText tvCommitNum;

  @NonNull
  public final TextView tvGet;

  @NonNull
  public final TextView tvGift1;

  @NonNull
  public final TextView tvGift2;

  @NonNull
  public final TextView tvGift3;

  @NonNull
  public final TextView tvProgressNum;

  @NonNull
  public final TextView tvRecord;

  @NonNull
  public final TextView tvRule;

  @NonNull
  public final LinearLayout vCommitIng;

  /**
   * Typed only as View, so no widget-specific methods are available through this field.
   */
  @NonNull
  public final View vForgingNum;

  @NonNull
  public final RelativeLayout vGift1;

  @NonNull
  public final RelativeLayout vGift2;

  @NonNull
  public final RelativeLayout vGift3;

  /**
   * Typed as the common library's EasyLayoutScroll rather than a platform widget.
   */
  @NonNull
  public final EasyLayoutScroll vResultScroll;

  public LiveDialogWorkshopBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView ivCommit, @NonNull ImageView ivEasyScroll,
      @NonNull SimpleDraweeView ivFireplace, @NonNull SVGAImageView ivFireplaceSvga,
      @NonNull ImageView ivForging, @NonNull SVGAImageView ivForgingSvga,
      @NonNull ImageView ivForgingText, @NonNull SimpleDraweeView ivGift1,
      @NonNull SimpleDraweeView ivGift2, @NonNull SimpleDraweeView ivGift3,
      @NonNull ImageView ivGiftBag, @NonNull SimpleDraweeView ivGiftBg1,
      @NonNull SimpleDraweeView ivGiftBg2, @NonNull SimpleDraweeView ivGiftBg3,
      @NonNull SimpleDraweeView ivGiftCenter, @NonNull ImageView ivGuide,
      @NonNull SimpleDraweeView ivManualOne, @NonNull SimpleDraweeView ivManualThree,
      @NonNull SimpleDraweeView ivManualTwo, @NonNull ImageView ivMine,
      @NonNull ImageView ivMineRule, @NonNull SVGAImageView ivSvgaBg, @NonNull ImageView ivWsAdd,
      @NonNull ImageView ivWsDelete, @NonNull RecyclerView rcvGift, @NonNull ProgressBar sbWs,
      @NonNull TextView tvAllNum, @NonNull EditText tvCommitNum, @NonNull TextView tvGet,
      @NonNull TextView tvGift1, @NonNull TextView tvGift2, @NonNull TextView tvGift3,
      @NonNull TextView tvProgressNum, @NonNull TextView tvRecord, @NonNull TextView tvRule,
      @NonNull LinearLayout vCommitIng, @NonNull View vForgingNum, @NonNull RelativeLayout vGift1,
      @NonNull RelativeLayout vGift2, @NonNull RelativeLayout vGift3,
      @NonNull EasyLayoutScroll vResultScroll, @NonNull LinearLayout vSb) {
    // The binding holds the view objects themselves, not their ids, so every read reflects
    // whatever state those views are in at that moment.
    this.rootView = rootView;
    this.ivCommit = ivCommit;
    this.ivFireplace = ivFireplace;
    this.ivFireplaceSvga = ivFireplaceSvga;
    this.ivForgingSvga = ivForgingSvga;
    this.ivGift1 = ivGift1;
    this.ivGift2 = ivGift2;
    this.ivGift3 = ivGift3;
    this.ivGiftBag = ivGiftBag;
    this.ivGiftBg1 = ivGiftBg1;
    this.ivGiftBg2 = ivGiftBg2;
    this.ivGiftBg3 = ivGiftBg3;
    this.ivGuide = ivGuide;
    this.ivManualOne = ivManualOne;
    this.ivManualThree = ivManualThree;
    this.ivManualTwo = ivManualTwo;
    this.ivMineRule = ivMineRule;
    this.ivSvgaBg = ivSvgaBg;
    this.ivWsAdd = ivWsAdd;
    this.ivWsDelete = ivWsDelete;
    this.rcvGift = rcvGift;
    this.sbWs = sbWs;
    this.tvAllNum = tvAllNum;
    this.tvCommitNum = tvCommitNum;
    this.tvGet = tvGet;
    this.tvGift1 = tvGift1;
    this.tvGift2 = tvGift2;
    this.tvGift3 = tvGift3;
    this.tvProgressNum = tvProgressNum;
    this.tvRecord = tvRecord;
    this.tvRule = tvRule;
    this.vCommitIng = vCommitIng;
    this.vForgingNum = vForgingNum;
    this.vGift1 = vGift1;
    this.vGift2 = vGift2;
    this.vGift3 = vGift3;
    this.vResultScroll = vResultScroll;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout and returns the same object bind was
   * given, so callers get the layout type without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root gets no layout params from a parent and is returned detached for
   * the caller to place.
   */
  @NonNull
  public static LiveDialogWorkshopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveDialogWorkshopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true. Passing parent still lets the
    // inflater build layout params for the root from it, and adding the view separately below
    // keeps the return value the layout root rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.live_dialog_workshop, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException. The view is added before bind runs, so if bind then throws, the view
    // stays attached to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order, and the first id not found under rootView ends the search; later
   * ids are not checked. For example, if iv_gift_2 is absent, id still holds R.id.iv_gift_2 when
   * the break fires, and the message names that entry even if later ids are missing too.
   */
  @NonNull
  public static LiveDialogWorkshopBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    // break missingId leaves this block and skips the return inside it, so control reaches the
    // throw with id still set to the lookup that failed.
    missingId: {
      id = R.id.iv_commit;
      SimpleDraweeView ivCommit = rootView.findViewById(id);
      if (ivCommit == null) {
        break missingId;
      }

      // iv_easy_scroll must exist for bind to succeed even though no field of this class exposes
      // it; if it is removed from the layout, every bind throws.
      id = R.id.iv_easy_scroll;
      ImageView ivEasyScroll = rootView.findViewById(id);
      if (ivEasyScroll == null) {
        break missingId;
      }

      id = R.id.iv_fireplace;
      SimpleDraweeView ivFireplace = rootView.findViewById(id);
      if (ivFireplace == null) {
        break missingId;
      }

      id = R.id.iv_fireplace_svga;
      SVGAImageView ivFireplaceSvga = rootView.findViewById(id);
      if (ivFireplaceSvga == null) {
        break missingId;
      }

      id = R.id.iv_forging;
      ImageView ivForging = rootView.findViewById(id);
      if (ivForging == null) {
        break missingId;
      }

      id = R.id.iv_forging_svga;
      SVGAImageView ivForgingSvga = rootView.findViewById(id);
      if (ivForgingSvga == null) {
        break missingId;
      }

      id = R.id.iv_forging_text;
      ImageView ivForgingText = rootView.findViewById(id);
      if (ivForgingText == null) {
        break missingId;
      }

      id = R.id.iv_gift_1;
      SimpleDraweeView ivGift1 = rootView.findViewById(id);
      if (ivGift1 == null) {
        break missingId;
      }

      id = R.id.iv_gift_2;
      SimpleDraweeView ivGift2 = rootView.findViewById(id);
      if (ivGift2 == null) {
        break missingId;
      }

      id = R.id.iv_gift_3;
      SimpleDraweeView ivGift3 = rootView.findViewById(id);
      if (ivGift3 == null) {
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

      id = R.id.iv_gift_bg_2;
      SimpleDraweeView ivGiftBg2 = rootView.findViewById(id);
      if (ivGiftBg2 == null) {
        break missingId;
      }

      id = R.id.iv_gift_bg_3;
      SimpleDraweeView ivGiftBg3 = rootView.findViewById(id);
      if (ivGiftBg3 == null) {
        break missingId;
      }

      id = R.id.iv_gift_center;
      SimpleDraweeView ivGiftCenter = rootView.findViewById(id);
      if (ivGiftCenter == null) {
        break missingId;
      }

      id = R.id.iv_guide;
      ImageView ivGuide = rootView.findViewById(id);
      if (ivGuide == null) {
        break missingId;
      }

      id = R.id.iv_manual_one;
      SimpleDraweeView ivManualOne = rootView.findViewById(id);
      if (ivManualOne == null) {
        break missingId;
      }

      id = R.id.iv_manual_three;
      SimpleDraweeView ivManualThree = rootView.findViewById(id);
      if (ivManualThree == null) {
        break missingId;
      }

      id = R.id.iv_manual_two;
      SimpleDraweeView ivManualTwo = rootView.findViewById(id);
      if (ivManualTwo == null) {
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

      id = R.id.iv_svga_bg;
      SVGAImageView ivSvgaBg = rootView.findViewById(id);
      if (ivSvgaBg == null) {
        break missingId;
      }

      id = R.id.iv_ws_add;
      ImageView ivWsAdd = rootView.findViewById(id);
      if (ivWsAdd == null) {
        break missingId;
      }

      id = R.id.iv_ws_delete;
      ImageView ivWsDelete = rootView.findViewById(id);
      if (ivWsDelete == null) {
        break missingId;
      }

      id = R.id.rcv_gift;
      RecyclerView rcvGift = rootView.findViewById(id);
      if (rcvGift == null) {
        break missingId;
      }

      id = R.id.sb_ws;
      ProgressBar sbWs = rootView.findViewById(id);
      if (sbWs == null) {
        break missingId;
      }

      id = R.id.tv_all_num;
      TextView tvAllNum = rootView.findViewById(id);
      if (tvAllNum == null) {
        break missingId;
      }

      id = R.id.tv_commit_num;
      EditText tvCommitNum = rootView.findViewById(id);
      if (tvCommitNum == null) {
        break missingId;
      }

      id = R.id.tv_get;
      TextView tvGet = rootView.findViewById(id);
      if (tvGet == null) {
        break missingId;
      }

      id = R.id.tv_gift_1;
      TextView tvGift1 = rootView.findViewById(id);
      if (tvGift1 == null) {
        break missingId;
      }

      id = R.id.tv_gift_2;
      TextView tvGift2 = rootView.findViewById(id);
      if (tvGift2 == null) {
        break missingId;
      }

      id = R.id.tv_gift_3;
      TextView tvGift3 = rootView.findViewById(id);
      if (tvGift3 == null) {
        break missingId;
      }

      id = R.id.tv_progress_num;
      TextView tvProgressNum = rootView.findViewById(id);
      if (tvProgressNum == null) {
        break missingId;
      }

      id = R.id.tv_record;
      TextView tvRecord = rootView.findViewById(id);
      if (tvRecord == null) {
        break missingId;
      }

      id = R.id.tv_rule;
      TextView tvRule = rootView.findViewById(id);
      if (tvRule == null) {
        break missingId;
      }

      id = R.id.v_commit_ing;
      LinearLayout vCommitIng = rootView.findViewById(id);
      if (vCommitIng == null) {
        break missingId;
      }

      id = R.id.v_forging_num;
      View vForgingNum = rootView.findViewById(id);
      if (vForgingNum == null) {
        break missingId;
      }

      id = R.id.v_gift_1;
      RelativeLayout vGift1 = rootView.findViewById(id);
      if (vGift1 == null) {
        break missingId;
      }

      id = R.id.v_gift_2;
      RelativeLayout vGift2 = rootView.findViewById(id);
      if (vGift2 == null) {
        break missingId;
      }

      id = R.id.v_gift_3;
      RelativeLayout vGift3 = rootView.findViewById(id);
      if (vGift3 == null) {
        break missingId;
      }

      id = R.id.v_result_scroll;
      EasyLayoutScroll vResultScroll = rootView.findViewById(id);
      if (vResultScroll == null) {
        break missingId;
      }

      id = R.id.v_sb;
      LinearLayout vSb = rootView.findViewById(id);
      if (vSb == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view. rootView must itself be a
      // ConstraintLayout, or this cast throws ClassCastException after all the lookups have
      // passed.
      return new LiveDialogWorkshopBinding((ConstraintLayout) rootView, ivCommit, ivEasyScroll,
          ivFireplace, ivFireplaceSvga, ivForging, ivForgingSvga, ivForgingText, ivGift1, ivGift2,
          ivGift3, ivGiftBag, ivGiftBg1, ivGiftBg2, ivGiftBg3, ivGiftCenter, ivGuide, ivManualOne,
          ivManualThree, ivManualTwo, ivMine, ivMineRule, ivSvgaBg, ivWsAdd, ivWsDelete, rcvGift,
          sbWs, tvAllNum, tvCommitNum, tvGet, tvGift1, tvGift2, tvGift3, tvProgressNum, tvRecord,
          tvRule, vCommitIng, vForgingNum, vGift1, vGift2, vGift3, vResultScroll, vSb);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message can be
    // read; if the id is not among the resources, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing with an exception rather than returning null means callers never receive a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
