/*
 * Shows the voice card of the user whose id arrives in the intent and plays the card's audio clip
 * through the shared SingleAudioPlayer. checkIntent requires a nonzero "uid" extra; without one it
 * shows a toast and finishes the activity. onInitViews sets up a placeholder card and the play
 * button, and onInitData loads the real card and passes it to bindCard, which fills the text
 * fields, the gender-specific images and a three-part ring chart. The activity listens to the
 * player only between onResume and onPause. Its playback callbacks switch the button image, start
 * or stop the wave animation and count down the remaining seconds.
 */
package com.qk.flag.module.home.voice

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.View
import com.qk.flag.R
import com.qk.flag.databinding.ActivityVoiceUserCardBinding
import com.qk.flag.gson.VoiceCardBean
import com.qk.flag.main.activity.MyActivity
import unnamed.BaseLoader
import unnamed.ImageLoader
import unnamed.LiveAnchorManager
import unnamed.SingleAudioPlayer
import unnamed.StatisticalItem
import unnamed.ToastUtil

class VoiceUserCardActivity : MyActivity(), SingleAudioPlayer.PlayListener {
    private var animation: AnimationDrawable? = null
    private lateinit var binding: ActivityVoiceUserCardBinding

    private var userId:Long = 0L
    lateinit var card: VoiceCardBean

    /***************************** 1. 初始化UI(按顺序编写) *****************************/

    override fun onInitViews() {
        // The placeholder is needed because reading the lateinit card before assignment throws,
        // and the button can be clicked before the load ends.
        card = VoiceCardBean()
        // This is null when the view has no drawable, and onPlayStateChanged then skips all image
        // and animation changes.
        animation = binding.ivVoicePalying.getDrawable() as AnimationDrawable?
        binding.ivVoice.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (card == null) return
                // Clicking while the player holds this card's url pauses or resumes the clip
                // instead of restarting it.
                if (SingleAudioPlayer.getInstance().isSameUrl(card.url)) {
                    SingleAudioPlayer.getInstance().togglePlayback()
                } else {
                    SingleAudioPlayer.getInstance().play(card.url, true)
                }
            }
        })
    }

    /***************************** 2. 初始化并显示数据(按顺序编写) *****************************/

    override fun onInitData() {
        object : BaseLoader(self, false) {
            override fun loadData(): Any? {
                return LiveAnchorManager.getInstance().getVoiceCard(userId)
            }

            override fun loadOK(v: View?, obj: Any?) {
                card = obj as VoiceCardBean
                bindCard()
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun bindCard() {
        ImageLoader.loadImage(binding.ivHead, card.head)
        binding.tvName.setText(card.nickName)
        binding.tvUid.setText("ID：" + card.userId)
        binding.tvVoiceColor.setText("声向颜色：" + card.color)
        binding.tvVoiceDate.setText("声向物件：" + card.thing)
        binding.tvNatureNum.setText(card.natureIndex.toString() + "%")
        binding.tvToneNum.setText(card.toneIndex.toString() + "%")
        binding.tvTacitNum.setText(card.tacitIndex.toString() + "%")
        binding.tvCpNum.setText(card.cpIndex.toString() + "%")
        binding.tvTone.setText(card.tone)
        // The clip length divided by 1000 is shown with a ″ suffix; for example, 15000 shows as
        // 15″.
        binding.tvToneTime.setText((card.time / 1000).toString() + "″")
        // Only desGender 2 gets the round background and initial pause image; all other values
        // keep the layout's defaults.
        if (card.desGender == 2) {
            binding.vGenderBg.setBackgroundResource(R.drawable.voice_user_round_bg)
            binding.ivVoice.setImageResource(R.drawable.voice_user_pause)
        }
        // A cpIndex of zero or below returns before the chart is built, which also keeps the
        // divisions below from dividing by zero.
        if (card.cpIndex <= 0) return
        val list = ArrayList<StatisticalItem>()
        // Each slice is an index over cpIndex. For example, tacit 30, nature 50 and tone 20 with
        // cp 80 give 0.375, 0.625 and 0.25, so the ratios need not sum to 1.
        val nums = floatArrayOf(
            (card.tacitIndex
                .toFloat() / card.cpIndex),
            (card.natureIndex
                .toFloat() / card.cpIndex),
            (card.toneIndex
                .toFloat() / card.cpIndex)
        )
        // The colors line up with nums by position: tacit, nature, tone.
        val colors = intArrayOf(0xFF9975FF.toInt(), 0xFFFF88F7.toInt(), 0xFFFEFFC4.toInt())

        for (to in 0..2) {
            val item = StatisticalItem()
            item.setRatio(nums[to])
            item.setColor(colors[to])
            // Inserting at index to equals appending, because the list size matches to on each
            // pass.
            list.add(to, item)
        }

        binding.vRound.setStatisticalItems(list)
    }

    /***************************** 6. 初始化(一般不改动) *****************************/

    public override fun checkIntent(intent: Intent?): Boolean {
        // A missing extra yields 0, which takes the rejection branch below.
        userId = intent!!.getLongExtra("uid", 0)
        if (userId == 0L) {
            ToastUtil.show("uid不存在")
            finish()
            return false
        }
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVoiceUserCardBinding.inflate(getLayoutInflater())
        initActivityWithBinding(binding)
        showTitle("声鉴卡")
    }

    override fun onResume() {
        super.onResume()
        SingleAudioPlayer.getInstance().addListener(this)
    }

    override fun onPause() {
        super.onPause()
        // This pairs with addListener in onResume, so a paused card gets no callbacks, and the
        // shared player is reset on leaving.
        SingleAudioPlayer.getInstance().reset()
        SingleAudioPlayer.getInstance().removeListener(this)
    }

    override fun onPlayProgress(position: Long, duration: Long) {
        // The countdown is (duration − position) / 1000; for example, duration 20000 and position
        // 5000 show 15″.
        binding.tvToneTime.setText(((duration - position) / 1000).toString() + "″")
    }

    override fun onPlayStateChanged(state: Int) {
        if (animation != null) {
            // States 1 and 2 show the playing image for the card's gender and run the animation;
            // every other state shows the idle image and stops it.
            if (state == 1 || state == 2) {
                if (card.desGender == 2) {
                    binding.ivVoice.setImageResource(R.drawable.voice_user_play)
                } else {
                    binding.ivVoice.setImageResource(R.drawable.voice_user_bg_man)
                }
                animation!!.start()
            } else {
                if (card.desGender == 2) {
                    binding.ivVoice.setImageResource(R.drawable.voice_user_pause)
                } else {
                    binding.ivVoice.setImageResource(R.drawable.voice_user_bg_woman)
                }
                animation!!.stop()
            }
        }
        // In these states the label returns to the card's full clip length, undoing the countdown
        // from onPlayProgress.
        if (state == -1 || state == 0 || state == 4) {
            binding.tvToneTime.setText((card.time / 1000).toString() + "″")
        }
    }
}
