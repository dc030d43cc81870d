/*
 * Pauses Fresco's image pipeline while a list is flinging (SETTLING) and resumes it in every other
 * state, so images still load while idle or while the finger drags. A subclass that overrides
 * onScrollStateChanged must call super to keep this.
 */
package com.qk.lib.common.view.rv;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;

/**
 * 列表滚动监听：快速滑动时暂停图片加载，停下后恢复，减少滑动卡顿
 */
public abstract class RecyclerScrollListener extends RecyclerView.OnScrollListener {

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
            Fresco.getImagePipeline().pause();
        } else {
            Fresco.getImagePipeline().resume();
        }
    }
}
