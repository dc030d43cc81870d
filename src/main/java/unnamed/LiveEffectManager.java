/*
 * Decides whether an effect message may play and plays it through the room's single
 * LiveAnimBigGift. It also feeds entry messages into the message list and entry effects into
 * LiveModeView's effect queue, and can shake a view.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

import com.qk.live.room.LiveModeView;
import com.qk.live.room.LiveRoomActivity;
import com.qk.live.room.anim.LiveAnimBigGift;
import com.qk.live.room.msg.LiveEffectMsg;

/**
 * 直播间特效：礼物大动画（LiveAnimBigGift）、进场消息与进场特效、抖一抖
 */
public class LiveEffectManager {
    public final LiveRoomActivity activity;
    public final LiveModeView liveModeView;
    public final int mode;
    public final LiveAnimBigGift bigGift;

    public LiveEffectManager(LiveRoomActivity activity, LiveModeView liveModeView, int mode) {
        this.activity = activity;
        this.liveModeView = liveModeView;
        this.mode = mode;
        bigGift = new LiveAnimBigGift(activity, liveModeView);
    }

    /**
     * 有动画地址、飘落图标或是 31 号礼物才能播放
     */
    public boolean canPlay(LiveEffectMsg em) {
        // Example: a message with no SVGA url and no screen icon still passes for gift 31, and
        // LiveModeView then has the final say.
        return em != null && (!TextUtils.isEmpty(em.svgaUrl) || !TextUtils.isEmpty(em.screenIcon) || em.giftId == 31)
                && liveModeView.isEffectAllowed(em);
    }

    /**
     * callback must not be null; the big-gift animation's finished flag is passed through
     * unchanged.
     */
    public void play(LiveEffectMsg em, final EffectCallback callback) {
        bigGift.showBigEffect(em, new GiftEffectCallback() {
            @Override
            public void onFinished(boolean success) {
                callback.onFinish(success);
            }
        });
    }

    /**
     * 抖动主播头像 1 秒
     */
    public void shakeAnchor(View view) {
        if (view == null) {
            return;
        }
        // CycleInterpolator(6) runs the 6 dp offset through six sine cycles, so the view swings
        // between -6 dp and +6 dp roughly every 167 ms.
        TranslateAnimation shake = new TranslateAnimation(0, DensityUtil.dp2px(6), 0, 0);
        shake.setDuration(1000);
        shake.setInterpolator(new CycleInterpolator(6));
        view.startAnimation(shake);
    }

    /**
     * 进场消息进入消息列表
     */
    public void showEnter(ChatMessage msg) {
        if (liveModeView.messageList != null) {
            liveModeView.messageList.addMessage(msg, false);
        }
    }

    /**
     * 进场特效排进特效队列
     */
    public void showEnterEffect(ChatMessage msg) {
        if (TextUtils.isEmpty(msg.enterEffectSvgaUrl) || !liveModeView.canShowEffect) {
            return;
        }
        // The sender and the entry animation are copied into a new effect message; the ChatMessage
        // itself is not queued.
        LiveEffectMsg em = new LiveEffectMsg();
        em.uid = msg.uid;
        em.name = msg.nickname;
        em.head = msg.head;
        em.svgaUrl = msg.enterEffectSvgaUrl;
        em.svgaFillType = msg.enterEffectSvgaFillType;
        liveModeView.effectQueue.add(em);
        liveModeView.resetEffectLock(false);
    }
}
