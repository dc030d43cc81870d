package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import static server.HttpStandIn.map;
import static server.HttpStandIn.num;
import static server.HttpStandIn.str;

/**
 * The live-room side of the HTTP stand-in: entering a room (will_enter_room picks voice engine 3
 * and the room mode, enter_live gives the room), seats and the call list, gifts and gold, the
 * backpack (whose gifts are given before gold is spent), creating one's own room, the bulletin,
 * room managers, fans clubs and the PK state; the room's extras, red packets, background songs,
 * lucky-gift records and the forge workshop.
 * Whatever changes the room is told to everyone in it as a room message (3403, through
 * TcpStandIn): type 3 a gift, 5 an entry, 8 a seat change (sub_type 1 on, 2 off, seat_flag the
 * seat), 20 a PK start. Rooms are keyed by their anchor's uid, as the app keys them.
 */
public class LiveRoomStandIn {
    final HttpStandIn http;
    /** Bulletin of each room. */
    final Map<Long, String> notices = new ConcurrentHashMap<>();
    /** Managers of each room. */
    final Map<Long, Set<Long>> managers = new ConcurrentHashMap<>();
    /** The running PK of each room (state 1 starting, 2 running, 3 over). */
    final Map<Long, Map<String, Object>> pks = new ConcurrentHashMap<>();
    /** Pins of rooms (anchor uid) by a super user: start_time, end_time, super_name. */
    final Map<Long, Map<String, Object>> pins = new ConcurrentHashMap<>();
    final AtomicLong nextRoomId = new AtomicLong(9100);
    /** Red packets sent into each room (by anchor uid). */
    public final Map<Long, List<Map<String, Object>>> redPackets = new ConcurrentHashMap<>();
    /** Gifts in each user's backpack: gift id to how many are held. */
    final Map<Long, Map<Long, Integer>> backpacks = new ConcurrentHashMap<>();
    /** Lucky-gift draws of each user, oldest first. */
    final Map<Long, List<Map<String, Object>>> luckyDraws = new ConcurrentHashMap<>();
    /** Workshop: materials each user owns, forging level per manual, the workshop's news. */
    final Map<Long, int[]> materials = new ConcurrentHashMap<>();
    final Map<Long, Map<Long, Integer>> forgingLevels = new ConcurrentHashMap<>();
    final List<String> workshopMessages = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** Background songs for the add-audio page: name, author, length (ms). */
    static final String[][] BGMS = {{"晴天", "周同学", "269000"}, {"小幸运", "田同学", "265000"}, {"夜曲", "林同学", "226000"}};

    LiveRoomStandIn(HttpStandIn http) {
        this.http = http;
    }

    /** The uris answered here; null for any other. */
    Object answer(String uri, Map<String, Object> p, HttpStandIn.User me) {
        switch (uri) {
            case "live/will_enter_room": {
                HttpStandIn.Room room = room(num(p, "id"), me);
                return map("type", 3, "appid", "stand-in", "my_qid", String.valueOf(me.uid * 10), "sig", "",
                        "audio_level", 0, "live_uid", room.uid, "qid", String.valueOf(room.uid * 10), "mode", room.mode,
                        "title", room.title, "price", 0, "ispay", false, "gold", me.gold, "push", false);
            }
            case "live/enter_live": {
                HttpStandIn.Room room = room(num(p, "touid"), me);
                room.audience.add(me.uid);
                room.visitors.add(me.uid);
                return enter(room, me);
            }
            case "live/room_info": {
                HttpStandIn.Room room = room(num(p, "live_uid"), me);
                return map("title", room.title, "notice", noticeOf(room), "release_time", 0);
            }
            case "live/room_config": {
                HttpStandIn.Room room = room(num(p, "live_uid"), me);
                if ("notice".equals(str(p, "key"))) {
                    notices.put(room.uid, str(p, "value"));
                }
                return map();
            }
            case "live/seat": {
                HttpStandIn.Room room = room(num(p, "live_uid"), me);
                long who = num(p, "touid") > 0 ? num(p, "touid") : me.uid;
                int index = -1;
                try {
                    index = Integer.parseInt(str(p, "value"));
                } catch (NumberFormatException e) {
                    // no seat asked for: the first free one
                }
                if (num(p, "opt") == 1) {
                    takeSeat(room, who, index);
                } else {
                    leaveSeat(room, who);
                }
                return map();
            }
            case "live/room_setting": {
                HttpStandIn.Room room = room(num(p, "live_uid"), me);
                int opt = (int) num(p, "opt");
                // 1 apply for the mic: the stand-in's anchor accepts at once
                if (opt == 1) {
                    takeSeat(room, me.uid, -1);
                }
                return map();
            }
            case "live/msg_history": {
                // live_type carries the room; what was said in it so far, oldest first (not seat changes, entries or PK starts)
                HttpStandIn.Room room = room(num(p, "live_type"), me);
                List<Object> history = new ArrayList<>();
                for (Map<String, Object> m : http.tcp == null ? new ArrayList<Map<String, Object>>() : http.tcp.roomMessages) {
                    if (num(m, "room_id") == room.uid && !str(m, "content").isEmpty()) {
                        history.add(map("data", m));
                    }
                }
                return map("msg_history", history);
            }
            case "live/bgm_list": {
                // the background songs, pages of 10 from version (page) 1
                List<Object> songs = new ArrayList<>();
                int from = (int) Math.max(0, (num(p, "version") - 1) * 10);
                for (int i = from; i < Math.min(BGMS.length, from + 10); i++) {
                    songs.add(map("id", 500 + i, "name", BGMS[i][0], "author_name", BGMS[i][1],
                            "cover", "", "url", http.url("files/bgm/" + (500 + i) + ".mp3"), "time", Long.parseLong(BGMS[i][2])));
                }
                return map("list", songs);
            }
            case "live/lucky_award_records": {
                // the draws of lucky gifts, newest first, pages of 10 draws from page 1
                List<Map<String, Object>> draws = luckyDraws.get(me.uid);
                List<Object> page = new ArrayList<>();
                int size = draws == null ? 0 : draws.size();
                int from = (int) Math.max(0, (num(p, "page") - 1) * 10);
                for (int i = size - 1 - from; i >= Math.max(0, size - from - 10); i--) {
                    page.add(draws.get(i));
                }
                return map("pages", Math.max(1, (size + 9) / 10), "list", page);
            }
            case "live/room_extra":
            case "live/room_more_info": {
                HttpStandIn.Room room = room(num(p, "live_uid"), me);
                return map("heat_level", room.heat >= 1000 ? 2 : room.heat > 0 ? 1 : 0, "heat_value", room.heat,
                        "user_count", room.audience.size(), "is_show_workshop", true, "workshop_name", "炼金工坊",
                        "workshop_url", "");
            }
            case "live/red_packet_type": {
                List<Object> types = new ArrayList<>();
                for (int[] t : RED_PACKETS) {
                    types.add(map("id", t[0], "name", t[0] == 1 ? "小红包" : "大红包", "des", "", "time", 60,
                            "time_gold", t[1], "time_num", t[2], "now_max_gold", t[1], "now_max_num", t[2]));
                }
                return map("skin_id", 0, "skin_name", "", "list", types);
            }
            case "live/red_packet_count": {
                // opt 1: send a packet of the type (id) into the room, paid in gold
                HttpStandIn.Room room = room(num(p, "live_uid"), me);
                int[] type = null;
                for (int[] t : RED_PACKETS) {
                    if (t[0] == num(p, "id")) {
                        type = t;
                    }
                }
                if (type == null) {
                    throw new HttpStandIn.Fail(0, "红包类型不存在");
                }
                synchronized (http) {
                    if (me.gold < type[1]) {
                        throw new HttpStandIn.Fail(-1005, "金币不足");
                    }
                    me.gold -= type[1];
                }
                redPackets.computeIfAbsent(room.uid, k -> new java.util.concurrent.CopyOnWriteArrayList<>())
                        .add(map("uid", me.uid, "name", me.name, "gold", type[1], "num", type[2]));
                return map("gold", me.gold);
            }
            case "live/page_box": {
                // the 福袋 on offer; one is locked while the gold is short of its price
                List<Object> boxes = new ArrayList<>();
                for (Object[] b : BOXES) {
                    boxes.add(map("id", b[0], "name", b[1] + " " + b[2] + "金币", "lock", me.gold < (Long) b[2]));
                }
                return map("list", boxes, "gold", me.gold, "diamond", me.diamond);
            }
            case "live/open_box": {
                // paid in gold, the box's gift goes into the backpack
                for (Object[] b : BOXES) {
                    if ((Long) b[0] == num(p, "id")) {
                        synchronized (http) {
                            if (me.gold < (Long) b[2]) {
                                throw new HttpStandIn.Fail(-1005, "金币不足");
                            }
                            me.gold -= (Long) b[2];
                        }
                        Map<String, Object> gift = giftOf((Long) b[3]);
                        putBackpack(me.uid, (Long) b[3], 1);
                        return map("gold", me.gold, "reward_list", java.util.Collections.singletonList(map("id", b[3],
                                "name", str(gift, "name"), "url", http.url(str(gift, "icon")), "num", 1)));
                    }
                }
                throw new HttpStandIn.Fail(0, "福袋不存在");
            }
            case "live/room_pk": {
                // a super user's room action (token the room); type 6 pins the room for val minutes
                if (num(p, "type") == 6) {
                    long now = System.currentTimeMillis();
                    pins.put(room(num(p, "token"), me).uid, map("start_time", now, "end_time", now + num(p, "val") * 60000, "super_name", me.name));
                }
                return http.setting(uri, p, me);
            }
            case "live/room_recommend": {
                // the pin is read twice: from the answer itself, then from its recommend
                Map<String, Object> pin = pins.getOrDefault(room(num(p, "live_uid"), me).uid, map("start_time", 0, "end_time", 0));
                Map<String, Object> out = new LinkedHashMap<>(pin);
                out.put("recommend", pin);
                return out;
            }
            case "live/over_recommend": {
                // the other rooms on the live list
                long here = room(num(p, "live_uid"), me).uid;
                List<Object> list = new ArrayList<>();
                for (HttpStandIn.Room r : http.rooms.values()) {
                    if (r.uid != here) {
                        list.add(map("uid", r.uid, "title", r.title, "tms", r.id));
                    }
                }
                return map("list", list);
            }
            case "live/profit": {
                // the anchor's diamonds; points are the room's heat
                HttpStandIn.Room room = room(num(p, "live_uid"), me);
                return map("diamond", String.valueOf(http.user(room.uid).diamond), "points", String.valueOf(room.heat), "list", new ArrayList<>());
            }
            case "live/workshop_detail":
                return workshop(me);
            case "live/forging":
                return forge(me, (int) num(p, "touid"), (int) num(p, "gift_id"), num(p, "enable") == 1);
            case "live/page_gift": {
                List<Object> gifts = new ArrayList<>();
                for (Map<String, Object> g : HttpStandIn.list(http.seed.get("gifts"))) {
                    gifts.add(map("id", num(g, "id"), "name", str(g, "name"), "url", http.url(str(g, "icon")),
                            "price", num(g, "price"), "price_type", 0, "des", str(g, "name")));
                }
                Map<String, Object> type = map("type_name", "礼物", "type_id", 1);
                return map("type_list", java.util.Collections.singletonList(type),
                        "type_content", map("type_name", "礼物", "type_id", 1, "gift_list", gifts),
                        "gold", me.gold, "diamond", me.diamond);
            }
            case "live/give_gift":
                return give(p, me);
            case "live/backpack": {
                // the gifts held in the backpack (putBackpack), each with how many are held
                List<Object> held = new ArrayList<>();
                for (Map<String, Object> g : HttpStandIn.list(http.seed.get("gifts"))) {
                    int n = backpacks.getOrDefault(me.uid, java.util.Collections.emptyMap()).getOrDefault(num(g, "id"), 0);
                    if (n > 0) {
                        held.add(map("id", num(g, "id"), "name", str(g, "name"), "des", str(g, "name"), "url", http.url(str(g, "icon")),
                                "price", num(g, "price"), "num", n, "num_list", java.util.Arrays.asList(10, 66, 99)));
                    }
                }
                return map("gift_list", held, "discount_list", new ArrayList<>(), "prop_list", new ArrayList<>(),
                        "gold", me.gold, "diamond", me.diamond);
            }
            case "live/create_live": {
                HttpStandIn.Room room = http.rooms.get(me.uid);
                if (room == null) {
                    room = new HttpStandIn.Room();
                    room.id = nextRoomId.incrementAndGet();
                    room.uid = me.uid;
                    room.cover = str(p, "url");
                    room.seats = new long[8];
                    http.rooms.put(me.uid, room);
                }
                room.title = str(p, "title");
                room.mode = num(p, "live_type") == 3 ? 3 : 0;
                room.type = room.mode == 3 ? 2 : 1;
                me.anchor = true;
                return map("id", room.id, "live_uid", room.uid, "mode", room.mode);
            }
            case "live/prepare_info": {
                HttpStandIn.Room room = http.rooms.get(me.uid);
                return map("live_uid", room == null ? 0 : room.uid, "title", room == null ? "" : room.title, "cover1", http.url(me.head),
                        "is_party", true, "mode", 0);
            }
            case "live/manager": {
                HttpStandIn.Room room = room(num(p, "live_uid"), me);
                long touid = num(p, "touid");
                http.user(touid);
                Set<Long> list = managers.computeIfAbsent(room.uid, k -> java.util.Collections.synchronizedSet(new LinkedHashSet<Long>()));
                if (num(p, "opt") == 1) {
                    list.add(touid);
                } else {
                    list.remove(touid);
                }
                return map();
            }
            case "live/manager_list": {
                Set<Long> list = managers.get(me.uid);
                return map("list", list == null ? new ArrayList<>() : http.briefs(list));
            }
            case "live/fans_club_page":
            case "live/fans_club_detail":
            case "live/fans_club_summary": {
                HttpStandIn.User anchor = http.user(num(p, "id") > 0 ? num(p, "id") : me.uid);
                // the members: whoever has bought into this anchor's club (fans/buy_dhfan)
                Set<Long> fans = new LinkedHashSet<>();
                for (HttpStandIn.User u : http.users.values()) {
                    if (u.dhfans.getOrDefault(anchor.uid, 0) > 0) {
                        fans.add(u.uid);
                    }
                }
                return map("name", anchor.name + "的粉丝团", "num", fans.size(), "is_join", fans.contains(me.uid),
                        "list", http.briefs(fans));
            }
            case "live/pk_match": {
                HttpStandIn.Room room = room(num(p, "live_uid"), me);
                HttpStandIn.Room other = null;
                for (HttpStandIn.Room r : http.rooms.values()) {
                    if (r.uid != room.uid) {
                        other = r;
                    }
                }
                if (other == null) {
                    throw new HttpStandIn.Fail(0, "暂无可匹配的主播");
                }
                HttpStandIn.User rival = http.users.get(other.uid);
                startPk(room.uid, rival.uid, 1);
                return map("uid", rival.uid, "name", rival.name, "head", http.url(rival.head), "end_tms", 0);
            }
            case "live/room_detail": {
                Map<String, Object> pk = pks.get(room(num(p, "live_uid"), me).uid);
                return pk == null ? map("syn_tms", 0) : map("syn_tms", 0, "talk_pk", pk);
            }
            default:
                return null;
        }
    }

    /** 福袋: id, name, price in gold, the gift it holds. */
    static final Object[][] BOXES = {{1L, "幸运福袋", 20L, 2L}, {2L, "豪华福袋", 150L, 3L}};

    /** Red packet types: id, gold, how many can grab it. */
    static final int[][] RED_PACKETS = {{1, 100, 10}, {2, 1000, 20}};

    /** The workshop's three manuals (the first open from the start): id, name, materials per forge. */
    static final Object[][] MANUALS = {{1L, "初级工坊", new int[]{2, 1, 1}}, {2L, "中级工坊", new int[]{4, 2, 2}},
            {3L, "高级工坊", new int[]{8, 4, 4}}};
    /** The materials: gift id and name; and the gift a forge makes. */
    static final Object[][] MATERIALS = {{11L, "月光石"}, {12L, "星辰砂"}, {13L, "火焰晶"}};
    static final long FORGED_GIFT = 21;

    /** What a user owns of each material (a new user: 10, 5, 5). */
    int[] materialsOf(long uid) {
        return materials.computeIfAbsent(uid, k -> new int[]{10, 5, 5});
    }

    List<Object> materialList(int[] nums, int times) {
        List<Object> out = new ArrayList<>();
        for (int i = 0; i < MATERIALS.length; i++) {
            out.add(map("gift_id", MATERIALS[i][0], "name", MATERIALS[i][1], "url", "", "bg", "", "num", nums[i] * times));
        }
        return out;
    }

    Object workshop(HttpStandIn.User me) {
        List<Object> manuals = new ArrayList<>();
        Map<Long, Integer> levels = forgingLevels.computeIfAbsent(me.uid, k -> new ConcurrentHashMap<>());
        for (Object[] m : MANUALS) {
            long id = (Long) m[0];
            manuals.add(map("manual_id", id, "manual_name_n", "", "manual_name_s", "", "manual_fireplace", "",
                    "manual_fireplace_lock", "", "is_unlock", id == 1, "forging_level", levels.getOrDefault(id, 0),
                    "unlock_condition_list", java.util.Collections.singletonList(m[1] + "：上一级锻造专精达到100%"),
                    "materials_list", materialList((int[]) m[2], 1), "mine_materials_list", materialList(materialsOf(me.uid), 1),
                    "forging_commit", ""));
        }
        return map("gift_bag_type", 1, "is_show_forging", false, "list", manuals,
                "workshop_msg_list", new ArrayList<>(workshopMessages));
    }

    /** Forges count times on manual (it must be open and the materials enough): each forge makes one gift. */
    Object forge(HttpStandIn.User me, int manual, int count, boolean showForging) {
        if (manual != 1) {
            throw new HttpStandIn.Fail(0, "工坊未解锁");
        }
        int[] need = (int[]) MANUALS[0][2];
        int[] mine = materialsOf(me.uid);
        synchronized (mine) {
            for (int i = 0; i < need.length; i++) {
                if (count <= 0 || mine[i] < need[i] * count) {
                    throw new HttpStandIn.Fail(0, "材料不足");
                }
            }
            for (int i = 0; i < need.length; i++) {
                mine[i] -= need[i] * count;
            }
        }
        Map<Long, Integer> levels = forgingLevels.computeIfAbsent(me.uid, k -> new ConcurrentHashMap<>());
        int level = Math.min(1000, levels.getOrDefault(1L, 0) + 100 * count);
        levels.put(1L, level);
        String made = "星之碎片x" + count;
        workshopMessages.add(0, me.name + " 锻造出" + made);
        return map("is_success", true, "forging_text", "恭喜获得" + made, "gift_time", "7天",
                "list", java.util.Collections.singletonList(map("gift_id", FORGED_GIFT, "name", "星之碎片", "url", "", "bg", "", "num", count)),
                "forging_level", level, "is_unlock", false, "is_exchange_room", false,
                "mine_materials_list", materialList(mine, 1));
    }

    Map<String, Object> enter(HttpStandIn.Room room, HttpStandIn.User me) {
        HttpStandIn.User a = http.users.get(room.uid);
        Map<String, Object> out = map("id", room.id, "mode", room.mode, "title", room.title, "cover", http.url(room.cover),
                "live_time", 0, "anchor_uid", room.uid, "anchor_qid", String.valueOf(room.uid * 10),
                "anchor_name", a.name, "anchor_head", http.url(a.head), "anchor_gender", a.gender,
                "my_name", me.name, "my_head", http.url(me.head), "level", me.level,
                "role", me.uid == room.uid ? 2 : 0, "follow_state", me.follows.contains(room.uid) ? 2 : 0,
                "notice", noticeOf(room), "room_id", room.id, "red_packet_open", true);
        if (room.mode == 3) {
            List<Object> seats = new ArrayList<>();
            for (int i = 0; i < 8; i++) {
                HttpStandIn.User s = i < room.seats.length ? http.users.get(room.seats[i]) : null;
                seats.add(s == null ? map("state", 0)
                        : map("state", 2, "uid", s.uid, "name", s.name, "head", http.url(s.head), "qid", String.valueOf(s.uid)));
            }
            out.put("seat_list", seats);
        } else {
            List<Object> calls = new ArrayList<>();
            for (long uid : room.seats) {
                HttpStandIn.User s = http.users.get(uid);
                if (s != null) {
                    calls.add(map("uid", s.uid, "name", s.name, "head", http.url(s.head), "qid", String.valueOf(s.uid)));
                }
            }
            out.put("call_list", calls);
        }
        Map<String, Object> pk = pks.get(room.uid);
        if (pk != null) {
            out.put("talk_pk", pk);
        }
        return out;
    }

    /** Puts uid on seat index (the first free one when index is negative) and tells the room. */
    void takeSeat(HttpStandIn.Room room, long uid, int index) {
        int seat;
        synchronized (room) {
            for (long s : room.seats) {
                if (s == uid) {
                    throw new HttpStandIn.Fail(0, "已在麦上");
                }
            }
            seat = index >= 0 && index < room.seats.length && room.seats[index] == 0 ? index : -1;
            for (int i = 0; i < room.seats.length && seat < 0; i++) {
                if (room.seats[i] == 0) {
                    seat = i;
                }
            }
            if (seat < 0) {
                throw new HttpStandIn.Fail(0, "麦位已满");
            }
            room.seats[seat] = uid;
        }
        HttpStandIn.User u = http.users.get(uid);
        pushRoom(room.uid, map("type", 8, "sub_type", 1, "seat_flag", seat, "uid", uid,
                "name", u == null ? "" : u.name, "head", u == null ? "" : http.url(u.head), "content", ""));
    }

    void leaveSeat(HttpStandIn.Room room, long uid) {
        int seat = -1;
        synchronized (room) {
            for (int i = 0; i < room.seats.length; i++) {
                if (room.seats[i] == uid) {
                    room.seats[i] = 0;
                    seat = i;
                }
            }
        }
        if (seat >= 0) {
            pushRoom(room.uid, map("type", 8, "sub_type", 2, "seat_flag", seat, "uid", uid, "content", ""));
        }
    }

    Object give(Map<String, Object> p, HttpStandIn.User me) {
        Map<String, Object> gift = giftOf(num(p, "gift_id"));
        if (gift == null) {
            throw new HttpStandIn.Fail(0, "礼物不存在");
        }
        long count = Math.max(1, num(p, "gift_num"));
        long cost = num(gift, "price") * count;
        HttpStandIn.User to = http.user(num(p, "to_uid") > 0 ? num(p, "to_uid") : num(p, "live_uid"));
        synchronized (http) {
            // gifts held in the backpack are given from it first, without gold
            Map<Long, Integer> held = backpacks.getOrDefault(me.uid, new ConcurrentHashMap<>());
            int fromBackpack = (int) Math.min(count, held.getOrDefault(num(gift, "id"), 0));
            cost = num(gift, "price") * (count - fromBackpack);
            if (me.gold < cost) {
                throw new HttpStandIn.Fail(-1005, "金币不足");
            }
            held.merge(num(gift, "id"), -fromBackpack, Integer::sum);
            me.gold -= cost;
            to.diamond += num(gift, "price") * count;
        }
        HttpStandIn.Room room = http.rooms.get(num(p, "live_uid"));
        if (room != null) {
            room.heat += cost;
            Map<String, Object> msg = map("type", 3, "uid", me.uid, "name", me.name, "head", http.url(me.head),
                    "target_uid", to.uid, "content", "送给" + to.name + " " + count + "个" + str(gift, "name"));
            if (!str(gift, "svga").isEmpty()) {
                // a big gift plays its effect in the room, once per gift given
                msg.put("effects", java.util.Collections.singletonList(map("uid", me.uid, "name", me.name, "head", http.url(me.head),
                        "des_uid", to.uid, "des_name", to.name, "des_head", http.url(to.head), "gift_id", num(gift, "id"),
                        "gift_name", str(gift, "name"), "gift_count", count, "svga_url", http.url(str(gift, "svga")))));
            }
            pushRoom(room.uid, msg);
        }
        return map("gold", me.gold, "diamond", me.diamond, "num", count, "seq_id", str(p, "seq_id"));
    }

    Map<String, Object> giftOf(long id) {
        for (Map<String, Object> g : HttpStandIn.list(http.seed.get("gifts"))) {
            if (num(g, "id") == id) {
                return g;
            }
        }
        return null;
    }

    String noticeOf(HttpStandIn.Room room) {
        String notice = notices.get(room.uid);
        return notice == null ? "" : notice;
    }

    HttpStandIn.Room room(long uidOrId, HttpStandIn.User me) {
        return http.room(uidOrId > 0 ? uidOrId : me.uid);
    }

    /* ---------------- for tests and the start command ---------------- */

    /** Sends a room message (3403) to everyone in the room of anchorUid. */
    public void pushRoom(long anchorUid, Map<String, Object> msg) {
        if (http.tcp != null) {
            http.tcp.pushRoom(anchorUid, msg);
        }
    }

    /** Starts a PK of the room of anchorUid against rivalUid: the room hears a type 20 message. */
    public void startPk(long anchorUid, long rivalUid, int state) {
        HttpStandIn.User rival = http.users.get(rivalUid);
        Map<String, Object> pk = map("state", state, "uid", rivalUid, "name", rival == null ? "" : rival.name,
                "head", rival == null ? "" : http.url(rival.head), "qid", String.valueOf(rivalUid * 10));
        pks.put(anchorUid, pk);
        pushRoom(anchorUid, map("type", 20, "pk_start", pk, "content", ""));
    }

    /** A lucky-gift draw of uid: count gifts drawn, won award (its name) num times. */
    public void luckyDraw(long uid, int count, String award, int num) {
        luckyDraws.computeIfAbsent(uid, k -> new java.util.concurrent.CopyOnWriteArrayList<>()).add(map("count", count,
                "tms", System.currentTimeMillis(), "award_list",
                java.util.Collections.singletonList(map("name", award, "url", "", "num", num))));
    }

    /** Puts num of the gift giftId into the backpack of uid. */
    public void putBackpack(long uid, long giftId, int num) {
        backpacks.computeIfAbsent(uid, k -> new ConcurrentHashMap<>()).merge(giftId, num, Integer::sum);
    }

    /** How many of the gift giftId the backpack of uid holds. */
    public int backpackOf(long uid, long giftId) {
        return backpacks.getOrDefault(uid, java.util.Collections.emptyMap()).getOrDefault(giftId, 0);
    }

    /** Puts uid into the fans club of anchorUid. */
    public void joinFansClub(long anchorUid, long uid) {
        http.users.get(uid).dhfans.merge(anchorUid, 1, Integer::sum);
    }

    /** Who sits on the seats of the room of anchorUid (0 for a free seat). */
    public long[] seatsOf(long anchorUid) {
        return http.room(anchorUid).seats.clone();
    }

    static Map<String, Object> copy(Map<String, Object> m) {
        return new LinkedHashMap<>(m);
    }
}
