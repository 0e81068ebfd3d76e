// Stand-in backend (not the real service): the live room's people, chat and sharing over State and the request — who
// is in a room (its host, the users on its seats and in its queue, its managers and the asking viewer), searched by
// nickname, and the popularity a share adds to a room. Paths follow the app's ApiUrls (ROOM_USERS, ROOM_POPULARITY).
// It also plays the IM service behind the IM stand-in (com.tencent.imsdk): a room's IM group holds the messages its
// members send and those the server posts from its state (im_group_messages rows {id, group_id, sender, elems}),
// each element a custom element's JSON {type, data} or a text {text}; members fetch what came after the last they saw.
// What the server sends one user alone (the IM's C2C) goes to that user's inbox, the group "inbox_" + uid.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static standin.server.State.num;
import static standin.server.State.str;

final class LiveChat extends Routes {

    private LiveChat(State st, Api api) {
        super(st, api);
    }

    static void register(StandInServer s, State st, Api api) {
        LiveChat x = new LiveChat(st, api);
        s.route("/v1/room_users", x::roomUsers);
        s.route("/v1/room_popularity", x::addPopularity);
        s.route("/im/group_messages", x::groupMessages);
        s.route("/im/group_send", x::groupSend);
        s.route("/im/group_join", x::groupJoin);
        s.route("/im/group_quit", x::groupQuit);
    }

    /** The users in the live's room: its host and those who joined its IM group (im_group_members), with viewer when given. */
    static java.util.Set<String> entered(State st, JsonObject l, String viewer) {
        java.util.Set<String> in = new java.util.LinkedHashSet<>();
        in.add(str(l, "uid"));
        for (JsonObject m : st.where("im_group_members", m -> str(l, "im_group_id").equals(str(m, "group_id")))) in.add(str(m, "uid"));
        if (viewer != null) in.add(viewer);
        return in;
    }

    /** Whether the room-wide mute holds uid: "all" everyone, "ordinary" those off the seats; never the host or a manager. */
    static boolean muted(State st, JsonObject l, String uid) {
        if (uid.equals(str(l, "uid")) || LiveControl.isManager(st, str(l, "id"), uid)) return false;
        return "all".equals(str(l, "forbid_type")) || "ordinary".equals(str(l, "forbid_type"))
                && st.where("seats", x -> str(l, "id").equals(str(x, "lid")) && uid.equals(str(x, "uid")) && "sit".equals(str(x, "status"))).isEmpty();
    }

    /** The sender card of what the server itself posts to a room's group. */
    static JsonObject serverCard() {
        JsonObject o = new JsonObject();
        o.addProperty("uid", "admin");
        o.addProperty("nickname", "系统");
        o.addProperty("role", "admin");
        return o;
    }

    /**
     * Posts a message to a room's IM group as the server (or the user sendUser names): the sender's card, the
     * element {type, data}, and, when to is given, the users it is meant for.
     */
    static void post(State st, String groupId, JsonObject sendUser, String type, JsonElement data, String... to) {
        JsonArray elems = new JsonArray();
        elems.add(element("send_user", sendUser));
        elems.add(element(type, data));
        if (to.length > 0) {
            JsonObject toUser = new JsonObject();
            JsonArray list = new JsonArray();
            for (String uid : to) list.add(uid);
            toUser.add("list", list);
            elems.add(element("to_user", toUser));
        }
        JsonObject row = new JsonObject();
        row.addProperty("group_id", groupId);
        row.addProperty("sender", State.str(sendUser, "uid"));
        row.add("elems", elems);
        row.addProperty("time", st.now());
        st.insert("im_group_messages", row);
    }

    /** Sends one user alone the element {type, data} as the server (to the user's inbox). */
    static void toUser(State st, String uid, String type, JsonElement data) {
        post(st, "inbox_" + uid, serverCard(), type, data);
    }

    /** The user's app is told his balance (coin_refresh: coin_num, bought and given ingots). */
    static void coinRefresh(State st, JsonObject u) {
        JsonObject coin = new JsonObject();
        coin.addProperty("coin_num", String.valueOf(num(u, "coin") + num(u, "given_coin")));
        toUser(st, str(u, "uid"), "coin_refresh", coin);
    }

    private static JsonObject element(String type, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("type", type);
        o.add("data", data);
        return o;
    }

    /** GET {group_id, after?}: the group's messages after the id given (none without one), and the last id. */
    private Object groupMessages(Req r) {
        String group = r.need("group_id");
        JsonObject live = st.find("lives", "im_group_id", group);
        if (live != null) LiveControl.watchCalls(st, api, live);
        List<JsonObject> rows = st.where("im_group_messages", m -> group.equals(str(m, "group_id")));
        long after = Long.parseLong(r.param("after", "-1"));
        JsonArray list = new JsonArray();
        long last = 0;
        for (JsonObject m : rows) {
            long id = num(m, "id");
            last = Math.max(last, id);
            if (after >= 0 && id > after) list.add(m);
        }
        JsonObject out = new JsonObject();
        out.addProperty("last_id", Math.max(last, after));
        out.add("list", list);
        return out;
    }

    /** POST {group_id, member}: the user joins the group (once); a live's room is told its new online count (live_popularity). */
    private Object groupJoin(Req r) {
        String group = r.need("group_id"), uid = r.need("member");
        if (st.where("im_group_members", m -> group.equals(str(m, "group_id")) && uid.equals(str(m, "uid"))).isEmpty()) {
            JsonObject m = new JsonObject();
            m.addProperty("group_id", group);
            m.addProperty("uid", uid);
            m.addProperty("time", st.now());
            st.insert("im_group_members", m);
            online(group);
        }
        return null;
    }

    /** POST {group_id, member}: the user leaves the group; a live keeps the most it held (its 观看) and its room is told the count. */
    private Object groupQuit(Req r) {
        String group = r.need("group_id"), uid = r.need("member");
        JsonObject live = st.find("lives", "im_group_id", group);
        if (live != null) live.addProperty("online_num_max", Math.max(entered(st, live, null).size(), num(live, "online_num_max")));
        if (st.remove("im_group_members", m -> group.equals(str(m, "group_id")) && uid.equals(str(m, "uid")))) online(group);
        return null;
    }

    /** A live's room is told its online count (live_popularity). */
    private void online(String group) {
        JsonObject live = st.find("lives", "im_group_id", group);
        if (live != null) {
            JsonObject count = new JsonObject();
            count.addProperty("online_num", entered(st, live, null).size());
            count.addProperty("popularity", num(live, "popularity"));
            post(st, group, serverCard(), "live_popularity", count);
        }
    }

    /** POST {group_id, sender, elems}: a member's message to the group, refused while the room's mute holds him. */
    private Object groupSend(Req r) {
        JsonObject live = st.find("lives", "im_group_id", r.need("group_id"));
        if (live != null && muted(st, live, r.need("sender"))) throw Api.fail(10017, "禁言中，不能发送消息");
        JsonObject row = new JsonObject();
        row.addProperty("group_id", r.need("group_id"));
        row.addProperty("sender", r.need("sender"));
        row.add("elems", JsonParser.parseString(r.need("elems")));
        row.addProperty("time", st.now());
        st.insert("im_group_messages", row);
        return null;
    }

    /** GET {lid, live_id, search_name?}: the room's users (mike_status 0 none, 1 in the queue, 2 on a seat). */
    private Object roomUsers(Req r) {
        JsonObject l = live(r.param("lid", r.param("live_id", "")));
        String lid = str(l, "id");
        Map<String, Integer> status = new LinkedHashMap<>();
        status.put(str(l, "uid"), 0);
        for (JsonObject seat : st.where("seats", x -> lid.equals(str(x, "lid")))) {
            status.put(str(seat, "uid"), "sit".equals(str(seat, "status")) ? 2 : 1);
        }
        for (JsonElement m : LiveControl.uids(st, "live_managers", lid)) {
            status.putIfAbsent(m.getAsString(), 0);
        }
        String viewer = api.uid(r);
        if (viewer != null) {
            status.putIfAbsent(viewer, 0);
        }
        String search = r.param("search_name", "");
        JsonArray list = new JsonArray();
        for (Map.Entry<String, Integer> e : status.entrySet()) {
            JsonObject u = st.user(e.getKey());
            if (u == null || (!search.isEmpty() && !String.valueOf(str(u, "nickname")).contains(search))) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("uid", e.getKey());
            o.addProperty("nickname", str(u, "nickname"));
            o.addProperty("avatar", api.image(str(u, "avatar")));
            o.addProperty("sex", num(u, "sex"));
            o.addProperty("level", num(u, "level"));
            o.addProperty("mike_status", e.getValue());
            list.add(o);
        }
        JsonObject out = new JsonObject();
        out.addProperty("count", status.size());
        out.add("list", list);
        return out;
    }

    /** POST {lid, live_id, popularity}: adds to the room's popularity; answers the new total. */
    private Object addPopularity(Req r) {
        api.me(r);
        JsonObject l = live(r.need("lid"));
        long add = Long.parseLong(r.need("popularity"));
        if (add <= 0) {
            throw new Req.ApiError(400, "热度无效");
        }
        l.addProperty("popularity", num(l, "popularity") + add);
        JsonObject out = new JsonObject();
        out.addProperty("popularity", num(l, "popularity"));
        return out;
    }
}
