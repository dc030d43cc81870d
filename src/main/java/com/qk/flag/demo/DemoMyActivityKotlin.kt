/*
 * Shows a user's avatar and name under a fixed title. checkIntent settles the uid first, and
 * onInitData then starts a load in which getLoadData fetches the demo info for that uid from the
 * shared DataRepository. onResultReceived casts the loaded object and binds its head image and
 * name to the views. The view binding is created in onCreate and is read later by the result and
 * message callbacks.
 */
package com.qk.flag.demo

import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.view.View
import com.qk.flag.databinding.ActivityDemoBinding
import com.qk.flag.gson.DemoMyBean
import com.qk.flag.main.account.MyInfo
import com.qk.lib.common.base.BaseActivity
import unnamed.DataRepository
import unnamed.ImageLoader
import unnamed.ResponseParser

class DemoMyActivityKotlin : BaseActivity() {
    private lateinit var binding: ActivityDemoBinding
    private var uid: Long = 0
    private var bean: DemoMyBean? = null
    private val repository = DataRepository.getInstance()

    override fun onCleanup() {
    }

    override fun onPrepare() {
    }

    /*****************************页面切换动画(不要可删除)*****************************/
    override fun playExitAnimation() {
        super.playExitAnimation()
    }

    /***************************** 1. 初始化UI(按顺序编写) *****************************/
    override fun onInitViews() {
        showTitle("这里是标题")
    }

    /***************************** 2. 初始化并显示数据(按顺序编写) *****************************/
    override fun onInitData() {
        loadData2(null)
    }

    override fun getLoadData(): Any? {
        return repository.getDemoInfo(uid)
    }

    override fun onResultReceived(any: Any?) {
        // An unchecked cast: a null result or one of another type throws here, not at the safe
        // calls below.
        bean = any as DemoMyBean
        ImageLoader.loadImage(binding.avatarView, bean?.head)
        binding.textView.text = bean?.name
    }

    /***************************** 3. 初始化基本点击事件(按业务排序) *****************************/
    // 返回
    override fun onClickBack(isKeyEvent: Boolean) {
        super.onClickBack(isKeyEvent)
    }

    override fun onClickTopRight(v: View?) {
    }

    // 点击名字
    public fun onClickName(v: View?) {
        openActivity(DemoMyActivitySimple1::class.java)
    }

    /***************************** 6. 初始化(一般不改动) *****************************/
    public override fun checkIntent(intent: Intent): Boolean {
        // A missing "uid" extra falls back to the current account's id from MyInfo.getUid().
        uid = intent.getLongExtra("uid", MyInfo.getUid())
        // When neither source gives a nonzero id, ResponseParser.isTestEnv picks one of two fixed
        // ids.
        if (uid == 0L) {
            //测试数据
            uid = if (ResponseParser.isTestEnv) 100095 else 20001
        }
        return requireUid(uid)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDemoBinding.inflate(layoutInflater)
        initActivityWithBinding(binding)
    }

    override fun onHandleMessage(msg: Message) {
        when (msg.what) {
            // Only message what 0 is handled, and its obj must be a String, which replaces the
            // name text; other codes are ignored.
            0 -> binding.textView.text = msg.obj as String
            else -> {}
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }
}
