/*
 * Gives typed, non-null handles to the views of the identity-verification layout. Both inflate
 * methods end in bind, which looks up each required view once under the given root. It either
 * returns a binding with every field set or throws, so callers never see a null field.
 */
package com.qk.flag.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.qk.flag.R;

/**
 * Views of R.layout.activity_verify_identidy.
 */
public final class ActivityVerifyIdentidyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvAreaCode;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final View ivClear;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final TextView tvGetCode;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final View tvCustomerService;

  public ActivityVerifyIdentidyBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAreaCode, @NonNull EditText etPhone, @NonNull View ivClear, @NonNull EditText etCode, @NonNull TextView tvGetCode, @NonNull TextView tvNext, @NonNull View tvCustomerService) {
    this.rootView = rootView;
    this.tvAreaCode = tvAreaCode;
    this.etPhone = etPhone;
    this.ivClear = ivClear;
    this.etCode = etCode;
    this.tvGetCode = tvGetCode;
    this.tvNext = tvNext;
    this.tvCustomerService = tvCustomerService;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerifyIdentidyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given layout params by a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerifyIdentidyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. The root is added by hand below, so passing
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_verify_identidy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerifyIdentidyBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it still holds the id of the first view that
    // was not found. Later views are never looked up.
    int id;
    missingId: {
      id = R.id.tv_area_code;
      TextView tvAreaCode = (TextView) rootView.findViewById(id);
      if (tvAreaCode == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = (EditText) rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      // ivClear, like tvCustomerService, is kept as a plain View, so a view of any class with this
      // id is accepted.
      View ivClear = rootView.findViewById(id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = (EditText) rootView.findViewById(id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.tv_get_code;
      TextView tvGetCode = (TextView) rootView.findViewById(id);
      if (tvGetCode == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = (TextView) rootView.findViewById(id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_customer_service;
      View tvCustomerService = rootView.findViewById(id);
      if (tvCustomerService == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout; otherwise this cast throws ClassCastException even
      // after every lookup has passed.
      return new ActivityVerifyIdentidyBinding((LinearLayout) rootView, tvAreaCode, etPhone, ivClear, etCode, tvGetCode, tvNext, tvCustomerService);
    }
    // The resource name makes the crash readable: a missing et_code is reported by a name ending
    // in id/et_code rather than by its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
