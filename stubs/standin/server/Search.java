// Stand-in backend (not the real service): search over State — hot keywords (the most searched words),
// one search over masters, FM albums and relax tools, and the paged master and FM searches. Each search
// counts its keyword. Paths and JSON names follow the app's RecommendApi and search models.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static standin.server.State.bool;
import static standin.server.State.num;
import static standin.server.State.str;

final class Search extends Routes {

    private Search(State st, Api api) {
        super(st, api);
    }

    static void register(StandInServer s, State st, Api api) {
        Search x = new Search(st, api);
        s.route("/v1/search/hot", r -> {
            List<JsonObject> words = new ArrayList<>(st.table("search_words"));
            words.sort((a, b) -> Long.compare(num(b, "count"), num(a, "count")));
            JsonArray out = new JsonArray();
            int sort = 0;
            for (JsonObject w : words.subList(0, Math.min(10, words.size()))) {
                JsonObject o = new JsonObject();
                o.addProperty("id", str(w, "id"));
                o.addProperty("keyword", str(w, "keyword"));
                o.addProperty("sort", sort++);
                out.add(o);
            }
            return out;
        });
        s.route("/v1/search_content", r -> {
            String key = x.counted(r.need("key_word"));
            String viewer = api.uid(r);
            JsonObject out = new JsonObject();
            out.add("teacher", st.page(x.users(key, viewer), 1, 3));
            out.add("fm", st.page(x.albums(key), 1, 3));
            JsonArray tools = new JsonArray();
            for (JsonObject t : st.table("relax_tools")) {
                if (str(t, "title").contains(key)) {
                    JsonObject o = api.withImages(t);
                    o.remove("id");
                    tools.add(o);
                }
            }
            out.add("warm_heart", tools);
            return out;
        });
        s.route("/v1/search_user", r -> st.page(x.users(x.counted(r.need("key_word")), api.uid(r)), r));
        s.route("/v1/search_fm", r -> st.page(x.albums(x.counted(r.need("key_word"))), r));
    }

    /** Counts a searched keyword (for the hot list) and gives it back. */
    private String counted(String key) {
        key = key.trim();
        JsonObject w = st.find("search_words", "keyword", key);
        if (w == null) {
            w = new JsonObject();
            w.addProperty("keyword", key);
            w.addProperty("count", 0);
            st.insert("search_words", w);
        }
        w.addProperty("count", num(w, "count") + 1);
        return key;
    }

    /** Masters whose nickname or title holds the keyword. */
    private List<JsonObject> users(String key, String viewer) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : st.table("users")) {
            if (!bool(u, "is_teacher")) continue;
            String name = str(u, "nickname");
            String job = str(u, "job_title");
            if ((name != null && name.contains(key)) || (job != null && job.contains(key))) {
                JsonObject v = api.userView(u, viewer);
                v.addProperty("keyword", key);
                out.add(v);
            }
        }
        return out;
    }

    /** FM albums whose name holds the keyword, with their master and audio count. */
    private List<JsonObject> albums(String key) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : st.table("fm_albums")) {
            String name = str(a, "name");
            if (name == null || !name.contains(key)) continue;
            String id = str(a, "id");
            JsonObject u = st.user(str(a, "teacher_uid"));
            JsonObject o = new JsonObject();
            o.addProperty("id", id);
            o.addProperty("title", name);
            o.addProperty("image", api.image(str(a, "cover")));
            o.addProperty("nickname", u == null ? "" : str(u, "nickname"));
            o.addProperty("audio_count", st.where("fm_audios", au -> id.equals(str(au, "album_id"))).size());
            o.addProperty("type", str(a, "type"));
            o.addProperty("keyword", key);
            out.add(o);
        }
        return out;
    }
}
