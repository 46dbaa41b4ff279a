// Stand-in for the NIM messaging service's server side: accounts, teams, messages, recent contacts, system
// messages and custom notifications, kept in memory for the NIM SDK stand-in (served by NimRoutes).
package stubserver;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class NimState {
    /** A NIM response code for a refused call: 302 bad login, 403 not allowed, 404 unknown. */
    static final class Refused extends RuntimeException {
        final int code;

        Refused(int code) {
            super(null, null, false, false);
            this.code = code;
        }
    }

    /** Custom notifications that ask for online delivery only reach accounts that polled this recently. */
    private static final long ONLINE_MS = 5000;

    private static final class Account {
        String name = "";
        String avatar = "";
        long lastPoll;
        final Set<String> tokens = new HashSet<>();
        final Set<String> friends = new HashSet<>();
        final Set<String> mutedAccounts = new HashSet<>();
        final Set<String> mutedTeams = new HashSet<>();
        final List<Map<String, Object>> notifications = new ArrayList<>();
        final List<SystemMessage> system = new ArrayList<>();
        /** "P2P:account" or "Team:tid" → recent contact. */
        final Map<String, Recent> recents = new HashMap<>();
        /** Session key → id of the last message cleared from this account's history. */
        final Map<String, Long> cleared = new HashMap<>();
        /** Peer → id of the last of the peer's messages this account has sent a read receipt for. */
        final Map<String, Long> receipts = new HashMap<>();
    }

    private static final class Team {
        final String tid;
        String name;
        String icon;
        String owner;
        boolean broadcast;
        final Set<String> members = new LinkedHashSet<>();

        Team(String tid) {
            this.tid = tid;
        }
    }

    private static final class Message {
        long id;
        String from;
        /** The receiving account (P2P) or team id (Team). */
        String to;
        String type;
        String msgType;
        String content;
        long time;
    }

    private static final class Recent {
        String contactId;
        String type;
        Message last;
        int unread;
    }

    private static final class SystemMessage {
        long id;
        String type;
        String from;
        String tid;
        long time;
    }

    private long seq;
    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, Team> teams = new HashMap<>();
    private final List<Message> messages = new ArrayList<>();

    // ---- called by the replacement server

    /** At register, login and profile change: a new valid token (null: none) and the name and avatar (null: unchanged). */
    public synchronized void account(String accid, String token, String name, String avatar) {
        Account a = accounts.computeIfAbsent(accid, k -> new Account());
        if (token != null && !token.isEmpty()) {
            a.tokens.add(token);
        }
        if (name != null) {
            a.name = name;
        }
        if (avatar != null) {
            a.avatar = avatar;
        }
    }

    public synchronized void createTeam(String tid, String name, String ownerAccid, String icon) {
        Team t = teams.computeIfAbsent(tid, Team::new);
        t.name = name == null ? "" : name;
        t.icon = icon == null ? "" : icon;
        t.owner = ownerAccid;
        t.members.add(ownerAccid);
    }

    /** A broadcast group: its team has the NoAuth invite mode, by which the app tells it apart. */
    public synchronized void markBroadcast(String tid) {
        Team t = teams.get(tid);
        if (t != null) {
            t.broadcast = true;
        }
    }

    public synchronized void updateTeam(String tid, String name, String icon) {
        Team t = teams.get(tid);
        if (t == null) {
            return;
        }
        if (name != null) {
            t.name = name;
        }
        if (icon != null) {
            t.icon = icon;
        }
    }

    public synchronized void addMember(String tid, String accid) {
        Team t = teams.get(tid);
        if (t != null) {
            t.members.add(accid);
        }
    }

    /** A TeamInvite system message for the invitee; TeamService.acceptInvite makes them a member. */
    public synchronized void invite(String tid, String inviterAccid, String inviteeAccid) {
        Team t = teams.get(tid);
        Account a = accounts.get(inviteeAccid);
        if (t == null || a == null || t.members.contains(inviteeAccid)) {
            return;
        }
        a.system.removeIf(s -> s.tid.equals(tid));
        SystemMessage s = new SystemMessage();
        s.id = ++seq;
        s.type = "TeamInvite";
        s.from = inviterAccid;
        s.tid = tid;
        s.time = System.currentTimeMillis();
        a.system.add(s);
    }

    /** The team's session leaves the account's recent contacts too. */
    public synchronized void removeMember(String tid, String accid) {
        Team t = teams.get(tid);
        if (t != null) {
            t.members.remove(accid);
        }
        Account a = accounts.get(accid);
        if (a != null) {
            a.recents.remove("Team:" + tid);
        }
    }

    public synchronized void dismissTeam(String tid) {
        Team t = teams.remove(tid);
        if (t == null) {
            return;
        }
        for (Account a : accounts.values()) {
            a.recents.remove("Team:" + tid);
            a.system.removeIf(s -> s.tid.equals(tid));
        }
    }

    /** Friendship as the app's server keeps it, for FriendService.isMyFriend. */
    public synchronized void friend(String accid, String otherAccid, boolean friends) {
        Account a = accounts.get(accid);
        Account b = accounts.get(otherAccid);
        if (a == null || b == null) {
            return;
        }
        if (friends) {
            a.friends.add(otherAccid);
            b.friends.add(accid);
        } else {
            a.friends.remove(otherAccid);
            b.friends.remove(accid);
        }
    }

    // ---- called by NimRoutes for the SDK stand-in

    synchronized boolean valid(String accid, String token) {
        Account a = accid == null ? null : accounts.get(accid);
        return a != null && token != null && a.tokens.contains(token);
    }

    /**
     * What is new for the account: messages from others after the id since (none when since < 0), the custom
     * notifications waiting for it, and its recent contacts, teams, friends and muted accounts as they are now.
     */
    synchronized Map<String, Object> poll(String me, long since) {
        Account a = accounts.get(me);
        a.lastPoll = System.currentTimeMillis();
        List<Map<String, Object>> fresh = new ArrayList<>();
        if (since >= 0) {
            int i = messages.size();
            while (i > 0 && messages.get(i - 1).id > since) {
                i--;
            }
            for (Message m : messages.subList(i, messages.size())) {
                if (!m.from.equals(me) && (m.type.equals("P2P") ? m.to.equals(me) : isMember(m.to, me))) {
                    fresh.add(view(me, m));
                }
            }
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("seq", seq);
        out.put("messages", fresh);
        out.put("notifications", new ArrayList<>(a.notifications));
        out.put("recents", recents(me));
        out.put("teams", teams(me));
        out.put("friends", new ArrayList<>(a.friends));
        out.put("muted", new ArrayList<>(a.mutedAccounts));
        a.notifications.clear();
        return out;
    }

    synchronized Map<String, Object> send(String me, String sessionId, String type, String msgType, String content) {
        boolean p2p = "P2P".equals(type);
        if (p2p ? !accounts.containsKey(sessionId) : !teams.containsKey(sessionId)) {
            throw new Refused(404);
        }
        if (!p2p && !isMember(sessionId, me)) {
            throw new Refused(403);
        }
        Message m = new Message();
        m.id = ++seq;
        m.from = me;
        m.to = sessionId;
        m.type = p2p ? "P2P" : "Team";
        m.msgType = msgType == null ? "text" : msgType;
        m.content = content == null ? "" : content;
        m.time = System.currentTimeMillis();
        messages.add(m);
        if (p2p) {
            touch(me, "P2P", sessionId, m, false);
            if (!sessionId.equals(me)) {
                touch(sessionId, "P2P", me, m, true);
            }
        } else {
            for (String member : teams.get(sessionId).members) {
                touch(member, "Team", sessionId, m, !member.equals(me));
            }
        }
        return view(me, m);
    }

    /** The newest limit messages of the session that the account has not cleared, oldest first. */
    synchronized List<Map<String, Object>> history(String me, String sessionId, String type, int limit) {
        boolean p2p = "P2P".equals(type);
        if (!p2p && !isMember(sessionId, me)) {
            throw new Refused(403);
        }
        long after = accounts.get(me).cleared.getOrDefault(type + ":" + sessionId, 0L);
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = messages.size() - 1; i >= 0 && out.size() < limit; i--) {
            Message m = messages.get(i);
            if (m.id <= after) {
                break;
            }
            boolean inSession = p2p
                    ? m.type.equals("P2P") && (m.from.equals(me) && m.to.equals(sessionId) || m.from.equals(sessionId) && m.to.equals(me))
                    : m.type.equals("Team") && m.to.equals(sessionId);
            if (inSession) {
                out.add(view(me, m));
            }
        }
        Collections.reverse(out);
        return out;
    }

    /** Newest first. */
    synchronized List<Map<String, Object>> recents(String me) {
        List<Recent> list = new ArrayList<>(accounts.get(me).recents.values());
        list.sort((x, y) -> Long.compare(y.last.id, x.last.id));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Recent r : list) {
            out.add(map("contactId", r.contactId, "sessionType", r.type, "msgType", r.last.msgType,
                    "fromAccount", r.last.from, "content", r.last.content, "time", r.last.time, "unreadCount", r.unread));
        }
        return out;
    }

    /** The teams the account is a member of. */
    synchronized List<Map<String, Object>> teams(String me) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Team t : teams.values()) {
            if (t.members.contains(me)) {
                out.add(view(me, t));
            }
        }
        return out;
    }

    synchronized void read(String me, String sessionId, String type) {
        Recent r = accounts.get(me).recents.get(type + ":" + sessionId);
        if (r != null) {
            r.unread = 0;
        }
    }

    synchronized void receipt(String me, String peer, long messageId) {
        accounts.get(me).receipts.merge(peer, messageId, Math::max);
    }

    synchronized void deleteRecent(String me, String sessionId, String type) {
        accounts.get(me).recents.remove(type + ":" + sessionId);
    }

    synchronized void clearHistory(String me, String sessionId, String type) {
        accounts.get(me).cleared.put(type + ":" + sessionId, seq);
    }

    synchronized void notify(String me, String sessionId, String type, String content, boolean onlineOnly) {
        boolean p2p = "P2P".equals(type);
        List<String> targets = new ArrayList<>();
        if (p2p) {
            targets.add(sessionId);
        } else if (isMember(sessionId, me)) {
            targets.addAll(teams.get(sessionId).members);
            targets.remove(me);
        }
        long now = System.currentTimeMillis();
        for (String target : targets) {
            Account a = accounts.get(target);
            // In this stub an account counts as online when it polled within the last five seconds
            // (ONLINE_MS), unlike NIM, where a notification sent to online users only reaches
            // accounts that hold a live login connection.
            if (a == null || onlineOnly && now - a.lastPoll > ONLINE_MS) {
                continue;
            }
            a.notifications.add(map("sessionId", p2p ? me : sessionId, "sessionType", p2p ? "P2P" : "Team",
                    "fromAccount", me, "content", content, "time", now));
        }
    }

    synchronized void setMessageNotify(String me, String account, boolean notify) {
        Set<String> muted = accounts.get(me).mutedAccounts;
        if (notify) {
            muted.remove(account);
        } else {
            muted.add(account);
        }
    }

    synchronized void muteTeam(String me, String tid, boolean mute) {
        if (!teams.containsKey(tid)) {
            throw new Refused(404);
        }
        Set<String> muted = accounts.get(me).mutedTeams;
        if (mute) {
            muted.add(tid);
        } else {
            muted.remove(tid);
        }
    }

    synchronized Map<String, Object> team(String me, String tid) {
        Team t = teams.get(tid);
        if (t == null) {
            throw new Refused(404);
        }
        return view(me, t);
    }

    synchronized Map<String, Object> teamMember(String tid, String account) {
        if (!isMember(tid, account)) {
            throw new Refused(404);
        }
        return map("tid", tid, "account", account);
    }

    /** Only an invitation of the team from that inviter can be accepted. */
    synchronized void acceptInvite(String me, String tid, String inviter) {
        Team t = teams.get(tid);
        boolean invited = false;
        for (SystemMessage s : accounts.get(me).system) {
            invited |= s.tid.equals(tid) && Objects.equals(s.from, inviter);
        }
        if (t == null || !invited) {
            throw new Refused(404);
        }
        t.members.add(me);
    }

    /** Newest first. */
    synchronized List<Map<String, Object>> systemMessages(String me, Collection<String> types, int offset, int limit) {
        List<Map<String, Object>> out = new ArrayList<>();
        List<SystemMessage> list = accounts.get(me).system;
        for (int i = list.size() - 1; i >= 0; i--) {
            SystemMessage s = list.get(i);
            Team t = teams.get(s.tid);
            if (types.contains(s.type) && t != null) {
                out.add(map("messageId", s.id, "type", s.type, "fromAccount", s.from, "targetId", s.tid,
                        "time", s.time, "team", view(me, t)));
            }
        }
        return new ArrayList<>(out.subList(Math.min(offset, out.size()), Math.min(offset + limit, out.size())));
    }

    synchronized void deleteSystemMessage(String me, long id) {
        accounts.get(me).system.removeIf(s -> s.id == id);
    }

    /** Name and avatar of those of the ids that are accounts. */
    synchronized List<Map<String, Object>> users(Collection<String> ids) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String id : ids) {
            Account a = accounts.get(id);
            if (a != null) {
                out.add(map("account", id, "name", a.name, "avatar", a.avatar));
            }
        }
        return out;
    }

    private boolean isMember(String tid, String accid) {
        Team t = teams.get(tid);
        return t != null && t.members.contains(accid);
    }

    private void touch(String accid, String type, String contactId, Message m, boolean unread) {
        Account a = accounts.get(accid);
        if (a == null) {
            return;
        }
        Recent r = a.recents.computeIfAbsent(type + ":" + contactId, k -> new Recent());
        r.contactId = contactId;
        r.type = type;
        r.last = m;
        if (unread) {
            r.unread++;
        }
    }

    private Map<String, Object> view(String me, Message m) {
        boolean p2p = m.type.equals("P2P");
        boolean mine = m.from.equals(me);
        boolean read = p2p && mine && accounts.get(m.to).receipts.getOrDefault(me, 0L) >= m.id;
        return map("id", m.id, "sessionId", p2p && !mine ? m.from : m.to, "sessionType", m.type,
                "msgType", m.msgType, "fromAccount", m.from, "content", m.content, "time", m.time, "remoteRead", read);
    }

    private Map<String, Object> view(String me, Team t) {
        return map("id", t.tid, "name", t.name, "icon", t.icon, "creator", t.owner,
                "messageNotifyType", accounts.containsKey(me) && accounts.get(me).mutedTeams.contains(t.tid) ? "Mute" : "All",
                "teamBeInviteMode", t.broadcast ? "NoAuth" : "NeedAuth", "members", new ArrayList<>(t.members));
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return m;
    }
}
