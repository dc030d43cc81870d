/*
 * Binds R.layout.activity_setting_new_pwd. bind resolves eight required children in order beneath
 * a RootLinearLayout root, including two NoMenuEditText inputs and two ImageViews, and throws a
 * NullPointerException naming the first one that is absent. Once all are found, the constructor
 * copies them into final public fields that the screen code reads. inflate builds the layout
 * unattached, optionally adds it to a parent and then calls bind.
 */
package com.qk.flag.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.qk.flag.R;
import com.qk.flag.view.NoMenuEditText;
import com.qk.lib.common.view.RootLinearLayout;

public final class ActivitySettingNewPwdBinding implements ViewBinding {
    @NonNull
    public final RootLinearLayout rootView;
    @NonNull
    public final NoMenuEditText etRepeatPwd;
    @NonNull
    public final TextView tvPwdError;
    @NonNull
    public final TextView resetTipView;
    @NonNull
    public final ImageView ivRepeatPwdEye;
    @NonNull
    public final ImageView ivPwdEye;
    @NonNull
    public final TextView btnSubmit;
    @NonNull
    public final NoMenuEditText etPwd;
    @NonNull
    public final TextView tvRepeatPwdError;

    /**
     * bind calls this only after all eight lookups succeed, passing the views in lookup order.
     */
    public ActivitySettingNewPwdBinding(@NonNull RootLinearLayout rootView,
            @NonNull NoMenuEditText newPasswordInput, @NonNull NoMenuEditText confirmPasswordInput,
            @NonNull TextView passwordTitle, @NonNull TextView confirmTitle, @NonNull TextView ruleText,
            @NonNull ImageView toggleNewIcon, @NonNull ImageView toggleConfirmIcon,
            @NonNull TextView submitButton) {
        this.rootView = rootView;
        this.etRepeatPwd = confirmPasswordInput;
        this.tvPwdError = confirmTitle;
        this.resetTipView = submitButton;
        this.ivRepeatPwdEye = toggleConfirmIcon;
        this.ivPwdEye = toggleNewIcon;
        this.btnSubmit = passwordTitle;
        this.etPwd = newPasswordInput;
        this.tvRepeatPwdError = ruleText;
    }

    @NonNull
    @Override
    public RootLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySettingNewPwdBinding bind(@NonNull View view) {
        // id keeps the value of the current lookup so that, after a break, the error names that
        // resource.
        int id;
        missingId: {
            // Order matters because the first null ends the search; if the first input exists but
            // the second does not, id is 2131296585 at the break, and the later views are never
            // looked up.
            id = 2131296584;
            NoMenuEditText newPasswordInput = (NoMenuEditText) view.findViewById(id);
            if (newPasswordInput == null) {
                break missingId;
            }

            id = 2131296585;
            NoMenuEditText confirmPasswordInput = (NoMenuEditText) view.findViewById(id);
            if (confirmPasswordInput == null) {
                break missingId;
            }

            id = 2131298233;
            TextView passwordTitle = (TextView) view.findViewById(id);
            if (passwordTitle == null) {
                break missingId;
            }

            id = 2131298288;
            TextView confirmTitle = (TextView) view.findViewById(id);
            if (confirmTitle == null) {
                break missingId;
            }

            id = 2131298289;
            TextView ruleText = (TextView) view.findViewById(id);
            if (ruleText == null) {
                break missingId;
            }

            // Both ImageView lookups must succeed too; a missing one reports its own id.
            id = 2131298513;
            ImageView toggleNewIcon = (ImageView) view.findViewById(id);
            if (toggleNewIcon == null) {
                break missingId;
            }

            id = 2131298514;
            ImageView toggleConfirmIcon = (ImageView) view.findViewById(id);
            if (toggleConfirmIcon == null) {
                break missingId;
            }

            id = 2131298635;
            TextView submitButton = (TextView) view.findViewById(id);
            if (submitButton == null) {
                break missingId;
            }

            // view becomes rootView through this cast, so bind must be given the layout root.
            return new ActivitySettingNewPwdBinding((RootLinearLayout) view, newPasswordInput,
                    confirmPasswordInput, passwordTitle, confirmTitle, ruleText, toggleNewIcon,
                    toggleConfirmIcon, submitButton);
        }
        // Only reachable by break; the resource name of the failed id goes into the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActivitySettingNewPwdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySettingNewPwdBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflater returns the layout root rather than parent.
        View root = inflater.inflate(R.layout.activity_setting_new_pwd, parent, false);
        // If attachToParent is true, parent must be non-null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
