/*
 * Collects 31 child views of the activity_profile layout plus its RelativeLayout root into one
 * object of final fields. inflate builds the tree and hands its root to bind, which looks up each
 * view by ID in a fixed order. bind stops at the first missing view with a NullPointerException
 * naming that ID. Many fields have names that differ from the IDs they are read from, so the
 * lookups in bind, not the field names, show which view each field holds.
 */
package com.qk.flag.databinding;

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
import androidx.viewpager.widget.ViewPager;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.qk.flag.R;
import com.qk.lib.common.view.SVGAFrescoView;

/**
 * Views of R.layout.activity_profile.
 */
public final class ActivityProfileBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Read from ID appbar.
   */
  @NonNull
  public final AppBarLayout appBar;

  /**
   * Read from ID v_header; layoutBanner below comes from v_banner.
   */
  @NonNull
  public final RelativeLayout layoutHeader;

  @NonNull
  public final RelativeLayout layoutBanner;

  /**
   * Read from ID iv_head as a SimpleDraweeView; the two SVGAFrescoView fields after it come from
   * iv_head_decorate and iv_head_frame.
   */
  @NonNull
  public final SimpleDraweeView ivHead;

  @NonNull
  public final SVGAFrescoView ivHeadDecorate;

  @NonNull
  public final SVGAFrescoView ivHeadFrame;

  @NonNull
  public final TextView tvName;

  /**
   * Read from ID v_sex and kept as a plain View, so no particular widget class is required for it.
   */
  @NonNull
  public final View viewGender;

  @NonNull
  public final TextView tvAge;

  /**
   * Read from ID tv_uid.
   */
  @NonNull
  public final TextView tvId;

  /**
   * Read from ID v_flag, which must be a LinearLayout; tvFlag is looked up separately from
   * tv_flag.
   */
  @NonNull
  public final LinearLayout layoutFlag;

  @NonNull
  public final TextView tvFlag;

  @NonNull
  public final TextView tvStar;

  @NonNull
  public final TextView tvNote;

  /**
   * Read from ID v_mark_list; layoutTags below comes from v_tags.
   */
  @NonNull
  public final LinearLayout layoutMarks;

  @NonNull
  public final LinearLayout layoutTags;

  /**
   * Read from ID v_voice; the voice fields after it are separate lookups, not resolved through
   * this layout.
   */
  @NonNull
  public final LinearLayout layoutVoice;

  @NonNull
  public final ImageView ivVoiceIcon;

  /**
   * Read from ID tv_user_tone.
   */
  @NonNull
  public final TextView tvVoiceTone;

  @NonNull
  public final TextView tvVoiceTime;

  @NonNull
  public final ImageView ivVoicePlay;

  @NonNull
  public final ImageView ivVoiceWave;

  /**
   * Read from ID v_content.
   */
  @NonNull
  public final LinearLayout layoutContent;

  /**
   * Read from ID vp_profile.
   */
  @NonNull
  public final ViewPager viewPager;

  /**
   * Read from ID v_title and typed as View, so the class of that view is never checked.
   */
  @NonNull
  public final View layoutTitleBar;

  /**
   * Read from ID v_bottom.
   */
  @NonNull
  public final LinearLayout layoutBottomBar;

  /**
   * Read from ID tv_follow. Despite its name it is a TextView, as is btnChat, which is read from
   * tv_chat.
   */
  @NonNull
  public final TextView btnFollow;

  @NonNull
  public final TextView btnChat;

  /**
   * Read from ID v_live; ivLiveIcon and tvLive come from iv_live_icon and tv_live.
   */
  @NonNull
  public final LinearLayout layoutLive;

  @NonNull
  public final ImageView ivLiveIcon;

  @NonNull
  public final TextView tvLive;

  /**
   * Arguments are matched only by position, and many share a type, so a change in order here
   * compiles unchanged and must be mirrored in the call at the end of bind.
   */
  public ActivityProfileBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appBar, @NonNull RelativeLayout layoutHeader, @NonNull RelativeLayout layoutBanner, @NonNull SimpleDraweeView ivHead, @NonNull SVGAFrescoView ivHeadDecorate, @NonNull SVGAFrescoView ivHeadFrame, @NonNull TextView tvName, @NonNull View viewGender, @NonNull TextView tvAge, @NonNull TextView tvId, @NonNull LinearLayout layoutFlag, @NonNull TextView tvFlag, @NonNull TextView tvStar, @NonNull TextView tvNote, @NonNull LinearLayout layoutMarks, @NonNull LinearLayout layoutTags, @NonNull LinearLayout layoutVoice, @NonNull ImageView ivVoiceIcon, @NonNull TextView tvVoiceTone, @NonNull TextView tvVoiceTime, @NonNull ImageView ivVoicePlay, @NonNull ImageView ivVoiceWave, @NonNull LinearLayout layoutContent, @NonNull ViewPager viewPager, @NonNull View layoutTitleBar, @NonNull LinearLayout layoutBottomBar, @NonNull TextView btnFollow, @NonNull TextView btnChat, @NonNull LinearLayout layoutLive, @NonNull ImageView ivLiveIcon, @NonNull TextView tvLive) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.layoutHeader = layoutHeader;
    this.layoutBanner = layoutBanner;
    this.ivHead = ivHead;
    this.ivHeadDecorate = ivHeadDecorate;
    this.ivHeadFrame = ivHeadFrame;
    this.tvName = tvName;
    this.viewGender = viewGender;
    this.tvAge = tvAge;
    this.tvId = tvId;
    this.layoutFlag = layoutFlag;
    this.tvFlag = tvFlag;
    this.tvStar = tvStar;
    this.tvNote = tvNote;
    this.layoutMarks = layoutMarks;
    this.layoutTags = layoutTags;
    this.layoutVoice = layoutVoice;
    this.ivVoiceIcon = ivVoiceIcon;
    this.tvVoiceTone = tvVoiceTone;
    this.tvVoiceTime = tvVoiceTime;
    this.ivVoicePlay = ivVoicePlay;
    this.ivVoiceWave = ivVoiceWave;
    this.layoutContent = layoutContent;
    this.viewPager = viewPager;
    this.layoutTitleBar = layoutTitleBar;
    this.layoutBottomBar = layoutBottomBar;
    this.btnFollow = btnFollow;
    this.btnChat = btnChat;
    this.layoutLive = layoutLive;
    this.ivLiveIcon = ivLiveIcon;
    this.tvLive = tvLive;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies layout parameters only; attaching is done by the addView below
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileBinding bind(@NonNull View rootView) {
    int id;
    // Each of the 31 lookups searches the tree from the root, and the first null result breaks out
    // with id set to its ID. A layout missing both tv_age and tv_live therefore reports only
    // tv_age, because tv_age is checked first.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appBar = (AppBarLayout) rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.v_header;
      RelativeLayout layoutHeader = (RelativeLayout) rootView.findViewById(id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.v_banner;
      RelativeLayout layoutBanner = (RelativeLayout) rootView.findViewById(id);
      if (layoutBanner == null) {
        break missingId;
      }

      id = R.id.iv_head;
      // These casts are checked at run time. If the view under iv_head is not a SimpleDraweeView,
      // a ClassCastException is thrown instead of the missing-view error.
      SimpleDraweeView ivHead = (SimpleDraweeView) rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_head_decorate;
      SVGAFrescoView ivHeadDecorate = (SVGAFrescoView) rootView.findViewById(id);
      if (ivHeadDecorate == null) {
        break missingId;
      }

      id = R.id.iv_head_frame;
      SVGAFrescoView ivHeadFrame = (SVGAFrescoView) rootView.findViewById(id);
      if (ivHeadFrame == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.v_sex;
      View viewGender = rootView.findViewById(id);
      if (viewGender == null) {
        break missingId;
      }

      id = R.id.tv_age;
      TextView tvAge = (TextView) rootView.findViewById(id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tv_uid;
      TextView tvId = (TextView) rootView.findViewById(id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.v_flag;
      LinearLayout layoutFlag = (LinearLayout) rootView.findViewById(id);
      if (layoutFlag == null) {
        break missingId;
      }

      id = R.id.tv_flag;
      TextView tvFlag = (TextView) rootView.findViewById(id);
      if (tvFlag == null) {
        break missingId;
      }

      id = R.id.tv_star;
      TextView tvStar = (TextView) rootView.findViewById(id);
      if (tvStar == null) {
        break missingId;
      }

      id = R.id.tv_note;
      TextView tvNote = (TextView) rootView.findViewById(id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.v_mark_list;
      LinearLayout layoutMarks = (LinearLayout) rootView.findViewById(id);
      if (layoutMarks == null) {
        break missingId;
      }

      id = R.id.v_tags;
      LinearLayout layoutTags = (LinearLayout) rootView.findViewById(id);
      if (layoutTags == null) {
        break missingId;
      }

      id = R.id.v_voice;
      LinearLayout layoutVoice = (LinearLayout) rootView.findViewById(id);
      if (layoutVoice == null) {
        break missingId;
      }

      id = R.id.iv_voice_icon;
      ImageView ivVoiceIcon = (ImageView) rootView.findViewById(id);
      if (ivVoiceIcon == null) {
        break missingId;
      }

      id = R.id.tv_user_tone;
      TextView tvVoiceTone = (TextView) rootView.findViewById(id);
      if (tvVoiceTone == null) {
        break missingId;
      }

      id = R.id.tv_voice_time;
      TextView tvVoiceTime = (TextView) rootView.findViewById(id);
      if (tvVoiceTime == null) {
        break missingId;
      }

      id = R.id.iv_voice_play;
      ImageView ivVoicePlay = (ImageView) rootView.findViewById(id);
      if (ivVoicePlay == null) {
        break missingId;
      }

      id = R.id.iv_voice_wave;
      ImageView ivVoiceWave = (ImageView) rootView.findViewById(id);
      if (ivVoiceWave == null) {
        break missingId;
      }

      id = R.id.v_content;
      LinearLayout layoutContent = (LinearLayout) rootView.findViewById(id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.vp_profile;
      ViewPager viewPager = (ViewPager) rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.v_title;
      View layoutTitleBar = rootView.findViewById(id);
      if (layoutTitleBar == null) {
        break missingId;
      }

      id = R.id.v_bottom;
      LinearLayout layoutBottomBar = (LinearLayout) rootView.findViewById(id);
      if (layoutBottomBar == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      TextView btnFollow = (TextView) rootView.findViewById(id);
      if (btnFollow == null) {
        break missingId;
      }

      id = R.id.tv_chat;
      TextView btnChat = (TextView) rootView.findViewById(id);
      if (btnChat == null) {
        break missingId;
      }

      id = R.id.v_live;
      LinearLayout layoutLive = (LinearLayout) rootView.findViewById(id);
      if (layoutLive == null) {
        break missingId;
      }

      id = R.id.iv_live_icon;
      ImageView ivLiveIcon = (ImageView) rootView.findViewById(id);
      if (ivLiveIcon == null) {
        break missingId;
      }

      id = R.id.tv_live;
      TextView tvLive = (TextView) rootView.findViewById(id);
      if (tvLive == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout, so the layout's top element must be one or this throws
      // ClassCastException.
      return new ActivityProfileBinding((RelativeLayout) rootView, appBar, layoutHeader, layoutBanner, ivHead, ivHeadDecorate, ivHeadFrame, tvName, viewGender, tvAge, tvId, layoutFlag, tvFlag, tvStar, tvNote, layoutMarks, layoutTags, layoutVoice, ivVoiceIcon, tvVoiceTone, tvVoiceTime, ivVoicePlay, ivVoiceWave, layoutContent, viewPager, layoutTitleBar, layoutBottomBar, btnFollow, btnChat, layoutLive, ivLiveIcon, tvLive);
    }
    // Reached only through a break, so id holds the ID that failed; getResourceName gives its
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
