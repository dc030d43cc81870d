/*
 * Gives typed access to the views of activity_launcher: inflate builds the layout, and bind finds
 * the logo, the skip text, the ad container, the ad image and an extra view under a RelativeLayout
 * root.
 */
package com.qk.flag.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.qk.flag.R;

/**
 * View binding for activity_launcher.
 */
public final class ActivityLauncherBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final RelativeLayout adLayout;

  /**
   * Typed as plain View, so any widget under extra_view fits.
   */
  @NonNull
  public final View extraView;

  @NonNull
  public final ImageView ivAd;

  public ActivityLauncherBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivLogo, @NonNull TextView tvSkip, @NonNull RelativeLayout adLayout, @NonNull View extraView, @NonNull ImageView ivAd) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.tvSkip = tvSkip;
    this.adLayout = adLayout;
    this.extraView = extraView;
    this.ivAd = ivAd;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLauncherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLauncherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and then adds the view by hand, so parent must be non-null
    // whenever attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.activity_launcher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLauncherBinding bind(@NonNull View rootView) {
    int id;
    // The generic return type of findViewById is inferred from each local's type, so the cast is
    // implicit, and a class mismatch throws ClassCastException at the assignment.
    missingId: {
      id = R.id.iv_logo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      TextView tvSkip = rootView.findViewById(id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.ad_layout;
      RelativeLayout adLayout = rootView.findViewById(id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.extra_view;
      View extraView = rootView.findViewById(id);
      if (extraView == null) {
        break missingId;
      }

      id = R.id.iv_ad;
      ImageView ivAd = rootView.findViewById(id);
      if (ivAd == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a layout with another root type fails here with
      // ClassCastException.
      return new ActivityLauncherBinding((RelativeLayout) rootView, ivLogo, tvSkip, adLayout, extraView, ivAd);
    }
    // Reports the full resource name of the first id in lookup order that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
