// Stand-in for the app's backend server: one request's parameters, uploaded files and caller.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class Req {
    static final class Part {
        String name, filename, type;
        byte[] data;
    }

    final JsonObject p;
    final List<Part> files = new ArrayList<>();
    String token = "";
    World.User me;

    Req(JsonObject p) {
        this.p = p;
    }

    /** A parameter as a string, "" when absent; numbers and strings alike. */
    String s(String k) {
        JsonElement e = p.get(k);
        if (e == null || e.isJsonNull()) return "";
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    int i(String k) throws Fail {
        try {
            return Integer.parseInt(s(k).trim());
        } catch (NumberFormatException e) {
            throw bad(k);
        }
    }

    double d(String k) throws Fail {
        try {
            return Double.parseDouble(s(k).trim());
        } catch (NumberFormatException e) {
            throw bad(k);
        }
    }

    /** A JSON array of strings or numbers, or a comma-separated string. */
    List<String> list(String k) {
        List<String> out = new ArrayList<>();
        JsonElement e = p.get(k);
        if (e != null && e.isJsonArray()) {
            for (JsonElement x : (JsonArray) e) if (!x.isJsonNull()) out.add(x.isJsonPrimitive() ? x.getAsString() : x.toString());
        } else {
            for (String x : s(k).split(",")) if (!x.trim().isEmpty()) out.add(x.trim());
        }
        return out;
    }

    /** Fails with 1020 when the field names someone other than the caller. */
    void own(String k) throws Fail {
        String v = s(k);
        if (!v.isEmpty() && !v.equals(me.accid)) throw new Fail("1020", "not allowed for this account");
    }

    static Fail bad(String k) {
        return new Fail("1002", "invalid parameter: " + k);
    }
}
