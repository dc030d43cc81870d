/*
 * Holds typed references to the views of the activity_login_phone layout, so callers do not repeat
 * lookups. Either inflate method builds the view tree and hands its root to bind. bind looks up
 * five child views by ID and throws a NullPointerException naming the first one that is absent;
 * otherwise it passes them with the root to the constructor. The root must be a RootLinearLayout,
 * and every field is final, so an instance stays tied to one view tree.
 */
package com.qk.flag.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.qk.flag.R;
import com.qk.lib.common.view.RootLinearLayout;

/**
 * View binding for activity_login_phone.
 */
public final class ActivityLoginPhoneBinding implements ViewBinding {
  @NonNull
  public final RootLinearLayout rootView;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView ivClean;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvPwdLogin;

  @NonNull
  public final TextView btnNext;

  /**
   * Stores the given views without checking them, so code that calls it directly skips the
   * presence checks that bind performs.
   */
  public ActivityLoginPhoneBinding(@NonNull RootLinearLayout rootView, @NonNull EditText etPhone, @NonNull ImageView ivClean, @NonNull TextView tvArea, @NonNull TextView tvPwdLogin, @NonNull TextView btnNext) {
    this.rootView = rootView;
    this.etPhone = etPhone;
    this.ivClean = ivClean;
    this.tvArea = tvArea;
    this.tvPwdLogin = tvPwdLogin;
    this.btnNext = btnNext;
  }

  @Override
  @NonNull
  public RootLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the root is created without layout parameters from a
    // container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent supply layout parameters for the root, while
    // attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.activity_login_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginPhoneBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id first, so a break out of this labelled block leaves id
    // holding the first missing view. For example, if et_phone is found but iv_clean is not, the
    // error names iv_clean and later IDs are never searched.
    missingId: {
      id = R.id.et_phone;
      EditText etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.iv_clean;
      ImageView ivClean = rootView.findViewById(id);
      if (ivClean == null) {
        break missingId;
      }

      id = R.id.tv_area;
      TextView tvArea = rootView.findViewById(id);
      if (tvArea == null) {
        break missingId;
      }

      id = R.id.tv_pwd_login;
      TextView tvPwdLogin = rootView.findViewById(id);
      if (tvPwdLogin == null) {
        break missingId;
      }

      id = R.id.btn_next;
      TextView btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      return new ActivityLoginPhoneBinding((RootLinearLayout) rootView, etPhone, ivClean, tvArea, tvPwdLogin, btnNext);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // package:type/entry form for the message, and the local may share the label's name because
    // labels have their own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
