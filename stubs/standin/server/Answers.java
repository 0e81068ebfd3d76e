// Stand-in backend (not the real service): the ask-a-master order lists — the caller's consult rooms
// as orders (/v1/chat_infos, ChatInfoModel) and taking one off the list (/v1/post_room_id_only); a question
// with its answer (/v1/ques_info, QuesInfoModel) and whether others may read it (/v1/set_question_public);
// reporting a consult room message (/v1/report_msg).
package standin.server;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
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
        s.route("/v1/ques_info", r -> {
            // one of the caller's questions (or a public one) with its answer, its follow-ups and reviews
            String me = str(api.me(r), "uid");
            JsonObject q = st.find("questions", "id", r.need("ask_id"));
            if (q == null || !(me.equals(str(q, "uid")) || me.equals(str(q, "teacher_uid")) || bool(q, "is_public"))) {
                throw new Req.ApiError(404, "问题不存在");
            }
            JsonObject order = str(q, "order_id") == null ? null : st.find("orders", "third_order_id", str(q, "order_id"));
            boolean answered = str(q, "answer") != null;
            JsonObject ask = new JsonObject();
            ask.addProperty("id", str(q, "id"));
            ask.addProperty("ask_text", str(q, "ask"));
            ask.addProperty("answer_uid", str(q, "teacher_uid"));
            // 0 unpaid, 1 waiting for the answer, 2 answered
            ask.addProperty("status", answered ? 2 : order != null && num(order, "status") == 0 ? 0 : 1);
            ask.addProperty("is_public", bool(q, "is_public") ? 1 : 0);
            ask.addProperty("is_read", answered ? "1" : "0");
            ask.addProperty("ask_time_format", time(num(q, "create_time")));
            if (answered) {
                ask.addProperty("answer", str(q, "answer"));
                ask.addProperty("media_time", num(q, "media_time"));
                ask.addProperty("answer_time_format", time(num(q, "answer_time")));
            }
            ask.addProperty("touting", String.valueOf(num(q, "touting")));
            JsonObject t = st.user(str(q, "teacher_uid"));
            if (t != null) ask.add("answer_user", api.userView(t, me));
            JsonObject out = new JsonObject();
            out.add("ask", ask);
            List<JsonObject> presses = st.where("question_presses", p -> str(q, "id").equals(str(p, "ask_id")));
            out.add("ask_press", State.array(presses));
            out.addProperty("ask_press_num", presses.size());
            out.add("ask_evaluate", State.array(st.where("evaluations", e -> str(q, "id").equals(str(e, "ask_id")))));
            return out;
        });
        s.route("/v1/report_msg", r -> {
            // the caller reports a message of a consult room they are in
            String me = str(api.me(r), "uid");
            JsonObject room = st.find("rooms", "room_id", r.need("room_id"));
            if (room == null || !(me.equals(str(room, "from_uid")) || me.equals(str(room, "to_uid")))) {
                throw new Req.ApiError(404, "房间不存在");
            }
            JsonObject report = new JsonObject();
            report.addProperty("uid", me);
            report.addProperty("to_uid", r.param("to_uid", ""));
            report.addProperty("room_id", str(room, "room_id"));
            report.addProperty("msg_id", r.param("msg_id", ""));
            report.addProperty("reason", r.param("reason", ""));
            report.addProperty("create_time", st.now());
            st.insert("msg_reports", report);
            JsonObject out = new JsonObject();
            out.addProperty("message", "举报成功");
            return out;
        });
        s.route("/v1/set_question_public", r -> {
            // the asker lets others read the question and its answer (is_public 1) or not (0)
            String me = str(api.me(r), "uid");
            JsonObject q = st.find("questions", "id", r.need("ask_id"));
            if (q == null || !me.equals(str(q, "uid"))) {
                throw new Req.ApiError(404, "问题不存在");
            }
            q.addProperty("is_public", r.intParam("is_public", 0) == 1);
            return new JsonObject();
        });
    }

    private static String time(long seconds) {
        return seconds <= 0 ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(seconds * 1000));
    }
}
