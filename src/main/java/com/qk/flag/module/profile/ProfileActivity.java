/*
 * Shows one user's profile page and lets the viewer follow them, chat with them, enter their live
 * room, play their voice clip or browse their photos. checkIntent reads the target uid and works
 * out isSelf and userName, which onInitViews then uses to set up the title and listeners.
 * onInitViews creates the banner and calls initPager, which adds the single ProfileFragment and
 * starts loadProfile. loadProfile shows any cached profile at once and then refreshes it on a
 * ThreadPool thread, and every path that renders goes through refreshProfileState and then
 * bindProfileDetails. The shared profileInfo field can be replaced by the cache, the fragment
 * listener or the edit-page result, and listeners read whichever object is current when they fire.
 */
package com.qk.flag.module.profile;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.qk.flag.R;
import com.qk.flag.databinding.ActivityProfileBinding;
import com.qk.flag.main.account.MyInfo;
import com.qk.flag.main.activity.MyActivity;
import com.qk.flag.module.home.voice.VoiceAttestationActivity;
import com.qk.lib.common.adapter.MyFragmentPagerAdapter;
import com.qk.lib.common.base.BaseActivity;
import com.qk.lib.common.base.BaseBannerBean;
import com.qk.lib.common.base.BaseFragment;
import com.qk.lib.common.view.CommonViewHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ListDialog;
import unnamed.PromptDialog;
import unnamed.FollowApi;
import unnamed.Logger2;
import unnamed.ThreadPool;
import unnamed.ClickActionHandler;
import unnamed.BaseLoader;
import org.greenrobot.eventbus.EventBus;
import unnamed.SizeListener;
import unnamed.DailySignManager;
import unnamed.DensityUtil;
import unnamed.OnViewClickListener;
import unnamed.ToastUtil;
import unnamed.ChatNavigator2;
import unnamed.LiveRoomManager;
import unnamed.SingleAudioPlayer;
import unnamed.ConfigHelper;
import unnamed.FansClubBadgeBinder;
import unnamed.RouteNavigator;
import unnamed.UserProfileManager;
import unnamed.ImageLoader;
import unnamed.Analytics;
import unnamed.FollowEvent;
import unnamed.BannerView;

@Route(path = "/activity/profile")
public class ProfileActivity extends MyActivity implements SingleAudioPlayer.PlayListener {
    public ActivityProfileBinding binding;
    /**
     * Starts as an empty object so that click handlers and onResume can read flags before any load
     * finishes; loadProfile falls back to a new empty object when the cache has none.
     */
    public ProfileInfo profileInfo = new ProfileInfo();
    public BannerView bannerView;
    public ProfileFragment profileFragment;
    /**
     * Falls back to the logged-in uid when the intent has no "uid" extra, so a bare route opens
     * the viewer's own profile.
     */
    public long uid;
    public String userName;
    public View shareView;
    public boolean isFromLive;
    /**
     * Refreshed from LiveRoomManager.getSessionId() in checkIntent and onResume; when it is
     * non-empty, onClickChat and the non-room branch of onClickLive show it as a toast and stop.
     */
    public String chatBanReason;
    public boolean isSelf;
    /**
     * Taken from the ivVoiceWave drawable in onInitViews; onPlayStateChanged starts and stops it
     * as the player state changes.
     */
    public AnimationDrawable voiceAnimation;

    /**
     * When set by the "is_follow_page" extra, onCleanup posts the final follow state so that
     * whoever opened the page can pick up a follow change made here.
     */
    public boolean isFollowPage;

    @Override
    public void onCleanup()
    {
        // Sends flwState as it stands at cleanup, so a follow or unfollow done on this page
        // reaches EventBus subscribers.
        if (isFollowPage)
            EventBus.getDefault().post(new FollowEvent(profileInfo.flwState));
    }

    @Override
    public boolean checkIntent(Intent intent)
    {
        // If the extra is missing and the logged-in uid is 0, uid ends up as 0 and the page closes
        // below.
        uid = intent.getLongExtra("uid", MyInfo.getUid());
        // Returning false after finish() tells the base class not to go on with a page that has no
        // user.
        if (uid == 0) {
            ToastUtil.show("uid不存在");
            finish();
            return false;
        }

        int tabIndex = intent.getIntExtra("tabIndex", 0);
        isFromLive = intent.getBooleanExtra("is_from_live", false);
        isSelf = uid == MyInfo.getUid();
        // The viewer's own name comes from the stored profile, and other users' names come from
        // the caller. Null becomes an empty string so that the title and the report call never get
        // null.
        userName = isSelf ? MyInfo.getProfile().name : intent.getStringExtra("name");
        if (userName == null)
            userName = "";

        chatBanReason = LiveRoomManager.getInstance().getSessionId();

        isFollowPage = intent.getBooleanExtra("is_follow_page", false);
        return true;
    }

    @Override
    public void onInitData()
    {

    }

    @Override
    public void onInitViews()
    {
        // The right-hand title action, which onClickTopRight handles as a report, is only labelled
        // for other users' profiles.
        showTitleWithData(userName, isSelf ? "" : "举报");
        setTitleBackgroundRes(Color.WHITE);
        shareView = findViewById(R.id.share2);
        // The share view stays hidden until bindProfileDetails finds share data on the viewer's
        // own fully loaded profile.
        shareView.setVisibility(View.GONE);

        binding.tvName.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v)
            {
                // The admin menu only appears for super users looking at someone else's profile.
                // The handler returns false in every case, so the long click is not consumed.
                if (MyInfo.checkSuper() && !isSelf) {
                    List<String> list = new ArrayList<>();
                    list.add("超管处理");
                    list.add("解除全平台禁言");

                    ListDialog.create(self, true, 0, list, new SizeListener() {
                        @Override
                        public void onSizeChanged(int w, int h)
                        {
                            // The callback's second argument picks the action: 0 opens the report
                            // page with its final-but-one flag true (onClickTopRight passes
                            // false), and 1 asks for confirmation before lifting the platform-wide
                            // mute.
                            if (h == 0) {
                                RouteNavigator.openReportUser(uid, 4, userName, "", uid, true, -1);

                            }
                            else if (h == 1) {
                                new PromptDialog(self, true, null, "确定解除禁言？", "取消", "确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v)
                                    {
                                        showProgressDialogText("正在解除禁言...");
                                        // submitAction blocks, so it runs on the pool thread. The
                                        // progress dialog is hidden whether or not it succeeds,
                                        // and the success toast appears only when it returns true.
                                        ThreadPool.execute(new Runnable() {
                                            @Override
                                            public void run()
                                            {
                                                if (DailySignManager.getInstance().submitAction(uid, 4, 2, null, 0, 0L))
                                                    ToastUtil.show("已解除禁言");
                                                hideProgressDialog();
                                            }
                                        });
                                    }
                                }, true).show();
                            }
                        }
                    }).show();
                }
                return false;
            }
        });

        // The cast requires the layout to give ivVoiceWave an AnimationDrawable;
        // onPlayStateChanged checks the field for null before using it.
        voiceAnimation = (AnimationDrawable) binding.ivVoiceWave.getDrawable();

        // Set up here with the intent's name, and bound again in bindProfileDetails and
        // onActivityResult once the real profile name is known.
        UserProfileManager.getInstance().bindLongClick(this, binding.ivHead, uid, userName);

        binding.tvId.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v)
            {
                Analytics.onEvent("profile_click_copy_id");
                ChatNavigator2.copyText(self, uid + "", true);
                return false;
            }
        });
        binding.btnFollow.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View v)
            {
                Analytics.onEvent("profile_click_follow");
                Map<String, String> header = new HashMap<String, String>();
                header.put("from", "个人资料页_关注");
                // The header tells the login flow where the request came from; a true result means
                // login is needed, and nothing else happens.
                if (requireLogin(v, null, null, header))
                    return;
                if (profileInfo.blackState == 1) {
                    ToastUtil.show("你已被对方拉黑");
                    return;
                }

                // Any flwState above 1 counts as following: 2 or 3 asks for confirmation before
                // unfollowing, while 0 or 1 follows at once.
                boolean isRemove = profileInfo.flwState > 1;
                if (!isRemove)
                    changeFollow(true);
                else
                    new PromptDialog(self, true, null, "取消关注，你将收不到TA的动态", "我点错了", "忍痛取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v)
                        {
                            changeFollow(false);
                        }
                    }, true).show();
            }
        });
        binding.layoutLive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                onClickLive(v);
            }
        });
        binding.ivVoicePlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // Tapping while this clip is loaded pauses or resumes it; otherwise a new playback
                // of voiceUrl1 starts. The icon and wave change only through onPlayStateChanged.
                if (SingleAudioPlayer.getInstance().isSameUrl(profileInfo.voiceUrl1))
                    SingleAudioPlayer.getInstance().togglePlayback();
                else
                    SingleAudioPlayer.getInstance().play(profileInfo.voiceUrl1, true);
            }
        });
        binding.ivHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                showHeadPhoto(0, true);
            }
        });
        binding.btnChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                onClickChat(v);
            }
        });
        binding.tvVoiceTone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // Only acts when there is no voice clip: on the viewer's own profile it opens
                // voice attestation, and on someone else's it opens a chat with them.
                if (TextUtils.isEmpty(profileInfo.voiceUrl1))
                {
                    if (isSelf) {
                        startActivity(new Intent(ProfileActivity.this, VoiceAttestationActivity.class));
                    } else {
                        RouteNavigator.openChatPage(0, uid, profileInfo.name, profileInfo.head, 0);
                    }

                }
            }
        });
        // Young mode hides both the live entry and the bottom bar. Otherwise the bottom bar shows
        // only on other users' profiles.
        if (ConfigHelper.isYoungMode()) {
            binding.layoutLive.setVisibility(View.GONE);
            binding.layoutBottomBar.setVisibility(View.GONE);
        }
        else
            binding.layoutBottomBar.setVisibility(isSelf ? View.GONE : View.VISIBLE);

        binding.appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            // The collapsed distance, worked out once the title bar has a height and then kept for
            // this listener.
            private int baseOffset = 0;
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset)
            {
                Logger2.debug(className, "onOffsetChanged offset " + baseOffset + " offset " + offset + " percent ");
                if (baseOffset == 0) {
                    // Before layout the title bar height is 0, and dividing by a zero baseOffset
                    // would throw, so the event is skipped and the next offset change tries again.
                    if (binding.layoutTitleBar.getHeight() <= 0)
                        return;
                    // The header's collapsible span is 352dp minus the title bar. For example, if
                    // 352dp is 1056px and the title bar is 168px, baseOffset is 888.
                    baseOffset = DensityUtil.dp2px(352.0f) - binding.layoutTitleBar.getHeight();
                }
                // header fades out while collapsing, the title bar shows once fully collapsed
                int percent = (baseOffset - Math.abs(offset)) * 100 / baseOffset;
                binding.layoutHeader.setAlpha(percent * 0.01f);
                getTitleView().setAlpha(percent > 0 ? 0 : 1);
            }
        });

        // The banner must exist before initPager, because the load it starts reaches
        // bindProfileDetails, which calls bannerView.setData.
        bannerView = new BannerView(self, binding.layoutBanner,
                0, "click_home_live_top_banner", 1.0f, new Rect(0, 0, 0, 0),
                0, 0);
        bannerView.setOnItemClickListener(new BannerView.OnItemClickListener() {
            @Override
            public void onItemClick(int pos, BaseBannerBean banner)
            {
                // A banner tap opens the full photo list at the tapped index, without the avatar's
                // shared-element transition.
                showHeadPhoto(pos, false);
            }
        });

        initPager();
    }

    public final void changeFollow(boolean isFollow)
    {
        Analytics.onEvent("profile_click_follow");
        // Checked again here because the confirm dialog's unfollow path comes in without going
        // through the follow button's login check.
        if (requireLoginSimple(null, null))
            return;

        // The same two callbacks serve both follow and unfollow. The first marks the user as
        // followed (flwState 3 when needRefresh is set, otherwise 2, both above 1), and the second
        // marks them as not followed (1). This keeps the button and the >1 test in step.
        FollowApi.follow(self, profileInfo.uid, isFollow, 0,
            new Runnable() {
                @Override
                public void run()
                {
                    profileInfo.flwState = DailySignManager.getInstance().needRefresh ? 3 : 2;
                    binding.btnFollow.setBackgroundResource(R.drawable.ic_item_live_state_quxiaoguanzhu);
                }
            }, new Runnable() {
                @Override
                public void run()
                {
                    profileInfo.flwState = 1;
                    binding.btnFollow.setBackgroundResource(R.drawable.ic_item_live_state_guanzhu);
                }
            }, false);
    }

    public final void loadProfile()
    {
        // A cached profile is drawn at once with full=false, so the follow button, live entry and
        // share view wait for fresh data.
        this.profileInfo = UserProfileManager.getInstance().getProfileInfo(uid);
        if (this.profileInfo == null)
            this.profileInfo = new ProfileInfo();
        else
            refreshProfileState(false);

        ThreadPool.execute(new Runnable() {
            @Override
            public void run()
            {
                // A false return drops the refresh quietly and leaves the cached view on screen.
                if (!UserProfileManager.getInstance().updateProfile(uid, profileInfo))
                    return;

                // A closing activity is not updated, which keeps the posted work from touching
                // views that are being torn down.
                if (self.isFinishing())
                    return;

                // View work and MyInfo updates are moved to the main thread through the activity's
                // handler.
                handler.post(new Runnable() {
                    @Override
                    public void run()
                    {
                        try {
                            // For the viewer's own profile, the fetched data replaces the stored
                            // profile but keeps the locally stored city, and is then saved.
                            if (isSelf) {
                                profileInfo.city = MyInfo.getProfile().city;
                                MyInfo.setProfile(profileInfo);
                                profileInfo.saveProfile();
                            }
                            if (profileFragment != null)
                                profileFragment.onProfileInfoReceived(profileInfo);
                            // full=true is the only path here that updates the follow button, live
                            // entry and share view from the server state.
                            refreshProfileState(true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    public final void initPager()
    {
        List<BaseFragment> fragmentList = new ArrayList<>();
        profileFragment = ProfileFragment.newInstance(uid);
        // The fragment can deliver its own ProfileInfo. That object replaces the activity's field,
        // and a full update of the viewer's own profile is stored just as loadProfile does.
        profileFragment.setListener(new ProfileFragment.ProfileInfoListener() {
            @Override
            public void onProfileInfoChanged(ProfileInfo info, boolean full) {
                profileInfo = info;
                if (full && isSelf) {
                    profileInfo.city = MyInfo.getProfile().city;
                    MyInfo.setProfile(profileInfo);
                    profileInfo.saveProfile();
                }
                refreshProfileState(full);
            }
        });
        fragmentList.add(profileFragment);

        // The adapter gets a one-item list, so the page-change listener below only reports
        // positions other than 0 if more fragments are added.
        MyFragmentPagerAdapter pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentList);
        binding.viewPager.setAdapter(pagerAdapter);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
            {
            }

            @Override
            public void onPageSelected(int position)
            {
                // Position 0 is not reported; position 1 would send "2" because the value is
                // one-based.
                if (position != 0)
                    Analytics.onEventValue("profile_click_profile_panel", "type", String.valueOf(position + 1));
            }

            @Override
            public void onPageScrollStateChanged(int state)
            {
            }
        });

        // Called last, so profileFragment is already assigned when the background refresh wants to
        // hand it the result.
        loadProfile();
    }

    public final void refreshProfileState(boolean full)
    {
        // A deregistered account takes priority over a banned one. Both hide the content, pager,
        // gender and bottom bar, show a status name and the avatar, and skip bindProfileDetails.
        if (profileInfo.isUnregister) {
            binding.layoutContent.setVisibility(View.INVISIBLE);
            binding.viewPager.setVisibility(View.GONE);
            binding.tvName.setText("账号已注销");
            ImageLoader.loadAvatar(binding.ivHead, profileInfo.head);
            binding.viewGender.setVisibility(View.GONE);
            binding.layoutBottomBar.setVisibility(View.GONE);
        } else if (profileInfo.isBan) {
            binding.layoutContent.setVisibility(View.INVISIBLE);
            binding.viewPager.setVisibility(View.GONE);
            ImageLoader.loadAvatar(binding.ivHead, profileInfo.head);
            binding.tvName.setText("账号已封禁");
            binding.viewGender.setVisibility(View.GONE);
            binding.layoutBottomBar.setVisibility(View.GONE);
        } else {
            binding.layoutContent.setVisibility(View.VISIBLE);
            binding.viewPager.setVisibility(View.VISIBLE);
            binding.viewGender.setVisibility(View.VISIBLE);
            bindProfileDetails(full);
        }
    }

    public void showHeadPhoto(int pos, boolean withTransition)
    {
        Analytics.onEvent("profile_click_head");
        // Even the avatar preview needs picUrlList to be non-null, so a profile without that list
        // opens no preview at all.
        if (profileInfo == null || profileInfo.picUrlList == null)
            return;

        try {
            // The avatar path previews a single origin-size URL, and gives the head view that same
            // URL as its transition name so that the viewer can animate from it.
            if (withTransition) {
                final String url = FollowApi.getOriginUrl(profileInfo.head);
                final String[] photos = { url };
                binding.ivHead.setTransitionName(url);
                ImageLoader.previewWithTransition(self, pos, photos, binding.ivHead);
            }
            else {
                int count = profileInfo.picUrlList.size();
                // With an empty photo list nothing opens. With three photos, an array of three
                // URLs is passed, starting at the tapped index.
                if (count > 0) {
                    String[] photos = new String[count];
                    for (int i = 0; i < count; i++)
                        photos[i] = profileInfo.picUrlList.get(i);
                    ImageLoader.preview(self, pos, photos);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void bindProfileDetails(boolean full)
    {
        // A flag that differs from the uid text shows in the flag layout instead of the ID line.
        // For uid 12345, flag "12345" gives "ID:12345", while flag "8888" shows "8888" in
        // layoutFlag.
        if (!String.valueOf(profileInfo.uid).equals(profileInfo.flag)) {
            binding.layoutFlag.setVisibility(View.VISIBLE);
            binding.tvId.setVisibility(View.GONE);
            binding.tvFlag.setText(profileInfo.flag);
        }
        else {
            binding.layoutFlag.setVisibility(View.GONE);
            binding.tvId.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(profileInfo.flag))
                binding.tvId.setText("ID:" + profileInfo.uid);
            else
                binding.tvId.setText("ID:" + profileInfo.flag);
        }

        binding.tvName.setText(profileInfo.name);
        setTitleText(profileInfo.name);
        binding.tvAge.setText(profileInfo.age + "");
        // Only gender 2 changes the age colour, and no other branch here resets it.
        if (profileInfo.gender == 2)
            binding.tvAge.setTextColor(0xFFFF85EE);

        // Fills the level badge view, found by id, from anchorLevel.
        FansClubBadgeBinder.bind(profileInfo.anchorLevel, findViewById(R.id.iv_zhibohou_dengji));

        binding.tvNote.setText(profileInfo.note);
        binding.tvStar.setText(profileInfo.star);

        List<BaseBannerBean> banners = new ArrayList<>();
        // Without photos the banner still gets one placeholder item from a drawable resource, and
        // its jump does nothing. Banner taps go to the setOnItemClickListener handler instead.
        if (profileInfo.picUrlList == null || profileInfo.picUrlList.size() == 0) {
            BaseBannerBean banner = new BaseBannerBean() {
                @Override
                public void jump(BaseActivity activity)
                {

                }
            };
            banner.bannerImageRes = R.drawable.default_btn_close_white;
            banners.add(banner);
        }
        else {
            for (int i = 0; i < profileInfo.picUrlList.size(); i++) {
                BaseBannerBean banner = new BaseBannerBean() {
                    @Override
                    public void jump(BaseActivity activity)
                    {

                    }
                };
                banner.bannerImageUrl = profileInfo.picUrlList.get(i);
                banners.add(banner);
            }
        }
        bannerView.setData(banners);
        // Auto-play stops after every data change, so photos move only when swiped.
        bannerView.stopAutoPlay();

        if (TextUtils.isEmpty(profileInfo.voiceUrl1))
        {
            binding.tvVoiceTone.setText("call我传声音");
            binding.ivVoiceIcon.setVisibility(View.VISIBLE);
            binding.ivVoicePlay.setVisibility(View.GONE);
            binding.tvVoiceTime.setVisibility(View.GONE);
            binding.ivVoiceWave.setVisibility(View.GONE);
            // The viewer's own profile swaps the prompt text and icon, and the tvVoiceTone click
            // then opens voice attestation.
            if (uid == MyInfo.getUid())
            {
                binding.tvVoiceTone.setText("鉴定我的声音");
                binding.ivVoiceIcon.setImageResource(R.drawable.ic_fat_call_identification);
            }
            binding.layoutVoice.setBackgroundResource(R.drawable.item_call_voice_bg);
        }
        else
        {
            binding.ivVoiceIcon.setVisibility(View.GONE);
            binding.tvVoiceTone.setText(profileInfo.voiceTone);
            binding.ivVoicePlay.setVisibility(View.VISIBLE);
            binding.tvVoiceTime.setVisibility(View.VISIBLE);
            // voiceTime is in milliseconds and divided as integers: 15600 is shown as "15″".
            binding.tvVoiceTime.setText(profileInfo.voiceTime / 1000 + "″");
            binding.ivVoiceWave.setVisibility(View.VISIBLE);
            binding.layoutVoice.setBackgroundResource(R.drawable.item_call_voice_bg_orange);
        }

        if (profileInfo.markList != null && profileInfo.markList.size() > 0)
        {
            binding.layoutMarks.setVisibility(View.VISIBLE);
            // bindProfileDetails runs for the cached profile and again for the fresh one, so the
            // children are cleared first to avoid duplicates.
            binding.layoutMarks.removeAllViews();
            for (int i = 0; i < profileInfo.markList.size(); i++)
            {
                ImageView imageView = new SimpleDraweeView(self);
                // Each mark is 14dp high, and its width comes from FollowApi.getWidthByHeight for
                // that mark at that height.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(FollowApi.getWidthByHeight(profileInfo.markList.get(i), DensityUtil.dp2px(14)), DensityUtil.dp2px(14));
                params.rightMargin = DensityUtil.dp2px(8);
                imageView.setLayoutParams(params);
                ImageLoader.loadImage(imageView, profileInfo.markList.get(i));
                binding.layoutMarks.addView(imageView);
            }
        } else {
            binding.layoutMarks.setVisibility(View.GONE);
        }

        if (profileInfo.tags != null && profileInfo.tags.size() > 0)
        {
            binding.layoutTags.setVisibility(View.VISIBLE);
            // Tags are rebuilt from scratch on each bind for the same reason as the marks.
            binding.layoutTags.removeAllViews();
            for (int i = 0; i < profileInfo.tags.size(); i++)
            {
                TextView textView = new TextView(self);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtil.dp2px(17));
                textView.setPadding(DensityUtil.dp2px(6), 0, DensityUtil.dp2px(6), 0);
                params.leftMargin =DensityUtil.dp2px(8);
                textView.setLayoutParams(params);
                textView.setBackgroundResource(R.drawable.item_level_bg_2);
                textView.setText(profileInfo.tags.get(i));
                textView.setTextSize(9);
                textView.setGravity(Gravity.CENTER);
                binding.layoutTags.addView(textView);
            }
        }
        else {
            binding.layoutTags.setVisibility(View.GONE);
        }

        CommonViewHelper.setGender(profileInfo.gender, binding.viewGender);
        UserProfileManager.getInstance().bindLongClick(this, binding.ivHead, uid, profileInfo.name);
        ImageLoader.loadAvatar(binding.ivHead, profileInfo.head);
        // Decoration and frame are only loaded when present, and a blank value leaves any earlier
        // image in place.
        if (!TextUtils.isEmpty(profileInfo.headDecorate)) {
            binding.ivHeadDecorate.load(profileInfo.headDecorate, ImageView.ScaleType.FIT_CENTER);
        }

        if (!TextUtils.isEmpty(profileInfo.headFrame)) {
            binding.ivHeadFrame.load(profileInfo.headFrame, ImageView.ScaleType.FIT_CENTER);
        }

        // The follow button, live entry and share view depend on live server state, so they change
        // only on full binds.
        if (full) {
            if (!isSelf) {
                boolean isFollow = profileInfo.flwState > 1;
                if (!isFollow)
                    binding.btnFollow.setBackgroundResource(R.drawable.ic_item_live_state_guanzhu);
                else
                    binding.btnFollow.setBackgroundResource(R.drawable.ic_item_live_state_quxiaoguanzhu);
            }

            // The caller only reaches this method when the account is neither deregistered nor
            // banned, so in practice young mode decides here.
            boolean hasLiveUI = !profileInfo.isUnregister && !profileInfo.isBan && !ConfigHelper.isYoungMode();
            if (hasLiveUI) {
                if (isSelf) {
                    binding.ivLiveIcon.setImageResource(R.mipmap.ic_edit_entrance);
                    binding.tvLive.setText("编辑");
                    binding.layoutLive.setVisibility(View.VISIBLE);
                } else if (isFromLive) {
                    binding.layoutLive.setVisibility(View.GONE);
                } else if (profileInfo.liveState == 1) {
                    binding.ivLiveIcon.setImageResource(R.drawable.ic_living_gif);
                    AnimationDrawable drawable = (AnimationDrawable) binding.ivLiveIcon.getDrawable();
                    drawable.start();
                    binding.tvLive.setText("直播中");
                    binding.layoutLive.setVisibility(View.VISIBLE);
                } else if (profileInfo.liveState == 2) {
                    binding.ivLiveIcon.setImageResource(R.drawable.ic_item_live_more_audience);
                    binding.tvLive.setText("围观中");
                    binding.layoutLive.setVisibility(View.VISIBLE);
                } else {
                    binding.layoutLive.setVisibility(View.GONE);
                }

                // Share appears only on the viewer's own profile, and only when share data exists.
                if (profileInfo.share != null)
                    shareView.setVisibility(isSelf ? View.VISIBLE : View.GONE);
            }
        }

        setBusyIf(false, true);
    }

    @Override
    public void onVisitorMode()
    {
        // Login state may have changed, so isSelf is worked out again before reloading.
        isSelf = uid == MyInfo.getUid();
        loadProfile();
        // Fetches the follow state off the main thread and applies it with the same >1 test as
        // onResume.
        new BaseLoader(self, false) {
            @Override
            public Object loadData()
            {
                return UserProfileManager.getInstance().getUserState(uid);
            }

            @Override
            public void loadOK(View view, Object result)
            {
                // Assumes getUserState returns a boxed Integer; a null result would throw on
                // unboxing.
                int state = (Integer) result;
                if (profileInfo != null) {
                    if (state > 1)
                        binding.btnFollow.setBackgroundResource(R.drawable.ic_item_live_state_quxiaoguanzhu);
                    else
                        binding.btnFollow.setBackgroundResource(R.drawable.ic_item_live_state_guanzhu);

                    profileInfo.flwState = state;
                }
            }
        };

        binding.layoutBottomBar.setVisibility(isSelf || ConfigHelper.isYoungMode() ? View.GONE : View.VISIBLE);
    }

    public void onClickChat(View view)
    {
        Analytics.onEvent("profile_click_chat");
        Map<String, String> header = new HashMap<String, String>();
        header.put("from", "个人资料页_聊天");
        // The order of checks decides which message the user sees: login first, then
        // chatBanReason, then the block list, and last the server's isCanChat with its noChatDes
        // text.
        if (requireLogin(view, null, null, header))
            return;

        if (!TextUtils.isEmpty(chatBanReason)) {
            ToastUtil.show(chatBanReason);
            return;
        }

        if (profileInfo.blackState == 1) {
            ToastUtil.show("你已被对方拉黑");
            return;
        }

        if (profileInfo.isCanChat) {
            RouteNavigator.openChatPage(0, uid, profileInfo.name, profileInfo.head, 0);
        } else {
            ToastUtil.show(profileInfo.noChatDes);
        }
    }

    public void onClickLive(View view)
    {
        if (isSelf) {
            // A non-empty violation message replaces the edit entry with a dialog. Otherwise edit
            // opens with request code 2, which onActivityResult handles.
            if (TextUtils.isEmpty(profileInfo.violation)) {
                Analytics.onEvent("profile_click_edit_btn");
                startActivityForResult(new Intent(self, ProfileEditActivity.class), 2);
            } else {
                new PromptDialog(self, true, null, profileInfo.violation, "确认").show();
            }
        } else {
            Analytics.onEvent("profile_click_live");

            // Mode 3 together with an existing room means the viewer is already in a room. A
            // different or unknown target room needs confirmation to leave, and the same room only
            // gives a toast.
            if (LiveRoomManager.getInstance().mode == 3
                    && LiveRoomManager.getInstance().hasRoom()) {
                if (profileInfo.liveUid <= 0 || LiveRoomManager.getInstance().getLiveUid() != profileInfo.liveUid) {
                    new PromptDialog(self, true, "提示", "您即将离开房间?", "取消", "确认", new View.OnClickListener() {
                        @Override
                        public void onClick(View v)
                        {
                            // An unknown liveUid still shows the leave prompt, but confirming then
                            // does nothing.
                            if (profileInfo.liveUid > 0) {
                                ClickActionHandler.enterRoom(self, profileInfo.liveUid, null, 0, "6", null);
                            }
                        }
                    }, true).show();
                }
                else {
                    ToastUtil.show("你已在当前房间");
                    return;
                }
            } else {
                // chatBanReason is checked only on this path. The in-room path above does not
                // check it.
                if (!TextUtils.isEmpty(chatBanReason)) {
                    ToastUtil.show(chatBanReason);
                    return;
                }

                if (profileInfo.liveUid > 0) {
                    Analytics.onEvent("profile_click_live");
                    ClickActionHandler.enterRoom(self, profileInfo.liveUid, null, 0, "6", null);
                }
            }
        }
    }

    @Override
    public void onClickTopRight(View view)
    {
        // Reports with the final-but-one flag false, unlike the admin menu's report, which passes
        // true.
        RouteNavigator.openReportUser(uid, 4, userName, "", uid, false, -1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Registered before the binding is built.
        attachEventBus();

        binding = ActivityProfileBinding.inflate(getLayoutInflater());
        // The binding must exist before initActivityWithBinding, because every later step reads
        // views through it.
        initActivityWithBinding(binding);
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // Pairs with removeListener in onPause, so the player only calls back while the page is in
        // front.
        SingleAudioPlayer.getInstance().addListener(this);
        // Deregistered or banned profiles skip every refresh below, including chatBanReason.
        if (profileInfo.isUnregister || profileInfo.isBan)
            return;

        updateDarkMode();
        chatBanReason = LiveRoomManager.getInstance().getSessionId();
        // The viewer's own profile and invalid uids have no follow button state to refresh.
        if (isSelf || uid <= 0)
            return;

        binding.layoutBottomBar.setVisibility(ConfigHelper.isYoungMode() ? View.GONE : View.VISIBLE);
        ThreadPool.execute(new Runnable() {
            @Override
            public void run()
            {
                // Re-reads the follow state on each resume so that changes made elsewhere show up.
                // For example, a state of 2 switches the button to the unfollow image.
                final int state = UserProfileManager.getInstance().getUserState(uid);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run()
                    {
                        if (profileInfo != null) {
                            if (state > 1)
                                binding.btnFollow.setBackgroundResource(R.drawable.ic_item_live_state_quxiaoguanzhu);
                            else
                                binding.btnFollow.setBackgroundResource(R.drawable.ic_item_live_state_guanzhu);

                            profileInfo.flwState = state;
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onPause()
    {
        super.onPause();

        // Leaving the page stops any playback and detaches the listener.
        SingleAudioPlayer.getInstance().reset();
        SingleAudioPlayer.getInstance().removeListener(this);
        if (bannerView != null)
            bannerView.stopAutoPlay();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode != RESULT_OK)
            return;

        switch (requestCode) {
            case 3:
                data.getLongExtra("uid", 0);
                break;
            case 2:
                // Request 2 is the edit page. The viewer's stored profile replaces the current one
                // and is drawn with full=false, then the name, title, avatar and long-click are
                // set again from it.
                profileInfo = MyInfo.getProfile();
                refreshProfileState(false);
                binding.tvName.setText(profileInfo.name);
                setTitleText(profileInfo.name);
                ImageLoader.loadAvatar(binding.ivHead, profileInfo.head);
                UserProfileManager.getInstance().bindLongClick(this, binding.ivHead, uid, profileInfo.name);
                break;
        }
    }

    @Override
    public void onPlayStateChanged(int state)
    {
        if (voiceAnimation != null)
        {
            // States 1 and 2 run the wave animation, and every other state stops it.
            if (state == 1 || state == 2)
            {
                binding.ivVoicePlay.setImageResource(R.mipmap.ic_play_orange);
                voiceAnimation.start();
            }
            else
            {
                binding.ivVoicePlay.setImageResource(R.mipmap.ic_play_orange_pause);
                voiceAnimation.stop();
            }
        }

        // States -1, 0 and 4 put the full clip length back in the time label, undoing the
        // countdown that onPlayProgress shows.
        if (state == -1
                || state == 0
                || state == 4)
        {
            binding.tvVoiceTime.setText(profileInfo.voiceTime / 1000 + "″");
        }
    }

    @Override
    public void onPlayProgress(long lastPosition, long allDuration)
    {
        // Shows whole seconds left: a 15000ms clip at position 4200 shows "10″".
        binding.tvVoiceTime.setText((allDuration - lastPosition) / 1000 + "″");
    }
}
