/*
 * Shows a looping animation while a thaw tip is fetched, then opens the chat page of the user the
 * tip names and closes itself. Two independent events race: the delayed runnable sets delayDone
 * after 3000 ms, and the loader stores tipBean when the fetch succeeds. Both events call openChat,
 * which acts only once tipBean exists, so the chat opens at whichever event finishes later.
 * onCleanup stops the animation.
 */
package com.qk.flag.module.home.voice

import android.os.Bundle
import android.view.View
import com.qk.flag.databinding.ActivityVoiceFindBinding
import com.qk.flag.gson.VoiceThawTipBean
import com.qk.flag.main.activity.MyActivity
import unnamed.BaseLoader
import unnamed.LiveAnchorManager
import unnamed.RouteNavigator

class VoiceFindActivity : MyActivity() {
    private lateinit var binding: ActivityVoiceFindBinding
    private var tipBean: VoiceThawTipBean? = null
    private var delayDone = false

    override fun onCleanup() {
        binding.animView.stopAnim()
    }

    /***************************** 1. 初始化UI(按顺序编写) *****************************/

    override fun onInitViews() {
        binding.animView.startAnim()
        // after 3 seconds, open the chat page of the loaded user
        handler.postDelayed(object : Runnable {
            override fun run() {
                delayDone = true
                openChat()
            }
        }, 3000)
    }

    private fun openChat() {
        // run executes only for a non-null tipBean, so a call from the runnable before the load
        // finishes does nothing and the loader's later call opens the chat.
        tipBean?.run {
            RouteNavigator.openChatPage(0, this.desUid, this.desName, this.desHead, 1)
            // Closing the activity after navigation keeps this screen out of the back stack.
            finish()
        }
    }

    /***************************** 2. 初始化并显示数据(按顺序编写) *****************************/

    override fun onInitData() {
        // The loader fills tipBean. The chat opens from whichever of it and the delayed runnable
        // comes last.
        object : BaseLoader(self, false) {
            override fun loadData(): Any? {
                return LiveAnchorManager.getInstance().fetchThawTip(0, 1)
            }

            override fun loadOK(v: View?, obj: Any?) {
                // The loaded object must be a VoiceThawTipBean; the cast throws otherwise.
                tipBean = obj as VoiceThawTipBean
                // If the delay has not yet elapsed, the runnable makes this call later instead.
                if (delayDone) openChat()
            }
        }
    }

    /***************************** 6. 初始化(一般不改动) *****************************/

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVoiceFindBinding.inflate(layoutInflater)
        initActivityWithBinding(binding)
        // Shows the title bar with empty text.
        showTitle("")
    }
}
