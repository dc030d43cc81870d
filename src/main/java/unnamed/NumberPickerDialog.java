/*
 * Static factories for live-room dialogs. Two list pickers are built on ListDialog, and several
 * PromptDialog variants use fixed default texts. Each factory returns the dialog to its caller.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import com.qk.lib.common.base.BaseActivity;
import com.qk.live.bean.LiveRoomBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播间的选择和提示弹窗：送礼数量、操作菜单、公演 / 下一首提示、炼金工坊说明、直播间分享海报
 */
public class NumberPickerDialog {

    /**
     * 选数量，结果为选中的数字文本
     */
    public static BaseDialog create(Activity activity, final List<Integer> nums, final ResultCallback callback) {
        // The list shows the numbers as text, but the callback maps the chosen index back through
        // nums. Example: with nums [1, 10, 99], picking index 1 gives "10".
        List<String> items = new ArrayList<>();
        for (Integer num : nums) {
            items.add(String.valueOf(num));
        }
        return ListDialog.create(activity, true, 0, items, new SizeListener() {
            @Override
            public void onSizeChanged(int group, int index) {
                callback.result(String.valueOf(nums.get(index)));
            }
        });
    }

    /**
     * 操作菜单，结果为选中的文字；取消时调用 cancelListener
     */
    public static BaseDialog create(Activity activity, final List<String> items, final ResultCallback callback,
                                    final View.OnClickListener cancelListener) {
        BaseDialog dialog = ListDialog.create(activity, true, 0, items, new SizeListener() {
            @Override
            public void onSizeChanged(int group, int index) {
                callback.result(items.get(index));
            }
        });
        // Without a cancelListener the dialog gets no cancel handler. With one, the listener
        // receives null as its view.
        if (cancelListener != null) {
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface d) {
                    cancelListener.onClick(null);
                }
            });
        }
        return dialog;
    }

    /**
     * 公演提示：state 3 即将开始，4 已开始（切换到演出房间）
     */
    public static BaseDialog createPerformDialog(Activity activity, int state, String title, String content,
                                                 View.OnClickListener left, View.OnClickListener right) {
        // A null title or content falls back to a default. Only state 4 picks the started text;
        // every other state gets the upcoming text.
        return new PromptDialog(activity, true, title != null ? title : "演出提示",
                content != null ? content : (state == 4 ? "演出开始啦，即将进入演出房间" : "演出即将开始，请做好准备"), "知道了");
    }

    /**
     * 下一首提示：state 3 即将开始，4 已开始
     */
    public static BaseDialog createNextSongDialog(Activity activity, int state, String title, String content,
                                                  View.OnClickListener left, View.OnClickListener right) {
        // The same fallback as the perform dialog applies: state 4 gives the started text, and any
        // other state the upcoming one.
        return new PromptDialog(activity, true, title != null ? title : "下一首",
                content != null ? content : (state == 4 ? "下一首开始啦，即将进入演唱房间" : "下一首即将开始，请做好准备"), "知道了");
    }

    /**
     * 炼金工坊说明：1 材料获取规则，2 锻造引导
     */
    public static BaseDialog newInstance(Activity activity, int type) {
        // Any type other than 1 falls through to the forging guide.
        if (type == 1) {
            return new PromptDialog(activity, true, "材料获取规则", "在直播间赠送礼物可获得锻造材料", "知道了");
        }
        return new PromptDialog(activity, true, "炼金工坊", "选择图鉴，放入材料，点击锻造即可获得礼物", "知道了");
    }

    /**
     * 分享海报：房间标题和分享按钮
     */
    public static BaseDialog create(final Activity activity, final LiveRoomBean bean) {
        // The share button acts only when the activity is a BaseActivity; otherwise tapping it
        // does nothing.
        return new PromptDialog(activity, true, bean.activeTitle, bean.title, "分享", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity instanceof BaseActivity) {
                    ClickActionHandler.showShareDialog((BaseActivity) activity, bean.shareUrl, bean.coverUrl,
                            bean.shareTitle, null);
                }
            }
        }, true);
    }
}
