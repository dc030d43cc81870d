/*
 * Shows the conversation list inside a dialog, drawn from ConversationManager's local record list.
 * load draws that list at once, then fetches conversations in the background and draws again.
 * Tapping a row opens SysMsgActivity for system rows whose uid UserIdRange accepts, and a chat
 * dialog for user rows. The text button updates the record flag in the background, clears unread
 * counts, and redraws.
 */
package com.qk.flag.module.record;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.qk.flag.databinding.DialogRecordBinding;
import com.qk.flag.module.record.sys.SysMsgActivity;
import com.qk.lib.common.base.BaseDialogFragment;
import com.qk.lib.common.view.rv.recycleradapter.RecyclerViewAdapter;

import java.util.List;

import unnamed.BaseLoader;
import unnamed.ConversationManager;
import unnamed.RecyclerViewHelper;
import unnamed.UserIdRange;

/**
 * 直播间里的私信列表（半屏）：会话列表同消息页，点用户会话打开半屏聊天，点系统号打开系统消息；
 * "全部已读"清零未读。
 */
public class RecordDialog extends BaseDialogFragment {

    public DialogRecordBinding binding;
    public RecordAdapter adapter;
    /**
     * A shared singleton, so the read state and list changes made here are visible to other users
     * of ConversationManager.
     */
    public ConversationManager repository = ConversationManager.getInstance();

    public static RecordDialog newInstance() {
        return new RecordDialog();
    }

    @Override
    public View getRootView() {
        binding = DialogRecordBinding.inflate(getLayoutInflater());
        // The binding is created here rather than in initView, which relies on it already
        // existing.
        return binding.getRoot();
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerViewHelper.init(binding.recyclerView, true);
        adapter = new RecordAdapter(activity);
        adapter.setOnItemClickListener(new RecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object data, int position) {
                RecordBean bean = (RecordBean) data;
                if (bean.idType == 1) {
                    // A system row whose uid is out of range does nothing when tapped.
                    if (UserIdRange.isInRange(bean.uid)) {
                        startActivity(new Intent(activity, SysMsgActivity.class)
                                .putExtra("uid", bean.uid)
                                .putExtra("name", bean.name));
                    }
                } else if (bean.idType == 0) {
                    // Rows with any idType other than 0 or 1 are ignored.
                    repository.openChatDialog(bean.uid, bean.name, bean.headUrl, 0).show(activity);
                }
            }
        });
        binding.recyclerView.setAdapter(adapter);
        binding.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new BaseLoader(activity, false) {
                    @Override
                    public Object loadData() {
                        return repository.updateRecordFlag(0L, true);
                    }

                    @Override
                    public void loadOK(View v, Object o) {
                        // Runs after the background flag update, then rebuilds the list from the
                        // repository so the badges disappear.
                        repository.clearUnreadNum(-1L);
                        refresh();
                    }
                };
            }
        });
    }

    @Override
    public void load() {
        // Draws the local list first so the dialog is not blank while the fetch runs.
        refresh();
        new BaseLoader(activity, false) {
            @Override
            public Object loadData() {
                return repository.fetchConversationList();
            }

            @Override
            public void loadOK(View v, Object o) {
                refresh();
            }
        };
    }

    /**
     * The single place that reloads the adapter from the repository; every path in this dialog
     * ends here.
     */
    public final void refresh() {
        List<RecordBean> list = repository.getRecordList();
        adapter.loadData(list);
        // The view named root is visible only when there are no conversations.
        binding.root.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
