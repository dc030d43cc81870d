/*
 * Gives typed access to the views of activity_bind_mobile: inflate builds the layout, and bind
 * finds the area-code label, the phone input and the next button under a LinearLayout root.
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
 * Views of R.layout.activity_bind_mobile.
 */
public final class ActivityBindMobileBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvAreaCode;

  @NonNull
  public final EditText etPhone;

  /**
   * Bound from R.id.tv_next, so the field name and the layout id differ; look for tv_next when
   * editing the layout.
   */
  @NonNull
  public final TextView btnNext;

  public ActivityBindMobileBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAreaCode, @NonNull EditText etPhone, @NonNull TextView btnNext) {
    this.rootView = rootView;
    this.tvAreaCode = tvAreaCode;
    this.etPhone = etPhone;
    this.btnNext = btnNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindMobileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and then adds the view by hand, so parent must be non-null
    // whenever attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.activity_bind_mobile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindMobileBinding bind(@NonNull View rootView) {
    int id;
    // The first id whose lookup returns null leaves the block, and the exception names it; for
    // example, a missing et_phone is reported after tv_area_code was found.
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

      id = R.id.tv_next;
      TextView btnNext = (TextView) rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with another root type fails here with
      // ClassCastException.
      return new ActivityBindMobileBinding((LinearLayout) rootView, tvAreaCode, etPhone, btnNext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
