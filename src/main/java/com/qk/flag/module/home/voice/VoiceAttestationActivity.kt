/*
 * Runs a hold-to-record voice screen. A long press on the status icon checks microphone permission
 * and that the user is not in a live room. It then starts RecordManager and a once-per-second
 * handler tick that updates the timer and ring until release or the 30-second cap. stopRecording
 * decides whether the take is kept, and the record result listener uploads kept takes of at least
 * 5 seconds on ThreadPool, storing the returned URL in voiceUrl. The text of tvBeginVoice doubles
 * as shared state: "试听" means a take is uploaded and the icon plays it, while "长按录制" means the
 * icon records.
 */
package com.qk.flag.module.home.voice

import android.annotation.SuppressLint
import android.content.Intent
import android.media.AudioFormat
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.qk.flag.R
import com.qk.flag.audio.AudioRecond.recorder.RecordConfig
import com.qk.flag.databinding.ActivityVoiceAttestationBinding
import com.qk.flag.gson.LiveInfoBean
import com.qk.flag.gson.VoiceCardBean
import com.qk.flag.main.account.MyInfo
import com.qk.flag.main.activity.MyActivity
import com.qk.lib.common.BaseApplication
import unnamed.BaseLoader
import unnamed.FileUploader
import unnamed.DensityUtil
import unnamed.HomeLiveRepository
import unnamed.HttpManager
import unnamed.LiveAnchorManager
import unnamed.ChatNavigator2
import unnamed.PermissionChecker
import unnamed.PromptDialog
import unnamed.RecordManager
import unnamed.RecordResultListener
import unnamed.SingleAudioPlayer
import unnamed.ThreadPool
import unnamed.ToastUtil
import java.io.File

class VoiceAttestationActivity : MyActivity(), SingleAudioPlayer.PlayListener {

    /**
     * Tips from the voice card response; tipCount mirrors its size and currentTipIndex points at
     * the tip whose content is shown.
     */
    var tips: List<VoiceCardBean.VoiceTipBean>? = null
    var tipCount = 0
    var currentTipIndex = 0
    /**
     * URL returned by the upload; it stays empty until an upload answers, and the submit button
     * does nothing while it is empty.
     */
    private var voiceUrl: String = ""
    /**
     * Read from the launching intent's "FromAuth" extra and passed unchanged to VoiceCardActivity.
     */
    private var fromAuth = false
    private lateinit var binding: ActivityVoiceAttestationBinding
    private lateinit var recordManager: RecordManager
    /**
     * True when the take should be kept, either because the finger was released over the icon or
     * because the time cap was reached; the record result listener only uploads when it is set.
     */
    private var finished = false
    private var recordStartTime = 0L
    private var recording = false
    /**
     * Recorded duration in whole seconds times 1000, so 12.7 s is stored as 12000; it is sent with
     * the submitted voice and shown as the total time.
     */
    private var elapsedMs = 0
    /**
     * Message id for the one-second recording tick handled in onHandleMessage.
     */
    private val updateMsgWhat = 101
    private val maxRecordSeconds = 30

    override fun checkIntent(intent: Intent?): Boolean {
        intent!!.extras?.let {
            fromAuth = it.getBoolean("FromAuth")
        }
        return super.checkIntent(intent)
    }

    /**
     * Each tick recomputes whole seconds from recordStartTime, so a late message does not make the
     * timer drift. For example, 12 s in, the label reads "00:12" and the ring shows 12 of 30
     * (seconds / 30 * 30). Below 30 s it schedules the next tick; at 30 s it marks the take
     * finished and stops with sending. The recording check ends the loop once stopRecording clears
     * the flag.
     */
    override fun onHandleMessage(msg: Message?) {
        if (msg!!.what == updateMsgWhat && recording) {
            binding.pbVoice.setFirstAnim(30000)
            val seconds = (System.currentTimeMillis() - recordStartTime).toInt() / 1000
            elapsedMs = seconds * 1000
            binding.tvVoiceTime.text = formatTime(elapsedMs)
            binding.pbVoice.setProgress((seconds.toDouble() / maxRecordSeconds * 30).toInt(), 30)
            if (seconds < maxRecordSeconds) {
                handler.sendEmptyMessageDelayed(updateMsgWhat, 1000)
            } else {
                finished = true
                stopRecording(true)
            }
        }
    }

    /**
     * Resets the take state and configures the shared recorder for 44100 Hz 16-bit PCM written as
     * WAV before wiring the views.
     */
    override fun onInitViews() {
        finished = false
        voiceUrl = ""
        recordManager = RecordManager.getInstance()
        recordManager.init(BaseApplication.context, false)
        recordManager.setRecordConfig(recordManager.getRecordConfig().setSampleRate(44100))
        recordManager.setRecordConfig(recordManager.getRecordConfig().setEncodingConfig(AudioFormat.ENCODING_PCM_16BIT))
        recordManager.setFormat(RecordConfig.RecordFormat.WAV)
        recordManager.setRecordResultListener(object : RecordResultListener {
            // Receives the recorded file; the upload runs on ThreadPool, and view updates are
            // posted back through runOnUiThread.
            override fun onResult(file: File) {
                // Only recordings of at least 5 seconds that were released over the button get uploaded
                if (System.currentTimeMillis() - recordStartTime >= 5000 && finished) {
                    // Without a network connection the take is discarded, and the UI stays as
                    // stopRecording left it.
                    if (ChatNavigator2.checkNetwork(self, true)) {
                        showProgressDialogText("上传中....")
                        ThreadPool.execute(object : Runnable {
                            override fun run() {
                                val json = FileUploader.upload(5, File(file.path), "musics.wav")
                                val result = HttpManager.parseData(json)
                                val url = result.optString("url")
                                // voiceUrl is assigned even when empty, so after a failed upload
                                // the submit button has no effect.
                                voiceUrl = url
                                if (!TextUtils.isEmpty(url)) {
                                    runOnUiThread(object : Runnable {
                                        override fun run() {
                                            // Shows the preview total, such as "00:00/00:12";
                                            // setting "试听" switches the icon from recording to
                                            // playback.
                                            binding.tvAllVoiceTime.text = "00:00/" + formatTime(elapsedMs)
                                            binding.tvBeginVoice.text = "试听"
                                            binding.statusIcon.setImageResource(R.mipmap.avatar)
                                        }
                                    })
                                } else {
                                    // On failure the UI returns to the recording state, the same
                                    // reset the replace button performs.
                                    ToastUtil.show("语音上传失败")
                                    self.runOnUiThread(object : Runnable {
                                        override fun run() {
                                            binding.statusIcon.setImageResource(R.mipmap.head_defalt)
                                            binding.vVoiceBegin.visibility = View.GONE
                                            binding.tvVoiceBegin.visibility = View.GONE
                                            binding.vVoiceReplace.visibility = View.GONE
                                            binding.tvVoiceReplace.visibility = View.GONE
                                            binding.tvAllVoiceTime.visibility = View.GONE
                                            binding.tvBeginVoice.text = "长按录制"
                                        }
                                    })
                                }
                                hideProgressDialog()
                            }
                        })
                    } else {
                        recordManager.discard()
                    }
                }
            }
        })
        binding.container.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // There is nothing to cycle until onInitData has loaded tips.
                if (tipCount == 0) return
                // Past the last tip the index wraps to 1 rather than 0 when there is more than one
                // tip; with 3 tips it goes 1 → 2 → 1 → 2, and with one tip it stays 0.
                currentTipIndex++
                if (currentTipIndex > tipCount - 1) currentTipIndex = if (tipCount > 1) 1 else 0
                binding.tvDetail.text = tips?.get(currentTipIndex)!!.content
                binding.tvVoiceCenter.text = tips?.get(currentTipIndex)!!.title
            }
        })
        binding.pbVoice.setFirstColor(0xFF99DFFC.toInt())
        binding.pbVoice.setCircleWidth(DensityUtil.dp2px(4f))
        binding.pbVoice.setCircleBgColor(0xFF40299B.toInt())
        // The ring animation spans 30000 ms, matching maxRecordSeconds.
        binding.pbVoice.setFirstAnim(30000)
        binding.pbVoice.setRound(true)
        binding.pvVoice.setColors(
            intArrayOf(
                0xFFD0FFFB.toInt(),
                0xFFB2B6FF.toInt()
            )
        )
        binding.pvVoice.setRadius(DensityUtil.dp2px(6f).toFloat())
        // The bar length is the screen width minus 136 dp, animated over 8000 ms to match the
        // delay before VoiceCardActivity opens.
        binding.pvVoice.setProgress((DensityUtil.screenWidth - DensityUtil.dp2px(136f)).toFloat())
        binding.pvVoice.setDuration(8000)
        setupListeners()
    }

    @SuppressLint("ClickableViewAccessibility")
    fun setupListeners() {
        // A tap only plays in the "试听" state; the same URL toggles playback, and otherwise
        // voiceUrl starts playing.
        binding.statusIcon.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (binding.tvBeginVoice.text.toString() != "试听") return
                if (SingleAudioPlayer.getInstance().isSameUrl(voiceUrl)) {
                    SingleAudioPlayer.getInstance().togglePlayback()
                } else {
                    SingleAudioPlayer.getInstance().play(voiceUrl, true)
                }
            }
        })
        // Recording only starts after the live-info request returns a live_id of 0; any other id
        // shows a prompt asking the user to leave the room first.
        binding.statusIcon.setOnLongClickListener(object : View.OnLongClickListener {
            override fun onLongClick(view: View): Boolean {
                if (!PermissionChecker.checkMic(self, 0, true)) return false
                object : BaseLoader(self, false) {
                    override fun loadData(): Any? = HomeLiveRepository.getInstance().getMyLiveInfo()
                    override fun loadOK(view: View?, data: Any?) {
                        val bean = data as LiveInfoBean
                        if (bean.live_id == 0L) {
                            // An already uploaded take must be cleared with the replace button
                            // before a new recording can start.
                            if (binding.tvBeginVoice.text.toString() == "试听") {
                                return
                            }
                            if (recordManager.start()) {
                                recording = true
                                binding.tvVoiceTime.visibility = View.VISIBLE
                                binding.tvVoiceTime.text = "00:00"
                                binding.pbVoice.visibility = View.VISIBLE
                                // recordStartTime anchors the tick timer, the 5-second minimum in
                                // stopRecording and the upload check in the record result
                                // listener.
                                recordStartTime = System.currentTimeMillis()
                                handler.sendEmptyMessage(updateMsgWhat)
                            } else {
                                ToastUtil.show("无法录音，请检查存储空间是否正常")
                            }
                        } else {
                            PromptDialog(self, true, "提示", "当前正在房间内，需要先退出房间再进行声音录制哦", "我知道了").show()
                        }
                    }
                }
                return false
            }
        })
        // On ACTION_UP a non-negative y (finger not dragged above the icon's top edge) keeps the
        // take, while dragging above it cancels and discards the take.
        binding.statusIcon.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View, event: MotionEvent): Boolean {
                if (recording) {
                    if (event.action == MotionEvent.ACTION_UP) {
                        finished = event.y >= 0
                        stopRecording(event.y >= 0)
                    }
                }
                return false
            }
        })
        // Replace returns the UI to the recording state and stops preview playback; the icon image
        // is swapped 200 ms later.
        binding.vVoiceReplace.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                binding.vVoiceBegin.visibility = View.GONE
                binding.tvVoiceBegin.visibility = View.GONE
                binding.vVoiceReplace.visibility = View.GONE
                binding.tvVoiceReplace.visibility = View.GONE
                binding.tvAllVoiceTime.visibility = View.GONE
                binding.tvBeginVoice.text = "长按录制"
                SingleAudioPlayer.getInstance().reset()
                handler.postDelayed(object : Runnable {
                    override fun run() {
                        binding.statusIcon.setImageResource(R.mipmap.head_defalt)
                    }
                }, 200)
            }
        })
        binding.vVoiceBegin.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Submit sends voiceUrl and elapsedMs through LiveAnchorManager in a loader whose
                // result is ignored. It then runs a timed sequence: tvShow2 appears at 4 s,
                // tvShow3 at 6 s, and at 8 s VoiceCardActivity opens with FromAuth and this screen
                // finishes.
                if (TextUtils.isEmpty(voiceUrl)) return
                SingleAudioPlayer.getInstance().reset()
                playLoadingAnimation(binding.ivSoundLoad)
                object : BaseLoader(self, false) {
                    override fun loadData(): Any? {
                        return LiveAnchorManager.getInstance().submitVoice(voiceUrl, elapsedMs)
                    }

                    override fun loadOK(view: View?, data: Any?) {}
                }
                binding.vVoiceTwo.visibility = View.VISIBLE
                binding.pvVoice.startAnimation()
                handler.postDelayed(object : Runnable {
                    override fun run() {
                        startActivity(
                            Intent(this@VoiceAttestationActivity, VoiceCardActivity::class.java)
                                .putExtra("FromAuth", fromAuth)
                        )
                        finish()
                    }
                }, 8000)
                handler.postDelayed(object : Runnable {
                    override fun run() {
                        binding.tvShow2.visibility = View.VISIBLE
                    }
                }, 4000)
                handler.postDelayed(object : Runnable {
                    override fun run() {
                        binding.tvShow3.visibility = View.VISIBLE
                    }
                }, 6000)
            }
        })
    }

    /**
     * Requests permissions and loads the voice card tips for the current user.
     */
    override fun onInitData() {
        PermissionChecker.requestPermissions(self, 0)
        object : BaseLoader(self, false) {
            override fun loadData(): Any? {
                return LiveAnchorManager.getInstance().getVoiceCard(MyInfo.getUid())
            }

            override fun loadOK(view: View?, data: Any?) {
                val bean = data as VoiceCardBean
                tips = bean.list
                // The first tip's title fills tvVoiceCenter. With two or more tips, index 1's
                // content fills tvDetail and becomes the current index, so the container click
                // continues from there.
                if (tips == null || tips!!.isEmpty()) return
                tipCount = tips!!.size
                currentTipIndex = 0
                binding.tvVoiceCenter.text = tips!![0].title
                if (tipCount > 1) {
                    currentTipIndex = 1
                    binding.tvDetail.text = tips!![1].content
                }
            }
        }
    }

    /**
     * Decodes voice_loading.svga from assets and lets SvgaLoadCallback start it on the given view.
     */
    fun playLoadingAnimation(svgaImageView: SVGAImageView) {
        svgaImageView.clearAnimation()
        val parser = SVGAParser(self)
        parser.decodeFromAssets("voice_loading.svga", SvgaLoadCallback(svgaImageView))
    }

    /**
     * Synchronized and guarded by recording, so a second call, such as ACTION_UP after the 30 s
     * cap already stopped the take, does nothing. With isSend false the take is discarded. With
     * isSend true, a take under 5 s is discarded with a vibration and a toast, while a longer one
     * shows the preview and replace controls and leaves the file to the record result listener.
     */
    @Synchronized private fun stopRecording(isSend: Boolean) {
        if (recording) {
            recording = false
            binding.tvVoiceTime.visibility = View.GONE
            binding.tvAllVoiceTime.visibility = View.GONE
            binding.pbVoice.setFirstAnim(0)
            binding.pbVoice.setProgress(0, 30)
            binding.pbVoice.visibility = View.INVISIBLE
            recordManager.stop()
            if (isSend) {
                if (System.currentTimeMillis() - recordStartTime < 5000) {
                    ChatNavigator2.vibrate(self, 200)
                    ToastUtil.show("请至少录制5秒的音频")
                    finished = true
                    recordManager.discard()
                } else {
                    binding.tvAllVoiceTime.visibility = View.VISIBLE
                    binding.vVoiceReplace.visibility = View.VISIBLE
                    binding.tvVoiceReplace.visibility = View.VISIBLE
                    binding.vVoiceBegin.visibility = View.VISIBLE
                    binding.tvVoiceBegin.visibility = View.VISIBLE
                }
            } else {
                recordManager.discard()
            }
        }
    }

    /**
     * Formats milliseconds as "00:ss" from whole seconds, so 7400 gives "00:07" and 23000 gives
     * "00:23".
     */
    private fun formatTime(t: Int): String {
        var s = t / 1000
        if (s >= 10) {
            return "00:" + s
        } else {
            return "00:0" + s
        }
    }

    /**
     * binding is inflated here because the other methods read the lateinit field.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVoiceAttestationBinding.inflate(getLayoutInflater())
        initActivityWithBinding(binding)
        showTitle("")
    }

    /**
     * The player is reset and unsubscribed while paused and resubscribed in onResume, so progress
     * callbacks only reach this screen while it is resumed.
     */
    override fun onPause() {
        super.onPause()
        SingleAudioPlayer.getInstance().reset()
        SingleAudioPlayer.getInstance().removeListener(this)
    }

    override fun onResume() {
        super.onResume()
        SingleAudioPlayer.getInstance().addListener(this)
    }

    /**
     * Shows the playback position against the recorded length; 3500 ms into a 12 s take reads
     * "00:03/00:12".
     */
    override fun onPlayProgress(position: Long, duration: Long) {
        binding.tvAllVoiceTime.text = formatTime(position.toInt()) + "/" + formatTime(elapsedMs)
    }

    /**
     * States 1 and 2 show the pause image, and any other state restores the avatar.
     */
    override fun onPlayStateChanged(state: Int) {
        if (state == 1 || state == 2)
            binding.statusIcon.setImageResource(R.mipmap.pause)
        else
            binding.statusIcon.setImageResource(R.mipmap.avatar)
    }
}
