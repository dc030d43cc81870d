/*
 * Holds the ScrollView root of a menu view tree and its twelve divider views. The tree is supplied
 * by the caller, since only bind is offered and nothing here inflates it. bind requires
 * twenty-five ids, thirteen of them text views that the constructor receives but does not store,
 * and throws with the first missing id's name. getRoot returns the same ScrollView passed in.
 */
package com.qk.live.databinding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.qk.live.R;

/**
 * With no inflate method, a caller must inflate the matching layout elsewhere and hand its root to
 * bind.
 */
public final class LiveViewDialogUserMenuBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ScrollView; getRoot returns this object unchanged.
   */
  @NonNull
  public final ScrollView rootView;

  /**
   * Each line field is a plain View stored without a cast, so any view class found under its id is
   * accepted.
   */
  @NonNull
  public final View vAnchorLine;

  @NonNull
  public final View vBlackLine;

  @NonNull
  public final View vCallInLine;

  @NonNull
  public final View vCallOutLine;

  @NonNull
  public final View vCleanPointsLine;

  @NonNull
  public final View vEmotionLine;

  @NonNull
  public final View vGiveLine;

  @NonNull
  public final View vKickLine;

  @NonNull
  public final View vManagerLine;

  @NonNull
  public final View vMicLine;

  @NonNull
  public final View vPerformLine;

  @NonNull
  public final View vRoomLine;

  // Only the root and the divider lines are kept; the text views are accepted but not stored.
  public LiveViewDialogUserMenuBinding(@NonNull ScrollView rootView, @NonNull TextView tvAnchor,
      @NonNull TextView tvEmotion, @NonNull TextView tvGag, @NonNull TextView tvManager,
      @NonNull TextView tvMic, @NonNull TextView tvPerform, @NonNull View vAnchorLine,
      @NonNull TextView vBlack, @NonNull View vBlackLine, @NonNull TextView vCallIn,
      @NonNull View vCallInLine, @NonNull TextView vCallOut, @NonNull View vCallOutLine,
      @NonNull TextView vCleanPoints, @NonNull View vCleanPointsLine,
      @NonNull View vEmotionLine, @NonNull TextView vGive, @NonNull View vGiveLine,
      @NonNull TextView vKick, @NonNull View vKickLine, @NonNull View vManagerLine,
      @NonNull View vMicLine, @NonNull View vPerformLine, @NonNull TextView vRoom,
      @NonNull View vRoomLine) {
    // Only the root and the twelve line views are assigned, so the text views reach callers only
    // through findViewById on getRoot().
    this.rootView = rootView;
    this.vAnchorLine = vAnchorLine;
    this.vBlackLine = vBlackLine;
    this.vCallInLine = vCallInLine;
    this.vCallOutLine = vCallOutLine;
    this.vCleanPointsLine = vCleanPointsLine;
    this.vEmotionLine = vEmotionLine;
    this.vGiveLine = vGiveLine;
    this.vKickLine = vKickLine;
    this.vManagerLine = vManagerLine;
    this.vMicLine = vMicLine;
    this.vPerformLine = vPerformLine;
    this.vRoomLine = vRoomLine;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * rootView must be a ScrollView, though its cast runs only after all twenty-five lookups
   * succeed; a failed root cast gives ClassCastException, not the missing-view error.
   */
  @NonNull
  public static LiveViewDialogUserMenuBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error below.
    int id;
    missingId: {
      // Each text view's id is still required, so removing any of them from the layout makes bind
      // throw even though no field refers to it.
      id = R.id.tv_anchor;
      TextView tvAnchor = (TextView) rootView.findViewById(id);
      if (tvAnchor == null) {
        break missingId;
      }

      id = R.id.tv_emotion;
      TextView tvEmotion = (TextView) rootView.findViewById(id);
      if (tvEmotion == null) {
        break missingId;
      }

      id = R.id.tv_gag;
      TextView tvGag = (TextView) rootView.findViewById(id);
      if (tvGag == null) {
        break missingId;
      }

      id = R.id.tv_manager;
      TextView tvManager = (TextView) rootView.findViewById(id);
      if (tvManager == null) {
        break missingId;
      }

      id = R.id.tv_mic;
      TextView tvMic = (TextView) rootView.findViewById(id);
      if (tvMic == null) {
        break missingId;
      }

      id = R.id.tv_perform;
      TextView tvPerform = (TextView) rootView.findViewById(id);
      if (tvPerform == null) {
        break missingId;
      }

      id = R.id.v_anchor_line;
      // Line views take no cast, so only their absence can stop bind here.
      View vAnchorLine = rootView.findViewById(id);
      if (vAnchorLine == null) {
        break missingId;
      }

      id = R.id.v_black;
      // Despite the v prefix, v_black is cast to TextView; a non-TextView under this id fails with
      // ClassCastException.
      TextView vBlack = (TextView) rootView.findViewById(id);
      if (vBlack == null) {
        break missingId;
      }

      id = R.id.v_black_line;
      View vBlackLine = rootView.findViewById(id);
      if (vBlackLine == null) {
        break missingId;
      }

      id = R.id.v_call_in;
      TextView vCallIn = (TextView) rootView.findViewById(id);
      if (vCallIn == null) {
        break missingId;
      }

      id = R.id.v_call_in_line;
      View vCallInLine = rootView.findViewById(id);
      if (vCallInLine == null) {
        break missingId;
      }

      id = R.id.v_call_out;
      TextView vCallOut = (TextView) rootView.findViewById(id);
      if (vCallOut == null) {
        break missingId;
      }

      id = R.id.v_call_out_line;
      View vCallOutLine = rootView.findViewById(id);
      if (vCallOutLine == null) {
        break missingId;
      }

      id = R.id.v_clean_points;
      TextView vCleanPoints = (TextView) rootView.findViewById(id);
      if (vCleanPoints == null) {
        break missingId;
      }

      id = R.id.v_clean_points_line;
      View vCleanPointsLine = rootView.findViewById(id);
      if (vCleanPointsLine == null) {
        break missingId;
      }

      id = R.id.v_emotion_line;
      View vEmotionLine = rootView.findViewById(id);
      if (vEmotionLine == null) {
        break missingId;
      }

      id = R.id.v_give;
      TextView vGive = (TextView) rootView.findViewById(id);
      if (vGive == null) {
        break missingId;
      }

      id = R.id.v_give_line;
      View vGiveLine = rootView.findViewById(id);
      if (vGiveLine == null) {
        break missingId;
      }

      id = R.id.v_kick;
      TextView vKick = (TextView) rootView.findViewById(id);
      if (vKick == null) {
        break missingId;
      }

      id = R.id.v_kick_line;
      View vKickLine = rootView.findViewById(id);
      if (vKickLine == null) {
        break missingId;
      }

      id = R.id.v_manager_line;
      View vManagerLine = rootView.findViewById(id);
      if (vManagerLine == null) {
        break missingId;
      }

      id = R.id.v_mic_line;
      View vMicLine = rootView.findViewById(id);
      if (vMicLine == null) {
        break missingId;
      }

      id = R.id.v_perform_line;
      View vPerformLine = rootView.findViewById(id);
      if (vPerformLine == null) {
        break missingId;
      }

      id = R.id.v_room;
      TextView vRoom = (TextView) rootView.findViewById(id);
      if (vRoom == null) {
        break missingId;
      }

      id = R.id.v_room_line;
      View vRoomLine = rootView.findViewById(id);
      if (vRoomLine == null) {
        break missingId;
      }

      // Reached only when all twenty-five lookups returned non-null views.
      return new LiveViewDialogUserMenuBinding((ScrollView) rootView, tvAnchor, tvEmotion, tvGag,
          tvManager, tvMic, tvPerform, vAnchorLine, vBlack, vBlackLine, vCallIn, vCallInLine,
          vCallOut, vCallOutLine, vCleanPoints, vCleanPointsLine, vEmotionLine, vGive, vGiveLine,
          vKick, vKickLine, vManagerLine, vMicLine, vPerformLine, vRoom, vRoomLine);
    }
    // id still holds the first missing lookup, so a tree lacking v_room and v_room_line reports
    // package:id/v_room and never checks v_room_line.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is returned, so callers that may pass an incomplete tree must catch this
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
