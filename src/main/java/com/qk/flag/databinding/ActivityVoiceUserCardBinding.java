/*
 * Collects the avatar, the name and uid texts, several further text views, a gender background,
 * two voice images and the VoiceRoundView ring of the voice user card layout. bind looks up all
 * fifteen children under the root in the order the fields are declared and hands them to the
 * constructor. It stops at the first one that is absent and throws a NullPointerException naming
 * its resource id, so a returned binding has no null field. Both inflate methods reach the same
 * bind.
 */
package com.qk.flag.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.facebook.drawee.view.SimpleDraweeView;
import com.qk.flag.R;
import com.qk.flag.module.home.voice.VoiceRoundView;

/**
 * Typed handles to the views of activity_voice_user_card, found once in bind.
 */
public final class ActivityVoiceUserCardBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView ivHead;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvUid;

  @NonNull
  public final TextView tvVoiceColor;

  @NonNull
  public final TextView tvVoiceDate;

  @NonNull
  public final TextView tvNatureNum;

  @NonNull
  public final TextView tvToneNum;

  @NonNull
  public final TextView tvTacitNum;

  @NonNull
  public final TextView tvCpNum;

  @NonNull
  public final TextView tvTone;

  @NonNull
  public final TextView tvToneTime;

  @NonNull
  public final View vGenderBg;

  @NonNull
  public final ImageView ivVoice;

  @NonNull
  public final ImageView ivVoicePalying;

  @NonNull
  public final VoiceRoundView vRound;

  /**
   * Takes views that have already been found. bind is the caller in this class, and the order of
   * the arguments matches the order of the lookups there.
   */
  public ActivityVoiceUserCardBinding(@NonNull LinearLayout rootView, @NonNull SimpleDraweeView ivHead, @NonNull TextView tvName, @NonNull TextView tvUid, @NonNull TextView tvVoiceColor, @NonNull TextView tvVoiceDate, @NonNull TextView tvNatureNum, @NonNull TextView tvToneNum, @NonNull TextView tvTacitNum, @NonNull TextView tvCpNum, @NonNull TextView tvTone, @NonNull TextView tvToneTime, @NonNull View vGenderBg, @NonNull ImageView ivVoice, @NonNull ImageView ivVoicePalying, @NonNull VoiceRoundView vRound) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.tvName = tvName;
    this.tvUid = tvUid;
    this.tvVoiceColor = tvVoiceColor;
    this.tvVoiceDate = tvVoiceDate;
    this.tvNatureNum = tvNatureNum;
    this.tvToneNum = tvToneNum;
    this.tvTacitNum = tvTacitNum;
    this.tvCpNum = tvCpNum;
    this.tvTone = tvTone;
    this.tvToneTime = tvToneTime;
    this.vGenderBg = vGenderBg;
    this.ivVoice = ivVoice;
    this.ivVoicePalying = ivVoicePalying;
    this.vRound = vRound;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVoiceUserCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVoiceUserCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation, so attachToParent true with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.activity_voice_user_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVoiceUserCardBinding bind(@NonNull View rootView) {
    // Set before every lookup, id lets the code after the block report exactly which view was
    // absent. The labeled break skips the remaining lookups.
    int id;
    missingId: {
      id = R.id.iv_head;
      // Casts throw ClassCastException when a view with the right id has another class, e.g. if
      // iv_head were not a SimpleDraweeView.
      SimpleDraweeView ivHead = (SimpleDraweeView) rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_uid;
      TextView tvUid = (TextView) rootView.findViewById(id);
      if (tvUid == null) {
        break missingId;
      }

      id = R.id.tv_voice_color;
      TextView tvVoiceColor = (TextView) rootView.findViewById(id);
      if (tvVoiceColor == null) {
        break missingId;
      }

      id = R.id.tv_voice_date;
      TextView tvVoiceDate = (TextView) rootView.findViewById(id);
      if (tvVoiceDate == null) {
        break missingId;
      }

      id = R.id.tv_nature_num;
      TextView tvNatureNum = (TextView) rootView.findViewById(id);
      if (tvNatureNum == null) {
        break missingId;
      }

      id = R.id.tv_tone_num;
      TextView tvToneNum = (TextView) rootView.findViewById(id);
      if (tvToneNum == null) {
        break missingId;
      }

      id = R.id.tv_tacit_num;
      TextView tvTacitNum = (TextView) rootView.findViewById(id);
      if (tvTacitNum == null) {
        break missingId;
      }

      id = R.id.tv_cp_num;
      TextView tvCpNum = (TextView) rootView.findViewById(id);
      if (tvCpNum == null) {
        break missingId;
      }

      id = R.id.tv_tone;
      TextView tvTone = (TextView) rootView.findViewById(id);
      if (tvTone == null) {
        break missingId;
      }

      id = R.id.tv_tone_time;
      TextView tvToneTime = (TextView) rootView.findViewById(id);
      if (tvToneTime == null) {
        break missingId;
      }

      id = R.id.v_gender_bg;
      // vGenderBg accepts any View, so this lookup can only fail by the view being absent.
      View vGenderBg = (View) rootView.findViewById(id);
      if (vGenderBg == null) {
        break missingId;
      }

      id = R.id.iv_voice;
      ImageView ivVoice = (ImageView) rootView.findViewById(id);
      if (ivVoice == null) {
        break missingId;
      }

      id = R.id.iv_voice_palying;
      // The id iv_voice_palying is spelled the same way as the field. Renaming it in the layout
      // without changing this line makes bind throw.
      ImageView ivVoicePalying = (ImageView) rootView.findViewById(id);
      if (ivVoicePalying == null) {
        break missingId;
      }

      id = R.id.v_round;
      // vRound must be the module's VoiceRoundView, which draws its ring from statistical items.
      VoiceRoundView vRound = (VoiceRoundView) rootView.findViewById(id);
      if (vRound == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all fifteen lookups have succeeded.
      return new ActivityVoiceUserCardBinding((LinearLayout) rootView, ivHead, tvName, tvUid, tvVoiceColor, tvVoiceDate, tvNatureNum, tvToneNum, tvTacitNum, tvCpNum, tvTone, tvToneTime, vGenderBg, ivVoice, ivVoicePalying, vRound);
    }
    // Reached only through a break. getResourceName converts the numeric id, e.g. that of
    // tv_cp_num, into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
