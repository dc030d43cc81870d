/*
 * Maps each live-room operation onto one AccountApi.post call whose first argument is a path under
 * live/ followed by alternating key and value arguments, and returns whatever that call returns.
 * The methods keep no state and check nothing, so zero ids, null strings and null lists are passed
 * through unchanged, and any order of calls is left to the callers.
 */
package unnamed;

import java.util.List;

/**
 * 直播间、首页直播相关接口
 * <p>
 * 与 AccountApi 相同：每个方法对应一个接口，带 session 发送，返回原始结果由调用方解析。<br/>
 * uid 为当前用户，liveUid 为直播间主播。
 */
public class ApiUrls {

    /**
     * Sends only the user id, under key uid.
     */
    public static String activePlayList(long uid) {
        return AccountApi.post("live/active_play_list", "uid", uid);
    }

    /**
     * Sends only the user id; whatever the path yields is returned unparsed.
     */
    public static String authInfo(long uid) {
        return AccountApi.post("live/auth_info", "uid", uid);
    }

    /**
     * The argument order is touid then uid, and they are sent in that order, unlike calls that
     * lead with the host id.
     */
    public static String backpack(long touid, long uid) {
        return AccountApi.post("live/backpack", "touid", touid, "uid", uid);
    }

    /**
     * version is an int supplied by the caller and sent alongside uid.
     */
    public static String bgmList(long uid, int version) {
        return AccountApi.post("live/bgm_list", "uid", uid, "version", version);
    }

    /**
     * flwState is passed as a boolean object under flw_state, after the three long ids live_uid,
     * uid and touid.
     */
    public static String callState(long liveUid, long uid, long touid, boolean flwState) {
        return AccountApi.post("live/call_state", "live_uid", liveUid, "uid", uid, "touid", touid, "flw_state", flwState);
    }

    /**
     * Same two-id shape as roomInfo: host id first, then current user id.
     */
    public static String chatPop(long liveUid, long uid) {
        return AccountApi.post("live/chat_pop", "live_uid", liveUid, "uid", uid);
    }

    /**
     * couponId is a String and type an int, so the coupon id goes out exactly as the caller
     * formats it.
     */
    public static String couponAction(long uid, int type, String couponId) {
        return AccountApi.post("live/coupon_action", "uid", uid, "type", type, "coupon_id", couponId);
    }

    /**
     * Host id then current user id, nothing else.
     */
    public static String coverDecorate(long liveUid, long uid) {
        return AccountApi.post("live/cover_decorate", "live_uid", liveUid, "uid", uid);
    }

    /**
     * Sends ten pairs in parameter order; toUid is declared int, unlike the long liveType and
     * liveId, so a long user id must be cast by the caller before this call.
     */
    public static String createLive(int opt, long uid, String title, String des, String url, long liveType, int type, int toUid, long liveId, int value) {
        return AccountApi.post("live/create_live", "opt", opt, "uid", uid, "title", title, "des", des, "url", url, "live_type", liveType, "type", type, "to_uid", toUid, "live_id", liveId, "value", value);
    }

    /**
     * Four pairs; the int id is sent under the plain key id.
     */
    public static String createLiveWithCover(long uid, String text, String url, int id) {
        return AccountApi.post("live/create_live_with_cover", "uid", uid, "text", text, "url", url, "id", id);
    }

    /**
     * Host id then current user id, the usual room-scoped pair.
     */
    public static String danmakuConfig(long liveUid, long uid) {
        return AccountApi.post("live/danmaku_config", "live_uid", liveUid, "uid", uid);
    }

    /**
     * Seven pairs: two boolean flags, the ints source and index, and a free-form String extra, all
     * passed as given.
     */
    public static String enterLive(long uid, long touid, boolean enterFlag, boolean extraFlag, int source, int index, String extra) {
        return AccountApi.post("live/enter_live", "uid", uid, "touid", touid, "enter_flag", enterFlag, "extra_flag", extraFlag, "source", source, "index", index, "extra", extra);
    }

    /**
     * The three fans club calls take the same id and uid arguments and differ only in path.
     */
    public static String fansClubDetail(long id, long uid) {
        return AccountApi.post("live/fans_club_detail", "id", id, "uid", uid);
    }

    /**
     * Same arguments as fansClubDetail, different path.
     */
    public static String fansClubPage(long id, long uid) {
        return AccountApi.post("live/fans_club_page", "id", id, "uid", uid);
    }

    /**
     * Same arguments as fansClubDetail, different path.
     */
    public static String fansClubSummary(long id, long uid) {
        return AccountApi.post("live/fans_club_summary", "id", id, "uid", uid);
    }

    /**
     * The whole List is handed to AccountApi.post as a single value under batch, whether null,
     * empty or full.
     */
    public static String followState(long uid, long touid, List<String> batch) {
        return AccountApi.post("live/follow_state", "uid", uid, "touid", touid, "batch", batch);
    }

    /**
     * The target is forbiddenUid, not touid; uid is the acting user and forbiddenTime an int.
     */
    public static String forbidUser(long liveUid, long forbiddenUid, long uid, int forbiddenTime) {
        return AccountApi.post("live/forbid_user", "live_uid", liveUid, "forbidden_uid", forbiddenUid, "uid", uid, "forbidden_time", forbiddenTime);
    }

    /**
     * Six pairs including the boolean enable; giftId is an int here, whereas giveGift takes a long
     * gift id.
     */
    public static String forging(long liveUid, long uid, int mode, long touid, int giftId, boolean enable) {
        return AccountApi.post("live/forging", "live_uid", liveUid, "uid", uid, "mode", mode, "touid", touid, "gift_id", giftId, "enable", enable);
    }

    /**
     * Host id then current user id.
     */
    public static String gameData(long liveUid, long uid) {
        return AccountApi.post("live/game_data", "live_uid", liveUid, "uid", uid);
    }

    /**
     * The path live/anchor_id differs from the method name; typeId is sent under type_id.
     */
    public static String getAnchorIdUrl(long uid, int typeId) {
        return AccountApi.post("live/anchor_id", "uid", uid, "type_id", typeId);
    }

    /**
     * Only uid is sent.
     */
    public static String getHasLiveUrl(long uid) {
        return AccountApi.post("live/has_live", "uid", uid);
    }

    /**
     * isList is passed as a boolean object under is_list, with the int type.
     */
    public static String getHomeLiveUrl(long uid, int type, boolean isList) {
        return AccountApi.post("live/home", "uid", uid, "type", type, "is_list", isList);
    }

    /**
     * The path is live/my_live_info, not a name derived from the method.
     */
    public static String getLiveInfoUrl(long uid) {
        return AccountApi.post("live/my_live_info", "uid", uid);
    }

    /**
     * Only uid is sent.
     */
    public static String getRankListUrl(long uid) {
        return AccountApi.post("live/rank_list", "uid", uid);
    }

    /**
     * value is an int switch setting sent with the two ids.
     */
    public static String giftSwitch(long liveUid, long uid, int value) {
        return AccountApi.post("live/gift_switch", "live_uid", liveUid, "uid", uid, "value", value);
    }

    /**
     * Nine pairs; gift_num and num are separate ints, and seqId is a caller-supplied String passed
     * through unchanged.
     */
    public static String giveGift(long liveUid, long uid, long giftId, int giftNum, int num, boolean barrage, boolean look, long toUid, String seqId) {
        return AccountApi.post("live/give_gift", "live_uid", liveUid, "uid", uid, "gift_id", giftId, "gift_num", giftNum, "num", num, "barrage", barrage, "look", look, "to_uid", toUid, "seq_id", seqId);
    }

    /**
     * packetId selects the packet; both ids come first.
     */
    public static String grabRedPacket(long liveUid, long uid, long packetId) {
        return AccountApi.post("live/grab_red_packet", "live_uid", liveUid, "uid", uid, "packet_id", packetId);
    }

    /**
     * Host id then current user id.
     */
    public static String headFrame(long liveUid, long uid) {
        return AccountApi.post("live/head_frame", "live_uid", liveUid, "uid", uid);
    }

    /**
     * token is a long and is sent between uid and live_type.
     */
    public static String heartInfo(long uid, long token, long liveType) {
        return AccountApi.post("live/heart_info", "uid", uid, "token", token, "live_type", liveType);
    }

    /**
     * Host id then current user id.
     */
    public static String heartRank(long liveUid, long uid) {
        return AccountApi.post("live/heart_rank", "live_uid", liveUid, "uid", uid);
    }

    /**
     * Host id then current user id.
     */
    public static String hotMore(long liveUid, long uid) {
        return AccountApi.post("live/hot_more", "live_uid", liveUid, "uid", uid);
    }

    /**
     * isAuth is an int, not a boolean, and is sent as given.
     */
    public static String hourInfo(long liveUid, long uid, int isAuth) {
        return AccountApi.post("live/hour_info", "live_uid", liveUid, "uid", uid, "is_auth", isAuth);
    }

    /**
     * The parameter kickUId is sent under kick_uid, together with room_id.
     */
    public static String kickUser(long liveUid, long uid, long roomId, long kickUId) {
        return AccountApi.post("live/kick_user", "live_uid", liveUid, "uid", uid, "room_id", roomId, "kick_uid", kickUId);
    }

    /**
     * Here uid precedes live_uid, the reverse of most room calls.
     */
    public static String linkState(long uid, long liveUid, long touid, int type) {
        return AccountApi.post("live/link_state", "uid", uid, "live_uid", liveUid, "touid", touid, "type", type);
    }

    /**
     * Host id then current user id.
     */
    public static String listenReward(long liveUid, long uid) {
        return AccountApi.post("live/listen_reward", "live_uid", liveUid, "uid", uid);
    }

    /**
     * Posts the path with no parameters at all.
     */
    public static String liveEnabled() {
        return AccountApi.post("live/live_enabled");
    }

    /**
     * id is sent as a long under key id after both user ids.
     */
    public static String liveOver(long liveUid, long uid, long id) {
        return AccountApi.post("live/live_over", "live_uid", liveUid, "uid", uid, "id", id);
    }

    /**
     * No parameters are sent.
     */
    public static String luckyAward() {
        return AccountApi.post("live/lucky_award");
    }

    /**
     * Sends only the page number, with no user id.
     */
    public static String luckyAwardRecords(int page) {
        return AccountApi.post("live/lucky_award_records", "page", page);
    }

    /**
     * No parameters are sent.
     */
    public static String luckyExchangeInfo() {
        return AccountApi.post("live/lucky_exchange_info");
    }

    /**
     * count is an int and goId a long, sent under count and go_id.
     */
    public static String luckyProgress(int count, long goId) {
        return AccountApi.post("live/lucky_progress", "count", count, "go_id", goId);
    }

    /**
     * opt is sent as given, between uid and touid.
     */
    public static String manager(long liveUid, long uid, int opt, long touid) {
        return AccountApi.post("live/manager", "live_uid", liveUid, "uid", uid, "opt", opt, "touid", touid);
    }

    /**
     * Only uid is sent.
     */
    public static String managerList(long uid) {
        return AccountApi.post("live/manager_list", "uid", uid);
    }

    /**
     * Sends only live_type, with no user id.
     */
    public static String msgHistory(long liveType) {
        return AccountApi.post("live/msg_history", "live_type", liveType);
    }

    /**
     * Shaped like forbidUser: the target is muteUid and muteTime an int.
     */
    public static String muteUser(long liveUid, long muteUid, long uid, int muteTime) {
        return AccountApi.post("live/mute_user", "live_uid", liveUid, "mute_uid", muteUid, "uid", uid, "mute_time", muteTime);
    }

    /**
     * Seven pairs; index and index2 are distinct ints sent under separate keys, and rotateId is a
     * long.
     */
    public static String nextRoom(long liveUid, long uid, int id, int index, long rotateId, int liveType, int index2) {
        return AccountApi.post("live/next_room", "live_uid", liveUid, "uid", uid, "id", id, "index", index, "rotate_id", rotateId, "live_type", liveType, "index2", index2);
    }

    /**
     * Sends both uid and a separate user_id, after live_id.
     */
    public static String onlineInfo(long liveId, long uid, long userId) {
        return AccountApi.post("live/online_info", "live_id", liveId, "uid", uid, "user_id", userId);
    }

    /**
     * hostId is sent under host_id in addition to live_uid.
     */
    public static String openBox(long liveUid, long uid, long hostId, int id, int index, int mode) {
        return AccountApi.post("live/open_box", "live_uid", liveUid, "uid", uid, "host_id", hostId, "id", id, "index", index, "mode", mode);
    }

    /**
     * tms is a long sent last.
     */
    public static String overRecommend(long liveUid, long uid, long recommendId, long tms) {
        return AccountApi.post("live/over_recommend", "live_uid", liveUid, "uid", uid, "recommend_id", recommendId, "tms", tms);
    }

    /**
     * Like backpack, touid comes before uid.
     */
    public static String pageBox(long touid, long uid, int mode) {
        return AccountApi.post("live/page_box", "touid", touid, "uid", uid, "mode", mode);
    }

    /**
     * The parameter toUId is sent under to_uid, with party_id last.
     */
    public static String pageGift(long id, long uid, long toUId, long partyId) {
        return AccountApi.post("live/page_gift", "id", id, "uid", uid, "to_uid", toUId, "party_id", partyId);
    }

    /**
     * Six pairs; page comes last.
     */
    public static String partyRank(long liveUid, int type, int mode, long uid, long roomId, int page) {
        return AccountApi.post("live/party_rank", "live_uid", liveUid, "type", type, "mode", mode, "uid", uid, "room_id", roomId, "page", page);
    }

    /**
     * touid and type narrow the ranking, after the two base ids.
     */
    public static String partyRankByType(long liveUid, long touid, long uid, int type) {
        return AccountApi.post("live/party_rank_by_type", "live_uid", liveUid, "touid", touid, "uid", uid, "type", type);
    }

    /**
     * roomId is sent under room_id after both user ids.
     */
    public static String partyRankHistory(long liveUid, long uid, long roomId) {
        return AccountApi.post("live/party_rank_history", "live_uid", liveUid, "uid", uid, "room_id", roomId);
    }

    /**
     * Host id then current user id.
     */
    public static String partyRankList(long liveUid, long uid) {
        return AccountApi.post("live/party_rank_list", "live_uid", liveUid, "uid", uid);
    }

    /**
     * Host id then current user id.
     */
    public static String partyRankToday(long liveUid, long uid) {
        return AccountApi.post("live/party_rank_today", "live_uid", liveUid, "uid", uid);
    }

    /**
     * Host id then current user id.
     */
    public static String pendingNum(long liveUid, long uid) {
        return AccountApi.post("live/pending_num", "live_uid", liveUid, "uid", uid);
    }

    /**
     * mode is an int sent after the two ids.
     */
    public static String performGuestList(long liveUid, long uid, int mode) {
        return AccountApi.post("live/perform_guest_list", "live_uid", liveUid, "uid", uid, "mode", mode);
    }

    /**
     * Order is uid, touid, live_uid, with the host last.
     */
    public static String performGuests(long uid, long touid, long liveUid) {
        return AccountApi.post("live/perform_guests", "uid", uid, "touid", touid, "live_uid", liveUid);
    }

    /**
     * type is an int and roomId a long, in that order.
     */
    public static String performGuestsByType(long liveUid, long uid, int type, long roomId) {
        return AccountApi.post("live/perform_guests_by_type", "live_uid", liveUid, "uid", uid, "type", type, "room_id", roomId);
    }

    /**
     * Five pairs in parameter order: touid, uid, ulu, value and to_tms.
     */
    public static String performState(long touid, long uid, long ulu, int value, long toTms) {
        return AccountApi.post("live/perform_state", "touid", touid, "uid", uid, "ulu", ulu, "value", value, "to_tms", toTms);
    }

    /**
     * closeMic is a boolean object and cover a String, both sent last.
     */
    public static String pkMatch(long liveUid, long uid, int pkId, long liveId, int pattern, boolean closeMic, String cover) {
        return AccountApi.post("live/pk_match", "live_uid", liveUid, "uid", uid, "pk_id", pkId, "live_id", liveId, "pattern", pattern, "close_mic", closeMic, "cover", cover);
    }

    /**
     * The parameter uidTo is sent under uid_to, and time is a long.
     */
    public static String pkQualifying(long liveUid, long uid, long uidTo, int mode, long time) {
        return AccountApi.post("live/pk_qualifying", "live_uid", liveUid, "uid", uid, "uid_to", uidTo, "mode", mode, "time", time);
    }

    /**
     * Seven pairs; timeout and time are both longs sent under separate keys.
     */
    public static String pkWait(long liveUid, long uid, int mode, long timeout, long uidTo, long time, String cover) {
        return AccountApi.post("live/pk_wait", "live_uid", liveUid, "uid", uid, "mode", mode, "timeout", timeout, "uid_to", uidTo, "time", time, "cover", cover);
    }

    /**
     * mode is an int sent after the two ids.
     */
    public static String pkgList(long liveUid, long uid, int mode) {
        return AccountApi.post("live/pkg_list", "live_uid", liveUid, "uid", uid, "mode", mode);
    }

    /**
     * Only uid is sent.
     */
    public static String prepareInfo(long uid) {
        return AccountApi.post("live/prepare_info", "uid", uid);
    }

    /**
     * Host id then current user id.
     */
    public static String prepareTags(long liveUid, long uid) {
        return AccountApi.post("live/prepare_tags", "live_uid", liveUid, "uid", uid);
    }

    /**
     * day is an int, while startTime and liveId are longs.
     */
    public static String profit(long liveUid, long uid, int day, long startTime, long liveId) {
        return AccountApi.post("live/profit", "live_uid", liveUid, "uid", uid, "day", day, "start_time", startTime, "live_id", liveId);
    }

    /**
     * Sends only live_uid.
     */
    public static String programList(long liveUid) {
        return AccountApi.post("live/program_list", "live_uid", liveUid);
    }

    /**
     * Host id then current user id.
     */
    public static String qualifyingRecord(long liveUid, long uid) {
        return AccountApi.post("live/qualifying_record", "live_uid", liveUid, "uid", uid);
    }

    /**
     * reason is an int sent last, under key reason.
     */
    public static String quitRoom(long uid, long toUid, int reason) {
        return AccountApi.post("live/quit_room", "uid", uid, "to_uid", toUid, "reason", reason);
    }

    /**
     * id and opt are both ints, sent after the two user ids.
     */
    public static String redPacketCount(long liveUid, long uid, int id, int opt) {
        return AccountApi.post("live/red_packet_count", "live_uid", liveUid, "uid", uid, "id", id, "opt", opt);
    }

    /**
     * Order is uid, live_uid, live_id.
     */
    public static String redPacketList(long uid, long liveUid, long liveId) {
        return AccountApi.post("live/red_packet_list", "uid", uid, "live_uid", liveUid, "live_id", liveId);
    }

    /**
     * recordId is sent under record_id.
     */
    public static String redPacketRecord(long liveUid, long uid, long recordId) {
        return AccountApi.post("live/red_packet_record", "live_uid", liveUid, "uid", uid, "record_id", recordId);
    }

    /**
     * Only uid is sent.
     */
    public static String redPacketSkin(long uid) {
        return AccountApi.post("live/red_packet_skin", "uid", uid);
    }

    /**
     * mode is an int sent after uid.
     */
    public static String redPacketType(long uid, int mode) {
        return AccountApi.post("live/red_packet_type", "uid", uid, "mode", mode);
    }

    /**
     * liveType is a long sent after uid.
     */
    public static String requestUser(long uid, long liveType) {
        return AccountApi.post("live/request_user", "uid", uid, "live_type", liveType);
    }

    /**
     * value and type are both Strings here, with opt an int.
     */
    public static String roomAction(long liveUid, long uid, String value, String type, int opt) {
        return AccountApi.post("live/room_action", "live_uid", liveUid, "uid", uid, "value", value, "type", type, "opt", opt);
    }

    /**
     * 关注（opt 1）或取消关注（opt 2）房间：它的调用方传的是房间 id
     */
    public static String roomAdmin(long uid, long roomId, int opt) {
        // The path is live/room_follow, so searching for the path will not turn up this method by
        // its name.
        return AccountApi.post("live/room_follow", "uid", uid, "room_id", roomId, "opt", opt);
    }

    /**
     * Same uid, live_uid, live_id triple as roomExtra and roomMoreInfo.
     */
    public static String roomAttachInfo(long uid, long liveUid, long liveId) {
        return AccountApi.post("live/room_attach_info", "uid", uid, "live_uid", liveUid, "live_id", liveId);
    }

    /**
     * type is an int sent after the two ids.
     */
    public static String roomAuth(long liveUid, long uid, int type) {
        return AccountApi.post("live/room_auth", "live_uid", liveUid, "uid", uid, "type", type);
    }

    /**
     * id and liveId are longs sent after uid.
     */
    public static String roomBlock(long uid, long id, long liveId) {
        return AccountApi.post("live/room_block", "uid", uid, "id", id, "live_id", liveId);
    }

    /**
     * opt is sent last.
     */
    public static String roomCheckInfo(long liveUid, long uid, int opt) {
        return AccountApi.post("live/room_check_info", "live_uid", liveUid, "uid", uid, "opt", opt);
    }

    /**
     * key and value are both caller-chosen Strings, passed as given.
     */
    public static String roomConfig(long liveUid, long uid, String key, String value) {
        return AccountApi.post("live/room_config", "live_uid", liveUid, "uid", uid, "key", key, "value", value);
    }

    /**
     * touid is sent after the two base ids.
     */
    public static String roomDetail(long liveUid, long uid, long touid) {
        return AccountApi.post("live/room_detail", "live_uid", liveUid, "uid", uid, "touid", touid);
    }

    /**
     * Same triple as roomAttachInfo.
     */
    public static String roomExtra(long uid, long liveUid, long liveId) {
        return AccountApi.post("live/room_extra", "uid", uid, "live_uid", liveUid, "live_id", liveId);
    }

    /**
     * value is an int sent last.
     */
    public static String roomFlag(long liveUid, long uid, int value) {
        return AccountApi.post("live/room_flag", "live_uid", liveUid, "uid", uid, "value", value);
    }

    /**
     * Host id then current user id.
     */
    public static String roomInfo(long liveUid, long uid) {
        return AccountApi.post("live/room_info", "live_uid", liveUid, "uid", uid);
    }

    /**
     * value is an int sent last.
     */
    public static String roomLock(long liveUid, long uid, int value) {
        return AccountApi.post("live/room_lock", "live_uid", liveUid, "uid", uid, "value", value);
    }

    /**
     * id is an int and liveId a long.
     */
    public static String roomMode(long liveUid, long uid, int id, long liveId) {
        return AccountApi.post("live/room_mode", "live_uid", liveUid, "uid", uid, "id", id, "live_id", liveId);
    }

    /**
     * Same triple as roomAttachInfo.
     */
    public static String roomMoreInfo(long uid, long liveUid, long liveId) {
        return AccountApi.post("live/room_more_info", "uid", uid, "live_uid", liveUid, "live_id", liveId);
    }

    /**
     * Eight pairs, starting with old_uid; userLat is a String, and opt and val are ints.
     */
    public static String roomPk(long oldUid, long uid, long token, int type, long userId, String userLat, int opt, int val) {
        return AccountApi.post("live/room_pk", "old_uid", oldUid, "uid", uid, "token", token, "type", type, "user_id", userId, "user_lat", userLat, "opt", opt, "val", val);
    }

    /**
     * Order is uid then live_uid.
     */
    public static String roomRecommend(long uid, long liveUid) {
        return AccountApi.post("live/room_recommend", "uid", uid, "live_uid", liveUid);
    }

    /**
     * Eight pairs; text is a String, while liveType and extra are longs.
     */
    public static String roomSetting(long liveUid, long uid, long touid, int opt, int value, String text, long liveType, long extra) {
        return AccountApi.post("live/room_setting", "live_uid", liveUid, "uid", uid, "touid", touid, "opt", opt, "value", value, "text", text, "live_type", liveType, "extra", extra);
    }

    /**
     * Host id then current user id.
     */
    public static String roomShareInfo(long liveUid, long uid) {
        return AccountApi.post("live/room_share_info", "live_uid", liveUid, "uid", uid);
    }

    /**
     * Host id then current user id.
     */
    public static String roomStatus(long liveUid, long uid) {
        return AccountApi.post("live/room_status", "live_uid", liveUid, "uid", uid);
    }

    /**
     * roomId is a long and opt an int.
     */
    public static String roomSwitch(long liveUid, long uid, long roomId, int opt) {
        return AccountApi.post("live/room_switch", "live_uid", liveUid, "uid", uid, "room_id", roomId, "opt", opt);
    }

    /**
     * value is a String and type an int.
     */
    public static String roomTag(long liveUid, long uid, String value, int type) {
        return AccountApi.post("live/room_tag", "live_uid", liveUid, "uid", uid, "value", value, "type", type);
    }

    /**
     * value comes between uid and touid.
     */
    public static String roomTask(long uid, int value, long touid) {
        return AccountApi.post("live/room_task", "uid", uid, "value", value, "touid", touid);
    }

    /**
     * roomUid is sent under room_uid, after uid and touid.
     */
    public static String roomUserInfo(long uid, long touid, long roomUid) {
        return AccountApi.post("live/room_user_info", "uid", uid, "touid", touid, "room_uid", roomUid);
    }

    /**
     * Host id then current user id.
     */
    public static String roomUsers(long liveUid, long uid) {
        return AccountApi.post("live/room_users", "live_uid", liveUid, "uid", uid);
    }

    /**
     * opt is sent last.
     */
    public static String roomVoice(long liveUid, long uid, int opt) {
        return AccountApi.post("live/room_voice", "live_uid", liveUid, "uid", uid, "opt", opt);
    }

    /**
     * text is a String sent under text, after room_id.
     */
    public static String roomWelcome(long liveUid, long uid, long roomId, String text) {
        return AccountApi.post("live/room_welcome", "live_uid", liveUid, "uid", uid, "room_id", roomId, "text", text);
    }

    /**
     * value is a String, extra a long, and opt an int.
     */
    public static String seat(long liveUid, long uid, long touid, int opt, String value, long extra) {
        return AccountApi.post("live/seat", "live_uid", liveUid, "uid", uid, "touid", touid, "opt", opt, "value", value, "extra", extra);
    }

    /**
     * type is an int sent after the two ids.
     */
    public static String seatData(long liveUid, long uid, int type) {
        return AccountApi.post("live/seat_data", "live_uid", liveUid, "uid", uid, "type", type);
    }

    /**
     * Only uid is sent.
     */
    public static String skinList(long uid) {
        return AccountApi.post("live/skin_list", "uid", uid);
    }

    /**
     * Host id then current user id.
     */
    public static String taskInfo(long liveUid, long uid) {
        return AccountApi.post("live/task_info", "live_uid", liveUid, "uid", uid);
    }

    /**
     * Sends only type, with no user id.
     */
    public static String textList(int type) {
        return AccountApi.post("live/text_list", "type", type);
    }

    /**
     * Order is uid then touid.
     */
    public static String userData(long uid, long touid) {
        return AccountApi.post("live/user_data", "uid", uid, "touid", touid);
    }

    /**
     * Order is uid then touid.
     */
    public static String userDeviceInfo(long uid, long touid) {
        return AccountApi.post("live/user_device_info", "uid", uid, "touid", touid);
    }

    /**
     * Only uid is sent.
     */
    public static String userInfo(long uid) {
        return AccountApi.post("live/user_info", "uid", uid);
    }

    /**
     * level is an int sent last.
     */
    public static String userLevel(long liveUid, long uid, long touid, int level) {
        return AccountApi.post("live/user_level", "live_uid", liveUid, "uid", uid, "touid", touid, "level", level);
    }

    /**
     * Only uid is sent.
     */
    public static String userList(long uid) {
        return AccountApi.post("live/user_list", "uid", uid);
    }

    /**
     * Order is uid then touid.
     */
    public static String userState(long uid, long touid) {
        return AccountApi.post("live/user_state", "uid", uid, "touid", touid);
    }

    /**
     * Like backpack, touid comes before uid, followed by type.
     */
    public static String watchword(long touid, long uid, int type) {
        return AccountApi.post("live/watchword", "touid", touid, "uid", uid, "type", type);
    }

    /**
     * isSlide is passed as a boolean object; the parameter from is sent under key from.
     */
    public static String willEnterRoom(long uid, long id, boolean isSlide, int slideIndex, int from) {
        return AccountApi.post("live/will_enter_room", "uid", uid, "id", id, "is_slide", isSlide, "slide_index", slideIndex, "from", from);
    }

    /**
     * mode is an int sent after the two ids.
     */
    public static String workshopDetail(long liveUid, long uid, int mode) {
        return AccountApi.post("live/workshop_detail", "live_uid", liveUid, "uid", uid, "mode", mode);
    }
}
