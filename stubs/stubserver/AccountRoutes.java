// Stand-in for the app's backend server: accounts, SMS codes, settings, blacklist, drawer menu and image cards.
package stubserver;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class AccountRoutes {
    static final String TYPE_REGIST = "1", TYPE_CODE_LOGIN = "2", TYPE_SET_PWD = "3", TYPE_DELETE_ACCOUNT = "4";

    private final World w;

    AccountRoutes(World w) {
        this.w = w;
    }

    private static String phone(Req r, String k) throws Fail {
        String p = r.s(k).trim();
        if (!p.matches("1\\d{10}")) throw new Fail("1013", "invalid phone number");
        return p;
    }

    private String freePhone(Req r, String k) throws Fail {
        String p = phone(r, k);
        if (w.byPhone(p) != null) throw new Fail("1003", "this phone number is already registered");
        return p;
    }

    private String freeAccount(Req r) throws Fail {
        String a = r.s("account").trim();
        if (!a.matches("[A-Za-z0-9_]{4,20}")) throw new Fail("1005", "account must be 4-20 letters, digits or _");
        if (w.byAccount(a) != null) throw new Fail("1004", "this account is already taken");
        return a;
    }

    private static String password(Req r, String k, String again) throws Fail {
        String p = r.s(k);
        if (p.isEmpty()) throw Req.bad(k);
        if (!p.equals(r.s(again))) throw new Fail("1009", "the passwords differ");
        return p;
    }

    // ---- account and SMS

    Object checkPhone(Req r) throws Fail {
        return freePhone(r, "phone");
    }

    Object checkAccount(Req r) throws Fail {
        return freeAccount(r);
    }

    Object getCode(Req r) throws Fail {
        String phone = phone(r, "phone"), type = r.s("captchaType").trim();
        boolean known = w.byPhone(phone) != null;
        if (type.equals(TYPE_REGIST) && known) throw new Fail("1003", "this phone number is already registered");
        if (!known && (type.equals(TYPE_CODE_LOGIN) || type.equals(TYPE_SET_PWD) || type.equals(TYPE_DELETE_ACCOUNT))) {
            throw new Fail("1006", "no account with this phone number");
        }
        w.issueCode(phone, type);
        return "success";
    }

    Object checkCode(Req r) throws Fail {
        w.useCode(r.s("phone").trim(), r.s("captchaType").trim(), r.s("captcha").trim(), false);
        return "success";
    }

    Object regist(Req r) throws Fail {
        String account = freeAccount(r), phone = freePhone(r, "phone");
        w.useCode(phone, "", r.s("captcha").trim(), true);
        World.User u = w.newUser(account, phone);
        if (!r.s("password").isEmpty()) u.password = r.s("password");
        return w.userInfo(u, w.issueToken(u));
    }

    Object login(Req r) throws Fail {
        World.User u;
        if (r.s("loginType").equals("1")) {
            String v = r.s("account").trim().isEmpty() ? r.s("phone").trim() : r.s("account").trim();
            u = w.byAccount(v);
            if (u == null) u = w.byPhone(v);
            if (u == null) throw new Fail("1006", "account not found");
            if (u.password == null) throw new Fail("1008", "no password set, log in with an SMS code");
            if (!u.password.equals(r.s("password"))) throw new Fail("1007", "wrong password");
        } else if (r.s("loginType").equals("2")) {
            u = w.byPhone(r.s("phone").trim());
            if (u == null) throw new Fail("1006", "no account with this phone number");
            w.useCode(u.phone, r.s("captchaType").trim(), r.s("captcha").trim(), true);
        } else {
            throw Req.bad("loginType");
        }
        return w.userInfo(u, w.issueToken(u));
    }

    Object setPwd(Req r) throws Fail {
        World.User u = w.byPhone(r.s("phone").trim());
        if (u == null) throw new Fail("1006", "no account with this phone number");
        String pwd = password(r, "password", "repassword");
        w.useCode(u.phone, r.s("captchaType").trim(), r.s("captcha").trim(), true);
        u.password = pwd;
        return w.userInfo(u, r.me == u ? r.token : w.issueToken(u));
    }

    Object changePwd(Req r) throws Fail {
        World.User u = r.me;
        if (u.password == null || !u.password.equals(r.s("oldPassword"))) throw new Fail("1007", "wrong password");
        String pwd = password(r, "password", "rePassword");
        w.useCode(u.phone, "", r.s("captcha").trim(), true);
        u.password = pwd;
        return "success";
    }

    Object changePhone(Req r) throws Fail {
        World.User u = r.me;
        if (!u.phone.equals(r.s("oldPhone").trim())) throw new Fail("1020", "this is not your phone number");
        if (u.password != null && !u.password.equals(r.s("password"))) throw new Fail("1007", "wrong password");
        String phone = freePhone(r, "newPhone"), code = r.s("captcha").trim();
        try {
            w.useCode(phone, "", code, true);
        } catch (Fail f) {
            w.useCode(u.phone, "", code, true);
        }
        u.phone = phone;
        return phone;
    }

    Object deleteAccount(Req r) throws Fail {
        World.User u = r.me;
        r.own("accId");
        if (!u.phone.equals(r.s("phone").trim())) throw new Fail("1020", "this is not your phone number");
        w.useCode(u.phone, "", r.s("captcha").trim(), true);
        w.deleteUser(u);
        return "success";
    }

    // ---- settings, blacklist, menu

    Object getSettings(Req r) {
        return w.settings(r.me);
    }

    Object setSettings(Req r) throws Fail {
        World.Settings s = r.me.settings;
        String[] switches = {"accountSearch", "displayHandCount", "radioBro", "sendReadMark", "temporaryConversation"};
        for (String k : switches) if (!r.s(k).isEmpty()) World.flag(r, k);
        boolean ages = !r.s("startAge").isEmpty() || !r.s("stopAge").isEmpty();
        if (ages && (r.i("startAge") < 0 || r.i("stopAge") > 100 || r.i("startAge") > r.i("stopAge"))) {
            throw Req.bad("startAge");
        }
        if (!r.s("state").isEmpty() && r.i("state") != 1 && r.i("state") != 2) throw Req.bad("state");
        if (!r.s("language").isEmpty() && (r.i("language") < 1 || r.i("language") > 5)) throw Req.bad("language");
        if (!r.s("screen").isEmpty()) s.screen = r.i("screen");
        if (!r.s("state").isEmpty()) s.state = r.i("state");
        if (!r.s("language").isEmpty()) s.language = r.i("language");
        if (ages) {
            s.startAge = String.valueOf(r.i("startAge"));
            s.stopAge = String.valueOf(r.i("stopAge"));
        }
        if (!r.s("accountSearch").isEmpty()) s.accountSearch = r.s("accountSearch");
        if (!r.s("displayHandCount").isEmpty()) s.displayHandCount = r.s("displayHandCount");
        if (!r.s("radioBro").isEmpty()) s.radioBro = r.s("radioBro");
        if (!r.s("sendReadMark").isEmpty()) s.sendReadMark = r.s("sendReadMark");
        if (!r.s("temporaryConversation").isEmpty()) s.temporaryConversation = r.s("temporaryConversation");
        return w.settings(r.me);
    }

    Object getBlackList(Req r) throws Fail {
        r.own("accId");
        List<Map<String, Object>> out = new ArrayList<>();
        for (int id : w.blockList(r.me)) {
            World.User t = w.users.get(id);
            out.add(World.map("accId", t.accid, "nickName", t.nickname, "headerImg", t.headerImg));
        }
        return out;
    }

    Object addOrDelBlackList(Req r) throws Fail {
        r.own("accId");
        World.User t = w.need(r.s("faccId"));
        if (t == r.me) throw new Fail("1024", "you cannot do this to yourself");
        if (!r.s("relationType").equals("1")) throw Req.bad("relationType");
        if (World.flag(r, "value").equals("1")) w.blockList(r.me).add(t.id);
        else w.blockList(r.me).remove(t.id);
        return "success";
    }

    Object getMenuData(Req r) {
        return w.menu(r.me);
    }

    Object changeMenuData(Req r) throws Fail {
        if (!r.p.has("featureSettings") || !r.p.get("featureSettings").isJsonArray()) throw Req.bad("featureSettings");
        for (JsonElement e : r.p.getAsJsonArray("featureSettings")) {
            Req item = new Req(e.getAsJsonObject());
            World.Feature f = null;
            for (World.Feature x : r.me.menu) if (x.userFeatureId == item.i("userFeatureId")) f = x;
            if (f == null) throw Req.bad("userFeatureId");
            f.priority = item.i("priority");
            f.isDelete = Integer.parseInt(World.flag(item, "isDelete"));
        }
        return w.menu(r.me);
    }

    // ---- image cards

    Object getMyFeatureWall(Req r) {
        return w.wall(r.me, r.me);
    }

    Object changeFeatureWall(Req r) throws Fail {
        World.User u = r.me;
        if (r.p.has("userInfoStateData") && r.p.get("userInfoStateData").isJsonObject()) {
            Req d = new Req(r.p.getAsJsonObject("userInfoStateData"));
            if (!d.s("nickName").trim().isEmpty()) u.nickname = d.s("nickName").trim();
            if (!d.s("sex").isEmpty()) u.sex = d.i("sex");
            if (!d.s("age").isEmpty()) {
                if (d.i("age") < 0 || d.i("age") > 100) throw Req.bad("age");
                u.age = d.i("age");
            }
            if (d.p.has("area")) u.area = d.s("area");
            if (d.p.has("mood")) u.mood = d.s("mood");
            if (d.p.has("aboutDescribe")) u.aboutDescribe = d.s("aboutDescribe");
        }
        if (r.p.has("userImageCards") && r.p.get("userImageCards").isJsonArray()) {
            List<World.Card> cards = new ArrayList<>();
            Set<Integer> used = new HashSet<>();
            int max = 0;
            for (JsonElement e : r.p.getAsJsonArray("userImageCards")) {
                if (e.isJsonObject()) max = Math.max(max, new Req(e.getAsJsonObject()).i("priority"));
            }
            for (JsonElement e : r.p.getAsJsonArray("userImageCards")) {
                if (!e.isJsonObject()) continue;
                Req c = new Req(e.getAsJsonObject());
                int type = c.i("cardType"), priority = c.i("priority");
                if (type < 1 || type > 3) throw Req.bad("cardType");
                if (!used.add(priority)) used.add(priority = ++max);
                cards.add(w.card(u, type, c.s("imageUri"), priority));
            }
            u.cards.clear();
            u.cards.addAll(cards);
            for (World.Card c : cards) {
                if (c.cardType == 1 && !c.imageUri.isEmpty()) {
                    u.headerImg = c.imageUri;
                    break;
                }
            }
        }
        w.nim.account(u.accid, r.token, u.nickname, u.headerImg);
        return w.userInfo(u, r.token);
    }

    Object deleteFeatureWall(Req r) throws Fail {
        if (r.i("userId") != r.me.id) throw new Fail("1020", "not allowed for this account");
        int priority = r.i("priority");
        r.me.cards.removeIf(c -> c.priority == priority);
        return "success";
    }

    Object getNearByFeatureWalls(Req r) {
        List<Object> out = new ArrayList<>();
        for (String id : r.list("userIds")) {
            World.User t = w.user(id);
            if (t != null && !w.blocked(r.me, t)) out.add(w.wall(t, r.me));
        }
        return World.map("nearByImageCards", out);
    }
}
