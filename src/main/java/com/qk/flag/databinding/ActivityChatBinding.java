/*
 * Binds the activity_chat tree by checking ids in ascending numeric order inside bind, then
 * passing every found view and the RootLinearLayout root to the constructor. The constructor
 * renames lookups as it stores them, so field names differ from bind's local names. For example,
 * etInput holds the editText lookup and recordWave the volumeLeft lookup. inflate builds the tree
 * from the layout and always ends in bind. So an absent id surfaces as a NullPointerException
 * during inflation, with that id's resource name in the message.
 */
package com.qk.flag.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.qk.flag.R;
import com.qk.lib.common.view.RootLinearLayout;
import com.qk.live.view.LiveVolumeView;

/**
 * Typed references to views of R.layout.activity_chat. bind requires all twenty-one ids, checked
 * in the order listed, before constructing; the fields carry the names ChatActivity uses.
 */
public final class ActivityChatBinding implements ViewBinding {
  @NonNull
  public final RootLinearLayout rootView;

  /**
   * Filled from the only EditText lookup in bind.
   */
  @NonNull
  public final EditText etInput;

  /**
   * ivEmoji and ivVoice hold the first and second of the four ImageView lookups, in bind's order.
   */
  @NonNull
  public final ImageView ivEmoji;

  @NonNull
  public final ImageView ivVoice;

  /**
   * Comes from the single ListView lookup.
   */
  @NonNull
  public final ListView lvChat;

  /**
   * tvHoldTalk and tvRecordHint hold the first and second TextView that bind finds.
   */
  @NonNull
  public final TextView tvHoldTalk;

  @NonNull
  public final TextView tvRecordHint;

  /**
   * layoutInput and layoutEmoji hold the topLayout and upLayout lookups.
   */
  @NonNull
  public final LinearLayout layoutInput;

  @NonNull
  public final LinearLayout layoutEmoji;

  /**
   * Held as plain View, so any widget at that id satisfies bind; it is the view1 lookup.
   */
  @NonNull
  public final View viewKeyboard;

  /**
   * Typed TextView; it holds the fourth TextView lookup, named textView4 in bind.
   */
  @NonNull
  public final TextView btnSend;

  /**
   * layoutPrompt and layoutVoice hold the first two RelativeLayout lookups.
   */
  @NonNull
  public final RelativeLayout layoutPrompt;

  @NonNull
  public final RelativeLayout layoutVoice;

  /**
   * btnRecord and layoutRecordCancel are untyped View lookups, taken in that order just before the
   * LiveVolumeView.
   */
  @NonNull
  public final View btnRecord;

  @NonNull
  public final View layoutRecordCancel;

  /**
   * The single LiveVolumeView lookup, named volumeLeft inside bind.
   */
  @NonNull
  public final LiveVolumeView recordWave;

  /**
   * The volumeRight lookup, the last RelativeLayout that bind checks.
   */
  @NonNull
  public final RelativeLayout layoutRecord;

  /**
   * Parameters are positional and several share a type, so bind must pass views in exactly this
   * sequence. A swap would compile and still store the wrong view.
   */
  public ActivityChatBinding(@NonNull RootLinearLayout rootView, @NonNull EditText editText,
      @NonNull ImageView imageView1, @NonNull ImageView imageView2, @NonNull ImageView imageView3,
      @NonNull ImageView imageView4, @NonNull ListView listView, @NonNull TextView textView1,
      @NonNull TextView textView2, @NonNull TextView textView3, @NonNull LinearLayout topLayout,
      @NonNull LinearLayout upLayout, @NonNull LinearLayout volumeLayout, @NonNull View view1,
      @NonNull TextView textView4, @NonNull RelativeLayout relativeLayout1,
      @NonNull RelativeLayout relativeLayout2, @NonNull View view2, @NonNull View view3,
      @NonNull LiveVolumeView volumeLeft, @NonNull RelativeLayout volumeRight,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.etInput = editText;
    this.ivEmoji = imageView1;
    this.ivVoice = imageView2;
    this.lvChat = listView;
    this.tvHoldTalk = textView1;
    this.tvRecordHint = textView2;
    this.layoutInput = topLayout;
    this.layoutEmoji = upLayout;
    this.viewKeyboard = view1;
    this.btnSend = textView4;
    this.layoutPrompt = relativeLayout1;
    this.layoutVoice = relativeLayout2;
    this.btnRecord = view2;
    this.layoutRecordCancel = view3;
    this.recordWave = volumeLeft;
    this.layoutRecord = volumeRight;
  }

  @Override
  @NonNull
  public RootLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so parent, if any, only contributes LayoutParams. A true
    // attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each id is written into the shared id before its lookup; that is how the error path knows
      // which view failed.
      id = 2131296578;
      EditText editText = (EditText) rootView.findViewById(id);
      if (editText == null) {
        break missingId;
      }

      id = 2131296735;
      ImageView imageView1 = (ImageView) rootView.findViewById(id);
      if (imageView1 == null) {
        break missingId;
      }

      id = 2131296736;
      ImageView imageView2 = (ImageView) rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      id = 2131296872;
      ImageView imageView3 = (ImageView) rootView.findViewById(id);
      if (imageView3 == null) {
        break missingId;
      }

      id = 2131297176;
      ImageView imageView4 = (ImageView) rootView.findViewById(id);
      if (imageView4 == null) {
        break missingId;
      }

      id = 2131297258;
      ListView listView = (ListView) rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      id = 2131298341;
      TextView textView1 = (TextView) rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      id = 2131298343;
      TextView textView2 = (TextView) rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = 2131298350;
      TextView textView3 = (TextView) rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      id = 2131298462;
      LinearLayout topLayout = (LinearLayout) rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      id = 2131298583;
      LinearLayout upLayout = (LinearLayout) rootView.findViewById(id);
      if (upLayout == null) {
        break missingId;
      }

      id = 2131298585;
      LinearLayout volumeLayout = (LinearLayout) rootView.findViewById(id);
      if (volumeLayout == null) {
        break missingId;
      }

      id = 2131298734;
      View view1 = rootView.findViewById(id);
      if (view1 == null) {
        break missingId;
      }

      id = 2131299077;
      TextView textView4 = (TextView) rootView.findViewById(id);
      if (textView4 == null) {
        break missingId;
      }

      id = 2131299228;
      RelativeLayout relativeLayout1 = (RelativeLayout) rootView.findViewById(id);
      if (relativeLayout1 == null) {
        break missingId;
      }

      id = 2131299248;
      RelativeLayout relativeLayout2 = (RelativeLayout) rootView.findViewById(id);
      if (relativeLayout2 == null) {
        break missingId;
      }

      id = 2131299250;
      View view2 = rootView.findViewById(id);
      if (view2 == null) {
        break missingId;
      }

      id = 2131299251;
      View view3 = rootView.findViewById(id);
      if (view3 == null) {
        break missingId;
      }

      id = 2131299252;
      LiveVolumeView volumeLeft = (LiveVolumeView) rootView.findViewById(id);
      if (volumeLeft == null) {
        break missingId;
      }

      id = 2131299253;
      RelativeLayout volumeRight = (RelativeLayout) rootView.findViewById(id);
      if (volumeRight == null) {
        break missingId;
      }

      id = 2131299292;
      // Last check in the chain, so this id can be reported only once every earlier lookup has
      // succeeded.
      ViewPager viewPager = (ViewPager) rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // A root that is not a RootLinearLayout throws ClassCastException here, after all twenty-one
      // children were found.
      return new ActivityChatBinding((RootLinearLayout) rootView, editText, imageView1, imageView2,
          imageView3, imageView4, listView, textView1, textView2, textView3, topLayout, upLayout,
          volumeLayout, view1, textView4, relativeLayout1, relativeLayout2, view2, view3,
          volumeLeft, volumeRight, viewPager);
    }
    // id is whatever was assigned just before the failing findViewById, so the message names
    // exactly one view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
