/*
 * Binds the activity_msg_push_set layout: its LinearLayout root, two views kept as plain View and
 * one TextView. bind finds them by ID in order and throws a NullPointerException naming the first
 * absent ID. inflate just builds the tree and defers to bind.
 */
package com.qk.flag.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.qk.flag.R;

/**
 * Views of R.layout.activity_msg_push_set.
 */
public final class ActivityMsgPushSetBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Both toggles are typed as View, so any widget under iv_ring_toggle or iv_vibration_toggle
   * satisfies bind without a cast.
   */
  @NonNull
  public final View ringToggle;

  @NonNull
  public final View vibrationToggle;

  @NonNull
  public final TextView pushStatusText;

  public ActivityMsgPushSetBinding(@NonNull LinearLayout rootView, @NonNull View ringToggle, @NonNull View vibrationToggle, @NonNull TextView pushStatusText) {
    this.rootView = rootView;
    this.ringToggle = ringToggle;
    this.vibrationToggle = vibrationToggle;
    this.pushStatusText = pushStatusText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMsgPushSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMsgPushSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the parent only provides layout parameters; the root is attached below only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_msg_push_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMsgPushSetBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so the failure path after this block can name the view
    // that was missing.
    missingId: {
      id = R.id.iv_ring_toggle;
      View ringToggle = rootView.findViewById(id);
      if (ringToggle == null) {
        break missingId;
      }

      id = R.id.iv_vibration_toggle;
      View vibrationToggle = rootView.findViewById(id);
      if (vibrationToggle == null) {
        break missingId;
      }

      id = R.id.tv_push_status;
      TextView pushStatusText = (TextView) rootView.findViewById(id);
      if (pushStatusText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ActivityMsgPushSetBinding((LinearLayout) rootView, ringToggle, vibrationToggle, pushStatusText);
    }
    // getResourceName turns the failed ID into its package:type/entry name so the exception
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
