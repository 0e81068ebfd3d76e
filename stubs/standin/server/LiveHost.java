// Stand-in backend (not the real service): the live room's hosting and ending over State and the request — the
// stream id a user publishes in a live (STREAM_INFO), the host closing a live (LIVE_CLOSE), the ended live's summary
// with other lives on air to go to (LIVE_OVER), and teachers found by a tag (USERS_BY_TAG). Paths follow the app's
// ApiUrls. Also the host's application resubmitted (LIVE_UPDATE), the covers offered for it (the platform's
// official_pics rows; the covers the user's lives and applications used), recommending a goods item in the room
// (live_goods is_rec) and the room's audio/video error reports (reports rows). It also plays the audio service behind the Zego stand-in (im.zego.zegoexpress): the streams published in
// a room (zego_streams rows {room_id, stream_id, user_id, user_name, extra_info}) and who plays them (zego_plays rows
// {stream_id, user_id}); the host of a live on air
// publishes its stream from the host's own device, so the room lists it until the host's app publishes it here.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

import static standin.server.State.bool;
import static standin.server.State.num;
import static standin.server.State.str;

final class LiveHost extends Routes {

    private LiveHost(State st, Api api) {
        super(st, api);
    }

    static void register(StandInServer s, State st, Api api) {
        LiveHost x = new LiveHost(st, api);
        s.route("/v1/live_close", x::close);
        s.route("/v1/live_over", x::over);
        s.route("/v1/users_by_tag", x::usersByTag);
        s.route("/v1/stream_info", x::streamInfo);
        s.route("/zego/room_streams", x::roomStreams);
        s.route("/zego/publish", x::publish);
        s.route("/zego/unpublish", x::unpublish);
        s.route("/zego/play", x::play);
        s.route("/zego/stop_play", x::stopPlay);
        s.route("/v1/live_update", x::update);
        s.route("/v1/official_pics", r -> x.pics(st.table("official_pics")));
        s.route("/v1/official_pic_page", r -> st.page(x.usedCovers(r.need("uid")), r));
        s.route("/v1/live/recommend/goods/set", x::recommendGoods);
        s.route("/v1/live/error/report", x::errorReport);
        // the seeded lives on air begin as the server starts (a second apart, in their seeded order)
        List<JsonObject> onAir = api.onAir(null);
        for (int i = 0; i < onAir.size(); i++) onAir.get(i).addProperty("start_time", st.now() - i);
    }

    static String streamId(JsonObject live, String uid) {
        return "live_" + str(live, "live_id") + "_" + uid;
    }

    /** GET {room_id (the live), type}: the stream id the asking user publishes in that live. */
    private Object streamInfo(Req r) {
        String me = str(api.me(r), "uid");
        JsonObject out = new JsonObject();
        out.addProperty("stream_id", streamId(live(r.need("room_id")), me));
        return out;
    }

    /** GET {room_id}: the streams published in the audio room (a live's live_id). */
    private Object roomStreams(Req r) {
        String room = r.need("room_id");
        JsonArray list = new JsonArray();
        for (JsonObject x : st.where("zego_streams", x -> room.equals(str(x, "room_id")))) list.add(x);
        for (JsonObject l : st.where("lives", l -> room.equals(str(l, "live_id")) && num(l, "status") == 1)) {
            String host = str(l, "uid");
            if (st.find("zego_streams", "stream_id", streamId(l, host)) != null) continue;
            JsonObject u = st.user(host);
            JsonObject o = new JsonObject();
            o.addProperty("room_id", room);
            o.addProperty("stream_id", streamId(l, host));
            o.addProperty("user_id", host);
            o.addProperty("user_name", u == null ? host : str(u, "nickname"));
            o.addProperty("extra_info", "{\"enable_mic\":true,\"enable_camera\":" + bool(l, "enable_camera") + "}");
            list.add(o);
        }
        JsonObject out = new JsonObject();
        out.add("list", list);
        return out;
    }

    /** POST {room_id, stream_id, user_id, user_name, extra_info}: a stream starts (or its extra info changes). */
    private Object publish(Req r) {
        String id = r.need("stream_id");
        JsonObject x = st.find("zego_streams", "stream_id", id);
        if (x == null) {
            x = new JsonObject();
            x.addProperty("stream_id", id);
            st.insert("zego_streams", x);
        }
        x.addProperty("room_id", r.need("room_id"));
        x.addProperty("user_id", r.need("user_id"));
        x.addProperty("user_name", r.param("user_name", ""));
        x.addProperty("extra_info", r.param("extra_info", ""));
        return null;
    }

    /** POST {stream_id, user_id}: the user plays the stream. */
    private Object play(Req r) {
        String id = r.need("stream_id");
        String uid = r.need("user_id");
        if (st.where("zego_plays", x -> id.equals(str(x, "stream_id")) && uid.equals(str(x, "user_id"))).isEmpty()) {
            JsonObject x = new JsonObject();
            x.addProperty("stream_id", id);
            x.addProperty("user_id", uid);
            st.insert("zego_plays", x);
        }
        return null;
    }

    /** POST {stream_id, user_id}: the user stops playing it. */
    private Object stopPlay(Req r) {
        String id = r.need("stream_id");
        String uid = r.need("user_id");
        st.remove("zego_plays", x -> id.equals(str(x, "stream_id")) && uid.equals(str(x, "user_id")));
        return null;
    }

    /** POST {stream_id}: the stream stops. */
    private Object unpublish(Req r) {
        String id = r.need("stream_id");
        st.remove("zego_streams", x -> id.equals(str(x, "stream_id")));
        return null;
    }

    /**
     * The host ends its own live: each seated turn ends as the host ends one (LiveControl.endTurn), the live is marked
     * closed (status 2) at this time, and its group told (live_over).
     */
    private Object close(Req r) {
        String me = str(api.me(r), "uid");
        JsonObject l = live(r.need("live_id"));
        if (!me.equals(str(l, "uid"))) throw Api.fail(403, "只有主播可以关闭直播");
        if (num(l, "status") != 2) {
            for (JsonObject seat : st.where("seats", x -> str(l, "id").equals(str(x, "lid")) && "sit".equals(str(x, "status")))) {
                LiveControl.endTurn(st, api, l, seat, me, 0, "", "host");
            }
            l.addProperty("status", 2);
            l.addProperty("close_time", st.now());
            // the room's members are told the live is over, with its summary
            LiveChat.post(st, str(l, "im_group_id"), LiveChat.serverCard(), "live_over", summary(l));
        }
        return null;
    }

    /**
     * The ended (or still running) live's summary: host, title, popularity, the users who entered it, how long it
     * ran (from its start to its close, or to now), and the lives on air now to go to instead.
     */
    private Object over(Req r) {
        return summary(live(r.param("lid", r.param("live_id", ""))));
    }

    private JsonObject summary(JsonObject l) {
        String lid = str(l, "id");
        JsonObject host = st.user(str(l, "uid"));
        JsonObject info = new JsonObject();
        info.addProperty("cover", api.image(str(l, "cover")));
        info.addProperty("title", str(l, "title"));
        info.addProperty("avatar", host == null ? "" : api.image(str(host, "avatar")));
        info.addProperty("nickname", host == null ? "" : str(host, "nickname"));
        info.addProperty("popularity", String.valueOf(num(l, "popularity")));
        info.addProperty("online_num_max", String.valueOf(Math.max(LiveChat.entered(st, l, null).size(), num(l, "online_num_max"))));
        long end = num(l, "close_time") > 0 ? num(l, "close_time") : st.now();
        info.addProperty("live_duration", duration(Math.max(0, end - num(l, "start_time"))));
        info.addProperty("share_qrcode", api.image("qrcode_live_" + lid + ".png"));
        JsonArray recommend = new JsonArray();
        List<JsonObject> onAir = api.onAir(null);
        for (JsonObject o : onAir) {
            if (lid.equals(str(o, "id")) || recommend.size() >= 4) continue;
            JsonObject t = new JsonObject();
            t.addProperty("id", str(o, "id"));
            t.addProperty("live_id", str(o, "live_id"));
            t.addProperty("im_group_id", str(o, "im_group_id"));
            t.addProperty("new_cover", api.image(str(o, "cover")));
            t.addProperty("title", str(o, "title"));
            recommend.add(t);
        }
        JsonObject out = new JsonObject();
        out.add("info", info);
        out.add("recommend_live", recommend);
        return out;
    }

    private static String duration(long seconds) {
        return String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    /** Up to limit teachers carrying the tag, other than uid. */
    private Object usersByTag(Req r) {
        String uid = r.param("uid", "");
        String tag = r.need("tag");
        int limit = r.intParam("limit", 4);
        JsonArray list = new JsonArray();
        for (JsonObject u : st.table("users")) {
            if (list.size() >= limit) break;
            if (!bool(u, "is_teacher") || uid.equals(str(u, "uid")) || !u.has("tags")) continue;
            boolean has = false;
            for (int i = 0; i < u.getAsJsonArray("tags").size(); i++) has |= tag.equals(u.getAsJsonArray("tags").get(i).getAsString());
            if (!has) continue;
            JsonObject o = new JsonObject();
            o.addProperty("id", str(u, "uid"));
            o.addProperty("uid", str(u, "uid"));
            o.addProperty("nickname", str(u, "nickname"));
            o.addProperty("avatar", api.image(str(u, "avatar")));
            o.addProperty("job_title", str(u, "job_title"));
            list.add(o);
        }
        return list;
    }

    // ---- the host's application and covers ----

    /** JSON {id, type, announcement, cover, start_time, title, ...}: the caller's application is resubmitted for review. */
    private Object update(Req r) {
        String me = str(api.me(r), "uid");
        JsonObject a = st.find("live_applies", "id", r.need("id"));
        if (a == null || !me.equals(str(a, "uid"))) throw Api.fail(404, "申请不存在");
        if (st.find("categories", "id", r.need("type")) == null) throw Api.fail(400, "直播类型不存在");
        for (String f : new String[]{"type", "title", "announcement", "cover", "recommend_server_id", "recommend_question"}) {
            if (r.param(f) != null) a.addProperty(f, r.param(f));
        }
        a.addProperty("start_time", Long.parseLong(r.need("start_time")));
        a.addProperty("status", 0);
        JsonObject out = new JsonObject();
        out.addProperty("id", str(a, "id"));
        out.addProperty("msg", "申请已提交，等待审核");
        return out;
    }

    /** OfficalPicModel rows {url} of the rows' images. */
    private List<JsonObject> pics(List<JsonObject> rows) {
        List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonObject p : rows) {
            JsonObject o = new JsonObject();
            o.addProperty("url", api.image(str(p, "image")));
            out.add(o);
        }
        return out;
    }

    /** The covers uid's lives and applications used, each once. */
    private List<JsonObject> usedCovers(String uid) {
        java.util.Set<String> seen = new java.util.LinkedHashSet<>();
        for (String t : new String[]{"lives", "live_applies"}) {
            for (JsonObject l : st.where(t, l -> uid.equals(str(l, "uid")))) {
                String c = str(l, "cover");
                if (c != null && !c.isEmpty()) seen.add(c);
            }
        }
        List<JsonObject> rows = new java.util.ArrayList<>();
        for (String c : seen) {
            JsonObject o = new JsonObject();
            o.addProperty("image", c);
            rows.add(o);
        }
        return pics(rows);
    }

    /** The host recommends a goods item of his live (is_rec 0) or takes it back (is_rec 1). */
    private Object recommendGoods(Req r) {
        String me = str(api.me(r), "uid");
        JsonObject g = st.find("live_goods", "id", r.need("goods_id"));
        if (g == null) throw Api.fail(404, "商品不存在");
        if (!me.equals(str(live(str(g, "live_id")), "uid"))) throw Api.fail(403, "只有主播可以操作");
        g.addProperty("is_rec", r.intParam("is_rec", 0) == 1 ? 0 : 1);
        return null;
    }

    /** A room's audio/video error, kept as a report {lid, code, content}. */
    private Object errorReport(Req r) {
        JsonObject rep = new JsonObject();
        rep.addProperty("kind", "live_error");
        rep.addProperty("uid", api.uid(r));
        rep.addProperty("lid", r.need("lid"));
        rep.addProperty("code", r.param("code", ""));
        rep.addProperty("content", r.param("content", ""));
        rep.addProperty("create_time", st.now());
        st.insert("reports", rep);
        return null;
    }
}
