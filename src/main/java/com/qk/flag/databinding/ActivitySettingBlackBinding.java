/*
 * Binds R.layout.activity_setting_black. bind requires a HorizontalMenuView and a ViewPager under
 * a RootLinearLayout root, and it throws a NullPointerException naming whichever one is missing
 * first. inflate creates the layout unattached and routes its root through bind.
 */
package com.qk.flag.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.qk.flag.R;
import com.qk.lib.common.view.HorizontalMenuView;
import com.qk.lib.common.view.RootLinearLayout;

public final class ActivitySettingBlackBinding implements ViewBinding {
    @NonNull
    public final RootLinearLayout rootView;
    @NonNull
    public final ViewPager contentPager;
    @NonNull
    public final HorizontalMenuView tabMenu;

    /**
     * Called by bind once both children have been found.
     */
    public ActivitySettingBlackBinding(@NonNull RootLinearLayout rootView, @NonNull HorizontalMenuView tabMenu,
            @NonNull ViewPager contentPager) {
        this.rootView = rootView;
        this.contentPager = contentPager;
        this.tabMenu = tabMenu;
    }

    @NonNull
    @Override
    public RootLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySettingBlackBinding bind(@NonNull View view) {
        // Holds the id of the current lookup so the error path can report it; if tabMenu exists
        // but contentPager does not, it is 2131299291.
        int id;
        missingId: {
            id = 2131298819;
            HorizontalMenuView tabMenu = (HorizontalMenuView) view.findViewById(id);
            if (tabMenu == null) {
                break missingId;
            }

            id = 2131299291;
            ViewPager contentPager = (ViewPager) view.findViewById(id);
            if (contentPager == null) {
                break missingId;
            }

            // The root must be a RootLinearLayout, or this cast throws.
            return new ActivitySettingBlackBinding((RootLinearLayout) view, tabMenu, contentPager);
        }
        // Only reached after a failed lookup.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActivitySettingBlackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySettingBlackBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, the inflater returns the layout root that bind casts.
        View root = inflater.inflate(R.layout.activity_setting_black, parent, false);
        // A null parent with attachToParent true fails at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
