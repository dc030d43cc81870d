/*
 * Binds the head frame change screen to typed fields: image views for background, skin and head,
 * two SVGAFrescoView layers for frame and decoration, two RecyclerViews and a save button. inflate
 * creates the layout and passes its root to bind. bind resolves each id in turn and returns the
 * binding only when every lookup succeeds.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.qk.lib.common.view.RootRelativeLayout;
import com.qk.lib.common.view.SVGAFrescoView;
import com.qk.live.R;

public final class LiveActivityHeadFrameChangeBinding implements ViewBinding {
  @NonNull
  public final RootRelativeLayout root;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final SimpleDraweeView ivHead;

  @NonNull
  public final SVGAFrescoView ivHeadDecorate;

  @NonNull
  public final SVGAFrescoView ivHeadFrame;

  @NonNull
  public final SimpleDraweeView ivSkin;

  @NonNull
  public final RecyclerView rvHeadDecorate;

  @NonNull
  public final RecyclerView rvHeadFrame;

  @NonNull
  public final TextView tvSave;

  /**
   * The arguments follow the order in which bind resolves the ids.
   */
  public LiveActivityHeadFrameChangeBinding(@NonNull RootRelativeLayout root,
      @NonNull ImageView ivBg, @NonNull SimpleDraweeView ivHead,
      @NonNull SVGAFrescoView ivHeadDecorate, @NonNull SVGAFrescoView ivHeadFrame,
      @NonNull SimpleDraweeView ivSkin, @NonNull LinearLayout llBottom,
      @NonNull RecyclerView rvHeadDecorate, @NonNull RecyclerView rvHeadFrame,
      @NonNull TextView tvSave) {
    this.root = root;
    this.ivBg = ivBg;
    this.ivHead = ivHead;
    this.ivHeadDecorate = ivHeadDecorate;
    this.ivHeadFrame = ivHeadFrame;
    this.ivSkin = ivSkin;
    this.rvHeadDecorate = rvHeadDecorate;
    this.rvHeadFrame = rvHeadFrame;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public RootRelativeLayout getRoot() {
    return root;
  }

  /**
   * Same as the three-argument form, with no parent and no attaching.
   */
  @NonNull
  public static LiveActivityHeadFrameChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveActivityHeadFrameChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, since attachToRoot is false. Any attaching
    // happens next, so a true attachToParent with a null parent fails on addView.
    View root = inflater.inflate(R.layout.live_activity_head_frame_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order and stop at the first null. Because id is assigned before each
   * search, the exception after the labeled block names exactly that view. For example, if
   * iv_head_frame is absent, the later ids are never searched.
   */
  @NonNull
  public static LiveActivityHeadFrameChangeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.iv_bg;
      ImageView ivBg = rootView.findViewById(id);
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

      id = R.id.iv_skin;
      SimpleDraweeView ivSkin = rootView.findViewById(id);
      if (ivSkin == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.rv_head_decorate;
      RecyclerView rvHeadDecorate = rootView.findViewById(id);
      if (rvHeadDecorate == null) {
        break missingId;
      }

      id = R.id.rv_head_frame;
      RecyclerView rvHeadFrame = rootView.findViewById(id);
      if (rvHeadFrame == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = rootView.findViewById(id);
      if (tvSave == null) {
        break missingId;
      }

      // rootView is cast to RootRelativeLayout, so a layout whose root is another type throws
      // ClassCastException even when all the children are found.
      return new LiveActivityHeadFrameChangeBinding((RootRelativeLayout) rootView, ivBg, ivHead,
          ivHeadDecorate, ivHeadFrame, ivSkin, llBottom, rvHeadDecorate, rvHeadFrame, tvSave);
    }
    // getResourceName turns the int id into its readable resource name for the message. The error
    // is raised as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
