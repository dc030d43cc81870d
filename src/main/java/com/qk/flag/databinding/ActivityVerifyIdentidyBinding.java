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
  public final LinearLayout a;

  @NonNull
  public final TextView g;

  @NonNull
  public final EditText d;

  @NonNull
  public final View h;

  @NonNull
  public final EditText c;

  @NonNull
  public final TextView f;

  @NonNull
  public final TextView b;

  @NonNull
  public final View e;

  public ActivityVerifyIdentidyBinding(@NonNull LinearLayout a, @NonNull TextView g, @NonNull EditText d, @NonNull View h, @NonNull EditText c, @NonNull TextView f, @NonNull TextView b, @NonNull View e) {
    this.a = a;
    this.g = g;
    this.d = d;
    this.h = h;
    this.c = c;
    this.f = f;
    this.b = b;
    this.e = e;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return a;
  }

  @NonNull
  public static ActivityVerifyIdentidyBinding c(@NonNull LayoutInflater inflater) {
    return d(inflater, null, false);
  }

  @NonNull
  public static ActivityVerifyIdentidyBinding d(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_verify_identidy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return a(root);
  }

  @NonNull
  public static ActivityVerifyIdentidyBinding a(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_area_code;
      TextView g = (TextView) rootView.findViewById(id);
      if (g == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText d = (EditText) rootView.findViewById(id);
      if (d == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      View h = rootView.findViewById(id);
      if (h == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText c = (EditText) rootView.findViewById(id);
      if (c == null) {
        break missingId;
      }

      id = R.id.tv_get_code;
      TextView f = (TextView) rootView.findViewById(id);
      if (f == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView b = (TextView) rootView.findViewById(id);
      if (b == null) {
        break missingId;
      }

      id = R.id.tv_customer_service;
      View e = rootView.findViewById(id);
      if (e == null) {
        break missingId;
      }

      return new ActivityVerifyIdentidyBinding((LinearLayout) rootView, g, d, h, c, f, b, e);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
