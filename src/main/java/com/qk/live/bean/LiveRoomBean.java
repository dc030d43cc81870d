/*
 * Holds the state of one live room as seen by the current user: anchor profile, mode and own role,
 * seats, PK and qualifying data, share texts, games, boxes, performance slots and party PK flags.
 * It declares only public fields and no parsing method. Several feature groups use the same type,
 * such as LivePkBean for PK, qualifying and talk, and LiveUserBean for both seats and the call
 * list.
 */
package com.qk.live.bean;

import com.qk.live.room.pk.LivePkBean;

import java.util.List;

import unnamed.ApiResult;

public class LiveRoomBean extends ApiResult {
    public long id;//房间号
    public long roomId;
    public long uid;//主播ID
    public String title;
    public String bulletin;
    public String coverUrl;
    public String name;
    public String head;
    public boolean anchorBusy;
    public int anchorLevel;
    public int anchorUserLevel;
    public int mode;//房间模式 0普通模式 1pk模式（等级：大于90）
    /**
     * Each seat records its own index, and getOrder on a seat returns that index plus one.
     */
    public LiveRoomSeatBean[] seat;
    public int role;//我的角色， 0用户， 1麦上用户， 2管理员， 3主播
    public int fansClubNum;//非0已开通粉丝团
    public boolean isJoinFansClub;
    public String fansName;
    public int dhfanLevel;
    /**
     * pkInfo, qualifyingInfo and talkInfo share the LivePkBean type.
     */
    public LivePkBean pkInfo;
    public boolean isQualifyingOpen;//是否开放排位赛
    public LivePkBean qualifyingInfo;
    public int points;//积分排行
    /**
     * Entries are LiveUserBean, the base type that LiveRoomSeatBean extends.
     */
    public List<LiveUserBean> callList;//在线用户cd
    public int callApplyCount;//申请用户cd
    public boolean noLuck;//自己不能抽奖
    public int showGuide;
    public boolean isTaskOpen;
    public boolean isShowWorkshop;
    public String workshopName;
    public String workshopUrl;
    public String littleShopUrl;
    public String littleShopId;
    public String littleShopPath;
    public boolean isInvisible;
    public int sex;
    public int enterEffectId;
    public int enterEffectSvgaFillType;
    public String enterEffectSvgaUrl;

    //原生活动
    public String activePic;
    public String activeTitle;
    public String activeUrl;
    public String activeUrlTitle;

    public String punishes;//pk设置惩罚 来自app，不是服务器
    public int redCharm;//红场-红方魅力值
    public int blueCharm;//蓝方魅力值
    public boolean isAnchorPassMute;//设置用户禁言，true禁言了，false没有禁言

    /**
     * The three bestUser fields describe the same user.
     */
    public String bestUserHead;//本场最佳用户头像
    public long bestUserUid;
    public String bestUserName;

    public String shareHeatText;//分享热度值提示文案
    public String shareTitle;//分享标题
    public String shareUrl;//分享链接
    public String shareContent;//分享描述
    public int shareHeatNum;//可获得热度值
    public boolean isShowBulletin;//是否显示公告栏：false不显示，true显示并播放公告

    public boolean isRedPacketOpen;//是否开启红包功能

    //边边表现个性化礼物信息
    public int redWeaponsLevel;
    public int redWeaponsLines;
    public String redWeaponsStyle;

    public int blueWeaponsLevel;
    public int blueWeaponsLines;
    public String blueWeaponsStyle;

    public int performMyVote;
    public String headDecorate;//头像框最新版
    public String headFrame;//头像框最新版svga

    public String performNextHead;
    public String performNextName;
    public long performNextTime;
    public long performUid;
    public String performHeartthrob;
    public long performTime;

    //皮框
    public String comingBgUrl;
    /**
     * comingBgUrl and comingBgSvga are separate strings, as are comingPrefix and comingSuffix.
     */
    public String comingBgSvga;
    public String comingPrefix;
    public String comingSuffix;


    public int gameApplyNum;//申请游戏人数
    public int gameApplyStatus;//我申请的游戏状态 0：没申请 1：申请中 2：进行中
    public String gameUserHead;//游戏玩家头像
    public long gameUserUid;//游戏玩家uid
    public int gameStatus;//当前游戏状态 0：超级小游戏 1：游戏进行中 3：罚时


    public boolean isNoBox;//是否有宝箱
    public long fixedTime;//固定宝箱剩余时间 秒
    public String hotSpeak;//热聊提示
    public int followState;//关注状态,0:未关注，1：关注，2：互粉
    public String msgUser;//单选答题消息
    public String msgAnchor;//单选答题消息

    public int performWillMode;//表演位模式 0没模式，1排麦，2点歌
    public boolean isQK;

    public String qid;//潜客qid

    public long start;//最后一次直播开始时间
    public String rankValue;
    public long userCount;

    public long talkSyncTms;
    public String promptContent;
    public int promptStyle;
    public LivePkBean talkInfo;
    public boolean isShowGame;
    public boolean isHost;
    public String rankOrder;
    public boolean isDiceOpen;

    public boolean isFollowShowFansClubTip;


    public String partyNoticeTitle;//怪物派对公告
    public long overTime;//公告结束倒计时
    public boolean isPartyPkOpen;
    public boolean isPartyPKMeleeBegin;//是否开启怪物大乱惰
}
