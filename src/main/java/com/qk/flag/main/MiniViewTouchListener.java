/*
 * Drags the floating mini live player while MainActivity's long press has put it in selected
 * state, and decides on release whether it was dropped on the dustbin. Home geometry is captured
 * on the first press and the dustbin centre and radius on the first move, and both are reused
 * afterwards. Dropping on the dustbin closes live rooms and resets the view. Any other release
 * animates the view home, and MiniViewAnimationListener snaps it into place.
 */
package com.qk.flag.main;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;

import com.qk.flag.R;
import com.qk.lib.common.view.verticalscrollview.EasyLayoutScroll;

import unnamed.Analytics;
import unnamed.BannerView;
import unnamed.DensityUtil;
import unnamed.LiveRoomManager;

public class MiniViewTouchListener implements View.OnTouchListener {
    public final MainActivity activity;
    public int lastRawX;
    public int lastRawY;
    public int centerX;
    public int centerY;
    public int homeLeft;
    public int downWidth;
    public int downHeight;
    public int dustbinRadius;
    public int homeTop;

    public MiniViewTouchListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Zero means not yet measured, so a view whose left edge really is 0 is measured
                // again on each press.
                if (homeLeft == 0) {
                    downWidth = MainActivity.getMiniView(activity).getWidth();
                    downHeight = MainActivity.getMiniView(activity).getHeight();
                    homeLeft = MainActivity.getMiniView(activity).getLeft();
                    homeTop = MainActivity.getMiniView(activity).getTop();
                }
                lastRawX = (int) event.getRawX();
                lastRawY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_CANCEL:
                if (MainActivity.getMiniView(activity).isSelected()) {
                    int raw_x = (int) event.getRawX();
                    int raw_y = (int) event.getRawY();
                    // Moves by the change in raw screen coordinates since the last event, so the
                    // finger keeps its place on the view.
                    int offsetX = raw_x - lastRawX;
                    int offsetY = raw_y - lastRawY;
                    int l = v.getLeft() + offsetX;
                    int t = v.getTop() + offsetY;
                    v.layout(l, t, l + downWidth, t + downHeight);//保持尺寸恒定
                    if (centerX == 0) {//垃圾桶中心和判定半径，半径减去10dp
                        centerX = MainActivity.getMiniBackground(activity).getLeft() + MainActivity.getMiniBackground(activity).getWidth() / 2;
                        centerY = MainActivity.getMiniBackground(activity).getTop() + MainActivity.getMiniBackground(activity).getHeight() / 2;
                        // With downWidth 100, a dustbin width of 200 and dp2px(10) of 30, the
                        // radius is 50 + 100 - 30 = 120.
                        dustbinRadius = downWidth / 2 + MainActivity.getMiniBackground(activity).getWidth() / 2 - DensityUtil.dp2px(10);
                    }

                    // It is a hit when the squared distance between the two centres is below the
                    // radius squared. Offsets of 80 and 90 give 6400 + 8100 = 14500, which is not
                    // below 14400, so that is a miss.
                    boolean drag = Math.abs(l + downWidth / 2 - centerX) * Math.abs(l + downWidth / 2 - centerX) + Math.abs(t + downHeight / 2 - centerY) * Math.abs(t + downHeight / 2 - centerY) < dustbinRadius * dustbinRadius;
                    if (drag) {//拖到垃圾桶
                        MainActivity.getMiniBackground(activity).setBackgroundResource(R.drawable.main_mini_dustbin_hit);
                    } else {
                        MainActivity.getMiniBackground(activity).setBackgroundResource(R.drawable.main_mini_dustbin);
                    }
                    // Only a move updates the reference point; up and cancel end the drag and
                    // re-enable banner and scroll auto-changes.
                    if (event.getAction() == MotionEvent.ACTION_MOVE) {
                        lastRawX = (int) event.getRawX();
                        lastRawY = (int) event.getRawY();
                    } else {
                        BannerView.setBanChange(false);
                        EasyLayoutScroll.setAllBanChange(false);
                        if (drag) {//拖到垃圾桶
                            Analytics.onEvent("mini_drag_to_dustbin");
                            LiveRoomManager.getInstance().closeLiveRooms();
                            MainActivity.getMiniBackground(activity).setVisibility(View.GONE);
                            MainActivity.getMiniView(activity).layout(homeLeft, homeTop, homeLeft + downWidth, homeTop + downHeight);
                            MainActivity.getMiniView(activity).setSelected(false);
                            activity.updateMiniState(0);
                        } else {
                            //加动画
                            TranslateAnimation t_animation = new TranslateAnimation(TranslateAnimation.ABSOLUTE, 0.0f, TranslateAnimation.ABSOLUTE, homeLeft - v.getLeft(), TranslateAnimation.ABSOLUTE, 0.0f, TranslateAnimation.ABSOLUTE, homeTop - v.getTop());
                            t_animation.setDuration(200);
                            t_animation.setFillAfter(true);//动画结束后控件停留在动画的最后一帧

                            t_animation.setAnimationListener(new MiniViewAnimationListener(this));
                            v.startAnimation(t_animation);
                        }
                    }
                }
                break;
        }
        // Returning false leaves the event to the view's click and long-click handling.
        return false;
    }
}
