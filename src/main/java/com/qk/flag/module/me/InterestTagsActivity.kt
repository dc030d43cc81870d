/*
 * Lets the user pick up to two interest tags from categorized pages and saves the chosen set. On
 * data load, the tags already held are placed in the top flow layout, and one InterestTagsFragment
 * per category is built and attached to a ViewPager with a tab strip. Each fragment reports tag
 * taps back through a callback that adds or removes the tag in the top layout. Tapping a tag in
 * the top layout records it in selectedTag and asks every fragment to clear that tag's highlight.
 * The save button submits the top layout's tags and closes the screen on success.
 */
package com.qk.flag.module.me

import android.os.Bundle
import android.view.View

import com.qk.flag.databinding.ActivityInterestTagsBinding
import com.qk.flag.gson.MeTagListBean
import com.qk.flag.main.activity.MyActivity
import com.qk.lib.common.adapter.MyFragmentPagerAdapter
import com.qk.lib.common.base.BaseFragment
import com.qk.lib.common.view.TitleMenuView
import unnamed.BaseLoader
import unnamed.FansManager

class InterestTagsActivity : MyActivity() {

    /**
     * Public because the fragments read the top layout's tag list directly to sync their own
     * highlights.
     */
    lateinit var binding: ActivityInterestTagsBinding

    private var bean : MeTagListBean? = null
    private var fragments : ArrayList<BaseFragment>? = null

    /**
     * Last tag tapped in the top layout; fragments read it in onTabClick to unhighlight the
     * matching tag.
     */
    var selectedTag: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityInterestTagsBinding.inflate(layoutInflater)
        initActivityWithBinding(binding)
    }

    override fun onInitViews() {
        showTitleWithData("引力签", "保存")
        binding.vFlowTag.setType(1)
        // Every fragment is told, not just the visible one, because the tapped tag may sit on any
        // page.
        binding.vFlowTag.setClickResultListener {
            selectedTag = it
            fragments!!.forEachIndexed { index, baseFragment ->
                fragments!![index].onTabClick()
            }
        }

    }

    override fun onInitData() {
        object : BaseLoader(self, false) {
            override fun loadData(): Any? {
                return FansManager.getInstance().meTags
            }

            override fun loadOK(view: View?, data: Any?) {
                // The value returned by loadData is used here as a MeTagListBean.
                bean = data as MeTagListBean
                // Saved tags go in before initTabs so each fragment can highlight them when its
                // view is built.
                binding.vFlowTag.setTags(bean!!.tags)
                initTabs()
            }

        }
    }

    fun initTabs() {
        //设置adapter
        //各个Fragment
        fragments = ArrayList()
        val names: MutableList<String> = ArrayList()
        var i = 0
        val length = bean!!.list.size
        while (i < length) {
            val fragment = InterestTagsFragment()
            val tags = bean!!.list[i].tagList
            // Toggle callback: with top tags ["a","b"], reporting "b" finds index 1 and removes
            // it, while reporting "c" leaves index at -1 and adds it.
            fragment.setData(tags) {
                if (binding.vFlowTag.tags == null) {
                    binding.vFlowTag.tags = ArrayList()
                }
                // Ends as the position of the last match, or -1 when the tag is not present.
                var index = -1
                if (binding.vFlowTag.tags?.isNotEmpty() ?: false) {
                    binding.vFlowTag.tags.forEachIndexed { ind, s ->
                        if (s == it) {
                            index = ind
                        }
                    }
                }

                if (index < 0) {
                    binding.vFlowTag.addTag(it)
                } else {
                    binding.vFlowTag.removeTag(index)
                }
            }
            fragments!!.add(fragment)
            names.add(bean!!.list[i].categoryName)
            i++
        }
        // Fragments and names are filled in the same loop, so tab i matches category i.
        pagerAdapter = MyFragmentPagerAdapter(supportFragmentManager, fragments)
        binding.viewPager.adapter = pagerAdapter
        binding.viewPager.currentItem = 0
        binding.titleMenu.initTabs(names, -0x59000001, -0x1, 16, 16, 30, -0x8701, -0x9dc301, 13, 4)
        binding.titleMenu.setViewPager(binding.viewPager) //最后绑定ViewPager
        binding.titleMenu.setOnTabClickListener(TitleMenuView.OnTabClickListener { _, _ -> })
    }

    override fun onClickTopRight(view: View?) {
        object : BaseLoader(self, "保存中...") {
            override fun loadData(): Any? {
                // Sends whatever the top layout currently holds, including tags removed by tapping
                // them there.
                return FansManager.getInstance().submitTags(binding.vFlowTag.tags)
            }

            override fun loadOK(view: View?, data: Any?) {
                if (data as Boolean) {
                    finish()
                }
            }
        }
    }

    //adapter
    private var pagerAdapter: MyFragmentPagerAdapter? = null
}
