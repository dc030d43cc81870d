/*
 * Binds the children of layout live_fragment_live_online, whose root is a RelativeLayout, to typed
 * final fields. inflate creates the layout and passes the root to bind. bind requires four ids,
 * throws on the first missing one, and builds the binding from the views it found.
 */
package com.qk.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.qk.lib.common.view.rv.XRecyclerView;
import com.qk.live.R;

public final class LiveFragmentLiveOnlineBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout inLoadingNothing;

  @NonNull
  public final XRecyclerView rcvOnline;

  @NonNull
  public final TextView vShare;

  // tvLoading is accepted but not kept.
  public LiveFragmentLiveOnlineBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout inLoadingNothing, @NonNull XRecyclerView rcvOnline,
      @NonNull TextView tvLoading, @NonNull TextView vShare) {
    this.rootView = rootView;
    this.inLoadingNothing = inLoadingNothing;
    this.rcvOnline = rcvOnline;
    this.vShare = vShare;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveFragmentLiveOnlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveFragmentLiveOnlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, because the root is added with addView after
    // being inflated unattached.
    View root = inflater.inflate(R.layout.live_fragment_live_online, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout, cast only after the four lookups pass.
   */
  @NonNull
  public static LiveFragmentLiveOnlineBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.in_loading_nothing;
      LinearLayout inLoadingNothing = (LinearLayout) rootView.findViewById(id);
      if (inLoadingNothing == null) {
        break missingId;
      }

      id = R.id.rcv_online;
      XRecyclerView rcvOnline = (XRecyclerView) rootView.findViewById(id);
      if (rcvOnline == null) {
        break missingId;
      }

      // tv_loading must be present for bind to succeed, even though no field keeps it.
      id = R.id.tv_loading;
      TextView tvLoading = (TextView) rootView.findViewById(id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.v_share;
      TextView vShare = (TextView) rootView.findViewById(id);
      if (vShare == null) {
        break missingId;
      }

      return new LiveFragmentLiveOnlineBinding((RelativeLayout) rootView, inLoadingNothing,
          rcvOnline, tvLoading, vShare);
    }
    // id names the first failed lookup; if in_loading_nothing is absent, the remaining three ids
    // are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
