/*
 * Binds the about-settings layout by inflating R.layout.activity_setting_about and then resolving
 * five required children under its RootLinearLayout root in bind. Any missing child stops binding
 * with a NullPointerException that names that resource; otherwise all five are stored as final
 * public fields.
 */
package com.qk.flag.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.qk.flag.R;
import com.qk.lib.common.view.RootLinearLayout;

public final class ActivitySettingAboutBinding implements ViewBinding {
  @NonNull
  public final RootLinearLayout rootView;

  @NonNull
  public final TextView contactText;

  @NonNull
  public final SimpleDraweeView logoImage;

  @NonNull
  public final TextView policyText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView versionText;

  /**
   * The parameter order matches the lookup order in bind, not the order in which the fields are
   * declared.
   */
  public ActivitySettingAboutBinding(@NonNull RootLinearLayout rootView,
      @NonNull SimpleDraweeView logoImage, @NonNull TextView titleText,
      @NonNull TextView versionText, @NonNull TextView policyText, @NonNull TextView contactText) {
    this.rootView = rootView;
    this.contactText = contactText;
    this.logoImage = logoImage;
    this.policyText = policyText;
    this.titleText = titleText;
    this.versionText = versionText;
  }

  @Override
  @NonNull
  public RootLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingAboutBinding bind(@NonNull View view) {
    int id;
    // Each step sets id before calling findViewById, so a break leaves id on the view that was not
    // found, for example 2131297777 when titleText is absent.
    missingId: {
      id = 2131296905;
      SimpleDraweeView logoImage = (SimpleDraweeView) view.findViewById(id);
      if (logoImage == null) {
        break missingId;
      }

      id = 2131297777;
      TextView titleText = (TextView) view.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131297796;
      TextView versionText = (TextView) view.findViewById(id);
      if (versionText == null) {
        break missingId;
      }

      id = 2131298144;
      TextView policyText = (TextView) view.findViewById(id);
      if (policyText == null) {
        break missingId;
      }

      id = 2131298339;
      TextView contactText = (TextView) view.findViewById(id);
      if (contactText == null) {
        break missingId;
      }

      // The passed view itself becomes rootView, so it must be the layout root, a
      // RootLinearLayout.
      return new ActivitySettingAboutBinding((RootLinearLayout) view, logoImage, titleText,
          versionText, policyText, contactText);
    }
    // Reached only when a lookup broke out of the labeled block.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivitySettingAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false yields the layout root that bind casts; the parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_setting_about, parent, false);
    // A non-null parent is required when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
