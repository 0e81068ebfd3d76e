// Stand-in backend (not the real service): the synastry (合盘) tool over State — what is left of today's
// heartbeat and matching plates, the unread messages on the caller's plates, and matching with another user
// (a plate record is kept). Paths and JSON names follow the app's CompositionApi and composition models.
package standin.server;

import com.google.gson.JsonObject;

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
            JsonObject plate = new JsonObject();
            plate.addProperty("uid", me);
            plate.addProperty("friend_uid", str(other, "uid"));
            plate.addProperty("kind", "match");
            plate.addProperty("create_time", st.now());
            st.insert("synastry_records", plate);
            JsonObject out = new JsonObject();
            out.addProperty("uid", str(other, "uid"));
            out.addProperty("nickname", str(other, "nickname"));
            out.addProperty("avatar", api.image(str(other, "avatar")));
            out.addProperty("sex", num(other, "sex"));
            out.addProperty("alloy_plate_id", str(plate, "id"));
            return out;
        });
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
