// Stand-in backend (not the real service): comments, replies and likes on content, and teacher reviews over
// State — the comment list of a target, the replies of a comment with the comment itself, publishing a
// comment or a reply, liking, a teacher's review tags and reviews (filtered by tag), and rating a teacher
// after a question or a consult room. Paths and JSON names follow the app's CommentApi and its models.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static standin.server.State.num;
import static standin.server.State.str;

final class Comments extends Routes {

    private Comments(State st, Api api) {
        super(st, api);
    }

    static void register(StandInServer s, State st, Api api) {
        Comments c = new Comments(st, api);
        // comments of a target (a viewpoint, an article...), newest first
        s.route("/v1/comment_list", r -> {
            String viewer = api.uid(r);
            String target = r.need("id");
            List<JsonObject> rows = st.where("comments", x -> target.equals(str(x, "target_id")));
            rows.sort(Api.newestFirst("create_time"));
            List<JsonObject> views = new ArrayList<>();
            for (JsonObject row : rows) views.add(c.comment(row, viewer));
            JsonObject out = st.page(views, r);
            out.add("hot", new JsonArray());
            return out;
        });
        // replies of a comment, oldest first, with the comment
        s.route("/v1/comment_reply_list", r -> {
            String viewer = api.uid(r);
            JsonObject comment = st.find("comments", "id", r.need("id"));
            if (comment == null) throw Api.fail(404, "评论不存在");
            List<JsonObject> views = new ArrayList<>();
            for (JsonObject row : c.replies(str(comment, "id"))) views.add(c.reply(row, viewer));
            JsonObject out = st.page(views, r);
            out.add("comment", c.comment(comment, viewer));
            return out;
        });
        s.route("/v1/publish_comment", r -> {
            String me = str(api.me(r), "uid");
            String content = r.need("content");
            JsonObject row = new JsonObject();
            row.addProperty("uid", me);
            row.addProperty("target", r.param("global_type", ""));
            row.addProperty("func_type", r.param("func_type", ""));
            row.addProperty("target_id", r.need("target_id"));
            row.addProperty("content", content);
            row.addProperty("create_time", st.now());
            st.insert("comments", row);
            return c.comment(row, me);
        });
        // a reply to a comment (comment_id) or to one of its replies (target_id a reply id); comment 0: a comment on id
        s.route("/v1/reply", r -> {
            String me = str(api.me(r), "uid");
            String content = r.need("content").replace("\\n", "\n");
            String targetId = r.need("target_id");
            JsonObject comment = st.find("comments", "id", r.param("comment_id", targetId));
            if (comment == null && "0".equals(targetId)) {
                // the bottom bar sends a comment on the content itself (id, an answer) as a reply to comment 0
                JsonObject row = new JsonObject();
                row.addProperty("uid", me);
                row.addProperty("target", "view");
                row.addProperty("func_type", "viewpoint_comment");
                row.addProperty("target_id", r.need("id"));
                row.addProperty("content", content);
                row.addProperty("create_time", st.now());
                st.insert("comments", row);
                return c.comment(row, me);
            }
            JsonObject replyTo = null;
            if (comment == null) {
                replyTo = st.find("comment_replies", "id", targetId);
                if (replyTo != null) comment = st.find("comments", "id", str(replyTo, "comment_id"));
            }
            if (comment == null) throw Api.fail(404, "评论不存在");
            JsonObject row = new JsonObject();
            row.addProperty("uid", me);
            row.addProperty("comment_id", str(comment, "id"));
            row.addProperty("reply_id", replyTo == null ? "0" : str(replyTo, "id"));
            row.addProperty("reply_type", replyTo == null ? 1 : 2);
            row.addProperty("to_uid", replyTo == null ? str(comment, "uid") : str(replyTo, "uid"));
            row.addProperty("content", content);
            row.addProperty("create_time", st.now());
            st.insert("comment_replies", row);
            return c.reply(row, me);
        });
        // like (status 1) or cancel (status 2) a comment or a reply; answers the new like count
        s.route("/v1/comment_status", r -> {
            String me = str(api.me(r), "uid");
            String id = r.need("target_id");
            // a reply's like names a secondary comment (like_viewpoint_secondary_comment)
            boolean isReply = r.param("func_type", "").contains("secondary");
            if (st.find(isReply ? "comment_replies" : "comments", "id", id) == null) throw Api.fail(404, "评论不存在");
            String target = isReply ? "comment_reply" : "comment";
            boolean like = r.intParam("status", 1) == 1;
            boolean liked = c.liked(me, target, id);
            if (like && !liked) {
                JsonObject row = new JsonObject();
                row.addProperty("uid", me);
                row.addProperty("target", target);
                row.addProperty("target_id", id);
                st.insert("likes", row);
            } else if (!like) {
                st.remove("likes", x -> me.equals(str(x, "uid")) && target.equals(str(x, "target")) && id.equals(str(x, "target_id")));
            }
            return new com.google.gson.JsonPrimitive(c.likes(target, id));
        });
        // a teacher's review tags with the number of reviews carrying each
        s.route("/v1/teacher_evaluate_tag", r -> {
            String teacher = r.need("uid");
            JsonArray list = new JsonArray();
            for (JsonObject tag : st.table("evaluate_tags")) {
                String tagId = str(tag, "id");
                int n = 0;
                for (JsonObject e : st.where("evaluations", x -> teacher.equals(str(x, "teacher_uid")))) {
                    if (hasTag(e, tagId)) n++;
                }
                if (n == 0) continue;
                JsonObject o = new JsonObject();
                o.addProperty("id", tagId);
                o.addProperty("tag", str(tag, "tag"));
                o.addProperty("num", n);
                list.add(o);
            }
            JsonObject out = new JsonObject();
            out.add("list", list);
            return out;
        });
        // a teacher's reviews, newest first, optionally only those with one tag
        s.route("/v1/teacher_evaluate", r -> {
            String teacher = r.need("uid");
            String tagId = r.param("tag_id");
            List<JsonObject> rows = st.where("evaluations", x -> teacher.equals(str(x, "teacher_uid"))
                    && (tagId == null || tagId.isEmpty() || hasTag(x, tagId)));
            rows.sort(Api.newestFirst("create_time"));
            List<JsonObject> views = new ArrayList<>();
            for (JsonObject e : rows) views.add(evaluation(st, api, e));
            return st.page(views, r);
        });
        s.route("/v1/ask_evaluate", r -> {
            String me = str(api.me(r), "uid");
            JsonObject q = st.find("questions", "id", r.need("ask_id"));
            if (q == null) throw Api.fail(404, "问题不存在");
            if (!me.equals(str(q, "uid"))) throw Api.fail(403, "只能评价自己的提问");
            return c.evaluate(me, str(q, "teacher_uid"), "ask", str(q, "id"), r);
        });
        s.route("/v1/room_evaluate", r -> {
            String me = str(api.me(r), "uid");
            String roomId = r.need("room_id");
            JsonObject room = st.room(roomId);
            if (room == null) throw Api.fail(404, "咨询室不存在");
            if (!me.equals(str(room, "from_uid"))) throw Api.fail(403, "只能评价自己的咨询");
            return c.evaluate(me, str(room, "to_uid"), "room", str(room, "room_id"), r);
        });
    }

    private static boolean hasTag(JsonObject evaluation, String tagId) {
        JsonElement tags = evaluation.get("tag_ids");
        if (tags == null || !tags.isJsonArray()) return false;
        for (JsonElement t : tags.getAsJsonArray()) if (tagId.equals(t.getAsString())) return true;
        return false;
    }

    /** Stores one rating (rank 1..5 and text) of a teacher for a question or a room; a second one is refused. */
    private JsonObject evaluate(String me, String teacher, String source, String sourceId, Req r) {
        int rank = r.intParam("rank", 0);
        if (rank < 1 || rank > 5) throw Api.fail(400, "请选择评分");
        String content = r.need("content");
        for (JsonObject e : st.table("evaluations")) {
            if (source.equals(str(e, "source")) && sourceId.equals(str(e, "source_id"))) throw Api.fail(409, "已评价");
        }
        JsonObject row = new JsonObject();
        row.addProperty("uid", me);
        row.addProperty("teacher_uid", teacher);
        row.addProperty("score", rank);
        row.addProperty("content", content);
        row.addProperty("source", source);
        row.addProperty("source_id", sourceId);
        row.add("tag_ids", new JsonArray());
        row.addProperty("create_time", st.now());
        st.insert("evaluations", row);
        JsonObject out = new JsonObject();
        out.addProperty("id", str(row, "id"));
        return out;
    }

    /** A rating as the app shows one (EvaluateInfoModel): the rater's name and avatar, rank, text and date. */
    static JsonObject evaluation(State st, Api api, JsonObject e) {
        JsonObject u = st.user(str(e, "uid"));
        JsonObject o = new JsonObject();
        o.addProperty("id", str(e, "id"));
        o.addProperty("userid", str(e, "uid"));
        o.addProperty("nickname", u == null ? "" : str(u, "nickname"));
        o.addProperty("avatar", u == null ? "" : api.image(str(u, "avatar")));
        o.addProperty("content", str(e, "content"));
        o.addProperty("rank", num(e, "score"));
        o.addProperty("score", String.valueOf(num(e, "score")));
        o.addProperty("reply_content", str(e, "reply_content") == null ? "" : str(e, "reply_content"));
        o.addProperty("is_svip", u != null && State.bool(u, "s_vip"));
        o.addProperty("create_at", date(num(e, "create_time")));
        o.addProperty("update_at", date(num(e, "create_time")));
        o.addProperty("objid", str(e, "teacher_uid"));
        o.addProperty("sourceid", str(e, "source_id") == null ? "" : str(e, "source_id"));
        o.addProperty("status", "1");
        return o;
    }

    private List<JsonObject> replies(String commentId) {
        List<JsonObject> rows = st.where("comment_replies", x -> commentId.equals(str(x, "comment_id")));
        rows.sort((a, b) -> Long.compare(num(a, "create_time"), num(b, "create_time")));
        return rows;
    }

    private boolean liked(String uid, String target, String id) {
        if (uid == null) return false;
        for (JsonObject l : st.table("likes")) {
            if (uid.equals(str(l, "uid")) && target.equals(str(l, "target")) && id.equals(str(l, "target_id"))) return true;
        }
        return false;
    }

    private int likes(String target, String id) {
        return st.where("likes", l -> target.equals(str(l, "target")) && id.equals(str(l, "target_id"))).size();
    }

    private JsonObject userOf(String uid, String viewer) {
        JsonObject u = st.user(uid);
        return u == null ? new JsonObject() : api.userView(u, viewer);
    }

    /** A comment as the lists send it, with its first three replies. */
    private JsonObject comment(JsonObject row, String viewer) {
        String id = str(row, "id");
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("target_id", str(row, "target_id"));
        // targetId is what a reply to this comment targets: the comment itself
        o.addProperty("targetId", id);
        o.addProperty("article_id", str(row, "target_id"));
        o.addProperty("articleId", str(row, "target_id"));
        o.add("user", userOf(str(row, "uid"), viewer));
        o.addProperty("content", str(row, "content"));
        o.addProperty("create_time", num(row, "create_time"));
        o.addProperty("time", num(row, "create_time"));
        o.addProperty("like", likes("comment", id));
        o.addProperty("is_like", liked(viewer, "comment", id));
        List<JsonObject> replies = replies(id);
        o.addProperty("reply_num", replies.size());
        o.addProperty("is_mine_publish", str(row, "uid").equals(viewer));
        o.addProperty("is_hot", 0);
        o.addProperty("is_top", 0);
        o.addProperty("global_type", "view".equals(str(row, "target")) ? "topic" : str(row, "target"));
        o.addProperty("func_type", str(row, "func_type") != null ? str(row, "func_type")
                : "view".equals(str(row, "target")) ? "viewpoint_comment" : "");
        List<JsonObject> first = new ArrayList<>();
        for (JsonObject rep : replies) first.add(reply(rep, viewer));
        o.add("reply_list", State.page(first, 1, 3));
        return o;
    }

    private JsonObject reply(JsonObject row, String viewer) {
        String id = str(row, "id");
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.add("user", userOf(str(row, "uid"), viewer));
        o.add("to_user", userOf(str(row, "to_uid"), viewer));
        o.addProperty("comment_id", str(row, "comment_id"));
        o.addProperty("reply_id", str(row, "reply_id"));
        o.addProperty("reply_type", num(row, "reply_type"));
        o.addProperty("content", str(row, "content").replace("\n", "\\n"));
        o.addProperty("like_num", likes("comment_reply", id));
        o.addProperty("is_like", liked(viewer, "comment_reply", id));
        o.addProperty("is_mine_publish", str(row, "uid").equals(viewer));
        o.addProperty("create_time", num(row, "create_time"));
        o.addProperty("global_type", "topic");
        o.addProperty("func_type", "viewpoint_secondary_comment");
        return o;
    }

    private static String date(long seconds) {
        return seconds <= 0 ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(seconds * 1000));
    }
}
