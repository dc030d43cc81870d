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
import com.qk.flag.R;

/**
 * Views of R.layout.activity_unregister_result.
 */
public final class ActivityUnregisterResultBinding implements ViewBinding {
  @NonNull
  public final LinearLayout a;

  @NonNull
  public final ImageView c;

  @NonNull
  public final TextView d;

  @NonNull
  public final TextView e;

  @NonNull
  public final TextView b;

  public ActivityUnregisterResultBinding(@NonNull LinearLayout a, @NonNull ImageView c, @NonNull TextView d, @NonNull TextView e, @NonNull TextView b) {
    this.a = a;
    this.c = c;
    this.d = d;
    this.e = e;
    this.b = b;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return a;
  }

  @NonNull
  public static ActivityUnregisterResultBinding c(@NonNull LayoutInflater inflater) {
    return d(inflater, null, false);
  }

  @NonNull
  public static ActivityUnregisterResultBinding d(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_unregister_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return a(root);
  }

  @NonNull
  public static ActivityUnregisterResultBinding a(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_result;
      ImageView c = (ImageView) rootView.findViewById(id);
      if (c == null) {
        break missingId;
      }

      id = R.id.tv_result_title;
      TextView d = (TextView) rootView.findViewById(id);
      if (d == null) {
        break missingId;
      }

      id = R.id.tv_result_content;
      TextView e = (TextView) rootView.findViewById(id);
      if (e == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView b = (TextView) rootView.findViewById(id);
      if (b == null) {
        break missingId;
      }

      return new ActivityUnregisterResultBinding((LinearLayout) rootView, c, d, e, b);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
