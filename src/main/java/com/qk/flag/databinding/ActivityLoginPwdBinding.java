/*
 * Gives typed, final references to the views of the activity_login_pwd layout: two EditTexts, two
 * ImageViews, three TextViews and a Spinner. The inflate overloads create the tree and pass its
 * root to bind. bind checks seven child IDs in a fixed order and throws a NullPointerException
 * naming the first absent one. Otherwise it casts the root to RootLinearLayout and calls the
 * constructor, so each instance refers to exactly one inflated or supplied tree.
 */
package com.qk.flag.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.qk.flag.R;
import com.qk.lib.common.view.RootLinearLayout;

/**
 * View binding for activity_login_pwd.
 */
public final class ActivityLoginPwdBinding implements ViewBinding {
  @NonNull
  public final RootLinearLayout rootView;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView ivClean;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final ImageView ivEye;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final TextView btnLogin;

  @NonNull
  public final Spinner spPhone;

  /**
   * Assigns each argument to its field in parameter order; the binding only holds views and
   * registers no listeners or other state.
   */
  public ActivityLoginPwdBinding(@NonNull RootLinearLayout rootView, @NonNull EditText etPhone, @NonNull ImageView ivClean, @NonNull TextView tvArea, @NonNull ImageView ivEye, @NonNull EditText etPwd, @NonNull TextView btnLogin, @NonNull Spinner spPhone) {
    this.rootView = rootView;
    this.etPhone = etPhone;
    this.ivClean = ivClean;
    this.tvArea = tvArea;
    this.ivEye = ivEye;
    this.etPwd = etPwd;
    this.btnLogin = btnLogin;
    this.spPhone = spPhone;
  }

  @Override
  @NonNull
  public RootLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but with false keeps the parent's layout parameters for the root,
    // and addView then attaches it only when asked.
    View root = inflater.inflate(R.layout.activity_login_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginPwdBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out of this block with id still set to its ID, and the remaining
    // lookups are skipped. These are generic findViewById calls, so a view of the wrong class
    // fails with ClassCastException at the assignment rather than being reported as missing.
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

      id = R.id.iv_eye;
      ImageView ivEye = rootView.findViewById(id);
      if (ivEye == null) {
        break missingId;
      }

      id = R.id.et_pwd;
      EditText etPwd = rootView.findViewById(id);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.btn_login;
      TextView btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.sp_phone;
      Spinner spPhone = rootView.findViewById(id);
      if (spPhone == null) {
        break missingId;
      }

      // The root cast succeeds only while the layout's top element is a RootLinearLayout; any
      // other root class throws ClassCastException here.
      return new ActivityLoginPwdBinding((RootLinearLayout) rootView, etPhone, ivClean, tvArea, ivEye, etPwd, btnLogin, spPhone);
    }
    // Only a break reaches this line, so id always names the view that failed, formatted by
    // getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
