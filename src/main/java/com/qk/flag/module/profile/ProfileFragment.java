/*
 * Creates the fragment with newInstance(uid). onCreate reads the uid back and inflates the
 * binding. initView attaches the achievement grid, and on the viewer's own profile it wires the
 * two rows that open ContactActivity. load first draws any cached ProfileInfo and reports it to
 * the listener as not full. It then has UserProfileManager fill one ProfileInfo object in the
 * background, redraws from it, and reports it as full. refreshProfile is the single drawing path,
 * also used when the parent passes in data of its own.
 */
package com.qk.flag.module.profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.qk.flag.databinding.FragmentProfileBinding;
import com.qk.flag.main.account.MyInfo;
import com.qk.flag.module.contact.ContactActivity;
import com.qk.lib.common.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseLoader;
import unnamed.DensityUtil;
import unnamed.ImageLoader;
import unnamed.UserProfileManager;

/**
 * 资料页的数据面板（我的页和个人主页共用）：关注、粉丝、访客、粉丝团人数及增量，贡献榜头像，成就图标。
 * 先显示缓存的资料并告诉上层（onProfileInfoChanged(info, false)），再从服务器取新资料告诉上层（full 为 true）；
 * 上层自己取到新资料后也经 refreshProfile / onProfileInfoReceived 交回来重画。自己的资料页点关注、粉丝打开对应列表。
 */
public class ProfileFragment extends BaseFragment {

    public FragmentProfileBinding binding;
    /**
     * Set from arguments in onCreate. It stays 0 when the fragment was created without
     * newInstance.
     */
    public long uid;
    public ProfileInfo profile;
    /**
     * Optional. Every call is null-checked, so load works without a listener; it must be set
     * before load to receive the reports.
     */
    public ProfileInfoListener listener;
    public AchvIconAdapter achvAdapter;

    public interface ProfileInfoListener {
        void onProfileInfoChanged(ProfileInfo info, boolean full);
    }

    public static ProfileFragment newInstance(long uid) {
        ProfileFragment fragment = new ProfileFragment();
        Bundle args = new Bundle();
        args.putLong("uid", uid);
        fragment.setArguments(args);
        return fragment;
    }

    public void setListener(ProfileInfoListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            uid = getArguments().getLong("uid");
        }
        binding = FragmentProfileBinding.inflate(getLayoutInflater());
        init(binding);
    }

    @Override
    public void initView() {
        achvAdapter = new AchvIconAdapter();
        binding.gridView.setAdapter(achvAdapter);
        // Only the viewer's own profile gets click handlers on these rows. Each row opens
        // ContactActivity with type 2 or 3 and this uid.
        if (uid == MyInfo.getUid()) {
            binding.giftRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(activity, ContactActivity.class).putExtra("type", 2).putExtra("uid", uid));
                }
            });
            binding.fanRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(activity, ContactActivity.class).putExtra("type", 3).putExtra("uid", uid));
                }
            });
        }
    }

    @Override
    public void load() {
        // A cache hit is drawn and reported immediately, before any network work starts.
        ProfileInfo cached = UserProfileManager.getInstance().getProfileInfo(uid);
        if (cached != null) {
            refreshProfile(cached);
            if (listener != null) {
                listener.onProfileInfoChanged(cached, false);
            }
        }
        // 上层拿到的是这份缓存，随后从服务器取新资料填进同一对象再交回（full），上层的旧对象不会盖过新资料
        final ProfileInfo info = cached != null ? cached : new ProfileInfo();
        new BaseLoader(activity, false) {
            @Override
            public Object loadData() {
                // updateProfile fills info in place, so on success the returned object is the same
                // instance the parent may already hold.
                return UserProfileManager.getInstance().updateProfile(uid, info) ? info : null;
            }

            @Override
            public void loadOK(View view, Object result) {
                // Redraws from info, the instance that was filled in place, rather than from the
                // loader's result object.
                refreshProfile(info);
                if (listener != null) {
                    listener.onProfileInfoChanged(info, true);
                }
            }
        };
    }

    /**
     * Entry point for data the parent fetched itself; it goes through the same drawing path as
     * load.
     */
    public void onProfileInfoReceived(ProfileInfo info) {
        refreshProfile(info);
    }

    public void refreshProfile(ProfileInfo info) {
        // Ignores a null info and calls made before onCreate has created the binding.
        if (info == null || binding == null) return;
        profile = info;
        // 字段名不表示内容，按 id：tv_follows_num/tv_follow_red、tv_fans_num/tv_fans_red、
        // tv_look_num/tv_look_red、tv_fans_club_num、tv_achv_num
        binding.coinCountText.setText(String.valueOf(info.myFollowNum));
        binding.nicknameText.setText(incr(info.followIncr));
        binding.giftCountText.setText(String.valueOf(info.followMeNum));
        binding.idText.setText(incr(info.fansIncr));
        binding.signatureText.setText(String.valueOf(info.visitNum));
        binding.levelText.setText(incr(info.visitIncr));
        binding.fansCountText.setText(String.valueOf(info.fansClubNum));
        // Shows the achievement count. A null list counts as 0.
        binding.followCountText.setText(String.valueOf(info.achvList == null ? 0 : info.achvList.size()));
        // Up to three rank avatars. For example, a list of two shows the first two views and hides
        // the third, and a null list hides all three.
        SimpleDraweeView[] heads = {binding.avatarView, binding.coverView, binding.backdropView};
        for (int i = 0; i < heads.length; i++) {
            if (info.rankHeadList != null && i < info.rankHeadList.size()) {
                heads[i].setVisibility(View.VISIBLE);
                ImageLoader.loadAvatar(heads[i], info.rankHeadList.get(i));
            } else {
                heads[i].setVisibility(View.GONE);
            }
        }
        achvAdapter.setIcons(info.achvList);
    }

    /**
     * 增量角标：大于 0 时显示 +n，否则为空
     */
    public static String incr(int value) {
        // For example, 5 gives "+5", while 0 or -3 give an empty badge.
        return value > 0 ? "+" + value : "";
    }

    public class AchvIconAdapter extends BaseAdapter {
        public List<String> icons = new ArrayList<>();

        public void setIcons(List<String> icons) {
            // Null is replaced with an empty list, so getCount and getView never see a null list.
            this.icons = icons == null ? new ArrayList<String>() : icons;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return icons.size();
        }

        @Override
        public Object getItem(int position) {
            return icons.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the recycled view when it is an ImageView and creates one otherwise.
            ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(activity);
            // Every icon is drawn as a 40dp square, converted to pixels for the layout params.
            view.setLayoutParams(new ViewGroup.LayoutParams(DensityUtil.dp2px(40), DensityUtil.dp2px(40)));
            ImageLoader.loadImage(view, icons.get(position));
            return view;
        }
    }
}
