// Stand-in for the app's backend server: friends, friend requests and groups (each group is also a NIM team).
package stubserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

final class SocialRoutes {
    private final World w;

    SocialRoutes(World w) {
        this.w = w;
    }

    private World.Friend needFriend(World.User a, World.User b) throws Fail {
        World.Friend f = w.friend(a, b);
        if (f == null) throw new Fail("1021", "not friends");
        return f;
    }

    private Map<String, Object> friendRow(World.User t, String alias, int stranger) {
        return World.map("id", t.id, "accId", t.accid, "nickName", t.nickname, "alias", alias,
                "headerImg", t.headerImg, "stranger", stranger);
    }

    // ---- friends

    Object getFriends(Req r) throws Fail {
        r.own("accId");
        String key = r.s("account").trim();
        List<Object> out = new ArrayList<>();
        out.add(friendRow(r.me, "", 4));
        for (Map.Entry<Integer, World.Friend> e : w.row(r.me).entrySet()) {
            World.User t = w.users.get(e.getKey());
            String alias = e.getValue().alias;
            if (alias.contains(key) || t.nickname.contains(key) || t.account.contains(key)) {
                out.add(friendRow(t, alias, 0));
            }
        }
        World.User t = key.isEmpty() ? null : w.byAccount(key);
        if (t != null && t != r.me && w.friend(r.me, t) == null && "0".equals(t.settings.accountSearch)
                && !w.blocked(r.me, t)) {
            out.add(friendRow(t, "", 3));
        }
        return out;
    }

    Object getFriendsOrGroups(Req r) throws Fail {
        r.own("accId");
        List<Object> friends = new ArrayList<>(), groups = new ArrayList<>();
        for (Map.Entry<Integer, World.Friend> e : w.row(r.me).entrySet()) {
            World.User t = w.users.get(e.getKey());
            friends.add(World.map("userId", t.accid, "accid", t.accid, "nickName", t.nickname,
                    "alias", e.getValue().alias, "headerImg", t.headerImg));
        }
        for (World.Group g : w.groups.values()) {
            if (g.members.containsKey(r.me.accid)) {
                groups.add(World.map("userId", "", "tid", g.tid, "tname", g.tname, "icon", g.icon));
            }
        }
        List<Object> out = new ArrayList<>();
        out.add(friends);
        out.add(groups);
        return out;
    }

    Object getYunXinInfo(Req r) throws Fail {
        r.own("accId");
        World.User t = w.need(r.s("faccId")), me = r.me;
        World.Friend f = w.friend(me, t);
        boolean hide = t != me && "1".equals(t.settings.displayHandCount);
        return World.map("id", t.id, "accId", t.accid, "account", t.account, "nickName", t.nickname,
                "headerImg", t.headerImg, "aboutDescribe", t.aboutDescribe, "alias", f == null ? "" : f.alias,
                "stranger", t == me ? 4 : f == null ? 1 : 0,
                "messageNotification", f == null ? "0" : f.messageNotification,
                "trajectorySharing", t == me ? me.trajectorySharing : f == null ? "1" : f.trajectorySharing,
                "sharedLocation", t == me ? me.sharedLocation : f == null ? "1" : f.sharedLocation,
                "waveHandCountToday", hide ? -1 : w.wavesTo(t, true),
                "waveHandCountTotal", hide ? -1 : w.wavesTo(t, false));
    }

    Object addFriend(Req r) throws Fail {
        r.own("accId");
        World.User t = w.need(r.s("faccId")), me = r.me;
        int type = r.i("type");
        if (type == 2) {
            if (t == me) throw new Fail("1024", "you cannot add yourself");
            if (w.friend(me, t) != null) throw new Fail("1022", "you are already friends");
            if (w.blocked(me, t)) throw new Fail("1023", "this user cannot be reached");
            World.Apply a = null;
            for (World.Apply x : w.applies) if (x.from == me.id && x.to == t.id && x.dealWith == 0) a = x;
            if (a == null) {
                a = new World.Apply();
                a.id = w.nextId++;
                a.from = me.id;
                a.to = t.id;
                w.applies.add(a);
            }
            a.msg = r.s("msg");
            a.fromType = r.s("from").isEmpty() ? 0 : r.i("from");
            a.at = System.currentTimeMillis();
            w.nim.notify(me.accid, t.accid, "P2P", MapRoutes.notice(2, me, ""), false);
        } else if (type == 3) {
            World.Apply a = null;
            for (World.Apply x : w.applies) if (x.from == t.id && x.to == me.id && x.dealWith == 0) a = x;
            if (a == null) throw new Fail("1021", "no pending friend request from this user");
            a.dealWith = 1;
            w.befriend(me, t);
        } else {
            throw Req.bad("type");
        }
        return "success";
    }

    Object getFriendApplyList(Req r) throws Fail {
        r.own("accId");
        List<Object> out = new ArrayList<>();
        for (World.Apply a : w.applies) {
            if (a.to != r.me.id) continue;
            World.User t = w.users.get(a.from);
            out.add(World.map("id", a.id, "accId", t.accid, "nickName", t.nickname, "headerImg", t.headerImg,
                    "msg", a.msg, "from", a.fromType, "createTime", World.time(a.at), "dealWith", a.dealWith,
                    "type", 2, "teamId", ""));
        }
        Collections.reverse(out);
        return out;
    }

    Object deleteApply(Req r) {
        List<String> ids = r.list("ids");
        w.applies.removeIf(a -> a.to == r.me.id && ids.contains(String.valueOf(a.id)));
        return "success";
    }

    Object deleteFriend(Req r) throws Fail {
        r.own("accId");
        World.User t = w.need(r.s("faccId"));
        needFriend(r.me, t);
        w.row(r.me).remove(t.id);
        w.row(t).remove(r.me.id);
        w.nim.friend(r.me.accid, t.accid, false);
        return "success";
    }

    Object changeRemark(Req r) throws Fail {
        r.own("accId");
        needFriend(r.me, w.need(r.s("faccId"))).alias = r.s("alias").trim();
        return "success";
    }

    Object changeFriendSet(Req r) throws Fail {
        r.own("accId");
        World.User t = w.need(r.s("faccId"));
        String notify = World.flag(r, "messageNotification"), track = World.flag(r, "trajectorySharing");
        String place = World.flag(r, "sharedLocation");
        if (t == r.me) {
            r.me.trajectorySharing = track;
            r.me.sharedLocation = place;
        } else {
            World.Friend f = needFriend(r.me, t);
            f.messageNotification = notify;
            w.nim.setMessageNotify(r.me.accid, t.accid, "0".equals(notify));
            f.trajectorySharing = track;
            f.sharedLocation = place;
        }
        return "success";
    }

    /** 0 when the other side (a friend, or any other member of a group) shares its trace with the caller, else 1. */
    Object judgeIsShow(Req r) throws Fail {
        r.own("accId");
        if (r.s("idType").equals("2")) {
            World.Group g = w.groups.get(r.s("faccidOrTid").trim());
            if (g == null) return 1;
            for (String accid : g.members.keySet()) {
                World.User m = w.user(accid);
                if (m != r.me && w.shares(m, r.me, g, true)) return 0;
            }
            return 1;
        }
        World.User t = w.user(r.s("faccidOrTid"));
        return t != null && w.shares(t, r.me, null, true) ? 0 : 1;
    }

    Object getRelation(Req r) throws Fail {
        r.own("accid");
        World.User t = w.need(r.s("faccid"));
        return t == r.me ? 4 : w.friend(r.me, t) != null ? 0 : 1;
    }

    // ---- groups

    Object createGroup(Req r) throws Fail {
        r.own("owner");
        String tname = r.s("tname").trim().isEmpty() ? r.me.nickname : r.s("tname").trim();
        World.Group g = w.newGroup(tname, r.me, r.s("icon"), false);
        g.announcement = r.s("announcement");
        g.intro = r.s("intro");
        for (String accid : r.list("members")) {
            World.User t = w.user(accid);
            if (t != null && w.friend(r.me, t) != null) w.addMember(g, t.accid);
        }
        return World.map("tid", g.tid);
    }

    /** Invites reach the invitees as NIM team invitations; agreeGroup makes them members. */
    Object inviteTeam(Req r) throws Fail {
        World.Group g = w.group(r.s("tid"));
        w.member(g, r.me);
        if (!g.owner.equals(r.s("owner"))) throw new Fail("1020", "wrong group owner");
        List<String> refused = new ArrayList<>();
        for (String accid : r.list("members")) {
            World.User t = w.user(accid);
            if (t == null || g.members.containsKey(t.accid) || w.blocked(r.me, t)) {
                refused.add(accid);
            } else if (g.invited.add(t.accid)) {
                w.nim.invite(g.tid, r.me.accid, t.accid);
            }
        }
        String msg = refused.isEmpty() ? "" : "already in the group or cannot be invited";
        return World.map("faccId", World.map("msg", msg, "accId", refused));
    }

    Object agreeGroup(Req r) throws Fail {
        World.Group g = w.group(r.s("tid"));
        r.own("accid");
        if (!g.members.containsKey(r.me.accid) && !g.invited.contains(r.me.accid)) {
            throw new Fail("1020", "no invitation to this group");
        }
        w.addMember(g, r.me.accid);
        return "success";
    }

    Object judgeIsJoin(Req r) throws Fail {
        r.own("accid");
        World.Group g = w.groups.get(r.s("tids").trim());
        return g != null && g.members.containsKey(r.me.accid) ? "Y" : "N";
    }

    Object getTeamDetail(Req r) throws Fail {
        World.Group g = w.group(r.s("tid"));
        r.own("accid");
        World.Member me = w.member(g, r.me);
        List<Object> list = new ArrayList<>();
        for (World.Member m : g.members.values()) {
            World.User u = w.user(m.accid);
            list.add(World.map("accid", m.accid, "nickname", u.nickname, "alias", m.nick, "headerImg", u.headerImg,
                    "jurisdiction", m.jurisdiction));
        }
        return World.map("tid", g.tid, "tname", g.tname, "icon", g.icon, "intro", g.intro,
                "announcement", g.announcement, "owner", g.owner, "count", g.members.size(), "alias", me.nick,
                "messageNotification", me.messageNotification, "trajectorySharing", me.trajectorySharing,
                "sharedLocation", me.sharedLocation, "list", list);
    }

    private World.Group ownGroup(Req r) throws Fail {
        World.Group g = w.group(r.s("tid"));
        r.own("owner");
        if (!g.owner.equals(r.me.accid)) throw new Fail("1020", "only the group owner may do this");
        return g;
    }

    Object changeTeamDetail(Req r) throws Fail {
        World.Group g = ownGroup(r);
        String tname = r.s("tname").trim(), icon = r.s("icon").trim();
        if (!tname.isEmpty()) g.tname = tname;
        if (!icon.isEmpty()) g.icon = icon;
        if (!r.s("announcement").isEmpty()) g.announcement = r.s("announcement");
        if (!r.s("intro").isEmpty()) g.intro = r.s("intro");
        if (!tname.isEmpty() || !icon.isEmpty()) {
            w.nim.updateTeam(g.tid, tname.isEmpty() ? null : tname, icon.isEmpty() ? null : icon);
        }
        return "success";
    }

    Object changeTeamRemark(Req r) throws Fail {
        World.Group g = w.group(r.s("tid"));
        r.own("accid");
        w.member(g, r.me).nick = r.s("nick").trim();
        return "success";
    }

    Object changeTeamSet(Req r) throws Fail {
        World.Group g = w.group(r.s("tid"));
        r.own("accid");
        World.Member m = w.member(g, r.me);
        String notify = World.flag(r, "messageNotification"), track = World.flag(r, "trajectorySharing");
        m.sharedLocation = World.flag(r, "sharedLocation");
        m.messageNotification = notify;
        m.trajectorySharing = track;
        w.nim.muteTeam(r.me.accid, g.tid, "1".equals(notify));
        return "success";
    }

    Object kickOutTeam(Req r) throws Fail {
        World.Group g = ownGroup(r);
        String accid = r.s("member").trim();
        if (accid.equals(g.owner)) throw new Fail("1020", "the owner cannot be removed");
        if (!g.members.containsKey(accid)) throw new Fail("1021", "not a member of this group");
        w.removeMember(g, accid);
        return "success";
    }

    Object leaveTeam(Req r) throws Fail {
        World.Group g = w.group(r.s("tid"));
        r.own("accid");
        w.member(g, r.me);
        if (g.owner.equals(r.me.accid)) throw new Fail("1020", "the owner dissolves the group instead");
        w.removeMember(g, r.me.accid);
        return "success";
    }

    Object closeTeam(Req r) throws Fail {
        w.dismiss(ownGroup(r));
        return "success";
    }
}
