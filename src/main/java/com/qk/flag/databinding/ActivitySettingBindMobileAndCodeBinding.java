/*
 * Binds the mobile-and-code settings layout: inflate creates
 * R.layout.activity_setting_bind_mobile_and_code, and bind resolves nine required child views in
 * order under the RootLinearLayout root. The first absent child ends binding with a
 * NullPointerException that carries its resource name. The found children are handed to the
 * constructor, which fills the final public fields that the screen code reads; nothing here sets
 * listeners or text.
 */
package com.qk.flag.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.qk.flag.R;
import com.qk.lib.common.view.RootLinearLayout;

public final class ActivitySettingBindMobileAndCodeBinding implements ViewBinding {
    @NonNull
    public final RootLinearLayout rootView;
    @NonNull
    public final TextView agreementText;
    @NonNull
    public final ImageView clearIcon;
    @NonNull
    public final EditText codeInput;
    @NonNull
    public final TextView codeLabel;
    @NonNull
    public final TextView helpText;
    @NonNull
    public final EditText mobileInput;
    @NonNull
    public final TextView mobileLabel;
    @NonNull
    public final TextView submitButton;

    /**
     * The argument list mirrors the lookup order in bind, so adding a view means updating both in
     * step.
     */
    public ActivitySettingBindMobileAndCodeBinding(@NonNull RootLinearLayout rootView,
            @NonNull EditText mobileInput, @NonNull EditText codeInput, @NonNull TextView mobileLabel,
            @NonNull TextView codeLabel, @NonNull TextView submitButton, @NonNull TextView agreementText,
            @NonNull TextView helpText, @NonNull ImageView clearIcon, @NonNull LinearLayout bottomLayout) {
        this.rootView = rootView;
        this.agreementText = agreementText;
        this.clearIcon = clearIcon;
        this.codeInput = codeInput;
        this.codeLabel = codeLabel;
        this.helpText = helpText;
        this.mobileInput = mobileInput;
        this.mobileLabel = mobileLabel;
        this.submitButton = submitButton;
    }

    @NonNull
    @Override
    public RootLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySettingBindMobileAndCodeBinding bind(@NonNull View view) {
        // id stays in scope past the labeled block so the error path can name the lookup that
        // failed.
        int id;
        missingId: {
            // Lookups run in a fixed order and stop at the first null; with mobileInput present
            // but codeInput absent, id is 2131296582 at the break, and the later lookups never
            // run.
            id = 2131296566;
            EditText mobileInput = (EditText) view.findViewById(id);
            if (mobileInput == null) {
                break missingId;
            }

            id = 2131296582;
            EditText codeInput = (EditText) view.findViewById(id);
            if (codeInput == null) {
                break missingId;
            }

            id = 2131297870;
            TextView mobileLabel = (TextView) view.findViewById(id);
            if (mobileLabel == null) {
                break missingId;
            }

            id = 2131297882;
            TextView codeLabel = (TextView) view.findViewById(id);
            if (codeLabel == null) {
                break missingId;
            }

            id = 2131298085;
            TextView submitButton = (TextView) view.findViewById(id);
            if (submitButton == null) {
                break missingId;
            }

            id = 2131298233;
            TextView agreementText = (TextView) view.findViewById(id);
            if (agreementText == null) {
                break missingId;
            }

            id = 2131298296;
            TextView helpText = (TextView) view.findViewById(id);
            if (helpText == null) {
                break missingId;
            }

            id = 2131298513;
            ImageView clearIcon = (ImageView) view.findViewById(id);
            if (clearIcon == null) {
                break missingId;
            }

            // bottomLayout must also be present for bind to succeed.
            id = 2131298931;
            LinearLayout bottomLayout = (LinearLayout) view.findViewById(id);
            if (bottomLayout == null) {
                break missingId;
            }

            // view itself is cast and kept as rootView, so bind must receive the layout root.
            return new ActivitySettingBindMobileAndCodeBinding((RootLinearLayout) view, mobileInput,
                    codeInput, mobileLabel, codeLabel, submitButton, agreementText, helpText, clearIcon, bottomLayout);
        }
        // Only the break path gets here; the message is built from the resource name of the failed
        // id.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActivitySettingBindMobileAndCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySettingBindMobileAndCodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the new layout root, not parent, and bind
        // can cast it.
        View root = inflater.inflate(R.layout.activity_setting_bind_mobile_and_code, parent, false);
        // addView on parent requires a non-null parent whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
