package com.qk.flag.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.qk.flag.R;

/**
 * Views of R.layout.activity_auth.
 */
public final class ActivityAuthBinding implements ViewBinding {
  @NonNull
  public final LinearLayout a;

  @NonNull
  public final TextView b;

  @NonNull
  public final CheckBox c;

  @NonNull
  public final EditText d;

  @NonNull
  public final EditText e;

  @NonNull
  public final EditText f;

  @NonNull
  public final View g;

  @NonNull
  public final View h;

  @NonNull
  public final View i;

  @NonNull
  public final View j;

  @NonNull
  public final TextView k;

  @NonNull
  public final TextView l;

  @NonNull
  public final TextView m;

  @NonNull
  public final View n;

  @NonNull
  public final View o;

  @NonNull
  public final ImageView p;

  @NonNull
  public final ImageView r;

  @NonNull
  public final ImageView q;

  public ActivityAuthBinding(@NonNull LinearLayout a, @NonNull TextView b, @NonNull CheckBox c, @NonNull EditText d, @NonNull EditText e, @NonNull EditText f, @NonNull View g, @NonNull View h, @NonNull View i, @NonNull View j, @NonNull TextView k, @NonNull TextView l, @NonNull TextView m, @NonNull View n, @NonNull View o, @NonNull ImageView p, @NonNull ImageView r, @NonNull ImageView q) {
    this.a = a;
    this.b = b;
    this.c = c;
    this.d = d;
    this.e = e;
    this.f = f;
    this.g = g;
    this.h = h;
    this.i = i;
    this.j = j;
    this.k = k;
    this.l = l;
    this.m = m;
    this.n = n;
    this.o = o;
    this.p = p;
    this.r = r;
    this.q = q;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return a;
  }

  @NonNull
  public static ActivityAuthBinding c(@NonNull LayoutInflater inflater) {
    return d(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthBinding d(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return a(root);
  }

  @NonNull
  public static ActivityAuthBinding a(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_next;
      TextView b = (TextView) rootView.findViewById(id);
      if (b == null) {
        break missingId;
      }

      id = R.id.cb_agree;
      CheckBox c = (CheckBox) rootView.findViewById(id);
      if (c == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText d = (EditText) rootView.findViewById(id);
      if (d == null) {
        break missingId;
      }

      id = R.id.et_id_number;
      EditText e = (EditText) rootView.findViewById(id);
      if (e == null) {
        break missingId;
      }

      id = R.id.et_real_name;
      EditText f = (EditText) rootView.findViewById(id);
      if (f == null) {
        break missingId;
      }

      id = R.id.v_step_face;
      View g = rootView.findViewById(id);
      if (g == null) {
        break missingId;
      }

      id = R.id.v_step_phone;
      View h = rootView.findViewById(id);
      if (h == null) {
        break missingId;
      }

      id = R.id.v_step_code;
      View i = rootView.findViewById(id);
      if (i == null) {
        break missingId;
      }

      id = R.id.v_step_identity;
      View j = rootView.findViewById(id);
      if (j == null) {
        break missingId;
      }

      id = R.id.tv_get_code;
      TextView k = (TextView) rootView.findViewById(id);
      if (k == null) {
        break missingId;
      }

      id = R.id.tv_prompt;
      TextView l = (TextView) rootView.findViewById(id);
      if (l == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView m = (TextView) rootView.findViewById(id);
      if (m == null) {
        break missingId;
      }

      id = R.id.v_line_1;
      View n = rootView.findViewById(id);
      if (n == null) {
        break missingId;
      }

      id = R.id.v_line_2;
      View o = rootView.findViewById(id);
      if (o == null) {
        break missingId;
      }

      id = R.id.iv_step_1;
      ImageView p = (ImageView) rootView.findViewById(id);
      if (p == null) {
        break missingId;
      }

      id = R.id.iv_step_2;
      ImageView r = (ImageView) rootView.findViewById(id);
      if (r == null) {
        break missingId;
      }

      id = R.id.iv_step_3;
      ImageView q = (ImageView) rootView.findViewById(id);
      if (q == null) {
        break missingId;
      }

      return new ActivityAuthBinding((LinearLayout) rootView, b, c, d, e, f, g, h, i, j, k, l, m, n, o, p, r, q);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
