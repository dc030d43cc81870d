/*
 * Binds the activity_profile_edit layout: a SimpleDraweeView, an album LinearLayout with a
 * MyGridView, and five TextViews under a LinearLayout root. bind resolves them by ID in order and
 * throws a NullPointerException naming the first absent ID, and both inflate overloads route
 * through bind. Some IDs, such as iv_head and tv_name, are also looked up by the activity_profile
 * binding. Each lookup is scoped to the root passed to bind, so each binding sees only views under
 * its own root.
 */
package com.qk.flag.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.facebook.drawee.view.SimpleDraweeView;
import com.qk.flag.R;
import com.qk.lib.common.view.MyGridView;

/**
 * Views of R.layout.activity_profile_edit.
 */
public final class ActivityProfileEditBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Read from ID iv_head.
   */
  @NonNull
  public final SimpleDraweeView headView;

  /**
   * Read from ID v_album; albumView below is read from gv_album.
   */
  @NonNull
  public final LinearLayout albumLayout;

  @NonNull
  public final MyGridView albumView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView birthdayView;

  @NonNull
  public final TextView sexView;

  /**
   * noteTitleView and noteView come from tv_note_title and tv_note, looked up in that order.
   */
  @NonNull
  public final TextView noteTitleView;

  @NonNull
  public final TextView noteView;

  /**
   * Stores the views without checks; bind performs the presence checks before calling it.
   */
  public ActivityProfileEditBinding(@NonNull LinearLayout rootView, @NonNull SimpleDraweeView headView, @NonNull LinearLayout albumLayout, @NonNull MyGridView albumView, @NonNull TextView nameView, @NonNull TextView birthdayView, @NonNull TextView sexView, @NonNull TextView noteTitleView, @NonNull TextView noteView) {
    this.rootView = rootView;
    this.headView = headView;
    this.albumLayout = albumLayout;
    this.albumView = albumView;
    this.nameView = nameView;
    this.birthdayView = birthdayView;
    this.sexView = sexView;
    this.noteTitleView = noteTitleView;
    this.noteView = noteView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the parent's layout parameters while leaving attachment to the
    // conditional addView.
    View root = inflater.inflate(R.layout.activity_profile_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileEditBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow field order. A missing tv_birthday, for example, ends the block before
    // tv_sex, tv_note_title and tv_note are searched, and the error names tv_birthday.
    missingId: {
      id = R.id.iv_head;
      SimpleDraweeView headView = (SimpleDraweeView) rootView.findViewById(id);
      if (headView == null) {
        break missingId;
      }

      id = R.id.v_album;
      LinearLayout albumLayout = (LinearLayout) rootView.findViewById(id);
      if (albumLayout == null) {
        break missingId;
      }

      id = R.id.gv_album;
      MyGridView albumView = (MyGridView) rootView.findViewById(id);
      if (albumView == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView nameView = (TextView) rootView.findViewById(id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.tv_birthday;
      TextView birthdayView = (TextView) rootView.findViewById(id);
      if (birthdayView == null) {
        break missingId;
      }

      id = R.id.tv_sex;
      TextView sexView = (TextView) rootView.findViewById(id);
      if (sexView == null) {
        break missingId;
      }

      id = R.id.tv_note_title;
      TextView noteTitleView = (TextView) rootView.findViewById(id);
      if (noteTitleView == null) {
        break missingId;
      }

      id = R.id.tv_note;
      TextView noteView = (TextView) rootView.findViewById(id);
      if (noteView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityProfileEditBinding((LinearLayout) rootView, headView, albumLayout, albumView, nameView, birthdayView, sexView, noteTitleView, noteView);
    }
    // Only a break reaches here, so id is the ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
