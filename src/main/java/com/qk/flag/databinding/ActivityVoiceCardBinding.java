package com.qk.flag.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.qk.lib.common.view.RootLinearLayout;

/**
 * 语音名片
 */
public final class ActivityVoiceCardBinding implements ViewBinding {
  /**
   * Holds the views of the voice card layout. All fields are non-null only when built through
   * bind(), which fails on the first missing view.
   */
  @NonNull
  public final RootLinearLayout rootView;

  @NonNull
  public final SimpleDraweeView avatar;

  @NonNull
  public final SimpleDraweeView cover;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final ImageView image3;

  @NonNull
  public final ImageView image4;

  @NonNull
  public final ImageView image5;

  @NonNull
  public final ImageView image6;

  @NonNull
  public final ImageView image7;

  @NonNull
  public final ImageView image8;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView text4;

  @NonNull
  public final TextView text5;

  @NonNull
  public final TextView text6;

  @NonNull
  public final TextView text7;

  @NonNull
  public final TextView text8;

  @NonNull
  public final TextView text9;

  @NonNull
  public final TextView text10;

  @NonNull
  public final TextView text11;

  @NonNull
  public final TextView text12;

  @NonNull
  public final TextView text13;

  @NonNull
  public final TextView text14;

  @NonNull
  public final TextView text15;

  @NonNull
  public final TextView text16;

  @NonNull
  public final TextView text17;

  @NonNull
  public final TextView text19;

  @NonNull
  public final TextView text20;

  @NonNull
  public final TextView text21;

  @NonNull
  public final TextView text22;

  @NonNull
  public final ConstraintLayout constraintLayout3;

  @NonNull
  public final TextView text23;

  @NonNull
  public final TextView text24;

  /**
   * Typed as plain View, so any widget carrying this ID is accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout constraintLayout4;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final ImageView image9;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final ConstraintLayout constraintLayout5;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final ImageView image10;

  @NonNull
  public final ImageView image11;

  /**
   * Copies arguments into fields without checking them. The non-null guarantee comes entirely from
   * bind().
   */
  public ActivityVoiceCardBinding(@NonNull RootLinearLayout rootView,
      @NonNull SimpleDraweeView avatar, @NonNull SimpleDraweeView cover,
      @NonNull ImageView image1, @NonNull ImageView image2, @NonNull ImageView image3,
      @NonNull ImageView image4, @NonNull ImageView image5, @NonNull ImageView image6,
      @NonNull ImageView image7, @NonNull ImageView image8, @NonNull RatingBar ratingBar,
      @NonNull TextView text1, @NonNull TextView text2, @NonNull TextView text3,
      @NonNull TextView text4, @NonNull TextView text5, @NonNull TextView text6,
      @NonNull TextView text7, @NonNull TextView text8, @NonNull TextView text9,
      @NonNull TextView text10, @NonNull TextView text11, @NonNull TextView text12,
      @NonNull TextView text13, @NonNull TextView text14, @NonNull TextView text15,
      @NonNull TextView text16, @NonNull TextView text17, @NonNull TextView text18,
      @NonNull TextView text19, @NonNull TextView text20, @NonNull TextView text21,
      @NonNull Barrier bottomBarrier, @NonNull LinearLayout linearLayout1,
      @NonNull ConstraintLayout constraintLayout1, @NonNull ConstraintLayout constraintLayout2,
      @NonNull TextView text22, @NonNull ConstraintLayout constraintLayout3,
      @NonNull TextView text23, @NonNull TextView text24, @NonNull TextView text25,
      @NonNull View divider, @NonNull ConstraintLayout constraintLayout4,
      @NonNull LinearLayout linearLayout2, @NonNull ImageView image9,
      @NonNull RelativeLayout relativeLayout, @NonNull ConstraintLayout constraintLayout5,
      @NonNull LinearLayout linearLayout3, @NonNull ImageView image10,
      @NonNull ImageView image11) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.cover = cover;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.image4 = image4;
    this.image5 = image5;
    this.image6 = image6;
    this.image7 = image7;
    this.image8 = image8;
    this.ratingBar = ratingBar;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
    this.text5 = text5;
    this.text6 = text6;
    this.text7 = text7;
    this.text8 = text8;
    this.text9 = text9;
    this.text10 = text10;
    this.text11 = text11;
    this.text12 = text12;
    this.text13 = text13;
    this.text14 = text14;
    this.text15 = text15;
    this.text16 = text16;
    this.text17 = text17;
    this.text19 = text19;
    this.text20 = text20;
    this.text21 = text21;
    this.text22 = text22;
    this.constraintLayout3 = constraintLayout3;
    this.text23 = text23;
    this.text24 = text24;
    this.divider = divider;
    this.constraintLayout4 = constraintLayout4;
    this.linearLayout2 = linearLayout2;
    this.image9 = image9;
    this.relativeLayout = relativeLayout;
    this.constraintLayout5 = constraintLayout5;
    this.linearLayout3 = linearLayout3;
    this.image10 = image10;
    this.image11 = image11;
  }

  /**
   * Returns the same view that was passed to bind().
   */
  @Override
  @NonNull
  public RootLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVoiceCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVoiceCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false so inflate returns the layout root. bind() casts
    // that root, and a returned parent would not be it.
    View root = inflater.inflate(2131492959, parent, false);
    // When attachToParent is true, parent must be non-null, as addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds each required view under rootView, in a fixed order, and throws NullPointerException
   * naming the first one absent. Views after that one are not looked up.
   */
  @NonNull
  public static ActivityVoiceCardBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the failure path can read which lookup broke out.
    int id;
    // Each step writes id before calling findViewById, so breaking out leaves id pointing at the
    // missing view.
    missingId: {
      id = 2131296830;
      // A view with this ID but a different type makes the cast throw ClassCastException, not the
      // missing-view exception.
      SimpleDraweeView avatar = (SimpleDraweeView) rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = 2131296831;
      SimpleDraweeView cover = (SimpleDraweeView) rootView.findViewById(id);
      if (cover == null) {
        break missingId;
      }

      id = 2131296906;
      ImageView image1 = (ImageView) rootView.findViewById(id);
      if (image1 == null) {
        break missingId;
      }

      id = 2131296959;
      ImageView image2 = (ImageView) rootView.findViewById(id);
      if (image2 == null) {
        break missingId;
      }

      id = 2131297150;
      ImageView image3 = (ImageView) rootView.findViewById(id);
      if (image3 == null) {
        break missingId;
      }

      id = 2131297151;
      ImageView image4 = (ImageView) rootView.findViewById(id);
      if (image4 == null) {
        break missingId;
      }

      id = 2131297152;
      ImageView image5 = (ImageView) rootView.findViewById(id);
      if (image5 == null) {
        break missingId;
      }

      id = 2131297153;
      ImageView image6 = (ImageView) rootView.findViewById(id);
      if (image6 == null) {
        break missingId;
      }

      id = 2131297169;
      ImageView image7 = (ImageView) rootView.findViewById(id);
      if (image7 == null) {
        break missingId;
      }

      id = 2131297174;
      ImageView image8 = (ImageView) rootView.findViewById(id);
      if (image8 == null) {
        break missingId;
      }

      id = 2131297443;
      RatingBar ratingBar = (RatingBar) rootView.findViewById(id);
      if (ratingBar == null) {
        break missingId;
      }

      id = 2131297694;
      TextView text1 = (TextView) rootView.findViewById(id);
      if (text1 == null) {
        break missingId;
      }

      id = 2131297695;
      TextView text2 = (TextView) rootView.findViewById(id);
      if (text2 == null) {
        break missingId;
      }

      id = 2131297700;
      TextView text3 = (TextView) rootView.findViewById(id);
      if (text3 == null) {
        break missingId;
      }

      id = 2131297764;
      TextView text4 = (TextView) rootView.findViewById(id);
      if (text4 == null) {
        break missingId;
      }

      id = 2131297785;
      TextView text5 = (TextView) rootView.findViewById(id);
      if (text5 == null) {
        break missingId;
      }

      id = 2131298022;
      TextView text6 = (TextView) rootView.findViewById(id);
      if (text6 == null) {
        break missingId;
      }

      id = 2131298024;
      TextView text7 = (TextView) rootView.findViewById(id);
      if (text7 == null) {
        break missingId;
      }

      id = 2131298037;
      TextView text8 = (TextView) rootView.findViewById(id);
      if (text8 == null) {
        break missingId;
      }

      id = 2131298277;
      TextView text9 = (TextView) rootView.findViewById(id);
      if (text9 == null) {
        break missingId;
      }

      id = 2131298302;
      TextView text10 = (TextView) rootView.findViewById(id);
      if (text10 == null) {
        break missingId;
      }

      id = 2131298303;
      TextView text11 = (TextView) rootView.findViewById(id);
      if (text11 == null) {
        break missingId;
      }

      id = 2131298304;
      TextView text12 = (TextView) rootView.findViewById(id);
      if (text12 == null) {
        break missingId;
      }

      id = 2131298305;
      TextView text13 = (TextView) rootView.findViewById(id);
      if (text13 == null) {
        break missingId;
      }

      id = 2131298306;
      TextView text14 = (TextView) rootView.findViewById(id);
      if (text14 == null) {
        break missingId;
      }

      id = 2131298308;
      TextView text15 = (TextView) rootView.findViewById(id);
      if (text15 == null) {
        break missingId;
      }

      id = 2131298323;
      TextView text16 = (TextView) rootView.findViewById(id);
      if (text16 == null) {
        break missingId;
      }

      id = 2131298324;
      TextView text17 = (TextView) rootView.findViewById(id);
      if (text17 == null) {
        break missingId;
      }

      id = 2131298335;
      TextView text18 = (TextView) rootView.findViewById(id);
      if (text18 == null) {
        break missingId;
      }

      id = 2131298345;
      TextView text19 = (TextView) rootView.findViewById(id);
      if (text19 == null) {
        break missingId;
      }

      id = 2131298348;
      TextView text20 = (TextView) rootView.findViewById(id);
      if (text20 == null) {
        break missingId;
      }

      id = 2131298349;
      TextView text21 = (TextView) rootView.findViewById(id);
      if (text21 == null) {
        break missingId;
      }

      id = 2131298440;
      // A Barrier is a ConstraintLayout helper that draws nothing, yet it is still required.
      // Removing it from the layout makes bind() fail.
      Barrier bottomBarrier = (Barrier) rootView.findViewById(id);
      if (bottomBarrier == null) {
        break missingId;
      }

      id = 2131298445;
      // Required to be present, and checked like every other view, even though no field exposes
      // it.
      LinearLayout linearLayout1 = (LinearLayout) rootView.findViewById(id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = 2131298491;
      ConstraintLayout constraintLayout1 = (ConstraintLayout) rootView.findViewById(id);
      if (constraintLayout1 == null) {
        break missingId;
      }

      id = 2131298493;
      ConstraintLayout constraintLayout2 = (ConstraintLayout) rootView.findViewById(id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = 2131298498;
      TextView text22 = (TextView) rootView.findViewById(id);
      if (text22 == null) {
        break missingId;
      }

      id = 2131298543;
      ConstraintLayout constraintLayout3 = (ConstraintLayout) rootView.findViewById(id);
      if (constraintLayout3 == null) {
        break missingId;
      }

      id = 2131298623;
      TextView text23 = (TextView) rootView.findViewById(id);
      if (text23 == null) {
        break missingId;
      }

      id = 2131298638;
      TextView text24 = (TextView) rootView.findViewById(id);
      if (text24 == null) {
        break missingId;
      }

      id = 2131298691;
      TextView text25 = (TextView) rootView.findViewById(id);
      if (text25 == null) {
        break missingId;
      }

      id = 2131298746;
      // Not cast, so only absence can fail this step.
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = 2131298784;
      ConstraintLayout constraintLayout4 = (ConstraintLayout) rootView.findViewById(id);
      if (constraintLayout4 == null) {
        break missingId;
      }

      id = 2131298797;
      LinearLayout linearLayout2 = (LinearLayout) rootView.findViewById(id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = 2131298964;
      ImageView image9 = (ImageView) rootView.findViewById(id);
      if (image9 == null) {
        break missingId;
      }

      id = 2131299085;
      RelativeLayout relativeLayout = (RelativeLayout) rootView.findViewById(id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = 2131299242;
      ConstraintLayout constraintLayout5 = (ConstraintLayout) rootView.findViewById(id);
      if (constraintLayout5 == null) {
        break missingId;
      }

      id = 2131299250;
      LinearLayout linearLayout3 = (LinearLayout) rootView.findViewById(id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = 2131299257;
      ImageView image10 = (ImageView) rootView.findViewById(id);
      if (image10 == null) {
        break missingId;
      }

      id = 2131299258;
      ImageView image11 = (ImageView) rootView.findViewById(id);
      if (image11 == null) {
        break missingId;
      }

      // The root must be a RootLinearLayout, or the cast throws. Arguments must keep the
      // constructor's order, since dozens share the TextView or ImageView type and a swap compiles
      // silently.
      return new ActivityVoiceCardBinding((RootLinearLayout) rootView, avatar, cover, image1,
          image2, image3, image4, image5, image6, image7, image8, ratingBar, text1, text2, text3,
          text4, text5, text6, text7, text8, text9, text10, text11, text12, text13, text14, text15,
          text16, text17, text18, text19, text20, text21, bottomBarrier, linearLayout1,
          constraintLayout1, constraintLayout2, text22, constraintLayout3, text23, text24, text25,
          divider, constraintLayout4, linearLayout2, image9, relativeLayout, constraintLayout5,
          linearLayout3, image10, image11);
    }
    // Resolves the failing ID to its "package:type/name" form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
