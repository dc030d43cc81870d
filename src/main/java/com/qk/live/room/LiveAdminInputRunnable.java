/*
 * Runs off the main thread to load preset phrases for an admin text action, then posts to the UI
 * thread to show an input dialog prefilled with the first phrase. Confirming sends the typed text
 * through updateRoomPk on the thread pool, with the stored target uid and action code. The loading
 * indicator is hidden after the phrase load and again after the update.
 */
package com.qk.live.room;

import java.util.List;

import unnamed.InputDialog;
import unnamed.ResultCallback;
import unnamed.ThreadPool;
import unnamed.ToastUtil;

/**
 * 超管菜单里要输入内容的操作（通知主播、全房间通告、关闭房间）：在线程池取常用语（type），回到主线程
 * 弹出输入框，确认后以 action 发给 updateRoomPk（targetUid 为对象，内容为输入的文字）
 */
class LiveAdminInputRunnable implements Runnable {
    private final LiveModeView view;
    private final int type;
    private final String hint;
    private final boolean isNotice;
    private final String buttonText;
    private final long targetUid;
    private final int action;

    public LiveAdminInputRunnable(LiveModeView view, int type, String hint, boolean isNotice, String buttonText, long targetUid, int action) {
        this.view = view;
        this.type = type;
        this.hint = hint;
        this.isNotice = isNotice;
        this.buttonText = buttonText;
        this.targetUid = targetUid;
        this.action = action;
    }

    @Override
    public void run() {
        // Runs on whatever thread executes this runnable, before any UI work; a null or empty list
        // leaves the input without preset text.
        final List<String> texts = view.dataRepo.getStringList(type);
        view.runOnUi(new Runnable() {
            @Override
            public void run() {
                // Hides loading before the isActive check, so the indicator is cleared even when
                // the view is no longer active and no dialog opens.
                view.hideLoading();
                if (!view.isActive()) {
                    return;
                }
                // isNotice only decides the dialog title; any other action gets no title.
                InputDialog dialog = new InputDialog(view.activity, true, 0, true, isNotice ? "全房间通告" : null, null,
                        "取消", true, buttonText, true);
                String text = texts != null && texts.size() > 0 ? texts.get(0) : null;
                dialog.setupInput(text, hint, "请输入内容", new ResultCallback() {
                    @Override
                    public void result(final String content) {
                        view.showLoading(null, false);
                        ThreadPool.execute(new Runnable() {
                            @Override
                            public void run() {
                                // The toast, which reads 已 followed by buttonText, appears only
                                // when updateRoomPk returns true, while hideLoading runs either
                                // way.
                                if (view.dataRepo.updateRoomPk(view.roomId, targetUid, action, 0L, content, 0, 0)) {
                                    ToastUtil.show("已" + buttonText);
                                }
                                view.hideLoading();
                            }
                        });
                    }
                }, true);
                dialog.show();
            }
        });
    }
}
