// Stand-in backend (not the real service): the message centre over State — the Message tab's entries
// (service, system notice, coupon and interaction messages with their newest line and unread count),
// the caller's free chat rooms with their last message and unread count, the message lists by type,
// read marks and unread counts. Paths and JSON names follow the app's MessageApi and its models.
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonArray;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static standin.server.State.bool;
import static standin.server.State.num;
import static standin.server.State.str;

final class Messages extends Routes {

    /** The Message tab's entries: category (func_type of the 110 action), title. */
    private static final String[][] ENTRIES = {
            {"service", "服务消息"},
            {"notice", "系统通知"},
            {"coupon", "优惠券"},
            {"interact", "互动消息"},
    };

    private Messages(State st, Api api) {
        super(st, api);
    }

    static void register(StandInServer s, State st, Api api) {
        Messages m = new Messages(st, api);
        s.route("/v1/system_messages", r -> {
            String me = str(api.me(r), "uid");
            JsonArray list = new JsonArray();
            for (String[] e : ENTRIES) {
                List<JsonObject> rows = m.mine(me, e[0]);
                JsonObject newest = rows.isEmpty() ? null : rows.get(0);
                JsonObject item = new JsonObject();
                item.addProperty("id", e[0]);
                item.addProperty("title", e[1]);
                item.addProperty("content", newest == null ? "" : m.text(newest));
                item.addProperty("created_at", newest == null ? "" : date(num(newest, "time")));
                item.addProperty("unread", m.unread(rows));
                item.addProperty("action", "110");
                JsonObject content = new JsonObject();
                content.addProperty("global_type", "message");
                content.addProperty("func_type", e[0]);
                content.add("data", new JsonObject());
                item.add("action_content", content);
                list.add(item);
            }
            JsonObject out = new JsonObject();
            out.add("list", list);
            return out;
        });
        s.route("/v1/free_chat_rooms", r -> {
            String me = str(api.me(r), "uid");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject room : st.table("rooms")) {
                if (bool(room, "free") && (me.equals(str(room, "from_uid")) || me.equals(str(room, "to_uid")))) {
                    rows.add(m.chatRoom(room, me));
                }
            }
            rows.sort((a, b) -> Long.compare(num(b, "last_time"), num(a, "last_time")));
            for (JsonObject row : rows) row.remove("last_time");
            return st.page(rows, r);
        });
        s.route("/v1/message_list", r -> {
            String me = str(api.me(r), "uid");
            String type = r.param("type", "service");
            String kind = type;
            if ("system".equals(type)) {
                String notice = r.param("notice_type", "all_notice");
                kind = "all_notice".equals(notice) ? null : notice;
            }
            List<JsonObject> rows = new ArrayList<>();
            if (kind == null) {
                rows.addAll(m.mine(me, "notice"));
                rows.addAll(m.mine(me, "coupon"));
                rows.sort((a, b) -> Long.compare(num(b, "time"), num(a, "time")));
            } else {
                rows.addAll(m.mine(me, "system".equals(kind) ? "notice" : kind));
            }
            if ("interact".equals(type)) {
                String inter = r.param("interact_type");
                // interact_type 0 (all): the summary of each kind (1 like, 2 comment, 3 topic reply, 4 invite), its newest entry and unread count
                if ("0".equals(inter)) return m.interactMain(rows);
                if (inter != null && !"all".equals(inter)) rows.removeIf(x -> !inter.equals(str(x, "interact_type")));
            }
            List<JsonObject> views = new ArrayList<>();
            for (JsonObject row : rows) views.add("interact".equals(type) ? m.withUser(view(row)) : view(row));
            return st.page(views, r);
        });
        s.route("/v1/message_read", r -> {
            String me = str(api.me(r), "uid");
            JsonObject row = st.find("messages", "id", r.need("message_id"));
            if (row == null || !me.equals(str(row, "uid"))) throw Api.fail(404, "消息不存在");
            row.addProperty("is_read", 1);
            return null;
        });
        s.route(new String[]{"/v1/message_status", "/v1/message_count"}, r -> {
            String me = str(api.me(r), "uid");
            // type: the interact_type to mark read (InteractType), 0 every kind
            String type = r.need("type");
            for (JsonObject row : m.mine(me, "interact")) {
                if ("0".equals(type) || type.equals(str(row, "interact_type"))) row.addProperty("is_read", 1);
            }
            return null;
        });
        s.route(new String[]{"/v1/unread_count"}, r -> {
            String me = str(api.me(r), "uid");
            JsonObject out = new JsonObject();
            long total = 0;
            for (String[] e : ENTRIES) {
                long n = m.unread(m.mine(me, e[0]));
                out.addProperty(e[0], n);
                total += n;
            }
            long chat = 0;
            for (JsonObject room : st.table("rooms")) {
                if (bool(room, "free") && (me.equals(str(room, "from_uid")) || me.equals(str(room, "to_uid")))) {
                    chat += num(m.chatRoom(room, me), "notice");
                }
            }
            out.addProperty("chat", chat);
            out.addProperty("total", total + chat);
            return out;
        });
    }

    /**
     * The caller's messages of one category, newest first: "service", "interact", "notice" (system
     * notices) or "coupon"; the last two are rows of type "system" told apart by their notice field.
     */
    private List<JsonObject> mine(String uid, String category) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : st.table("messages")) {
            if (!uid.equals(str(row, "uid"))) continue;
            String type = str(row, "type");
            boolean match = "notice".equals(category) || "coupon".equals(category)
                    ? "system".equals(type) && category.equals(noticeKind(row))
                    : category.equals(type);
            if (match) out.add(row);
        }
        out.sort((a, b) -> Long.compare(num(b, "time"), num(a, "time")));
        return out;
    }

    private JsonObject interactMain(List<JsonObject> rows) {
        String[][] kinds = {{"1", "like"}, {"2", "comment"}, {"3", "reply_topic"}, {"4", "topic_invitation"}};
        JsonObject out = new JsonObject();
        for (String[] k : kinds) {
            List<JsonObject> of = new ArrayList<>();
            for (JsonObject row : rows) if (k[0].equals(str(row, "interact_type"))) of.add(row);
            if (of.isEmpty()) continue;
            JsonObject d = new JsonObject();
            d.addProperty("type", k[0]);
            d.addProperty("count", unread(of));
            d.add("data", withUser(view(of.get(0))));
            out.add(k[1], d);
        }
        return out;
    }

    /** The sender of an interaction message (its from_uid) as the message's user. */
    private JsonObject withUser(JsonObject v) {
        JsonObject u = st.user(str(v, "from_uid"));
        if (u != null && !v.has("user")) v.add("user", api.userView(u, null));
        return v;
    }

    private static String noticeKind(JsonObject row) {
        return "coupon".equals(str(row, "notice")) ? "coupon" : "notice";
    }

    private long unread(List<JsonObject> rows) {
        long n = 0;
        for (JsonObject row : rows) if (num(row, "is_read") != 1) n++;
        return n;
    }

    private String text(JsonObject row) {
        String t = str(row, "label");
        if (t == null) t = str(row, "content");
        if (t == null) t = str(row, "title");
        return t == null ? "" : t;
    }

    /** A message as the lists send it: its fields without the owner and the category ("type" is read as func_type). */
    private static JsonObject view(JsonObject row) {
        JsonObject v = row.deepCopy();
        v.remove("uid");
        v.remove("type");
        v.remove("notice");
        if ("system".equals(str(row, "type"))) {
            v.addProperty("notice_type", "coupon".equals(noticeKind(row)) ? 2 : 1);
        }
        v.addProperty("is_read", num(row, "is_read") == 1 ? 1 : 0);
        v.addProperty("created_time", date(num(row, "time")));
        return v;
    }

    /** A free chat room as the caller sees it: the other party, the last message, its time, the unread count. */
    private JsonObject chatRoom(JsonObject room, String me) {
        String roomId = str(room, "room_id");
        String other = ChatRooms.other(room, me);
        JsonObject last = null;
        int notice = 0;
        for (JsonObject msg : st.table("chat_messages")) {
            if (!roomId.equals(str(msg, "room_id")) || bool(msg, "deleted")) continue;
            last = msg;
            if (me.equals(str(msg, "to_uid")) && num(msg, "is_read") == 0) notice++;
        }
        JsonObject u = st.user(other);
        JsonObject out = new JsonObject();
        out.addProperty("room_id", roomId);
        out.addProperty("from_uid", str(room, "from_uid"));
        out.addProperty("nickname", u == null ? "" : str(u, "nickname"));
        out.addProperty("avatar", u == null ? "" : api.image(str(u, "avatar")));
        JsonElement content = last == null ? null : last.get("content");
        out.addProperty("content", content == null || content.isJsonNull() ? "" : content.isJsonPrimitive() ? content.getAsString() : content.toString());
        long time = last == null ? num(room, "create_time") : num(last, "create_time");
        out.addProperty("time", date(time));
        out.addProperty("last_time", time);
        out.addProperty("notice", notice);
        return out;
    }

    private static String date(long seconds) {
        return seconds <= 0 ? "" : new SimpleDateFormat("MM-dd HH:mm").format(new Date(seconds * 1000));
    }
}
