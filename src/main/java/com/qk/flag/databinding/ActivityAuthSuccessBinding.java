/*
 * Gives typed access to the views of activity_auth_success: inflate builds the layout, and bind
 * finds four text views and a banner container under a RelativeLayout root, then stores them in
 * public final fields.
 */
package com.qk.flag.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.qk.flag.R;

/**
 * Views of R.layout.activity_auth_success.
 */
public final class ActivityAuthSuccessBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvVoiceAttest;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvDesc;

  /**
   * The banner is itself a RelativeLayout and is cast to that type during lookup.
   */
  @NonNull
  public final RelativeLayout vBanner;

  public ActivityAuthSuccessBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvNext, @NonNull TextView tvVoiceAttest, @NonNull TextView tvTip, @NonNull TextView tvDesc, @NonNull RelativeLayout vBanner) {
    this.rootView = rootView;
    this.tvNext = tvNext;
    this.tvVoiceAttest = tvVoiceAttest;
    this.tvTip = tvTip;
    this.tvDesc = tvDesc;
    this.vBanner = vBanner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and then adds the view by hand, so parent must be non-null
    // whenever attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.activity_auth_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthSuccessBinding bind(@NonNull View rootView) {
    int id;
    // Ids are checked in the order tv_next, tv_voice_attest, tv_tip, tv_desc, v_banner. For
    // example, if only v_banner is absent, the four text views are found first, and the exception
    // names v_banner.
    missingId: {
      id = R.id.tv_next;
      TextView tvNext = (TextView) rootView.findViewById(id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_voice_attest;
      TextView tvVoiceAttest = (TextView) rootView.findViewById(id);
      if (tvVoiceAttest == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = (TextView) rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = (TextView) rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.v_banner;
      RelativeLayout vBanner = (RelativeLayout) rootView.findViewById(id);
      if (vBanner == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a layout with another root type fails here with
      // ClassCastException.
      return new ActivityAuthSuccessBinding((RelativeLayout) rootView, tvNext, tvVoiceAttest, tvTip, tvDesc, vBanner);
    }
    // The message carries the full resource name of the first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
