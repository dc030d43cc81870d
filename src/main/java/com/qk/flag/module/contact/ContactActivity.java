/*
 * Lists follows, mutual follows or fans of a user, chosen by the "type" extra. getLoadData fetches
 * the first page from ContactRepository. onResultReceived then picks ContactListAdapter2 for type
 * 2 or ContactListAdapter otherwise, or shows the empty view. Further pages come from onLoadMore,
 * which pages by the last entry's tms and the previous response's uid_list, and appends to the
 * same list. For type 2, onStart shows a banner when notifications are disabled, and tapping it
 * opens the system settings.
 */
package com.qk.flag.module.contact;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import com.qk.flag.R;
import com.qk.flag.main.activity.MyActivity;
import com.qk.lib.common.base.BaseList;
import com.qk.lib.common.view.xlv.XListView;

import org.greenrobot.eventbus.EventBus;

import unnamed.AppNameProvider;
import unnamed.AsyncLoadTask;
import unnamed.ContactListAdapter;
import unnamed.ContactListAdapter2;
import unnamed.ContactRepository;
import unnamed.NoticeUtils;
import unnamed.ToastUtil;

/**
 * 关注/粉丝列表页面
 */
public class ContactActivity extends MyActivity {

    /**
     * Ranges from 1 to 4 and selects the title, the repository query and the adapter. It defaults
     * to 1 when the extra is absent.
     */
    public int type;
    /**
     * Defaults to 0 when no "uid" extra is given, as with the list opened from the top-right
     * action.
     */
    public long targetUid;
    public XListView listView;
    public ContactRepository repository = ContactRepository.getInstance();
    public BaseList<ContactBean> contactList;
    public ContactListAdapter contactAdapter;
    public ContactListAdapter2 followAdapter;
    public ContactFollowBean followBean;
    public View noticeView;
    public TextView noticeText;

    @Override
    public void onResultReceived(Object obj) {
        // An empty or null list only shows empty_view and leaves contactList null. Load-more must
        // therefore stay disabled, and it is enabled only below.
        followBean = (ContactFollowBean) obj;
        if (followBean.list != null && followBean.list.size() > 0) {
            contactList = followBean.list;
            if (type==2) {
                followAdapter = new ContactListAdapter2(self);
                followAdapter.setContacts(contactList);
                listView.setAdapter(followAdapter);
            } else {
                contactAdapter = new ContactListAdapter(self);
                contactAdapter.setContacts(contactList);
                listView.setAdapter(contactAdapter);
            }

            // Pull-to-load turns on only when the first page has more than five entries. A
            // five-entry page keeps it off.
            if (contactList.size() > 5) {
                // 开启上拉加载
                listView.setPullLoadEnable(true);
            }
        } else {
            findViewById(R.id.empty_view).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean checkIntent(Intent intent) {
        type = intent.getIntExtra("type", 1);
        targetUid = intent.getLongExtra("uid", 0);
        return true;
    }

    @Override
    public void onInitViews() {
        // An unlisted type leaves the title unset. Type 3 adds a right-hand label, and
        // onClickTopRight opens the type 4 list.
        switch (type) {
            case 1:
                showTitle("相互关注");
                break;
            case 2:
                showTitle("全部关注");
                break;
            case 3:
                showTitleWithData("粉丝","铁杆粉丝");
                break;
            case 4:
                showTitle("铁杆粉丝");
                break;
        }
        listView = (XListView) findViewById(R.id.list_view);
        // Refresh is disabled and onRefresh is empty, so only load-more runs.
        listView.setPullRefreshEnable(false);
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(new XListView.XListViewListener() {

            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // The last entry's tms is the paging cursor. 0 means there are no more pages, so
                // load-more is disabled without a request.
                if (contactList.get(contactList.size() - 1).tms == 0) {
                    ToastUtil.show("无更多内容");
                    listView.setPullLoadEnable(false);
                } else {
                    new AsyncLoadTask(self, listView, false) {

                        @Override
                        public Object loadInBackground() {
                            // Each page replaces followBean, so the next request sends the
                            // uid_list from the most recent response.
                            return repository.loadMoreFollowList(targetUid, type,
                                    contactList.get(contactList.size() - 1).tms, followBean.uid_list);
                        }

                        @Override
                        public void onResult(Object obj) {
                            // New entries are appended to the same BaseList the adapter holds, so
                            // notifyDataSetChanged shows them. The adapter notified follows the
                            // same type rule used when it was created.
                            followBean = (ContactFollowBean) obj;
                            if (followBean.list != null && followBean.list.size() > 0) {
                                contactList.addAll(followBean.list);
                                if (type==2) {
                                    followAdapter.notifyDataSetChanged();
                                }else{
                                    contactAdapter.notifyDataSetChanged();
                                }
                            } else {
                                ToastUtil.show("无更多内容");
                                listView.setPullLoadEnable(false);
                            }
                            // This runs on both outcomes so the footer leaves its loading state.
                            listView.stopLoadMore();
                        }
                    };
                }
            }
        });

        noticeView = findViewById(R.id.right_notice_bar);
        noticeText = findViewById(R.id.right_notice_text);

        // The span offsets are character indexes into this text. 29–31 and 34–36 cover the two
        // quoted settings names. 45–49 and 54-to-end line up with the app name and the trailing
        // link text only when the name has four characters; a name of another length shifts them.
        SpannableString str = new SpannableString("消息推送已被关闭，您将无法收到主播的开播提醒，请在手机的“设置”-“通知”中找到应用程序“"+ AppNameProvider.getAppName()+"”并开启。去开启推送功能>>");
        str.setSpan(new ForegroundColorSpan(0xFFFFFFFF), 29, 31, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        str.setSpan(new ForegroundColorSpan(0xFFFFFFFF), 34, 36, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        str.setSpan(new ForegroundColorSpan(0xFFFFFFFF), 45, 49, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        str.setSpan(new ForegroundColorSpan(0xFFFFFFFF), 54, str.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        str.setSpan(new UnderlineSpan(), 29, 31, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        str.setSpan(new UnderlineSpan(), 34, 36, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        str.setSpan(new UnderlineSpan(), 45, 49, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        noticeText.setText(str);
        noticeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the system notification settings so the user can turn push back on.
                NoticeUtils.openNotificationSettings(self);
            }
        });
    }

    @Override
    public void onInitData() {
        // The label is shown when the first load returns nothing.
        loadDataWithLabel(null, false, 0, "这里一个人都没有");
    }

    @Override
    public Object getLoadData() {
        return repository.loadFollowList(targetUid, type);
    }

    @Override
    public void onClickTopRight(View v) {
        // The new instance gets only a type, so its targetUid is 0.
        startActivity(new Intent(self, ContactActivity.class).putExtra("type", 4));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActivityWithLayout(R.layout.activity_contact);
    }

    @Override
    public void onCleanup() {
        // The follow-list adapter registered itself on the bus when it was created.
        if (followAdapter != null) {
            // followAdapter exists only for type 2 with a non-empty first page, so the other cases
            // skip unregistering.
            EventBus.getDefault().unregister(followAdapter);
        }
    }

    @Override
    public void onStart() {
        // Re-checked on every start, so the banner hides after the user enables notifications in
        // settings and returns.
        if (type == 2 && !NoticeUtils.isNotificationEnabled(self)) {
            noticeView.setVisibility(View.VISIBLE);
        } else {
            noticeView.setVisibility(View.GONE);
        }
        super.onStart();
    }
}
