// Stand-in backend (not the real service): the synastry (合盘) tool over State — what is left of today's
// heartbeat and matching plates, the unread messages on the caller's plates, matching with another user, "love
// found" candidates, invitations, the caller's plates (records) and their readings, and each plate's message board.
// Rows are kept in the order they came, so "newest first" is that order reversed. A plate (synastry_records row) keeps its score, worked out from both users' birthdays, and the tag of its score
// band; its reading takes one text per aspect of the seed's config (synastry_aspects), the high or the low one.
// Paths and JSON names follow the app's CompositionApi and composition models.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static standin.server.State.bool;
import static standin.server.State.num;
import static standin.server.State.str;

final class Synastry extends Routes {

    /** Plates of each kind a user may make a day, unless the seed's config says otherwise. */
    private static final int DAILY_PLATES = 3;

    private Synastry(State st, Api api) {
        super(st, api);
    }

    static void register(StandInServer s, State st, Api api) {
        Synastry x = new Synastry(st, api);
        s.route("/v1/synastry/index", r -> {
            String me = str(api.me(r), "uid");
            JsonObject out = new JsonObject();
            out.addProperty("heartbeat_remain", x.remain(me, "love_found"));
            out.addProperty("matching_remain", x.remain(me, "match"));
            out.addProperty("unread_count", st.where("synastry_comments", c -> !me.equals(str(c, "uid"))
                    && !bool(c, "read") && x.ownPlate(me, str(c, "alloy_plate_id"))).size());
            return out;
        });
        // FmService.getEmptyNotification: the caller's plate notice (unread comments on his plates) is cleared
        s.route("/v1/alloy/plate/empty_notification", r -> {
            String me = str(api.me(r), "uid");
            for (JsonObject c : st.where("synastry_comments", c -> !me.equals(str(c, "uid")) && x.ownPlate(me, str(c, "alloy_plate_id")))) {
                c.addProperty("read", true);
            }
            return null;
        });
        s.route("/v1/synastry/match", r -> {
            String me = str(api.me(r), "uid");
            if (x.remain(me, "match") <= 0) throw Api.fail(400, "今天的匹配次数已用完");
            // the first user (not a master) the caller has no plate with yet
            JsonObject other = null;
            for (JsonObject u : st.table("users")) {
                String uid = str(u, "uid");
                if (!me.equals(uid) && !bool(u, "is_teacher")
                        && st.where("synastry_records", p -> me.equals(str(p, "uid")) && uid.equals(str(p, "friend_uid"))).isEmpty()) {
                    other = u;
                    break;
                }
            }
            if (other == null) throw Api.fail(404, "暂时没有可以匹配的人");
            JsonObject out = x.person(other);
            out.addProperty("alloy_plate_id", str(x.plate(me, str(other, "uid"), "match"), "id"));
            return out;
        });
        s.route("/v1/synastry/love_found", r -> {
            // candidates: users (not masters) the caller has no plate with and has not passed on
            String me = str(api.me(r), "uid");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject u : st.table("users")) {
                String uid = str(u, "uid");
                if (!me.equals(uid) && !bool(u, "is_teacher") && x.plateWith(me, uid) == null
                        && st.where("synastry_passes", p -> me.equals(str(p, "uid")) && uid.equals(str(p, "friend_uid"))).isEmpty()) {
                    rows.add(x.person(u));
                }
            }
            return st.page(rows, r);
        });
        s.route("/v1/synastry/love_found/mark", r -> {
            // status 1 keeps the candidate (a heartbeat plate, one of today's), 2 passes on them
            String me = str(api.me(r), "uid");
            JsonObject other = st.user(r.need("uid"));
            if (other == null || me.equals(str(other, "uid"))) throw Api.fail(404, "用户不存在");
            JsonObject out = x.person(other);
            if (r.intParam("status", 0) == 1) {
                if (x.remain(me, "love_found") <= 0) throw Api.fail(400, "今天的心动次数已用完");
                out.addProperty("alloy_plate_id", str(x.plate(me, str(other, "uid"), "love_found"), "id"));
            } else {
                JsonObject pass = new JsonObject();
                pass.addProperty("uid", me);
                pass.addProperty("friend_uid", str(other, "uid"));
                st.insert("synastry_passes", pass);
            }
            return out;
        });
        s.route("/v1/synastry/invite", r -> {
            String me = str(api.me(r), "uid");
            JsonObject other = st.user(r.need("uid"));
            if (other == null || me.equals(str(other, "uid"))) throw Api.fail(404, "用户不存在");
            String to = str(other, "uid");
            if (!st.where("synastry_invites", i -> me.equals(str(i, "from_uid")) && to.equals(str(i, "to_uid")) && !bool(i, "accepted")).isEmpty()) {
                throw Api.fail(409, "已经邀请过了");
            }
            JsonObject invite = new JsonObject();
            invite.addProperty("from_uid", me);
            invite.addProperty("to_uid", to);
            invite.addProperty("accepted", false);
            invite.addProperty("create_time", st.now());
            st.insert("synastry_invites", invite);
            return null;
        });
        s.route("/v1/synastry/invited", r -> {
            // invitations sent to the caller, newest first, each with its sender
            String me = str(api.me(r), "uid");
            List<JsonObject> invites = st.where("synastry_invites", i -> me.equals(str(i, "to_uid")) && st.user(str(i, "from_uid")) != null);
            Collections.reverse(invites);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject i : invites) {
                JsonObject row = x.person(st.user(str(i, "from_uid")));
                row.addProperty("id", str(i, "id"));
                row.addProperty("is_invited", bool(i, "accepted"));
                rows.add(row);
            }
            return st.page(rows, r);
        });
        s.route("/v1/synastry/accept", r -> {
            String me = str(api.me(r), "uid");
            JsonObject invite = st.find("synastry_invites", "id", r.need("id"));
            if (invite == null || !me.equals(str(invite, "to_uid"))) throw Api.fail(404, "邀请不存在");
            if (bool(invite, "accepted")) throw Api.fail(409, "已经接受过了");
            invite.addProperty("accepted", true);
            JsonObject out = x.person(st.user(str(invite, "from_uid")));
            out.addProperty("alloy_plate_id", str(x.plate(str(invite, "from_uid"), me, "invite"), "id"));
            return out;
        });
        s.route("/v1/synastry/record", r -> {
            // the caller's plates, newest first, seen from the caller's side
            String me = str(api.me(r), "uid");
            List<JsonObject> plates = x.platesOf(me);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject p : plates) {
                JsonObject own = st.user(me);
                JsonObject friend = st.user(x.otherOf(p, me));
                JsonObject row = new JsonObject();
                row.addProperty("id", str(p, "id"));
                row.addProperty("own_name", str(own, "nickname"));
                row.addProperty("own_avatar", api.image(str(own, "avatar")));
                row.addProperty("friend_uid", x.otherOf(p, me));
                row.addProperty("friend_name", friend == null ? "" : str(friend, "nickname"));
                row.addProperty("friend_avatar", friend == null ? "" : api.image(str(friend, "avatar")));
                row.addProperty("score", num(p, "score"));
                row.addProperty("tag", str(p, "tag"));
                rows.add(row);
            }
            return st.page(rows, r);
        });
        s.route("/v1/synastry/record/delete", r -> {
            // the plate leaves the caller's records (the other person keeps it)
            String me = str(api.me(r), "uid");
            JsonObject plate = x.ownedPlate(me, r.need("id"));
            JsonArray by = plate.has("deleted_by") ? plate.getAsJsonArray("deleted_by") : new JsonArray();
            by.add(me);
            plate.add("deleted_by", by);
            return null;
        });
        s.route("/v1/synastry/detail", r -> {
            String me = str(api.me(r), "uid");
            JsonObject plate = x.ownedPlate(me, r.need("id"));
            boolean high = num(plate, "score") >= 80;
            JsonArray items = new JsonArray();
            JsonElement aspects = st.config().get("synastry_aspects");
            if (aspects != null) {
                for (JsonElement e : aspects.getAsJsonArray()) {
                    JsonObject a = e.getAsJsonObject();
                    JsonObject item = new JsonObject();
                    item.addProperty("title", str(a, "title"));
                    item.addProperty("content", str(a, high ? "high" : "low"));
                    items.add(item);
                }
            }
            JsonObject out = new JsonObject();
            out.addProperty("id", str(plate, "id"));
            out.addProperty("score", num(plate, "score"));
            out.add("items", items);
            return out;
        });
        s.route("/v1/synastry/message/list", r -> {
            // the newest message of each of the caller's plates that has any, newest first
            String me = str(api.me(r), "uid");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject p : x.platesOf(me)) {
                List<JsonObject> board = x.board(str(p, "id"));
                if (!board.isEmpty()) rows.add(board.get(0));
            }
            rows.sort((a, b) -> Integer.compare(st.table("synastry_comments").indexOf(b), st.table("synastry_comments").indexOf(a)));
            List<JsonObject> views = new ArrayList<>();
            for (JsonObject c : rows) views.add(x.message(c, me));
            return st.page(views, r);
        });
        s.route("/v1/synastry/comment/list", r -> {
            // a plate's board, pages newest first, each page oldest first; the caller has now read the others' messages
            String me = str(api.me(r), "uid");
            JsonObject plate = x.ownedPlate(me, r.need("id"));
            List<JsonObject> views = new ArrayList<>();
            for (JsonObject c : x.board(str(plate, "id"))) {
                if (!me.equals(str(c, "uid"))) c.addProperty("read", true);
                views.add(x.message(c, me));
            }
            JsonObject page = st.page(views, r);
            JsonArray newestFirst = page.getAsJsonArray("list"), oldestFirst = new JsonArray();
            for (int i = newestFirst.size() - 1; i >= 0; i--) oldestFirst.add(newestFirst.get(i));
            page.add("list", oldestFirst);
            return page;
        });
        s.route("/v1/synastry/comment/add", r -> {
            String me = str(api.me(r), "uid");
            JsonObject plate = x.ownedPlate(me, r.need("id"));
            String msg = r.param("msg", "").trim();
            if (msg.isEmpty()) throw Api.fail(400, "请输入留言内容");
            return x.addComment(new JsonObject(), plate, me, msg);
        });
        s.route("/v1/synastry/user_status", r -> {
            // the caller may write on the plate while the other user keeps it
            String me = str(api.me(r), "uid");
            JsonObject plate = x.ownedPlate(me, r.need("id"));
            boolean kept = !deletedBy(plate, otherOf(plate, me));
            JsonObject info = new JsonObject();
            info.addProperty("can_comment", kept);
            info.addProperty("toast", kept ? "" : "对方已删除合盘，无法留言");
            JsonObject out = new JsonObject();
            out.add("info", info);
            return out;
        });
        s.route("/v1/synastry/message/info", r -> {
            // the board's header: the other user, whether the caller follows them, the plate's score, tag (keyword),
            // first reading (copywriting), both avatars and the aspects in which the plate reads high (same_tag)
            String me = str(api.me(r), "uid");
            JsonObject plate = x.ownedPlate(me, r.need("id"));
            String other = otherOf(plate, me);
            boolean high = num(plate, "score") >= 80;
            JsonArray users = new JsonArray();
            JsonArray same = new JsonArray();
            String copywriting = "";
            for (String uid : new String[]{me, other}) {
                JsonObject u = new JsonObject();
                u.addProperty("avatar", api.image(str(st.user(uid), "avatar")));
                users.add(u);
            }
            JsonElement aspects = st.config().get("synastry_aspects");
            if (aspects != null) {
                for (JsonElement e : aspects.getAsJsonArray()) {
                    JsonObject a = e.getAsJsonObject();
                    if (copywriting.isEmpty()) copywriting = str(a, high ? "high" : "low");
                    if (!high) continue;
                    JsonObject tag = new JsonObject();
                    tag.addProperty("name", str(a, "title"));
                    same.add(tag);
                }
            }
            JsonObject out = new JsonObject();
            out.addProperty("other_name", str(st.user(other), "nickname"));
            out.addProperty("follow", api.isFollowing(me, other));
            out.addProperty("follow_uid", other);
            out.addProperty("score", String.valueOf(num(plate, "score")));
            out.addProperty("keyword", str(plate, "tag"));
            out.addProperty("copywriting", copywriting);
            out.add("user_info", users);
            out.add("same_tag", same);
            return out;
        });
        s.route("/v1/synastry/comment/greet", r -> {
            // the quick replies of the seed's config (synastry_greets)
            api.me(r);
            JsonElement greets = st.config().get("synastry_greets");
            List<JsonElement> list = new ArrayList<>();
            if (greets != null) greets.getAsJsonArray().forEach(list::add);
            return State.page(list, 1, Math.max(1, list.size()));
        });
        s.route("/v1/synastry/funny_question", r -> {
            // the funny questions of the seed's config (synastry_questions)
            api.me(r);
            JsonArray out = new JsonArray();
            JsonElement questions = st.config().get("synastry_questions");
            if (questions != null) {
                for (JsonElement e : questions.getAsJsonArray()) out.add(x.question(str(e.getAsJsonObject(), "id")));
            }
            return out;
        });
        s.route("/v1/synastry/funny_question/answer", r -> {
            // answers the question card answer_comment_id on one of the caller's plates: the answer is kept on the card
            // and the caller's own card with it joins the board
            String me = str(api.me(r), "uid");
            JsonObject card = st.find("synastry_comments", "id", r.need("answer_comment_id"));
            if (card == null || num(card, "m_type") != 2) throw Api.fail(404, "问答不存在");
            JsonObject plate = x.ownedPlate(me, str(card, "alloy_plate_id"));
            String questionId = r.need("question_id"), answerId = r.need("answer_id");
            JsonObject question = x.question(questionId);
            if (question == null || !question.getAsJsonArray("answer_list").toString().contains("\"id\":\"" + answerId + "\"")) {
                throw Api.fail(400, "请选择答案");
            }
            if (!card.has("answers")) card.add("answers", new JsonObject());
            card.getAsJsonObject("answers").addProperty(me, answerId);
            JsonObject c = new JsonObject();
            c.addProperty("m_type", 2);
            c.addProperty("question_id", questionId);
            c.addProperty("answer_id", answerId);
            return x.addComment(c, plate, me, str(question, "title"));
        });
    }

    /** A new plate of the two users: its score from both birthdays (60..99) and the tag of its band. */
    private JsonObject plate(String uid, String friendUid, String kind) {
        String a = String.valueOf(str(st.user(uid), "birthday")), b = String.valueOf(str(st.user(friendUid), "birthday"));
        int score = 60 + Math.floorMod((a.compareTo(b) < 0 ? a + b : b + a).hashCode(), 40);
        JsonObject plate = new JsonObject();
        plate.addProperty("uid", uid);
        plate.addProperty("friend_uid", friendUid);
        plate.addProperty("kind", kind);
        plate.addProperty("score", score);
        plate.addProperty("tag", score >= 90 ? "天作之合" : score >= 75 ? "情投意合" : "需要磨合");
        plate.addProperty("create_time", st.now());
        return st.insert("synastry_records", plate);
    }

    private JsonObject person(JsonObject u) {
        JsonObject out = new JsonObject();
        out.addProperty("uid", str(u, "uid"));
        out.addProperty("nickname", str(u, "nickname"));
        out.addProperty("avatar", api.image(str(u, "avatar")));
        out.addProperty("sex", num(u, "sex"));
        out.addProperty("location", str(u, "location"));
        return out;
    }

    private JsonObject plateWith(String uid, String other) {
        for (JsonObject p : st.table("synastry_records")) {
            if ((uid.equals(str(p, "uid")) && other.equals(str(p, "friend_uid"))) || (other.equals(str(p, "uid")) && uid.equals(str(p, "friend_uid")))) {
                return p;
            }
        }
        return null;
    }

    /** The caller's plates they have not deleted, newest first. */
    private List<JsonObject> platesOf(String uid) {
        List<JsonObject> plates = st.where("synastry_records", p -> ownPlate(uid, str(p, "id")) && !deletedBy(p, uid));
        Collections.reverse(plates);
        return plates;
    }

    /** One of the caller's plates (404 for another's or a deleted one). */
    private JsonObject ownedPlate(String uid, String id) {
        JsonObject plate = st.find("synastry_records", "id", id);
        if (plate == null || !ownPlate(uid, id) || deletedBy(plate, uid)) throw Api.fail(404, "合盘不存在");
        return plate;
    }

    private static boolean deletedBy(JsonObject plate, String uid) {
        return plate.has("deleted_by") && plate.getAsJsonArray("deleted_by").toString().contains("\"" + uid + "\"");
    }

    private static String otherOf(JsonObject plate, String uid) {
        return uid.equals(str(plate, "uid")) ? str(plate, "friend_uid") : str(plate, "uid");
    }

    /** A plate's messages, newest first. */
    private List<JsonObject> board(String plateId) {
        List<JsonObject> board = st.where("synastry_comments", c -> plateId.equals(str(c, "alloy_plate_id")));
        Collections.reverse(board);
        return board;
    }

    /** The caller's message c (with what it carries) joins the plate's board, unread by the other user: {message}. */
    private JsonObject addComment(JsonObject c, JsonObject plate, String me, String content) {
        c.addProperty("alloy_plate_id", str(plate, "id"));
        c.addProperty("uid", me);
        c.addProperty("content", content);
        c.addProperty("read", false);
        c.addProperty("create_time", st.now());
        st.insert("synastry_comments", c);
        JsonObject out = new JsonObject();
        out.add("message", message(c, me));
        return out;
    }

    /**
     * A message as the viewer sees it: self 1 for their own, created_at in seconds, m_type 2 with qa_info for a funny
     * question card (answer_id: the sender's answer on the viewer's own card, else the viewer's answer or "0" while
     * they have not answered, with a tip).
     */
    private JsonObject message(JsonObject c, String viewer) {
        JsonObject u = st.user(str(c, "uid"));
        boolean mine = viewer.equals(str(c, "uid"));
        JsonObject out = new JsonObject();
        out.addProperty("id", str(c, "id"));
        out.addProperty("uid", str(c, "uid"));
        out.addProperty("nickname", u == null ? "" : str(u, "nickname"));
        out.addProperty("avatar", u == null ? "" : api.image(str(u, "avatar")));
        out.addProperty("content", str(c, "content"));
        out.addProperty("alloy_plate_id", str(c, "alloy_plate_id"));
        out.addProperty("created_at", num(c, "create_time"));
        out.addProperty("self", mine ? 1 : 0);
        boolean card = num(c, "m_type") == 2;
        out.addProperty("m_type", card ? 2 : 1);
        JsonObject qa = card ? question(str(c, "question_id")) : null;
        if (qa != null) {
            JsonObject answers = c.has("answers") ? c.getAsJsonObject("answers") : new JsonObject();
            String had = answers.has(viewer) ? answers.get(viewer).getAsString() : null;
            qa.addProperty("answer_id", mine ? str(c, "answer_id") : had == null ? "0" : had);
            if (had != null) qa.addProperty("had_answer_id", had);
            if (!mine && had == null) qa.addProperty("tip", "选一个答案，看看你们是否合拍");
            out.add("qa_info", qa);
        }
        return out;
    }

    /** A funny question of the seed's config {question_id, title, answer_list [{id, content}]} (null when none). */
    private JsonObject question(String id) {
        JsonElement questions = st.config().get("synastry_questions");
        if (questions == null || id == null) return null;
        for (JsonElement e : questions.getAsJsonArray()) {
            JsonObject q = e.getAsJsonObject();
            if (id.equals(str(q, "id"))) {
                JsonObject out = new JsonObject();
                out.addProperty("question_id", id);
                out.addProperty("title", str(q, "title"));
                out.add("answer_list", q.get("answer_list").deepCopy());
                return out;
            }
        }
        return null;
    }

    /** What is left today of the caller's plates of one kind. */
    private int remain(String uid, String kind) {
        long dayStart = st.now() - st.now() % 86400;
        List<JsonObject> today = st.where("synastry_records", p -> uid.equals(str(p, "uid")) && kind.equals(str(p, "kind"))
                && num(p, "create_time") >= dayStart);
        JsonObject config = st.config();
        int daily = config != null && config.has("synastry_daily_plates") ? config.get("synastry_daily_plates").getAsInt() : DAILY_PLATES;
        return Math.max(0, daily - today.size());
    }

    private boolean ownPlate(String uid, String plateId) {
        JsonObject plate = st.find("synastry_records", "id", plateId);
        return plate != null && (uid.equals(str(plate, "uid")) || uid.equals(str(plate, "friend_uid")));
    }
}
