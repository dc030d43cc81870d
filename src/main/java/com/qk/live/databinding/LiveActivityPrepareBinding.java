/*
 * Holds direct references to the views of the live_activity_prepare layout, so callers can reach
 * them without doing their own lookups. Either inflate overload builds the view tree and hands it
 * to bind. bind finds each required child by id and stops at the first absent one with a
 * NullPointerException that names it. Otherwise it passes every view to the constructor. The
 * result never changes: getRoot and the public final fields return the same views for the
 * binding's whole life, so each new inflation needs a new binding.
 */
package com.qk.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.qk.lib.common.view.HorizontalMenuView;
import com.qk.lib.common.view.RootRelativeLayout;
import com.qk.live.R;

/**
 * The root type is RootRelativeLayout, so bind accepts only a tree whose top view is that class or
 * a subclass of it.
 */
public final class LiveActivityPrepareBinding implements ViewBinding {
  /**
   * Top of the inflated tree; getRoot returns it, and each other field points at a view inside it.
   */
  @NonNull
  public final RootRelativeLayout rootView;

  /**
   * The five CheckBox fields come from the ids cb_qq, cb_qzone, cb_sina, cb_wechat and
   * cb_wechat_circle, which bind looks up in that order.
   */
  @NonNull
  public final CheckBox cbQq;

  @NonNull
  public final CheckBox cbQzone;

  @NonNull
  public final CheckBox cbSina;

  @NonNull
  public final CheckBox cbWechat;

  @NonNull
  public final CheckBox cbWechatCircle;

  @NonNull
  public final EditText etTitle;

  @NonNull
  public final SimpleDraweeView ivCover;

  @NonNull
  public final LinearLayout llTips;

  /**
   * The field is typed HorizontalMenuView, so the view with id tb_party_mode must be that class,
   * or bind's lookup fails with a ClassCastException.
   */
  @NonNull
  public final HorizontalMenuView tbPartyMode;

  @NonNull
  public final TextView tvOpenLiveRewardTips;

  @NonNull
  public final TextView tvRandomName;

  @NonNull
  public final TextView tvShareHeat;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView vAddCoverRule;

  @NonNull
  public final TextView vBottomLine2;

  @NonNull
  public final ImageView vClose;

  @NonNull
  public final ImageView vCoverAdd;

  @NonNull
  public final TextView vPersonMode;

  @NonNull
  public final LinearLayout vTag;

  @NonNull
  public final View vTagRight;

  @NonNull
  public final TextView vTips;

  @NonNull
  public final View vTop;

  @NonNull
  public final TextView vWaitReview;

  public LiveActivityPrepareBinding(@NonNull RootRelativeLayout rootView,
      @NonNull CheckBox cbQq, @NonNull CheckBox cbQzone, @NonNull CheckBox cbSina,
      @NonNull CheckBox cbWechat, @NonNull CheckBox cbWechatCircle, @NonNull EditText etTitle,
      @NonNull SimpleDraweeView ivCover, @NonNull LinearLayout llTips,
      @NonNull HorizontalMenuView tbPartyMode, @NonNull TextView tvOpenLiveRewardTips,
      @NonNull TextView tvRandomName, @NonNull TextView tvShareHeat, @NonNull TextView tvTag,
      @NonNull TextView vAddCoverRule, @NonNull LinearLayout vBottom,
      @NonNull TextView vBottomLine2, @NonNull ImageView vClose, @NonNull ImageView vCoverAdd,
      @NonNull RootRelativeLayout rootLayout, @NonNull TextView vPersonMode,
      @NonNull TextView vStart, @NonNull LinearLayout vTag, @NonNull View vTagRight,
      @NonNull TextView vTips, @NonNull View vTop, @NonNull TextView vWaitReview) {
    this.rootView = rootView;
    this.cbQq = cbQq;
    this.cbQzone = cbQzone;
    this.cbSina = cbSina;
    this.cbWechat = cbWechat;
    this.cbWechatCircle = cbWechatCircle;
    this.etTitle = etTitle;
    this.ivCover = ivCover;
    this.llTips = llTips;
    this.tbPartyMode = tbPartyMode;
    this.tvOpenLiveRewardTips = tvOpenLiveRewardTips;
    this.tvRandomName = tvRandomName;
    this.tvShareHeat = tvShareHeat;
    this.tvTag = tvTag;
    this.vAddCoverRule = vAddCoverRule;
    this.vBottomLine2 = vBottomLine2;
    this.vClose = vClose;
    this.vCoverAdd = vCoverAdd;
    this.vPersonMode = vPersonMode;
    this.vTag = vTag;
    this.vTagRight = vTagRight;
    this.vTips = vTips;
    this.vTop = vTop;
    this.vWaitReview = vWaitReview;
  }

  @Override
  @NonNull
  public RootRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveActivityPrepareBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the new root gets no parent layout parameters and is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveActivityPrepareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's own root rather than the
    // parent, which is what bind needs; the parent, if given, only supplies layout parameters.
    View root = inflater.inflate(R.layout.live_activity_prepare, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveActivityPrepareBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported below.
    int id;
    // A failed lookup breaks out of this block, past the return; id still holds the id that was
    // just searched for, and the lines after the block turn it into the message.
    missingId: {
      id = R.id.cb_qq;
      // findViewById searches rootView and its descendants and yields null when none has the id; a
      // match of another class throws ClassCastException on assignment instead.
      CheckBox cbQq = rootView.findViewById(id);
      if (cbQq == null) {
        break missingId;
      }

      id = R.id.cb_qzone;
      CheckBox cbQzone = rootView.findViewById(id);
      if (cbQzone == null) {
        break missingId;
      }

      id = R.id.cb_sina;
      CheckBox cbSina = rootView.findViewById(id);
      if (cbSina == null) {
        break missingId;
      }

      id = R.id.cb_wechat;
      CheckBox cbWechat = rootView.findViewById(id);
      if (cbWechat == null) {
        break missingId;
      }

      id = R.id.cb_wechat_circle;
      CheckBox cbWechatCircle = rootView.findViewById(id);
      if (cbWechatCircle == null) {
        break missingId;
      }

      id = R.id.et_title;
      EditText etTitle = rootView.findViewById(id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      SimpleDraweeView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ll_tips;
      LinearLayout llTips = rootView.findViewById(id);
      if (llTips == null) {
        break missingId;
      }

      id = R.id.tb_party_mode;
      HorizontalMenuView tbPartyMode = rootView.findViewById(id);
      if (tbPartyMode == null) {
        break missingId;
      }

      id = R.id.tv_open_live_reward_tips;
      TextView tvOpenLiveRewardTips = rootView.findViewById(id);
      if (tvOpenLiveRewardTips == null) {
        break missingId;
      }

      id = R.id.tv_random_name;
      TextView tvRandomName = rootView.findViewById(id);
      if (tvRandomName == null) {
        break missingId;
      }

      id = R.id.tv_share_heat;
      TextView tvShareHeat = rootView.findViewById(id);
      if (tvShareHeat == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = rootView.findViewById(id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.v_add_cover_rule;
      TextView vAddCoverRule = rootView.findViewById(id);
      if (vAddCoverRule == null) {
        break missingId;
      }

      // v_bottom is required like the rest, so its absence also makes bind fail.
      id = R.id.v_bottom;
      LinearLayout vBottom = rootView.findViewById(id);
      if (vBottom == null) {
        break missingId;
      }

      id = R.id.v_bottom_line2;
      TextView vBottomLine2 = rootView.findViewById(id);
      if (vBottomLine2 == null) {
        break missingId;
      }

      id = R.id.v_close;
      ImageView vClose = rootView.findViewById(id);
      if (vClose == null) {
        break missingId;
      }

      id = R.id.v_cover_add;
      ImageView vCoverAdd = rootView.findViewById(id);
      if (vCoverAdd == null) {
        break missingId;
      }

      // This cast runs only after the first eighteen lookups succeed, so a root of another class
      // raises ClassCastException only when those ids exist; otherwise the missing-view error
      // comes first.
      RootRelativeLayout rootLayout = (RootRelativeLayout) rootView;

      id = R.id.v_person_mode;
      TextView vPersonMode = rootView.findViewById(id);
      if (vPersonMode == null) {
        break missingId;
      }

      id = R.id.v_start;
      TextView vStart = rootView.findViewById(id);
      if (vStart == null) {
        break missingId;
      }

      id = R.id.v_tag;
      LinearLayout vTag = rootView.findViewById(id);
      if (vTag == null) {
        break missingId;
      }

      id = R.id.v_tag_right;
      View vTagRight = rootView.findViewById(id);
      if (vTagRight == null) {
        break missingId;
      }

      id = R.id.v_tips;
      TextView vTips = rootView.findViewById(id);
      if (vTips == null) {
        break missingId;
      }

      id = R.id.v_top;
      View vTop = rootView.findViewById(id);
      if (vTop == null) {
        break missingId;
      }

      id = R.id.v_wait_review;
      TextView vWaitReview = rootView.findViewById(id);
      if (vWaitReview == null) {
        break missingId;
      }

      // Reached only when all twenty-five lookups have passed; the same rootView object is cast
      // again, so the binding's root is exactly the view given to bind.
      return new LiveActivityPrepareBinding((RootRelativeLayout) rootView, cbQq, cbQzone, cbSina,
          cbWechat, cbWechatCircle, etTitle, ivCover, llTips, tbPartyMode, tvOpenLiveRewardTips,
          tvRandomName, tvShareHeat, tvTag, vAddCoverRule, vBottom, vBottomLine2, vClose, vCoverAdd,
          rootLayout, vPersonMode, vStart, vTag, vTagRight, vTips, vTop, vWaitReview);
    }
    // getResourceName returns the package:type/entry form, so if et_title is the first missing
    // view, the message ends with "<package>:id/et_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
