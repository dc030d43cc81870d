/*
 * Handles the end of an SVGA animation started through a SvgaLoadCallback, using that callback's
 * dialog and type to pick the next step. Type 2 plays the forging animation with type 3 and shows
 * the fireplace. Type 3 shows the fireplace, loads the materials list and shows the result when
 * the forging bean reports isOK, then calls setCommitting(true).
 */
package unnamed

import android.view.View
import com.opensource.svgaplayer.SVGACallback

/**
 * 动画结束后逻辑回调
 */
 class SvgaAnimationCallback
    (val loadCallback: SvgaLoadCallback) : SVGACallback {

    /**
     * 结束
     */
    override fun onFinished() {
        val dialog = loadCallback.dialog
        val type: Int = loadCallback.type

        //播放铸造动画
        if (type == 2) {
            dialog.playSvga(dialog.forgingSvga, dialog.mBinding.ivForgingSvga, 3)

            //火炉显示
            dialog.mBinding.ivFireplaceSvga.visibility = View.VISIBLE
        } else if (type == 3) {
            dialog.mBinding.ivFireplaceSvga.visibility = View.VISIBLE
            // 铸造完成，刷新列表
            if (dialog.mForgingBean != null && dialog.mForgingBean!!.isOK) {
                // 加载材料列表
                dialog.mGiftAdapter.loadData(dialog.mForgingBean!!.mine_materials_list)
                dialog.showForgingResult(dialog.mForgingBean!!)
            }
            // Runs for type 3 whether or not the forging result was OK.
            dialog.setCommitting(true)
        }
    }

    /**
     * 暂停
     */
    override fun onPause() {
        LiveLog.d(loadCallback.dialog.tag, "playSVGA onPause")
    }

    override fun onRepeat() { /*no op*/
    }

    override fun onStep(frame: Int, percentage: Double) { /*no op*/
    }

}
