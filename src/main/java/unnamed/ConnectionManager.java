/*
 * Keeps one Netty channel to the message server and its login state in static fields. start() or a
 * reconnect calls connect(), which builds the bootstrap and the heartbeat timer only once.
 * Handler.channelConnected then stores the channel and sends login, and a successful login reply
 * moves status to 3. Incoming frames go through handleMessage to MessageLogic. When the current
 * channel closes with closeReason 0, a reconnect is scheduled on the same timer. The class lock
 * guards channel replacement, and the LoginState.closed flag set by disconnect() makes any connect
 * or connection still in progress give up.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.qk.flag.main.account.MyInfo;
import com.qk.flag.tcp.TcpService;

import org.jboss.netty.bootstrap.ClientBootstrap;
import org.jboss.netty.channel.Channel;
import org.jboss.netty.channel.ChannelFuture;
import org.jboss.netty.channel.ChannelFutureListener;
import org.jboss.netty.channel.ChannelHandlerContext;
import org.jboss.netty.channel.ChannelPipeline;
import org.jboss.netty.channel.ChannelPipelineFactory;
import org.jboss.netty.channel.ChannelStateEvent;
import org.jboss.netty.channel.Channels;
import org.jboss.netty.channel.ExceptionEvent;
import org.jboss.netty.channel.MessageEvent;
import org.jboss.netty.channel.SimpleChannelUpstreamHandler;
import org.jboss.netty.channel.socket.nio.NioClientSocketChannelFactory;
import org.jboss.netty.handler.codec.frame.DelimiterBasedFrameDecoder;
import org.jboss.netty.handler.codec.frame.Delimiters;
import org.jboss.netty.handler.codec.string.StringDecoder;
import org.jboss.netty.util.CharsetUtil;
import org.json.JSONException;
import org.json.JSONObject;

import java.net.InetSocketAddress;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 长连接管理
 * <p>
 * Netty 3 client of the message server at the socket ip/port saved at login (AppConfig). A frame
 * is one JSON object ended by a 0 byte (NullTerminatedEncoder out, a 0-delimited decoder in):
 * {"msg_code": code, "rc": result, "msg": text, "data": {...}}.
 * <ul>
 * <li>1001 login, data {uid, session} → 1002, rc 1 when the session is valid</li>
 * <li>1003 heartbeat → 1004</li>
 * <li>3300 chat message, data {cm_id, des_uid, type, content, prompt} → 3302 reply with rc, msg and
 * data {cm_id, msg_id, content, prompt}</li>
 * <li>pushes: 3301 chat, 3313 jump recommend, 3319 system message, 3320 unread list
 * {des_uid, msg_list: [{msg_code, data}]}</li>
 * </ul>
 * A connection that drops is opened again after reconnectDelay; one closed on purpose (close,
 * service stopped) or refused at login is not.
 */
public class ConnectionManager {
    static final String TAG = "ConnectionManager";

    public static final int MSG_LOGIN = 1001;
    public static final int MSG_LOGIN_REPLY = 1002;
    public static final int MSG_HEARTBEAT = 1003;
    public static final int MSG_HEARTBEAT_REPLY = 1004;
    public static final int MSG_CHAT_SEND = 3300;
    public static final int MSG_CHAT_REPLY = 3302;
    public static final int MSG_UNREAD_LIST = 3320;

    /**
     * 0 closed, 1 connecting, 2 connected and logging in, 3 logged in.
     */
    public static volatile int status;
    /**
     * Why the connection is being closed: 7 the session was renewed, so it opens again at once
     * with the new one; any other reason keeps it closed. 0 for a connection that dropped.
     */
    public static volatile int closeReason;
    /**
     * Read each time a reconnect is scheduled, so a change applies to the next drop.
     */
    public static long reconnectDelay = 5000;
    /**
     * Read only when the timer is first created, so later changes do not alter a heartbeat that is
     * already scheduled.
     */
    public static long heartbeatInterval = 60000;

    static ClientBootstrap bootstrap;
    static volatile Channel channel;
    static ScheduledExecutorService timer;

    /**
     * Ids of the latest pushes, so a message delivered twice (a resend, or a replay of the unread
     * list) is handled once.
     */
    static final Map<String, Boolean> recentMsgs = new LinkedHashMap<String, Boolean>() {
        @Override
        protected boolean removeEldestEntry(Map.Entry<String, Boolean> eldest) {
            return size() > 1000;
        }
    };

    public static void setStatus(int value) {
        status = value;
    }

    public static void setCloseReason(int reason) {
        closeReason = reason;
    }

    /**
     * Logged in on an open connection.
     */
    public static boolean isConnected() {
        Channel ch = channel;
        // The field is copied to a local so that a concurrent disconnect setting it to null cannot
        // cause a null dereference between the two checks.
        return ch != null && ch.isConnected() && status == 3;
    }

    /**
     * Opens the connection, or logs in again on the open one when status was set to 2 (a new
     * account or session).
     */
    public static synchronized void start() {
        // The closed flag and close reason are reset first, because a closed flag left over from
        // disconnect would make connect return without doing anything.
        LoginState.closed.set(false);
        closeReason = 0;
        Channel ch = channel;
        if (ch != null && ch.isConnected()) {
            if (status == 2) {
                login(ch);
            }
            return;
        }
        // Status 1 means a connect attempt is still pending, so a second one is not started.
        if (status == 1) {
            return;
        }
        connect();
    }

    static synchronized void connect() {
        if (LoginState.closed.get()) {
            return;
        }
        String ip = AppConfig.getSocketIp();
        int port = AppConfig.getSocketPort();
        // With no saved address or no user, nothing is attempted and no reconnect is scheduled.
        if (TextUtils.isEmpty(ip) || port <= 0 || MyInfo.getUid() <= 0) {
            Logger2.debug(TAG, "no socket address or uid");
            status = 0;
            return;
        }
        if (bootstrap == null) {
            // Created once and reused for every reconnect. The last argument sets a single NIO
            // worker thread.
            bootstrap = new ClientBootstrap(new NioClientSocketChannelFactory(
                    Executors.newCachedThreadPool(), Executors.newCachedThreadPool(), 1));
            bootstrap.setPipelineFactory(new ChannelPipelineFactory() {
                @Override
                public ChannelPipeline getPipeline() {
                    ChannelPipeline pipeline = Channels.pipeline();
                    // Frames are split on a 0 byte, with a 1 MiB limit. A longer frame makes the
                    // decoder raise an exception, which reaches exceptionCaught and closes the
                    // channel.
                    pipeline.addLast("frame", new DelimiterBasedFrameDecoder(1024 * 1024, Delimiters.nulDelimiter()));
                    pipeline.addLast("decoder", new StringDecoder(CharsetUtil.UTF_8));
                    pipeline.addLast("encoder", new NullTerminatedEncoder());
                    pipeline.addLast("handler", new Handler());
                    return pipeline;
                }
            });
            bootstrap.setOption("tcpNoDelay", true);
            bootstrap.setOption("keepAlive", true);
            bootstrap.setOption("connectTimeoutMillis", 10000);
            // The single timer thread carries both the heartbeats and the delayed reconnects.
            timer = Executors.newSingleThreadScheduledExecutor();
            // The first heartbeat is sent one interval after setup, then one every interval, but
            // only while logged in. The reply is ignored in handleMessage.
            timer.scheduleAtFixedRate(new Runnable() {
                @Override
                public void run() {
                    if (isConnected()) {
                        write(channel, MSG_HEARTBEAT, new JSONObject());
                    }
                }
            }, heartbeatInterval, heartbeatInterval, TimeUnit.MILLISECONDS);
        }
        // Set before the async connect so that start() sees the attempt as pending. A success
        // moves on through channelConnected, and a failure resets the status here and retries
        // later.
        status = 1;
        Logger2.debug(TAG, "connect " + ip + ":" + port);
        bootstrap.connect(new InetSocketAddress(ip, port)).addListener(new ChannelFutureListener() {
            @Override
            public void operationComplete(ChannelFuture future) {
                if (!future.isSuccess()) {
                    Logger2.debug(TAG, "connect failed " + future.getCause());
                    status = 0;
                    scheduleReconnect();
                }
            }
        });
    }

    static void scheduleReconnect() {
        // timer is null until the first connect has built the bootstrap. A closed flag means the
        // close was on purpose, so no retry is made.
        if (LoginState.closed.get() || timer == null) {
            return;
        }
        timer.schedule(new Runnable() {
            @Override
            public void run() {
                Channel ch = channel;
                // Checked again when the delay ends, so a connection that came up in the meantime
                // is not opened twice.
                if (ch == null || !ch.isConnected()) {
                    connect();
                }
            }
        }, reconnectDelay, TimeUnit.MILLISECONDS);
    }

    static void login(Channel ch) {
        // Status 2 holds until the login reply arrives, so isConnected stays false and chat sends
        // are refused meanwhile.
        status = 2;
        JSONObject data = new JSONObject();
        try {
            data.put("uid", MyInfo.getUid());
            data.put("session", HttpManager.getSessionIdValue());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        write(ch, MSG_LOGIN, data);
    }

    /**
     * Wraps data as {"msg_code", "data"}. true means the text was handed to the channel, not that
     * it was delivered, because Netty writes asynchronously.
     */
    static boolean write(Channel ch, int msgCode, JSONObject data) {
        if (ch == null || !ch.isConnected()) {
            return false;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("msg_code", msgCode);
            json.put("data", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ch.write(json.toString());
        return true;
    }

    /**
     * Sends a chat message to uid; false while not logged in (MessageLogic then tries again).
     */
    public static boolean sendChatMsg(long cmId, long uid, int type, String content, String prompt) {
        if (!isConnected()) {
            return false;
        }
        JSONObject data = new JSONObject();
        try {
            data.put("cm_id", cmId);
            data.put("des_uid", uid);
            data.put("type", type);
            data.put("content", content);
            // A null prompt is sent as "".
            data.put("prompt", prompt == null ? "" : prompt);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return write(channel, MSG_CHAT_SEND, data);
    }

    /**
     * True when a push with this msg_id and sid was seen before; add records it. A push with
     * neither id can't be told apart and never counts as a duplicate.
     */
    public static boolean isDuplicateMsg(long msgId, long sid, boolean add) {
        if (msgId <= 0 && sid <= 0) {
            return false;
        }
        // The key joins both ids, for example msgId 12 and sid 0 give "12_0". Calling with add
        // false only checks and records nothing.
        String key = msgId + "_" + sid;
        synchronized (recentMsgs) {
            if (recentMsgs.containsKey(key)) {
                return true;
            }
            if (add) {
                recentMsgs.put(key, Boolean.TRUE);
            }
            return false;
        }
    }

    /**
     * Closes the connection on purpose. With close reason 7 (session renewed) it opens again at
     * once and logs in with the new session; otherwise the service stops too.
     */
    public static void close(Context context) {
        // The reason is read into a local before disconnect, and start() later resets the field to
        // 0.
        int reason = closeReason;
        Logger2.debug(TAG, "close reason:" + reason);
        disconnect();
        if (reason == 7) {
            // disconnect already set channel to null, so when the old channel closes,
            // channelClosed sees it is no longer current and schedules no second reconnect
            // alongside this one.
            start();
        } else {
            context.stopService(new Intent(context, TcpService.class));
        }
    }

    public static synchronized void disconnect() {
        // The closed flag is set first so that a connect or reconnect already in progress backs
        // out, and channelConnected closes any connection that still completes.
        LoginState.closed.set(true);
        Channel ch = channel;
        // Cleared before close() so that the channelClosed call that follows ignores this channel.
        channel = null;
        status = 0;
        if (ch != null) {
            ch.close();
        }
    }

    static void handleMessage(Channel ch, String text) throws JSONException {
        JSONObject json = new JSONObject(text);
        int msgCode = json.optInt("msg_code");
        JSONObject data = json.optJSONObject("data");
        // A missing or non-object "data" becomes an empty object, so the handlers below never
        // receive null.
        if (data == null) {
            data = new JSONObject();
        }
        switch (msgCode) {
            case MSG_LOGIN_REPLY:
                if (json.optInt("rc") == 1) {
                    status = 3;
                    Logger2.debug(TAG, "login ok");
                } else {
                    // A refused session is not retried here: once the HTTP layer renews it,
                    // close reason 7 opens the connection again.
                    Logger2.debug(TAG, "login refused " + json.optString("msg"));
                    // A non-zero reason set before close() makes channelClosed skip the automatic
                    // reconnect.
                    closeReason = 3;
                    ch.close();
                }
                break;
            case MSG_HEARTBEAT_REPLY:
                break;
            case MSG_CHAT_REPLY:
                MessageLogic.getInstance().handleReplyChat(json.optInt("rc"), json.optString("msg"), data);
                break;
            case MSG_UNREAD_LIST:
                MessageLogic.getInstance().handleUnreadMsgList(data);
                break;
            // Only pushes with other codes are checked for duplicates. A chat reply or an unread
            // list is always handled.
            default:
                if (!isDuplicateMsg(data.optLong("msg_id"), data.optLong("sid"), true)) {
                    MessageLogic.getInstance().dispatchMsg(msgCode, data, true);
                } else {
                    Logger2.debug(TAG, "duplicate " + text);
                }
                break;
        }
    }

    static class Handler extends SimpleChannelUpstreamHandler {

        @Override
        public void channelConnected(ChannelHandlerContext ctx, ChannelStateEvent e) {
            Channel ch = e.getChannel();
            // Takes the same class lock as the synchronized static methods, so a disconnect cannot
            // slip between the closed check and storing the channel.
            synchronized (ConnectionManager.class) {
                if (LoginState.closed.get()) {
                    ch.close();
                    return;
                }
                Channel old = channel;
                channel = ch;
                // A replaced older channel is closed here. Its channelClosed then finds it is not
                // current and does nothing.
                if (old != null && old != ch) {
                    old.close();
                }
            }
            Logger2.debug(TAG, "connected");
            // Login is sent outside the lock. The write needs only this channel, which is already
            // stored.
            login(ch);
        }

        @Override
        public void messageReceived(ChannelHandlerContext ctx, MessageEvent e) {
            String text = (String) e.getMessage();
            Logger2.debug(TAG, "receive " + text);
            try {
                // Text that is not JSON throws JSONException, which is only printed, so one bad
                // frame does not close the connection.
                handleMessage(e.getChannel(), text);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        @Override
        public void channelClosed(ChannelHandlerContext ctx, ChannelStateEvent e) {
            Logger2.debug(TAG, "closed");
            synchronized (ConnectionManager.class) {
                // Only the current channel resets the state. Closes of replaced or disconnected
                // channels stop here.
                if (e.getChannel() != channel) {
                    return;
                }
                channel = null;
                status = 0;
            }
            // Only a drop (reason 0) retries after reconnectDelay. A refused login (3) or a
            // deliberate close stays closed.
            if (closeReason == 0) {
                scheduleReconnect();
            }
        }

        @Override
        public void exceptionCaught(ChannelHandlerContext ctx, ExceptionEvent e) {
            Logger2.debug(TAG, "exception " + e.getCause());
            // Every error ends in a close, so recovery always goes through channelClosed and its
            // reconnect rule.
            e.getChannel().close();
        }
    }
}
