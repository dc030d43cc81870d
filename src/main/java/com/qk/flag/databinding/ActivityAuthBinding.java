/*
 * Gives typed access to the views of activity_auth: inflate builds the layout, and bind finds
 * seventeen child views by id and stops at the first one that is absent. Callers reach the root
 * through getRoot and the children through public final fields that never change after
 * construction.
 */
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
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final CheckBox cbAgree;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etIdNumber;

  @NonNull
  public final EditText etRealName;

  @NonNull
  public final View vStepFace;

  @NonNull
  public final View vStepPhone;

  @NonNull
  public final View vStepCode;

  @NonNull
  public final View vStepIdentity;

  @NonNull
  public final TextView tvGetCode;

  @NonNull
  public final TextView tvPrompt;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final View vLine1;

  @NonNull
  public final View vLine2;

  @NonNull
  public final ImageView ivStep1;

  @NonNull
  public final ImageView ivStep2;

  @NonNull
  public final ImageView ivStep3;

  /**
   * Only stores references and checks nothing; the guarantee that every field is non-null comes
   * from bind, not from here.
   */
  public ActivityAuthBinding(@NonNull LinearLayout rootView, @NonNull TextView tvNext, @NonNull CheckBox cbAgree, @NonNull EditText etCode, @NonNull EditText etIdNumber, @NonNull EditText etRealName, @NonNull View vStepFace, @NonNull View vStepPhone, @NonNull View vStepCode, @NonNull View vStepIdentity, @NonNull TextView tvGetCode, @NonNull TextView tvPrompt, @NonNull TextView tvAgreement, @NonNull View vLine1, @NonNull View vLine2, @NonNull ImageView ivStep1, @NonNull ImageView ivStep2, @NonNull ImageView ivStep3) {
    this.rootView = rootView;
    this.tvNext = tvNext;
    this.cbAgree = cbAgree;
    this.etCode = etCode;
    this.etIdNumber = etIdNumber;
    this.etRealName = etRealName;
    this.vStepFace = vStepFace;
    this.vStepPhone = vStepPhone;
    this.vStepCode = vStepCode;
    this.vStepIdentity = vStepIdentity;
    this.tvGetCode = tvGetCode;
    this.tvPrompt = tvPrompt;
    this.tvAgreement = tvAgreement;
    this.vLine1 = vLine1;
    this.vLine2 = vLine2;
    this.ivStep1 = ivStep1;
    this.ivStep2 = ivStep2;
    this.ivStep3 = ivStep3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and then adds the view by hand, so parent must be non-null
    // whenever attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.activity_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthBinding bind(@NonNull View rootView) {
    int id;
    // Ids are checked in field order, and the first null breaks out of the block. For example, if
    // tv_next and cb_agree are found but et_code is missing, id holds R.id.et_code and the
    // exception names that resource.
    missingId: {
      id = R.id.tv_next;
      // Typed lookups are cast to their widget class, so a view with the right id but the wrong
      // class throws ClassCastException rather than the missing-view exception.
      TextView tvNext = (TextView) rootView.findViewById(id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.cb_agree;
      CheckBox cbAgree = (CheckBox) rootView.findViewById(id);
      if (cbAgree == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = (EditText) rootView.findViewById(id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_id_number;
      EditText etIdNumber = (EditText) rootView.findViewById(id);
      if (etIdNumber == null) {
        break missingId;
      }

      id = R.id.et_real_name;
      EditText etRealName = (EditText) rootView.findViewById(id);
      if (etRealName == null) {
        break missingId;
      }

      // The step and line entries are plain View lookups with no cast, so any view type under
      // those ids is accepted.
      id = R.id.v_step_face;
      View vStepFace = rootView.findViewById(id);
      if (vStepFace == null) {
        break missingId;
      }

      id = R.id.v_step_phone;
      View vStepPhone = rootView.findViewById(id);
      if (vStepPhone == null) {
        break missingId;
      }

      id = R.id.v_step_code;
      View vStepCode = rootView.findViewById(id);
      if (vStepCode == null) {
        break missingId;
      }

      id = R.id.v_step_identity;
      View vStepIdentity = rootView.findViewById(id);
      if (vStepIdentity == null) {
        break missingId;
      }

      id = R.id.tv_get_code;
      TextView tvGetCode = (TextView) rootView.findViewById(id);
      if (tvGetCode == null) {
        break missingId;
      }

      id = R.id.tv_prompt;
      TextView tvPrompt = (TextView) rootView.findViewById(id);
      if (tvPrompt == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView tvAgreement = (TextView) rootView.findViewById(id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.v_line_1;
      View vLine1 = rootView.findViewById(id);
      if (vLine1 == null) {
        break missingId;
      }

      id = R.id.v_line_2;
      View vLine2 = rootView.findViewById(id);
      if (vLine2 == null) {
        break missingId;
      }

      id = R.id.iv_step_1;
      ImageView ivStep1 = (ImageView) rootView.findViewById(id);
      if (ivStep1 == null) {
        break missingId;
      }

      id = R.id.iv_step_2;
      ImageView ivStep2 = (ImageView) rootView.findViewById(id);
      if (ivStep2 == null) {
        break missingId;
      }

      id = R.id.iv_step_3;
      ImageView ivStep3 = (ImageView) rootView.findViewById(id);
      if (ivStep3 == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with another root type fails here with
      // ClassCastException.
      return new ActivityAuthBinding((LinearLayout) rootView, tvNext, cbAgree, etCode, etIdNumber, etRealName, vStepFace, vStepPhone, vStepCode, vStepIdentity, tvGetCode, tvPrompt, tvAgreement, vLine1, vLine2, ivStep1, ivStep2, ivStep3);
    }
    // getResourceName returns the full name in package:type/entry form, so the message identifies
    // exactly which required view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
