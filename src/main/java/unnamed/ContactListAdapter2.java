/*
 * Binds a list of contacts to rows showing avatar, name, bio, gender, live status and follow
 * buttons, and owns the server calls those rows trigger. Each bind attaches fresh click listeners
 * carrying the row's contact; they call back into requestFollow and requestToggleLivePush, and the
 * completion tasks flip the contact's flags and call notifyDataSetChanged to redraw. Tapping a row
 * stores its position in currentPos before opening the profile, so the FollowEvent subscriber can
 * update that contact. The activity must be a ContactActivity, since getView casts it to read the
 * list owner's uid.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.qk.flag.R;
import com.qk.flag.main.account.MyInfo;
import com.qk.flag.main.activity.MyActivity;
import com.qk.flag.module.contact.ContactActivity;
import com.qk.flag.module.contact.ContactBean;
import com.qk.flag.module.profile.ProfileActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ContactListAdapter2 extends BaseListAdapter {


    /**
     * Contacts shown; while null the adapter reports no rows and getItem returns null.
     */
    public List<ContactBean> data;

    /**
     * Position of the row last opened; onFollowEvent updates the contact at this index, which is
     * the first row until a row is tapped.
     */
    public int currentPos = 0;


    /**
     * Keeps the activity used to inflate rows, start the profile screen and show prompts.
     */
    public ContactListAdapter2(final MyActivity mActivity) {
        this.activity = mActivity;
        // register for follow events
        EventBus.getDefault().register(this);

    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data == null ? null : data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Replaces the list by reference and does not call notifyDataSetChanged itself.
     */
    public void setContacts(List<ContactBean> list) {
        this.data = list;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder h;

        // A row is inflated only when no recycled view is offered; its child views are looked up
        // once and cached in a ViewHolder on the tag, so recycled rows skip findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_contact_follow, parent, false);
            h = new ViewHolder();
            h.avatar = convertView.findViewById(2131296830);
            h.verify = convertView.findViewById(R.id.iv_head_auth);
            h.name = convertView.findViewById(2131298022);
            h.brief = convertView.findViewById(R.id.tv_info);
            h.liveTag = convertView.findViewById(2131298746);
            h.fansClubBadge = convertView.findViewById(2131299246);
            h.liveLayout = convertView.findViewById(2131298757);
            h.infoLayout = convertView.findViewById(R.id.v_live_user_info);
            h.liveLabel = convertView.findViewById(R.id.tv_lived_time);
            h.gender = convertView.findViewById(2131297094);
            h.isLivePush = convertView.findViewById(R.id.iv_flag_push);
            h.followLayout = convertView.findViewById(2131298627);
            h.unFollowLayout = convertView.findViewById(2131298632);
            h.vInteract = convertView.findViewById(R.id.fl_follow);
            convertView.setTag(h);
        } else {
            h = (ViewHolder) convertView.getTag();
        }


        final ContactBean contact = data.get(position);

        ImageLoader.loadAvatar(h.avatar, contact.head, contact.gender);

        // user verify icon
        ImageLoader.loadImage(h.verify, contact.verifyIcon);

        h.name.setText(contact.name);
        FansClubBadgeBinder.showVipBadge(contact.svipType, contact.vipType, h.fansClubBadge);

        // An empty or null note shows a fixed placeholder bio instead of a blank line.
        if (TextUtils.isEmpty(contact.note)) {
            h.brief.setText("这个人很懒，什么也没有～");
        } else {
            h.brief.setText(contact.note);
        }

        // Gender 0 hides the icon; 1 shows the male icon and any other value the female one.
        h.gender.setVisibility(contact.gender == 0 ? View.GONE : View.VISIBLE);
        h.gender.setImageResource(contact.gender ==1 ? R.drawable.common_ic_gender_male : R.drawable.common_ic_gender_female );

        long targetUid = ((ContactActivity) activity).targetUid;
        // Example: targetUid 0, or equal to MyInfo.getUid(), takes the own-list branch; any other
        // positive uid takes the other branch.
        if (targetUid <= 0L || targetUid == MyInfo.getUid()) {
            // 自己的列表
            h.isLivePush.setVisibility(View.VISIBLE);
            h.vInteract.setVisibility(View.VISIBLE);
            // 开启了开播推送才显示推送标识，图标随提醒开关切换
            h.isLivePush.setVisibility(contact.isLivePush ? View.VISIBLE : View.GONE);
            h.isLivePush.setImageResource(contact.closeLivePush ? R.drawable.contact_live_push_off : R.drawable.contact_live_push_on);
        } else {
            // 别人的列表
            h.isLivePush.setVisibility(View.GONE);
            h.vInteract.setVisibility(View.GONE);
        }

        if(contact.live) { //直播中
            h.liveLayout.setVisibility(View.VISIBLE);
            h.infoLayout.setVisibility(View.GONE);
        } else {
            h.liveLayout.setVisibility(View.GONE);

            // Offline contacts show the time label only when timeDes is non-empty; otherwise the
            // info area is hidden as well.
            if(!TextUtils.isEmpty(contact.timeDes)) {
                h.infoLayout.setVisibility(View.VISIBLE);
                h.liveLabel.setText(contact.timeDes);
            } else {
                h.infoLayout.setVisibility(View.GONE);
            }
        }

        // Exactly one of the follow and unfollow buttons is visible, chosen by isFollowed.
        h.followLayout.setVisibility(contact.isFollowed ? View.GONE : View.VISIBLE);
        h.unFollowLayout.setVisibility(!contact.isFollowed ? View.GONE : View.VISIBLE);
        // Listeners are rebuilt on every bind so a recycled row acts on the contact now bound to
        // it, not the one it showed before.
        h.unFollowLayout.setOnClickListener(new UnfollowClickListener(this, contact));
        h.followLayout.setOnClickListener(new FollowClickListener(this, contact));
        h.isLivePush.setOnClickListener(new PushToggleListener(this, contact));

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (contact.type == -1) { //被封号
                    ToastUtil.show("该用户已封号");
                } else {
                    // Remembered so that a later FollowEvent is applied to this contact.
                    currentPos = position;
                    activity.startActivity(new Intent(activity, ProfileActivity.class)
                            .putExtra("uid", contact.uid)
                            .putExtra("name", contact.name)
                            .putExtra("is_follow_page", true));
                }

            }
        });

        return convertView;
    }

    /**
     * Runs on the main thread. Because <= binds tighter than ==, the test is isFollow ==
     * (event.type <= 1): a followed contact with type 1 or below is flipped to unfollowed, an
     * unfollowed contact with type above 1 is flipped to followed, and other combinations change
     * nothing. Example: followed contact, type 0, gives true == true, so isFollowed becomes false
     * and the list redraws.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowEvent(FollowEvent event) {
        ContactBean contact = data.get(currentPos);
        boolean isFollow = contact.isFollowed;

        // flip the state of the last opened contact when the event disagrees with it
        if (isFollow == event.type <= 1) {
            contact.isFollowed = !isFollow;
            notifyDataSetChanged();
        }
    }


    /**
     * Sends the contact's current closeLivePush value to setBlockState through a BaseLoader;
     * loadOK flips the local flag, redraws and toasts the new state only when the result is true,
     * so a failed call leaves the icon as it was.
     */
    public final void requestToggleLivePush(final ContactBean contact) {
        new BaseLoader(activity) {
            @Override
            public Object loadData() {
                ConversationManager manager = ConversationManager.getInstance();
                return manager.setBlockState(contact.uid, contact.closeLivePush);
            }

            @Override
            public void loadOK(View transView, Object data) {
                if ((Boolean) data) {
                    contact.closeLivePush = !contact.closeLivePush;
                    ContactListAdapter2.this.notifyDataSetChanged();
                    ToastUtil.show(contact.closeLivePush ? "开播提醒已关闭" : "开播提醒已打开");
                }
            }
        };
    }

    /**
     * The done task goes in the fifth argument for a follow and in the sixth for an unfollow, with
     * the other slot null.
     */
    public void requestFollow(boolean isFollow, long uid, Runnable doneTask) {
        if (isFollow) {
            FollowApi.changeFollow(activity, uid, true, 0, doneTask, null, false);
        } else {
            FollowApi.changeFollow(activity, uid, false, 0, null, doneTask, false);
        }
    }

    /**
     * Caches one row's child views so getView binds without repeated lookups.
     */
    public static class ViewHolder {
        public SimpleDraweeView avatar, verify;
        public TextView name;
        public TextView brief;
        public View liveLayout;
        public View infoLayout, liveTag;
        public View fansClubBadge;
        public TextView liveLabel;
        public ImageView gender, isLivePush;
        public View followLayout, unFollowLayout, vInteract;
    }

}
