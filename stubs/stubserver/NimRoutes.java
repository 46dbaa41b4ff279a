// Stand-in for the NIM messaging service's server API, as the NIM SDK stand-in (com.netease.nimlib.NimCore) calls it.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * POST /nim/{op} with a JSON object that always holds "accid" and "token" (a token the app's server issued).
 * The answer is always HTTP 200 with {"code": NIM response code, "data": ..., "users": [{account, name, avatar}]},
 * where users covers the accounts named in data.
 */
public final class NimRoutes implements HttpHandler {
    private static final Set<String> ACCOUNT_KEYS = new HashSet<>(Arrays.asList(
            "fromAccount", "sessionId", "contactId", "creator", "members", "account"));

    private final NimState state;
    private final Gson gson = new Gson();

    public NimRoutes(NimState state) {
        this.state = state;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, Object> out = new LinkedHashMap<>();
        try {
            String text = read(exchange.getRequestBody());
            JsonObject in = text.trim().isEmpty() ? new JsonObject() : gson.fromJson(text, JsonObject.class);
            String op = exchange.getRequestURI().getPath().substring(exchange.getHttpContext().getPath().length());
            String me = str(in, "accid");
            if (!state.valid(me, str(in, "token"))) {
                throw new NimState.Refused(302);
            }
            Object data = route(op, me, in);
            Set<String> accounts = new HashSet<>();
            accounts.add(me);
            collect(data, false, accounts);
            out.put("code", 200);
            out.put("data", data);
            out.put("users", state.users(accounts));
        } catch (NimState.Refused r) {
            out.put("code", r.code);
        } catch (RuntimeException e) {
            out.put("code", 400);
        }
        byte[] bytes = gson.toJson(out).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(bytes);
        }
    }

    private Object route(String op, String me, JsonObject in) {
        String sessionId = str(in, "sessionId");
        String type = str(in, "sessionType");
        switch (op) {
            case "login":
                return me;
            case "poll":
                return state.poll(me, in.get("since").getAsLong());
            case "send":
                return state.send(me, sessionId, type, str(in, "msgType"), str(in, "content"));
            case "history":
                return state.history(me, sessionId, type, in.get("limit").getAsInt());
            case "recents":
                Map<String, Object> recents = new LinkedHashMap<>();
                recents.put("recents", state.recents(me));
                recents.put("teams", state.teams(me));
                return recents;
            case "read":
                state.read(me, sessionId, type);
                return null;
            case "receipt":
                state.receipt(me, sessionId, in.get("id").getAsLong());
                return null;
            case "deleteRecent":
                state.deleteRecent(me, sessionId, type);
                return null;
            case "clearHistory":
                state.clearHistory(me, sessionId, type);
                return null;
            case "notify":
                state.notify(me, sessionId, type, str(in, "content"), in.get("onlineOnly").getAsBoolean());
                return null;
            case "messageNotify":
                state.setMessageNotify(me, str(in, "account"), in.get("notify").getAsBoolean());
                return null;
            case "muteTeam":
                state.muteTeam(me, str(in, "tid"), in.get("mute").getAsBoolean());
                return null;
            case "team":
                return state.team(me, str(in, "tid"));
            case "teamMember":
                return state.teamMember(str(in, "tid"), str(in, "account"));
            case "acceptInvite":
                state.acceptInvite(me, str(in, "tid"), str(in, "inviter"));
                return null;
            case "systemMessages":
                return state.systemMessages(me, strings(in.getAsJsonArray("types")),
                        in.get("offset").getAsInt(), in.get("limit").getAsInt());
            case "deleteSystemMessage":
                state.deleteSystemMessage(me, in.get("id").getAsLong());
                return null;
            default:
                throw new NimState.Refused(404);
        }
    }

    /** Adds the strings found under the account-naming keys of the answer's maps. */
    private static void collect(Object value, boolean take, Set<String> out) {
        if (value instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                collect(e.getValue(), ACCOUNT_KEYS.contains(e.getKey()), out);
            }
        } else if (value instanceof Collection) {
            for (Object o : (Collection<?>) value) {
                collect(o, take, out);
            }
        } else if (take && value instanceof String) {
            out.add((String) value);
        }
    }

    private static String str(JsonObject in, String key) {
        JsonElement e = in.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static Collection<String> strings(JsonArray array) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : array) {
            out.add(e.getAsString());
        }
        return out;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        for (int n; (n = in.read(b)) > 0; ) {
            buf.write(b, 0, n);
        }
        return new String(buf.toByteArray(), StandardCharsets.UTF_8);
    }
}
