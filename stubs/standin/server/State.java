// Stand-in backend (not the real service): the server's whole state, in memory. Tables of JSON rows
// (users, follows, questions, orders, messages, comments, banners, lives, topics, ...) come from the
// seed file and change as requests arrive; tokens and SMS codes are kept beside them.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

public final class State {

    /** Where the seed is looked for: system property standin.seed, the class path, then these files. */
    static final String[] SEED_FILES = {
            "stubs/standin/server/seed.json",
            "../stubs/standin/server/seed.json",
            "src/main/resources/standin/seed.json",
    };

    private final JsonObject config;
    // the server's threads add rows while tests and other requests read them: copy-on-write lists
    private final Map<String, List<JsonObject>> tables = new java.util.concurrent.ConcurrentHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, Long> counters = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    public State(JsonObject seed) {
        JsonObject s = seed.deepCopy();
        JsonElement c = s.remove("config");
        this.config = c != null && c.isJsonObject() ? c.getAsJsonObject() : new JsonObject();
        for (Map.Entry<String, JsonElement> e : s.entrySet()) {
            if (!e.getValue().isJsonArray()) continue;
            List<JsonObject> rows = new java.util.concurrent.CopyOnWriteArrayList<>();
            for (JsonElement row : e.getValue().getAsJsonArray()) {
                if (row.isJsonObject()) rows.add(row.getAsJsonObject());
            }
            tables.put(e.getKey(), rows);
        }
        for (Map.Entry<String, JsonElement> t : (config.has("tokens") ? config.getAsJsonObject("tokens")
                : new JsonObject()).entrySet()) {
            tokens.put(t.getKey(), t.getValue().getAsString());
        }
    }

    /** Reads the seed (see SEED_FILES); an absent seed gives an empty state. */
    public static State loadSeed() {
        try {
            String path = System.getProperty("standin.seed");
            if (path != null) return new State(parse(Files.readString(new File(path).toPath())));
            InputStream in = State.class.getResourceAsStream("/standin/seed.json");
            if (in == null) in = State.class.getResourceAsStream("/standin/server/seed.json");
            if (in != null) {
                try (InputStreamReader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                    return new State(JsonParser.parseReader(r).getAsJsonObject());
                }
            }
            for (String f : SEED_FILES) {
                File file = new File(f);
                if (file.isFile()) return new State(parse(Files.readString(file.toPath())));
            }
        } catch (Exception e) {
            throw new IllegalStateException("stand-in seed unreadable", e);
        }
        return new State(new JsonObject());
    }

    private static JsonObject parse(String text) {
        return JsonParser.parseString(text).getAsJsonObject();
    }

    // ---- tables ----

    public JsonObject config() {
        return config;
    }

    public List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new java.util.concurrent.CopyOnWriteArrayList<>());
    }

    public List<JsonObject> where(String table, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : table(table)) if (p.test(o)) out.add(o);
        return out;
    }

    public JsonObject find(String table, String field, String value) {
        if (value == null) return null;
        for (JsonObject o : table(table)) if (value.equals(str(o, field))) return o;
        return null;
    }

    public JsonObject insert(String table, JsonObject row) {
        if (!row.has("id")) row.addProperty("id", nextId(table));
        table(table).add(row);
        return row;
    }

    public boolean remove(String table, Predicate<JsonObject> p) {
        return table(table).removeIf(p);
    }

    /** Next numeric id of a table, above every id it holds. */
    public String nextId(String table) {
        long max = counters.getOrDefault(table, 0L);
        for (JsonObject o : table(table)) {
            try {
                max = Math.max(max, Long.parseLong(str(o, "id")));
            } catch (NumberFormatException ignored) {
            }
        }
        counters.put(table, max + 1);
        return String.valueOf(max + 1);
    }

    public static String str(JsonObject o, String field) {
        if (o == null) return null;
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public static long num(JsonObject o, String field) {
        String s = str(o, field);
        if (s == null || s.isEmpty()) return 0;
        try {
            return (long) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static boolean bool(JsonObject o, String field) {
        String s = str(o, field);
        return "true".equals(s) || "1".equals(s);
    }

    public long now() {
        return System.currentTimeMillis() / 1000;
    }

    // ---- users, tokens, codes ----

    public JsonObject user(String uid) {
        return find("users", "uid", uid);
    }

    /** A consult room by its room_id, else by its id. */
    public JsonObject room(String id) {
        JsonObject room = find("rooms", "room_id", id);
        return room != null ? room : find("rooms", "id", id);
    }

    /** Phone numbers are kept without area prefix; area is kept apart ("0086"). */
    public JsonObject userByPhone(String phone) {
        return find("users", "phone", phone);
    }

    public JsonObject createUser(String phone, String area) {
        JsonObject u = new JsonObject();
        // id and uid are one value (the app keys its user table on id and looks users up by uid)
        long n = Math.max(100001, Long.parseLong(nextId("users")));
        while (user(String.valueOf(n)) != null) n++;
        String uid = String.valueOf(n);
        u.addProperty("id", uid);
        u.addProperty("uid", uid);
        u.addProperty("phone", phone);
        u.addProperty("area", area);
        u.addProperty("nickname", "用户" + (phone.length() > 4 ? phone.substring(phone.length() - 4) : phone));
        u.addProperty("avatar", "avatar_default.png");
        u.addProperty("user_type", 1);
        u.addProperty("is_teacher", false);
        u.addProperty("coin", 0);
        u.addProperty("create_time", now());
        u.addProperty("new_user", true);
        table("users").add(u);
        return u;
    }

    public String issueToken(String uid) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, uid);
        return t;
    }

    public String uidForToken(String token) {
        return token == null ? null : tokens.get(token);
    }

    public void dropToken(String token) {
        if (token != null) tokens.remove(token);
    }

    /** Issues and keeps a new random 6-digit code for the phone (per purpose: login, register...). */
    public String issueSmsCode(String phone, String purpose) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        smsCodes.put(purpose + ":" + phone, code);
        return code;
    }

    public String lastSmsCode(String phone) {
        return smsCodes.get(plainPhone(phone));
    }

    /** True when code is the last one sent to the phone; the code stays usable. */
    public boolean checkSmsCode(String phone, String code) {
        String kept = smsCodes.get(plainPhone(phone));
        return kept != null && code != null && kept.equals(code.trim());
    }

    /** True when code is the last one sent to the phone; a matched code is used up. */
    public boolean takeSmsCode(String phone, String code) {
        String p = plainPhone(phone);
        String kept = smsCodes.get(p);
        if (kept == null || code == null || !kept.equals(code.trim())) return false;
        smsCodes.remove(p);
        smsCodes.keySet().removeIf(k -> k.endsWith(":" + p));
        return true;
    }

    static String plainPhone(String phone) {
        if (phone == null) return "";
        String p = phone.trim().replace(" ", "").replace("-", "");
        if (p.startsWith("+86")) p = p.substring(3);
        return p;
    }

    // ---- lists ----

    /** Page of rows as {list, pager} (pages from 1). */
    public JsonObject page(List<JsonObject> rows, Req r) {
        int page = Math.max(1, r.intParam("page", r.intParam("current_page", 1)));
        int size = r.intParam("size", r.intParam("page_size", r.intParam("limit", 20)));
        if (size <= 0) size = 20;
        return page(rows, page, size);
    }

    public static JsonObject page(List<? extends JsonElement> rows, int page, int size) {
        int total = rows.size();
        int totalPage = Math.max(1, (total + size - 1) / size);
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(total, page * size); i++) list.add(rows.get(i).deepCopy());
        JsonObject pager = new JsonObject();
        pager.addProperty("current_page", page);
        pager.addProperty("total_page", totalPage);
        pager.addProperty("total_count", total);
        pager.addProperty("last_page", totalPage);
        pager.addProperty("page_size", size);
        pager.addProperty("total", total);
        pager.addProperty("page", page);
        JsonObject o = new JsonObject();
        o.add("list", list);
        o.add("pager", pager);
        return o;
    }

    public static JsonArray array(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (JsonObject o : rows) a.add(o.deepCopy());
        return a;
    }
}
