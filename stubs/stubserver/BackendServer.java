// Stand-in for the app's backend server (none can be had): the JDK's HTTP server, with all state in memory.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public final class BackendServer {
    interface Route {
        Object handle(Req r) throws Fail;
    }

    private static final Gson GSON = new Gson();
    private static final Map<String, String> PAGES = new HashMap<>();

    static {
        PAGES.put("app/report/helpCenter/getUserProtocol", page("User agreement",
                "By using this app you agree to treat other users with respect, to share only what you may share, "
                        + "and to let the app store your profile, contacts and places so it can show them to the people you choose."));
        PAGES.put("app/report/helpCenter/getPrivacyProtocol", page("Privacy policy",
                "The app keeps your phone number, profile, friends, groups and the places you upload. "
                        + "Your trace and place are shown only to friends and groups you share them with, and nearby people see you only while you are visible."));
        PAGES.put("app/report/helpCenter/getInfo", page("Help centre",
                "Sign up with your phone and an SMS code. The map shows people nearby and the friends who share their place with you. "
                        + "Wave at someone to say hello, send a friend request from a profile, and make groups from your friend list. "
                        + "Settings holds your privacy switches, your blacklist and your password."));
    }

    public final NimState nim = new NimState();
    private final World w = new World(nim);
    private final Map<String, Route> open = new HashMap<>(), authed = new HashMap<>();
    private final HttpServer server;
    private final ExecutorService pool = Executors.newCachedThreadPool(job -> {
        Thread t = new Thread(job, "backend-server");
        t.setDaemon(true);
        return t;
    });

    private BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        server.createContext("/nim/", new NimRoutes(nim));
        server.setExecutor(pool);
        w.base = baseUrl();
        w.files.put("avatar.png", avatarPng());
        routes();
    }

    public static BackendServer start(int port) throws IOException {
        BackendServer s = new BackendServer(port);
        s.server.start();
        return s;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
        pool.shutdown();
    }

    /** The last SMS code issued to this phone (any type), or null. */
    public String lastCode(String phone) {
        synchronized (w) {
            String code = null;
            for (World.Code c : w.codes) if (c.phone.equals(phone)) code = c.code;
            return code;
        }
    }

    /** The reports and the feedback received so far, as JSON {reports, feedback}; the app reads neither back. */
    public String received() {
        synchronized (w) {
            return GSON.toJson(World.map("reports", w.reports, "feedback", w.feedback));
        }
    }

    public static void main(String[] args) throws IOException {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 12101);
        System.out.println("Backend server at " + s.baseUrl());
    }

    private void routes() {
        AccountRoutes a = new AccountRoutes(w);
        SocialRoutes s = new SocialRoutes(w);
        MapRoutes m = new MapRoutes(w);
        String member = "app/member/appMember/", setting = "app/userinfo/userSetting/";
        String card = "app/userinfo/userImageCard/", feature = "app/userinfo/userFeatureSetting/";
        String friend = "app/friend/friendRelationship/", group = "app/group/userGroup/";
        String coord = "app/map/userCoordinate/", broadcast = "app/map/broadcastGroup/", wave = "app/chat/userWaveRecord/";

        open.put(member + "checkUserPhone", a::checkPhone);
        open.put(member + "checkAccount", a::checkAccount);
        open.put("app/sms/getCaptcha", a::getCode);
        open.put("app/sms/checkCaptcha", a::checkCode);
        open.put(member + "registe", a::regist);
        open.put(member + "login", a::login);
        open.put(member + "reSetPassword", a::setPwd);
        authed.put(setting + "modifyUserPassword", a::changePwd);
        authed.put(setting + "modifyPhone", a::changePhone);
        authed.put(setting + "deleteAccount", a::deleteAccount);
        authed.put(setting + "loadSetting", a::getSettings);
        authed.put(setting + "switchSetting", a::setSettings);
        authed.put(setting + "showBlackList", a::getBlackList);
        authed.put(setting + "addOrDelBlackList", a::addOrDelBlackList);
        authed.put(feature + "getFeatureSetting", a::getMenuData);
        authed.put(feature + "saveFeatureSetting", a::changeMenuData);
        authed.put(card + "getSelfImageCard", a::getMyFeatureWall);
        authed.put(card + "saveSelfImageCard", a::changeFeatureWall);
        authed.put(card + "removeSelfImageCard", a::deleteFeatureWall);
        authed.put(card + "getNearByImageCards", a::getNearByFeatureWalls);

        authed.put(friend + "findFriendList", s::getFriends);
        authed.put(friend + "getFriendAndGroupList", s::getFriendsOrGroups);
        authed.put(friend + "findUserInfo", s::getYunXinInfo);
        authed.put(friend + "addFriendInfo", s::addFriend);
        authed.put(friend + "findFriendRequestList", s::getFriendApplyList);
        authed.put(friend + "delFriendRequest", s::deleteApply);
        authed.put(friend + "delFriendInfo", s::deleteFriend);
        authed.put(friend + "settingFriendRemark", s::changeRemark);
        authed.put(friend + "updateFriendSetting", s::changeFriendSet);
        authed.put(friend + "getOpenTrajectorySharing", s::judgeIsShow);
        authed.put(friend + "getUserRelation", s::getRelation);
        authed.put(group + "createGroup", s::createGroup);
        authed.put(group + "addGroupUser", s::inviteTeam);
        authed.put(group + "agreeGroup", s::agreeGroup);
        authed.put(group + "getGroupsById", s::judgeIsJoin);
        authed.put(group + "findUserGroupInfo", s::getTeamDetail);
        authed.put(group + "updateGroupInfo", s::changeTeamDetail);
        authed.put(group + "updateGroupNick", s::changeTeamRemark);
        authed.put(group + "updateUserGroupSetting", s::changeTeamSet);
        authed.put(group + "removeGroupUser", s::kickOutTeam);
        authed.put(group + "breakGroup", s::leaveTeam);
        authed.put(group + "dissolutionGroup", s::closeTeam);

        authed.put(coord + "UploadTrajectoryCoordinates", m::uploadAddress);
        authed.put(coord + "getCoordinateNearBy", m::getNearByPeoples);
        authed.put(coord + "getTrajectoryCoordinateByFriends", m::getLatLngs);
        authed.put(coord + "getCoordinateByFriends", m::getLocation);
        authed.put(coord + "getSysTime", m::getSysTime);
        authed.put(coord + "getLongitude", m::getLongitude);
        authed.put(broadcast + "sendBroadcastMessage", m::sendBroadcast);
        authed.put(broadcast + "getCurrentBroadcast", m::getBroadcastTeam);
        authed.put("app/chat/temporaryTalk/getAuthority", m::isOpenButton);
        authed.put(wave + "updateWaveCountAndRecord", m::sendHand);
        authed.put(wave + "getResWaveRecords", m::getMyHands);
        authed.put(wave + "RemoveWaveRecord", m::deleteHand);
        authed.put("app/report/userReport/addUserReport", m::report);
        authed.put("userinfo/feedback/add", m::feedback);

        authed.put("app/oss/uploadFile", this::upload);
        authed.put("upload/files", this::upload);
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().toString().replaceFirst("^[A-Za-z]+://[^/]*", "")
                    .replaceFirst("[?#].*", "").replaceFirst("^/+", "");
            byte[] file;
            synchronized (w) {
                file = path.startsWith("files/") ? w.files.get(path.substring(6)) : null;
            }
            if (file != null) {
                String type = URLConnection.guessContentTypeFromName(path);
                send(ex, 200, type == null ? "application/octet-stream" : type, file);
                return;
            }
            if (PAGES.containsKey(path)) {
                send(ex, 200, "text/html; charset=utf-8", PAGES.get(path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Route route = open.containsKey(path) ? open.get(path) : authed.get(path);
            if (route == null) {
                send(ex, 404, "text/plain; charset=utf-8", ("no such path: " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Req r = parse(ex);
            JsonObject out = new JsonObject();
            synchronized (w) {
                try {
                    r.me = w.caller(r.token);
                    if (r.me == null && authed.containsKey(path)) throw new Fail("1001", "please log in again");
                    JsonElement data = GSON.toJsonTree(route.handle(r));
                    out.addProperty("status", "200");
                    out.addProperty("message", "ok");
                    out.add("data", data);
                } catch (Fail f) {
                    out.addProperty("status", f.status);
                    out.addProperty("message", f.getMessage());
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    out.addProperty("status", "500");
                    out.addProperty("message", String.valueOf(e));
                }
            }
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(body);
        }
    }

    /** Query, then a JSON object, form or multipart body; the token comes from the appHead header. */
    private static Req parse(HttpExchange ex) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) {
            byte[] b = new byte[8192];
            for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
        }
        byte[] body = buf.toByteArray();
        Req r = new Req(new JsonObject());
        form(r.p, ex.getRequestURI().getRawQuery());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.toLowerCase().startsWith("multipart/")) {
            multipart(r, body, type.replaceFirst("(?i).*boundary=\"?([^\";]+)\"?.*", "$1"));
        } else {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{")) {
                try {
                    for (Map.Entry<String, JsonElement> e : GSON.fromJson(text, JsonObject.class).entrySet()) {
                        r.p.add(e.getKey(), e.getValue());
                    }
                } catch (RuntimeException ignored) {
                    // not JSON: no parameters
                }
            } else {
                form(r.p, text);
            }
        }
        String head = ex.getRequestHeaders().getFirst("appHead");
        if (head != null) {
            try {
                JsonElement t = GSON.fromJson(head, JsonObject.class).get("token");
                if (t != null && t.isJsonPrimitive()) r.token = t.getAsString();
            } catch (RuntimeException ignored) {
                // unreadable header: no token
            }
        }
        return r;
    }

    private static void form(JsonObject p, String text) throws IOException {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            p.add(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                    new JsonPrimitive(URLDecoder.decode(pair.substring(eq + 1), "UTF-8")));
        }
    }

    private static void multipart(Req r, byte[] b, String boundary) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(b, delim, 0);
        while (at >= 0) {
            int head = at + delim.length + 2;
            int headEnd = indexOf(b, blank, head);
            int next = headEnd < 0 ? -1 : indexOf(b, delim, headEnd);
            if (next < 0) return;
            String headers = new String(b, head, headEnd - head, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(b, headEnd + 4, Math.max(headEnd + 4, next - 2));
            String name = attr(headers, "(?i)[; ]name=\"([^\"]*)\""), filename = attr(headers, "(?i)filename=\"([^\"]*)\"");
            if (filename == null) {
                r.p.addProperty(name, new String(data, StandardCharsets.UTF_8));
            } else {
                Req.Part part = new Req.Part();
                part.name = name;
                part.filename = filename;
                part.type = attr(headers, "(?im)^content-type:\\s*(\\S+)");
                part.data = data;
                r.files.add(part);
            }
            at = next;
        }
    }

    private static String attr(String text, String regex) {
        Matcher m = Pattern.compile(regex).matcher(text);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] b, byte[] sub, int from) {
        outer:
        for (int i = from; i <= b.length - sub.length; i++) {
            for (int j = 0; j < sub.length; j++) if (b[i + j] != sub[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** Stores each file part and answers their URLs, in order. */
    private Object upload(Req r) throws Fail {
        if (r.files.isEmpty()) throw Req.bad("file");
        List<String> urls = new ArrayList<>();
        for (Req.Part f : r.files) {
            String ext = attr(String.valueOf(f.filename), "\\.([A-Za-z0-9]{1,5})$");
            if (ext == null) ext = String.valueOf(f.type).startsWith("video") || r.s("type").equals("video") ? "mp4" : "jpg";
            String name = w.nextId++ + "." + ext.toLowerCase();
            w.files.put(name, f.data);
            urls.add(w.base + "files/" + name);
        }
        return urls;
    }

    private static String page(String title, String text) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1><p>" + text + "</p></body></html>";
    }

    /** The default avatar: one plain grey square. */
    private static byte[] avatarPng() throws IOException {
        int size = 64;
        BufferedImage img = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        int[] grey = new int[size * size];
        Arrays.fill(grey, 0x9E9E9E);
        img.setRGB(0, 0, size, size, grey, 0, size);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
