/*
 * Gives typed access to the views of one inflated layout: a LinearLayout root holding a
 * MyGridView, three Fresco SimpleDraweeViews, several RelativeLayouts and a number of text views.
 * Either inflate method builds the tree from a layout resource and hands its root to bind. bind
 * finds each required child by resource id, casts it to its expected class and passes them all to
 * the constructor. If a child is missing, binding stops with a NullPointerException naming that
 * id. Every field is final, so a binding stays tied to the one tree it was built from.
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
import com.qk.lib.common.view.MyGridView;
import com.qk.lib.common.view.OtherFrontTextView;

public final class FragmentProfileBinding implements ViewBinding {
  /**
   * The exact object bind received, cast to LinearLayout; every other field was found by searching
   * this view, so all of them belong to its tree.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MyGridView gridView;

  /**
   * Plain Fresco drawee views; nothing in this class sets an image on them, it only locates them.
   */
  @NonNull
  public final SimpleDraweeView avatarView;

  @NonNull
  public final SimpleDraweeView coverView;

  @NonNull
  public final SimpleDraweeView backdropView;

  @NonNull
  public final RelativeLayout fanRow;

  @NonNull
  public final RelativeLayout followRow;

  @NonNull
  public final RelativeLayout giftRow;

  @NonNull
  public final RelativeLayout vipRow;

  @NonNull
  public final RelativeLayout walletRow;

  @NonNull
  public final TextView followCountText;

  @NonNull
  public final TextView fansCountText;

  @NonNull
  public final OtherFrontTextView giftCountText;

  @NonNull
  public final TextView idText;

  @NonNull
  public final TextView nicknameText;

  @NonNull
  public final OtherFrontTextView coinCountText;

  @NonNull
  public final OtherFrontTextView signatureText;

  @NonNull
  public final TextView levelText;

  @NonNull
  public final RelativeLayout badgeRow;

  @NonNull
  public final LinearLayout infoLayout;

  /**
   * Stores the views it is given without checking that they come from one tree; bind is the shown
   * path that guarantees this, because it finds each of them under the same root.
   */
  public FragmentProfileBinding(@NonNull LinearLayout rootView, @NonNull MyGridView gridView,
      @NonNull SimpleDraweeView avatarView, @NonNull SimpleDraweeView coverView,
      @NonNull SimpleDraweeView backdropView, @NonNull RelativeLayout fanRow,
      @NonNull RelativeLayout followRow, @NonNull RelativeLayout giftRow,
      @NonNull RelativeLayout vipRow, @NonNull RelativeLayout walletRow,
      @NonNull TextView followCountText, @NonNull TextView fansCountText,
      @NonNull OtherFrontTextView giftCountText, @NonNull TextView idText,
      @NonNull TextView nicknameText, @NonNull OtherFrontTextView coinCountText,
      @NonNull OtherFrontTextView signatureText, @NonNull TextView levelText,
      @NonNull RelativeLayout badgeRow, @NonNull ImageView imageView,
      @NonNull LinearLayout infoLayout, @NonNull TextView textView) {
    this.rootView = rootView;
    this.gridView = gridView;
    this.avatarView = avatarView;
    this.coverView = coverView;
    this.backdropView = backdropView;
    this.fanRow = fanRow;
    this.followRow = followRow;
    this.giftRow = giftRow;
    this.vipRow = vipRow;
    this.walletRow = walletRow;
    this.followCountText = followCountText;
    this.fansCountText = fansCountText;
    this.giftCountText = giftCountText;
    this.idText = idText;
    this.nicknameText = nicknameText;
    this.coinCountText = coinCountText;
    this.signatureText = signatureText;
    this.levelText = levelText;
    this.badgeRow = badgeRow;
    this.infoLayout = infoLayout;
  }

  /**
   * Returns the root already typed as LinearLayout, so callers need no cast to use it as a content
   * view.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, LayoutInflater generates no layout params for the root, so the root's
   * layout_ attributes from XML are not applied; use the three-argument form when the container is
   * known.
   */
  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false: a non-null parent still supplies layout params, and
    // the call returns the layout's own root rather than the parent, which is the view bind must
    // search and cast.
    View root = inflater.inflate(2131493090, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order inside the labelled block, and the first null result breaks out
   * with id still holding that lookup's value. Example: gridView is found but the lookup for
   * 2131296979 returns null, so control leaves at that break and the exception names 2131296979. A
   * view that exists but has another class fails its cast with ClassCastException instead.
   */
  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = 2131296646;
      MyGridView gridView = (MyGridView) rootView.findViewById(id);
      if (gridView == null) {
        break missingId;
      }

      id = 2131296979;
      SimpleDraweeView avatarView = (SimpleDraweeView) rootView.findViewById(id);
      if (avatarView == null) {
        break missingId;
      }

      id = 2131296984;
      SimpleDraweeView coverView = (SimpleDraweeView) rootView.findViewById(id);
      if (coverView == null) {
        break missingId;
      }

      id = 2131296985;
      SimpleDraweeView backdropView = (SimpleDraweeView) rootView.findViewById(id);
      if (backdropView == null) {
        break missingId;
      }

      id = 2131297221;
      RelativeLayout fanRow = (RelativeLayout) rootView.findViewById(id);
      if (fanRow == null) {
        break missingId;
      }

      id = 2131297222;
      RelativeLayout followRow = (RelativeLayout) rootView.findViewById(id);
      if (followRow == null) {
        break missingId;
      }

      id = 2131297224;
      RelativeLayout giftRow = (RelativeLayout) rootView.findViewById(id);
      if (giftRow == null) {
        break missingId;
      }

      id = 2131297233;
      RelativeLayout vipRow = (RelativeLayout) rootView.findViewById(id);
      if (vipRow == null) {
        break missingId;
      }

      id = 2131297243;
      RelativeLayout walletRow = (RelativeLayout) rootView.findViewById(id);
      if (walletRow == null) {
        break missingId;
      }

      id = 2131297705;
      TextView followCountText = (TextView) rootView.findViewById(id);
      if (followCountText == null) {
        break missingId;
      }

      id = 2131297855;
      TextView fansCountText = (TextView) rootView.findViewById(id);
      if (fansCountText == null) {
        break missingId;
      }

      id = 2131297861;
      OtherFrontTextView giftCountText = (OtherFrontTextView) rootView.findViewById(id);
      if (giftCountText == null) {
        break missingId;
      }

      id = 2131297862;
      TextView idText = (TextView) rootView.findViewById(id);
      if (idText == null) {
        break missingId;
      }

      id = 2131297868;
      TextView nicknameText = (TextView) rootView.findViewById(id);
      if (nicknameText == null) {
        break missingId;
      }

      id = 2131297869;
      OtherFrontTextView coinCountText = (OtherFrontTextView) rootView.findViewById(id);
      if (coinCountText == null) {
        break missingId;
      }

      id = 2131297983;
      OtherFrontTextView signatureText = (OtherFrontTextView) rootView.findViewById(id);
      if (signatureText == null) {
        break missingId;
      }

      id = 2131297984;
      TextView levelText = (TextView) rootView.findViewById(id);
      if (levelText == null) {
        break missingId;
      }

      id = 2131298376;
      RelativeLayout badgeRow = (RelativeLayout) rootView.findViewById(id);
      if (badgeRow == null) {
        break missingId;
      }

      id = 2131298717;
      ImageView imageView = (ImageView) rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131298889;
      LinearLayout infoLayout = (LinearLayout) rootView.findViewById(id);
      if (infoLayout == null) {
        break missingId;
      }

      id = 2131298988;
      TextView textView = (TextView) rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      // Reached only when all lookups succeed; the root cast comes last, so a root of another
      // class fails here with ClassCastException after every child was found.
      return new FragmentProfileBinding((LinearLayout) rootView, gridView, avatarView, coverView,
          backdropView, fanRow, followRow, giftRow, vipRow, walletRow, followCountText,
          fansCountText, giftCountText, idText, nicknameText, coinCountText, signatureText,
          levelText, badgeRow, imageView, infoLayout, textView);
    }
    // Reached only through a break; getResourceName turns the stored id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
