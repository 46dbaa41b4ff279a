// Stand-in for the app's backend server: its state in memory, and the views of it that several answers share.
package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;

final class World {
    static final TimeZone ZONE = TimeZone.getTimeZone("GMT+08:00");
    static final long MINUTE = 60 * 1000L, DAY = 24 * 60 * MINUTE;
    /** Metres within which people count as nearby (map and broadcasts). */
    static final double RADIUS = 5000;

    static final class User {
        int id;
        String accid, account, phone, password, nickname, headerImg;
        String area = "", mood = "", aboutDescribe = "";
        int sex = 2, age = 0;
        /** Global sharing switches, "0" = on. */
        String trajectorySharing = "1", sharedLocation = "1";
        final Settings settings = new Settings();
        final List<Feature> menu = new ArrayList<>();
        final List<Card> cards = new ArrayList<>();
        Point loc;
        final List<Point> track = new ArrayList<>();
    }

    /** Serialised as the app's SettingsBean. */
    static final class Settings {
        int id;
        String userId;
        String accountSearch = "0", displayHandCount = "0", radioBro = "0", temporaryConversation = "0";
        String sendReadMark = "0", startAge = "0", stopAge = "100", age = "";
        int screen = 4, state = 1, language = 1;
        boolean isPassword;
    }

    static final class Feature {
        int userFeatureId, priority, isDelete;
    }

    static final class Card {
        int id, userId, cardType, priority;
        String imageUri;
    }

    static final class Point {
        double longitude, latitude;
        String time;
        transient long at;
    }

    static final class Code {
        String phone, type, code;
        long sent;
        boolean used;
    }

    /** One direction of a friendship: what the owner keeps about the friend. */
    static final class Friend {
        String alias = "", messageNotification = "0", trajectorySharing = "1", sharedLocation = "1";
    }

    static final class Apply {
        int id, from, to, fromType, dealWith;
        String msg;
        long at;
    }

    static final class Group {
        String tid, tname, owner, announcement = "", intro = "", icon = "";
        boolean broadcast;
        long at;
        final Map<String, Member> members = new LinkedHashMap<>();
        final Set<String> invited = new HashSet<>();
    }

    static final class Member {
        String accid, nick = "", messageNotification = "0", trajectorySharing = "1", sharedLocation = "1";
        int jurisdiction;
    }

    static final class Wave {
        int id, sender, recipient, sourceType;
        long at;
        boolean hidden;
    }

    final NimState nim;
    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, Integer> tokens = new HashMap<>();
    final List<Code> codes = new ArrayList<>();
    final Map<Integer, Map<Integer, Friend>> friends = new HashMap<>();
    final List<Apply> applies = new ArrayList<>();
    final Map<Integer, Set<Integer>> blocks = new HashMap<>();
    final Map<String, Group> groups = new LinkedHashMap<>();
    final Map<Integer, String> broadcastOf = new HashMap<>();
    final List<Wave> waves = new ArrayList<>();
    final List<Map<String, Object>> reports = new ArrayList<>(), feedback = new ArrayList<>();
    final Map<String, byte[]> files = new HashMap<>();
    final Random random = new Random();
    int nextUser = 10001, nextTeam = 500001, nextId = 1;
    /** The server's own root URL, for the files it serves. */
    String base;

    World(NimState nim) {
        this.nim = nim;
    }

    static String time(long ms) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        f.setTimeZone(ZONE);
        return f.format(new Date(ms));
    }

    static boolean today(long ms) {
        return time(ms).substring(0, 10).equals(time(System.currentTimeMillis()).substring(0, 10));
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static String flag(Req r, String k) throws Fail {
        String v = r.s(k);
        if (!v.equals("0") && !v.equals("1")) throw Req.bad(k);
        return v;
    }

    // ---- users, tokens, codes

    User user(String id) {
        try {
            return users.get(Integer.parseInt(id.trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    User need(String id) throws Fail {
        User u = user(id);
        if (u == null) throw new Fail("1006", "user not found");
        return u;
    }

    User byPhone(String phone) {
        for (User u : users.values()) if (u.phone.equals(phone)) return u;
        return null;
    }

    User byAccount(String account) {
        for (User u : users.values()) if (u.account.equalsIgnoreCase(account)) return u;
        return null;
    }

    User caller(String token) {
        Integer id = tokens.get(token);
        return id == null ? null : users.get(id);
    }

    String avatar() {
        return base + "files/avatar.png";
    }

    User newUser(String account, String phone) {
        User u = new User();
        u.id = nextUser++;
        u.accid = String.valueOf(u.id);
        u.account = account;
        u.phone = phone;
        u.nickname = account;
        u.headerImg = avatar();
        for (int i = 1; i <= 4; i++) {
            Feature f = new Feature();
            f.userFeatureId = i;
            f.priority = i;
            u.menu.add(f);
        }
        u.cards.add(card(u, 1, u.headerImg, 1));
        u.cards.add(card(u, 2, "", 2));
        users.put(u.id, u);
        return u;
    }

    Card card(User u, int type, String uri, int priority) {
        Card c = new Card();
        c.id = nextId++;
        c.userId = u.id;
        c.cardType = type;
        c.imageUri = uri;
        c.priority = priority;
        return c;
    }

    /** A new token, which is also the user's NIM login token. */
    String issueToken(User u) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, u.id);
        nim.account(u.accid, t, u.nickname, u.headerImg);
        return t;
    }

    void issueCode(String phone, String type) throws Fail {
        long now = System.currentTimeMillis();
        for (Code c : codes) {
            if (c.phone.equals(phone) && c.type.equals(type) && !c.used) {
                if (now - c.sent < MINUTE) throw new Fail("1012", "verification code requested too often");
                c.used = true;
            }
        }
        Code c = new Code();
        c.phone = phone;
        c.type = type;
        c.code = String.format(Locale.US, "%06d", random.nextInt(1000000));
        c.sent = now;
        codes.add(c);
        // The code is only printed to standard output here and no SMS is sent, whereas the app's
        // real backend delivers it to the phone by text message.
        System.out.println("SMS phone=" + phone + " type=" + type + " code=" + c.code);
    }

    /** Checks a live code of that type (any type when empty); consume uses it up. */
    void useCode(String phone, String type, String code, boolean consume) throws Fail {
        long now = System.currentTimeMillis();
        boolean live = false;
        for (Code c : codes) {
            if (!c.phone.equals(phone) || c.used || now - c.sent > 5 * MINUTE) continue;
            if (!type.isEmpty() && !type.equals(c.type)) continue;
            if (c.code.equals(code)) {
                c.used = consume;
                return;
            }
            live = true;
        }
        if (live) throw new Fail("1010", "wrong verification code");
        throw new Fail("1011", "verification code expired or not requested");
    }

    void deleteUser(User u) {
        tokens.values().removeIf(id -> id == u.id);
        friends.remove(u.id);
        for (Map<Integer, Friend> m : friends.values()) m.remove(u.id);
        applies.removeIf(a -> a.from == u.id || a.to == u.id);
        blocks.remove(u.id);
        for (Set<Integer> s : blocks.values()) s.remove(u.id);
        waves.removeIf(x -> x.sender == u.id || x.recipient == u.id);
        for (Group g : new ArrayList<>(groups.values())) {
            if (g.owner.equals(u.accid)) dismiss(g);
            else if (g.members.containsKey(u.accid)) removeMember(g, u.accid);
            g.invited.remove(u.accid);
        }
        broadcastOf.remove(u.id);
        users.remove(u.id);
    }

    // ---- relations

    Friend friend(User owner, User other) {
        Map<Integer, Friend> m = friends.get(owner.id);
        return m == null ? null : m.get(other.id);
    }

    void befriend(User a, User b) {
        row(a).putIfAbsent(b.id, new Friend());
        row(b).putIfAbsent(a.id, new Friend());
        nim.friend(a.accid, b.accid, true);
    }

    Map<Integer, Friend> row(User u) {
        Map<Integer, Friend> m = friends.get(u.id);
        if (m == null) friends.put(u.id, m = new LinkedHashMap<>());
        return m;
    }

    Set<Integer> blockList(User u) {
        Set<Integer> s = blocks.get(u.id);
        if (s == null) blocks.put(u.id, s = new LinkedHashSet<>());
        return s;
    }

    /** A block in either direction. */
    boolean blocked(User a, User b) {
        return blockList(a).contains(b.id) || blockList(b).contains(a.id);
    }

    /** Whether from lets to see its trace (track) or its last place, in a P2P view (g null) or in group g. */
    boolean shares(User from, User to, Group g, boolean track) {
        if (!"0".equals(track ? from.trajectorySharing : from.sharedLocation)) return false;
        if (g == null) {
            Friend f = friend(from, to);
            return f != null && "0".equals(track ? f.trajectorySharing : f.sharedLocation);
        }
        Member m = g.members.get(from.accid);
        return m != null && "0".equals(track ? m.trajectorySharing : m.sharedLocation);
    }

    // ---- waves

    int wavesTo(User u, boolean todayOnly) {
        int n = 0;
        for (Wave x : waves) if (x.recipient == u.id && (!todayOnly || today(x.at))) n++;
        return n;
    }

    boolean wavedToday(User from, User to) {
        for (Wave x : waves) if (x.sender == from.id && x.recipient == to.id && today(x.at)) return true;
        return false;
    }

    // ---- groups

    Group group(String tid) throws Fail {
        Group g = groups.get(tid.trim());
        if (g == null) throw new Fail("1021", "group not found");
        return g;
    }

    Member member(Group g, User u) throws Fail {
        Member m = g.members.get(u.accid);
        if (m == null) throw new Fail("1020", "not a member of this group");
        return m;
    }

    Group newGroup(String tname, User owner, String icon, boolean broadcast) {
        Group g = new Group();
        g.tid = String.valueOf(nextTeam++);
        g.tname = tname;
        g.owner = owner.accid;
        g.icon = icon.isEmpty() ? avatar() : icon;
        g.broadcast = broadcast;
        g.at = System.currentTimeMillis();
        Member m = new Member();
        m.accid = owner.accid;
        m.jurisdiction = 1;
        g.members.put(m.accid, m);
        groups.put(g.tid, g);
        nim.createTeam(g.tid, tname, owner.accid, g.icon);
        if (broadcast) nim.markBroadcast(g.tid);
        return g;
    }

    void addMember(Group g, String accid) {
        g.invited.remove(accid);
        if (g.members.containsKey(accid)) return;
        Member m = new Member();
        m.accid = accid;
        g.members.put(accid, m);
        nim.addMember(g.tid, accid);
    }

    void removeMember(Group g, String accid) {
        g.members.remove(accid);
        nim.removeMember(g.tid, accid);
    }

    void dismiss(Group g) {
        groups.remove(g.tid);
        broadcastOf.values().removeIf(t -> t.equals(g.tid));
        nim.dismissTeam(g.tid);
    }

    // ---- shared answers

    /** The app's UserInfoBean. */
    Map<String, Object> userInfo(User u, String token) {
        return map("id", u.id, "accid", u.accid, "token", token, "account", u.account, "phone", u.phone,
                "nickname", u.nickname, "nickName", u.nickname, "headerImg", u.headerImg,
                "aboutDescribe", u.aboutDescribe, "sex", u.sex, "age", u.age, "area", u.area, "mood", u.mood);
    }

    /** The app's UserInfoStateDataBean. */
    Map<String, Object> stateData(User u) {
        return map("id", u.id, "userId", u.id, "nickName", u.nickname, "userAccount", u.account,
                "headerImg", u.headerImg, "sex", u.sex, "age", u.age, "area", u.area, "mood", u.mood,
                "aboutDescribe", u.aboutDescribe, "waveHandCountTotal", wavesTo(u, false),
                "waveHandCountToday", wavesTo(u, true),
                "isHideWaveCount", "1".equals(u.settings.displayHandCount) ? 1 : 0);
    }

    /** The app's FeatureWallBean, as viewer sees it. */
    Map<String, Object> wall(User u, User viewer) {
        return map("userId", u.id, "isWaving", viewer != u && wavedToday(viewer, u) ? 1 : 0,
                "userInfoStateData", stateData(u), "userImageCards", u.cards);
    }

    Settings settings(User u) {
        Settings s = u.settings;
        s.id = u.id;
        s.userId = u.accid;
        s.isPassword = u.password != null;
        return s;
    }

    /** The app's MenuBean. */
    Map<String, Object> menu(User u) {
        u.menu.sort((a, b) -> a.priority - b.priority);
        return map("featureSettings", u.menu, "waveHandCountToday", wavesTo(u, true),
                "waveHandCountTotal", wavesTo(u, false));
    }

    static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }

    /** Points of u's trace younger than a day, oldest first. */
    List<Point> recentTrack(User u) {
        List<Point> out = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (Iterator<Point> it = u.track.iterator(); it.hasNext(); ) {
            Point p = it.next();
            if (now - p.at > 2 * DAY) it.remove();
            else if (now - p.at <= DAY) out.add(p);
        }
        return out;
    }
}
