/*
 * Binds the views of the modify-password layout. Both inflate overloads inflate the layout without
 * attaching it, add it to the parent only on request, and hand the root to bind. bind looks up
 * seven child views by ID in a fixed order and throws on the first one that is absent. The root,
 * both text fields and the save view are kept as fields; the tip texts and icons must be present
 * but are not stored.
 */
package com.qk.flag.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.qk.flag.R;
import com.qk.lib.common.view.RootLinearLayout;

public final class ActivitySettingModifyPwdBinding implements ViewBinding {
  @NonNull
  public final RootLinearLayout rootView;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etReplayPassword;

  @NonNull
  public final TextView tvSave;

  public ActivitySettingModifyPwdBinding(@NonNull RootLinearLayout rootView,
      @NonNull EditText etPassword, @NonNull EditText etReplayPassword, @NonNull TextView tvSave,
      @NonNull TextView tvTipTop, @NonNull TextView tvTipBottom, @NonNull ImageView ivIconTop,
      @NonNull ImageView ivIconBottom) {
    this.rootView = rootView;
    this.etPassword = etPassword;
    this.etReplayPassword = etReplayPassword;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public RootLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingModifyPwdBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating against a null parent means layout attributes on the root that depend on a parent
    // are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingModifyPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_setting_modify_pwd, parent, false);
    // A true attachToParent needs a non-null parent, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingModifyPwdBinding bind(@NonNull View rootView) {
    // id always holds the ID looked up most recently, so after a break the error names exactly the
    // view that was missing.
    int id;
    // Any break skips the return and falls through to the throw after the block.
    missingId: {
      id = R.id.et_password;
      EditText etPassword = rootView.findViewById(id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_replay_password;
      EditText etReplayPassword = rootView.findViewById(id);
      if (etReplayPassword == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = rootView.findViewById(id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_tip_top;
      TextView tvTipTop = rootView.findViewById(id);
      if (tvTipTop == null) {
        break missingId;
      }

      id = R.id.tv_tip_bottom;
      TextView tvTipBottom = rootView.findViewById(id);
      if (tvTipBottom == null) {
        break missingId;
      }

      id = R.id.iv_icon_top;
      ImageView ivIconTop = rootView.findViewById(id);
      if (ivIconTop == null) {
        break missingId;
      }

      id = R.id.iv_icon_bottom;
      ImageView ivIconBottom = rootView.findViewById(id);
      if (ivIconBottom == null) {
        break missingId;
      }

      // The root is cast without a check, so a root of any other view type throws
      // ClassCastException.
      return new ActivitySettingModifyPwdBinding((RootLinearLayout) rootView, etPassword,
          etReplayPassword, tvSave, tvTipTop, tvTipBottom, ivIconTop, ivIconBottom);
    }
    // getResourceName gives the package-qualified name, so a missing tv_save produces a message
    // ending in ":id/tv_save".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
