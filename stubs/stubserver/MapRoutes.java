// Stand-in for the app's backend server: places and traces, nearby people, broadcasts, waves, reports and feedback.
package stubserver;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

final class MapRoutes {
    /** A broadcast group stays the sender's current one this long; a new broadcast before then reuses it. */
    static final long BROADCAST_LIFE = 30 * World.MINUTE;

    private final World w;

    MapRoutes(World w) {
        this.w = w;
    }

    private static double[] place(Req r) throws Fail {
        double lon = r.d("longitude"), lat = r.d("latitude");
        if (Math.abs(lon) > 180 || Math.abs(lat) > 90) throw Req.bad("longitude");
        return new double[]{lon, lat};
    }

    /** Others with a fresh place within RADIUS of (lon, lat), nearest first. */
    private List<World.User> near(World.User me, double lon, double lat) {
        List<World.User> out = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (World.User u : w.users.values()) {
            if (u == me || u.loc == null || now - u.loc.at > World.DAY || w.blocked(me, u)) continue;
            if (World.distance(lat, lon, u.loc.latitude, u.loc.longitude) <= World.RADIUS) out.add(u);
        }
        out.sort((a, b) -> Double.compare(World.distance(lat, lon, a.loc.latitude, a.loc.longitude),
                World.distance(lat, lon, b.loc.latitude, b.loc.longitude)));
        return out;
    }

    /** The people whose traces (or places) the caller may see: itself, and a friend or the other group members. */
    private List<World.User> sharers(Req r, boolean track) throws Fail {
        List<World.User> out = new ArrayList<>();
        out.add(r.me);
        if (r.s("friendType").equals("2")) {
            World.Group g = w.group(r.s("groupId"));
            w.member(g, r.me);
            for (String accid : g.members.keySet()) {
                World.User m = w.user(accid);
                if (m != r.me && w.shares(m, r.me, g, track)) out.add(m);
            }
        } else {
            World.User t = w.need(r.s("userId"));
            if (t != r.me && w.friend(r.me, t) == null) throw new Fail("1020", "not friends");
            if (t != r.me && w.shares(t, r.me, null, track)) out.add(t);
        }
        return out;
    }

    // ---- map

    Object uploadAddress(Req r) throws Fail {
        double[] at = place(r);
        World.Point p = new World.Point();
        p.longitude = at[0];
        p.latitude = at[1];
        p.at = System.currentTimeMillis();
        p.time = World.time(p.at);
        r.me.track.add(p);
        r.me.loc = p;
        w.recentTrack(r.me);
        return "success";
    }

    Object getNearByPeoples(Req r) throws Fail {
        double[] at = place(r);
        World.User me = r.me;
        World.Settings s = me.settings;
        List<Object> items = new ArrayList<>();
        items.add(nearItem(me, me, at[0], at[1], at[0], at[1]));
        double far = 0;
        for (World.User u : near(me, at[0], at[1])) {
            if (u.settings.state == 2 || s.screen == 1 && u.sex != 0 || s.screen == 2 && u.sex != 1) continue;
            if (u.age != 0 && (u.age < Integer.parseInt(s.startAge) || u.age > Integer.parseInt(s.stopAge))) continue;
            items.add(nearItem(me, u, u.loc.longitude, u.loc.latitude, at[0], at[1]));
            far = World.distance(at[1], at[0], u.loc.latitude, u.loc.longitude);
        }
        double zoom = 15 - Math.log(Math.max(far, 500) / 1000) / Math.log(2);
        return World.map("scale", (float) Math.max(3, Math.min(17, zoom)), "nearByCoordinates", items);
    }

    private Map<String, Object> nearItem(World.User me, World.User u, double lon, double lat, double cLon, double cLat) {
        return World.map("id", u.id, "userId", u.id, "accId", u.accid, "nickName", u.nickname,
                "headerImg", u.headerImg, "mood", u.mood, "sex", u.sex, "age", u.age, "longitude", lon,
                "latitude", lat, "distance", World.distance(cLat, cLon, lat, lon),
                "isWaving", u != me && w.wavedToday(me, u) ? 1 : 0,
                "stranger", u == me ? 4 : w.friend(me, u) != null ? 0 : 3, "isSelf", u == me);
    }

    Object getLatLngs(Req r) throws Fail {
        List<Object> out = new ArrayList<>();
        for (World.User u : sharers(r, true)) {
            List<World.Point> points = w.recentTrack(u);
            if (!points.isEmpty()) out.add(World.map("accId", u.accid, "headerImg", u.headerImg, "coordinates", points));
        }
        return World.map("coordinateInfo", out);
    }

    Object getLocation(Req r) throws Fail {
        List<Object> out = new ArrayList<>();
        for (World.User u : sharers(r, false)) {
            if (u.loc == null) continue;
            out.add(World.map("accId", u.accid, "latitude", u.loc.latitude, "longitude", u.loc.longitude,
                    "headerImg", u.headerImg, "time", u.loc.time));
        }
        return World.map("coordinates", out);
    }

    Object getSysTime(Req r) {
        return World.time(System.currentTimeMillis());
    }

    Object getLongitude(Req r) {
        World.Point p = r.me.loc;
        return World.map("date", World.time(System.currentTimeMillis()),
                "longitude", p == null ? "0" : String.valueOf(p.longitude),
                "latitude", p == null ? "0" : String.valueOf(p.latitude));
    }

    // ---- broadcast and temporary chat

    /**
     * Posts the content in the sender's broadcast group and tells its members: a new group of the sender and the
     * people nearby who take broadcasts, or 1033 when the sender's group is still open and took it.
     */
    Object sendBroadcast(Req r) throws Fail {
        World.User me = r.me;
        World.Group old = w.groups.get(String.valueOf(w.broadcastOf.get(me.id)));
        if (old != null && old.owner.equals(me.accid) && System.currentTimeMillis() - old.at < BROADCAST_LIFE) {
            post(me, old, r.s("content"));
            throw new Fail("1033", "your broadcast group is still open");
        }
        double[] at;
        if (!r.s("longitude").isEmpty()) at = place(r);
        else if (me.loc != null) at = new double[]{me.loc.longitude, me.loc.latitude};
        else throw Req.bad("longitude");
        World.Group g = w.newGroup(me.nickname, me, me.headerImg, true);
        w.broadcastOf.put(me.id, g.tid);
        for (World.User u : near(me, at[0], at[1])) {
            if (!"0".equals(u.settings.radioBro)) continue;
            w.addMember(g, u.accid);
            w.broadcastOf.put(u.id, g.tid);
        }
        post(me, g, r.s("content"));
        return World.map("broadcastGroup", World.map("id", Long.parseLong(g.tid), "tid", g.tid, "tname", g.tname,
                "owner", g.owner, "members", new ArrayList<>(g.members.keySet()), "content", r.s("content"),
                "createTime", World.time(g.at)));
    }

    /** The content as the sender's message in the group, and a notice of type 3 to the other members. */
    private void post(World.User me, World.Group g, String content) {
        w.nim.send(me.accid, g.tid, "Team", "text", content);
        w.nim.notify(me.accid, g.tid, "Team", notice(3, me, content), false);
    }

    /** A notice of the server to the app: type 1 a wave, 2 a friend request, 3 a broadcast, with the sender's nickname. */
    static String notice(int type, World.User from, String content) {
        return new Gson().toJson(World.map("type", type, "nickname", from.nickname, "content", content));
    }

    Object getBroadcastTeam(Req r) throws Fail {
        String tid = w.broadcastOf.get(r.me.id);
        if (tid == null || !w.groups.containsKey(tid)) throw new Fail("1042", "no current broadcast group");
        return World.map("id", Long.parseLong(tid));
    }

    Object isOpenButton(Req r) {
        World.User t = w.user(r.s("targetUserId"));
        return t != null && t != r.me && "0".equals(t.settings.temporaryConversation) && !w.blocked(r.me, t);
    }

    // ---- waves

    Object sendHand(Req r) throws Fail {
        World.User t = w.need(r.s("recipientUserId"));
        if (t == r.me) throw new Fail("1024", "you cannot wave at yourself");
        if (w.blocked(r.me, t)) throw new Fail("1023", "this user cannot be reached");
        if (w.wavedToday(r.me, t)) throw new Fail("1040", "you already waved at this user today");
        World.Wave x = new World.Wave();
        x.id = w.nextId++;
        x.sender = r.me.id;
        x.recipient = t.id;
        x.sourceType = r.i("sourceType");
        x.at = System.currentTimeMillis();
        w.waves.add(x);
        w.nim.notify(r.me.accid, t.accid, "P2P", notice(1, r.me, ""), false);
        return "success";
    }

    Object getMyHands(Req r) {
        List<Object> out = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (World.Wave x : w.waves) {
            if (x.recipient != r.me.id || x.hidden) continue;
            World.User s = w.users.get(x.sender);
            out.add(World.map("id", x.id, "senderUserId", s.id, "senderNickName", s.nickname,
                    "senderUserName", s.account, "headerImg", s.headerImg, "sourceType", x.sourceType,
                    "createTime", World.time(x.at), "overdue", now - x.at > World.DAY ? 1 : 0));
        }
        Collections.reverse(out);
        return World.map("waveRecords", out);
    }

    Object deleteHand(Req r) {
        List<String> ids = r.list("ids");
        for (World.Wave x : w.waves) if (x.recipient == r.me.id && ids.contains(String.valueOf(x.id))) x.hidden = true;
        return "success";
    }

    // ---- reports and feedback

    Object report(Req r) throws Fail {
        String target = r.s("beingReportedUserId").trim(), form = r.s("reportForm").trim();
        if (form.equals("2") ? !w.groups.containsKey(target) : w.user(target) == null) throw Req.bad("beingReportedUserId");
        if (r.i("userReportType") < 1 || r.i("userReportType") > 6) throw Req.bad("userReportType");
        if (r.s("content").trim().isEmpty()) throw Req.bad("content");
        w.reports.add(World.map("id", w.reports.size() + 1, "reporter", r.me.id, "target", target, "form", form,
                "type", r.i("userReportType"), "content", r.s("content"), "images", r.list("imageUri"),
                "time", World.time(System.currentTimeMillis())));
        return "success";
    }

    Object feedback(Req r) throws Fail {
        if (r.s("description").trim().isEmpty()) throw Req.bad("description");
        w.feedback.add(World.map("user", r.me.id, "description", r.s("description"),
                "time", World.time(System.currentTimeMillis())));
        return "success";
    }
}
