// Stand-in backend (not the real service): the ask-a-master order lists — the caller's consult rooms
// as orders (/v1/chat_infos, ChatInfoModel) and taking one off the list (/v1/post_room_id_only); a question
// with its answer (/v1/ques_info, QuesInfoModel) and whether others may read it (/v1/set_question_public);
// reporting a consult room message (/v1/report_msg); the after-sale jobs (refunds, complaints, follow-ups,
// reports on a master, service reports), the assistant's intake, fast tests and reward leaderboards
// (registerAfterSale, listed in ROUTES.md).
package standin.server;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static standin.server.State.bool;
import static standin.server.State.num;
import static standin.server.State.str;

/**
 * Holds only static route setup. register and registerAfterSale each bind handlers on the
 * StandInServer, and the handlers read and change rows of State's tables in place through st.find,
 * st.where, st.insert and st.remove. register also calls registerDetail at its end, so the
 * question page's extra routes come with it.
 */
final class Answers {

    private Answers() {
    }

    /**
     * Gives a numeric field for the sort comparators. A missing key gives 0. A value Gson cannot
     * read as a double, such as an object, null or non-numeric text, throws a RuntimeException,
     * which is caught and also gives 0. A row with bad data therefore sorts as 0 instead of
     * breaking the sort.
     */
    private static double value(JsonObject o, String key) {
        try {
            return o.has(key) ? o.get(key).getAsDouble() : 0;
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** The caller's application named by apply_id (404 when it is someone else's or none). */
    private static JsonObject ownApply(State st, Api api, Req r) {
        JsonObject a = st.find("teacher_applies", "id", r.need("apply_id"));
        // If the caller's uid does not match, including when the application has no uid, the
        // answer is the same 404 as for an id that does not exist.
        if (a == null || !str(api.me(r), "uid").equals(str(a, "uid"))) throw new Req.ApiError(404, "申请不存在");
        return a;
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
            // Any sort value other than price or service falls back to score. The service sort
            // uses answer_count.
            String key = sort.equals("price") ? "price" : sort.equals("service") ? "answer_count" : "score";
            // Only order=asc, in any letter case, sorts ascending. Any other value, or none, sorts
            // descending.
            boolean asc = "asc".equalsIgnoreCase(r.param("order"));
            // Both directions go through value(), so a missing score counts as 0. For example,
            // scores 4.8, none and 4.5 sort descending as 4.8, 4.5, none.
            rows.sort((a, b) -> asc ? Double.compare(value(a, key), value(b, key)) : Double.compare(value(b, key), value(a, key)));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject u : rows) {
                JsonObject o = jobs.teacherRow(u, viewer);
                o.addProperty("final_price", str(u, "price"));
                o.addProperty("answers", num(u, "answer_count"));
                // evaluate_total counts every evaluations row whose teacher_uid is this master. It
                // scans the whole table once per listed master.
                o.addProperty("evaluate_total", st.where("evaluations", e -> str(u, "uid").equals(str(e, "teacher_uid"))).size());
                out.add(o);
            }
            return st.page(out, r);
        });
        s.route(new String[]{"/v1/famous_category_items", "/v1/young_category_items"}, r -> {
            // the famous masters (ten years of work or more, most years first) or the new ones (the others, newest first)
            String viewer = api.uid(r);
            // The young route's path does not contain "famous", so one handler serves both lists
            // and the path picks the list.
            boolean famous = r.path.contains("famous");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject u : jobs.teachers()) {
                // The split is at exactly ten years. A master with work_year 10 goes to the famous
                // list, and one with 9 goes to the new list.
                if ((num(u, "work_year") >= 10) == famous) rows.add(u);
            }
            // Famous masters sort by work_year, most first. New masters use Api.newestFirst on
            // create_time.
            rows.sort(famous ? (a, b) -> Long.compare(num(b, "work_year"), num(a, "work_year")) : Api.newestFirst("create_time"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject u : rows) {
                JsonObject o = new JsonObject();
                o.add("teacher", api.userView(u, viewer));
                o.addProperty("service_id", str(u, "uid"));
                // Unlike /v1/category_teachers, year, answers and evaluate_total are sent here as
                // strings.
                o.addProperty("year", String.valueOf(num(u, "work_year")));
                o.addProperty("answers", String.valueOf(num(u, "answer_count")));
                o.addProperty("final_price", str(u, "price"));
                o.addProperty("original_money", str(u, "price"));
                o.addProperty("evaluate_total", String.valueOf(st.where("evaluations", e -> str(u, "uid").equals(str(e, "teacher_uid"))).size()));
                o.addProperty("free_chat", 1);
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
                // A label_id that names no bazi_labels row leaves label_name out of the row.
                JsonObject label = st.find("bazi_labels", "id", str(b, "label_id"));
                if (label != null) o.addProperty("label_name", str(label, "name"));
                // Each default row is put at the front and the others keep the table's order. If
                // two rows are marked default, A met before B, the result starts with B, then A.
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
            // A bir_timestamp that is not a whole number makes Long.parseLong throw a
            // NumberFormatException rather than a Req.ApiError.
            b.addProperty("bir_timestamp", Long.parseLong(r.param("bir_timestamp", "0")));
            b.addProperty("label_id", r.param("label_id", ""));
            // This check runs before the insert below, so the caller's first saved birth data
            // becomes the default and later ones do not.
            b.addProperty("is_default", st.where("bazis", x -> me.equals(str(x, "uid"))).isEmpty());
            return st.insert("bazis", b).deepCopy();
        });
        s.route("/v1/delete_user_bazi", r -> {
            String me = str(api.me(r), "uid");
            String id = r.need("id");
            // The remove matches only the caller's own rows, so another user's id gives 404.
            // Deleting the default row leaves the caller with no default, because no other row is
            // marked here.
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
                // The identity test b == chosen needs st.find and st.where to hand back the same
                // stored objects. Exactly one of the caller's rows ends up true, provided that
                // holds.
                b.addProperty("is_default", b == chosen);
            }
            return new JsonObject();
        });
        s.route("/v1/chat_infos", r -> {
            // the caller's consult rooms, newest first, without the ones the caller deleted
            String me = str(api.me(r), "uid");
            List<JsonObject> out = new ArrayList<>();
            // Only rooms the caller opened as from_uid are listed. Rooms flagged user_deleted by
            // /v1/post_room_id_only are left out.
            List<JsonObject> rooms = new ArrayList<>(st.where("rooms",
                    room -> me.equals(str(room, "from_uid")) && !bool(room, "user_deleted")));
            rooms.sort(Api.newestFirst("create_time"));
            for (JsonObject room : rooms) {
                api.chat.askedBy(room, me);
                JsonObject t = st.user(str(room, "to_uid"));
                JsonObject o = new JsonObject();
                o.addProperty("room_id", str(room, "room_id"));
                // A room with no order_id reports its room_id as the order id.
                o.addProperty("order_id", str(room, "order_id") != null ? str(room, "order_id") : str(room, "room_id"));
                o.addProperty("service_name", str(room, "service_name"));
                o.addProperty("status", num(room, "status"));
                // finish is true for any status of 2 or more. evaluate comes from ChatRooms.rated
                // for the room.
                o.addProperty("finish", num(room, "status") >= 2);
                o.addProperty("evaluate", ChatRooms.rated(st, room));
                // A room without a price shows "0" for both amount and final_price.
                o.addProperty("amount", str(room, "price") != null ? str(room, "price") : "0");
                o.addProperty("final_price", str(room, "price") != null ? str(room, "price") : "0");
                // update_time is filled from the room's create_time.
                o.addProperty("update_time", num(room, "create_time"));
                o.addProperty("priority", bool(room, "priority"));
                JsonObject vip = new JsonObject();
                // priority_remain_num depends only on the caller, so every row carries the same
                // value.
                vip.addProperty("priority_remain_num", jobs.priorityLeft(me));
                o.add("vip_model", vip);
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
            // The room is only flagged, not removed. Routes that look rooms up by room_id, such as
            // /v1/report_msg, still find it. Only /v1/chat_infos skips it.
            room.addProperty("user_deleted", true);
            return new JsonObject();
        });
        s.route("/v1/ques_info", r -> {
            // one of the caller's questions (or a public one) with its answer, its follow-ups and reviews
            String me = str(api.me(r), "uid");
            JsonObject q = st.find("questions", "id", r.need("ask_id"));
            // The asker, the master it was put to, or anyone for a public question may read it.
            // Everyone else gets the same 404 as for a missing id.
            if (q == null || !(me.equals(str(q, "uid")) || me.equals(str(q, "teacher_uid")) || bool(q, "is_public"))) {
                throw new Req.ApiError(404, "问题不存在");
            }
            JsonObject ask = askView(st, api, q, me);
            JsonObject out = new JsonObject();
            out.add("ask", ask);
            // remind is copied from the ask view, so it appears both inside ask and at the top
            // level.
            out.add("remind", ask.get("remind"));
            // each follow-up as the detail shows it (AskPressInfoModel): its text and pictures, waiting for the answer
            List<JsonObject> presses = new ArrayList<>();
            for (JsonObject p : st.where("question_presses", p -> str(q, "id").equals(str(p, "ask_id")))) {
                JsonObject o = new JsonObject();
                // Every follow-up is reported with status 1, whatever has happened since.
                o.addProperty("status", 1);
                o.addProperty("ask_text", str(p, "content"));
                com.google.gson.JsonArray images = new com.google.gson.JsonArray();
                if (p.has("images")) {
                    for (com.google.gson.JsonElement e : p.getAsJsonArray("images")) {
                        JsonObject image = new JsonObject();
                        // Each stored image address serves as both image_url and thumb_url.
                        image.add("image_url", e);
                        image.add("thumb_url", e);
                        images.add(image);
                    }
                }
                o.add("ask_images", images);
                o.addProperty("ask_time_format", time(num(p, "create_time")));
                presses.add(o);
            }
            out.add("ask_press", State.array(presses));
            out.addProperty("ask_press_num", presses.size());
            // the asker's rating of it (stored by /v1/ask_evaluate) as the page shows one (EvaluateInfoModel)
            List<JsonObject> rated = new ArrayList<>();
            // Ratings of questions are the evaluations rows with source "ask" and source_id equal
            // to the question id.
            for (JsonObject e : st.where("evaluations", x -> "ask".equals(str(x, "source")) && str(q, "id").equals(str(x, "source_id")))) {
                rated.add(Comments.evaluation(st, api, e));
            }
            out.add("ask_evaluate", State.array(rated));
            // the asker's refund right on this question (VipInfoModel): refunds left and none asked for it yet
            JsonObject vip = new JsonObject();
            vip.addProperty("level", num(api.me(r), "level"));
            // refund is true only when three things hold: the caller asked the question, the
            // caller has refunds left, and no refund of kind question targets this question yet.
            // For example, with limit 3 and 3 refunds used, remain_num is 0 and refund is false.
            vip.addProperty("refund", me.equals(str(q, "uid")) && num(refundCount(st, me), "remain_num") > 0
                    && st.where("refunds", f -> "question".equals(str(f, "kind")) && str(q, "id").equals(str(f, "target_id"))).isEmpty());
            out.add("vip", vip);
            // the question's after-sale (AfterSaleInfoModel), which the page's after-sale item opens for the asker: the
            // complaint form while none is filed (has_after_sale 0, id the question's), then the complaint's progress (1)
            JsonObject after = new JsonObject();
            after.addProperty("id", str(q, "id"));
            after.addProperty("can_after_sale", me.equals(str(q, "uid")) ? 1 : 0);
            after.addProperty("has_after_sale", 0);
            // If several complaints name the question, the last one met sets id. With none, id
            // stays the question's own and has_after_sale stays 0.
            for (JsonObject c : st.where("complaints", c -> str(q, "id").equals(str(c, "ask_id")))) {
                after.addProperty("id", str(c, "id"));
                after.addProperty("has_after_sale", 1);
            }
            out.add("after_sale", after);
            return out;
        });
        s.route("/assess", r -> {
            // the emotion assessments' web page (AssessListActivity): the list of assessments (table assessments),
            // or with assess_id the one named, each linking to itself
            StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>情感测评</title></head><body>");
            String id = r.param("assess_id");
            for (JsonObject a : st.table("assessments")) {
                // With assess_id only that assessment is written. An id that matches none gives a
                // page with no entries.
                if (id != null && !id.equals(str(a, "id"))) continue;
                html.append("<div class=\"assess\"><a href=\"?assess_id=").append(str(a, "id")).append("\"><h3>")
                        .append(str(a, "title")).append("</h3></a><p>").append(str(a, "description")).append("</p></div>");
            }
            // Returned as StandInServer.Raw with an HTML content type, not as the JSON envelope
            // the other routes give.
            return new StandInServer.Raw(html.append("</body></html>").toString(), "text/html; charset=utf-8");
        });
        s.route("/v1/normal_quick_infos", r -> {
            // the caller's questions of one ask_type (0 asked of a master, 4 fast tests; no others are kept), newest first;
            // evaluate=0: only those not rated yet
            String me = str(api.me(r), "uid");
            int type = r.intParam("ask_type", 0);
            // Only evaluate=0 narrows the list. Any other value, or none, lists rated and unrated
            // alike.
            boolean unrated = "0".equals(r.param("evaluate"));
            // ask_type 4 keeps questions with a fast_test_id, and ask_type 0 keeps those without
            // one. Any other ask_type matches nothing. Questions flagged user_deleted are left
            // out.
            List<JsonObject> rows = new ArrayList<>(st.where("questions", q -> me.equals(str(q, "uid")) && !bool(q, "user_deleted")
                    && (type == 4 ? str(q, "fast_test_id") != null : type == 0 && str(q, "fast_test_id") == null)));
            rows.sort(Api.newestFirst("create_time"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject q : rows) {
                JsonObject ask = askView(st, api, q, me);
                // The unrated filter runs after askView, because the evaluate flag is worked out
                // there.
                if (!unrated || !bool(ask, "evaluate")) out.add(ask);
            }
            return st.page(out, r);
        });
        s.route("/v1/report_msg", r -> {
            // the caller reports a message of a consult room they are in
            String me = str(api.me(r), "uid");
            JsonObject room = st.find("rooms", "room_id", r.need("room_id"));
            // Either side of the room may report. to_uid, msg_id and reason are stored as sent,
            // and unset ones become empty strings.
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
            // Only is_public=1 makes the question public. Any other number, or none, since the
            // default is 0, makes it private.
            q.addProperty("is_public", r.intParam("is_public", 0) == 1);
            return new JsonObject();
        });
        registerDetail(s, st, api);
    }

    /** The birth data fields a question keeps (as /v1/create_room_from_fast_test and create_room_from_question store them). */
    static final String[] BIRTH = {"user_name", "gender", "birthday", "hours", "is_calendar", "province", "city", "bir_timestamp", "label_id"};

    /** One of the caller's own questions, named by ask_id (404 otherwise). */
    static JsonObject ownQuestion(State st, Api api, Req r) {
        JsonObject q = st.find("questions", "id", r.need("ask_id"));
        if (q == null || !str(api.me(r), "uid").equals(str(q, "uid"))) throw new Req.ApiError(404, "问题不存在");
        return q;
    }

    /** A teacher as the question page's recommendation cards read it (RecommTeacherModel). */
    private static JsonObject teacherCard(Api api, JsonObject u) {
        // Holds only uid, nickname, avatar (passed through api.image), job_title and score. Later
        // routes add fields to the object it returns.
        JsonObject t = new JsonObject();
        t.addProperty("uid", str(u, "uid"));
        t.addProperty("nickname", str(u, "nickname"));
        t.addProperty("avatar", api.image(str(u, "avatar")));
        t.addProperty("job_title", str(u, "job_title"));
        t.addProperty("score", str(u, "score"));
        return t;
    }

    /** The question page's extras: other masters, FM programmes, lives, banners by answer state, the birth data. */
    private static void registerDetail(StandInServer s, State st, Api api) {
        s.route("/v1/recommend_teachers", r -> {
            // masters other than the question's (uid), best rated first, at most limit, each with its newest reviews
            String skip = r.param("uid", "");
            // The masters come straight from the users table by is_teacher, not from
            // jobs.teachers() as in the other lists. With no uid parameter, skip is "" and no
            // master is left out.
            List<JsonObject> rows = new ArrayList<>(st.where("users", u -> bool(u, "is_teacher") && !skip.equals(str(u, "uid"))));
            rows.sort((a, b) -> Double.compare(value(b, "score"), value(a, "score")));
            List<JsonObject> out = new ArrayList<>();
            // limit, 4 by default, caps the masters, and Math.min keeps a short list whole. For
            // example, six masters and limit 4 give the four best scored. A negative limit makes
            // subList throw.
            for (JsonObject u : rows.subList(0, Math.min(rows.size(), r.intParam("limit", 4)))) {
                JsonObject o = teacherCard(api, u);
                o.addProperty("id", str(u, "uid"));
                o.addProperty("is_online", bool(u, "is_online"));
                o.addProperty("answer_count", String.valueOf(num(u, "answer_count")));
                if (u.has("tags")) o.add("tags", u.get("tags").deepCopy());
                List<JsonObject> comments = new ArrayList<>();
                List<JsonObject> reviews = st.where("evaluations", e -> str(u, "uid").equals(str(e, "teacher_uid")));
                reviews.sort(Api.newestFirst("create_time"));
                // Every review of the master goes in, newest first. limit caps the masters, not
                // the reviews.
                for (JsonObject e : reviews) {
                    JsonObject c = new JsonObject();
                    c.addProperty("content", str(e, "content"));
                    JsonObject by = new JsonObject();
                    // A review whose writer is no longer in users gets an empty avatar.
                    JsonObject writer = st.user(str(e, "uid"));
                    by.addProperty("avatar", writer == null ? "" : api.image(str(writer, "avatar")));
                    c.add("user", by);
                    comments.add(c);
                }
                o.add("comment_list", State.array(comments));
                out.add(o);
            }
            return State.array(out);
        });
        s.route("/v1/recomm_fms", r -> {
            // the newest FM programmes (size), each with its album (id, type), times played and its master
            List<JsonObject> audios = new ArrayList<>(st.table("fm_audios"));
            audios.sort(Api.newestFirst("create_time"));
            List<JsonObject> out = new ArrayList<>();
            // size defaults to 5 and is bounded by the number of programmes.
            for (JsonObject x : audios.subList(0, Math.min(audios.size(), r.intParam("size", 5)))) {
                JsonObject album = st.find("fm_albums", "id", str(x, "album_id"));
                JsonObject t = st.user(str(x, "teacher_uid"));
                JsonObject o = new JsonObject();
                // id is the album's id and audio_id the programme's. type comes from the album, or
                // is empty when the album is missing.
                o.addProperty("id", str(x, "album_id"));
                o.addProperty("audio_id", str(x, "id"));
                o.addProperty("type", album == null ? "" : str(album, "type"));
                o.addProperty("name", str(x, "name"));
                o.addProperty("cover", api.image(str(x, "cover")));
                // play_total counts the fm_history rows naming this programme.
                o.addProperty("play_total", String.valueOf(st.where("fm_history", h -> str(x, "id").equals(str(h, "audio_id"))).size()));
                if (t != null) o.add("teacher", teacherCard(api, t));
                out.add(o);
            }
            return State.array(out);
        });
        s.route("/v1/recomm_lives", r -> {
            // the lives on air, newest first, with their hosts
            String viewer = api.uid(r);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject l : api.onAir(null)) {
                JsonObject t = st.user(str(l, "uid"));
                JsonObject o = new JsonObject();
                o.addProperty("id", str(l, "id"));
                o.addProperty("live_id", str(l, "live_id"));
                o.addProperty("im_group_id", str(l, "im_group_id"));
                o.addProperty("status", num(l, "status"));
                o.addProperty("uid", str(l, "uid"));
                // is_video is the string "1" or "0", taken from the live's enable_camera flag.
                o.addProperty("is_video", bool(l, "enable_camera") ? "1" : "0");
                o.addProperty("living", true);
                o.addProperty("new_cover", api.image(str(l, "cover")));
                o.addProperty("start_time_format", time(num(l, "start_time")));
                o.addProperty("title", str(l, "title"));
                o.addProperty("virtual_num", String.valueOf(num(l, "popularity")));
                // When api.uid gives null, is_follow is false and isFollowing is not asked.
                o.addProperty("is_follow", viewer != null && api.isFollowing(viewer, str(l, "uid")));
                if (t != null) o.add("teacher", teacherCard(api, t));
                out.add(o);
            }
            return st.page(out, r);
        });
        // the banners shown on a question waiting for its answer: slot answer_status_0 (asked of a master) or
        // answer_status_1 (fast test)
        s.route("/v1/banners_by_answer_status", r -> api.banners("answer_status_" + r.intParam("answer_status", 0)));
        s.route("/v1/user_bazi_info", r -> {
            // the birth data the caller gave with a question (null when none)
            JsonObject q = ownQuestion(st, api, r);
            // A question with no user_name counts as having no birth data, and the route answers
            // null.
            if (str(q, "user_name") == null) return null;
            JsonObject o = new JsonObject();
            o.addProperty("id", str(q, "id"));
            o.addProperty("user_id", str(q, "uid"));
            // Only the BIRTH keys the question actually holds are copied, as deep copies.
            for (String k : BIRTH) {
                if (q.has(k)) o.add(k, q.get(k).deepCopy());
            }
            JsonObject label = st.find("bazi_labels", "id", str(q, "label_id"));
            if (label != null) o.addProperty("label_name", str(label, "name"));
            return o;
        });
        s.route("/v1/save_user_bazi", r -> {
            // the caller changes the birth data of a question still waiting for its answer
            JsonObject q = ownQuestion(st, api, r);
            // Once the question has an answer, its birth data can no longer be changed: 409.
            if (str(q, "answer") != null) throw new Req.ApiError(409, "问题已回答");
            // user_name is required here even though its value is written in the loop below, since
            // it is one of the BIRTH keys.
            r.need("user_name");
            for (String k : BIRTH) {
                // Only the keys sent are changed, and each is stored as a string. A gender stored
                // before as a number becomes text once it is sent again.
                if (r.param(k) != null) q.addProperty(k, r.param(k));
            }
            return new JsonObject();
        });
        s.route("/v1/submit_feedback", r -> {
            // the caller asks for a fast test not offered yet
            JsonObject f = new JsonObject();
            f.addProperty("uid", str(api.me(r), "uid"));
            f.addProperty("content", r.need("content"));
            f.addProperty("create_time", st.now());
            st.insert("fast_test_feedbacks", f);
            return new JsonObject();
        });
    }

    /**
     * A question as its detail (AskInfoModel) and the order lists (NormalQuickInfoModel) read it. status: 0 unpaid,
     * 1 waiting for the answer, 2 answered. A follow-up may be added for seven days after the answer: allow_press,
     * with press_over the days left (begun days count).
     */
    static JsonObject askView(State st, Api api, JsonObject q, String me) {
        // The order is the orders row whose third_order_id equals the question's order_id. A
        // question without order_id has none.
        JsonObject order = str(q, "order_id") == null ? null : st.find("orders", "third_order_id", str(q, "order_id"));
        boolean answered = str(q, "answer") != null;
        JsonObject ask = new JsonObject();
        ask.addProperty("id", str(q, "id"));
        ask.addProperty("ask_text", str(q, "ask"));
        ask.addProperty("answer_uid", str(q, "teacher_uid"));
        // An answered question is 2. An unanswered one is 0 only when its order exists and has
        // status 0. Otherwise it is 1, and that includes a question with no order at all.
        ask.addProperty("status", answered ? 2 : order != null && num(order, "status") == 0 ? 0 : 1);
        ask.addProperty("is_public", bool(q, "is_public") ? 1 : 0);
        // is_read is the string "1" exactly when an answer is stored.
        ask.addProperty("is_read", answered ? "1" : "0");
        ask.addProperty("ask_time_format", time(num(q, "create_time")));
        boolean quick = str(q, "fast_test_id") != null;
        ask.addProperty("normal", !quick);
        ask.addProperty("quick", quick);
        ask.addProperty("evaluate", !st.where("evaluations", e -> "ask".equals(str(e, "source")) && str(q, "id").equals(str(e, "source_id"))).isEmpty());
        // Seconds left in the seven-day follow-up window from answer_time. This is 0 for an
        // unanswered question.
        long left = answered ? num(q, "answer_time") + 7 * 86400 - st.now() : 0;
        // Rounds up to whole days by adding 86399. For example, answered 1.5 days ago gives 475200
        // seconds, which is 561599 / 86400, or 6 days. Exactly one second left still gives 1.
        int daysLeft = left <= 0 ? 0 : (int) ((left + 86399) / 86400);
        ask.addProperty("allow_press", daysLeft > 0);
        ask.addProperty("press_over", daysLeft);
        if (answered) {
            ask.addProperty("answer", str(q, "answer"));
            ask.addProperty("media_time", num(q, "media_time"));
            ask.addProperty("answer_time_format", time(num(q, "answer_time")));
        }
        // touting is sent as a string.
        ask.addProperty("touting", String.valueOf(num(q, "touting")));
        // the birth data given with the question ("0": none; the detail offers to change it while waiting)
        ask.addProperty("mess_id", str(q, "user_name") == null ? "0" : str(q, "id"));
        JsonObject remind = new JsonObject();
        remind.addProperty("reminders", bool(q, "reminded"));
        ask.add("remind", remind);
        JsonObject t = st.user(str(q, "teacher_uid"));
        // answer_user is left out when the master's user row is missing.
        if (t != null) ask.add("answer_user", api.userView(t, me));
        return ask;
    }

    /** The caller's refund allowance: config refund_limit (3 when unset) less the refunds asked for so far. */
    private static JsonObject refundCount(State st, String me) {
        // refund_limit from the config, or 3 when it is not set.
        long limit = st.config().has("refund_limit") ? st.config().get("refund_limit").getAsLong() : 3;
        // Every refund the caller has asked for counts, of any kind and any status. A consult-room
        // refund and a question refund draw on the same allowance.
        long used = st.where("refunds", f -> me.equals(str(f, "uid"))).size();
        JsonObject out = new JsonObject();
        out.addProperty("limit", limit);
        // Math.max keeps remain_num from going negative. For example, limit 3 and 4 used gives 0.
        out.addProperty("remain_num", Math.max(0, limit - used));
        return out;
    }

    /** A complaint as the progress page reads it (ComplaintDetailModel). */
    private static JsonObject complaintView(State st, Api api, JsonObject c, String viewer) {
        JsonObject o = new JsonObject();
        o.addProperty("id", str(c, "id"));
        o.addProperty("create_time", num(c, "create_time"));
        o.addProperty("reason", str(c, "reason"));
        o.addProperty("description", str(c, "description"));
        // A missing reply or intervention_reply is sent as an empty string.
        o.addProperty("reply", str(c, "reply") == null ? "" : str(c, "reply"));
        o.addProperty("status", num(c, "status"));
        o.addProperty("user_status", num(c, "user_status"));
        // Once the deadline has passed, over_time shows 0.
        o.addProperty("intervention_status", num(c, "intervention_status"));
        o.addProperty("intervention_reply", str(c, "intervention_reply") == null ? "" : str(c, "intervention_reply"));
        // seconds left for the next party to act
        o.addProperty("over_time", Math.max(0, num(c, "deadline") - st.now()));
        JsonObject t = st.user(str(c, "teacher_uid"));
        if (t != null) o.add("teacher", api.userView(t, viewer));
        JsonObject u = st.user(str(c, "uid"));
        if (u != null) o.add("user", api.userView(u, viewer));
        return o;
    }

    /** Ask-a-master after-sale jobs: refunds, complaints, follow-ups, reports on a master, service reports, the assistant's intake. */
    static void registerAfterSale(StandInServer s, State st, Api api, Jobs jobs) {
        s.route("/v1/refund_count", r -> refundCount(st, str(api.me(r), "uid")));
        s.route(new String[]{"/v1/refund_consult", "/v1/refund_other"}, r -> {
            // the caller asks a refund of one of their consult rooms (refund_consult, id = room id) or questions (id = question id)
            String me = str(api.me(r), "uid");
            String id = r.need("id");
            String reason = r.need("reason");
            // The path picks the target. refund_consult looks up rooms by room_id, and
            // refund_other looks up questions by id.
            boolean consult = r.path.contains("consult");
            JsonObject target = consult ? st.find("rooms", "room_id", id) : st.find("questions", "id", id);
            // Ownership is checked on the field that fits the target: from_uid for a room, uid for
            // a question.
            if (target == null || !me.equals(str(target, consult ? "from_uid" : "uid"))) {
                throw new Req.ApiError(404, "订单不存在");
            }
            String kind = consult ? "consult" : "question";
            // One refund per caller, kind and target. The duplicate check comes before the
            // allowance check, so a repeat request gets 已申请过退款 even when no refunds are left.
            if (!st.where("refunds", f -> me.equals(str(f, "uid")) && kind.equals(str(f, "kind")) && id.equals(str(f, "target_id"))).isEmpty()) {
                throw new Req.ApiError(409, "已申请过退款");
            }
            if (num(refundCount(st, me), "remain_num") <= 0) {
                throw new Req.ApiError(409, "退款次数已用完");
            }
            JsonObject f = new JsonObject();
            f.addProperty("id", st.nextId("refunds"));
            f.addProperty("uid", me);
            f.addProperty("kind", kind);
            f.addProperty("target_id", id);
            f.addProperty("reason", reason);
            // A new refund starts at status 0. Nothing in these routes moves it further.
            f.addProperty("status", 0);
            f.addProperty("create_time", st.now());
            st.insert("refunds", f);
            return new JsonObject();
        });
        s.route("/v1/reports", r -> {
            // service reports of one master (to_user_id): the ones sent to the caller, or all of them for the master himself
            String me = str(api.me(r), "uid");
            String teacher = r.need("to_user_id");
            // A user sees only the reports sent to them about this master. The master sees all of
            // his own.
            List<JsonObject> rows = new ArrayList<>(st.where("service_reports",
                    x -> teacher.equals(str(x, "teacher_uid")) && (me.equals(str(x, "uid")) || me.equals(teacher))));
            rows.sort(Api.newestFirst("create_time"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject x : rows) {
                JsonObject o = new JsonObject();
                o.addProperty("id", str(x, "id"));
                o.addProperty("service_name", str(x, "service_name"));
                o.addProperty("create_time", num(x, "create_time"));
                o.addProperty("service_report_link", str(x, "service_report_link"));
                out.add(o);
            }
            return st.page(out, r);
        });
        s.route("/v1/tags", r -> State.array(st.table("report_tags")));
        s.route("/v1/submit_teacher_report", r -> {
            // JSON: teacher_id, tag_name, feedback_info?, attachment[]?
            String me = str(api.me(r), "uid");
            JsonObject t = st.user(r.need("teacher_id"));
            // teacher_id must name a user flagged is_teacher.
            if (t == null || !bool(t, "is_teacher")) throw new Req.ApiError(404, "老师不存在");
            String tag = r.need("tag_name");
            // The tag must match a report_tags row by name.
            if (st.find("report_tags", "name", tag) == null) throw new Req.ApiError(400, "举报类型不存在");
            JsonObject rep = new JsonObject();
            rep.addProperty("id", st.nextId("teacher_reports"));
            rep.addProperty("uid", me);
            rep.addProperty("teacher_uid", str(t, "uid"));
            rep.addProperty("tag_name", tag);
            rep.addProperty("feedback_info", r.param("feedback_info", ""));
            String att = r.param("attachment");
            // attachment is parsed as JSON text and stored as parsed. When it is absent, an empty
            // array is stored. Text that is not JSON makes the parser throw.
            rep.add("attachment", att == null ? new com.google.gson.JsonArray() : com.google.gson.JsonParser.parseString(att));
            rep.addProperty("create_time", st.now());
            st.insert("teacher_reports", rep);
            JsonObject out = new JsonObject();
            out.addProperty("message", "举报已提交，我们会尽快核实处理");
            return out;
        });
        s.route("/v1/complaint", r -> {
            String me = str(api.me(r), "uid");
            // POST files a complaint. Any other method reads one by id.
            if ("POST".equals(r.method)) {
                // the asker complains about the answer to a question (one open complaint a question)
                JsonObject q = st.find("questions", "id", r.need("ask_id"));
                if (q == null || !me.equals(str(q, "uid"))) throw new Req.ApiError(404, "问题不存在");
                String reason = r.need("reason");
                // Only a complaint with user_status 0 counts as open. Once its user_status
                // changes, the same question can take a new complaint.
                if (!st.where("complaints", c -> str(q, "id").equals(str(c, "ask_id")) && num(c, "user_status") == 0).isEmpty()) {
                    throw new Req.ApiError(409, "该问题已在申诉中");
                }
                JsonObject c = new JsonObject();
                c.addProperty("id", st.nextId("complaints"));
                c.addProperty("ask_id", str(q, "id"));
                c.addProperty("uid", me);
                c.addProperty("teacher_uid", str(q, "teacher_uid"));
                c.addProperty("reason", reason);
                c.addProperty("description", r.param("description", ""));
                c.addProperty("create_time", st.now());
                c.addProperty("status", 0);
                c.addProperty("user_status", 0);
                c.addProperty("intervention_status", 0);
                // the master has three days to answer
                c.addProperty("deadline", st.now() + 3 * 86400);
                st.insert("complaints", c);
                JsonObject out = new JsonObject();
                // The answer gives back the new id, the reason, and the filing time formatted by
                // time().
                out.addProperty("id", str(c, "id"));
                out.addProperty("reason", reason);
                out.addProperty("time", time(num(c, "create_time")));
                return out;
            }
            JsonObject c = st.find("complaints", "id", r.need("id"));
            // A complaint can be read by the user who filed it or the master it names.
            if (c == null || !(me.equals(str(c, "uid")) || me.equals(str(c, "teacher_uid")))) throw new Req.ApiError(404, "申诉不存在");
            return complaintView(st, api, c, me);
        });
        s.route("/v1/press_question", r -> {
            // the asker adds a follow-up (text, uploaded image ids) to a question put to that master (uid)
            String me = str(api.me(r), "uid");
            JsonObject q = st.find("questions", "id", r.need("ask_id"));
            // The uid sent must be the master the question was put to, or the route answers 404.
            if (q == null || !me.equals(str(q, "uid")) || !r.need("uid").equals(str(q, "teacher_uid"))) {
                throw new Req.ApiError(404, "问题不存在");
            }
            JsonObject p = new JsonObject();
            p.addProperty("id", st.nextId("question_presses"));
            p.addProperty("ask_id", str(q, "id"));
            p.addProperty("uid", me);
            p.addProperty("content", r.need("question"));
            com.google.gson.JsonArray images = new com.google.gson.JsonArray();
            // An empty image_ids splits to one empty string, which is skipped. Ids that name no
            // upload, or an upload by someone else, are dropped without an error.
            for (String imageId : r.param("image_ids", "").split(",")) {
                JsonObject up = imageId.isEmpty() ? null : st.find("uploads", "image_id", imageId);
                // Only image_url is stored, and /v1/ques_info later sends it as both image_url and
                // thumb_url.
                if (up != null && me.equals(str(up, "uid"))) images.add(str(up, "image_url"));
            }
            p.add("images", images);
            p.addProperty("create_time", st.now());
            st.insert("question_presses", p);
            JsonObject out = new JsonObject();
            out.addProperty("press_id", str(p, "id"));
            return out;
        });
        s.route("/v1/upload/image", r -> {
            // a multipart image upload: kept as an uploads row the caller's later requests name by image_id
            String me = str(api.me(r), "uid");
            if (r.files.isEmpty()) throw new Req.ApiError(400, "缺少文件");
            JsonObject up = new JsonObject();
            String id = st.nextId("uploads");
            up.addProperty("image_id", id);
            // res_id carries the same value as image_id.
            up.addProperty("res_id", id);
            up.addProperty("uid", me);
            up.addProperty("name", r.files.get(0));
            // Only the first uploaded file is kept. thumb_url is built from the same file name
            // through api.image.
            up.addProperty("image_url", api.keep("upload_" + id + ".png", r.fileData.get(0)));
            up.addProperty("thumb_url", api.image("upload_" + id + ".png"));
            up.addProperty("create_time", st.now());
            st.insert("uploads", up);
            return up.deepCopy();
        });
        s.route("/v1/upload/voice", r -> {
            // a voice recorded in one of the caller's open consult rooms (multipart file, room_id, duration s): kept as
            // an uploads row under its address, and his own voice message (3) in the room
            String me = str(api.me(r), "uid");
            JsonObject room = st.room(r.need("room_id"));
            // && binds tighter than ||, so this is a 404 when the room is missing or the caller is
            // neither its user nor its master.
            if (room == null || !me.equals(str(room, "from_uid")) && !me.equals(str(room, "to_uid"))) throw new Req.ApiError(404, "房间不存在");
            // Only an open room (status 1) takes voices.
            if (num(room, "status") != 1) throw new Req.ApiError(403, "房间已关闭");
            if (api.chat.usedUp(room, me)) throw new Req.ApiError(403, "免费消息已用完");
            if (r.files.isEmpty()) throw new Req.ApiError(400, "缺少文件");
            JsonObject up = new JsonObject();
            String id = st.nextId("uploads");
            up.addProperty("id", id);
            up.addProperty("media_src", api.keep("voice_" + id + ".mp3", r.fileData.get(0)));
            // duration defaults to 0 seconds when not sent.
            up.addProperty("media_time", r.intParam("duration", 0));
            up.addProperty("uid", me);
            up.addProperty("room_id", str(room, "room_id"));
            up.addProperty("create_time", st.now());
            st.insert("uploads", up);
            api.chat.voiceSent(room, me, up);
            return up.deepCopy();
        });
        s.route(new String[]{"/v1/home_recomms", "/v1/home_recomms_legacy"}, r -> {
            // hot consults: the masters live now (show_type live), then the other masters taking consults
            // (show_type chat_room), online ones first
            List<JsonObject> rows = new ArrayList<>();
            java.util.Set<String> live = new java.util.HashSet<>();
            // Only lives with status 1 are listed. A live whose host is not in users is skipped.
            for (JsonObject l : st.where("lives", l -> num(l, "status") == 1)) {
                JsonObject u = st.user(str(l, "uid"));
                if (u == null) continue;
                live.add(str(u, "uid"));
                JsonObject o = new JsonObject();
                o.addProperty("show_type", "live");
                o.addProperty("id", str(l, "id"));
                o.addProperty("live_id", str(l, "live_id"));
                o.addProperty("im_group_id", str(l, "im_group_id"));
                o.addProperty("uid", str(u, "uid"));
                o.addProperty("nickname", str(u, "nickname"));
                o.addProperty("avatar", api.image(str(u, "avatar")));
                o.addProperty("title", str(l, "title"));
                o.addProperty("image", api.image(str(l, "cover")));
                o.addProperty("status", 1);
                o.addProperty("is_video", bool(l, "enable_camera") ? "1" : "0");
                // online_num is the number LiveChat.entered gives for the live.
                o.addProperty("online_num", LiveChat.entered(st, l, null).size());
                rows.add(o);
            }
            List<JsonObject> others = new ArrayList<>();
            for (JsonObject u : jobs.teachers()) {
                // A master who is live now appears once, as the live row, and not again as a
                // chat_room row.
                if (live.contains(str(u, "uid"))) continue;
                JsonObject o = new JsonObject();
                o.addProperty("show_type", "chat_room");
                o.addProperty("id", str(u, "uid"));
                o.addProperty("uid", str(u, "uid"));
                o.addProperty("nickname", str(u, "nickname"));
                o.addProperty("avatar", api.image(str(u, "avatar")));
                o.addProperty("title", str(u, "job_title"));
                o.addProperty("content", str(u, "introduce"));
                o.addProperty("status", bool(u, "is_online") ? 1 : 0);
                others.add(o);
            }
            // The sort is stable, so online masters come first and each group keeps the order
            // jobs.teachers() gave. All live rows stay ahead of them.
            others.sort((a, b) -> Long.compare(num(b, "status"), num(a, "status")));
            rows.addAll(others);
            return st.page(rows, r);
        });
        s.route("/v1/join_model", r -> {
            // the caller's latest application to answer as a master (status 0: its exam still waits for
            // recorded answers) and the H5 application page otherwise
            String me = str(api.me(r), "uid");
            JsonObject out = new JsonObject();
            List<JsonObject> mine = st.where("teacher_applies", a -> me.equals(str(a, "uid")));
            if (!mine.isEmpty()) {
                // The last row st.where returns is taken as the latest application.
                JsonObject a = mine.get(mine.size() - 1);
                JsonObject apply = new JsonObject();
                apply.addProperty("id", str(a, "id"));
                apply.addProperty("status", num(a, "status"));
                out.add("apply", apply);
            }
            // apply_url is the server's own address plus /join_teacher, with the latest
            // application's id when there is one.
            out.addProperty("apply_url", s.getUrl() + "/join_teacher" + (mine.isEmpty() ? "" : "?apply_id=" + str(mine.get(mine.size() - 1), "id")));
            return out;
        });
        s.route("/join_teacher", r -> {
            // the application page (apply_url), or an application under review (status 1) shown as such; the form's
            // script takes the app's token from the JS bridge (MMCWKEventClient.getUserInfo), posts the form to
            // /v1/join_apply and goes on to the app's exam (MMCGoto 110 user/teacher_join, closing the page)
            String form = """
                    <h3>申请成为老师</h3>
                    <p><input id="name" placeholder="真实姓名"></p>
                    <p><textarea id="introduce" placeholder="擅长的方向"></textarea></p>
                    <p><button onclick="apply()">提交申请</button></p><p id="tip"></p>
                    <script>
                    function apply() {
                      var app = window.MMCWKEventClient, user = JSON.parse(app.getUserInfo(''));
                      var body = 'token=' + encodeURIComponent(user.token) + '&name=' + encodeURIComponent(document.getElementById('name').value)
                          + '&introduce=' + encodeURIComponent(document.getElementById('introduce').value);
                      fetch('/v1/join_apply', {method: 'POST', headers: {'Content-Type': 'application/x-www-form-urlencoded'}, body: body})
                        .then(function (r) { return r.json(); }).then(function (d) {
                          if (d.code != 200) { document.getElementById('tip').textContent = d.msg; return; }
                          app.MMCGoto(JSON.stringify({gotoParams: {action: '110', closeWindow: true,
                              actioncontent: JSON.stringify({global_type: 'user', func_type: 'teacher_join'})}}), '');
                        });
                    }
                    </script>
                    """;
            JsonObject a = r.param("apply_id") == null ? null : st.find("teacher_applies", "id", r.param("apply_id"));
            // Only an application with status 1 shows the under-review text. Status 0, or an
            // apply_id that matches nothing, shows the form again.
            String body = a != null && num(a, "status") == 1 ? "<p>你的申请已提交，正在审核</p>" : form;
            return new StandInServer.Raw("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>申请成为老师</title></head><body>"
                    + body + "</body></html>", "text/html; charset=utf-8");
        });
        s.route("/v1/join_apply", r -> {
            // the page's application (name, introduce), waiting for its exam (status 0)
            JsonObject a = new JsonObject();
            // Every call adds a new application, and /v1/join_model then reports the newest one.
            a.addProperty("uid", str(api.me(r), "uid"));
            a.addProperty("name", r.need("name"));
            a.addProperty("introduce", r.param("introduce", ""));
            a.addProperty("status", 0);
            a.addProperty("create_time", st.now());
            JsonObject out = new JsonObject();
            // The id comes from the row st.insert returns, because a is built without one.
            out.addProperty("id", str(st.insert("teacher_applies", a), "id"));
            return out;
        });
        s.route("/v1/join_ques_items", r -> {
            // the exam questions of the caller's application, each with the answer recorded so far
            JsonObject apply = ownApply(st, api, r);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject q : st.table("join_exams")) {
                JsonObject o = q.deepCopy();
                // When a question was recorded more than once, the last answer stored is the one
                // shown.
                List<JsonObject> answers = st.where("join_answers", x -> str(apply, "id").equals(str(x, "apply_id")) && str(q, "id").equals(str(x, "exam_id")));
                if (!answers.isEmpty()) {
                    JsonObject a = answers.get(answers.size() - 1);
                    JsonObject ans = new JsonObject();
                    ans.addProperty("uid", num(a, "uid"));
                    ans.addProperty("media_url", str(a, "media_url"));
                    // media_status is always sent as 0.
                    ans.addProperty("media_status", 0);
                    ans.addProperty("update_time", num(a, "create_time"));
                    o.add("answer", ans);
                }
                rows.add(o);
            }
            JsonObject out = new JsonObject();
            out.add("list", State.array(rows));
            return out;
        });
        s.route("/v1/voice_files", r -> {
            // the voice answers (voice[] parts) to one exam question; when every question has one the
            // application goes to review (status 1)
            JsonObject apply = ownApply(st, api, r);
            String exam = r.need("exam_id");
            if (st.find("join_exams", "id", exam) == null) throw new Req.ApiError(404, "题目不存在");
            if (r.files.isEmpty()) throw new Req.ApiError(400, "请先录制语音");
            JsonObject a = new JsonObject();
            a.addProperty("apply_id", str(apply, "id"));
            a.addProperty("exam_id", exam);
            a.addProperty("uid", str(apply, "uid"));
            // voices counts every part sent, but only the first part's data is kept.
            a.addProperty("voices", r.files.size());
            // The file name depends only on the application and the question, so re-recording uses
            // the same name.
            a.addProperty("media_url", api.keep("join_voice_" + str(apply, "id") + "_" + exam + ".mp3", r.fileData.get(0)));
            a.addProperty("create_time", st.now());
            st.insert("join_answers", a);
            // The application goes to review only when every join_exams question has at least one
            // answer for it. With an empty join_exams table, the loop leaves all true, and the
            // first answer already sets status 1.
            boolean all = true;
            for (JsonObject q : st.table("join_exams")) {
                all &= !st.where("join_answers", x -> str(apply, "id").equals(str(x, "apply_id")) && str(q, "id").equals(str(x, "exam_id"))).isEmpty();
            }
            if (all) apply.addProperty("status", 1);
            // The route answers null rather than an object.
            return null;
        });
        s.route("/v1/assess_info", r -> {
            // the assistant's intake script (config assess) with the assistant as sales
            JsonObject cfg = st.config().getAsJsonObject("assess");
            JsonObject out = new JsonObject();
            JsonObject sales = st.user(str(cfg, "sales_uid"));
            if (sales != null) out.add("sales", api.userView(sales, api.uid(r)));
            out.addProperty("end", str(cfg, "end"));
            out.add("examples", cfg.get("examples").deepCopy());
            out.add("options", cfg.get("options").deepCopy());
            return out;
        });
        s.route("/v1/create_consulting_room_from_source", r -> {
            // a pre-consult room from an entry point (source) with the chosen master, else the assistant
            String me = str(api.me(r), "uid");
            // Without teacher_id, the room goes to the assistant named by the assess config's
            // sales_uid.
            String teacher = r.param("teacher_id", str(st.config().getAsJsonObject("assess"), "sales_uid"));
            if (st.user(teacher) == null) throw new Req.ApiError(404, "老师不存在");
            String source = r.need("source");
            JsonObject room = api.chat.newRoom(me, teacher, false);
            // The new room is marked pre and keeps the source and service_id it came from.
            room.addProperty("pre", true);
            room.addProperty("source", source);
            room.addProperty("service_id", r.param("service_id", ""));
            api.chat.askedBy(room, me);
            return room.deepCopy();
        });
        s.route(new String[]{"/v1/reward_ranking_user", "/v1/reward_ranking_teacher"}, r -> {
            // paid rewards summed by who gave them (user ranking) or who received them (teacher ranking; type=week: paid in the last 7 days)
            boolean teachers = r.path.endsWith("teacher");
            // Only the teacher ranking with type=week counts from 7 days ago (now minus 604800
            // seconds). The user ranking, and any other type, count everything paid.
            long since = teachers && "week".equals(r.param("type")) ? st.now() - 7 * 86400 : 0;
            java.util.Map<String, Long> sums = new java.util.LinkedHashMap<>();
            // Only paid reward orders (status 1) count. pay_time is used when present, and
            // create_time otherwise.
            for (JsonObject o : st.where("orders", o -> "reward".equals(str(o, "kind")) && num(o, "status") == 1
                    && (o.has("pay_time") ? num(o, "pay_time") : num(o, "create_time")) >= since)) {
                String who = str(o, teachers ? "teacher_uid" : "uid");
                // Sums per uid, and skips people no longer in users. For example, A with 30 and 20
                // gets 50.
                if (who != null && st.user(who) != null) sums.merge(who, num(o, "amount"), Long::sum);
            }
            List<JsonObject> rows = new ArrayList<>();
            String viewer = api.uid(r);
            // Largest sum first. The stream sort is stable, so ties keep the order in which their
            // first order was met. For example, A 50 and B 40 list A, then B.
            sums.entrySet().stream().sorted((a, b) -> Long.compare(b.getValue(), a.getValue())).forEach(e -> {
                JsonObject u = api.userView(st.user(e.getKey()), viewer);
                u.addProperty("amount", e.getValue());
                rows.add(u);
            });
            JsonObject out = new JsonObject();
            out.add("list", State.array(rows));
            return out;
        });
        s.route("/v1/rewards", r -> {
            // the amounts a master can be tipped with in a consult room or on a question (RewardModel rows)
            JsonObject out = new JsonObject();
            // The whole answer_reward_amounts table is sent as it is stored.
            out.add("list", State.array(st.table("answer_reward_amounts")));
            return out;
        });
        s.route("/v1/user_reward_money", r -> {
            // what the caller has paid as reward on a question (orders of kind reward whose subject is the question)
            JsonObject me = api.me(r);
            String ask = r.need("ask_id");
            long sum = 0;
            // Counts the caller's paid reward orders whose subject_id is this ask_id. An ask_id
            // that names no question gives amount 0.
            for (JsonObject o : st.where("orders", o -> "reward".equals(str(o, "kind")) && num(o, "status") == 1
                    && str(me, "uid").equals(str(o, "uid")) && ask.equals(str(o, "subject_id")))) {
                sum += num(o, "amount");
            }
            JsonObject out = new JsonObject();
            out.addProperty("name", str(me, "nickname"));
            out.addProperty("amount", sum);
            return out;
        });
        s.route("/v1/fast_test_detail", r -> {
            // a fast test (闪测) with its master
            JsonObject t = st.find("fast_tests", "id", r.need("id"));
            if (t == null) throw new Req.ApiError(404, "测试不存在");
            JsonObject o = new JsonObject();
            o.addProperty("id", str(t, "id"));
            o.addProperty("title", str(t, "title"));
            o.addProperty("description", str(t, "description"));
            o.addProperty("explain", str(t, "explain"));
            o.addProperty("price", str(t, "price"));
            // A test without coupon_amount shows "0".
            o.addProperty("coupon_amount", str(t, "coupon_amount") == null ? "0" : str(t, "coupon_amount"));
            JsonObject teacher = st.user(str(t, "teacher_uid"));
            if (teacher != null) o.add("user", api.userView(teacher, api.uid(r)));
            return o;
        });
        s.route("/v1/fast_test_evaluates", r -> {
            // the reviews of a fast test, newest first
            String id = r.need("id");
            List<JsonObject> rows = new ArrayList<>(st.where("fast_test_evaluations", e -> id.equals(str(e, "fast_test_id"))));
            rows.sort(Api.newestFirst("create_time"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject e : rows) {
                JsonObject u = st.user(str(e, "uid"));
                JsonObject o = new JsonObject();
                o.addProperty("nickname", u == null ? "" : str(u, "nickname"));
                o.addProperty("avatar", u == null ? "" : api.image(str(u, "avatar")));
                o.addProperty("rank", num(e, "rank"));
                o.addProperty("date", time(num(e, "create_time")));
                o.addProperty("content", str(e, "content"));
                out.add(o);
            }
            return st.page(out, r);
        });
        s.route("/v1/create_room_from_fast_test", r -> {
            // buying a fast test for a person's birth data: an unpaid order at the test's price, the reading to come as a question
            JsonObject me = api.me(r);
            JsonObject t = st.find("fast_tests", "id", r.need("id"));
            if (t == null) throw new Req.ApiError(404, "测试不存在");
            String name = r.need("user_name");
            String birthday = r.need("birthday");
            // The price is parsed with Long.parseLong, so a price that is not a whole number
            // throws instead of giving an ApiError.
            JsonObject o = jobs.order(str(me, "uid"), "fast_test", Long.parseLong(str(t, "price")), str(t, "id"), str(t, "teacher_uid"));
            JsonObject q = new JsonObject();
            q.addProperty("uid", str(me, "uid"));
            q.addProperty("teacher_uid", str(t, "teacher_uid"));
            q.addProperty("fast_test_id", str(t, "id"));
            q.addProperty("ask", str(t, "title"));
            // mess_id is stored as sent, but askView works out its own mess_id from user_name.
            q.addProperty("mess_id", r.param("mess_id", ""));
            q.addProperty("user_name", name);
            q.addProperty("gender", r.param("gender", ""));
            q.addProperty("birthday", birthday);
            q.addProperty("hours", r.param("hours", ""));
            q.addProperty("is_calendar", r.param("is_calendar", ""));
            q.addProperty("province", r.param("province", ""));
            q.addProperty("city", r.param("city", ""));
            q.addProperty("is_public", false);
            // The question is tied to the order by its third_order_id. Through that link, askView
            // reports status 0 until the order is paid.
            q.addProperty("order_id", str(o, "third_order_id"));
            q.addProperty("create_time", st.now());
            st.insert("questions", q);
            // The answer is what Jobs.prepay makes of the new order.
            return Jobs.prepay(o);
        });
        s.route("/v1/create_consulting_room_for_user", r -> {
            // the free consult room of a user and a master: a user names the master (answer_uid), a master the user (user_id);
            // an open one is reused
            String me = str(api.me(r), "uid");
            // With answer_uid, the caller is the user and answer_uid the master. Without it, the
            // caller is the master and user_id must name the user.
            String teacher = r.param("answer_uid") != null ? r.need("answer_uid") : me;
            String user = r.param("answer_uid") != null ? me : r.need("user_id");
            JsonObject t = st.user(teacher);
            if (t == null || !bool(t, "is_teacher") || st.user(user) == null) throw new Req.ApiError(404, "用户不存在");
            for (JsonObject room : st.table("rooms")) {
                // An open (status 1) free room between the same user and master, in that
                // direction, is reused rather than opening a second one.
                if (user.equals(str(room, "from_uid")) && teacher.equals(str(room, "to_uid")) && bool(room, "free") && num(room, "status") == 1) {
                    api.chat.askedBy(room, me);
                    return room.deepCopy();
                }
            }
            JsonObject room = api.chat.newRoom(user, teacher, true);
            api.chat.askedBy(room, me);
            return room.deepCopy();
        });
        s.route("/v1/submit_room_tag", r -> {
            // what the user picked (tag) and wrote (description) before the room opens
            String me = str(api.me(r), "uid");
            JsonObject room = st.find("rooms", "room_id", r.need("room_id"));
            // Only the room's user (from_uid) may set its tag and description. Unset ones become
            // empty strings.
            if (room == null || !me.equals(str(room, "from_uid"))) throw new Req.ApiError(404, "房间不存在");
            room.addProperty("tag", r.param("tag", ""));
            room.addProperty("description", r.param("description", ""));
            return new JsonObject();
        });
    }

    /**
     * Formats seconds since the epoch in the JVM's default time zone. Zero or a negative value
     * gives "". For example, 0 is used for questions that have no answer time.
     */
    private static String time(long seconds) {
        return seconds <= 0 ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(seconds * 1000));
    }
}
