/*
 * Binds the live_activity_room layout. inflate builds the tree, and bind fetches iv_loading and
 * then vp_mode, throwing a NullPointerException that names the first absent id. Otherwise bind
 * wraps both views and the root in a binding that never changes. The root must be a
 * RootRelativeLayout, since bind casts it.
 */
package com.qk.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.qk.lib.common.view.RootRelativeLayout;
import com.qk.live.R;

public final class LiveActivityRoomBinding implements ViewBinding {
  @NonNull
  public final RootRelativeLayout rootView;

  @NonNull
  public final ImageView ivLoading;

  /**
   * Nothing here sets an adapter on this ViewPager2; pages appear only once a caller supplies one.
   */
  @NonNull
  public final ViewPager2 vpMode;

  public LiveActivityRoomBinding(@NonNull RootRelativeLayout rootView,
      @NonNull ImageView ivLoading, @NonNull ViewPager2 vpMode) {
    this.rootView = rootView;
    this.ivLoading = ivLoading;
    this.vpMode = vpMode;
  }

  @Override
  @NonNull
  public RootRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveActivityRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveActivityRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the layout's own root; a null parent
    // with attachToParent true would fail at addView.
    View root = inflater.inflate(R.layout.live_activity_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveActivityRoomBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported below.
    int id;
    missingId: {
      id = R.id.iv_loading;
      ImageView ivLoading = rootView.findViewById(id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.vp_mode;
      ViewPager2 vpMode = rootView.findViewById(id);
      if (vpMode == null) {
        break missingId;
      }

      // The cast runs only after both lookups pass, so a root of the wrong class shows up as a
      // ClassCastException, not as the missing-view error.
      return new LiveActivityRoomBinding((RootRelativeLayout) rootView, ivLoading, vpMode);
    }
    // For example, with vp_mode absent the message ends with "<package>:id/vp_mode".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
