/*
 * Binds a form-like layout of six EditText inputs interleaved with three TextViews to final fields
 * under a RootLinearLayout root. bind probes the ids from lowest to highest and builds each local
 * before the next lookup. It hands the views to the constructor in that same order. inflate
 * creates the tree with or without a parent and always routes through bind. So a returned instance
 * has every field non-null, and a missing view throws a NullPointerException naming its id.
 */
package com.qk.flag.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.qk.flag.R;
import com.qk.lib.common.view.RootLinearLayout;

/**
 * Typed references to views of R.layout.activity_demo_get_getui_action. All nine ids must resolve
 * before construction.
 */
public final class ActivityDemoGetGetuiActionBinding implements ViewBinding {
  @NonNull
  public final RootLinearLayout rootView;

  /**
   * editText1 through editText4 come from the first four lookups in bind, all cast to EditText.
   */
  @NonNull
  public final EditText editText1;

  @NonNull
  public final EditText editText2;

  @NonNull
  public final EditText editText3;

  @NonNull
  public final EditText editText4;

  /**
   * textView1 and textView2 are the fifth and sixth lookups.
   */
  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  /**
   * Looked up between textView2 and textView3, so field order mirrors lookup order rather than
   * grouping by type.
   */
  @NonNull
  public final EditText editText5;

  @NonNull
  public final TextView textView3;

  /**
   * The last lookup; its absence is reported only when all eight earlier views exist.
   */
  @NonNull
  public final EditText editText6;

  /**
   * Parameters are positional and mostly share a type, so a reordered call compiles but stores
   * views in the wrong fields.
   */
  public ActivityDemoGetGetuiActionBinding(@NonNull RootLinearLayout rootView,
      @NonNull EditText editText1, @NonNull EditText editText2,
      @NonNull EditText editText3, @NonNull EditText editText4, @NonNull TextView textView1,
      @NonNull TextView textView2, @NonNull EditText editText5, @NonNull TextView textView3,
      @NonNull EditText editText6) {
    this.rootView = rootView;
    this.editText1 = editText1;
    this.editText2 = editText2;
    this.editText3 = editText3;
    this.editText4 = editText4;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.editText5 = editText5;
    this.textView3 = textView3;
    this.editText6 = editText6;
  }

  @Override
  @NonNull
  public RootLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDemoGetGetuiActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDemoGetGetuiActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding by hand means bind always receives the layout's
    // own root. A null parent with attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_demo_get_getui_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDemoGetGetuiActionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The order of these assignments fixes which id the exception names when several views are
      // missing: always the earliest one here.
      id = 2131296572;
      EditText editText1 = (EditText) rootView.findViewById(id);
      if (editText1 == null) {
        break missingId;
      }

      id = 2131296574;
      EditText editText2 = (EditText) rootView.findViewById(id);
      if (editText2 == null) {
        break missingId;
      }

      id = 2131296591;
      EditText editText3 = (EditText) rootView.findViewById(id);
      if (editText3 == null) {
        break missingId;
      }

      id = 2131296592;
      EditText editText4 = (EditText) rootView.findViewById(id);
      if (editText4 == null) {
        break missingId;
      }

      id = 2131297707;
      TextView textView1 = (TextView) rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      id = 2131297771;
      TextView textView2 = (TextView) rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = 2131297772;
      // Cast to EditText although it sits between two TextView lookups; a plain TextView at this
      // id makes the cast throw ClassCastException.
      EditText editText5 = (EditText) rootView.findViewById(id);
      if (editText5 == null) {
        break missingId;
      }

      id = 2131297807;
      TextView textView3 = (TextView) rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      id = 2131298176;
      EditText editText6 = (EditText) rootView.findViewById(id);
      if (editText6 == null) {
        break missingId;
      }

      // A root other than RootLinearLayout throws ClassCastException here, even with all nine
      // children found.
      return new ActivityDemoGetGetuiActionBinding((RootLinearLayout) rootView, editText1,
          editText2, editText3, editText4, textView1, textView2, editText5, textView3,
          editText6);
    }
    // Reached only through a break, so id names the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
