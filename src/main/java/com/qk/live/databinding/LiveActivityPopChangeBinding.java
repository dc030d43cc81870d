/*
 * Binds the pop change screen, including a chat item exposed through its own nested
 * LiveItemMsgBinding. bind resolves each id in order, wraps the chat view before continuing, and
 * throws naming the first missing id. inflate creates the layout and delegates to bind.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.qk.lib.common.view.RootRelativeLayout;
import com.qk.live.R;

public final class LiveActivityPopChangeBinding implements ViewBinding {
  @NonNull
  public final RootRelativeLayout root;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final SimpleDraweeView ivSkin;

  @NonNull
  public final TextView tvSave;

  /**
   * A nested binding built from the view found under v_chat, so its children are reached through
   * this object.
   */
  @NonNull
  public final LiveItemMsgBinding vChat;

  @NonNull
  public final LinearLayout vPoint;

  @NonNull
  public final ViewPager viewPager;

  public LiveActivityPopChangeBinding(@NonNull RootRelativeLayout root, @NonNull ImageView ivBg,
      @NonNull SimpleDraweeView ivSkin, @NonNull TextView tvSave, @NonNull LiveItemMsgBinding vChat,
      @NonNull LinearLayout vPoint, @NonNull ViewPager viewPager) {
    this.root = root;
    this.ivBg = ivBg;
    this.ivSkin = ivSkin;
    this.tvSave = tvSave;
    this.vChat = vChat;
    this.vPoint = vPoint;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RootRelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static LiveActivityPopChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveActivityPopChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the parent only supplies layout params. The addView below needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.live_activity_pop_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveActivityPopChangeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.iv_bg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_skin;
      SimpleDraweeView ivSkin = rootView.findViewById(id);
      if (ivSkin == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = rootView.findViewById(id);
      if (tvSave == null) {
        break missingId;
      }

      // The chat view is checked for null and then handed to LiveItemMsgBinding.bind. Anything
      // that nested bind throws propagates from here, before v_point and viewpager are looked up.
      id = R.id.v_chat;
      View vChat = rootView.findViewById(id);
      if (vChat == null) {
        break missingId;
      }
      LiveItemMsgBinding binding_vChat = LiveItemMsgBinding.bind(vChat);

      id = R.id.v_point;
      LinearLayout vPoint = rootView.findViewById(id);
      if (vPoint == null) {
        break missingId;
      }

      // Looks up the id viewpager, so a missing view is reported under that resource name.
      id = R.id.viewpager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Requires the layout root to be a RootRelativeLayout; otherwise the cast throws
      // ClassCastException.
      return new LiveActivityPopChangeBinding((RootRelativeLayout) rootView, ivBg, ivSkin, tvSave,
          binding_vChat, vPoint, viewPager);
    }
    // id still holds the last id tried, so the message names the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
