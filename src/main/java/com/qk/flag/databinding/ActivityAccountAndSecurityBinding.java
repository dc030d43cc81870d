/*
 * Gives typed access to the views of activity_account_and_security: inflate builds the layout and
 * passes it to bind, which finds the password text view and wraps it together with the root.
 */
package com.qk.flag.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.qk.flag.R;

/**
 * Views of R.layout.activity_account_and_security.
 */
public final class ActivityAccountAndSecurityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView pwdText;

  public ActivityAccountAndSecurityBinding(@NonNull LinearLayout rootView, @NonNull TextView pwdText) {
    this.rootView = rootView;
    this.pwdText = pwdText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountAndSecurityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountAndSecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and then adds the view by hand, so parent must be non-null
    // whenever attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.activity_account_and_security, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountAndSecurityBinding bind(@NonNull View rootView) {
    int id;
    // If tv_pwd is absent, control leaves the labelled block with id still holding that id, and
    // the exception below names that resource.
    missingId: {
      id = R.id.tv_pwd;
      TextView pwdText = (TextView) rootView.findViewById(id);
      if (pwdText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with another root type fails here with
      // ClassCastException.
      return new ActivityAccountAndSecurityBinding((LinearLayout) rootView, pwdText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
