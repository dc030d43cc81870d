package server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the app's message server: the TCP side of the backend, behind ConnectionManager
 * and TcpService. JDK sockets on a free loopback port; every frame is one UTF-8 JSON object ended
 * by a 0 byte, {"msg_code", "rc", "msg", "data"} as ConnectionManager writes and reads it:
 * 1001 login {uid, session} → 1002 (rc 1, or -1 for a session the HTTP side did not make), then
 * the messages kept while the user was away as one 3320 unread list; 1003 heartbeat → 1004;
 * 3300 chat {cm_id, des_uid, type, content, prompt} → 3301 to the receiver (kept for later when
 * offline) and 3302 to the sender; system messages (3319) for server events such as a new
 * follower; 3400 / 3401 {room_id} join / leave a live room, 3402 {room_id, type, content} speaks
 * in it, and every room message goes to everyone in the room as 3403.
 * <p>
 * Sessions and names come from the HTTP stand-in through {@link Backend}.
 */
public class TcpStandIn {

    /**
     * What this side needs from the HTTP stand-in's state.
     */
    public interface Backend {
        /** Whether the session was handed out to uid at login. */
        boolean isSessionValid(long uid, String session);

        /** Nickname of uid, or null. */
        String nameOf(long uid);

        /** Head url of uid, or null. */
        String headOf(long uid);

        /** A chat message that was relayed (msg_id, tms, type, src_uid, des_uid, content...). */
        void onChatMessage(Map<String, Object> msg);
    }

    /** System account that tells of new followers. */
    public static final long FANS_SYSTEM_UID = 11001;

    final Backend backend;
    final ServerSocket serverSocket;
    final Map<Long, Conn> online = new ConcurrentHashMap<>();
    final Map<Long, List<Map<String, Object>>> pending = new HashMap<>();
    final Map<Long, Integer> logins = new ConcurrentHashMap<>();
    static final AtomicLong nextId = new AtomicLong(System.currentTimeMillis());
    volatile boolean running = true;

    public TcpStandIn(Backend backend) throws IOException {
        this.backend = backend;
        serverSocket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(this::acceptLoop, "tcp-stand-in");
        accept.setDaemon(true);
        accept.start();
    }

    public int getPort() {
        return serverSocket.getLocalPort();
    }

    public void stop() throws IOException {
        running = false;
        serverSocket.close();
        for (Conn conn : online.values()) {
            conn.close();
        }
    }

    /** Who is in each live room (keyed by the anchor's uid), and every room message sent. */
    final Map<Long, Set<Conn>> roomMembers = new ConcurrentHashMap<>();
    public final List<Map<String, Object>> roomMessages = new CopyOnWriteArrayList<>();

    /**
     * A room message (3403) to everyone in the room: room_id, msg_id and tms are added to msg.
     */
    public void pushRoom(long roomId, Map<String, Object> msg) {
        Map<String, Object> data = new LinkedHashMap<>(msg);
        data.put("room_id", roomId);
        data.put("msg_id", nextId.incrementAndGet());
        data.put("tms", System.currentTimeMillis());
        roomMessages.add(Collections.unmodifiableMap(data));
        Set<Conn> members = roomMembers.get(roomId);
        if (members != null) {
            for (Conn conn : members.toArray(new Conn[0])) {
                conn.send(frame(3403, 0, null, data));
            }
        }
    }

    /** Whether uid's connection is in the room of roomId. */
    public boolean isInRoom(long uid, long roomId) {
        Set<Conn> members = roomMembers.get(roomId);
        if (members != null) {
            for (Conn conn : members.toArray(new Conn[0])) {
                if (conn.uid == uid) {
                    return true;
                }
            }
        }
        return false;
    }

    /** A connection joins a room (leaving any other) and the room hears of the entry (type 5). */
    void joinRoom(Conn conn, long roomId) {
        for (Set<Conn> members : roomMembers.values()) {
            members.remove(conn);
        }
        roomMembers.computeIfAbsent(roomId, k -> ConcurrentHashMap.newKeySet()).add(conn);
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("type", 5);
        entry.put("uid", conn.uid);
        entry.put("name", stringOf(backend.nameOf(conn.uid)));
        entry.put("head", stringOf(backend.headOf(conn.uid)));
        entry.put("content", "");
        pushRoom(roomId, entry);
    }

    void leaveRoom(Conn conn, long roomId) {
        Set<Conn> members = roomMembers.get(roomId);
        if (members != null) {
            members.remove(conn);
        }
    }

    /** How many times uid logged in. */
    public int loginCount(long uid) {
        return logins.getOrDefault(uid, 0);
    }

    public boolean isOnline(long uid) {
        return online.containsKey(uid);
    }

    /** Drops uid's connection, as a server restart or a network break would. */
    public void closeConnection(long uid) {
        Conn conn = online.remove(uid);
        if (conn != null) {
            conn.close();
        }
    }

    /** Sends a push to uid now, or keeps it for the unread list of the next login. */
    public void push(long uid, int msgCode, Map<String, Object> data) {
        Conn conn = online.get(uid);
        if (conn != null) {
            conn.send(frame(msgCode, 0, null, data));
        } else {
            synchronized (pending) {
                pending.computeIfAbsent(uid, k -> new ArrayList<>()).add(frame(msgCode, 0, null, data));
            }
        }
    }

    /** Whether the message msgId to uid is still kept for uid's next login. */
    public boolean isPending(long uid, long msgId) {
        synchronized (pending) {
            for (Map<String, Object> frame : pending.getOrDefault(uid, Collections.<Map<String, Object>>emptyList())) {
                if (longOf(((Map<?, ?>) frame.get("data")).get("msg_id")) == msgId) {
                    return true;
                }
            }
        }
        return false;
    }

    /** A 3319 system message from a system account (11000-11999) to uid. */
    public Map<String, Object> pushSystem(long uid, long srcUid, String name, String head, String content) {
        long sid = nextId.incrementAndGet();
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("sid", sid);
        data.put("msg_id", sid);
        data.put("des_uid", uid);
        data.put("src_uid", srcUid);
        data.put("tms", System.currentTimeMillis());
        data.put("name", name);
        data.put("head", head);
        data.put("content", content);
        push(uid, 3319, data);
        return data;
    }

    /** Server event: fanUid started following uid. */
    public void onFollow(long fanUid, long uid) {
        String fanName = backend.nameOf(fanUid);
        pushSystem(uid, FANS_SYSTEM_UID, "粉丝通知", "", (fanName == null ? String.valueOf(fanUid) : fanName) + "关注了你");
    }

    void acceptLoop() {
        while (running) {
            try {
                Socket socket = serverSocket.accept();
                Conn conn = new Conn(socket);
                Thread reader = new Thread(conn::readLoop, "tcp-stand-in-conn");
                reader.setDaemon(true);
                reader.start();
            } catch (IOException e) {
                if (running) {
                    e.printStackTrace();
                }
            }
        }
    }

    static Map<String, Object> frame(int msgCode, int rc, String msg, Map<String, Object> data) {
        Map<String, Object> frame = new LinkedHashMap<>();
        frame.put("msg_code", msgCode);
        if (rc != 0) {
            frame.put("rc", rc);
        }
        if (msg != null) {
            frame.put("msg", msg);
        }
        frame.put("data", data);
        return frame;
    }

    static long longOf(Object value) {
        return value instanceof Number ? ((Number) value).longValue() : 0;
    }

    static String stringOf(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    class Conn {
        final Socket socket;
        volatile long uid;

        Conn(Socket socket) {
            this.socket = socket;
        }

        void readLoop() {
            try {
                InputStream in = socket.getInputStream();
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                int b;
                while ((b = in.read()) != -1) {
                    if (b != 0) {
                        buffer.write(b);
                        continue;
                    }
                    String text = new String(buffer.toByteArray(), StandardCharsets.UTF_8);
                    buffer.reset();
                    if (!text.isEmpty()) {
                        handle(Json.parseObject(text));
                    }
                }
            } catch (Exception e) {
                // connection gone
            } finally {
                if (uid > 0) {
                    online.remove(uid, this);
                }
                for (Set<Conn> members : roomMembers.values()) {
                    members.remove(this);
                }
                close();
            }
        }

        @SuppressWarnings("unchecked")
        void handle(Map<String, Object> frame) {
            int msgCode = (int) longOf(frame.get("msg_code"));
            Object dataValue = frame.get("data");
            Map<String, Object> data = dataValue instanceof Map ? (Map<String, Object>) dataValue : new HashMap<>();
            switch (msgCode) {
                case 1001:
                    login(longOf(data.get("uid")), stringOf(data.get("session")));
                    break;
                case 1003:
                    send(frame(1004, 1, null, new HashMap<>()));
                    break;
                case 3300:
                    if (uid > 0) {
                        chat(data);
                    }
                    break;
                case 3400:
                    if (uid > 0) {
                        joinRoom(this, longOf(data.get("room_id")));
                    }
                    break;
                case 3401:
                    leaveRoom(this, longOf(data.get("room_id")));
                    break;
                case 3402:
                    if (uid > 0) {
                        Map<String, Object> msg = new LinkedHashMap<>();
                        msg.put("type", data.containsKey("type") ? longOf(data.get("type")) : 1);
                        msg.put("uid", uid);
                        msg.put("name", stringOf(backend.nameOf(uid)));
                        msg.put("head", stringOf(backend.headOf(uid)));
                        msg.put("content", stringOf(data.get("content")));
                        pushRoom(longOf(data.get("room_id")), msg);
                    }
                    break;
                default:
                    break;
            }
        }

        void login(long loginUid, String session) {
            if (loginUid <= 0 || !backend.isSessionValid(loginUid, session)) {
                send(frame(1002, -1, "session 无效", new HashMap<>()));
                return;
            }
            if (uid > 0 && uid != loginUid) {
                online.remove(uid, this);
            }
            uid = loginUid;
            logins.merge(loginUid, 1, Integer::sum);
            Conn old = online.put(loginUid, this);
            if (old != null && old != this) {
                old.close();
            }
            send(frame(1002, 1, null, new HashMap<>()));
            List<Map<String, Object>> kept;
            synchronized (pending) {
                kept = pending.remove(loginUid);
            }
            if (kept != null) {
                Map<String, Object> list = new LinkedHashMap<>();
                list.put("des_uid", loginUid);
                list.put("msg_list", kept);
                send(frame(3320, 0, null, list));
            }
        }

        void chat(Map<String, Object> data) {
            long desUid = longOf(data.get("des_uid"));
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("cm_id", longOf(data.get("cm_id")));
            if (desUid <= 0 || desUid == uid) {
                send(frame(3302, -1, "接收者无效", reply));
                return;
            }
            long msgId = nextId.incrementAndGet();
            Map<String, Object> msg = new LinkedHashMap<>();
            msg.put("msg_id", msgId);
            msg.put("tms", System.currentTimeMillis());
            msg.put("type", longOf(data.get("type")));
            msg.put("src_uid", uid);
            msg.put("src_name", stringOf(backend.nameOf(uid)));
            msg.put("src_head", stringOf(backend.headOf(uid)));
            msg.put("des_uid", desUid);
            msg.put("des_name", stringOf(backend.nameOf(desUid)));
            msg.put("des_head", stringOf(backend.headOf(desUid)));
            msg.put("content", stringOf(data.get("content")));
            backend.onChatMessage(Collections.unmodifiableMap(msg));
            push(desUid, 3301, msg);

            reply.put("msg_id", msgId);
            reply.put("content", stringOf(data.get("content")));
            reply.put("prompt", "");
            send(frame(3302, 1, null, reply));
        }

        void send(Map<String, Object> frame) {
            byte[] bytes = Json.write(frame).getBytes(StandardCharsets.UTF_8);
            try {
                synchronized (this) {
                    OutputStream out = socket.getOutputStream();
                    out.write(bytes);
                    out.write(0);
                    out.flush();
                }
            } catch (IOException e) {
                close();
            }
        }

        void close() {
            try {
                socket.close();
            } catch (IOException e) {
                // already closed
            }
        }
    }
}
