/*
 * Gives typed access to the views of activity_login: inflate builds the layout, and bind finds the
 * agreement row, the test-login and one-key-login texts, the one-key tip and two login-option
 * containers under a RelativeLayout root. Every field is final and set once in the constructor.
 */
package com.qk.flag.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.qk.flag.R;

/**
 * View binding for activity_login.
 */
public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout agreeLayout;

  @NonNull
  public final TextView testLoginButton;

  @NonNull
  public final TextView oneKeyLoginButton;

  @NonNull
  public final TextView oneKeyLoginTip;

  @NonNull
  public final LinearLayout otherLoginLayout;

  @NonNull
  public final LinearLayout optionalLoginLayout;

  public ActivityLoginBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout agreeLayout, @NonNull TextView testLoginButton, @NonNull TextView oneKeyLoginButton, @NonNull TextView oneKeyLoginTip, @NonNull LinearLayout otherLoginLayout, @NonNull LinearLayout optionalLoginLayout) {
    this.rootView = rootView;
    this.agreeLayout = agreeLayout;
    this.testLoginButton = testLoginButton;
    this.oneKeyLoginButton = oneKeyLoginButton;
    this.oneKeyLoginTip = oneKeyLoginTip;
    this.otherLoginLayout = otherLoginLayout;
    this.optionalLoginLayout = optionalLoginLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and then adds the view by hand, so parent must be non-null
    // whenever attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    // Ids are checked from agree_layout to optional_login_layout. For example, if only
    // optional_login_layout is absent, the five views before it are found, and the exception names
    // optional_login_layout.
    missingId: {
      id = R.id.agree_layout;
      // The type is inferred from the local variable, so a view of another class under this id
      // throws ClassCastException here.
      LinearLayout agreeLayout = rootView.findViewById(id);
      if (agreeLayout == null) {
        break missingId;
      }

      id = R.id.test_login_button;
      TextView testLoginButton = rootView.findViewById(id);
      if (testLoginButton == null) {
        break missingId;
      }

      id = R.id.one_key_login_button;
      TextView oneKeyLoginButton = rootView.findViewById(id);
      if (oneKeyLoginButton == null) {
        break missingId;
      }

      id = R.id.one_key_login_tip;
      TextView oneKeyLoginTip = rootView.findViewById(id);
      if (oneKeyLoginTip == null) {
        break missingId;
      }

      id = R.id.other_login_layout;
      LinearLayout otherLoginLayout = rootView.findViewById(id);
      if (otherLoginLayout == null) {
        break missingId;
      }

      id = R.id.optional_login_layout;
      LinearLayout optionalLoginLayout = rootView.findViewById(id);
      if (optionalLoginLayout == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a layout with another root type fails here with
      // ClassCastException.
      return new ActivityLoginBinding((RelativeLayout) rootView, agreeLayout, testLoginButton, oneKeyLoginButton, oneKeyLoginTip, otherLoginLayout, optionalLoginLayout);
    }
    // The message carries the full resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
