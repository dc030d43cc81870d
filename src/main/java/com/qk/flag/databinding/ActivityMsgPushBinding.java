/*
 * Binds the activity_msg_push layout's root LinearLayout and six child views: one toggle kept as a
 * plain View, three TextViews and two SeekBars. inflate creates the tree, and bind walks it by ID,
 * stopping at the first missing view with a NullPointerException that carries the ID's resource
 * name. A successful bind yields an object whose final fields all point into the single tree it
 * was given.
 */
package com.qk.flag.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.qk.flag.R;

/**
 * Views of R.layout.activity_msg_push.
 */
public final class ActivityMsgPushBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as View, so whatever widget class the layout uses under iv_push_toggle is accepted
   * without a cast.
   */
  @NonNull
  public final View pushToggle;

  @NonNull
  public final TextView timeRangeText;

  @NonNull
  public final TextView startTimeText;

  @NonNull
  public final SeekBar startSeekBar;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final SeekBar durationSeekBar;

  public ActivityMsgPushBinding(@NonNull LinearLayout rootView, @NonNull View pushToggle, @NonNull TextView timeRangeText, @NonNull TextView startTimeText, @NonNull SeekBar startSeekBar, @NonNull TextView durationText, @NonNull SeekBar durationSeekBar) {
    this.rootView = rootView;
    this.pushToggle = pushToggle;
    this.timeRangeText = timeRangeText;
    this.startTimeText = startTimeText;
    this.startSeekBar = startSeekBar;
    this.durationText = durationText;
    this.durationSeekBar = durationSeekBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMsgPushBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMsgPushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters here; attaching happens in the
    // addView below and only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_msg_push, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMsgPushBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order with explicit casts. If sb_start is absent, for example, control
    // leaves the block with id equal to that ID and sb_duration is never checked.
    missingId: {
      id = R.id.iv_push_toggle;
      View pushToggle = rootView.findViewById(id);
      if (pushToggle == null) {
        break missingId;
      }

      id = R.id.tv_time_range;
      TextView timeRangeText = (TextView) rootView.findViewById(id);
      if (timeRangeText == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView startTimeText = (TextView) rootView.findViewById(id);
      if (startTimeText == null) {
        break missingId;
      }

      id = R.id.sb_start;
      SeekBar startSeekBar = (SeekBar) rootView.findViewById(id);
      if (startSeekBar == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView durationText = (TextView) rootView.findViewById(id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.sb_duration;
      SeekBar durationSeekBar = (SeekBar) rootView.findViewById(id);
      if (durationSeekBar == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a LinearLayout, otherwise
      // ClassCastException is thrown.
      return new ActivityMsgPushBinding((LinearLayout) rootView, pushToggle, timeRangeText, startTimeText, startSeekBar, durationText, durationSeekBar);
    }
    // Reached only after a break, so id is the ID that failed; getResourceName formats it as
    // package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
