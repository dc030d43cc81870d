/*
 * A dialog that hosts a ChatFragment and closes itself when that fragment reports a result.
 * newInstance packs uid, name, head and type into the arguments Bundle, and onCreate copies them
 * back into fields. initView uses those fields to create the child fragment on a fresh start, or
 * reuses the one restored after recreation. Either way it attaches the dismiss callback.
 */
package com.qk.flag.module.chat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.qk.flag.R;
import com.qk.flag.databinding.DialogChatBinding;
import com.qk.lib.common.base.BaseDialogFragment;

import unnamed.ResultCallback;

public class ChatDialog extends BaseDialogFragment {

    public DialogChatBinding binding;
    public int type;
    public long uid;
    public String name;
    public String head;

    /**
     * Values go through setArguments rather than constructor parameters so they survive when the
     * fragment manager recreates the dialog.
     */
    public static ChatDialog newInstance(long uid,String name,String head,int type) {

        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putLong("uid", uid);
        args.putString("name", name);
        args.putString("head", head);
        ChatDialog fragment = new ChatDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View getRootView() {
        binding = DialogChatBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {

        ChatFragment fragment = null;
        // After recreation the child manager restores the ChatFragment itself, so adding another
        // would stack a duplicate. The restored one is looked up instead.
        if (savedInstanceState == null) {
            fragment = ChatFragment.newInstance(uid, name, head,type);
            // commitAllowingStateLoss commits even if state has already been saved, rather than
            // throwing. The add can then be lost on a later restore.
            getChildFragmentManager().beginTransaction().add(R.id.frame_layout, fragment).commitAllowingStateLoss();
        } else if (getChildFragmentManager().findFragmentById(R.id.frame_layout) instanceof ChatFragment) {
            fragment = (ChatFragment) getChildFragmentManager().findFragmentById(R.id.frame_layout);
        }
        // fragment stays null only when a restored dialog finds no ChatFragment in frame_layout.
        // In that case no callback is set.
        if (fragment != null) {
            // The callback is set again on every initView because the restored fragment does not
            // keep it. The result string itself is ignored.
            fragment.setResultCallback(new ResultCallback() {
                @Override
                public void result(String result) {
                    dismiss();
                }
            });
        }

    }

    @Override
    public void load() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Without arguments the fields keep their defaults: 0 for type and uid, null for name and
        // head.
        if (arguments != null) {
            type = arguments.getInt("type");
            uid = arguments.getLong("uid");
            name = arguments.getString("name");
            head = arguments.getString("head");
        }
    }
}
