/*
 * Holds the red-packet skins, each with id, name, url, time, state, description and text color.
 */
package com.qk.live.bean;

import java.util.List;

import unnamed.ApiResult;

public class LiveRedPacketSkinBean extends ApiResult {
    public List<RpSkinBean> list;

    public static class RpSkinBean extends ApiResult {
        public long id;
        public String name;
        public String url;

        public int time;
        public int state;
        public String des;
        public String text_color;
    }
}
