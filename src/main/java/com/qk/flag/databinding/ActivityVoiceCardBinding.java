/*
 * Inflates a large layout whose root is a RootLinearLayout and keeps final references to its
 * avatar and cover drawee views, a row of icons, a rating bar, many text views and the constraint,
 * linear and relative containers that group them. Control always runs from one of the inflate
 * overloads, or from a caller that already holds a tree, into bind, which resolves every required
 * child by id in a fixed order. bind returns a fully populated binding only when every lookup
 * succeeds, and otherwise throws naming the first missing id. The constructor assigns every field
 * once and nothing reassigns them, so a binding refers to a single tree for its lifetime.
 */
package com.qk.flag.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.qk.lib.common.view.RootLinearLayout;

/**
 * 语音名片
 */
public final class ActivityVoiceCardBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to RootLinearLayout only after all children are found; a root of
   * another type throws ClassCastException at that point.
   */
  @NonNull
  public final RootLinearLayout rootView;

  /**
   * avatar and cover are SimpleDraweeView instances; bind casts to that class, so replacing either
   * in the layout with a plain ImageView makes bind throw ClassCastException rather than fall
   * back.
   */
  @NonNull
  public final SimpleDraweeView avatar;

  @NonNull
  public final SimpleDraweeView cover;

  /**
   * icon1 through icon7 are separate ImageView fields, not an array, so adding or removing one
   * means changing the field, the constructor parameter, the lookup in bind and the final
   * constructor call together.
   */
  @NonNull
  public final ImageView icon1;

  @NonNull
  public final ImageView icon2;

  @NonNull
  public final ImageView icon3;

  @NonNull
  public final ImageView icon4;

  @NonNull
  public final ImageView icon5;

  @NonNull
  public final ImageView icon6;

  @NonNull
  public final ImageView icon7;

  @NonNull
  public final ImageView ivVoicePalying;

  /**
   * The cast in bind requires a RatingBar or subclass under this id.
   */
  @NonNull
  public final RatingBar rbWhite;

  /**
   * From here on many fields share the TextView type, so the compiler cannot catch two of them
   * swapped between the constructor call and the parameter list; check names, not just types, when
   * editing.
   */
  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tvCenterTone;

  @NonNull
  public final TextView tvColor;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvName1;

  @NonNull
  public final TextView tvNature;

  @NonNull
  public final TextView tvThing;

  @NonNull
  public final TextView tvTone;

  @NonNull
  public final TextView tvTone1;

  @NonNull
  public final TextView tvTone2;

  @NonNull
  public final TextView tvTone3;

  @NonNull
  public final TextView tvToneLoad;

  @NonNull
  public final TextView tvToneTime;

  @NonNull
  public final TextView tvUid;

  @NonNull
  public final TextView tvUid1;

  @NonNull
  public final TextView tvVoiceCharm;

  @NonNull
  public final TextView tvVoiceFriend;

  @NonNull
  public final TextView tvVoiceHeart;

  /**
   * panel1, constraintLayout3, vLoadBottom and vUserTop are cast to ConstraintLayout in bind; a
   * layout that declares any of them as a different container type fails at bind time.
   */
  @NonNull
  public final ConstraintLayout panel1;

  @NonNull
  public final TextView vCharm;

  @NonNull
  public final ConstraintLayout constraintLayout3;

  @NonNull
  public final TextView vFindFriend;

  @NonNull
  public final TextView vFriend;

  /**
   * Declared as plain View, so bind stores whatever view it finds under this id with no cast and
   * no type rule beyond being non-null.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout vLoadBottom;

  @NonNull
  public final LinearLayout vMShare;

  @NonNull
  public final ImageView icon9;

  /**
   * The cast in bind requires a RelativeLayout or subclass under this id.
   */
  @NonNull
  public final RelativeLayout vShareUpload;

  @NonNull
  public final ConstraintLayout vUserTop;

  @NonNull
  public final LinearLayout container2;

  @NonNull
  public final ImageView icon10;

  @NonNull
  public final ImageView icon11;

  /**
   * Arguments are matched by position and must line up with the call at the end of bind; since
   * many neighbouring parameters have the same type, a shifted argument compiles and silently
   * binds the wrong widget.
   */
  public ActivityVoiceCardBinding(@NonNull RootLinearLayout rootView,
      @NonNull SimpleDraweeView avatar, @NonNull SimpleDraweeView cover,
      @NonNull ImageView icon1, @NonNull ImageView icon2, @NonNull ImageView icon3,
      @NonNull ImageView icon4, @NonNull ImageView icon5, @NonNull ImageView icon6,
      @NonNull ImageView icon7, @NonNull ImageView ivVoicePalying, @NonNull RatingBar rbWhite,
      @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tv3,
      @NonNull TextView tvCenterTone, @NonNull TextView tvColor, @NonNull TextView tvName,
      @NonNull TextView tvName1, @NonNull TextView tvNature, @NonNull TextView tvThing,
      @NonNull TextView tvTone, @NonNull TextView tvTone1, @NonNull TextView tvTone2,
      @NonNull TextView tvTone3, @NonNull TextView tvToneLoad, @NonNull TextView tvToneTime,
      @NonNull TextView tvUid, @NonNull TextView tvUid1, @NonNull TextView text18,
      @NonNull TextView tvVoiceCharm, @NonNull TextView tvVoiceFriend, @NonNull TextView tvVoiceHeart,
      @NonNull Barrier bottomBarrier, @NonNull LinearLayout linearLayout1,
      @NonNull ConstraintLayout panel1, @NonNull ConstraintLayout constraintLayout2,
      @NonNull TextView vCharm, @NonNull ConstraintLayout constraintLayout3,
      @NonNull TextView vFindFriend, @NonNull TextView vFriend, @NonNull TextView text25,
      @NonNull View divider, @NonNull ConstraintLayout vLoadBottom,
      @NonNull LinearLayout vMShare, @NonNull ImageView icon9,
      @NonNull RelativeLayout vShareUpload, @NonNull ConstraintLayout vUserTop,
      @NonNull LinearLayout container2, @NonNull ImageView icon10,
      @NonNull ImageView icon11) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.cover = cover;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.icon3 = icon3;
    this.icon4 = icon4;
    this.icon5 = icon5;
    this.icon6 = icon6;
    this.icon7 = icon7;
    this.ivVoicePalying = ivVoicePalying;
    this.rbWhite = rbWhite;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tvCenterTone = tvCenterTone;
    this.tvColor = tvColor;
    this.tvName = tvName;
    this.tvName1 = tvName1;
    this.tvNature = tvNature;
    this.tvThing = tvThing;
    this.tvTone = tvTone;
    this.tvTone1 = tvTone1;
    this.tvTone2 = tvTone2;
    this.tvTone3 = tvTone3;
    this.tvToneLoad = tvToneLoad;
    this.tvToneTime = tvToneTime;
    this.tvUid = tvUid;
    this.tvUid1 = tvUid1;
    this.tvVoiceCharm = tvVoiceCharm;
    this.tvVoiceFriend = tvVoiceFriend;
    this.tvVoiceHeart = tvVoiceHeart;
    this.panel1 = panel1;
    this.vCharm = vCharm;
    this.constraintLayout3 = constraintLayout3;
    this.vFindFriend = vFindFriend;
    this.vFriend = vFriend;
    this.divider = divider;
    this.vLoadBottom = vLoadBottom;
    this.vMShare = vMShare;
    this.icon9 = icon9;
    this.vShareUpload = vShareUpload;
    this.vUserTop = vUserTop;
    this.container2 = container2;
    this.icon10 = icon10;
    this.icon11 = icon11;
  }

  @Override
  @NonNull
  public RootLinearLayout getRoot() {
    // Returned with the narrower RootLinearLayout type, so callers can use its members without
    // casting the View that the ViewBinding interface would otherwise give.
    return rootView;
  }

  @NonNull
  public static ActivityVoiceCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the root gets no layout params from a parent and
    // stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVoiceCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the parent only shapes the layout params; attaching happens
    // through addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(2131492959, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVoiceCardBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup and read only after the block, so a break from any null check
    // leaves it holding the failing view's id. For example, if avatar, cover and icon1 are found
    // but the icon2 lookup returns null, control jumps past the return with id still at the value
    // set for icon2, and the exception names that resource.
    missingId: {
      // Lookups stop at the first missing view, so later ids are never checked and only one id is
      // reported even when several are absent; a view present under an id but of the wrong class
      // throws ClassCastException here instead.
      id = 2131296830;
      SimpleDraweeView avatar = (SimpleDraweeView) rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = 2131296831;
      SimpleDraweeView cover = (SimpleDraweeView) rootView.findViewById(id);
      if (cover == null) {
        break missingId;
      }

      id = 2131296906;
      ImageView icon1 = (ImageView) rootView.findViewById(id);
      if (icon1 == null) {
        break missingId;
      }

      id = 2131296959;
      ImageView icon2 = (ImageView) rootView.findViewById(id);
      if (icon2 == null) {
        break missingId;
      }

      id = 2131297150;
      ImageView icon3 = (ImageView) rootView.findViewById(id);
      if (icon3 == null) {
        break missingId;
      }

      id = 2131297151;
      ImageView icon4 = (ImageView) rootView.findViewById(id);
      if (icon4 == null) {
        break missingId;
      }

      id = 2131297152;
      ImageView icon5 = (ImageView) rootView.findViewById(id);
      if (icon5 == null) {
        break missingId;
      }

      id = 2131297153;
      ImageView icon6 = (ImageView) rootView.findViewById(id);
      if (icon6 == null) {
        break missingId;
      }

      id = 2131297169;
      ImageView icon7 = (ImageView) rootView.findViewById(id);
      if (icon7 == null) {
        break missingId;
      }

      id = 2131297174;
      ImageView ivVoicePalying = (ImageView) rootView.findViewById(id);
      if (ivVoicePalying == null) {
        break missingId;
      }

      id = 2131297443;
      RatingBar rbWhite = (RatingBar) rootView.findViewById(id);
      if (rbWhite == null) {
        break missingId;
      }

      id = 2131297694;
      TextView tv1 = (TextView) rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = 2131297695;
      TextView tv2 = (TextView) rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = 2131297700;
      TextView tv3 = (TextView) rootView.findViewById(id);
      if (tv3 == null) {
        break missingId;
      }

      id = 2131297764;
      TextView tvCenterTone = (TextView) rootView.findViewById(id);
      if (tvCenterTone == null) {
        break missingId;
      }

      id = 2131297785;
      TextView tvColor = (TextView) rootView.findViewById(id);
      if (tvColor == null) {
        break missingId;
      }

      id = 2131298022;
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = 2131298024;
      TextView tvName1 = (TextView) rootView.findViewById(id);
      if (tvName1 == null) {
        break missingId;
      }

      id = 2131298037;
      TextView tvNature = (TextView) rootView.findViewById(id);
      if (tvNature == null) {
        break missingId;
      }

      id = 2131298277;
      TextView tvThing = (TextView) rootView.findViewById(id);
      if (tvThing == null) {
        break missingId;
      }

      id = 2131298302;
      TextView tvTone = (TextView) rootView.findViewById(id);
      if (tvTone == null) {
        break missingId;
      }

      id = 2131298303;
      TextView tvTone1 = (TextView) rootView.findViewById(id);
      if (tvTone1 == null) {
        break missingId;
      }

      id = 2131298304;
      TextView tvTone2 = (TextView) rootView.findViewById(id);
      if (tvTone2 == null) {
        break missingId;
      }

      id = 2131298305;
      TextView tvTone3 = (TextView) rootView.findViewById(id);
      if (tvTone3 == null) {
        break missingId;
      }

      id = 2131298306;
      TextView tvToneLoad = (TextView) rootView.findViewById(id);
      if (tvToneLoad == null) {
        break missingId;
      }

      id = 2131298308;
      TextView tvToneTime = (TextView) rootView.findViewById(id);
      if (tvToneTime == null) {
        break missingId;
      }

      id = 2131298323;
      TextView tvUid = (TextView) rootView.findViewById(id);
      if (tvUid == null) {
        break missingId;
      }

      id = 2131298324;
      TextView tvUid1 = (TextView) rootView.findViewById(id);
      if (tvUid1 == null) {
        break missingId;
      }

      id = 2131298335;
      TextView text18 = (TextView) rootView.findViewById(id);
      if (text18 == null) {
        break missingId;
      }

      id = 2131298345;
      TextView tvVoiceCharm = (TextView) rootView.findViewById(id);
      if (tvVoiceCharm == null) {
        break missingId;
      }

      id = 2131298348;
      TextView tvVoiceFriend = (TextView) rootView.findViewById(id);
      if (tvVoiceFriend == null) {
        break missingId;
      }

      id = 2131298349;
      TextView tvVoiceHeart = (TextView) rootView.findViewById(id);
      if (tvVoiceHeart == null) {
        break missingId;
      }

      id = 2131298440;
      // Barrier is a ConstraintLayout helper that extends View, so findViewById returns it like
      // any child, and bind still stops if it is absent.
      Barrier bottomBarrier = (Barrier) rootView.findViewById(id);
      if (bottomBarrier == null) {
        break missingId;
      }

      id = 2131298445;
      LinearLayout linearLayout1 = (LinearLayout) rootView.findViewById(id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = 2131298491;
      ConstraintLayout panel1 = (ConstraintLayout) rootView.findViewById(id);
      if (panel1 == null) {
        break missingId;
      }

      id = 2131298493;
      ConstraintLayout constraintLayout2 = (ConstraintLayout) rootView.findViewById(id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = 2131298498;
      TextView vCharm = (TextView) rootView.findViewById(id);
      if (vCharm == null) {
        break missingId;
      }

      id = 2131298543;
      ConstraintLayout constraintLayout3 = (ConstraintLayout) rootView.findViewById(id);
      if (constraintLayout3 == null) {
        break missingId;
      }

      id = 2131298623;
      TextView vFindFriend = (TextView) rootView.findViewById(id);
      if (vFindFriend == null) {
        break missingId;
      }

      id = 2131298638;
      TextView vFriend = (TextView) rootView.findViewById(id);
      if (vFriend == null) {
        break missingId;
      }

      id = 2131298691;
      TextView text25 = (TextView) rootView.findViewById(id);
      if (text25 == null) {
        break missingId;
      }

      id = 2131298746;
      // No cast here, so any view type under this id passes; only a missing id breaks out.
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = 2131298784;
      ConstraintLayout vLoadBottom = (ConstraintLayout) rootView.findViewById(id);
      if (vLoadBottom == null) {
        break missingId;
      }

      id = 2131298797;
      LinearLayout vMShare = (LinearLayout) rootView.findViewById(id);
      if (vMShare == null) {
        break missingId;
      }

      id = 2131298964;
      ImageView icon9 = (ImageView) rootView.findViewById(id);
      if (icon9 == null) {
        break missingId;
      }

      id = 2131299085;
      RelativeLayout vShareUpload = (RelativeLayout) rootView.findViewById(id);
      if (vShareUpload == null) {
        break missingId;
      }

      id = 2131299242;
      ConstraintLayout vUserTop = (ConstraintLayout) rootView.findViewById(id);
      if (vUserTop == null) {
        break missingId;
      }

      id = 2131299250;
      LinearLayout container2 = (LinearLayout) rootView.findViewById(id);
      if (container2 == null) {
        break missingId;
      }

      id = 2131299257;
      ImageView icon10 = (ImageView) rootView.findViewById(id);
      if (icon10 == null) {
        break missingId;
      }

      id = 2131299258;
      ImageView icon11 = (ImageView) rootView.findViewById(id);
      if (icon11 == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null; the root cast runs here last, so a
      // wrong root type throws ClassCastException after all children were already found.
      return new ActivityVoiceCardBinding((RootLinearLayout) rootView, avatar, cover, icon1,
          icon2, icon3, icon4, icon5, icon6, icon7, ivVoicePalying, rbWhite, tv1, tv2, tv3,
          tvCenterTone, tvColor, tvName, tvName1, tvNature, tvThing, tvTone, tvTone1, tvTone2, tvTone3, tvToneLoad, tvToneTime,
          tvUid, tvUid1, text18, tvVoiceCharm, tvVoiceFriend, tvVoiceHeart, bottomBarrier, linearLayout1,
          panel1, constraintLayout2, vCharm, constraintLayout3, vFindFriend, vFriend, text25,
          divider, vLoadBottom, vMShare, icon9, vShareUpload, vUserTop,
          container2, icon10, icon11);
    }
    // getResourceName turns the failing id into its full package:type/entry name for the message;
    // an id unknown to these resources would throw Resources.NotFoundException instead of the
    // NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
