/*
 * Looks up a tip text and a VerificationCodeView under the root of the mailbox-code layout in
 * bind, which both inflate methods call. A missing view ends in a NullPointerException that names
 * its resource id.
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
 * Views of R.layout.activity_verify_mailbox_code.
 */
public final class ActivityVerifyMailboxCodeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvSendTip;

  @NonNull
  public final VerificationCodeView codeView;

  public ActivityVerifyMailboxCodeBinding(@NonNull LinearLayout rootView, @NonNull TextView tvSendTip, @NonNull VerificationCodeView codeView) {
    this.rootView = rootView;
    this.tvSendTip = tvSendTip;
    this.codeView = codeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerifyMailboxCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerifyMailboxCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. When attachToParent is true the root is added
    // below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_verify_mailbox_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerifyMailboxCodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The tip is read from tv_tip, the same id the phone-code binding stores as tip. Both
      // layouts must keep that id, or bind throws.
      id = R.id.tv_tip;
      TextView tvSendTip = (TextView) rootView.findViewById(id);
      if (tvSendTip == null) {
        break missingId;
      }

      id = R.id.v_code;
      // If the view with id v_code is not a VerificationCodeView, this cast throws
      // ClassCastException instead of the missing-view error.
      VerificationCodeView codeView = (VerificationCodeView) rootView.findViewById(id);
      if (codeView == null) {
        break missingId;
      }

      return new ActivityVerifyMailboxCodeBinding((LinearLayout) rootView, tvSendTip, codeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
