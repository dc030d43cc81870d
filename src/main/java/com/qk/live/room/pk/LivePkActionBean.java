/*
 * Holds the reply to a PK action as public fields on an ApiResult. It covers match timing and
 * rules, the ranked-match segment and season data, and the matched user's uid, name, head, level
 * and gender.
 */
package com.qk.live.room.pk;

import com.qk.live.bean.LiveUserBean;

import java.util.List;

import unnamed.ApiResult;
import unnamed.TimeItem;

/**
 * PK 操作结果：等待匹配、排位赛、匹配信息
 */
public class LivePkActionBean extends ApiResult {
    public List<TimeItem> timeList;
    public boolean isMute;
    public int rule;
    public int reward;
    public int time;
    public long pkId;
    public long endTms;
    public List<LiveUserBean> userList;
    /**
     * The qualifying* and segment* fields describe only the ranked match.
     */
    public String qualifyingCover;
    public long qualifyingEndTms;
    public int segmentPoint;
    public int segmentLevel;
    public String segmentName;
    public String segmentUrl;
    public int winningNum;
    public String winningChance;
    public int validNum;
    public int qualifyingSwitch;
    public String qualifySeason;
    public boolean isCanTalk;
    public int matchRule;
    public long uid;
    public String name;
    public String head;
    public int anchorLevel;
    public int gender;
}
