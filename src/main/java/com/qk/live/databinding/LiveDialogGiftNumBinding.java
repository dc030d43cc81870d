/*
 * Binds the live_dialog_gift_num layout to its RelativeLayout root plus v_bg and v_gift_num.
 * inflate creates the tree, and bind looks up the two ids in that order, so if both are absent the
 * error names v_bg. On success the three references stay fixed for the binding's life.
 */
package com.qk.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.qk.live.R;

public final class LiveDialogGiftNumBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View vBg;

  @NonNull
  public final LinearLayout vGiftNum;

  public LiveDialogGiftNumBinding(@NonNull RelativeLayout rootView, @NonNull View vBg,
      @NonNull LinearLayout vGiftNum) {
    this.rootView = rootView;
    this.vBg = vBg;
    this.vGiftNum = vGiftNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveDialogGiftNumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveDialogGiftNumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind receives the layout root; when attachToParent is
    // true the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.live_dialog_gift_num, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveDialogGiftNumBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported below.
    int id;
    missingId: {
      id = R.id.v_bg;
      View vBg = rootView.findViewById(id);
      if (vBg == null) {
        break missingId;
      }

      id = R.id.v_gift_num;
      LinearLayout vGiftNum = rootView.findViewById(id);
      if (vGiftNum == null) {
        break missingId;
      }

      // The root is cast only after both lookups pass; a root of another class gives a
      // ClassCastException here.
      return new LiveDialogGiftNumBinding((RelativeLayout) rootView, vBg, vGiftNum);
    }
    // For example, with v_gift_num absent but v_bg present, the message ends with
    // "<package>:id/v_gift_num".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
