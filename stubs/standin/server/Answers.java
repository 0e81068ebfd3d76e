// Stand-in backend (not the real service): the ask-a-master order lists — the caller's consult rooms
// as orders (/v1/chat_infos, ChatInfoModel) and taking one off the list (/v1/post_room_id_only).
package standin.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static standin.server.State.bool;
import static standin.server.State.num;
import static standin.server.State.str;

final class Answers {

    private Answers() {
    }

    private static double value(JsonObject o, String key) {
        try {
            return o.has(key) ? o.get(key).getAsDouble() : 0;
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static void register(StandInServer s, State st, Api api, Jobs jobs) {
        s.route("/v1/category_teachers", r -> {
            // the masters of a category (a top category holds its sub-categories' masters);
            // sort=score|service|price (none: by score), order=asc|desc
            String viewer = api.uid(r);
            String cate = r.param("high_cate_id");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject u : jobs.teachers()) {
                if (Jobs.inCategory(u, cate, st)) rows.add(u);
            }
            String sort = r.param("sort", "score");
            String key = sort.equals("price") ? "price" : sort.equals("service") ? "answer_count" : "score";
            boolean asc = "asc".equalsIgnoreCase(r.param("order"));
            rows.sort((a, b) -> asc ? Double.compare(value(a, key), value(b, key)) : Double.compare(value(b, key), value(a, key)));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject u : rows) {
                JsonObject o = jobs.teacherRow(u, viewer);
                o.addProperty("final_price", str(u, "price"));
                o.addProperty("answers", num(u, "answer_count"));
                o.addProperty("evaluate_total", st.where("evaluations", e -> str(u, "uid").equals(str(e, "teacher_uid"))).size());
                out.add(o);
            }
            return st.page(out, r);
        });
        s.route("/v1/user_bazi_info_list", r -> {
            // the caller's saved birth data, default first
            String me = str(api.me(r), "uid");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject b : st.where("bazis", b -> me.equals(str(b, "uid")))) {
                JsonObject o = b.deepCopy();
                JsonObject label = st.find("bazi_labels", "id", str(b, "label_id"));
                if (label != null) o.addProperty("label_name", str(label, "name"));
                if (bool(b, "is_default")) rows.add(0, o); else rows.add(o);
            }
            JsonObject out = new JsonObject();
            out.add("list", State.array(rows));
            return out;
        });
        s.route("/v1/add_user_bazi", r -> {
            String me = str(api.me(r), "uid");
            JsonObject b = new JsonObject();
            b.addProperty("id", st.nextId("bazis"));
            b.addProperty("uid", me);
            b.addProperty("user_name", r.need("user_name"));
            b.addProperty("gender", r.intParam("gender", 1));
            b.addProperty("birthday", r.need("birthday"));
            b.addProperty("hours", r.param("hours", ""));
            b.addProperty("is_calendar", r.intParam("is_calendar", 1));
            b.addProperty("province", r.param("province", ""));
            b.addProperty("city", r.param("city", ""));
            b.addProperty("bir_timestamp", Long.parseLong(r.param("bir_timestamp", "0")));
            b.addProperty("label_id", r.param("label_id", ""));
            b.addProperty("is_default", st.where("bazis", x -> me.equals(str(x, "uid"))).isEmpty());
            return st.insert("bazis", b).deepCopy();
        });
        s.route("/v1/delete_user_bazi", r -> {
            String me = str(api.me(r), "uid");
            String id = r.need("id");
            if (!st.remove("bazis", b -> id.equals(str(b, "id")) && me.equals(str(b, "uid")))) {
                throw new Req.ApiError(404, "八字不存在");
            }
            return new JsonObject();
        });
        s.route("/v1/set_default_user_bazi", r -> {
            String me = str(api.me(r), "uid");
            String id = r.need("id");
            JsonObject chosen = st.find("bazis", "id", id);
            if (chosen == null || !me.equals(str(chosen, "uid"))) {
                throw new Req.ApiError(404, "八字不存在");
            }
            for (JsonObject b : st.where("bazis", b -> me.equals(str(b, "uid")))) {
                b.addProperty("is_default", b == chosen);
            }
            return new JsonObject();
        });
        s.route("/v1/chat_infos", r -> {
            // the caller's consult rooms, newest first, without the ones the caller deleted
            String me = str(api.me(r), "uid");
            List<JsonObject> out = new ArrayList<>();
            List<JsonObject> rooms = new ArrayList<>(st.where("rooms",
                    room -> me.equals(str(room, "from_uid")) && !bool(room, "user_deleted")));
            rooms.sort(Api.newestFirst("create_time"));
            for (JsonObject room : rooms) {
                JsonObject t = st.user(str(room, "to_uid"));
                JsonObject o = new JsonObject();
                o.addProperty("room_id", str(room, "room_id"));
                o.addProperty("order_id", str(room, "order_id") != null ? str(room, "order_id") : str(room, "room_id"));
                o.addProperty("service_name", str(room, "service_name"));
                o.addProperty("status", num(room, "status"));
                o.addProperty("finish", num(room, "status") >= 2);
                o.addProperty("amount", str(room, "price") != null ? str(room, "price") : "0");
                o.addProperty("final_price", str(room, "price") != null ? str(room, "price") : "0");
                o.addProperty("update_time", num(room, "create_time"));
                if (t != null) {
                    o.add("user", api.userView(t, me));
                }
                out.add(o);
            }
            return st.page(out, r);
        });
        s.route("/v1/post_room_id_only", r -> {
            // the caller deletes a consult room from their order list
            String me = str(api.me(r), "uid");
            JsonObject room = st.find("rooms", "room_id", r.need("room_id"));
            if (room == null || !me.equals(str(room, "from_uid"))) {
                throw new Req.ApiError(404, "订单不存在");
            }
            room.addProperty("user_deleted", true);
            return new JsonObject();
        });
    }
}
