/*
 * Describes one search result row. Each constructor fixes the row's type: 0 for a section title, 1
 * for a user, 2 for a live room, 3 for a party and 4 for "look more". Only the fields that match
 * that type are set, and the adapter reads them by type.
 */
package com.qk.flag.module.search;

import com.qk.flag.bean.AnchorBean;
import com.qk.flag.bean.RecommendBean;
import com.qk.live.bean.LiveListBean;

import unnamed.ApiResult;

public class SearchResultInfo extends ApiResult {
    /**
     * These values go in searchType on "look more" rows; the adapter maps them to event labels.
     */
    public static final int SEARCH_TYPE_USER = 0;
    public static final int SEARCH_TYPE_LIVE_NORMAL = 4;
    public static final int SEARCH_TYPE_LIVE_PARTY = 5;
    public int type;
    public String title;
    public AnchorBean user;
    public LiveListBean live;
    public LiveListBean party;
    public int searchType;

    public SearchResultInfo(String title) {
        this.type = 0;
        this.title = title;
    }

    public SearchResultInfo(AnchorBean user) {
        type = 1;
        this.user = user;
    }

    public SearchResultInfo(LiveListBean live, int resultType) {
        // A resultType of 0 makes a live row and 3 makes a party row; any other value leaves type
        // at 0 with a null title.
        if (resultType == 0) {
            type = 2;
            this.live = live;
        } else if (resultType == 3) {
            type = 3;
            party = live;
        }
    }

    public SearchResultInfo(int searchType) {
        type = 4;
        this.searchType = searchType;
    }

    public SearchResultInfo(RecommendBean recommendBean) {
        // A recommendation of type 1 is a room, and its live.mode of 3 makes it a party row; type
        // 2 is a user row, and any other type leaves the row type at 0.
        if (recommendBean.type == 1) {
            if (recommendBean.live.mode == 3) {
                type = 3;
                party = recommendBean.live;
            } else {
                type = 2;
                live = recommendBean.live;
            }
        } else if (recommendBean.type == 2) {
            type = 1;
            user = recommendBean.anchor;
        }
    }
}
