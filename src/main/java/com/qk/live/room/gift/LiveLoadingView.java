/*
 * Overlay for the gift panel with a spinner and a retry text, hidden at start. loading shows the
 * spinner and can pin the height. loadFailed remembers the panel and gift and shows the text.
 * Tapping the text, when a listener is set, returns to loading at the current height and calls
 * onRetry with the remembered values. loadingSuccess hides the overlay.
 */
package com.qk.live.room.gift;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 礼物面板的加载状态：加载中（高度与面板相同）、失败（点击重试，带回失败时的面板和礼物）、成功后隐藏
 */
public class LiveLoadingView extends FrameLayout {

    public interface Listener {
        void onRetry(int panelType, int giftId);
    }

    public Listener listener;
    public final ProgressBar progressBar;
    public final TextView failText;
    public int failPanelType;
    public int failGiftId;

    public LiveLoadingView(Context context) {
        super(context);
        progressBar = new ProgressBar(context);
        addView(progressBar, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        failText = new TextView(context);
        failText.setText("加载失败，点击重试");
        failText.setTextColor(0x99ffffff);
        failText.setGravity(Gravity.CENTER);
        addView(failText, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        failText.setVisibility(View.GONE);
        failText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the retry text ignores taps and stays in the failed state.
                if (listener != null) {
                    // Reuses the current height so the overlay keeps its size while the retry
                    // runs.
                    loading(getHeight());
                    listener.onRetry(failPanelType, failGiftId);
                }
            }
        });
        setVisibility(View.GONE);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void loading(int height) {
        ViewGroup.LayoutParams params = getLayoutParams();
        // A zero or negative height, or a view not yet in a layout, leaves the size unchanged.
        if (params != null && height > 0) {
            params.height = height;
            setLayoutParams(params);
        }
        progressBar.setVisibility(View.VISIBLE);
        failText.setVisibility(View.GONE);
        setVisibility(View.VISIBLE);
    }

    public void loadFailed(int panelType, int giftId) {
        failPanelType = panelType;
        failGiftId = giftId;
        progressBar.setVisibility(View.GONE);
        failText.setVisibility(View.VISIBLE);
        setVisibility(View.VISIBLE);
    }

    public void loadingSuccess() {
        setVisibility(View.GONE);
    }
}
