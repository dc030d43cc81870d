/*
 * Holds a red packet's grab records; each has head, uid, name, gold as a string, grab count and
 * gift text.
 */
package com.qk.live.bean;

import java.util.List;

import unnamed.ApiResult;

public class LiveRedPacketRecordBean extends ApiResult {
    public List<RpRecordBean> list;


    public static class RpRecordBean extends ApiResult {
        public String head;
        public long uid;
        public String name;
        public String gold;
        public int grab_num;
        public String grab_gift;

    }
}
