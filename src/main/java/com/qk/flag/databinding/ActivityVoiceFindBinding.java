/*
 * Wraps the voice-find layout, whose only required child is an SVGALiveVolumeView under a
 * LinearLayout root. inflate always ends in bind, and bind either returns a binding with both
 * fields set or throws.
 */
package com.qk.flag.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.qk.flag.R;
import com.qk.live.view.SVGALiveVolumeView;

/**
 * Typed handles to the views of activity_voice_find, found once in bind.
 */
public final class ActivityVoiceFindBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SVGALiveVolumeView animView;

  public ActivityVoiceFindBinding(@NonNull LinearLayout rootView, @NonNull SVGALiveVolumeView animView) {
    this.rootView = rootView;
    this.animView = animView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVoiceFindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVoiceFindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true the root is added to parent after inflation, so parent must not
    // be null in that case.
    View root = inflater.inflate(R.layout.activity_voice_find, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVoiceFindBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.anim_view;
      // A view with id anim_view of any other class makes this cast throw ClassCastException
      // rather than the missing-view error below.
      SVGALiveVolumeView animView = (SVGALiveVolumeView) rootView.findViewById(id);
      if (animView == null) {
        break missingId;
      }

      // Casting the root requires the layout's top view to be a LinearLayout.
      return new ActivityVoiceFindBinding((LinearLayout) rootView, animView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
