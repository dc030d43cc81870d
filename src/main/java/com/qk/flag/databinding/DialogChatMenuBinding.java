/*
 * Four TextView rows under a LinearLayout root. bind looks them up in order and throws a
 * NullPointerException naming the first absent id, so every field of the returned binding is set.
 * Both inflate methods go through bind.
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
 * The chat "more" menu (dialog_chat_menu): profile, black, report and clear rows.
 */
public final class DialogChatMenuBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvHome;

  @NonNull
  public final TextView tvBlack;

  @NonNull
  public final TextView tvReport;

  @NonNull
  public final TextView tvClear;

  public DialogChatMenuBinding(@NonNull LinearLayout rootView, @NonNull TextView tvHome,
      @NonNull TextView tvBlack, @NonNull TextView tvReport, @NonNull TextView tvClear) {
    this.rootView = rootView;
    this.tvHome = tvHome;
    this.tvBlack = tvBlack;
    this.tvReport = tvReport;
    this.tvClear = tvClear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChatMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChatMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached after inflation only when attachToParent is true, and that case
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_chat_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChatMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // tvHome is filled from the view with id tv_profile. The field and id names differ, so
      // search by the id when changing the layout.
      id = R.id.tv_profile;
      TextView tvHome = (TextView) rootView.findViewById(id);
      if (tvHome == null) {
        break missingId;
      }

      id = R.id.tv_black;
      TextView tvBlack = (TextView) rootView.findViewById(id);
      if (tvBlack == null) {
        break missingId;
      }

      id = R.id.tv_report;
      TextView tvReport = (TextView) rootView.findViewById(id);
      if (tvReport == null) {
        break missingId;
      }

      // Likewise, tvClear comes from tv_clean, not tv_clear.
      id = R.id.tv_clean;
      TextView tvClear = (TextView) rootView.findViewById(id);
      if (tvClear == null) {
        break missingId;
      }

      // Reached only when all four rows exist. The root must be a LinearLayout for this cast.
      return new DialogChatMenuBinding((LinearLayout) rootView, tvHome, tvBlack, tvReport, tvClear);
    }
    // id holds the failed lookup, e.g. tv_report, which is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
