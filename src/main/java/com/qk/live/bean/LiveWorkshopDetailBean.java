/*
 * Groups workshop data in public fields: a gift bag type, a flag for showing forging, a list of
 * ManualClass entries and a list of message strings.
 */
package com.qk.live.bean;

import java.util.List;

import unnamed.ApiResult;

/**
 * Des:工坊详细数据
 */
public class LiveWorkshopDetailBean extends ApiResult {
    public long gift_bag_type;//礼包类型
    public boolean is_show_forging;//是否显示锻造
    public List<ManualClass> list;

    public List<String> workshop_msg_list;//工坊消息列表

    /**
     * ManualClass is an inner, non-static class, so each instance needs an enclosing
     * LiveWorkshopDetailBean. It pairs unlock state and forging level with unlock conditions and
     * with the required and owned material lists.
     */
    public class ManualClass extends ApiResult {

        public long manual_id;
        public String manual_name_n;
        public String manual_name_s;
        public String manual_fireplace;
        public String manual_fireplace_lock;
        public String fireplaceSvga;
        public String manulalSvga;
        public boolean is_unlock;//是否解锁
        public int forging_level;//锻造等级
        public List<String> unlock_condition_list;//解锁条件
        public List<LiveMaterialsClass> materials_list;//所需材料
        public List<LiveMaterialsClass> mine_materials_list;//我拥有的材料
        public String forging_commit;//锻造说明
    }
}
