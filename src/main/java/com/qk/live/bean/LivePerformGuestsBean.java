/*
 * Holds performance guests and room users: a guest list, two user lists and the room rules text.
 */
package com.qk.live.bean;

import java.util.List;

import unnamed.ApiResult;

public class LivePerformGuestsBean extends ApiResult {
    public List<GuestsClass> guests_list;
    public List<RoomUserBean> list;
    public List<RoomUserBean> list_party;
    public String room_service;//房间规则

    /**
     * GuestsClass and RoomUserBean are non-static inner classes, so creating one with new needs an
     * enclosing LivePerformGuestsBean.
     */
    public class GuestsClass extends ApiResult {
        public long uid;
        public String head;
        public String name;
        public String introduction;
        public String time_interval;
        public int index;//下标
        public boolean is_live;//是否正在直播
        public boolean is_performing;//是否表演中
        public int follow_state;//0关注，1粉丝，2互粉
    }

    public class RoomUserBean extends ApiResult {
        public long uid;
        public String head;
        public String name;
        public int sex;
        public int level;
    }
}
