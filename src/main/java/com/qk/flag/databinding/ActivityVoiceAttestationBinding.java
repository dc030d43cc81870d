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

import com.opensource.svgaplayer.SVGAImageView;
import com.qk.flag.view.ProgressView;
import com.qk.lib.common.view.CircleProgressBar;
import com.qk.lib.common.view.RootConstraintLayout;

/**
 * 语音认证
 */
public final class ActivityVoiceAttestationBinding implements ViewBinding {
  /**
   * Holds the views of the voice attestation layout. Each field is non-null only when the instance
   * comes from bind(), which checks every lookup.
   */
  @NonNull
  public final RootConstraintLayout rootView;

  @NonNull
  public final SVGAImageView svga;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final CircleProgressBar cpb;

  @NonNull
  public final ProgressView progressView;

  @NonNull
  public final TextView label1;

  @NonNull
  public final TextView label2;

  @NonNull
  public final TextView label3;

  @NonNull
  public final TextView label4;

  @NonNull
  public final TextView label5;

  @NonNull
  public final TextView label7;

  @NonNull
  public final TextView label8;

  @NonNull
  public final TextView label9;

  @NonNull
  public final TextView label10;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final ImageView image3;

  @NonNull
  public final LinearLayout container2;

  /**
   * Assigns fields straight from the arguments with no checks. Callers other than bind() must
   * supply non-null views themselves.
   */
  public ActivityVoiceAttestationBinding(@NonNull RootConstraintLayout rootView,
      @NonNull SVGAImageView svga, @NonNull ImageView image1, @NonNull CircleProgressBar cpb,
      @NonNull ProgressView progressView, @NonNull TextView label1, @NonNull TextView label2,
      @NonNull TextView label3, @NonNull TextView label4, @NonNull TextView label5,
      @NonNull TextView label6, @NonNull TextView label7, @NonNull TextView label8,
      @NonNull TextView label9, @NonNull TextView label10, @NonNull LinearLayout container,
      @NonNull ImageView image2, @NonNull ImageView image3, @NonNull LinearLayout container2) {
    this.rootView = rootView;
    this.svga = svga;
    this.image1 = image1;
    this.cpb = cpb;
    this.progressView = progressView;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.label4 = label4;
    this.label5 = label5;
    this.label7 = label7;
    this.label8 = label8;
    this.label9 = label9;
    this.label10 = label10;
    this.container = container;
    this.image2 = image2;
    this.image3 = image3;
    this.container2 = container2;
  }

  @Override
  @NonNull
  public RootConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVoiceAttestationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVoiceAttestationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the result is the layout root, not parent. bind() needs that
    // root for its cast.
    View root = inflater.inflate(2131492958, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks views up in a fixed order and stops at the first absent one. Later views are not
   * checked, so only one missing ID is ever reported.
   */
  @NonNull
  public static ActivityVoiceAttestationBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup assigns id first, so after a break, id holds exactly the lookup that failed.
    missingId: {
      id = 2131297126;
      // If a view with this ID exists but has another type, the cast throws ClassCastException
      // instead of the missing-view exception.
      SVGAImageView svga = (SVGAImageView) rootView.findViewById(id);
      if (svga == null) {
        break missingId;
      }

      id = 2131297177;
      ImageView image1 = (ImageView) rootView.findViewById(id);
      if (image1 == null) {
        break missingId;
      }

      id = 2131297376;
      CircleProgressBar cpb = (CircleProgressBar) rootView.findViewById(id);
      if (cpb == null) {
        break missingId;
      }

      id = 2131297437;
      ProgressView progressView = (ProgressView) rootView.findViewById(id);
      if (progressView == null) {
        break missingId;
      }

      id = 2131297717;
      TextView label1 = (TextView) rootView.findViewById(id);
      if (label1 == null) {
        break missingId;
      }

      id = 2131297740;
      TextView label2 = (TextView) rootView.findViewById(id);
      if (label2 == null) {
        break missingId;
      }

      id = 2131297818;
      TextView label3 = (TextView) rootView.findViewById(id);
      if (label3 == null) {
        break missingId;
      }

      id = 2131298204;
      TextView label4 = (TextView) rootView.findViewById(id);
      if (label4 == null) {
        break missingId;
      }

      id = 2131298205;
      TextView label5 = (TextView) rootView.findViewById(id);
      if (label5 == null) {
        break missingId;
      }

      // This view is required like the rest. If it is absent, bind() fails even though no field
      // holds it.
      id = 2131298293;
      TextView label6 = (TextView) rootView.findViewById(id);
      if (label6 == null) {
        break missingId;
      }

      id = 2131298342;
      TextView label7 = (TextView) rootView.findViewById(id);
      if (label7 == null) {
        break missingId;
      }

      id = 2131298344;
      TextView label8 = (TextView) rootView.findViewById(id);
      if (label8 == null) {
        break missingId;
      }

      id = 2131298351;
      TextView label9 = (TextView) rootView.findViewById(id);
      if (label9 == null) {
        break missingId;
      }

      id = 2131298352;
      TextView label10 = (TextView) rootView.findViewById(id);
      if (label10 == null) {
        break missingId;
      }

      id = 2131298494;
      LinearLayout container = (LinearLayout) rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = 2131299249;
      ImageView image2 = (ImageView) rootView.findViewById(id);
      if (image2 == null) {
        break missingId;
      }

      id = 2131299254;
      ImageView image3 = (ImageView) rootView.findViewById(id);
      if (image3 == null) {
        break missingId;
      }

      id = 2131299255;
      LinearLayout container2 = (LinearLayout) rootView.findViewById(id);
      if (container2 == null) {
        break missingId;
      }

      // The root must be a RootConstraintLayout, or the cast throws. Argument order must match the
      // constructor, because many parameters share the TextView type and a swap would still
      // compile.
      return new ActivityVoiceAttestationBinding((RootConstraintLayout) rootView, svga, image1,
          cpb, progressView, label1, label2, label3, label4, label5, label6, label7, label8,
          label9, label10, container, image2, image3, container2);
    }
    // Turns the failing ID into its resource name so the exception says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
