// Stand-in for the NIM SDK's client core (the real SDK can't be had here): talks to the NIM part of the
// replacement server (system property parallelworld.server), keeps the logged-in account's caches and polls
// for incoming messages and notifications while logged in.
package com.netease.nimlib;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Gives the team and user lookups from NimCore's caches and, once init has run, watches incoming
 * messages: in each batch, the last message from a team whose invite mode is NoAuth is saved as
 * mybroadcast, with the red dot raised unless that team's chat is open.
 */
public final class NimCore {
    private static final NimCore CORE = new NimCore();
    private static final long POLL_MS = 1000;
    private static final String CHANNEL = "nim";
    private static final Type RECENTS = new TypeToken<List<RecentContactImpl>>() {}.getType();
    private static final Type TEAMS = new TypeToken<List<TeamImpl>>() {}.getType();
    private static final Type STRINGS = new TypeToken<List<String>>() {}.getType();
    private static final Type MESSAGES = new TypeToken<List<MessageImpl>>() {}.getType();
    private static final Type NOTIFICATIONS = new TypeToken<List<CustomNotification>>() {}.getType();

    /** Turns the data of a successful answer into a callback's result, on the network thread. */
    interface Reader<T> {
        T read(JsonElement data);
    }

    public static NimCore get() {
        return CORE;
    }

    final Gson gson = new Gson();
    final List<Observer<List<RecentContact>>> recentObservers = new CopyOnWriteArrayList<>();
    final List<Observer<List<IMMessage>>> messageObservers = new CopyOnWriteArrayList<>();
    final List<Observer<CustomNotification>> notificationObservers = new CopyOnWriteArrayList<>();
    private final ExecutorService io = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "nim-io");
        t.setDaemon(true);
        return t;
    });
    private final Map<String, TeamImpl> teams = new ConcurrentHashMap<>();
    private final Map<String, UserInfoImpl> users = new ConcurrentHashMap<>();
    private volatile List<RecentContactImpl> recents = Collections.emptyList();
    private volatile Set<String> friends = Collections.emptySet();
    private volatile Set<String> muted = Collections.emptySet();
    private volatile Context context;
    private volatile SDKOptions options;
    private volatile String account;
    private volatile String token;
    private volatile StatusCode status = StatusCode.UNLOGIN;
    private volatile boolean notificationOn = true;
    private volatile String chattingId = MsgService.MSG_CHATTING_ACCOUNT_NONE;
    private volatile SessionTypeEnum chattingType = SessionTypeEnum.None;
    private volatile Thread poller;

    private NimCore() {
    }

    /** The start of the app's process: nothing logged in or observed yet. */
    public void init(Context context, LoginInfo info, SDKOptions options) {
        this.context = context.getApplicationContext();
        this.options = options;
        stopPolling();
        recentObservers.clear();
        messageObservers.clear();
        notificationObservers.clear();
        notificationOn = true;
        chattingId = MsgService.MSG_CHATTING_ACCOUNT_NONE;
        chattingType = SessionTypeEnum.None;
        reset(info == null ? null : info.getAccount(), info == null ? null : info.getToken());
        status = info == null ? StatusCode.UNLOGIN : StatusCode.LOGINING;
        if (info != null) {
            startPolling();
        }
    }

    AbortableFuture<LoginInfo> login(final LoginInfo info) {
        stopPolling();
        status = StatusCode.LOGINING;
        final NimFuture<LoginInfo> future = new NimFuture<>();
        io.execute(() -> {
            try {
                int code = code(call("login", new JsonObject(), info.getAccount(), info.getToken()));
                if (code == ResponseCode.RES_SUCCESS) {
                    reset(info.getAccount(), info.getToken());
                    status = StatusCode.LOGINED;
                    startPolling();
                } else {
                    reset(null, null);
                    status = StatusCode.PWD_ERROR;
                }
                future.done(code, code == ResponseCode.RES_SUCCESS ? info : null, null);
            } catch (IOException e) {
                reset(null, null);
                status = StatusCode.UNLOGIN;
                future.done(ResponseCode.RES_EXCEPTION, null, e);
            }
        });
        return future;
    }

    void logout() {
        stopPolling();
        reset(null, null);
        status = StatusCode.UNLOGIN;
    }

    public StatusCode getStatus() {
        return status;
    }

    public void setNotificationOn(boolean on) {
        notificationOn = on;
    }

    public String getAccount() {
        return account;
    }

    public Team team(String tid) {
        return tid == null ? null : teams.get(tid);
    }

    public UserInfo user(String account) {
        return account == null ? null : users.get(account);
    }

    /** Fetches a team (also one the account has not joined) and caches it. */
    public InvocationFuture<Team> fetchTeam(String tid) {
        return request("team", body("tid", tid), data -> {
            TeamImpl t = gson.fromJson(data, TeamImpl.class);
            teams.put(t.getId(), t);
            return t;
        });
    }

    /** The session's messages, oldest first, at most limit of the newest. */
    public InvocationFuture<List<IMMessage>> history(String sessionId, SessionTypeEnum type, int limit) {
        return request("history", body("sessionId", sessionId, "sessionType", type, "limit", limit),
                data -> new ArrayList<IMMessage>(gson.<List<MessageImpl>>fromJson(data, MESSAGES)));
    }

    /** Tells the sender of a received P2P message that it has been read. */
    public void receipt(IMMessage message) {
        if (message instanceof MessageImpl && message.getSessionType() == SessionTypeEnum.P2P) {
            request("receipt", body("sessionId", message.getSessionId(), "id", ((MessageImpl) message).getId()), null);
        }
    }

    public boolean isChatting(String sessionId, SessionTypeEnum type) {
        return type == chattingType && sessionId != null && sessionId.equals(chattingId);
    }

    boolean isFriend(String account) {
        return friends.contains(account);
    }

    boolean isMuted(String account) {
        return muted.contains(account);
    }

    void setMuted(String account, boolean mute) {
        Set<String> s = new HashSet<>(muted);
        if (mute) {
            s.add(account);
        } else {
            s.remove(account);
        }
        muted = s;
    }

    /** Replaces the cached teams with the account's teams as the server has them now. */
    void setTeams(JsonElement data) {
        List<TeamImpl> list = gson.fromJson(data, TEAMS);
        Set<String> ids = new HashSet<>();
        for (TeamImpl t : list) {
            ids.add(t.getId());
            teams.put(t.getId(), t);
        }
        teams.keySet().retainAll(ids);
    }

    List<RecentContact> setRecents(JsonElement data) {
        List<RecentContactImpl> list = gson.fromJson(data, RECENTS);
        recents = list;
        return new ArrayList<RecentContact>(list);
    }

    int totalUnread() {
        int n = 0;
        for (RecentContactImpl c : recents) {
            n += c.getUnreadCount();
        }
        return n;
    }

    void setChatting(String sessionId, SessionTypeEnum type) {
        chattingId = sessionId;
        chattingType = type;
        if (type == SessionTypeEnum.P2P || type == SessionTypeEnum.Team) {
            request("read", body("sessionId", sessionId, "sessionType", type), null);
        }
    }

    static <T> void observe(List<T> observers, T observer, boolean register) {
        observers.remove(observer);
        if (register) {
            observers.add(observer);
        }
    }

    static JsonObject body(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            o.add((String) keysAndValues[i], CORE.gson.toJsonTree(keysAndValues[i + 1]));
        }
        return o;
    }

    /** Runs the call on the network thread as the logged-in account. */
    <T> InvocationFuture<T> request(final String op, final JsonObject body, final Reader<T> reader) {
        final NimFuture<T> future = new NimFuture<>();
        final String acc = account;
        final String tok = token;
        io.execute(() -> {
            try {
                JsonObject r = call(op, body, acc, tok);
                int code = code(r);
                T result = code == ResponseCode.RES_SUCCESS && reader != null ? reader.read(r.get("data")) : null;
                future.done(code, result, null);
            } catch (IOException | RuntimeException e) {
                future.done(ResponseCode.RES_EXCEPTION, null, e);
            }
        });
        return future;
    }

    private JsonObject call(String op, JsonObject body, String acc, String tok) throws IOException {
        String base = System.getProperty("parallelworld.server", "http://127.0.0.1:12101/");
        body.addProperty("accid", acc);
        body.addProperty("token", tok);
        HttpURLConnection c = (HttpURLConnection) new URL(base + (base.endsWith("/") ? "" : "/") + "nim/" + op).openConnection();
        try {
            c.setConnectTimeout(10000);
            c.setReadTimeout(10000);
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = c.getOutputStream()) {
                out.write(gson.toJson(body).getBytes(StandardCharsets.UTF_8));
            }
            JsonObject r;
            try (java.io.Reader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
                r = gson.fromJson(in, JsonObject.class);
            }
            if (r.has("users")) {
                for (UserInfoImpl u : gson.fromJson(r.get("users"), UserInfoImpl[].class)) {
                    users.put(u.getAccount(), u);
                }
            }
            return r;
        } finally {
            c.disconnect();
        }
    }

    private static int code(JsonObject r) {
        return r.get("code").getAsInt();
    }

    private void reset(String account, String token) {
        this.account = account;
        this.token = token;
        teams.clear();
        users.clear();
        recents = Collections.emptyList();
        friends = Collections.emptySet();
        muted = Collections.emptySet();
    }

    private synchronized void startPolling() {
        Thread t = new Thread(this::pollLoop, "nim-poll");
        t.setDaemon(true);
        poller = t;
        t.start();
    }

    private synchronized void stopPolling() {
        Thread t = poller;
        poller = null;
        if (t != null) {
            t.interrupt();
        }
    }

    /** Logs in first when needed (retrying while the server can't be reached), then polls until logout. */
    private void pollLoop() {
        Thread self = Thread.currentThread();
        long since = -1;
        Map<String, RecentContactImpl> seen = null;
        while (poller == self) {
            try {
                String acc = account;
                String tok = token;
                if (status != StatusCode.LOGINED) {
                    int code = code(call("login", new JsonObject(), acc, tok));
                    if (poller != self) {
                        return;
                    }
                    if (code != ResponseCode.RES_SUCCESS) {
                        status = StatusCode.PWD_ERROR;
                        return;
                    }
                    status = StatusCode.LOGINED;
                }
                JsonObject r = call("poll", body("since", since), acc, tok);
                if (poller != self) {
                    return;
                }
                if (code(r) != ResponseCode.RES_SUCCESS) {
                    status = StatusCode.PWD_ERROR;
                    return;
                }
                JsonObject d = r.getAsJsonObject("data");
                since = d.get("seq").getAsLong();
                setTeams(d.get("teams"));
                friends = new HashSet<>(gson.<List<String>>fromJson(d.get("friends"), STRINGS));
                muted = new HashSet<>(gson.<List<String>>fromJson(d.get("muted"), STRINGS));
                setRecents(d.get("recents"));

                Map<String, RecentContactImpl> now = new HashMap<>();
                List<RecentContact> changed = new ArrayList<>();
                for (RecentContactImpl c : recents) {
                    String key = c.getSessionType() + ":" + c.getContactId();
                    now.put(key, c);
                    RecentContactImpl old = seen == null ? c : seen.get(key);
                    if (old == null || old.getTime() != c.getTime() || old.getUnreadCount() != c.getUnreadCount()) {
                        changed.add(c);
                    }
                }
                seen = now;
                List<IMMessage> messages = new ArrayList<IMMessage>(gson.<List<MessageImpl>>fromJson(d.get("messages"), MESSAGES));
                List<CustomNotification> notifications = gson.fromJson(d.get("notifications"), NOTIFICATIONS);
                for (IMMessage m : messages) {
                    if (isChatting(m.getSessionId(), m.getSessionType())) {
                        call("read", body("sessionId", m.getSessionId(), "sessionType", m.getSessionType()), acc, tok);
                        break;
                    }
                }
                if (!changed.isEmpty() || !messages.isEmpty() || !notifications.isEmpty()) {
                    new Handler(Looper.getMainLooper()).post(() -> deliver(changed, messages, notifications));
                }
            } catch (IOException e) {
                if (poller == self) {
                    status = StatusCode.NET_BROKEN;
                }
            }
            try {
                Thread.sleep(POLL_MS);
            } catch (InterruptedException e) {
                // stopPolling: the loop condition ends it
            }
        }
    }

    private void deliver(List<RecentContact> changed, List<IMMessage> messages, List<CustomNotification> notifications) {
        if (!changed.isEmpty()) {
            for (Observer<List<RecentContact>> o : recentObservers) {
                o.onEvent(changed);
            }
        }
        if (!messages.isEmpty()) {
            for (Observer<List<IMMessage>> o : messageObservers) {
                o.onEvent(messages);
            }
            showNotifications(messages);
        }
        for (CustomNotification n : notifications) {
            for (Observer<CustomNotification> o : notificationObservers) {
                o.onEvent(n);
            }
        }
    }

    /** Status bar notifications as the app's StatusBarNotificationConfig asks, unless a session is on screen. */
    private void showNotifications(List<IMMessage> messages) {
        StatusBarNotificationConfig config = options == null ? null : options.statusBarNotificationConfig;
        if (!notificationOn || config == null || context == null || MsgService.MSG_CHATTING_ACCOUNT_ALL.equals(chattingId)) {
            return;
        }
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            nm.createNotificationChannel(new NotificationChannel(CHANNEL, "Messages", NotificationManager.IMPORTANCE_DEFAULT));
        }
        for (IMMessage m : messages) {
            boolean mute = m.getSessionType() == SessionTypeEnum.P2P
                    ? isMuted(m.getSessionId())
                    : team(m.getSessionId()) == null || team(m.getSessionId()).getMessageNotifyType() == TeamMessageNotifyTypeEnum.Mute;
            if (mute || isChatting(m.getSessionId(), m.getSessionType())) {
                continue;
            }
            UserInfo from = user(m.getFromAccount());
            NotificationCompat.Builder b = new NotificationCompat.Builder(context, CHANNEL)
                    .setSmallIcon(config.notificationSmallIconId)
                    .setContentTitle(from == null ? m.getFromAccount() : from.getName())
                    .setContentText(m.getContent())
                    .setWhen(m.getTime())
                    .setAutoCancel(true);
            if (config.ledARGB != -1) {
                b.setLights(config.ledARGB, config.ledOnMs, config.ledOffMs);
            }
            if (config.notificationSound != null) {
                b.setSound(Uri.parse(config.notificationSound));
            }
            if (config.notificationEntrance != null) {
                Intent i = new Intent(context, config.notificationEntrance).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                b.setContentIntent(PendingIntent.getActivity(context, 0, i,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
            }
            nm.notify((m.getSessionType() + m.getSessionId()).hashCode(), b.build());
        }
    }
}
