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
            for (JsonObject c : rows) views.add(x.message(c));
            return st.page(views, r);
        });
        s.route("/v1/synastry/comment/list", r -> {
            // a plate's board, newest first; the caller has now read the others' messages
            String me = str(api.me(r), "uid");
            JsonObject plate = x.ownedPlate(me, r.need("id"));
            List<JsonObject> views = new ArrayList<>();
            for (JsonObject c : x.board(str(plate, "id"))) {
                if (!me.equals(str(c, "uid"))) c.addProperty("read", true);
                views.add(x.message(c));
            }
            return st.page(views, r);
        });
        s.route("/v1/synastry/comment/add", r -> {
            String me = str(api.me(r), "uid");
            JsonObject plate = x.ownedPlate(me, r.need("id"));
            String msg = r.param("msg", "").trim();
            if (msg.isEmpty()) throw Api.fail(400, "请输入留言内容");
            JsonObject c = new JsonObject();
            c.addProperty("alloy_plate_id", str(plate, "id"));
            c.addProperty("uid", me);
            c.addProperty("content", msg);
            c.addProperty("read", false);
            c.addProperty("create_time", st.now());
            st.insert("synastry_comments", c);
            return x.message(c);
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

    private JsonObject message(JsonObject c) {
        JsonObject u = st.user(str(c, "uid"));
        JsonObject out = new JsonObject();
        out.addProperty("id", str(c, "id"));
        out.addProperty("uid", str(c, "uid"));
        out.addProperty("nickname", u == null ? "" : str(u, "nickname"));
        out.addProperty("content", str(c, "content"));
        out.addProperty("alloy_plate_id", str(c, "alloy_plate_id"));
        return out;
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
