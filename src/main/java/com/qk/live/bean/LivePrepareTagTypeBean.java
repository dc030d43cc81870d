/*
 * Holds one tag type with its id, name, lock flag, title strings and tags.
 */
package com.qk.live.bean;

import java.io.Serializable;
import java.util.List;

import unnamed.ApiResult;

public class LivePrepareTagTypeBean extends ApiResult implements Serializable {
    public long id;
    public String name;
    public boolean is_lock;
    public List<String> list_title;
    public List<LivePrepareTag> list;


    /**
     * Non-static inner class; serializing one also serializes its enclosing
     * LivePrepareTagTypeBean.
     */
    public class LivePrepareTag extends ApiResult implements Serializable {
        public String type;
        public long id;
        public String name;
    }
}
