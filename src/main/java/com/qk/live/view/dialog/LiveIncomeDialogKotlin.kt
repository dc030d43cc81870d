/*
 * Shows a dialog with a tab bar over a two-page pager, one page per title. Both page bindings are
 * inflated up front and reused by the adapter. Each page starts its own getProfit load, using its
 * index as the day, before the dialog is shown.
 */
package com.qk.live.view.dialog

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.qk.lib.common.base.BaseActivity
import com.qk.live.bean.LiveProfitBean
import com.qk.live.databinding.LiveDialogIncomeBinding
import com.qk.live.databinding.LiveFragmentIncomeBinding
import unnamed.BaseDialog
import unnamed.BaseLoader
import unnamed.LiveRoomManager

/**
 * 主播收益：本场和今日两页，每页显示钻石、积分（LiveRoomManager.getProfit）
 */
class LiveIncomeDialogKotlin {

    private val titles = listOf("本场收益", "今日收益")

    fun show(activity: BaseActivity) {
        val binding = LiveDialogIncomeBinding.inflate(activity.layoutInflater)
        val dialog = BaseDialog(activity, true, binding.root)
        dialog.setupWindow()
        // Each page view is created only once, so swiping back re-adds the same root instead of
        // inflating it again. This works because destroyItem detaches the root, which lets
        // instantiateItem add it back.
        val pages = ArrayList<LiveFragmentIncomeBinding>()
        for (title in titles) {
            pages.add(LiveFragmentIncomeBinding.inflate(activity.layoutInflater))
        }
        binding.viewPager.adapter = object : PagerAdapter() {
            override fun getCount(): Int = pages.size

            override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val root = pages[position].root
                container.addView(root)
                return root
            }

            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
                container.removeView(obj as View)
            }
        }
        // The tabs get the same titles list that set the page count, which keeps tabs and pages
        // aligned.
        binding.vMenuList.updateTabs(titles)
        binding.vMenuList.setViewPager(binding.viewPager)
        for (i in pages.indices) {
            load(activity, pages[i], i)
        }
        dialog.show()
    }

    // day 0 为本场，1 为今日
    private fun load(activity: BaseActivity, page: LiveFragmentIncomeBinding, day: Int) {
        object : BaseLoader(activity, false) {
            override fun loadData(): Any? {
                return LiveRoomManager.getInstance().getProfit(day, 0L)
            }

            override fun loadOK(view: View?, data: Any?) {
                val bean = data as LiveProfitBean
                // A missing diamond or points value shows as 0. The no-user hint appears when the
                // list is null or empty.
                page.tvDiamondNum.text = bean.diamond ?: "0"
                page.tvPoint.text = bean.points ?: "0"
                page.tvNoUser.visibility = if (bean.list == null || bean.list.isEmpty()) View.VISIBLE else View.GONE
            }
        }
    }
}
