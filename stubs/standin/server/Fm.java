// Stand-in backend (not the real service): the FM player's own marks — subscribing to an album, favouring a
// programme, a programme played to its end — and the lists the user keeps of them (subscribed albums, favourite
// programmes, my station: the programmes played), the player's ad, and the Discover page's tools, recommended
// courses, article feed, article likes and feed taps (FmService). Paths and JSON names follow the app's
// FmApi (ApiTypes.URL_*) and its models (AlbumModel, AudioListItemModel, AdModel).
package standin.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static standin.server.Api.fail;
import static standin.server.State.str;

final class Fm extends Routes {

    private Fm(State st, Api api) {
        super(st, api);
    }

    static void register(StandInServer s, State st, Api api) {
        Fm fm = new Fm(st, api);
        // FmApi.updateStatus: id (album), status 1 subscribe / 0 unsubscribe
        s.route("/v1/update_status", fm::subscribe);
        // FmApi.updateAudioStatus: id (programme), status 1 favour / 0 take back
        s.route("/v1/update_audio_status", fm::favour);
        // FmApi.subscribeAlbum: a programme of a play list (album_id, album_type) played to its end
        s.route("/v1/subscribe_album", fm::finished);
        // FmApi.getAlbumList: the caller's subscribed albums, latest first
        s.route("/v1/album_list", fm::albums);
        // FmApi.getAudioHistory: my station, the programmes the caller played (fm_history), latest first
        s.route("/v1/audio_history", fm::history);
        // FmApi.getAd: the player's ad, {list} of the FM banners (source fm_banner)
        s.route("/v1/ad", r -> {
            JsonObject out = new JsonObject();
            out.add("list", api.banners("fm_banner"));
            return out;
        });
        // FmService (the Discover page): tools, recommended courses (most listened first), the article feed
        s.route("/v1/common/tools", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject t : st.table("tools")) rows.add(api.withImages(t));
            return st.page(rows, r);
        });
        s.route("/v1/community/course/recommend", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : st.table("courses")) rows.add(api.withImages(c));
            rows.sort((x, y) -> Long.compare(State.num(y, "listen_count"), State.num(x, "listen_count")));
            return st.page(rows, r);
        });
        s.route("/v1/content/tags/recommend/list", fm::articles);
        s.route("/v1/article/user/action_like", fm::like);
        // a tap on a feed item, kept in content_clicks
        s.route("/v1/content/tags/recommend/event_click", r -> {
            JsonObject x = new JsonObject();
            x.addProperty("uid", api.uid(r));
            x.addProperty("content_type", r.need("content_type"));
            x.addProperty("content_id", r.need("content_id"));
            x.addProperty("create_time", st.now());
            st.insert("content_clicks", x);
            return null;
        });
    }

    static boolean subscribes(State st, String uid, String albumId) {
        return !st.where("fm_subscribes", x -> uid.equals(str(x, "uid")) && albumId.equals(str(x, "album_id"))).isEmpty();
    }

    static boolean favours(State st, String uid, String audioId) {
        return !st.where("fm_favorites", x -> uid.equals(str(x, "uid")) && audioId.equals(str(x, "audio_id"))).isEmpty();
    }

    /** album_info type 2: the user's favourite programmes as a play list {album, audio}. */
    static JsonObject favourites(State st, Jobs jobs, Req r, String viewer) {
        String uid = r.need("id");
        if (st.user(uid) == null) throw fail(404, "专辑不存在");
        List<JsonObject> favs = st.where("fm_favorites", f -> uid.equals(str(f, "uid")));
        favs.sort(Api.newestFirst("create_time"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject f : favs) {
            JsonObject x = st.find("fm_audios", "id", str(f, "audio_id"));
            if (x != null) rows.add(jobs.audioView(x, st.find("fm_albums", "id", str(x, "album_id")), viewer));
        }
        JsonObject album = new JsonObject();
        album.addProperty("id", uid);
        album.addProperty("type", "2");
        JsonObject out = new JsonObject();
        out.add("album", album);
        out.add("audio", st.page(rows, r));
        return out;
    }

    /** The feed: articles (dynamics), newest first, each {content_type 3 article / 2 dynamic, info} with its likes. */
    private Object articles(Req r) {
        String viewer = api.uid(r);
        List<JsonObject> all = new ArrayList<>(st.table("dynamics"));
        all.sort(Api.newestFirst("create_time"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject d : all) {
            int type = "article".equals(str(d, "content_type")) ? 3 : 2;
            JsonObject info = api.withImages(d);
            info.addProperty("content_type", type);
            info.addProperty("cover", str(info, "image"));
            info.addProperty("like_count", likes(str(d, "id"), null));
            info.addProperty("is_like", viewer != null && likes(str(d, "id"), viewer) > 0 ? 1 : 0);
            JsonObject row = new JsonObject();
            row.addProperty("content_type", type);
            row.add("info", info);
            rows.add(row);
        }
        return st.page(rows, r);
    }

    /** value 1 likes the article, 0 takes the like back: {id, is_like, like_count}. */
    private Object like(Req r) {
        String me = str(api.me(r), "uid");
        String id = r.need("id");
        if (st.find("dynamics", "id", id) == null) throw fail(404, "文章不存在");
        st.remove("likes", l -> me.equals(str(l, "uid")) && "dynamic".equals(str(l, "target")) && id.equals(str(l, "target_id")));
        if ("1".equals(r.need("value"))) {
            JsonObject l = new JsonObject();
            l.addProperty("uid", me);
            l.addProperty("target", "dynamic");
            l.addProperty("target_id", id);
            st.insert("likes", l);
        }
        JsonObject out = new JsonObject();
        out.addProperty("id", id);
        out.addProperty("is_like", likes(id, me));
        out.addProperty("like_count", likes(id, null));
        return out;
    }

    private int likes(String id, String uid) {
        return st.where("likes", l -> "dynamic".equals(str(l, "target")) && id.equals(str(l, "target_id"))
                && (uid == null || uid.equals(str(l, "uid")))).size();
    }

    private Object subscribe(Req r) {
        String me = str(api.me(r), "uid");
        String album = r.need("id");
        if (st.find("fm_albums", "id", album) == null) throw fail(404, "专辑不存在");
        st.remove("fm_subscribes", x -> me.equals(str(x, "uid")) && album.equals(str(x, "album_id")));
        if ("1".equals(r.need("status"))) {
            JsonObject x = new JsonObject();
            x.addProperty("uid", me);
            x.addProperty("album_id", album);
            x.addProperty("create_time", st.now());
            st.insert("fm_subscribes", x);
        }
        return null;
    }

    private Object favour(Req r) {
        String me = str(api.me(r), "uid");
        String audio = r.need("id");
        if (st.find("fm_audios", "id", audio) == null) throw fail(404, "节目不存在");
        st.remove("fm_favorites", x -> me.equals(str(x, "uid")) && audio.equals(str(x, "audio_id")));
        if ("1".equals(r.need("status"))) {
            JsonObject x = new JsonObject();
            x.addProperty("uid", me);
            x.addProperty("audio_id", audio);
            x.addProperty("create_time", st.now());
            st.insert("fm_favorites", x);
        }
        return null;
    }

    private Object finished(Req r) {
        JsonObject x = st.find("fm_audios", "id", r.need("id"));
        if (x == null) throw fail(404, "节目不存在");
        JsonObject p = new JsonObject();
        p.addProperty("uid", api.uid(r));
        p.addProperty("audio_id", str(x, "id"));
        p.addProperty("album_id", r.param("album_id", ""));
        p.addProperty("album_type", r.param("album_type", ""));
        p.addProperty("create_time", st.now());
        st.insert("fm_finished", p);
        return null;
    }

    private Object albums(Req r) {
        String me = str(api.me(r), "uid");
        List<JsonObject> subs = st.where("fm_subscribes", x -> me.equals(str(x, "uid")));
        subs.sort(Api.newestFirst("create_time"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject x : subs) {
            JsonObject a = st.find("fm_albums", "id", str(x, "album_id"));
            if (a != null) rows.add(api.withImages(a));
        }
        return st.page(rows, r);
    }

    private Object history(Req r) {
        String me = str(api.me(r), "uid");
        List<JsonObject> played = st.where("fm_history", h -> me.equals(str(h, "uid")));
        played.sort(Api.newestFirst("create_time"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject h : played) {
            JsonObject x = st.find("fm_audios", "id", str(h, "audio_id"));
            if (x != null) rows.add(api.jobs.audioView(x, st.find("fm_albums", "id", str(x, "album_id")), me));
        }
        return st.page(rows, r);
    }
}
