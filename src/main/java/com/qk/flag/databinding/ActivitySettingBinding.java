/*
 * Binds the main settings layout. bind resolves five required children below a RootLinearLayout
 * root and stores them as final fields, throwing a NullPointerException named after the first
 * resource that is absent. inflate builds R.layout.activity_setting unattached, optionally adds it
 * to a parent and passes the root to bind.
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
import com.qk.lib.common.view.RootLinearLayout;

public final class ActivitySettingBinding implements ViewBinding {
    @NonNull
    public final RootLinearLayout rootView;
    @NonNull
    public final TextView accountText;
    @NonNull
    public final TextView cacheText;
    @NonNull
    public final LinearLayout logoutContainer;
    @NonNull
    public final TextView notificationText;
    @NonNull
    public final TextView privacyText;

    /**
     * bind supplies these in lookup order after confirming that each view exists.
     */
    public ActivitySettingBinding(@NonNull RootLinearLayout rootView, @NonNull TextView accountText,
            @NonNull TextView privacyText, @NonNull TextView notificationText, @NonNull TextView cacheText,
            @NonNull LinearLayout logoutContainer) {
        this.rootView = rootView;
        this.accountText = accountText;
        this.cacheText = cacheText;
        this.logoutContainer = logoutContainer;
        this.notificationText = notificationText;
        this.privacyText = privacyText;
    }

    @NonNull
    @Override
    public RootLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySettingBinding bind(@NonNull View view) {
        // Declared before the block so its last value survives a break out of it.
        int id;
        missingId: {
            // Each assignment comes before its lookup; if privacyText is missing, id is 2131297841
            // when the break fires, and that id is what gets reported.
            id = 2131297756;
            TextView accountText = (TextView) view.findViewById(id);
            if (accountText == null) {
                break missingId;
            }

            id = 2131297841;
            TextView privacyText = (TextView) view.findViewById(id);
            if (privacyText == null) {
                break missingId;
            }

            id = 2131297982;
            TextView notificationText = (TextView) view.findViewById(id);
            if (notificationText == null) {
                break missingId;
            }

            id = 2131298360;
            TextView cacheText = (TextView) view.findViewById(id);
            if (cacheText == null) {
                break missingId;
            }

            id = 2131299243;
            LinearLayout logoutContainer = (LinearLayout) view.findViewById(id);
            if (logoutContainer == null) {
                break missingId;
            }

            // bind expects the layout root itself, since the view is cast to RootLinearLayout
            // here.
            return new ActivitySettingBinding((RootLinearLayout) view, accountText, privacyText,
                    notificationText, cacheText, logoutContainer);
        }
        // Reachable only by break; this resolves the failed id to its resource name.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached returns the layout root instead of parent, which bind relies on.
        View root = inflater.inflate(R.layout.activity_setting, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
