/*
 * Holds the online audience: a list of user entries and the total user count.
 */
package com.qk.live.bean;

import java.util.List;

import unnamed.ApiResult;

public class LiveOnlineBean extends ApiResult {
    public List<UserClass> list;
    public long user_count;


    /**
     * Non-static inner class, so creating one with new needs an enclosing LiveOnlineBean.
     */
    public class UserClass extends ApiResult {
        public long uid;
        public String name;
        public String head;
        public int gender;
        public int age;
        public String star;
        public long tms;
    }
}
