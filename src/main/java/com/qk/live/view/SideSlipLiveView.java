/*
 * Slides its first child horizontally between translationX 0 (open) and its own width (closed, off
 * to the right) over 250 ms. setMenuSize records that width and snaps the menu to the position
 * that matches opened, so it must run before open or close. Until it runs, the closed offset is 0,
 * the same as the open one.
 */
package com.qk.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 侧滑菜单：第一个子控件是靠右的菜单，大小由 setMenuSize 设定（高度 0 为不变），关闭时移出屏幕右侧，
 * open / close 滑入滑出并回调 OnOpenListener
 */
public class SideSlipLiveView extends FrameLayout {
    public static final long DURATION = 250L;

    public interface OnOpenListener {
        void onOpen();

        void onClose();
    }

    public int menuWidth;
    public boolean opened;
    public OnOpenListener openListener;

    public SideSlipLiveView(Context context) {
        super(context);
    }

    public SideSlipLiveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMenuSize(int width, int height) {
        this.menuWidth = width;
        View menu = getMenu();
        if (menu != null) {
            ViewGroup.LayoutParams params = menu.getLayoutParams();
            params.width = width;
            if (height > 0) {
                params.height = height;
            }
            menu.setLayoutParams(params);
            menu.setTranslationX(opened ? 0 : closedX());
        }
    }

    public void setOpenBack(OnOpenListener listener) {
        this.openListener = listener;
    }

    public boolean isOpened() {
        return opened;
    }

    public void open() {
        slide(true);
    }

    public void close() {
        slide(false);
    }

    public final void slide(boolean open) {
        View menu = getMenu();
        if (menu == null) {
            return;
        }
        opened = open;
        // Cancelling first lets a new open or close take over from a slide that is still running.
        menu.animate().cancel();
        menu.animate().translationX(open ? 0 : closedX()).setDuration(DURATION).start();
        // The listener is called as the slide begins, not when it ends. It is called on every
        // call, even if the state did not change. When there is no child, nothing happens at all.
        if (openListener != null) {
            if (open) {
                openListener.onOpen();
            } else {
                openListener.onClose();
            }
        }
    }

    public final View getMenu() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    public final float closedX() {
        return menuWidth;
    }
}
