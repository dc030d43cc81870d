/*
 * Holds the data for a dhfan purchase page: the auto_buy flag, dhfan_level, two description
 * strings, head, name and gold, plus three lists of TListInfo options.
 */
package com.qk.flag.gson;

import java.util.List;

import unnamed.ApiResult;

public class DhfanBuyPageBean extends ApiResult {
    public boolean auto_buy;

    public int dhfan_level;

    public String state_des;
    public String up_des;
    public String head;
    public String name;
    public String gold;


    public List<TListInfo> t1_list;
    public List<TListInfo> t2_list;
    public List<TListInfo> t3_list;


    public static class TListInfo extends ApiResult {
        public long id;
        public String name;
        public int price;
        public String des;
        /**
         * Starts at -1, so an entry whose up_price is never assigned reads -1 rather than 0.
         */
        public int up_price = -1;
        public boolean isSelect;
        public boolean disable;

    }
}
