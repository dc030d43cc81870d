/*
 * Holds typed references to the five named children of layout live_fragment_addaudio, whose root
 * is a FrameLayout. The inflate overloads create the layout and route its root through bind. bind
 * finds each child by id in order and throws on the first one missing; otherwise it builds the
 * binding, and getRoot exposes the same root.
 */
package com.qk.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.qk.lib.common.view.rv.XRecyclerView;
import com.qk.live.R;

public final class LiveFragmentAddaudioBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView tvImportFromPc;

  @NonNull
  public final TextView tvScan;

  @NonNull
  public final LinearLayout vBottomMenu;

  @NonNull
  public final LinearLayout vEmpty;

  @NonNull
  public final XRecyclerView xrvAudios;

  public LiveFragmentAddaudioBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvImportFromPc, @NonNull TextView tvScan,
      @NonNull LinearLayout vBottomMenu, @NonNull LinearLayout vEmpty,
      @NonNull XRecyclerView xrvAudios) {
    // Fields are final and assigned once here, so the binding never switches to another view tree.
    this.rootView = rootView;
    this.tvImportFromPc = tvImportFromPc;
    this.tvScan = tvScan;
    this.vBottomMenu = vBottomMenu;
    this.vEmpty = vEmpty;
    this.xrvAudios = xrvAudios;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveFragmentAddaudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveFragmentAddaudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets parent supply LayoutParams. attachToParent
    // true needs a non-null parent, since addView is then called on it.
    View root = inflater.inflate(R.layout.live_fragment_addaudio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a FrameLayout, though its cast fails with ClassCastException only after all
   * five lookups pass.
   */
  @NonNull
  public static LiveFragmentAddaudioBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.tv_import_from_pc;
      TextView tvImportFromPc = (TextView) rootView.findViewById(id);
      if (tvImportFromPc == null) {
        break missingId;
      }

      id = R.id.tv_scan;
      TextView tvScan = (TextView) rootView.findViewById(id);
      if (tvScan == null) {
        break missingId;
      }

      id = R.id.v_bottom_menu;
      LinearLayout vBottomMenu = (LinearLayout) rootView.findViewById(id);
      if (vBottomMenu == null) {
        break missingId;
      }

      id = R.id.v_empty;
      LinearLayout vEmpty = (LinearLayout) rootView.findViewById(id);
      if (vEmpty == null) {
        break missingId;
      }

      id = R.id.xrv_audios;
      // The view must be an XRecyclerView or a subclass; a different class found under xrv_audios
      // fails the cast rather than being reported missing.
      XRecyclerView xrvAudios = (XRecyclerView) rootView.findViewById(id);
      if (xrvAudios == null) {
        break missingId;
      }

      // Reached only when none of the five lookups was null.
      return new LiveFragmentAddaudioBinding((FrameLayout) rootView, tvImportFromPc, tvScan,
          vBottomMenu, vEmpty, xrvAudios);
    }
    // id names the first absent view, e.g. package:id/v_empty when only v_empty and xrv_audios are
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
