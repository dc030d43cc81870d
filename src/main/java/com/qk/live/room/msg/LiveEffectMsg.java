/*
 * Builds an effect message from JSON with org.json opt defaults, so missing keys never throw. The
 * gift count is forced to at least 1, and the effect start counter is seeded from that count.
 */
package com.qk.live.room.msg;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 直播间特效消息（礼物大动画、全屏飘落、31号礼物）
 * <p>
 * giftEffectStart 为已播放次数，giftCount 次后结束；svgaUrl 以 .mp4 结尾时按视频播放。
 */
public class LiveEffectMsg implements Serializable {
    public int type;
    public long uid;
    public String name;
    public String head;
    public long desUid;
    public String desName;
    public String desHead;
    public int giftId;
    public String giftName;
    public int giftCount = 1;
    public int giftEffectStart;
    public String svgaUrl;
    public int svgaFillType;
    public String screenIcon;
    public int screenDirection;

    public static LiveEffectMsg parse(JSONObject jo) {
        LiveEffectMsg em = new LiveEffectMsg();
        em.type = jo.optInt("type");
        em.uid = jo.optLong("uid");
        // name stays null when the key is absent, while the other string fields fall back to an
        // empty string.
        em.name = jo.optString("name", null);
        em.head = jo.optString("head");
        em.desUid = jo.optLong("des_uid");
        em.desName = jo.optString("des_name");
        em.desHead = jo.optString("des_head");
        em.giftId = jo.optInt("gift_id");
        em.giftName = jo.optString("gift_name");
        // Counts below 1 become 1: 0 or -3 gives 1, while 5 stays 5.
        em.giftCount = Math.max(1, jo.optInt("gift_count", 1));
        // A count of 5 starts the counter at 1, and a single gift starts it at 0.
        em.giftEffectStart = em.giftCount > 1 ? 1 : 0;
        em.svgaUrl = jo.optString("svga_url");
        em.svgaFillType = jo.optInt("svga_fill_type");
        em.screenIcon = jo.optString("screen_icon");
        em.screenDirection = jo.optInt("screen_direction");
        return em;
    }
}
