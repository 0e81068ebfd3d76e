// Stand-in backend (not the real service): the live room's people and sharing over State and the request — who is
// in a room (its host, the users on its seats and in its queue, its managers and the asking viewer), searched by
// nickname, and the popularity a share adds to a room. Paths follow the app's ApiUrls (ROOM_USERS, ROOM_POPULARITY).
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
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
