/*
 * Describes one gift send. getGiftId and getName read from gift when it is set and fall back to
 * backpack otherwise, so at least one of them must be non-null.
 */
package com.qk.live.room.gift;

import com.qk.live.bean.LiveBackpackBean;
import com.qk.live.bean.LiveGiftBean;

/**
 * 一次送礼：礼物面板的礼物（gift）或背包里的一项（backpack），数量，所在面板，派对模式的收礼人
 * （uid 以逗号结尾，例如 "12,34,"）
 */
public class LiveGiveBean {
    public int type;
    public LiveGiftBean gift;
    public LiveBackpackBean backpack;
    public int count;
    public int panelType;
    public String uids;

    public LiveGiveBean(int type, LiveGiftBean gift, LiveBackpackBean backpack, int count, int panelType, String uids) {
        this.type = type;
        this.gift = gift;
        this.backpack = backpack;
        this.count = count;
        this.panelType = panelType;
        this.uids = uids;
    }

    public LiveGiveBean(LiveBackpackBean backpack, int count) {
        // Backpack sends use type 2, the backpack panel and an empty recipient string.
        this(2, null, backpack, count, LiveGiftDialog.BACKPACK_PANEL, "");
    }

    public long getGiftId() {
        return gift != null ? gift.id : backpack.id;
    }

    public String getName() {
        return gift != null ? gift.name : backpack.name;
    }
}
