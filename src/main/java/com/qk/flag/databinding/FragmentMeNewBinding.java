/*
 * Inflates or binds the fragment_me_new layout and collects its children into final typed fields
 * on a RootRelativeLayout root. The inflate overloads build the tree and delegate to bind, which
 * looks each child up in a fixed order inside one labeled block. The first lookup that returns
 * null exits the block with id still set, and the method throws a NullPointerException naming that
 * resource. The constructor is called only when every lookup succeeds, so a binding returned by
 * bind has every field non-null.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.qk.flag.R;
import com.qk.lib.common.view.MyViewPager;
import com.qk.lib.common.view.RootRelativeLayout;
import com.qk.lib.common.view.SVGAFrescoView;

/**
 * Typed handles to fragment_me_new. bind requires 37 child views to be present. The constructor
 * keeps 31 of them as fields, plus the root; the fields carry the names MeNewFragment uses.
 */
public final class FragmentMeNewBinding implements ViewBinding {
  /**
   * This is the same object bind received, cast to RootRelativeLayout; getRoot returns it
   * unchanged.
   */
  @NonNull
  public final RootRelativeLayout rootView;

  @NonNull
  public final SimpleDraweeView ivHead;

  @NonNull
  public final SVGAFrescoView svgaView1;

  @NonNull
  public final SVGAFrescoView svgaView2;

  @NonNull
  public final ImageView ivNoEmail;

  @NonNull
  public final ImageView ivTone;

  @NonNull
  public final ImageView ivVoicePlay;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvDiamond;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final TextView tvGold;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView tvStar;

  @NonNull
  public final TextView tvSuid;

  @NonNull
  public final TextView tvToneTime;

  @NonNull
  public final TextView tvUid;

  @NonNull
  public final TextView tvUserTone;

  @NonNull
  public final RelativeLayout relativeLayout1;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final LinearLayout vMarkList;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final LinearLayout linearLayout5;

  @NonNull
  public final View vRed;

  @NonNull
  public final View vSex;

  @NonNull
  public final LinearLayout vSuid;

  @NonNull
  public final LinearLayout vTags;

  @NonNull
  public final LinearLayout vUserHonor;

  @NonNull
  public final View whiteLine;

  @NonNull
  public final MyViewPager vpProfile;

  /**
   * Parameters arrive in bind's lookup order and are stored by position, not by name: avatarView
   * becomes ivHead, tvFollow becomes tvName, and tvName becomes tvSuid. When a view is added or
   * removed, this signature and the argument list at the end of bind must change together.
   */
  public FragmentMeNewBinding(@NonNull RootRelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull SimpleDraweeView avatarView,
      @NonNull SVGAFrescoView avatarViewFrame, @NonNull SVGAFrescoView avatarViewFrame2,
      @NonNull ImageView headBg, @NonNull ImageView ivBtnFollow, @NonNull ImageView ivBtnFollow2,
      @NonNull ImageView ivVip, @NonNull TextView tvCharm, @NonNull TextView tvCharmName,
      @NonNull LinearLayout tvFans, @NonNull TextView tvFansCount,
      @NonNull TextView tvFansCountName, @NonNull TextView tvFollow,
      @NonNull TextView tvFollowCount, @NonNull TextView tvFollowCountName,
      @NonNull TextView tvName, @NonNull TextView tvSign, @NonNull TextView tvTitle,
      @NonNull TextView tvLabel,
      @NonNull RelativeLayout userHead, @NonNull LinearLayout userInfo,
      @NonNull ImageView vipBg, @NonNull LinearLayout vipCenter, @NonNull LinearLayout vipCharm,
      @NonNull LinearLayout vipFans, @NonNull ImageView vipIcon, @NonNull LinearLayout vipRule,
      @NonNull View viewHead, @NonNull View viewHeadBg, @NonNull LinearLayout vipRemainDay,
      @NonNull LinearLayout vipWear, @NonNull RelativeLayout vipWearParent,
      @NonNull LinearLayout wearMedal, @NonNull LinearLayout wearTop, @NonNull View whiteLine,
      @NonNull MyViewPager viewpager) {
    this.rootView = rootView;
    this.ivHead = avatarView;
    this.svgaView1 = avatarViewFrame;
    this.svgaView2 = avatarViewFrame2;
    this.ivNoEmail = ivBtnFollow;
    this.ivTone = ivBtnFollow2;
    this.ivVoicePlay = ivVip;
    this.tvAge = tvCharm;
    this.tvDiamond = tvCharmName;
    this.linearLayout4 = tvFans;
    this.tvGold = tvFansCount;
    this.tvName = tvFollow;
    this.tvNote = tvFollowCount;
    this.tvStar = tvFollowCountName;
    this.tvSuid = tvName;
    this.tvToneTime = tvSign;
    this.tvUid = tvTitle;
    this.tvUserTone = tvLabel;
    this.relativeLayout1 = userHead;
    this.imageView4 = vipBg;
    this.linearLayout1 = vipCenter;
    this.vMarkList = vipCharm;
    this.linearLayout2 = vipFans;
    this.imageView5 = vipIcon;
    this.linearLayout5 = vipRule;
    this.vRed = viewHead;
    this.vSex = viewHeadBg;
    this.vSuid = vipRemainDay;
    this.vTags = vipWear;
    this.vUserHonor = wearMedal;
    // Apart from rootView, whiteLine is the only field stored under the same name as its
    // parameter.
    this.whiteLine = whiteLine;
    this.vpProfile = viewpager;
  }

  @Override
  @NonNull
  public RootRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMeNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root's params
    // are dropped and the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMeNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated layout must have a RootRelativeLayout root, since bind casts to that type
    // before it builds the binding.
    View root = inflater.inflate(R.layout.fragment_me_new, parent, false);
    // Precondition: attachToParent true needs a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMeNewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookups run in ascending id order, and whichever required view is missing first in
      // this sequence is the one named in the exception, even if later ones are missing too.
      id = 2131296398;
      AppBarLayout appBarLayout = (AppBarLayout) rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = 2131296830;
      SimpleDraweeView avatarView = (SimpleDraweeView) rootView.findViewById(id);
      if (avatarView == null) {
        break missingId;
      }

      id = 2131296838;
      // Both frame views must be SVGAFrescoView instances; a different type at either id throws
      // ClassCastException instead of the missing-view exception.
      SVGAFrescoView avatarViewFrame = (SVGAFrescoView) rootView.findViewById(id);
      if (avatarViewFrame == null) {
        break missingId;
      }

      id = 2131296840;
      SVGAFrescoView avatarViewFrame2 = (SVGAFrescoView) rootView.findViewById(id);
      if (avatarViewFrame2 == null) {
        break missingId;
      }

      id = 2131296902;
      ImageView headBg = (ImageView) rootView.findViewById(id);
      if (headBg == null) {
        break missingId;
      }

      id = 2131296933;
      ImageView ivBtnFollow = (ImageView) rootView.findViewById(id);
      if (ivBtnFollow == null) {
        break missingId;
      }

      id = 2131297150;
      ImageView ivBtnFollow2 = (ImageView) rootView.findViewById(id);
      if (ivBtnFollow2 == null) {
        break missingId;
      }

      id = 2131297175;
      ImageView ivVip = (ImageView) rootView.findViewById(id);
      if (ivVip == null) {
        break missingId;
      }

      id = 2131297709;
      TextView tvCharm = (TextView) rootView.findViewById(id);
      if (tvCharm == null) {
        break missingId;
      }

      id = 2131297828;
      TextView tvCharmName = (TextView) rootView.findViewById(id);
      if (tvCharmName == null) {
        break missingId;
      }

      id = 2131297883;
      // tvFans is cast to LinearLayout, not TextView, so the element at this id must be a
      // LinearLayout or a subclass; it ends up in the field linearLayout4.
      LinearLayout tvFans = (LinearLayout) rootView.findViewById(id);
      if (tvFans == null) {
        break missingId;
      }

      id = 2131297906;
      TextView tvFansCount = (TextView) rootView.findViewById(id);
      if (tvFansCount == null) {
        break missingId;
      }

      id = 2131297972;
      TextView tvFansCountName = (TextView) rootView.findViewById(id);
      if (tvFansCountName == null) {
        break missingId;
      }

      id = 2131298022;
      TextView tvFollow = (TextView) rootView.findViewById(id);
      if (tvFollow == null) {
        break missingId;
      }

      id = 2131298048;
      TextView tvFollowCount = (TextView) rootView.findViewById(id);
      if (tvFollowCount == null) {
        break missingId;
      }

      id = 2131298227;
      TextView tvFollowCountName = (TextView) rootView.findViewById(id);
      if (tvFollowCountName == null) {
        break missingId;
      }

      id = 2131298235;
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = 2131298308;
      TextView tvSign = (TextView) rootView.findViewById(id);
      if (tvSign == null) {
        break missingId;
      }

      id = 2131298323;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = 2131298333;
      TextView tvLabel = (TextView) rootView.findViewById(id);
      if (tvLabel == null) {
        break missingId;
      }

      id = 2131298437;
      RelativeLayout userHead = (RelativeLayout) rootView.findViewById(id);
      if (userHead == null) {
        break missingId;
      }

      id = 2131298439;
      LinearLayout userInfo = (LinearLayout) rootView.findViewById(id);
      if (userInfo == null) {
        break missingId;
      }

      // FragmentHomeLiveBinding looks up this same id for ivMenu; each bind searches only its own
      // root, so the shared id does not mix the two layouts.
      id = 2131298780;
      ImageView vipBg = (ImageView) rootView.findViewById(id);
      if (vipBg == null) {
        break missingId;
      }

      id = 2131298782;
      LinearLayout vipCenter = (LinearLayout) rootView.findViewById(id);
      if (vipCenter == null) {
        break missingId;
      }

      id = 2131298804;
      LinearLayout vipCharm = (LinearLayout) rootView.findViewById(id);
      if (vipCharm == null) {
        break missingId;
      }

      id = 2131298808;
      LinearLayout vipFans = (LinearLayout) rootView.findViewById(id);
      if (vipFans == null) {
        break missingId;
      }

      id = 2131298809;
      ImageView vipIcon = (ImageView) rootView.findViewById(id);
      if (vipIcon == null) {
        break missingId;
      }

      id = 2131298945;
      LinearLayout vipRule = (LinearLayout) rootView.findViewById(id);
      if (vipRule == null) {
        break missingId;
      }

      id = 2131299000;
      // No cast: viewHead, viewHeadBg and whiteLine are accepted as any View subclass, so changing
      // their element type in the layout does not break bind.
      View viewHead = rootView.findViewById(id);
      if (viewHead == null) {
        break missingId;
      }

      id = 2131299079;
      View viewHeadBg = rootView.findViewById(id);
      if (viewHeadBg == null) {
        break missingId;
      }

      id = 2131299140;
      LinearLayout vipRemainDay = (LinearLayout) rootView.findViewById(id);
      if (vipRemainDay == null) {
        break missingId;
      }

      id = 2131299158;
      LinearLayout vipWear = (LinearLayout) rootView.findViewById(id);
      if (vipWear == null) {
        break missingId;
      }

      id = 2131299203;
      RelativeLayout vipWearParent = (RelativeLayout) rootView.findViewById(id);
      if (vipWearParent == null) {
        break missingId;
      }

      id = 2131299235;
      LinearLayout wearMedal = (LinearLayout) rootView.findViewById(id);
      if (wearMedal == null) {
        break missingId;
      }

      id = 2131299269;
      LinearLayout wearTop = (LinearLayout) rootView.findViewById(id);
      if (wearTop == null) {
        break missingId;
      }

      id = 2131299270;
      View whiteLine = rootView.findViewById(id);
      if (whiteLine == null) {
        break missingId;
      }

      // The view pager is the last required child, so a failure here means every earlier lookup
      // has already succeeded.
      id = 2131299299;
      MyViewPager viewpager = (MyViewPager) rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // The root cast to RootRelativeLayout runs only after all 37 lookups, so a wrong root type
      // shows up as ClassCastException only once every child is found.
      return new FragmentMeNewBinding((RootRelativeLayout) rootView, appBarLayout, avatarView,
          avatarViewFrame, avatarViewFrame2, headBg, ivBtnFollow, ivBtnFollow2, ivVip, tvCharm,
          tvCharmName, tvFans, tvFansCount, tvFansCountName, tvFollow, tvFollowCount,
          tvFollowCountName, tvName, tvSign, tvTitle, tvLabel, userHead, userInfo, vipBg,
          vipCenter, vipCharm, vipFans, vipIcon, vipRule, viewHead, viewHeadBg, vipRemainDay,
          vipWear, vipWearParent, wearMedal, wearTop, whiteLine, viewpager);
    }
    // id holds the failed lookup's id, so the message names the first missing child: for example,
    // the resource for avatarView if appBarLayout was found but avatarView was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
