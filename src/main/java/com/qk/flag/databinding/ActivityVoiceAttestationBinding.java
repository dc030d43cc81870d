/*
 * Inflates a layout whose root is a RootConstraintLayout and holds final references to its SVGA
 * animation view, status icon, circular and custom progress views, a set of text views and the
 * image and container views around them. The inflate overloads create the view tree and pass it to
 * bind, which looks up each required child by id in a fixed order. bind either returns a binding
 * with every field non-null or throws naming the first id that was not found. Fields are assigned
 * once in the constructor and never change, so a binding always refers to the tree it was built
 * from.
 */
package com.qk.flag.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.qk.flag.view.ProgressView;
import com.qk.lib.common.view.CircleProgressBar;
import com.qk.lib.common.view.RootConstraintLayout;

/**
 * 语音认证
 */
public final class ActivityVoiceAttestationBinding implements ViewBinding {
  /**
   * The inflated root itself; bind casts the view it receives to RootConstraintLayout only after
   * all child lookups succeed, so a root of another type fails with ClassCastException at that
   * last step.
   */
  @NonNull
  public final RootConstraintLayout rootView;

  /**
   * The cast in bind requires the view under this id to be an SVGAImageView or a subclass; any
   * other view type fails with ClassCastException rather than returning null.
   */
  @NonNull
  public final SVGAImageView ivSoundLoad;

  @NonNull
  public final ImageView statusIcon;

  /**
   * CircleProgressBar and ProgressView are custom view classes, so the layout must declare exactly
   * these classes or subclasses under their ids for the casts in bind to pass.
   */
  @NonNull
  public final CircleProgressBar pbVoice;

  @NonNull
  public final ProgressView pvVoice;

  @NonNull
  public final TextView tvAllVoiceTime;

  @NonNull
  public final TextView tvBeginVoice;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvShow2;

  @NonNull
  public final TextView tvShow3;

  @NonNull
  public final TextView tvVoiceBegin;

  @NonNull
  public final TextView tvVoiceCenter;

  @NonNull
  public final TextView tvVoiceReplace;

  @NonNull
  public final TextView tvVoiceTime;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView vVoiceBegin;

  @NonNull
  public final ImageView vVoiceReplace;

  @NonNull
  public final LinearLayout vVoiceTwo;

  /**
   * Parameters are positional and many are TextView or ImageView, so swapping two of the same type
   * compiles but binds the wrong widgets; change this list, the fields and the call at the end of
   * bind together.
   */
  public ActivityVoiceAttestationBinding(@NonNull RootConstraintLayout rootView,
      @NonNull SVGAImageView ivSoundLoad, @NonNull ImageView statusIcon, @NonNull CircleProgressBar pbVoice,
      @NonNull ProgressView pvVoice, @NonNull TextView tvAllVoiceTime, @NonNull TextView tvBeginVoice,
      @NonNull TextView tvDetail, @NonNull TextView tvShow2, @NonNull TextView tvShow3,
      @NonNull TextView label6, @NonNull TextView tvVoiceBegin, @NonNull TextView tvVoiceCenter,
      @NonNull TextView tvVoiceReplace, @NonNull TextView tvVoiceTime, @NonNull LinearLayout container,
      @NonNull ImageView vVoiceBegin, @NonNull ImageView vVoiceReplace, @NonNull LinearLayout vVoiceTwo) {
    this.rootView = rootView;
    this.ivSoundLoad = ivSoundLoad;
    this.statusIcon = statusIcon;
    this.pbVoice = pbVoice;
    this.pvVoice = pvVoice;
    this.tvAllVoiceTime = tvAllVoiceTime;
    this.tvBeginVoice = tvBeginVoice;
    this.tvDetail = tvDetail;
    this.tvShow2 = tvShow2;
    this.tvShow3 = tvShow3;
    this.tvVoiceBegin = tvVoiceBegin;
    this.tvVoiceCenter = tvVoiceCenter;
    this.tvVoiceReplace = tvVoiceReplace;
    this.tvVoiceTime = tvVoiceTime;
    this.container = container;
    this.vVoiceBegin = vVoiceBegin;
    this.vVoiceReplace = vVoiceReplace;
    this.vVoiceTwo = vVoiceTwo;
  }

  @Override
  @NonNull
  public RootConstraintLayout getRoot() {
    // Returns the narrower RootConstraintLayout type rather than View, so callers can use its own
    // members without a cast.
    return rootView;
  }

  @NonNull
  public static ActivityVoiceAttestationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is inflated without layout params from any parent and is
    // not attached; the caller decides where to add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVoiceAttestationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflation only uses parent for layout params and addView
    // below does the attaching; attachToParent true with a null parent throws NullPointerException
    // from addView.
    View root = inflater.inflate(2131492958, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVoiceAttestationBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before calling findViewById, so when a null check breaks out of this
    // labeled block, id still names the view that was missing. For example, if ivSoundLoad and
    // statusIcon are found but the CircleProgressBar lookup returns null, the break leaves id at
    // the value set just before that lookup.
    missingId: {
      // Lookups run in this fixed order and stop at the first missing view, so later ids are never
      // checked and only one missing id is reported even if several are absent.
      id = 2131297126;
      SVGAImageView ivSoundLoad = (SVGAImageView) rootView.findViewById(id);
      if (ivSoundLoad == null) {
        break missingId;
      }

      id = 2131297177;
      ImageView statusIcon = (ImageView) rootView.findViewById(id);
      if (statusIcon == null) {
        break missingId;
      }

      id = 2131297376;
      CircleProgressBar pbVoice = (CircleProgressBar) rootView.findViewById(id);
      if (pbVoice == null) {
        break missingId;
      }

      id = 2131297437;
      ProgressView pvVoice = (ProgressView) rootView.findViewById(id);
      if (pvVoice == null) {
        break missingId;
      }

      id = 2131297717;
      TextView tvAllVoiceTime = (TextView) rootView.findViewById(id);
      if (tvAllVoiceTime == null) {
        break missingId;
      }

      id = 2131297740;
      TextView tvBeginVoice = (TextView) rootView.findViewById(id);
      if (tvBeginVoice == null) {
        break missingId;
      }

      id = 2131297818;
      TextView tvDetail = (TextView) rootView.findViewById(id);
      if (tvDetail == null) {
        break missingId;
      }

      id = 2131298204;
      TextView tvShow2 = (TextView) rootView.findViewById(id);
      if (tvShow2 == null) {
        break missingId;
      }

      id = 2131298205;
      TextView tvShow3 = (TextView) rootView.findViewById(id);
      if (tvShow3 == null) {
        break missingId;
      }

      id = 2131298293;
      TextView label6 = (TextView) rootView.findViewById(id);
      if (label6 == null) {
        break missingId;
      }

      id = 2131298342;
      TextView tvVoiceBegin = (TextView) rootView.findViewById(id);
      if (tvVoiceBegin == null) {
        break missingId;
      }

      id = 2131298344;
      TextView tvVoiceCenter = (TextView) rootView.findViewById(id);
      if (tvVoiceCenter == null) {
        break missingId;
      }

      id = 2131298351;
      TextView tvVoiceReplace = (TextView) rootView.findViewById(id);
      if (tvVoiceReplace == null) {
        break missingId;
      }

      id = 2131298352;
      TextView tvVoiceTime = (TextView) rootView.findViewById(id);
      if (tvVoiceTime == null) {
        break missingId;
      }

      id = 2131298494;
      LinearLayout container = (LinearLayout) rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = 2131299249;
      ImageView vVoiceBegin = (ImageView) rootView.findViewById(id);
      if (vVoiceBegin == null) {
        break missingId;
      }

      id = 2131299254;
      ImageView vVoiceReplace = (ImageView) rootView.findViewById(id);
      if (vVoiceReplace == null) {
        break missingId;
      }

      id = 2131299255;
      LinearLayout vVoiceTwo = (LinearLayout) rootView.findViewById(id);
      if (vVoiceTwo == null) {
        break missingId;
      }

      return new ActivityVoiceAttestationBinding((RootConstraintLayout) rootView, ivSoundLoad, statusIcon,
          pbVoice, pvVoice, tvAllVoiceTime, tvBeginVoice, tvDetail, tvShow2, tvShow3, label6, tvVoiceBegin, tvVoiceCenter,
          tvVoiceReplace, tvVoiceTime, container, vVoiceBegin, vVoiceReplace, vVoiceTwo);
    }
    // getResourceName turns the failing id into its full package:type/entry name for the message;
    // an id these resources do not know would throw Resources.NotFoundException instead of this
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
