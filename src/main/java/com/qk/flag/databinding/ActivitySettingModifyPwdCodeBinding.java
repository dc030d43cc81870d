/*
 * Binds R.layout.activity_setting_modify_pwd_code. bind looks up five required children in order
 * beneath the RootLinearLayout root and stops at the first absent one with a NullPointerException
 * that names its resource. When all are found, the constructor stores them as final public fields;
 * inflate creates the layout unattached, optionally adds it to a parent and calls bind.
 */
package com.qk.flag.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.qk.flag.R;
import com.qk.lib.common.view.RootLinearLayout;

public final class ActivitySettingModifyPwdCodeBinding implements ViewBinding {
    @NonNull
    public final RootLinearLayout rootView;
    @NonNull
    public final EditText codeInput;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final TextView phoneLabel;
    @NonNull
    public final TextView resendButton;
    @NonNull
    public final TextView submitButton;

    /**
     * The parameter order follows bind's lookup order rather than the order of the field
     * declarations.
     */
    public ActivitySettingModifyPwdCodeBinding(@NonNull RootLinearLayout rootView, @NonNull EditText codeInput,
            @NonNull TextView phoneLabel, @NonNull TextView resendButton, @NonNull TextView hintText,
            @NonNull TextView submitButton) {
        this.rootView = rootView;
        this.codeInput = codeInput;
        this.hintText = hintText;
        this.phoneLabel = phoneLabel;
        this.resendButton = resendButton;
        this.submitButton = submitButton;
    }

    @NonNull
    @Override
    public RootLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySettingModifyPwdCodeBinding bind(@NonNull View view) {
        // Lives outside the labeled block so that a break leaves it on the failed lookup's id.
        int id;
        missingId: {
            id = 2131296584;
            EditText codeInput = (EditText) view.findViewById(id);
            if (codeInput == null) {
                break missingId;
            }

            // Lookups stop at the first miss: if codeInput was found but phoneLabel is not, id is
            // 2131297870 when the exception is built.
            id = 2131297870;
            TextView phoneLabel = (TextView) view.findViewById(id);
            if (phoneLabel == null) {
                break missingId;
            }

            id = 2131297882;
            TextView resendButton = (TextView) view.findViewById(id);
            if (resendButton == null) {
                break missingId;
            }

            id = 2131298080;
            TextView hintText = (TextView) view.findViewById(id);
            if (hintText == null) {
                break missingId;
            }

            id = 2131298233;
            TextView submitButton = (TextView) view.findViewById(id);
            if (submitButton == null) {
                break missingId;
            }

            // The passed view is cast and used as rootView, so it has to be the layout root.
            return new ActivitySettingModifyPwdCodeBinding((RootLinearLayout) view, codeInput,
                    phoneLabel, resendButton, hintText, submitButton);
        }
        // Only the break path reaches here.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActivitySettingModifyPwdCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySettingModifyPwdCodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Unattached inflation returns the layout root, which bind needs; parent only contributes
        // the layout params.
        View root = inflater.inflate(R.layout.activity_setting_modify_pwd_code, parent, false);
        // A non-null parent is needed if attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
