/*
 * Gives typed access to the views of the live_dialog_workshop_relevant layout. inflate builds the
 * tree and passes its root to bind. bind looks up ten required ids under that root in a fixed
 * order and either throws an exception naming the first one missing or passes all of them to the
 * constructor. Every view that bind finds is kept in a field, one for one.
 */
package com.qk.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.qk.live.R;

public final class LiveDialogWorkshopRelevantBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCenter;

  @NonNull
  public final ImageView ivCommitOne;

  @NonNull
  public final ImageView ivCommitTwoLeft;

  @NonNull
  public final ImageView ivCommitTwoRight;

  @NonNull
  public final ImageView ivShowSelect;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final TextView tvContent;

  /**
   * Typed only as View, so no widget-specific methods are available through this field.
   */
  @NonNull
  public final View vBase;

  @NonNull
  public final LinearLayout vBottomShow;

  /**
   * Despite the v prefix this is an ImageView.
   */
  @NonNull
  public final ImageView vClose;

  /**
   * Stores each argument as given. The order must match the call in bind, because most parameters
   * are ImageView and a swap would still compile.
   */
  public LiveDialogWorkshopRelevantBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCenter, @NonNull ImageView ivCommitOne,
      @NonNull ImageView ivCommitTwoLeft, @NonNull ImageView ivCommitTwoRight,
      @NonNull ImageView ivShowSelect, @NonNull ImageView ivTitle, @NonNull TextView tvContent,
      @NonNull View vBase, @NonNull LinearLayout vBottomShow, @NonNull ImageView vClose) {
    this.rootView = rootView;
    this.ivCenter = ivCenter;
    this.ivCommitOne = ivCommitOne;
    this.ivCommitTwoLeft = ivCommitTwoLeft;
    this.ivCommitTwoRight = ivCommitTwoRight;
    this.ivShowSelect = ivShowSelect;
    this.ivTitle = ivTitle;
    this.tvContent = tvContent;
    this.vBase = vBase;
    this.vBottomShow = vBottomShow;
    this.vClose = vClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveDialogWorkshopRelevantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed only so the inflater can build layout params for the root; the view is
   * attached separately so that bind receives the layout root.
   */
  @NonNull
  public static LiveDialogWorkshopRelevantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.live_dialog_workshop_relevant, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Stops at the first missing id. For example, if v_bottom_show is absent, v_close is never
   * looked up and the message names v_bottom_show.
   */
  @NonNull
  public static LiveDialogWorkshopRelevantBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.iv_center;
      ImageView ivCenter = rootView.findViewById(id);
      if (ivCenter == null) {
        break missingId;
      }

      id = R.id.iv_commit_one;
      ImageView ivCommitOne = rootView.findViewById(id);
      if (ivCommitOne == null) {
        break missingId;
      }

      id = R.id.iv_commit_two_left;
      ImageView ivCommitTwoLeft = rootView.findViewById(id);
      if (ivCommitTwoLeft == null) {
        break missingId;
      }

      id = R.id.iv_commit_two_right;
      ImageView ivCommitTwoRight = rootView.findViewById(id);
      if (ivCommitTwoRight == null) {
        break missingId;
      }

      id = R.id.iv_show_select;
      ImageView ivShowSelect = rootView.findViewById(id);
      if (ivShowSelect == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView ivTitle = rootView.findViewById(id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.v_base;
      View vBase = rootView.findViewById(id);
      if (vBase == null) {
        break missingId;
      }

      id = R.id.v_bottom_show;
      LinearLayout vBottomShow = rootView.findViewById(id);
      if (vBottomShow == null) {
        break missingId;
      }

      id = R.id.v_close;
      ImageView vClose = rootView.findViewById(id);
      if (vClose == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; rootView must be a ConstraintLayout, or this
      // cast throws ClassCastException.
      return new LiveDialogWorkshopRelevantBinding((ConstraintLayout) rootView, ivCenter,
          ivCommitOne, ivCommitTwoLeft, ivCommitTwoRight, ivShowSelect, ivTitle, tvContent, vBase,
          vBottomShow, vClose);
    }
    // Turns the failed id into its resource name for the message; an id unknown to the resources
    // makes this throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
