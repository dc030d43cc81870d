/*
 * Shows one category's tags in a flow layout, up to ten at a time, and mirrors the parent
 * activity's selection through each tag view's selected state. A tap on a highlighted tag
 * unhighlights it and reports it. A tap on an unhighlighted tag is refused with a toast once the
 * activity already holds two tags; otherwise it is reported and highlighted. The reported tag is
 * passed to the callback given in setData, which the activity uses to toggle it in its own list.
 * setData has to run before initView, because initView reads allTags.
 */
package com.qk.flag.module.me

import android.os.Bundle
import android.view.View

import com.qk.flag.databinding.FragmentInterestTagsBinding
import com.qk.flag.main.activity.MyFragment
import com.qk.flag.view.FlowTagLayout
import unnamed.ResultCallback
import unnamed.ToastUtil

import java.util.Collections

class InterestTagsFragment : MyFragment() {

    private lateinit var binding: FragmentInterestTagsBinding

    /**
     * Full category list from setData; displayedTags is the slice currently shown.
     */
    private var allTags : List<String>? = null
    private var displayedTags: List<String>? = null

    private var resultListener : ResultCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FragmentInterestTagsBinding.inflate(layoutInflater)
        init(binding)
    }

    override fun initView() {
        // The change button is only shown in this case, so its handler can always take ten items.
        if (allTags != null && allTags!!.size > 10) {
            binding.vChange.visibility = View.VISIBLE
            displayedTags = allTags!!.subList(0, 10)
        } else {
            binding.vChange.visibility = View.GONE
            displayedTags = allTags
        }

        binding.vFlowTag.setTags(displayedTags)
        val mA = mActivity as InterestTagsActivity
        // Each shown tag that is also in the activity's list starts highlighted.
        if (mA.binding.vFlowTag.tags?.isNotEmpty() ?: false) {
            displayedTags!!.forEachIndexed {
                    ind, s ->
                mA.binding.vFlowTag.tags.forEachIndexed { index, s ->
                    if (displayedTags!![ind] == mA.binding.vFlowTag.tags[index]) {
                        binding.vFlowTag.getChildAt(ind).isSelected = true
                    }
                }
            }
        }

        binding.vFlowTag.setTagClickListener(FlowTagLayout.TagClickListener {
            if (binding.vFlowTag.getChildAt(it).isSelected) {
                binding.vFlowTag.getChildAt(it).isSelected = !binding.vFlowTag.getChildAt(it).isSelected
                resultListener?.result(displayedTags?.get(it))
            } else {
                // With ["a","b"] already chosen, tapping an unselected "c" only shows the toast.
                // With just ["a"], "c" is reported and highlighted.
                if ((mA.binding.vFlowTag.tags?.isNotEmpty() ?: false) && mA.binding.vFlowTag.tags?.size == 2) {
                    ToastUtil.show("先实现这2个flag吧～")
                } else {
                    resultListener?.result(displayedTags?.get(it))
                    binding.vFlowTag.getChildAt(it).isSelected = !binding.vFlowTag.getChildAt(it).isSelected
                }
            }
        })
        binding.vChange.setOnClickListener {
            // Reorders the list passed to setData in place, then shows a new first ten and
            // re-marks chosen ones.
            Collections.shuffle(allTags)
            displayedTags = allTags!!.subList(0, 10)
            binding.vFlowTag.setTags(displayedTags)
            if (mA.binding.vFlowTag.tags?.isNotEmpty() ?: false) {
                displayedTags!!.forEachIndexed {
                        ind, s ->
                    mA.binding.vFlowTag.tags.forEachIndexed { index, s ->
                        if (displayedTags!![ind] == mA.binding.vFlowTag.tags[index]) {
                            binding.vFlowTag.getChildAt(ind).isSelected = true
                        }
                    }
                }
            }
        }
    }

    override fun onTabClick() {
        // Can be called before the fragment is attached, when no activity is set.
        if (mActivity == null) {
            return
        }
        val mA = mActivity as InterestTagsActivity
        displayedTags!!.forEachIndexed {
                ind, s ->
            if (displayedTags!![ind] == mA.selectedTag) {
                binding.vFlowTag.getChildAt(ind).isSelected = false
            }
        }
    }

    fun setData (list: List<String>, listener: ResultCallback)  {
        resultListener = listener
        allTags = list
    }
}
