/*
 * Shows the current user's voice appraisal card, plays its audio clip through the shared
 * SingleAudioPlayer, and lets the user share the card or save it as an image. onCreate inflates
 * the binding, and checkIntent reads the FromAuth flag. onInitViews installs a blank VoiceCardBean
 * and all click listeners, then onInitData loads the real bean and calls bindData to fill the
 * views. The player listener is registered in onResume and removed in onPause, and its callbacks
 * drive the play animation and the remaining-seconds text. share() switches the layout into a
 * capture form, saves panel1 as an image after a delay, then restores the layout.
 */
package com.qk.flag.module.home.voice

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.View
import com.qk.flag.R
import com.qk.flag.databinding.ActivityVoiceCardBinding
import com.qk.flag.gson.VoiceCardBean
import com.qk.flag.main.account.MyInfo
import com.qk.flag.main.activity.MyActivity
import unnamed.BaseLoader
import unnamed.ChatNavigator2
import unnamed.DelayedClickListener
import unnamed.DensityUtil
import unnamed.HttpManager
import unnamed.ImageLoader
import unnamed.LiveAnchorManager
import unnamed.QrCodeUtil
import unnamed.SingleAudioPlayer
import unnamed.SourceMapper
import unnamed.ToastUtil
import unnamed.WebPageLauncher

class VoiceCardActivity : MyActivity(), SingleAudioPlayer.PlayListener {
    /**
     * Holds an empty VoiceCardBean until loadOK replaces it, so clicks before loading finishes
     * read the bean's default values.
     */
    private lateinit var bean: VoiceCardBean

    /**
     * Taken from ivVoicePalying in onInitViews; onPlayStateChanged starts and stops it only when
     * it is non-null.
     */
    private var animation: AnimationDrawable? = null

    /**
     * When true, the share row is hidden and the find-friend button opens the anchor camp page
     * instead of a new appraisal.
     */
    private var fromAuth: Boolean = false

    private lateinit var binding: ActivityVoiceCardBinding

    /**
     * Caches the QR code so repeated saves build it only once.
     */
    private var shareBitmap: Bitmap? = null

    override fun checkIntent(intent: Intent?): Boolean {
        // A null intent throws here because of the !! operator; missing extras leave fromAuth
        // false.
        val bundle = intent!!.extras
        if (bundle != null)
            fromAuth = bundle.getBoolean("FromAuth")
        return super.checkIntent(intent)
    }

    @SuppressLint("SetTextI18n")
    fun bindData() {
        ImageLoader.loadImage(binding.avatar, bean.head)
        binding.tvName.text = bean.nickName
        binding.tvUid.text = "ID：${bean.userId}"

        binding.tvTone.text = bean.tone
        binding.tvCenterTone.text = bean.tone
        binding.tvVoiceCharm.text = bean.charm
        binding.tvVoiceHeart.text = bean.heart
        binding.tvVoiceFriend.text = bean.friend

        // bean.time is divided by 1000 to show seconds; onPlayStateChanged writes the same text
        // back when playback ends.
        binding.tvToneTime.text = "${(bean.time / 1000).toString()}″"
        binding.tvTone1.text = "${bean.feedBackRatio.toString()}%"

        binding.tv1.text = bean.feedBack
        binding.tv2.text = bean.feedBack1
        binding.tv3.text = bean.feedBack2
        binding.tvTone2.text = "${bean.feedBackRatio1.toString()}%"
        binding.tvTone3.text = "${bean.feedBackRatio2.toString()}%"

        binding.tvColor.text = "声向颜色：${bean.color}"
        binding.tvThing.text = "声向物件：${bean.thing}"
        binding.tvNature.text = "性格关键词：${bean.nature}"

        binding.rbWhite.rating = bean.voiceValue.toFloat()

        // Each bar is 20dp plus its ratio, so a ratio of 60 gives a bar 80dp wide and a ratio of 0
        // still leaves a 20dp pin.
        binding.tvTone1.layoutParams.width = DensityUtil.dp2px((20 + bean.feedBackRatio).toFloat())
        binding.tvTone2.layoutParams.width = DensityUtil.dp2px((20 + bean.feedBackRatio1).toFloat())
        binding.tvTone3.layoutParams.width = DensityUtil.dp2px((20 + bean.feedBackRatio2).toFloat())

        ImageLoader.loadImage(binding.cover, bean.head)
        binding.tvUid1.text = "ID：${bean.userId}"
        binding.tvName1.text = bean.nickName
        binding.tvToneLoad.text = bean.tone

        // Only desGender 2 switches to the red and pink resources; any other value keeps the
        // layout defaults, and nothing here switches back.
        if (bean.desGender == 2) {
            //女主播
            binding.vFriend.text = "女友力"
            binding.tvTone1.setBackgroundResource(R.drawable.bg_voice_card_pin_red)
            binding.tvTone2.setBackgroundResource(R.drawable.bg_voice_card_pin_red)
            binding.tvTone3.setBackgroundResource(R.drawable.bg_voice_card_pin_red)
            binding.icon4.setImageResource(R.drawable.heart_red)
            binding.icon5.setImageResource(R.drawable.heart_red)
            binding.icon6.setImageResource(R.drawable.heart_red)
            binding.vCharm.text = "魅力值"
            binding.icon3.setImageResource(R.drawable.plus_red)
            binding.container2.setBackgroundResource(R.drawable.bg_vc_label_red_1)
            binding.icon2.setImageResource(R.drawable.play_audio_pink)
            binding.tvToneLoad.setBackgroundResource(R.drawable.bg_vc_label_red_2)
        }
    }

    override fun onInitViews() {
        showTitleWithData("声鉴卡", "重新声鉴")
        bean = VoiceCardBean()
        setTitleBounds(R.drawable.delete_red, null, 16)

        binding.apply {
            if (fromAuth) {
                vMShare.visibility = View.GONE
                vFindFriend.text = "快速开播"
            }

            // The cast throws if the view's drawable is not an AnimationDrawable.
            animation = ivVoicePalying.drawable as AnimationDrawable

            icon2.setOnClickListener {
                // Tapping while this card's clip is loaded toggles pause and resume; any other URL
                // starts this clip fresh.
                if (SingleAudioPlayer.getInstance().isSameUrl(bean.url))
                    SingleAudioPlayer.getInstance().togglePlayback()
                else
                    SingleAudioPlayer.getInstance().play(bean.url, true)
            }

            vFindFriend.setOnClickListener(object : DelayedClickListener(3) {
                override fun onSingleClick(v: View?) {
                    if (fromAuth) {
                        WebPageLauncher.getInstance()
                            .openUrl(self, HttpManager.resolveUrl("flagapp/anchor_college/anchor_grow_camp.html"))
                        return
                    }
                    // A count of zero or less blocks a new appraisal; otherwise playback is reset
                    // before VoiceFindActivity opens.
                    if (bean.count <= 0)
                        ToastUtil.show("今日次数已用完")
                    else {
                        SingleAudioPlayer.getInstance().reset()
                        startActivity(Intent(self, VoiceFindActivity::class.java))
                    }
                }
            })

            // The three share buttons use the same status guard and differ only in their
            // arguments: this one prefixes the content with the bracketed title and passes true. A
            // null share does nothing.
            icon10.setOnClickListener {
                val share = bean.share
                if (bean.status == 0)
                    ToastUtil.show("声鉴卡审核通过才能被分享哦～")
                else if (share != null)
                    SourceMapper.shareWebPage(self, 0, null, share.webUrl, share.title, "【${share.title}】${share.content}", share.imageUrl, true)
            }

            // Passes the plain content and false, unlike icon10.
            icon11.setOnClickListener {
                val share = bean.share
                if (bean.status == 0)
                    ToastUtil.show("声鉴卡审核通过才能被分享哦～")
                else if (share != null)
                    SourceMapper.shareWebPage(self, 0, null, share.webUrl, share.title, share.content, share.imageUrl, false)
            }

            // Uses the tagged share variant with an empty tag.
            icon9.setOnClickListener {
                val share = bean.share
                if (bean.status == 0)
                    ToastUtil.show("声鉴卡审核通过才能被分享哦～")
                else if (share != null)
                    SourceMapper.shareWebPageWithTag(self, 0, null, share.webUrl, share.title, share.content, share.imageUrl, "")
            }

            // Saving is blocked under the same status rule as sharing.
            icon7.setOnClickListener {
                if (bean.status == 0)
                    ToastUtil.show("声鉴卡审核通过才能被下载哦～")
                else
                    share()
            }
        }
    }

    /**
     * Stops playback, opens the re-appraisal screen and closes this one, so returning does not
     * show a stale card.
     */
    override fun onClickTopRight(view: View?) {
        SingleAudioPlayer.getInstance().reset()
        startActivity(Intent(self, VoiceAttestationActivity::class.java))
        finish()
    }

    override fun onInitData() {
        object : BaseLoader(self, false) {
            override fun loadData(): Any? {
                return LiveAnchorManager.getInstance().getVoiceCard(MyInfo.getUid())
            }

            /**
             * The cast throws if loadData returns anything other than a VoiceCardBean.
             */
            override fun loadOK(view: View?, data: Any?) {
                val value = data as VoiceCardBean
                bean = value
                bindData()
            }
        }
    }

    override fun onPlayStateChanged(state: Int) {
        animation?.apply {
            // States 1 and 2 count as playing and show the animated icon; every other state shows
            // the static icon and stops the animation. Both follow desGender as bindData does.
            if (state == 1 || state == 2) {
                if (bean.desGender == 2)
                    binding.icon2.setImageResource(R.drawable.play_audio_pink_gif)
                else
                    binding.icon2.setImageResource(R.drawable.play_audio_gif)
                start()
            } else {
                if (bean.desGender == 2)
                    binding.icon2.setImageResource(R.drawable.play_audio_pink)
                else
                    binding.icon2.setImageResource(R.drawable.play_audio)
                stop()
            }
        }

        // States -1, 0 and 4 reset the countdown to the full clip length that onPlayProgress had
        // been lowering.
        if (state == -1 || state == 0 || state == 4)
            binding.tvToneTime.text = "${(bean.time / 1000).toString()}″"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVoiceCardBinding.inflate(layoutInflater)
        initActivityWithBinding(binding)
    }

    /**
     * Playback stops and callbacks are detached whenever the screen leaves the foreground;
     * onResume re-attaches the listener, so the views update only while visible.
     */
    override fun onPause() {
        super.onPause()
        SingleAudioPlayer.getInstance().reset()
        SingleAudioPlayer.getInstance().removeListener(this)
    }

    override fun onPlayProgress(position: Long, duration: Long) {
        // The text shows the whole seconds left; for example, duration 15000 and position 4000
        // show 11″.
        binding.tvToneTime.text = "${((duration - position) / 1000).toString()}″"
    }

    override fun onResume() {
        super.onResume()
        SingleAudioPlayer.getInstance().addListener(this)
    }

    private fun share() {
        // With no share data, the toast is shown and nothing in the layout changes.
        val share = bean.share ?: return ToastUtil.show("数据异常")

        showProgressDialogWithText("获取图片中...", false)
        binding.apply {
            // Hides the buttons, user header and title bar and shows the upload and bottom
            // sections, so the saved image holds only the card. The background gives the capture a
            // filled backdrop.
            vShareUpload.visibility = View.VISIBLE
            vMShare.visibility = View.GONE
            vFindFriend.visibility = View.GONE
            vLoadBottom.visibility = View.VISIBLE
            vUserTop.visibility = View.GONE
            panel1.setBackgroundResource(R.drawable.bg_main_shape)
            findViewById<View>(R.id.v_title_and_status)?.visibility = View.GONE

            //捕获二维码图片
            var bitmap = shareBitmap
            // Built at 56dp from the share URL and drawn into icon1, which is inside the captured
            // panel.
            if (bitmap == null) {
                bitmap = QrCodeUtil.createQrBitmap(share.webUrl, DensityUtil.dp2px(56f), true, null)
                shareBitmap = bitmap
            }
            icon1.setImageBitmap(bitmap)
        }

        // Give the layout time to render the share card before saving it as an image
        handler.postDelayed({
            // Each save gets a new name from the current time; the success toast appears only when
            // a bitmap comes back, and the layout is restored either way.
            val bitmap = ChatNavigator2.saveViewAsImage(binding.panel1, "voice" + System.currentTimeMillis(), false)
            if (bitmap != null)
                ToastUtil.show("图片已保存的手机相册")

            binding.apply {
                vMShare.visibility = View.VISIBLE
                vFindFriend.visibility = View.VISIBLE
                vShareUpload.visibility = View.GONE
                vLoadBottom.visibility = View.GONE
                vUserTop.visibility = View.VISIBLE
                findViewById<View>(R.id.v_title_and_status)?.visibility = View.VISIBLE
                panel1.setBackgroundResource(0)
            }
            showProgressDialog()
        }, 500)
    }
}
