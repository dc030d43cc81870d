/*
 * Renders the signed-in user's own profile page: header with name, ID, age and gender, gold and
 * diamond counts, a photo banner, a voice card, medals and interest tags. onCreate inflates the
 * binding and registers with the shared audio player. initView wires the click handlers, builds
 * the BannerView and the one-page ProfileFragment pager, then loads the cached profile and renders
 * it. updateProfileVisibility chooses between unregistered, banned and normal layouts, and only
 * the normal one calls updateProfile to fill every view. doUpdate reloads the profile in a
 * BaseLoader, saves it to MyInfo, re-renders, refreshes the child fragment and the tab badge, then
 * fetches the red dot; click handlers and playback callbacks all read the shared `profile` field.
 */
package com.qk.flag.module.me

import android.content.Intent
import android.graphics.Rect
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.facebook.drawee.view.SimpleDraweeView
import com.qk.flag.R
import com.qk.flag.databinding.FragmentMeNewBinding
import com.qk.flag.gson.ProfileUserPageMoreBean
import com.qk.flag.main.MainActivity
import com.qk.flag.main.account.MyInfo
import com.qk.flag.main.activity.MyActivity
import com.qk.flag.main.activity.MyFragment
import com.qk.flag.module.home.voice.VoiceAttestationActivity
import com.qk.flag.module.home.voice.VoiceCardActivity
import com.qk.flag.module.profile.ProfileEditActivity
import com.qk.flag.module.profile.ProfileFragment
import com.qk.flag.module.profile.ProfileInfo
import com.qk.lib.common.adapter.MyFragmentPagerAdapter
import com.qk.lib.common.base.BaseActivity
import com.qk.lib.common.base.BaseBannerBean
import com.qk.lib.common.base.BaseFragment
import com.qk.lib.common.view.CommonViewHelper
import java.util.ArrayList
import unnamed.BannerView
import unnamed.ClickActionHandler
import unnamed.Analytics
import unnamed.BaseLoader
import unnamed.ChatNavigator2
import unnamed.DebugConfig
import unnamed.DebugMenu
import unnamed.DelayedClickListener
import unnamed.DensityUtil
import unnamed.FansClubBadgeBinder
import unnamed.FollowApi
import unnamed.ImageLoader
import unnamed.LiveLog
import unnamed.LiveRoomManager
import unnamed.MessageLogic
import unnamed.PromptDialog
import unnamed.SingleAudioPlayer
import unnamed.ToastUtil
import unnamed.UserProfileManager

/**
 * Implements SingleAudioPlayer.PlayListener so the voice card's icon, animation and countdown
 * follow the shared player's state and progress.
 */
class MeNewFragment : MyFragment(), SingleAudioPlayer.PlayListener {
    /**
     * Request code passed to startActivityForResult in editProfile; onActivityResult here only
     * forwards to super.
     */
    val editRequestCode = 2
    /**
     * Starts as an empty ProfileInfo so handlers that read it before loading see default values
     * instead of null; it is replaced by loadProfileInfo, by the ProfileFragment listener and is
     * persisted by doUpdate.
     */
    var profile = ProfileInfo()
    private lateinit var binding: FragmentMeNewBinding
    private lateinit var profileFragment: ProfileFragment
    /**
     * Created in initView; updateProfile dereferences it with !!, so a render must not happen
     * before initView has built it.
     */
    private var bannerView: BannerView? = null

    /**
     * The binding is inflated here, before initView uses it; the player listener added here is
     * removed again in onDestroy.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FragmentMeNewBinding
            .inflate(layoutInflater)
        initLayout(binding)
        adapterStatus();
        SingleAudioPlayer.getInstance().addListener(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        SingleAudioPlayer.getInstance().removeListener(this)
    }

    override fun onPause() {
        super.onPause()
        // Leaving the page also resets the shared player, so the profile voice stops playing.
        bannerView?.refresh()
        SingleAudioPlayer.getInstance().reset()
    }

    override fun onResume() {
        super.onResume()
        // 未注销、未封号
        if (!profile.isUnregister && !profile.isBan) {
            updateDarkMode()
            checkUpdate(true)
        }
    }

    /**
     * vRed uses GONE rather than INVISIBLE, so the dot takes no space when hidden.
     */
    override fun onTabClick() {
        // This uses the cached dot state from UserProfileManager instead of loading it again.
        if (UserProfileManager.getInstance().hasDot) {
            binding?.let {
                it.vRed.visibility = View.VISIBLE
            }
        } else {
            binding?.let {
                it.vRed.visibility = View.GONE
            }
        }
    }
    /**
     * Builds a BaseLoader whose loadData fetches the "more" page data and whose loadOK shows or
     * hides the red dot. The result is cast straight to ProfileUserPageMoreBean, so any other
     * result type throws ClassCastException.
     */
    fun loadProfileDot() {
        object : BaseLoader(activity, false) {
            override fun loadOK(view: View?, result: Any?) {
                val bean = result as ProfileUserPageMoreBean
                if (bean.dot) {
                    binding?.let {
                        it.vRed.visibility = View.VISIBLE
                    }
                } else {
                    binding?.let {
                        it.vRed.visibility = View.GONE
                    }
                }
                // Forwards the fetched bean with the same code that the imageView5 click sends
                // with null.
                MessageLogic.getInstance().notifyChat(-100, bean)
            }

            override fun loadData(): Any? {
                return UserProfileManager.getInstance().getUserPageMore()
            }
        }
    }
    /**
     * Falls back to an empty ProfileInfo when the manager has no cached entry for this uid,
     * keeping `profile` non-null. It renders with upgrade false, so nothing is written back to
     * MyInfo.
     */
    private fun loadProfileInfo() {
        profile = UserProfileManager.getInstance()
            .getProfileInfo(MyInfo.getUid()) ?: ProfileInfo()
        updateProfileVisibility(false)
    }

    /**
     * The pager holds exactly one ProfileFragment for the current uid. Its listener keeps this
     * fragment's `profile` in step with the child's data; the page-change callbacks are empty.
     */
    private fun initFragment() {
        val fragments: MutableList<BaseFragment> = ArrayList()

        profileFragment = ProfileFragment.newInstance(MyInfo.getUid())
        profileFragment.setListener(object : ProfileFragment.ProfileInfoListener {
            override fun onProfileInfoChanged(info: ProfileInfo, upgrade: Boolean) {
                profile = info
                // Only an upgrade is persisted: the incoming info takes MyInfo's stored city
                // before being saved, so the city is kept from MyInfo rather than from the child's
                // data. Without an upgrade the header is only re-rendered.
                if (upgrade) {
                    // 同步到MyInfo并保存
                    profile.city = MyInfo.getProfile().city
                    MyInfo.setProfile(profile)
                    profile.saveProfile()
                }
                updateProfileVisibility(upgrade)
            }
        })
        fragments.add(profileFragment)

        binding?.let {
            it.vpProfile.adapter = MyFragmentPagerAdapter(activity.supportFragmentManager, fragments)
            it.vpProfile.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                }

                override fun onPageSelected(position: Int) {
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            })
        }
    }


    private fun updateProfileVisibility(upgrade: Boolean) {
        // Unregistered is checked first, so a profile flagged both unregistered and banned shows
        // "账号已注销".
        if (this.profile.isUnregister) {
            // 注销了
            binding.vUserHonor.visibility = View.INVISIBLE
            binding.vpProfile.visibility = View.GONE
            binding.tvName.text = "账号已注销"
            ImageLoader.loadAvatar(binding.ivHead, profile.head)
            binding.vSex.visibility = View.GONE
        } else if (this.profile.isBan) {
            // 封号了
            binding.vUserHonor.visibility = View.INVISIBLE
            binding.vpProfile.visibility = View.GONE
            ImageLoader.loadAvatar(binding.ivHead, this.profile.head)
            binding.tvName.text = "账号已封禁"

            binding.vSex.visibility = View.GONE
        } else {
            // 正常情况
            binding.vUserHonor.visibility = View.VISIBLE
            binding.vpProfile.visibility = View.VISIBLE
            binding.vSex.visibility = View.VISIBLE
            updateProfile(upgrade)
        }
    }

    /**
     * Fills every header view from `profile`; it is called again on each refresh, so list-like
     * containers are cleared before being rebuilt.
     */
    private fun updateProfile(needUpdate: Boolean) {
        binding.apply {
            // A flag that differs from the uid text is shown as a special ID in vSuid. For
            // example, with uid 12345 and flag "888", vSuid shows "888"; with flag "12345", tvUid
            // shows "ID:12345".
            if (this@MeNewFragment.profile.flag != this@MeNewFragment.profile.uid.toString()) {
                this.vSuid.visibility = View.VISIBLE
                this.tvUid.visibility = View.GONE
                this.tvSuid.text = this@MeNewFragment.profile.flag
            } else {
                this.vSuid.visibility = View.GONE
                this.tvUid.visibility = View.VISIBLE
                if (TextUtils.isEmpty(profile.flag)) {
                    this.tvUid.text = "ID:${this@MeNewFragment.profile.uid}"
                } else {
                    this.tvUid.text = "ID:${this@MeNewFragment.profile.flag}"
                }
            }
            this.tvName.text = profile.name
            setTitle(profile.name)
            this.tvAge.text = "${profile.age}"
            // Only gender 2 changes the age text colour, given as a packed ARGB int.
            if(profile.gender==2){
                binding.tvAge.setTextColor(-31250)
            }
            FansClubBadgeBinder.bind(this@MeNewFragment.profile.anchorLevel, contentView.findViewById<View>(R.id.badge_fansclub))
            this.tvNote.text = profile.note
            this.tvStar.text = profile.star
            this.tvGold.text = "${this@MeNewFragment.profile.gold}"
            this.tvDiamond.text = "${this@MeNewFragment.profile.diamond}"
            // 照片设置
            var smallList: MutableList<BaseBannerBean?>? = null
            if (profile.picUrlList != null && profile.picUrlList.size > 0) {
                smallList = mutableListOf<BaseBannerBean?>()
                for (i in this@MeNewFragment.profile.picUrlList.indices) {
                    val baseBannerBean = object : BaseBannerBean() {
                        override fun jump(activity: BaseActivity?) {}
                    }
                    baseBannerBean.bannerImageUrl = this@MeNewFragment.profile.picUrlList[i]
                    smallList.add(baseBannerBean)
                }
            } else {
                val baseBannerBean = object : BaseBannerBean() {
                        override fun jump(activity: BaseActivity?) {}
                    }
                baseBannerBean.bannerImageRes = R.drawable.flag_default_bg_preview
                smallList = mutableListOf<BaseBannerBean?>()
                smallList.add(baseBannerBean)
            }
            bannerView!!.setData(smallList)
            // The refresh is posted 600 ms later on mHandler, and bannerView is read again at that
            // moment.
            mHandler.postDelayed({ bannerView!!.refresh() }, 600L)

            // 语音
            if (TextUtils.isEmpty(profile.voiceUrl1)) {
                binding.tvUserTone.text = "鉴定我的声音"
                binding.ivNoEmail.visibility = View.VISIBLE
                binding.ivTone.visibility = View.GONE
                binding.tvToneTime.visibility = View.GONE
                binding.ivVoicePlay.visibility = View.GONE
                binding.linearLayout5.setBackgroundResource(R.drawable.flag_shape_left_green_bg)
            } else {
                binding.ivNoEmail.visibility = View.GONE
                binding.tvUserTone.text = profile.voiceTone
                binding.ivTone.visibility = View.VISIBLE
                binding.tvToneTime.visibility = View.VISIBLE
                // voiceTime is in milliseconds and is cut down by integer division, so 15500 shows
                // as "15″".
                binding.tvToneTime.text = "" + profile.voiceTime / 1000 + "″"
                binding.ivVoicePlay.visibility = View.VISIBLE
                binding.linearLayout5.setBackgroundResource(R.drawable.flag_shape_left_green_bs_bg)
            }

            // 勋章展示
            binding.vMarkList.removeAllViews()
            val marks = profile.markList
            if (marks != null && marks.size > 0) {
                binding.vMarkList.visibility = View.VISIBLE
                val size = marks.size
                for (i in 0 until size) {
                    val img = SimpleDraweeView(activity)
                    // Each medal is 14dp high, with its width taken from
                    // FollowApi.getWidthForHeight for that image URL, so wide and narrow medals
                    // keep their shape.
                    val mark_bg_params = LinearLayout.LayoutParams(
                        FollowApi.getWidthForHeight(profile.markList[i], DensityUtil.dp2px(14f)),
                        DensityUtil.dp2px(14f)
                    )
                    mark_bg_params.rightMargin = DensityUtil.dp2px(8f)
                    img.layoutParams = mark_bg_params
                    ImageLoader.loadImage(img, profile.markList[i])
                    binding.vMarkList.addView(img)
                }
            } else {
                binding.vMarkList.visibility = View.GONE
            }

            LiveLog.d("updateProfile", "进来了mefragment")

            //兴趣标签展示
            binding.vTags.removeAllViews()
            val home_tags = profile.tags
            if (home_tags != null && home_tags.size > 0) {
                binding.vTags.visibility = View.VISIBLE
                val size = home_tags.size
                for (i in 0 until size) {
                    val text = TextView(activity)
                    val top_item_params = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        DensityUtil.dp2px(17f)
                    )
                    text.setPadding(DensityUtil.dp2px(6f), 0, DensityUtil.dp2px(6f), 0)
                    top_item_params.leftMargin = DensityUtil.dp2px(8f)
                    text.layoutParams = top_item_params
                    text.setBackgroundResource(R.drawable.flag_shape_tag_gray_bg)
                    text.text = profile.tags[i]
                    text.textSize = 9f
                    text.gravity = Gravity.CENTER
                    binding.vTags.addView(text)
                }
            }
            //标签编辑
            val img = ImageView(activity)
            val mark_bg_params = LinearLayout.LayoutParams(
                DensityUtil.dp2px(40f),
                DensityUtil.dp2px(17f)
            )
            mark_bg_params.leftMargin = DensityUtil.dp2px(8f)
            img.layoutParams = mark_bg_params
            img.setImageResource(R.drawable.flag_profile_add_tag)
            img.setOnClickListener {
                startActivity(
                    Intent(
                        activity,
                        InterestTagsActivity::class.java
                    )
                )
            }
            binding.vTags.addView(img)

            //性别展示
            var gender = this@MeNewFragment.profile.gender
            CommonViewHelper.setGender(gender, binding.vSex)

            // Long-click behaviour on the avatar is rebound on each render with the current uid
            // and name.
            UserProfileManager.getInstance().bindLongClick(activity, ivHead, MyInfo.getUid(), this@MeNewFragment.profile.name);
            ImageLoader.loadAvatar(ivHead, this@MeNewFragment.profile.head)

            // Decoration and frame are loaded only when their URLs are non-empty; an empty URL
            // leaves whatever svgaView1 or svgaView2 already show.
            if (!TextUtils.isEmpty(profile.headDecorate)) {
                svgaView1.load(profile.headDecorate, ImageView.ScaleType.FIT_CENTER)
            }

            if (!TextUtils.isEmpty(this@MeNewFragment.profile.headFrame)) {
                binding.svgaView2.load(this@MeNewFragment.profile.headFrame, ImageView.ScaleType.FIT_CENTER)
                isInit(false, true);
            }
        }
    }

    override fun initView() {
        // The debug panel and status-bar padding on color_light are set up only when
        // DebugConfig.isDebug is true.
        if(DebugConfig.isDebug) {
            DensityUtil.applyStatusBarHeight(contentView.findViewById<View>(R.id.color_light));
            DebugMenu.setupDebugPanel(activity as MyActivity, contentView.findViewById<View>(R.id.color_light))
        }
        // Copies MyInfo's uid, not the displayed flag. Returning false leaves the long-click event
        // unconsumed.
        binding.tvUid.setOnLongClickListener(View.OnLongClickListener {
            Analytics.onEvent("profile_click_copy_id")
            ChatNavigator2.copyToClipboard(activity, "" + MyInfo.getUid(), true)
            false
        })

        // 个人信息
        binding.linearLayout2.setOnClickListener {
            editProfile(it)
        }

        binding.ivHead.setOnClickListener {
            showPhotos(0, true)
        }

        // 更多: opens the side drawer (MainActivity.showSideProfile with no bean).
        binding.imageView5.setOnClickListener(View.OnClickListener { MessageLogic.getInstance().notifyChat(-100, null) });
        // This empty listener makes the view clickable so it consumes taps.
        binding.linearLayout1.setOnClickListener(View.OnClickListener { });
        // With no recorded voice, it opens recording, but only when LiveRoomManager has no room;
        // otherwise a toast asks the user to leave the room first. With a voice, it opens the
        // voice card.
        binding.tvUserTone.setOnClickListener { v ->
            if (TextUtils.isEmpty(profile.voiceUrl1)) {
                val liveL: LiveRoomManager = LiveRoomManager.getInstance()
                if (liveL.hasRoom()) {
                    ToastUtil.show("需要先退出房间再进行声音录制哦~")
                    return@setOnClickListener
                }
                startActivity(
                    Intent(
                        activity,
                        VoiceAttestationActivity::class.java
                    )
                )
            } else {
                startActivity(
                    Intent(
                        activity,
                        VoiceCardActivity::class.java
                    )
                )
            }
        }
        // Tapping the same URL toggles play and pause; a different URL starts fresh playback.
        // Nothing happens without a voice URL.
        binding.linearLayout5.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (TextUtils.isEmpty(profile.voiceUrl1)) {
                    return
                }
                if (SingleAudioPlayer.getInstance().isSameUrl(profile.voiceUrl1)) {
                    SingleAudioPlayer.getInstance().togglePlayback()
                } else {
                    SingleAudioPlayer.getInstance().play(profile.voiceUrl1, true)
                }
            }

        })
        // ivVoicePlay's drawable must be an AnimationDrawable, or this cast throws. Until this
        // runs, onPlayStateChanged skips the animation branch.
        voiceAnimation = binding.ivVoicePlay.getDrawable() as AnimationDrawable
        binding.imageView4.setOnClickListener((
                object : DelayedClickListener(3L) {
                    override fun onSingleClick(v: View?) {
                        // The handler is wrapped in DelayedClickListener and passes the action key
                        // "3" to ClickActionHandler along with this listener.
                        ClickActionHandler.handle(activity, this, "3")
                    }
                }))

        // The banner is attached to relativeLayout1 with zero insets and BannerView's default
        // indicator sizes; the string is passed through as the banner's click key.
        bannerView = BannerView(
            activity,
            binding.relativeLayout1, null,
            0,
            "click_home_live_top_banner",
            1f, 0,
            Rect(0, 0, 0, 0),
            0,
            0,
            BannerView.INDICATOR_WIDTH,
            BannerView.INDICATOR_HEIGHT,
            BannerView.INDICATOR_MARGIN,
            BannerView.INDICATOR_BOTTOM_MARGIN,
            0,0
        )
        bannerView!!.setOnItemClickListener(object : BannerView.OnItemClickListener {
            override fun onItemClick(position: Int, bean: BaseBannerBean?) {
                // A banner tap previews the photo list at the tapped page index.
                showPhotos(position, false)
            }
        })

        // These empty listeners make the views clickable, so they consume taps.
        binding.linearLayout4.setOnClickListener(View.OnClickListener { });
        binding.tvStar.setOnClickListener(View.OnClickListener { });
        binding.vTags.setOnClickListener(View.OnClickListener { })

        // initFragment and loadProfileInfo must run after bannerView is created, because rendering
        // calls bannerView!!.
        initFragment();
        loadProfileInfo();
    }


    /**
     * 预览图片
     *
     * @param index
     */
    private fun showPhotos(index: Int, is_from_head: Boolean) {
        // Nothing opens when picUrlList is null, even for an avatar tap. An avatar tap previews
        // only the original head URL, and the view's transition name is set to that URL so the
        // shared-element preview can match it. A banner tap copies the list into an array and
        // previews from `index`; an empty list does nothing. Exceptions are only printed.
        Analytics.onEvent("profile_click_head")
        val picList = profile.picUrlList
        if (picList != null) {
            try {
                if (is_from_head) {
                    val headUrl = FollowApi.getOriginalUrl(profile.head)
                    val urlArr = arrayOf(headUrl)

                    binding.ivHead.setTransitionName(headUrl)
                    val views = arrayOf<View>(binding.ivHead)
                    ImageLoader.previewWithTransition(
                        activity, index, urlArr, views
                    )
                } else {
                    val size = picList.size
                    if (size > 0) {
                        val urlArr = arrayOfNulls<String>(size)
                        for (i in 0 until size) {
                            urlArr[i] = profile.picUrlList[i]
                        }
                        ImageLoader.preview(context, index, urlArr)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    /**
     * Only forwards to super; the edit screen's result is not read here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * 编辑资料
     */
    private fun editProfile(view: View) {
        // Editing is allowed only when `violation` is empty; otherwise the violation text is shown
        // in a PromptDialog.
        if (TextUtils.isEmpty(profile.violation)) {
            Analytics.onEvent("profile_click_edit_btn")
            startActivityForResult(
                Intent(
                    activity, ProfileEditActivity::class.java
                ), editRequestCode
            )
        } else {
            (PromptDialog(activity, true, null, profile.violation, "确认")).show()
        }
    }

    /**
     * Set in initView from ivVoicePlay; stays null before that, and the state callback checks for
     * null.
     */
    private var voiceAnimation: AnimationDrawable? = null
    /**
     * Player states 1 and 2 show the playing icon and run the animation; every other state shows
     * the locked icon and stops it. States -1, 0 and 4 also reset the countdown to the full voice
     * length.
     */
    override fun onPlayStateChanged(playerState: Int) {
        if (voiceAnimation != null) {
            if (playerState == 1 || playerState == 2) {
                binding.ivTone.setImageResource(R.drawable.flag_touxiang_bofang)
                voiceAnimation!!.start()
            } else {
                binding.ivTone.setImageResource(R.drawable.flag_touxiang_suo)
                voiceAnimation!!.stop()
            }
        }
        if (playerState == -1 || playerState == 0 || playerState == 4) {
            binding.tvToneTime.setText("" + profile.voiceTime / 1000 + "″")
        }
    }

    /**
     * Shows the remaining time rather than the elapsed time. For example, duration 15000 and
     * position 4200 give 10800 / 1000 = "10″".
     */
    override fun onPlayProgress(position: Long, duration: Long) {
        binding.tvToneTime.setText("" + (duration - position) / 1000 + "″")
    }

    /**
     * loadOK ignores `result` and saves the `profile` field, with MyInfo's city copied onto it
     * first. It then re-renders with upgrade true, refreshes the child fragment and updates tab
     * badge 3. loadEnd reports the update state separately from loadOK. loadProfileDot is started
     * right after the loader is created and does not wait for it.
     */
    override fun doUpdate(auto: Boolean) {
        object : BaseLoader(activity, false) {
            public override fun loadData(): Any? {
                return UserProfileManager.getInstance()
                    .updateProfile(MyInfo.getUid(), profile)
            }

            override fun loadOK(view: View?, result: Any?) {
                // 同步到MyInfo并保存
                profile.city = MyInfo.getProfile().city
                MyInfo.setProfile(profile)
                profile.saveProfile()
                updateProfileVisibility(true)
                if (profileFragment != null) {
                    profileFragment.refreshProfile(profile)
                }
                val mainActivity = getActivity() as MainActivity?
                if (mainActivity != null) {
                    mainActivity.updateTabBadge(3)
                }
            }

            override fun loadEnd(view: View?, result: Any?) {
                isUpdate(true, false)
            }
        }

        loadProfileDot();
    }

    /**
     * The open-state change is ignored by this page.
     */
    override fun onOpenStateChanged(isOpen: Boolean) {}
}
