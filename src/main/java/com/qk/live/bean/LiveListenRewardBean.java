/*
 * Holds listen-reward data: a list of H5 activity entries and a list of RewardBean items. Each
 * RewardBean carries server progress fields plus three fields kept for the adapter.
 */
package com.qk.live.bean;

import com.qk.lib.common.bean.WebBean;

import java.util.List;

import unnamed.ApiResult;

public class LiveListenRewardBean extends ApiResult {
    public List<WebBean> h5_activity_list;
    public List<RewardBean> listen_reward_list;

    public static class RewardBean extends ApiResult {
        public int id;//奖励下标
        public int state;//0进行中，1可以领取，2已领取
        public String reward_url;
        public String reward_bg_url;
        public int reward_num;
        public int cur_time;
        public int total_time;
        public boolean is_hide_progress;//是否隐藏进度条
        public boolean is_browse_state;//是否展示浏览直播间

        //adapter
        public int curIndex = -1;//此次收听拿到的是第几个奖励
        public long curCompleteTime;//倒计时
        public boolean isReversal;//是否逆浏览

        public RewardBean() {
        }

        /**
         * Copies only the nine server fields; curIndex stays -1, and curCompleteTime and
         * isReversal stay at their defaults.
         */
        public RewardBean(RewardBean bean) {
            id = bean.id;
            state = bean.state;
            reward_url = bean.reward_url;
            reward_bg_url = bean.reward_bg_url;
            reward_num = bean.reward_num;
            cur_time = bean.cur_time;
            total_time = bean.total_time;
            is_hide_progress = bean.is_hide_progress;
            is_browse_state = bean.is_browse_state;
        }

        /**
         * Overwrites the same nine server fields in place and leaves curIndex, curCompleteTime and
         * isReversal untouched, so those three values survive the update.
         */
        public void setData(RewardBean bean) {
            id = bean.id;
            state = bean.state;
            reward_url = bean.reward_url;
            reward_bg_url = bean.reward_bg_url;
            reward_num = bean.reward_num;
            cur_time = bean.cur_time;
            total_time = bean.total_time;
            is_hide_progress = bean.is_hide_progress;
            is_browse_state = bean.is_browse_state;
        }
    }
}
