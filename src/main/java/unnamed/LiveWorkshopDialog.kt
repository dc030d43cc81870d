/*
 * Runs the forging workshop shown over a live room: it loads the workshop detail, lets the user
 * pick one of three manual tiers, and forges the chosen tier a given number of times. reload()
 * fetches a LiveWorkshopDetailBean and tags each list entry with SVGA asset names by index;
 * selectManual() then copies the chosen entry into mManual and redraws tiles, materials, progress
 * bar and the owned-material list. The forge count is kept in forgeCount and mirrored in the
 * tvCommitNum field, and getMaxForgeCount() caps it from owned versus required materials. A forge
 * goes tryForge() → optional confirm dialog → startForge(), while showRelevantDialog() and
 * showForgingResult() build the follow-up popups. onCreate() must run before any other method,
 * because it fills every lateinit view list, the binding and vMode.
 */
package unnamed

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.TextView

import com.facebook.drawee.view.SimpleDraweeView
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.qk.live.R
import com.qk.live.adapter.LiveWorkshopGiftAdapter
import com.qk.live.adapter.LiveWorkshopSuccessAdapter
import com.qk.live.bean.LiveForgingBean
import com.qk.live.bean.LiveWorkshopDetailBean
import com.qk.live.databinding.LiveDialogWorkshopBinding
import com.qk.live.databinding.LiveDialogWorkshopRelevantBinding
import com.qk.live.databinding.LiveDialogWorkshopSuccessBinding
import com.qk.live.room.LiveModeView
import com.qk.live.room.LiveRoomActivity

import java.util.HashMap

/**
 * Dialog bound to the live room activity, whose modeView supplies the room id for every analytics
 * event and the handler used for delayed and UI-thread work.
 */
class LiveWorkshopDialog(activity: LiveRoomActivity) : BaseDialog(activity,true) {

    /**
     * Inflated in onCreate and used by every view access, so no other method may run before
     * onCreate.
     */
    lateinit var mBinding: LiveDialogWorkshopBinding

    /**
     * Taken from the activity in onCreate; it supplies roomInfo.id for analytics, the activity for
     * loaders and web pages, and postDelayed/runOnUi for deferred work.
     */
    private lateinit var vMode: LiveModeView

    /**
     * These five lists run in parallel with three entries each, filled in initViews. Index i of
     * manualImages is manual tier i, and index i of the gift lists is required material slot i of
     * the selected manual.
     */
    private lateinit var manualImages: List<SimpleDraweeView>
    private lateinit var giftBackgrounds: List<SimpleDraweeView>
    private lateinit var giftImages: List<SimpleDraweeView>
    private lateinit var giftLayouts: List<View>
    private lateinit var giftNameViews: List<TextView>

    /**
     * Latest workshop detail from reload(); it stays null until the first load completes, and most
     * handlers return early while it is null.
     */
    private var mBean: LiveWorkshopDetailBean? = null
    /**
     * The entry of mBean.list at selectedIndex; only selectManual() assigns it, so the two always
     * refer to the same tier.
     */
    private var mManual: LiveWorkshopDetailBean.ManualClass? = null
    /**
     * Position in mBean.list of the manual on screen; it is also logged as the "type" when a
     * locked fireplace is tapped.
     */
    private var selectedIndex = 0

    /**
     * Lists the selected manual's mine_materials_list (owned materials) and is reloaded on each
     * selectManual().
     */
    lateinit var mGiftAdapter: LiveWorkshopGiftAdapter

    /**
     * Created in initViews; reload() and setWorkshopMessage() feed it the workshop message list.
     */
    private var mMsgPanel: WorkshopMsgPanel? = null

    /**
     * Response of the last forge request; startForge() clears it before sending, so it is null
     * while a request is pending or after a request that returned no bean.
     */
    var mForgingBean:LiveForgingBean? = null


    /** 锻造次数 */
    private var forgeCount = 1


    /** 炼金工坊锻造上传动画 */
    private val greenCommitSvga = "live_workshop_green_commit.svga"
    /**
     * reload() assigns these names by list index: entry 0 gets the green pair, 1 the blue and 2
     * the purple; any further entries keep whatever names they already had.
     */
    private val blueCommitSvga = "live_workshop_blue_commit.svga"
    private val purpleCommitSvga = "live_workshop_purple_commit.svga"

    /** 炼金工坊炉子动画 */
    private val greenNoSvga = "live_workshop_green_no.svga"
    private val blueNoSvga = "live_workshop_blue_no.svga"
    private val purpleNoSvga = "live_workshop_purple_no.svga"

    val forgingSvga = "live_workshop_forging.svga"



    /**
     * Pairs with show(): the same event is logged with type "0" on close and "1" on open.
     */
    override fun dismiss() {
        super.dismiss()
        val map: MutableMap<String, String> = HashMap()
        map["room_id"] = vMode.roomInfo.id.toString()
        map["type"] = "0"
        Analytics.onEvent("create_workshop_open_close_popup",map)
    }

    /**
     * Shows the dialog, then queues the first-time guide (relevant dialog type 6) 300 ms later
     * through vMode when ConfigSettings asks for it.
     */
    override fun show() {
        super.show()
        if (ConfigSettings.needShowWorkshopGuide()) {
            vMode.postDelayed({ showRelevantDialog(6, null) }, 300)
        }

        val map: MutableMap<String, String> = HashMap()
        map["room_id"] = vMode.roomInfo.id.toString()
        map["type"] = "1"
        Analytics.onEvent("create_workshop_open_close_popup",map)
    }

    /**
     * Re-shows the dialog and reloads everything from the server, resetting the count and messages
     * first so stale values are not shown while the request runs.
     */
    fun reload() {
        show()

        forgeCount = 1
        refreshCommitCount()

        // Passing true makes the dialog cancelable and hides the commit overlay, so a reload also
        // clears a forge that was left in progress.
        setCommitting(true)
        mMsgPanel!!.messages.clear()
        // The loader's loadData fetches the detail from LiveRoomManager; loadOK casts that result
        // and applies it to the view state.
        object:BaseLoader(vMode.activity,false){
            override fun loadData(): Any? {
              return LiveRoomManager.getInstance().workshopDetail
            }

            override fun loadOK(context: View?, result: Any?) {
                val bean = result as LiveWorkshopDetailBean
                mBean = bean
                if (bean.list != null) {
                    val size = bean.list.size
                    if (size > 0) {
                        // Ends as the last index whose manual is unlocked. For example, is_unlock
                        // [true, true, false] gives current = 1, and if none are unlocked it stays
                        // 0.
                        var current = 0
                        for (i in 0 until size) {
                            if (bean.list[i].is_unlock) current = i
                            // Attaches the commit animation (manulalSvga) and the idle fireplace
                            // animation for the first three tiers; playSvga reads these names
                            // later.
                            when(i){
                                0 -> {
                                    bean.list[i].manulalSvga = greenCommitSvga
                                    bean.list[i].fireplaceSvga = greenNoSvga
                                }
                                1 -> {
                                    bean.list[i].fireplaceSvga = blueNoSvga
                                    bean.list[i].manulalSvga = blueCommitSvga
                                }
                                2 -> {
                                    bean.list[i].fireplaceSvga = purpleNoSvga
                                    bean.list[i].manulalSvga = purpleCommitSvga
                                 }
                            }
                        }
                        // Selects the highest unlocked tier, which also resets forgeCount to 1 and
                        // redraws the panel.
                        selectManual(current)
                    }
                }
                // An empty or null message list leaves the panel empty, because its messages were
                // cleared before the request.
                if (bean.workshop_msg_list != null) {
                    if (bean.workshop_msg_list.size > 0) {
                        mMsgPanel!!.setMessages(bean.workshop_msg_list)
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = LiveDialogWorkshopBinding.inflate(layoutInflater)
        setContentView(mBinding.getRoot())

        // vMode is needed by nearly every handler, so it is read before initViews attaches any
        // listener.
        vMode = (activity as LiveRoomActivity).modeView
        setWindowStyle(true, true)
        initViews()
    }

    private fun initViews() {

        // Each list holds the three bound views in order one, two, three; later code indexes them
        // in step with mBean.list and materials_list.
        manualImages = listOf(mBinding.ivManualOne,mBinding.ivManualTwo,mBinding.ivManualThree)
        giftBackgrounds = listOf(mBinding.ivGiftBg1,mBinding.ivGiftBg2,mBinding.ivGiftBg3)
        giftImages = listOf(mBinding.ivGift1,mBinding.ivGift2,mBinding.ivGift3)
        giftLayouts = listOf(mBinding.vGift1,mBinding.vGift2,mBinding.vGift3)
        giftNameViews = listOf(mBinding.tvGift1,mBinding.tvGift2,mBinding.tvGift3)

        mGiftAdapter = LiveWorkshopGiftAdapter(activity)
        RecyclerViewHelper.init(mBinding.rcvGift, true)
        mBinding.rcvGift.setAdapter(mGiftAdapter)
        // The scroll view vResultScroll hosts the message panel that reload() and
        // setWorkshopMessage() fill.
        mMsgPanel = WorkshopMsgPanel(activity, mBinding.vResultScroll, 2)

        mBinding.tvRule.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View) {

                Analytics.onEventWithParam("click_create_workshop_play_introduction_btn","room_id",vMode.roomInfo.id.toString())

                WebViewLauncher.getInstance().open(vMode.activity,HttpManager.resolveUrl("flagapp/create_workshop/game_introduction.html"),"",520)
            }
        })

        mBinding.tvRecord.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View) {

                Analytics.onEventWithParam("click_create_workshop_forge_record_btn","room_id",vMode.roomInfo.id.toString())


                WebViewLauncher.getInstance().open(vMode.activity,HttpManager.resolveUrl("flagapp/create_workshop/forge_record.html"),"",520)
            }
        })

        mBinding.ivGuide.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View) {

                Analytics.onEventWithParam("click_create_workshop_forge_guild_btn","room_id",vMode.roomInfo.id.toString())

                // Opens the forge book for the current manual, or with from_id 0 when none is
                // selected. The page returns a manual id that can switch the selected tier.
                WebViewLauncher.getInstance()
                    .openForResult(vMode.activity, HttpManager.resolveUrl("flagapp/create_workshop/forge_book.html?from_id=" + (mManual?.manual_id ?: 0L) + "&room_id=" + vMode.roomInfo.id),
                        "", 520, object : ResultCallback {
                        override fun result(postData: String?) {
                            vMode.runOnUi(object :Runnable{
                                override fun run() {
                                    // A non-negative reply selects the manual whose manual_id
                                    // equals it; the last match wins. With no match, selectedIndex
                                    // is unchanged and selectManual only re-renders the current
                                    // tier and resets forgeCount to 1.
                                    if (postData != null && Integer.parseInt(postData) >= 0) {
                                        for ((i, item) in mBean!!.list.withIndex()) {
                                            if (item.manual_id.toInt() == Integer.parseInt(postData)) {
                                                selectedIndex = i
                                            }
                                        }
                                        selectManual(selectedIndex)
                                    }
                                }
                            })
                            // This runs right after the runnable is queued, not inside it, so the
                            // web dialog can be cancelled before the selection is applied.
                            if (WebViewLauncher.getInstance().webDialog != null) {
                                WebViewLauncher.getInstance().webDialog.cancel()
                            }
                        }
                    })
            }
        })

        mBinding.ivGiftBag.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View) {

                Analytics.onEventWithParam("click_create_workshop_metallurgy_gift_bag_btn","room_id",vMode.roomInfo.id.toString())

                ActivityRouter.openWeb(vMode.activity, HttpManager.resolveUrl("flagapp/shop/alchemy_stone.html?productType=" + mBean?.gift_bag_type), "商品详情")
            }
        })

        // Forge button: it hides the keyboard first so a half-typed count is settled by the text
        // watcher. It does nothing before a manual is selected, shows the unlock-conditions popup
        // (type 2) for a locked tier, and otherwise forges.
        mBinding.ivCommit.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View) {

                Analytics.onEventWithParam("click_create_workshop_forge_btn","room_id",vMode.roomInfo.id.toString())


                ChatNavigator2.hideKeyboard(mBinding.tvCommitNum)
                if (mManual == null) return
                if (!mManual!!.is_unlock) {
                    showRelevantDialog(2, null)
                    return
                }
                tryForge()
            }
        })

        // Closes the workshop and opens the gift panel. When the panel reports back, the workshop
        // is reloaded after 200 ms, but only if the panel's dialog is not showing.
        mBinding.tvGet.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View) {

                Analytics.onEventWithParam("click_create_workshop_get_btn","room_id",vMode.roomInfo.id.toString())

                cancel()
                vMode.showGiftPanel(object : ResultCallback {
                    override fun result(postData: String?) {
                        vMode.postDelayed(object :Runnable{
                            override fun run() {
                                val dialog: Dialog?
                                val dialogOpen: Boolean?
                                if (vMode.controller.giftPanel != null) {
                                    dialog = vMode.controller.giftPanel.getDialog()
                                    dialogOpen = dialog?.isShowing
                                } else {
                                    dialog = null
                                    dialogOpen = null
                                }
                                // Traced cases: no gift panel or no dialog gives dialogOpen null
                                // and reloads; a hidden dialog gives false and reloads; a visible
                                // dialog gives true and skips the reload.
                                if (dialogOpen != null && !dialogOpen) {
                                    reload()
                                } else if (dialogOpen == null) {
                                    reload()
                                }
                            }
                        }, 200)
                    }
                })
            }
        })

        // The count never drops below 1; each change rewrites the field and rescales the material
        // labels.
        mBinding.ivWsDelete.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View) {
                if(forgeCount==1){
                    ToastUtil.show("不可以再减少啦~")
                    return
                }
                forgeCount -= 1
                refreshCommitCount()
                refreshMaterialText()
            }
        })

        mBinding.ivWsAdd.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View) {
                // getMaxForgeCount() returns -1 or 0 when materials fall short, so both cases land
                // on the toast. Otherwise the count rises by one until it equals the maximum.
                if(getMaxForgeCount()>0&&forgeCount!=getMaxForgeCount()){
                    forgeCount += 1
                    refreshCommitCount()
                    refreshMaterialText()
                    return
                }
                ToastUtil.show("你的材料只能锻造这么多哦~")
            }
        })

        // Jumps straight to the maximum affordable count, with the same guard as the add button.
        mBinding.tvAllNum.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View) {
                if(getMaxForgeCount()>0&&forgeCount!=getMaxForgeCount()){
                    forgeCount = getMaxForgeCount()
                    refreshCommitCount()
                    refreshMaterialText()
                    return
                }
                ToastUtil.show("你的材料只能锻造这么多哦~")
            }
        })

        // Tapping the fireplace only acts for a locked tier: it logs selectedIndex and shows the
        // unlock conditions.
        mBinding.ivFireplace.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View) {
                if (mManual == null) return
                if (!mManual!!.is_unlock) {
                    val map: MutableMap<String, String> = HashMap()
                    map["room_id"] = vMode.roomInfo.id.toString()
                    map["type"] = selectedIndex.toString()
                    Analytics.onEvent("click_create_workshop_unlock_level_rule_btn",map)
                    showRelevantDialog(2, null)
                }
            }
        })

        mBinding.tvCommitNum.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
            // Clamps typed input into 1..max. refreshCommitCount() calls setText, which runs this
            // watcher again with the clamped value. For example, with max 4 and input 9,
            // forgeCount becomes 4, the field is rewritten to "4", and the second pass lands in
            // the else branch.
            override fun afterTextChanged(s: Editable?) {
                // Empty text is ignored, so forgeCount keeps its previous value until the keyboard
                // listener below restores 1.
                if(TextUtils.isEmpty(s)){
                    return
                }
                val sNum = Integer.parseInt(s.toString())
                if(sNum > getMaxForgeCount()){
                    forgeCount = getMaxForgeCount()
                    if(forgeCount<=0) forgeCount = 1
                    // This guard stops the watcher from looping. With max -1 and input "1",
                    // forgeCount is clamped to 1, equals sNum, and the text is not rewritten; with
                    // input "5" it is rewritten to "1" once, and the next pass stops here.
                    if(forgeCount!=sNum)
                    refreshCommitCount()
                }else if(sNum <= 0){
                    forgeCount = 1
                    refreshCommitCount()
                }else{
                    forgeCount = sNum
                }
                refreshMaterialText()
            }
        })

        // When the keyboard opens on an empty field, 1 is written back so the field and forgeCount
        // agree again.
        KeyboardHeightObserver.attach(mBinding.tvCommitNum,object : KeyboardListener {
            override fun onKeyboardShown(heightInPx: Int) {
                val editText = mBinding.tvCommitNum
                if(TextUtils.isEmpty(editText.text)){
                    forgeCount = 1
                    refreshCommitCount()
                }
            }

            override fun onKeyboardHidden(heightInPx: Int) {
            }
        })

        mBinding.ivMineRule.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View) {

                Analytics.onEventWithParam("click_create_workshop_get_material_rule_btn","room_id",vMode.roomInfo.id.toString())

                NumberPickerDialog.newInstance(vMode.activity, 1).show()
            }
        })


        // Wires each tier tile to selectManual(i), logging the tier as label i+1, and starts a bob
        // animation on the matching gift slot.
        for (i in manualImages.indices){
            manualImages[i].setOnClickListener(object :View.OnClickListener{
                override fun onClick(v: View) {

                    val map: MutableMap<String, String> = HashMap()
                    map["room_id"] = vMode.roomInfo.id.toString()
                    map["label"] = "" + (i + 1)
                    Analytics.onEvent("click_create_workshop_classify_level_list",map)


                    selectManual(i)
                }
            })

            // Moves the gift slot down 10 dp and back over 3 s on a linear curve, repeating
            // indefinitely.
            val animator = ObjectAnimator.ofFloat(giftLayouts[i], "translationY", 0f, DensityUtil.dp2px(10f).toFloat(), 0f)
            animator.duration = 3000
            animator.repeatCount = ValueAnimator.INFINITE
            animator.interpolator = LinearInterpolator()
            animator.start()
        }
        // Setting a listener makes the overlay clickable, so while setCommitting(false) shows it,
        // taps are consumed there instead of reaching the controls beneath.
        mBinding.vCommitIng.setOnClickListener(NoOpClickListener)
    }

    /** 炼金工坊svga**/
    fun playSvga(fileName:String?, svgaImageView: SVGAImageView, type:Int) {
        // Decodes an SVGA from assets into the given view and hands playback to SvgaLoadCallback
        // along with the type. Type 1 (the fireplace) keeps the view's loop setting, and any other
        // type plays once. Any exception, including a null file name from the !!, is caught and
        // logged.
        try {
            svgaImageView.clearAnimation()
            if (type != 1) {
                svgaImageView.setLoops(1)
            }
            svgaImageView.setVisibility(View.VISIBLE)
            val svgaParser = SVGAParser(context)
            svgaParser.decodeFromAssets(fileName!!, SvgaLoadCallback(this@LiveWorkshopDialog,type, svgaImageView))
        } catch (e: Exception) {
            e.printStackTrace()
            LiveLog.d(tag, "playSVGA Exception")
        }
    }


    /**
     * Checks preconditions before forging. If materials do not cover forgeCount, the shortage
     * popup (type 1) is shown. If mBean.is_show_forging is set, the confirmation popup (type 5)
     * appears first; otherwise the request goes straight to startForge(false).
     */
    fun tryForge() {
        if (mBean == null || mManual == null) return
        if(getMaxForgeCount()<=0||forgeCount>getMaxForgeCount()){
            showRelevantDialog(1, null)
            return
        }
        if (mBean!!.is_show_forging) {
            showRelevantDialog(5, null)
        } else {
            startForge(false)
        }
    }

    /**
     * 计算已拥有的材料可锻造的次数
     * 注意 -1 表示材料不够
     */
    private fun getMaxForgeCount():Int{
        // Returns how many forges the owned materials allow: for each required material with a
        // matching owned entry, owned/required is rounded down, and the smallest result wins. For
        // example, requiring A×2 and B×3 while owning A 7 and B 5 gives 3 and 1, so the result is
        // 1. It returns 0 when a material falls short, and -1 when a list is null or empty or
        // there are fewer owned entries than required ones.
        var count = -1
        if (mManual != null && mManual!!.materials_list != null && mManual!!.mine_materials_list != null && mManual!!.materials_list.size>0 && mManual!!.mine_materials_list.size>0) {
            if(mManual!!.mine_materials_list.size<mManual!!.materials_list.size) return -1
            for (abilityGiftClass in mManual!!.materials_list) {
                for (mine in mManual!!.mine_materials_list) {
                    if (abilityGiftClass.gift_id == mine.gift_id) {
                        val curCount = mine.num / abilityGiftClass.num
                        if (count == -1 ||curCount<count) {
                            count = curCount
                        }
                    }
                }
            }
        }
        LiveLog.d("次数",count.toString()+"当前次数"+forgeCount)
        return count
    }

    /**
     * Sends the forge request. It locks the dialog (not cancelable, overlay shown) and plays the
     * tier's commit animation once before calling the server with the manual id, the count and
     * showForging.
     */
    fun startForge(showForging:Boolean) {
        if(mBean==null||mManual==null) return
        setCommitting(false)
        playSvga(mManual!!.manulalSvga, mBinding.ivSvgaBg, 2)
        mForgingBean = null
        // The amount sent is read back from the text field, falling back to forgeCount when the
        // field holds no number.
        val num = mBinding.tvCommitNum.text.toString().toIntOrNull() ?: forgeCount
        object :BaseLoader(vMode.activity,false){
            override fun loadData(): Any? {
                return LiveRoomManager.getInstance().getForgingInfo(mManual!!.manual_id,num,showForging)
            }

            override fun loadOK(context: View?, result: Any?) {
                mForgingBean = result as LiveForgingBean
                // Only a successful response updates local state: showForging becomes the new
                // is_show_forging, and the returned owned materials replace those on mManual and
                // on the list entry at selectedIndex. Later max-count checks therefore use the
                // post-forge stock.
                if(mForgingBean!!.isOK){
                    mBean!!.is_show_forging = showForging
                    mManual?.let {
                        it.mine_materials_list = mForgingBean!!.mine_materials_list
                    }
                    mBean?.list?.let {
                        if(it.size>selectedIndex){
                            it[selectedIndex].mine_materials_list = mForgingBean!!.mine_materials_list
                        }
                    }
                }
            }

        }
    }

    /**
     * true means idle (cancelable, overlay hidden); false means a forge is running (not
     * cancelable, overlay blocking input).
     */
    fun setCommitting(committing: Boolean) {
        setCancelable(committing)
        mBinding.vCommitIng.setVisibility(if (committing) View.GONE else View.VISIBLE)
    }

    // type：1 材料不足 2 未解锁 3 解锁成功 4 兑换特权 5 确认锻造 6 首次引导
    private fun showRelevantDialog(type: Int,forgingBean:LiveForgingBean?) {
        // Each call builds a new popup from a fresh layout. The second BaseDialog argument is true
        // for types 1 and 5 (and any unlisted type) and false for 2, 3, 4 and 6. The background is
        // dimmed to 0.5.
        val binding = LiveDialogWorkshopRelevantBinding.inflate(layoutInflater)
        val dialog = BaseDialog(vMode.activity,type != 2 && type != 3  && type != 6 && type != 4,binding.root)
        dialog.setWindowDim(0.5f,false)
        when (type) {
            2 -> {
                binding.ivTitle.setImageResource(R.drawable.live_ic_ws_unlock)
                if(mManual!=null) {
                    // Lists the unlock conditions one per line, each followed by a newline; for
                    // example ["a", "b"] gives "a\nb\n". A null or empty list leaves the layout's
                    // default text.
                    val list = mManual!!.unlock_condition_list
                    val builder = StringBuilder()
                    if(list!=null&&list.size>0) {
                        for (i in 0 until list.size) {
                            builder.append(list[i]).append("\n")
                        }
                        binding.tvContent.text = builder
                    }
                }
                binding.ivCommitOne.setImageResource(R.drawable.live_ic_ws_ok)
                binding.vClose.visibility = View.GONE
            }
            3 -> {
                binding.ivTitle.setImageResource(R.drawable.live_ic_ws_unlock_ok)
                binding.tvContent.text = forgingBean?.unlock_text
                binding.vClose.visibility = View.GONE
                binding.ivCommitOne.setImageResource(R.drawable.live_ic_ws_look)
            }
            4 -> {
                binding.ivTitle.setImageResource(R.drawable.live_ic_ws_privilege)
                binding.tvContent.text = "你的锻造专精全部达到100%\n可以在魔法兑换小屋\n兑换价值31888金币的星与心愿啦~"
                binding.ivCommitOne.setImageResource(R.drawable.live_ic_ws_must_look)
                binding.vClose.visibility = View.GONE
            }
            // Confirm-forge popup: type 5 swaps the single button for two buttons and a tick box.
            5 -> {
                binding.ivTitle.setImageResource(R.drawable.live_ic_ws_hint)
                binding.tvContent.text = "确认进行锻造？"
                binding.ivCommitOne.visibility = View.GONE
                binding.vBottomShow.visibility = View.VISIBLE
                binding.ivCommitTwoRight.visibility = View.VISIBLE
                binding.ivCommitTwoLeft.visibility = View.VISIBLE
                binding.ivCommitTwoRight.setOnClickListener(object :View.OnClickListener{
                    override fun onClick(v: View) {

                        val map: MutableMap<String, String> = HashMap()
                        map["type"] = "1"
                        map["room_id"] = vMode.roomInfo.id.toString()
                        Analytics.onEvent("click_create_workshop_forge_affirm_popup",map)


                        dialog.cancel()
                        // The tick box inverts into showForging: a ticked box sends false, which
                        // startForge stores in is_show_forging on success, so later tryForge calls
                        // skip this popup.
                        startForge(!binding.vBottomShow.isSelected)
                    }
                })
                binding.ivCommitTwoLeft.setOnClickListener(object :View.OnClickListener{
                    override fun onClick(v: View) {
                        val map: MutableMap<String, String> = HashMap()
                        map["type"] = "0"
                        map["room_id"] = vMode.roomInfo.id.toString()
                        Analytics.onEvent("click_create_workshop_forge_affirm_popup",map)
                        dialog.cancel()


                    }
                })

                binding.vBottomShow.setOnClickListener(object :View.OnClickListener{
                    override fun onClick(v: View) {
                        val map: MutableMap<String, String> = HashMap()
                        map["type"] = "2"
                        map["room_id"] = vMode.roomInfo.id.toString()
                        Analytics.onEvent("click_create_workshop_forge_affirm_popup",map)


                        // The tick box's state lives only in the view's selected flag; the image
                        // is swapped to match it.
                        binding.vBottomShow.isSelected = !binding.vBottomShow.isSelected
                        binding.ivShowSelect.setImageResource(if (binding.vBottomShow.isSelected) R.drawable.live_ic_ws_show_s else R.drawable.live_shape_ws_show_n)
                    }
                })
            }
            6->{
                binding.ivTitle.setImageResource(R.drawable.live_ic_ws_lead_first)
                binding.tvContent.text ="神奇的魔法世界中有一座神奇的工坊\n在这座工坊上\n能锻造出世界上所有东西"
                binding.vClose.visibility =View.GONE
                binding.ivCommitOne.setImageResource(R.drawable.live_ic_ws_must_look)
            }
        }
        // Shared main button: it closes this popup, then acts by type. Type 2 cancels again, type
        // 5 hides this button, and types not listed simply close.
        binding.ivCommitOne.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View) {
                dialog.cancel()
                when(type){
                    1->{
                        val map: MutableMap<String, String> = HashMap()
                        map["type"] = "1"
                        map["room_id"] = vMode.roomInfo.id.toString()
                        Analytics.onEvent("click_create_workshop_forge_material_insufficient_popup",map)


                        // Shortage popup: the workshop itself closes as well, and reload() reopens
                        // it when the gift panel returns a result.
                        cancel()
                        vMode.showGiftPanel(object : ResultCallback {
                            override fun result(postData: String?) {
                                reload()
                            }
                        })
                    }
                    2->{
                        dialog.cancel()
                    }
                    3->{
                        Analytics.onEventWithParam("click_create_workshop_reach_achievement_look_btn","room_id",vMode.roomInfo.id.toString())
                        if (mBean != null && mBean!!.list != null) {
                            // Unlock success: the newly unlocked manual is marked unlocked locally
                            // and selected, without a reload.
                            for ((i, manualClass) in mBean!!.list.withIndex()) {
                                if (manualClass.manual_id == forgingBean!!.unlock_to_id) {
                                    mBean!!.list[i].is_unlock = true
                                    selectManual(i)
                                }
                            }
                        }
                    }
                    4->{
                        val map: MutableMap<String, String> = HashMap()
                        map["type"] = "1"
                        map["room_id"] = vMode.roomInfo.id.toString()
                        Analytics.onEvent("click_create_workshop_privilege_unlock_popup",map)
                        WebViewLauncher.getInstance().open(vMode.activity,forgingBean?.exchange_room_url,"",520)
                    }
                    6->{
                        NumberPickerDialog.newInstance(vMode.activity, 2).show()
                    }
                }
            }
        })
        // Taps on the background are handled by CancelClickListener with the popup type.
        binding.vBase.setOnClickListener(CancelClickListener(type,dialog))
        binding.vClose.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View) {
                if(type==1){
                    val map: MutableMap<String, String> = HashMap()
                    map["type"] = "0"
                    map["room_id"] = vMode.roomInfo.id.toString()
                    Analytics.onEvent("click_create_workshop_forge_material_insufficient_popup",map)
                }
                dialog.cancel()
            }
        })
        binding.ivCenter.setOnClickListener(NoOpViewClickListener)
        dialog.show()
    }


    /**
     * Builds the popup for a forge result. Success shows the reward text, expiry and a one- or
     * two-column reward grid; failure shows the remaining stone count. Both show the forge-level
     * bar, and the level is also copied onto the main panel. The three buttons route to the unlock
     * popup (type 3) or the exchange popup (type 4) when the response sets is_unlock or
     * is_exchange_room.
     */
    @SuppressLint("SetTextI18n", "UseCompatLoadingForDrawables")
    fun showForgingResult(forgingBean: LiveForgingBean) {
        val binding = LiveDialogWorkshopSuccessBinding.inflate(layoutInflater)
        val dialog = BaseDialog(vMode.activity,false, binding.root)
        dialog.setWindowDim(0.5f,false)
        if (forgingBean.is_success) {
            binding.vClose.visibility = View.GONE
            binding.ivTitle.setImageResource(R.drawable.live_ic_forging_success)
            binding.tvFailText.visibility = View.GONE
            binding.tvForgingText.visibility = View.GONE
            binding.ivDismiss.setImageResource(R.drawable.live_ic_ws_foring_over)
            binding.vGift.visibility = View.GONE
            binding.tvContent.visibility = View.VISIBLE
            binding.tvContent.text = forgingBean.forging_text

            binding.tvTime.visibility = View.VISIBLE
            binding.tvTime.text = "礼物有效期：" + forgingBean.gift_time + "\n（请前往背包查看哦~）"
            binding.rcvSuccess.visibility = View.VISIBLE
            if (forgingBean.list != null) {
                // A single reward is shown in one column; any other count uses two.
                if(forgingBean.list.size==1){
                    RecyclerViewHelper.setupGrid(binding.rcvSuccess,true,1)
                }else{
                    RecyclerViewHelper.setupGrid(binding.rcvSuccess,true,2)
                }
                val adapter = LiveWorkshopSuccessAdapter(vMode.activity)
                binding.rcvSuccess.setAdapter(adapter)
                adapter.loadData(forgingBean.list)
            }
        } else {
            binding.tvGiftName.text = "剩余炼金石："
            ImageLoader.loadImage(binding.ivGiftUrl, forgingBean.must_have_gift_url)
            binding.tvGiftNum.text = "x" + forgingBean.must_have_gift_num
        }
        binding.sbSuccess.setProgress(forgingBean.forging_level)
        // forging_level is rendered as level/10 followed by "%", so 875 shows "87.5%" and 500
        // shows "50.0%".
        binding.tvForgingNum.text =
            (forgingBean.forging_level.toDouble() / 10).toString() + "%"
        val successLevel = (forgingBean.forging_level.toDouble() / 1000).toDouble()
        // 0.60/8.7 is about 0.06897, so levels up to 68 use the left-bar drawable and 69 or more
        // use the normal one.
        if (successLevel <= ((0.60/8.7).toDouble())) {
            binding.sbSuccess.progressDrawable =
                binding.sbSuccess.resources.getDrawable(R.drawable.live_shape_workshop_success_bar_left)
        } else {
            binding.sbSuccess.progressDrawable =
                binding.sbSuccess.resources.getDrawable(R.drawable.live_shape_workshop_success_bar)
        }

        // Mirrors the new level onto the selected manual and the main bar, so selectManual() later
        // redraws the updated value.
        if (mManual != null) {
            mManual!!.forging_level = forgingBean.forging_level
            mBinding.sbWs.setProgress(mManual!!.forging_level)
            mBinding.tvProgressNum.text =
                (mManual!!.forging_level.toDouble() / 10).toString() + "%"
            val currentProgress = mManual!!.forging_level.toDouble() / 1000
            // 0.5/8 is 0.0625, so levels up to 62 use the bottom-bar drawable and 63 or more use
            // the normal bar; selectManual() applies the same rule.
            if (currentProgress <= (0.5/8 )) {
                mBinding.sbWs.progressDrawable =
                    mBinding.sbWs.resources.getDrawable(R.drawable.live_shape_workshop_bar_bottom)
            } else {
                mBinding.sbWs.progressDrawable =
                    mBinding.sbWs.resources.getDrawable(R.drawable.live_shape_workshop_bar)
            }
        }

        // All three button handlers share this map; each sets "type" before logging, so the key
        // always reflects the last button pressed.
        val map: MutableMap<String, String> = HashMap()
        map["room_id"] = vMode.roomInfo.id.toString()


        binding.ivDismiss.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View) {

                map["type"] = "1"
                if(forgingBean.is_success){
                    Analytics.onEvent("click_create_workshop_forge_success_popup",map)
                }else{
                    Analytics.onEvent("click_create_workshop_forge_failure_popup",map)
                }



                dialog.cancel()
                if (forgingBean.is_unlock) {
                    showRelevantDialog(3, forgingBean)
                } else if(forgingBean.is_exchange_room){
                    showRelevantDialog(4, forgingBean)
                } else {
                    // On failure with no unlock or exchange, the stone shop page opens.
                    if(!forgingBean.is_success)   ActivityRouter.openWeb(vMode.activity, HttpManager.resolveUrl("flagapp/shop/alchemy_stone.html?productType=" + mBean?.gift_bag_type), "商品详情")
                }
                // Re-rendering the tier resets forgeCount to 1 and refreshes materials and owned
                // stock after the forge.
                selectManual(selectedIndex)
            }
        })
        binding.ivAgain.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View) {
                map["type"] = "2"
                if(forgingBean.is_success){
                    Analytics.onEvent("click_create_workshop_forge_success_popup",map)
                }else{
                    Analytics.onEvent("click_create_workshop_forge_failure_popup",map)
                }

                dialog.cancel()
                if (forgingBean.is_unlock) {
                    showRelevantDialog(3, forgingBean)
                } else if (forgingBean.is_exchange_room){
                    showRelevantDialog(4, forgingBean)
                } else {
                    // "Again" re-runs tryForge with the current forgeCount and does not re-render
                    // the tier, so the count is kept and checked against the updated stock.
                    tryForge()
                }
            }
        })
        // The close button is hidden on success, so only failures reach it, which is why it always
        // logs the failure event.
        binding.vClose.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View) {
                map["type"] = "0"
                Analytics.onEvent("click_create_workshop_forge_failure_popup",map)

                dialog.cancel()
                if (forgingBean.is_unlock) {
                    showRelevantDialog(3, forgingBean)
                } else if(forgingBean.is_exchange_room) {
                    showRelevantDialog(4, forgingBean)
                }
                selectManual(selectedIndex)
            }
        })
        dialog.show()
    }

    /**
     * Puts a new message in the first slot of the workshop list, or appends it when the list is
     * empty, then re-feeds the panel. It does nothing before a detail has loaded or when the list
     * is null.
     */
    fun setWorkshopMessage(content: String) {
        if (mBean != null) {
            if (mBean!!.workshop_msg_list != null) {
                if (mBean!!.workshop_msg_list.size > 0) {
                    mBean!!.workshop_msg_list[0] = content
                } else {
                    mBean!!.workshop_msg_list.add(content)
                }
                if (mMsgPanel != null) {
                    mMsgPanel?.setMessages(mBean!!.workshop_msg_list)
                }
            }
        }
    }


    private fun refreshCommitCount(){
        // setText triggers the text watcher, which re-reads the value; moving the cursor to the
        // end keeps typing appending digits.
        mBinding.tvCommitNum.setText(forgeCount.toString())
        mBinding.tvCommitNum.setSelection(mBinding.tvCommitNum.length())
    }


    @SuppressLint("SetTextI18n")
    private fun refreshMaterialText(){
        if(mManual!=null){
            // Each label shows the per-forge amount times forgeCount; for example num 2 with
            // forgeCount 3 gives "x6". It runs only when there are at least as many materials as
            // label views.
            if(mManual!!.materials_list!=null&&mManual!!.materials_list.size>=giftNameViews.size){
                for (i in giftNameViews.indices){
                    giftNameViews[i].text = mManual!!.materials_list[i].name+"x"+mManual!!.materials_list[i].num*forgeCount
                }
            }
        }
    }


    @SuppressLint("UseCompatLoadingForDrawables")
    private fun selectManual(index: Int) {

        forgeCount = 1
        refreshCommitCount()

        if (mBean == null) return
        // The list needs at least as many entries as tier tiles (three), because every tile is
        // filled from it below.
        if (mBean!!.list == null || mBean!!.list.size < manualImages.size) return
        selectedIndex = index
        mManual = mBean!!.list[index]

        ImageLoader.loadImage(mBinding.ivCommit,mManual!!.forging_commit)
        // An unlocked tier plays its looping fireplace animation; a locked one hides the SVGA view
        // and shows the lock image instead.
        if(mManual!!.is_unlock){
            playSvga(mManual!!.fireplaceSvga, mBinding.ivFireplaceSvga, 1)
            ImageLoader.loadImage(mBinding.ivFireplace,"")
        }else{
            mBinding.ivFireplaceSvga.clearAnimation()
            mBinding.ivFireplaceSvga.visibility = View.GONE
            ImageLoader.loadImage(mBinding.ivFireplace,mManual!!.manual_fireplace_lock)
        }

        mBinding.sbWs.setProgress(mManual!!.forging_level)
        mBinding.tvProgressNum.text = (mManual!!.forging_level.toDouble() / 10).toString() + "%"
        val progressLevel = mManual!!.forging_level.toDouble() / 1000
        if (progressLevel <= (0.5/8 )) {
            mBinding.sbWs.progressDrawable =
                mBinding.sbWs.resources.getDrawable(R.drawable.live_shape_workshop_bar_bottom)
        } else {
            mBinding.sbWs.progressDrawable =
                mBinding.sbWs.resources.getDrawable(R.drawable.live_shape_workshop_bar)
        }

        // Every tile first gets its normal image; the selected tile is overwritten with its
        // selected image afterwards, so this order must be kept.
        for (i in manualImages.indices){
            ImageLoader.loadImage(manualImages[i], mBean!!.list[i].manual_name_n)
        }

        if(mManual!!.materials_list.size>=giftBackgrounds.size){
            for (i in giftBackgrounds.indices){
                ImageLoader.loadImage(giftBackgrounds[i],mManual!!.materials_list[i].bg)
                ImageLoader.loadImage(giftImages[i],mManual!!.materials_list[i].url)
                // The labels show the base amount per forge, which matches the forgeCount of 1 set
                // above.
                giftNameViews[i].text = (mManual!!.materials_list[i].name+"x"+mManual!!.materials_list[i].num)
            }
        }
        ImageLoader.loadImage(manualImages[index], mBean!!.list[index].manual_name_s)


        // Shows the selected tier's owned materials, the stock that getMaxForgeCount() compares
        // against.
        mGiftAdapter.loadData(mManual?.mine_materials_list)
    }
}
