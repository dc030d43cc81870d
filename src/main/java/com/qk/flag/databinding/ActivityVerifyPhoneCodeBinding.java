/*
 * Holds the tip text, code entry, resend, back and switch-to-mailbox views of the phone-code
 * layout. bind looks them up in field order under the given root and stops at the first absent
 * one, throwing a NullPointerException that names it. inflate always routes through bind.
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
import com.qk.flag.view.VerificationCodeView;

/**
 * Views of R.layout.activity_verify_phone_code.
 */
public final class ActivityVerifyPhoneCodeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tip;

  @NonNull
  public final VerificationCodeView codeView;

  @NonNull
  public final TextView resend;

  @NonNull
  public final View back;

  @NonNull
  public final TextView verifyByMailbox;

  public ActivityVerifyPhoneCodeBinding(@NonNull LinearLayout rootView, @NonNull TextView tip, @NonNull VerificationCodeView codeView, @NonNull TextView resend, @NonNull View back, @NonNull TextView verifyByMailbox) {
    this.rootView = rootView;
    this.tip = tip;
    this.codeView = codeView;
    this.resend = resend;
    this.back = back;
    this.verifyByMailbox = verifyByMailbox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerifyPhoneCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerifyPhoneCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false, so layout params come from parent when one is given.
    // Attaching happens below and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_verify_phone_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerifyPhoneCodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // tv_tip and v_code are the same ids the mailbox-code binding reads, under different field
      // names here (tip rather than tvSendTip).
      id = R.id.tv_tip;
      TextView tip = (TextView) rootView.findViewById(id);
      if (tip == null) {
        break missingId;
      }

      id = R.id.v_code;
      VerificationCodeView codeView = (VerificationCodeView) rootView.findViewById(id);
      if (codeView == null) {
        break missingId;
      }

      id = R.id.tv_resend;
      TextView resend = (TextView) rootView.findViewById(id);
      if (resend == null) {
        break missingId;
      }

      id = R.id.tv_code_back;
      // back, bound to tv_code_back, is kept as a plain View, so no cast can fail on it.
      View back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.tv_verify_mailbox;
      // verifyByMailbox comes from tv_verify_mailbox. The cast throws if that view is not a
      // TextView.
      TextView verifyByMailbox = (TextView) rootView.findViewById(id);
      if (verifyByMailbox == null) {
        break missingId;
      }

      return new ActivityVerifyPhoneCodeBinding((LinearLayout) rootView, tip, codeView, resend, back, verifyByMailbox);
    }
    // id still holds the id of the failed lookup, e.g. tv_resend when only that view is absent,
    // and getResourceName turns it into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
