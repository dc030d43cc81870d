/*
 * Gives typed access to one ConstraintLayout-rooted layout: a CircleProgressBar, an SVGAImageView,
 * a CircleRecyclerView, several images and text views, grouping layouts, and two plain divider
 * views. inflate builds the tree from a layout resource and passes its root to bind. bind finds
 * each child by resource id in a fixed order and casts it, throwing a NullPointerException that
 * names the id at the first miss. A binding returned by bind holds one reference per lookup, all
 * taken from the same root, and its final fields keep it tied to that tree.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.qk.flag.module.home.voice.CircleRecyclerView;
import com.qk.lib.common.view.CircleProgressBar;

public final class FragmentSoundSeaBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CircleProgressBar progressRing;

  @NonNull
  public final ImageView closeImage;

  /**
   * An SVGA player view; this class only locates it, and nothing here loads or starts an animation
   * on it.
   */
  @NonNull
  public final SVGAImageView animationView;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final CircleRecyclerView seatList;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final ImageView fourthImage;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final RelativeLayout centerLayout;

  @NonNull
  public final RelativeLayout firstItemLayout;

  @NonNull
  public final RelativeLayout secondItemLayout;

  @NonNull
  public final ImageView fifthImage;

  /**
   * Both dividers are typed as plain View, so bind accepts any view class at these ids without a
   * cast.
   */
  @NonNull
  public final View firstDivider;

  @NonNull
  public final View secondDivider;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView tipText;

  /**
   * Stores every view it receives without checks; bind is the shown caller, and it passes views
   * found under the root it casts.
   */
  public FragmentSoundSeaBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleProgressBar progressRing, @NonNull ImageView closeImage,
      @NonNull SVGAImageView animationView, @NonNull ImageView firstImage,
      @NonNull ImageView secondImage, @NonNull CircleRecyclerView seatList,
      @NonNull TextView hintText, @NonNull ImageView thirdImage, @NonNull ImageView fourthImage,
      @NonNull LinearLayout bottomLayout, @NonNull RelativeLayout centerLayout,
      @NonNull RelativeLayout firstItemLayout, @NonNull RelativeLayout secondItemLayout,
      @NonNull ImageView fifthImage, @NonNull View firstDivider, @NonNull View secondDivider,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView tipText) {
    this.rootView = rootView;
    this.progressRing = progressRing;
    this.closeImage = closeImage;
    this.animationView = animationView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.seatList = seatList;
    this.hintText = hintText;
    this.thirdImage = thirdImage;
    this.fourthImage = fourthImage;
    this.bottomLayout = bottomLayout;
    this.centerLayout = centerLayout;
    this.firstItemLayout = firstItemLayout;
    this.secondItemLayout = secondItemLayout;
    this.fifthImage = fifthImage;
    this.firstDivider = firstDivider;
    this.secondDivider = secondDivider;
    this.contentLayout = contentLayout;
    this.tipText = tipText;
  }

  /**
   * Returns the root typed as ConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSoundSeaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSoundSeaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and then adds the view by hand, so a non-null parent supplies layout
    // params while bind gets the layout's own root rather than the parent.
    View root = inflater.inflate(2131493093, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: progressRing and closeImage are found but the lookup for 2131297023 returns null, so
   * id holds 2131297023 when the break runs and the exception names that resource. Lookup order
   * therefore decides which id is reported when several views are missing, and a view with the
   * right id but another class fails its cast with ClassCastException.
   */
  @NonNull
  public static FragmentSoundSeaBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = 2131296505;
      CircleProgressBar progressRing = (CircleProgressBar) rootView.findViewById(id);
      if (progressRing == null) {
        break missingId;
      }

      id = 2131296995;
      ImageView closeImage = (ImageView) rootView.findViewById(id);
      if (closeImage == null) {
        break missingId;
      }

      id = 2131297023;
      SVGAImageView animationView = (SVGAImageView) rootView.findViewById(id);
      if (animationView == null) {
        break missingId;
      }

      id = 2131297146;
      ImageView firstImage = (ImageView) rootView.findViewById(id);
      if (firstImage == null) {
        break missingId;
      }

      id = 2131297147;
      ImageView secondImage = (ImageView) rootView.findViewById(id);
      if (secondImage == null) {
        break missingId;
      }

      id = 2131297458;
      CircleRecyclerView seatList = (CircleRecyclerView) rootView.findViewById(id);
      if (seatList == null) {
        break missingId;
      }

      id = 2131298052;
      TextView hintText = (TextView) rootView.findViewById(id);
      if (hintText == null) {
        break missingId;
      }

      id = 2131298432;
      ImageView thirdImage = (ImageView) rootView.findViewById(id);
      if (thirdImage == null) {
        break missingId;
      }

      id = 2131298522;
      ImageView fourthImage = (ImageView) rootView.findViewById(id);
      if (fourthImage == null) {
        break missingId;
      }

      id = 2131298881;
      LinearLayout bottomLayout = (LinearLayout) rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = 2131298893;
      RelativeLayout centerLayout = (RelativeLayout) rootView.findViewById(id);
      if (centerLayout == null) {
        break missingId;
      }

      id = 2131298998;
      RelativeLayout firstItemLayout = (RelativeLayout) rootView.findViewById(id);
      if (firstItemLayout == null) {
        break missingId;
      }

      id = 2131298999;
      RelativeLayout secondItemLayout = (RelativeLayout) rootView.findViewById(id);
      if (secondItemLayout == null) {
        break missingId;
      }

      id = 2131299005;
      ImageView fifthImage = (ImageView) rootView.findViewById(id);
      if (fifthImage == null) {
        break missingId;
      }

      id = 2131299042;
      // No cast here, so this lookup fails only when no view carries the id.
      View firstDivider = rootView.findViewById(id);
      if (firstDivider == null) {
        break missingId;
      }

      id = 2131299043;
      View secondDivider = rootView.findViewById(id);
      if (secondDivider == null) {
        break missingId;
      }

      id = 2131299050;
      ConstraintLayout contentLayout = (ConstraintLayout) rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131299248;
      TextView tipText = (TextView) rootView.findViewById(id);
      if (tipText == null) {
        break missingId;
      }

      // Reached only when all lookups succeed; the root is cast to ConstraintLayout last, so a
      // root of another class fails here after every child was found.
      return new FragmentSoundSeaBinding((ConstraintLayout) rootView, progressRing, closeImage,
          animationView, firstImage, secondImage, seatList, hintText, thirdImage, fourthImage,
          bottomLayout, centerLayout, firstItemLayout, secondItemLayout, fifthImage, firstDivider,
          secondDivider, contentLayout, tipText);
    }
    // Reached only through a break; getResourceName turns the id of the failed lookup into its
    // full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
