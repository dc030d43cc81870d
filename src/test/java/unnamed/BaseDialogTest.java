/*
 * Shows the shared dialogs in a plain activity and works them through their views. It covers
 * PromptDialog with one or two buttons and an optional close view. ListDialog reports the chosen
 * row together with its group, and LoadingDialog has an optional hint. Each listener made by
 * record appends its name to clicks, so the list shows which callbacks ran and in what order.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.qk.lib.common.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseDialogTest {

    private Activity activity;
    private final List<String> clicks = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private View.OnClickListener record(final String name) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clicks.add(name);
            }
        };
    }

    @Test
    public void promptButtonsCallBackAndCloseOnlyWithNeedClose() {
        PromptDialog dialog = new PromptDialog(activity, true, null, "确认结束本次直播?",
                "取消", record("left"), "确定", record("right"), true);
        dialog.show();
        // A null title hides the title view.
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_title).getVisibility());
        assertEquals("确定", ((TextView) dialog.findViewById(R.id.v_ok)).getText().toString());
        dialog.findViewById(R.id.v_ok).performClick();
        assertEquals(Arrays.asList("right"), clicks);
        // The trailing true makes the dialog close after the right-hand callback runs.
        assertFalse(dialog.isShowing());

        // This one ends in false and has no right-hand listener. The left click is still reported,
        // but the dialog stays open.
        PromptDialog stays = new PromptDialog(activity, true, "标题", "内容", "暂不使用", record("left"), "同意", null, false);
        stays.show();
        stays.findViewById(R.id.v_cancel).performClick();
        assertEquals(Arrays.asList("right", "left"), clicks);
        assertTrue(stays.isShowing());
    }

    @Test
    public void singleButtonHidesLeftAndCloseShowsOnlyWhenAsked() {
        PromptDialog dialog = new PromptDialog(activity, false, true, "公会专属链接复制好啦", null, "发给小伙伴", record("right"), true);
        // The true passed here is what makes the close view visible.
        dialog.setOnCloseClickListener(record("close"), true);
        dialog.show();
        assertEquals(View.GONE, dialog.findViewById(R.id.v_cancel).getVisibility());
        // In this single-button form, both the left button and the content view are hidden.
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_content).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.v_close).getVisibility());
        dialog.findViewById(R.id.v_close).performClick();
        assertEquals(Arrays.asList("close"), clicks);
        assertFalse(dialog.isShowing());

        PromptDialog noClose = new PromptDialog(activity, false, "通知", "内容", "确定");
        // Checked without show(), so the views must already exist after the constructor; with no
        // close listener set, the close view stays hidden.
        assertEquals(View.GONE, noClose.findViewById(R.id.v_close).getVisibility());
    }

    @Test
    public void listDialogReportsGroupAndRow() {
        final int[] got = new int[2];
        // The group 7 is only passed through and comes back with the clicked row.
        ListDialog dialog = ListDialog.create(activity, true, 7, Arrays.asList("置顶", "删除"), new SizeListener() {
            @Override
            public void onSizeChanged(int group, int row) {
                got[0] = group;
                got[1] = row;
            }
        });
        dialog.show();
        ListView list = dialog.findViewById(R.id.lv_content);
        // Lets the list lay out before the item click.
        ShadowLooper.idleMainLooper();
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        assertEquals(7, got[0]);
        assertEquals(1, got[1]);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void loadingDialogShowsHintAndDismisses() {
        LoadingDialog dialog = new LoadingDialog(activity);
        dialog.showDialog("请稍候...", false);
        assertTrue(dialog.isShowing());
        TextView hint = dialog.findViewById(R.id.tv_http_loading);
        assertEquals("请稍候...", hint.getText().toString());
        // Dismissal is checked only after the main looper runs, so dismissDialog may complete it
        // through queued work.
        dialog.dismissDialog();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());

        // The same dialog is reused: a null hint hides the hint view rather than showing empty
        // text.
        dialog.showDialog(null, false);
        assertEquals(View.GONE, hint.getVisibility());
    }
}
