/*
 * Binds the add-audio screen layout to typed view fields. inflate builds the layout and hands its
 * root to bind. bind looks up each required child by id and either returns a binding that holds
 * them all or throws, naming the first id it could not find.
 */
package com.qk.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.qk.lib.common.view.HorizontalMenuView;
import com.qk.lib.common.view.MyViewPager;
import com.qk.lib.common.view.RootFrameLayout;
import com.qk.live.R;

public final class LiveActivityAddAudioBinding implements ViewBinding {
  @NonNull
  public final RootFrameLayout root;

  @NonNull
  public final FrameLayout menuUsbPc;

  @NonNull
  public final TextView tvMenuCancel;

  @NonNull
  public final TextView tvMenuRefresh;

  @NonNull
  public final HorizontalMenuView vMenuAudioLocation;

  @NonNull
  public final View vMenuLine;

  @NonNull
  public final MyViewPager vpAddAudio;

  public LiveActivityAddAudioBinding(@NonNull RootFrameLayout root,
      @NonNull FrameLayout menuUsbPc, @NonNull TextView tvMenuCancel,
      @NonNull TextView tvMenuRefresh, @NonNull HorizontalMenuView vMenuAudioLocation,
      @NonNull View vMenuLine, @NonNull MyViewPager vpAddAudio) {
    this.root = root;
    this.menuUsbPc = menuUsbPc;
    this.tvMenuCancel = tvMenuCancel;
    this.tvMenuRefresh = tvMenuRefresh;
    this.vMenuAudioLocation = vMenuAudioLocation;
    this.vMenuLine = vMenuLine;
    this.vpAddAudio = vpAddAudio;
  }

  @Override
  @NonNull
  public RootFrameLayout getRoot() {
    return root;
  }

  /**
   * Inflates without a parent, so the layout root's params are not resolved against any container.
   */
  @NonNull
  public static LiveActivityAddAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveActivityAddAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent is used only for layout params. Attaching is done by
    // hand below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.live_activity_add_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup stores its id in id before searching. When a view is missing, the break leaves id
   * pointing at that view and the message names it. For example, if tv_menu_refresh is absent, the
   * message ends with the resource name of tv_menu_refresh and the later ids are never searched.
   */
  @NonNull
  public static LiveActivityAddAudioBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.menu_usb_pc;
      FrameLayout menuUsbPc = rootView.findViewById(id);
      if (menuUsbPc == null) {
        break missingId;
      }

      id = R.id.tv_menu_cancel;
      TextView tvMenuCancel = rootView.findViewById(id);
      if (tvMenuCancel == null) {
        break missingId;
      }

      id = R.id.tv_menu_refresh;
      TextView tvMenuRefresh = rootView.findViewById(id);
      if (tvMenuRefresh == null) {
        break missingId;
      }

      id = R.id.v_menu_audio_location;
      HorizontalMenuView vMenuAudioLocation = rootView.findViewById(id);
      if (vMenuAudioLocation == null) {
        break missingId;
      }

      id = R.id.v_menu_line;
      View vMenuLine = rootView.findViewById(id);
      if (vMenuLine == null) {
        break missingId;
      }

      id = R.id.vp_add_audio;
      MyViewPager vpAddAudio = rootView.findViewById(id);
      if (vpAddAudio == null) {
        break missingId;
      }

      // The cast requires the layout root itself to be a RootFrameLayout. Any other root type
      // fails here with ClassCastException rather than with the missing-id error.
      return new LiveActivityAddAudioBinding((RootFrameLayout) rootView, menuUsbPc, tvMenuCancel,
          tvMenuRefresh, vMenuAudioLocation, vMenuLine, vpAddAudio);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
