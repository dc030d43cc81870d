/*
 * Shows the conversation list and a row of up to four online live users. In onResume the
 * push-prompt footer is shown or hidden and checkUpdate runs. For logged-in users it then redraws
 * the list from ConversationManager's local records and starts a background fetch that redraws
 * again. List clicks open a system-message or chat screen. A long press opens a ListDialog whose
 * choice comes back through onSizeChanged, using menuBean to pin or delete that conversation.
 * doUpdate refreshes the live-user row, and automatic calls are throttled to once a minute through
 * lastUpdateTime.
 */
package com.qk.flag.module.record;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.qk.flag.R;
import com.qk.flag.databinding.FragmentRecordBinding;
import com.qk.flag.main.MainActivity;
import com.qk.flag.main.activity.MyFragment;
import com.qk.flag.module.chat.ChatActivity;
import com.qk.flag.module.record.sys.SysMsgActivity;
import com.qk.lib.common.base.BaseList;
import com.qk.lib.common.view.CommonViewHelper;
import com.qk.lib.common.view.rv.recycleradapter.RecyclerViewAdapter;
import com.qk.live.bean.LiveUserBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.Analytics;
import unnamed.BaseLoader;
import unnamed.ClickActionHandler;
import unnamed.ConversationManager;
import unnamed.DelayedClickListener;
import unnamed.ImageLoader;
import unnamed.ListDialog;
import unnamed.LiveRoomManager;
import unnamed.Logger2;
import unnamed.MessageLogic;
import unnamed.NoticeUtils;
import unnamed.RecyclerViewHelper;
import unnamed.ResultListener;
import unnamed.SizeListener;
import unnamed.ToastUtil;
import unnamed.UserIdRange;
import unnamed.AppConfig;

/**
 * ResultListener lets MessageLogic call onResult once load registers this fragment as uidListener;
 * SizeListener receives the long-press menu choice, since this fragment is passed to
 * ListDialog.create.
 */
public class RecordFragment extends MyFragment implements ResultListener, SizeListener {

    public FragmentRecordBinding binding;
    /**
     * The four live-user slots built in initView; refreshOnlineUsers fills slot i from list
     * element i and hides the rest.
     */
    public View[] itemViews;

    public RecordAdapter adapter;
    public ConversationManager repository = ConversationManager.getInstance();
    /**
     * Guards loadMessages against overlapping fetches; set before the loader starts and cleared in
     * its loadEnd.
     */
    public boolean loading;
    /**
     * Created on the first long press and then reused; only index 0 is relabelled each time.
     */
    public List<String> menuItems;
    /**
     * Stamped when an online-user refresh ends; doUpdate compares it against a 60 000 ms window.
     */
    public long lastUpdateTime;
    /**
     * Record last long-pressed; onSizeChanged looks its uid up again instead of using this object
     * directly.
     */
    private RecordBean menuBean;


    @Override
    public void onCreate(Bundle inState) {
        super.onCreate(inState);
        binding = FragmentRecordBinding.inflate(getLayoutInflater());
        init(binding);
        adapterStatus();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The footer prompt appears only while the user has not dismissed it and notifications are
        // still off for the app.
        if (AppConfig.isPushPromptClosed() || NoticeUtils.isNotificationEnabled(activity)) {
            binding.footerLayout.setVisibility(View.GONE);
        } else {
            binding.footerLayout.setVisibility(View.VISIBLE);
        }
        // checkUpdate runs before the visitor check, so visitors reach it too; only the message
        // list is skipped for them.
        checkUpdate(true);
        if (isVisitorMode()) {
            return;
        }
        // Shows the locally held records at once; loadMessages then fetches in the background and
        // redraws when done.
        refreshRecords();
        loadMessages();
    }

    @Override
    public void onTabClick() {
        // Scrolling is skipped until mIsLoadLayout is set, so a tab tap before layout does
        // nothing.
        if (mIsLoadLayout) {
            CommonViewHelper.scrollToTop(binding.recordList);
        }
    }

    @Override
    public void onLoginSuccess() {
    }

    /**
     * If a fetch is already running, the call returns at once. On success the list is rebuilt from
     * the repository rather than from the loader result, and tab badge 2 is updated.
     */
    public final synchronized void loadMessages() {
        if (loading) return;
        loading = true;
        new BaseLoader(activity, false) {
            @Override
            public Object loadData() {
                return repository.fetchConversationList();
            }

            @Override
            public void loadEnd(View v, Object o) {
                loading = false;
            }

            @Override
            public void loadOK(View v, Object o) {
                refreshRecords();
                ((MainActivity) getActivity()).updateTabBadge(2);
            }
        };
    }

    public final void refreshOnlineUsers() {
        // The back button spins at one turn per 500 ms with no end; loadEnd cancels it.
        ObjectAnimator animator = ObjectAnimator.ofFloat(binding.backButton, "rotation", 0.0f, 360.0f);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(500);
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        animator.start();
        new BaseLoader(activity, false) {
            @Override
            public Object loadData() {
                long startTime = System.currentTimeMillis();
                BaseList<LiveUserBean> list = LiveRoomManager.getInstance().getUserList(true);
                // keep the refresh animation running for at least 500 ms
                long costTime = System.currentTimeMillis() - startTime;
                // Makes the spin last at least 500 ms: a fetch taking 120 ms sleeps a further 380
                // ms, and one taking 700 ms does not sleep.
                if (costTime < 500) {
                    try {
                        Thread.sleep(500 - costTime);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                return list;
            }

            @Override
            public void loadOK(View v, Object o) {
                List<LiveUserBean> list = (List<LiveUserBean>) o;
                // With two users returned, slots 0 and 1 are filled and slots 2 and 3 are hidden.
                // Their click listeners are cleared so a hidden slot cannot open an earlier user's
                // profile.
                for (int i = 0; i < itemViews.length; i++) {
                    if (list.size() > i) {
                        itemViews[i].setVisibility(View.VISIBLE);
                        final LiveUserBean bean = list.get(i);
                        ImageLoader.loadImage(itemViews[i].findViewById(R.id.head), bean.head);
                        TextView nameView = itemViews[i].findViewById(R.id.tag_text);
                        nameView.setText(bean.name);
                        View genderView = itemViews[i].findViewById(R.id.gender_image);
                        // sex 1 shows the male icon; any other value shows the female icon.
                        genderView.setBackgroundResource(bean.sex == 1 ? R.drawable.common_ic_gender_male : R.drawable.common_ic_gender_female);
                        itemViews[i].setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ClickActionHandler.openUserProfile(RecordFragment.this.activity, bean.uid, null);
                            }
                        });
                        ImageView voiceView = itemViews[i].findViewById(R.id.wave_view);
                        // Assumes wave_view holds an AnimationDrawable and starts it for each
                        // visible slot.
                        AnimationDrawable animationDrawable = (AnimationDrawable) voiceView.getDrawable();
                        animationDrawable.start();
                    } else {
                        itemViews[i].setVisibility(View.INVISIBLE);
                        itemViews[i].setOnClickListener(null);
                    }
                }
            }

            @Override
            public void loadEnd(View v, Object o) {
                // Because the stamp is taken here, the 60 s throttle in doUpdate counts from the
                // end of this refresh, not from its start.
                lastUpdateTime = System.currentTimeMillis();
                RecordFragment.this.isUpdate(true, false);
                animator.cancel();
                Logger2.d(RecordFragment.this.tag, "doUpdate finish");
            }
        };

    }

    public final synchronized void refreshRecords() {
        // Reads the local list synchronously. When it is empty, the empty-message placeholder
        // replaces the list; otherwise the loading view is closed.
        adapter.loadData(repository.getRecordList());
        if (adapter.isEmpty()) {
            showLoadingNothing(null, R.drawable.icon_empty_message, "暂未收到消息");
        } else {
            closeLoading(null);
        }
    }

    @Override
    public void initView() {
        binding.titleText.setOnClickListener(new DelayedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Visitors are sent to login instead of starting the mark-all request.
                if (isVisitorMode()) {
                    toLogin();
                    return;
                }
                Analytics.logEvent("click_message_page_read_all_btn");
                new BaseLoader(activity, this) {
                    @Override
                    public Object loadData() {
                        // On success the local unread counts are cleared with -1L and the list and
                        // badge are redrawn, so the screen changes only after the request
                        // succeeds.
                        return repository.updateRecordFlag(0L, true);
                    }

                    @Override
                    public void loadOK(View v, Object o) {
                        repository.clearUnreadNum(-1L);
                        refreshRecords();
                        ((MainActivity) getActivity()).updateTabBadge(2);
                    }
                };
            }
        });
        binding.emptyImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal is stored in AppConfig, so onResume keeps the footer hidden from then
                // on.
                AppConfig.markPushPromptClosed();
                binding.footerLayout.setVisibility(View.GONE);
            }
        });
        binding.emptyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NoticeUtils.openNotificationSettings(activity);
            }
        });
        itemViews = new View[]{
                binding.firstFindItem.getRoot(),
                binding.secondFindItem.getRoot(),
                binding.thirdFindItem.getRoot(),
                binding.fourthFindItem.getRoot()};
        // Slots stay hidden until the first online-user refresh fills them.
        for (View item : itemViews) {
            item.setVisibility(View.INVISIBLE);
        }
        binding.emptyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkUpdate(false);
            }
        });
        RecyclerViewHelper.init(binding.recordList , true);
        adapter = new RecordAdapter(activity);
        adapter.setOnItemClickListener(new RecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, Object data, int pos) {
                RecordBean bean = (RecordBean) data;
                // idType 1 opens a system-message screen only for uids inside UserIdRange. idType
                // 0 opens a private chat, and any other idType just shows a toast.
                if (bean.idType == 1) {
                    if (UserIdRange.isInRange(bean.uid)) {
                        Analytics.logEventWithParam("click_system_message_content_list", "label", "系统通用号");
                        startActivity(new Intent(activity, SysMsgActivity.class)
                                .putExtra("uid", bean.uid)
                                .putExtra("name", bean.name));
                    } else {
                        ToastUtil.show("不支持的系统号");
                    }
                } else if (bean.idType == 0) {
                    Analytics.logEvent("click_private_message");
                    Intent intent = new Intent(activity, ChatActivity.class);
                    intent.putExtra("type", bean.idType);
                    intent.putExtra("uid", bean.uid);
                    intent.putExtra("name", bean.name);
                    intent.putExtra("head", bean.headUrl);
                    startActivity(intent);
                } else {
                    ToastUtil.show("不支持的类型");
                }
            }
        });
        adapter.setOnItemLongClickListener(new RecyclerViewAdapter.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View v, Object data, int pos) {
                RecordBean bean = (RecordBean) data;
                menuBean = bean;
                // The menu order fixes the meaning of actions in onSizeChanged: 0 toggles pinning
                // and 1 deletes. Index 0 reads "取消置顶" for a pinned record and "置顶" otherwise.
                if (menuItems == null) {
                    menuItems = new ArrayList<>();
                    menuItems.add("置顶");
                    menuItems.add("删除");
                }
                menuItems.set(0, bean.isTop ? "取消置顶" : "置顶");
                ListDialog.create(activity,
                        true,
                        pos,
                        menuItems,
                        RecordFragment.this).show();
            }
        });
        binding.recordList.setAdapter(adapter);
    }

    @Override
    public void load() {
        // Registering here lets onResult run for new messages; visitors get a login placeholder
        // instead of the list.
        MessageLogic.getInstance().uidListener = this;
        if (isVisitorMode()) {
            showVisitorMode(null, R.drawable.icon_empty_message,
                    "登录后可查看更多消息", "message_page_sign_btn", null, "消息页_登录");
        }
    }

    @Override
    public void onResult(final int idType, final Object args) {
        if (isVisitorMode()) {
            return;
        }
        // The list is rebuilt on mHandler whatever idType and args hold, which are only logged. An
        // empty result leaves the current loading or empty view in place.
        RecordFragment.this.mHandler.post(new Runnable() {
            @Override
            public void run() {
                adapter.loadData(repository.getRecordList());
                if (!adapter.isEmpty()) closeLoading(null);
                Logger2.d(tag, "onReceiveMsg idType " + idType);
            }
        });
    }

    @Override
    public void onSizeChanged(int position, int action) {
        // The conversation the menu was opened on is found again by uid, as a new message may have
        // moved or replaced its entry while the menu was open.
        RecordBean found = null;
        // The loop does not break, so if several records share the uid the last one wins. A
        // conversation gone since the press makes the method return without acting.
        for (RecordBean record : repository.getRecordList()) {
            if (record.uid == menuBean.uid) {
                found = record;
            }
        }
        if (found == null) {
            return;
        }
        final RecordBean bean = found;
        switch (action) {
            case 0:
                // The request asks for the opposite of the record's current pin state, and the
                // progress text matches that direction.
                final boolean top = !bean.isTop;
                new BaseLoader(activity, top ? "正在置顶..." : "正在取消置顶...", false) {
                    @Override
                    public Object loadData() {
                        return repository.setRecordTop(bean.uid, top);
                    }

                    @Override
                    public void loadOK(View v, Object o) {
                        if ((boolean) o) {
                            // The call to reorderRecord runs only when setRecordTop returned true,
                            // and its flag is taken from bean.isTop as read after the request.
                            if (bean.isTop) {
                                repository.reorderRecord(bean, false);
                            } else {
                                repository.reorderRecord(bean, true);
                            }
                            refreshRecords();
                        }
                    }
                };
                break;
            case 1:
                new BaseLoader(activity, "正在删除...", false) {
                    @Override
                    public Object loadData() {
                        return repository.deleteRemoteConversation(bean.uid);
                    }

                    @Override
                    public void loadOK(View v, Object o) {
                        // The conversation is removed locally only after deleteRemoteConversation returns
                        // true; the tab badge is then recounted.
                        if ((boolean) o) {
                            repository.removeConversation(bean.uid);
                            refreshRecords();
                            ((MainActivity) getActivity()).updateTabBadge(2);
                        }
                    }
                };
                break;
        }
    }

    @Override
    public void doUpdate(boolean isDocCallBack) {
        // Manual refreshes always run. Automatic ones run only after 60 000 ms: if the last
        // refresh ended 30 000 ms ago, isUpdate(true, false) is called without fetching.
        if (!isDocCallBack) {
            refreshOnlineUsers();
            Logger2.d(tag, "doUpdate onClick");
        } else if (System.currentTimeMillis() > lastUpdateTime + 60000L) {
            refreshOnlineUsers();
            Logger2.d(tag, "doUpdate auto");
        } else isUpdate(true, false);
    }
}
