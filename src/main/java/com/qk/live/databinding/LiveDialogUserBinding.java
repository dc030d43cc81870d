/*
 * Binds the views of the live_dialog_user layout to typed fields so callers can reach them without
 * repeated lookups. An instance comes either from inflate, which inflates the layout and hands its
 * root to bind, or from calling bind directly on an already inflated root. bind looks up each
 * required id under that root in a fixed order and stops at the first one absent. Only when every
 * lookup succeeds does it call the constructor, which copies the views into final fields. The
 * instance holds no other state, so its fields keep pointing at the same views for as long as it
 * lives.
 */
package com.qk.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.qk.lib.common.view.RootLinearLayout;
import com.qk.lib.common.view.SVGAFrescoView;
import com.qk.live.R;

public final class LiveDialogUserBinding implements ViewBinding {
    @NonNull
    public final RootLinearLayout rootView;

    @NonNull
    public final SimpleDraweeView ivBg;

    @NonNull
    public final SimpleDraweeView ivHead;

    /**
     * findViewById is generic, so the type check happens at each typed local in bind: if the
     * layout declares a different class at iv_head_decorate, the failure is a ClassCastException
     * there, not the missing-view exception.
     */
    @NonNull
    public final SVGAFrescoView ivHeadDecorate;

    @NonNull
    public final SVGAFrescoView ivHeadFrame;

    @NonNull
    public final ImageView ivMore;

    @NonNull
    public final SimpleDraweeView ivWealthFrame;

    @NonNull
    public final LinearLayout llSuid;

    @NonNull
    public final LinearLayout llUserBottom;

    @NonNull
    public final TextView tvAge;

    @NonNull
    public final TextView tvAt;

    @NonNull
    public final TextView tvFollow;

    @NonNull
    public final TextView tvMessage;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvNote;

    @NonNull
    public final TextView tvProfile;

    @NonNull
    public final TextView tvReport;

    @NonNull
    public final TextView tvStar;

    @NonNull
    public final TextView tvSuid;

    @NonNull
    public final TextView tvVoice;

    @NonNull
    public final View vLineAt;

    @NonNull
    public final View vLineGo;

    @NonNull
    public final View vLineProfile;

    @NonNull
    public final View vOut;

    @NonNull
    public final View vSex;

    @NonNull
    public final ImageView vSuid;

    @NonNull
    public final LinearLayout vTags;

    @NonNull
    public final LinearLayout vVoice;

    /**
     * Performs no lookups or checks, so building an instance directly skips the missing-view
     * validation that bind applies; arguments must already be the views of one inflated layout.
     */
    public LiveDialogUserBinding(@NonNull RootLinearLayout rootView,
            @NonNull SimpleDraweeView ivBg, @NonNull SimpleDraweeView ivHead,
            @NonNull SVGAFrescoView ivHeadDecorate, @NonNull SVGAFrescoView ivHeadFrame,
            @NonNull ImageView ivMore, @NonNull SimpleDraweeView ivWealthFrame,
            @NonNull LinearLayout llSuid, @NonNull LinearLayout llUserBottom,
            @NonNull RelativeLayout rlHead, @NonNull TextView tvAge, @NonNull TextView tvAt,
            @NonNull TextView tvFollow, @NonNull TextView tvMessage, @NonNull TextView tvName,
            @NonNull TextView tvNote, @NonNull TextView tvProfile, @NonNull TextView tvReport,
            @NonNull TextView tvStar, @NonNull TextView tvSuid, @NonNull TextView tvVoice,
            @NonNull View vLineAt, @NonNull View vLineGo, @NonNull View vLineProfile,
            @NonNull LiveViewDialogUserMenuBinding vMenuList, @NonNull RelativeLayout vName,
            @NonNull View vOut, @NonNull View vSex, @NonNull LinearLayout vStar,
            @NonNull ImageView vSuid, @NonNull LinearLayout vTags, @NonNull RelativeLayout vUser,
            @NonNull LinearLayout vVoice) {
        this.rootView = rootView;
        this.ivBg = ivBg;
        this.ivHead = ivHead;
        this.ivHeadDecorate = ivHeadDecorate;
        this.ivHeadFrame = ivHeadFrame;
        this.ivMore = ivMore;
        this.ivWealthFrame = ivWealthFrame;
        this.llSuid = llSuid;
        this.llUserBottom = llUserBottom;
        this.tvAge = tvAge;
        this.tvAt = tvAt;
        this.tvFollow = tvFollow;
        this.tvMessage = tvMessage;
        this.tvName = tvName;
        this.tvNote = tvNote;
        this.tvProfile = tvProfile;
        this.tvReport = tvReport;
        this.tvStar = tvStar;
        this.tvSuid = tvSuid;
        this.tvVoice = tvVoice;
        this.vLineAt = vLineAt;
        this.vLineGo = vLineGo;
        this.vLineProfile = vLineProfile;
        this.vOut = vOut;
        this.vSex = vSex;
        this.vSuid = vSuid;
        this.vTags = vTags;
        this.vVoice = vVoice;
    }

    @Override
    @NonNull
    public RootLinearLayout getRoot() {
        // Returns the field as RootLinearLayout, narrowing the View return type of the ViewBinding
        // interface so callers need no cast.
        return rootView;
    }

    @NonNull
    public static LiveDialogUserBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the inflater has no container to build layout params from, so the root's
        // layout width and height attributes are not applied until the caller adds the view
        // somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiveDialogUserBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false and attaches by hand: with true, LayoutInflater would return the
        // parent instead of the layout's root, and bind needs the root. Passing parent still lets
        // the inflater create layout params that suit that parent's type.
        View root = inflater.inflate(R.layout.live_dialog_user, parent, false);
        // attachToParent set to true with a null parent reaches addView on null and throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // Any missing view is reported by bind only after inflation, and when attachToParent is
        // true, after the root is already added to parent.
        return bind(root);
    }

    @NonNull
    public static LiveDialogUserBinding bind(@NonNull View rootView) {
        // A failed lookup leaves the block with the id of the missing view.
        int id;
        missingId: {
            // Lookups run in this fixed order, and the first null ends the block; if both iv_head
            // and tv_name are absent, only iv_head is reported because it is checked first.
            id = R.id.iv_bg;
            SimpleDraweeView ivBg = rootView.findViewById(id);
            if (ivBg == null) {
                break missingId;
            }

            id = R.id.iv_head;
            SimpleDraweeView ivHead = rootView.findViewById(id);
            if (ivHead == null) {
                break missingId;
            }

            id = R.id.iv_head_decorate;
            SVGAFrescoView ivHeadDecorate = rootView.findViewById(id);
            if (ivHeadDecorate == null) {
                break missingId;
            }

            id = R.id.iv_head_frame;
            SVGAFrescoView ivHeadFrame = rootView.findViewById(id);
            if (ivHeadFrame == null) {
                break missingId;
            }

            id = R.id.iv_more;
            ImageView ivMore = rootView.findViewById(id);
            if (ivMore == null) {
                break missingId;
            }

            id = R.id.iv_wealth_frame;
            SimpleDraweeView ivWealthFrame = rootView.findViewById(id);
            if (ivWealthFrame == null) {
                break missingId;
            }

            id = R.id.ll_suid;
            LinearLayout llSuid = rootView.findViewById(id);
            if (llSuid == null) {
                break missingId;
            }

            id = R.id.ll_user_bottom;
            LinearLayout llUserBottom = rootView.findViewById(id);
            if (llUserBottom == null) {
                break missingId;
            }

            id = R.id.rl_head;
            RelativeLayout rlHead = rootView.findViewById(id);
            if (rlHead == null) {
                break missingId;
            }

            id = R.id.tv_age;
            TextView tvAge = rootView.findViewById(id);
            if (tvAge == null) {
                break missingId;
            }

            id = R.id.tv_at;
            TextView tvAt = rootView.findViewById(id);
            if (tvAt == null) {
                break missingId;
            }

            id = R.id.tv_follow;
            TextView tvFollow = rootView.findViewById(id);
            if (tvFollow == null) {
                break missingId;
            }

            id = R.id.tv_message;
            TextView tvMessage = rootView.findViewById(id);
            if (tvMessage == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_note;
            TextView tvNote = rootView.findViewById(id);
            if (tvNote == null) {
                break missingId;
            }

            id = R.id.tv_profile;
            TextView tvProfile = rootView.findViewById(id);
            if (tvProfile == null) {
                break missingId;
            }

            id = R.id.tv_report;
            TextView tvReport = rootView.findViewById(id);
            if (tvReport == null) {
                break missingId;
            }

            id = R.id.tv_star;
            TextView tvStar = rootView.findViewById(id);
            if (tvStar == null) {
                break missingId;
            }

            id = R.id.tv_suid;
            TextView tvSuid = rootView.findViewById(id);
            if (tvSuid == null) {
                break missingId;
            }

            id = R.id.tv_voice;
            TextView tvVoice = rootView.findViewById(id);
            if (tvVoice == null) {
                break missingId;
            }

            id = R.id.v_line_at;
            View vLineAt = rootView.findViewById(id);
            if (vLineAt == null) {
                break missingId;
            }

            id = R.id.v_line_go;
            View vLineGo = rootView.findViewById(id);
            if (vLineGo == null) {
                break missingId;
            }

            id = R.id.v_line_profile;
            View vLineProfile = rootView.findViewById(id);
            if (vLineProfile == null) {
                break missingId;
            }

            id = R.id.v_menu_list;
            // Looked up as a plain View because this id marks an included layout whose own
            // children are bound by a separate binding class.
            View vMenuList = rootView.findViewById(id);
            if (vMenuList == null) {
                break missingId;
            }
            // Binding the included layout here makes its required views part of this method's
            // checks; anything thrown inside that call leaves this method before the lookups after
            // it run.
            LiveViewDialogUserMenuBinding vMenuListBinding = LiveViewDialogUserMenuBinding.bind(vMenuList);

            id = R.id.v_name;
            RelativeLayout vName = rootView.findViewById(id);
            if (vName == null) {
                break missingId;
            }

            id = R.id.v_out;
            View vOut = rootView.findViewById(id);
            if (vOut == null) {
                break missingId;
            }

            id = R.id.v_sex;
            View vSex = rootView.findViewById(id);
            if (vSex == null) {
                break missingId;
            }

            id = R.id.v_star;
            LinearLayout vStar = rootView.findViewById(id);
            if (vStar == null) {
                break missingId;
            }

            id = R.id.v_suid;
            ImageView vSuid = rootView.findViewById(id);
            if (vSuid == null) {
                break missingId;
            }

            id = R.id.v_tags;
            LinearLayout vTags = rootView.findViewById(id);
            if (vTags == null) {
                break missingId;
            }

            id = R.id.v_user;
            RelativeLayout vUser = rootView.findViewById(id);
            if (vUser == null) {
                break missingId;
            }

            id = R.id.v_voice;
            LinearLayout vVoice = rootView.findViewById(id);
            if (vVoice == null) {
                break missingId;
            }

            // Reached only when every lookup above found its view. The cast throws
            // ClassCastException if the root is not a RootLinearLayout, and the argument order
            // must match the constructor's parameter list exactly, since several neighbouring
            // parameters share a type and a swap would still compile.
            return new LiveDialogUserBinding((RootLinearLayout) rootView, ivBg, ivHead,
                    ivHeadDecorate, ivHeadFrame, ivMore, ivWealthFrame, llSuid, llUserBottom,
                    rlHead, tvAge, tvAt, tvFollow, tvMessage, tvName, tvNote, tvProfile, tvReport,
                    tvStar, tvSuid, tvVoice, vLineAt, vLineGo, vLineProfile, vMenuListBinding, vName,
                    vOut, vSex, vStar, vSuid, vTags, vUser, vVoice);
        }
        // id still holds the value set just before the failed lookup. getResourceName turns it
        // into the package:type/entry form, so a missing tv_name gives a name ending in
        // :id/tv_name.
        String missingId = rootView.getResources().getResourceName(id);
        // The message carries the resolved resource name, so the failure shows which view the
        // layout lacks instead of surfacing later as a bare null field access.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
