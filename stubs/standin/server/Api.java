// Stand-in backend (not the real service): the HTTP endpoints, each a handler over State that reads
// the request's params and the caller's session (token -> uid) and answers from and into the state.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import static standin.server.State.bool;
import static standin.server.State.num;
import static standin.server.State.str;

final class Api {

    private final StandInServer server;
    private final State st;
    /** The module routes (pay, topics, live rooms, consult tab, FM, fans groups). */
    Jobs jobs;
    /** The consult rooms, for messages the server puts in a room itself. */
    ChatRooms chat;
    /** Uploaded files by their /static/ name, served as they were sent. */
    private final Map<String, StandInServer.Raw> kept = new java.util.concurrent.ConcurrentHashMap<>();

    private Api(StandInServer server, State st) {
        this.server = server;
        this.st = st;
    }

    static Api register(StandInServer s, State st) {
        Api a = new Api(s, st);
        a.start(s);
        a.login(s);
        a.user(s);
        a.home(s);
        a.coin(s);
        a.jobs = Jobs.register(s, st, a);
        Messages.register(s, st, a);
        Comments.register(s, st, a);
        Search.register(s, st, a);
        Synastry.register(s, st, a);
        Ucenter.register(s, st, a);
        Fm.register(s, st, a);
        LiveSide.register(s, st, a);
        LiveChat.register(s, st, a);
        LiveMoney.register(s, st, a);
        LiveHost.register(s, st, a);
        LiveControl.register(s, st, a);
        return a;
    }

    /** An image name from the seed ("x.png") as this server's /static/ URL; full URLs stay. */
    String image(String name) {
        if (name == null || name.isEmpty() || name.contains("/")) return name;
        return server.getUrl() + "/static/" + name;
    }

    /** Keeps an uploaded file under a /static/ name; gives its address. */
    String keep(String name, StandInServer.Raw file) {
        kept.put(name, file);
        return image(name);
    }

    // ---- session helpers ----

    /** The caller's uid from the token, or null for a visitor. */
    String uid(Req r) {
        return st.uidForToken(r.token());
    }

    /** The caller's user row; a visitor is refused with 401. */
    JsonObject me(Req r) {
        JsonObject u = st.user(uid(r));
        if (u == null) throw new Req.ApiError(401, "请先登录");
        return u;
    }

    static Req.ApiError fail(int code, String msg) {
        return new Req.ApiError(code, msg);
    }

    /** A user as other users see it: public fields plus follow counts and whether the viewer follows. */
    JsonObject userView(JsonObject u, String viewer) {
        JsonObject v = new JsonObject();
        String uid = str(u, "uid");
        for (Map.Entry<String, JsonElement> e : u.entrySet()) {
            String k = e.getKey();
            if (!k.equals("phone") && !k.equals("area") && !k.equals("relations") && !k.equals("coin") && !k.equals("given_coin")) {
                v.add(e.getKey(), e.getValue().deepCopy());
            }
        }
        // the app keys its user table on id and looks the user up by uid: the two are one value
        v.addProperty("id", uid);
        v.addProperty("uid", uid);
        v.addProperty("user_id", uid);
        v.addProperty("mine", uid.equals(viewer));
        v.addProperty("avatar", image(str(u, "avatar")));
        v.addProperty("name", str(u, "nickname"));
        v.addProperty("care_count", st.where("follows", f -> uid.equals(str(f, "uid"))).size());
        v.addProperty("fans_count", st.where("follows", f -> uid.equals(str(f, "to_uid"))).size());
        boolean follow = viewer != null && isFollowing(viewer, uid);
        v.addProperty("is_follow", follow);
        v.addProperty("is_teacher", bool(u, "is_teacher"));
        v.addProperty("teacher", bool(u, "is_teacher"));
        v.addProperty("is_online", bool(u, "is_online"));
        v.addProperty("user_type", bool(u, "is_teacher") ? 2 : 1);
        // the account's state as the user row holds it: 1 normal, 0 frozen (a live room mutes a frozen user)
        if (!u.has("status")) v.addProperty("status", 1);
        // the row keeps the birthday in seconds, as the profile sends it; the app reads it as seconds under
        // birthday_time_stamp (profile) and as Beijing "yyyy-MM-dd HH:mm" under birthday (live room)
        String birthday = str(u, "birthday");
        if (birthday != null && birthday.matches("-?[0-9]+")) {
            long seconds = Long.parseLong(birthday);
            v.addProperty("birthday_time_stamp", seconds);
            v.addProperty("birthday", DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")
                    .format(LocalDateTime.ofEpochSecond(seconds, 0, ZoneOffset.ofHours(8))));
        } else {
            // none set: -28800 (1970-01-01 00:00 Beijing), which the profile reads as not set
            v.addProperty("birthday_time_stamp", -28800);
        }
        // a teacher's greeting voice, its file served under /static/ like the images
        if (v.has("greet_voc")) v.getAsJsonObject("greet_voc").addProperty("media_src", image(str(v.getAsJsonObject("greet_voc"), "media_src")));
        return v;
    }

    /** The owner's own view: adds phone, balance and the session fields the app stores. */
    JsonObject selfView(JsonObject u) {
        JsonObject v = userView(u, null);
        v.addProperty("phone", str(u, "phone"));
        v.addProperty("mobile", str(u, "phone"));
        v.addProperty("area", str(u, "area"));
        v.addProperty("coin", num(u, "coin") + num(u, "given_coin"));
        v.addProperty("ingot", num(u, "coin") + num(u, "given_coin"));
        v.remove("is_follow");
        v.addProperty("mine", true);
        return v;
    }

    boolean isFollowing(String uid, String toUid) {
        for (JsonObject f : st.table("follows")) {
            if (uid.equals(str(f, "uid")) && toUid.equals(str(f, "to_uid"))) return true;
        }
        return false;
    }

    // ---- start: online params, version, dispatcher, start ad, static images ----

    private void start(StandInServer s) {
        s.route("/app/parameter", r -> {
            JsonObject all = st.config().getAsJsonObject("online_params");
            if (all == null) all = new JsonObject();
            // params may be kept per appid; otherwise one set for every app
            String appid = r.param("appid");
            if (appid != null && all.has(appid) && all.get(appid).isJsonObject()) {
                return new StandInServer.Raw(all.get(appid));
            }
            JsonObject out = new JsonObject();
            for (Map.Entry<String, JsonElement> e : all.entrySet()) {
                // nested objects are sent as JSON text, the way AppConfig.getBoolean reads them
                out.addProperty(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
            }
            // the web pages' host (base_common_url: the assessment page, share links) is this server
            if (out.has("base_common_url")) out.addProperty("base_common_url", server.getUrl());
            return new StandInServer.Raw(out);
        });
        s.route("/app/version", r -> {
            JsonObject latest = st.config().getAsJsonObject("latest_version");
            if (latest == null) latest = new JsonObject();
            String asked = r.param("version", "0");
            String newest = str(latest, "version");
            // the home's check (UpdateChecker) sends version_code, the About page's the version name
            String code = r.param("version_code");
            boolean update = code != null ? num(latest, "version_code") > Long.parseLong(code) : newest != null && compareVersions(newest, asked) > 0;
            JsonObject v = latest.deepCopy();
            v.addProperty("update", update);
            v.addProperty("has_update", update);
            v.addProperty("status", update ? 1 : 0);
            v.addProperty("current_version", asked);
            JsonObject env = new JsonObject();
            env.addProperty("code", 200);
            env.addProperty("msg", "success");
            env.add("data", v);
            for (Map.Entry<String, JsonElement> e : v.entrySet()) env.add(e.getKey(), e.getValue());
            return new StandInServer.Raw(env);
        });
        s.route("/v1/home/dispatch", r -> {
            String code = r.param("business_code", r.param("code", ""));
            JsonObject d = st.find("dispatch", "business_code", code);
            if (d == null) throw fail(404, "没有分流数据");
            JsonObject out = new JsonObject();
            out.addProperty("type", str(d, "type"));
            out.add("data", d.get("data"));
            return out;
        });
        s.route("/v1/home/index_adv", r -> {
            // the start ad, only for a logged-in user; its image is served here under /static/
            if (uid(r) == null) return null;
            JsonObject ad = st.config().getAsJsonObject("start_ad");
            if (ad == null || !bool(ad, "enabled")) return null;
            JsonObject out = new JsonObject();
            out.addProperty("image", server.getUrl() + "/static/" + str(ad, "image"));
            out.addProperty("show_time", num(ad, "show_time"));
            out.addProperty("action", str(ad, "action"));
            out.addProperty("action_content", str(ad, "action_content"));
            return out;
        });
        s.route("/static/*", r -> kept.containsKey(r.tail) ? kept.get(r.tail) : new StandInServer.Raw(png(r.tail), "image/png"));
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parseIntSafe(x[i]) : 0, q = i < y.length ? parseIntSafe(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private static int parseIntSafe(String s) {
        try {
            return Integer.parseInt(s.replaceAll("[^0-9]", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A small solid-colour PNG, its colour taken from the name, so each image differs. */
    static byte[] png(String name) {
        int w = 64, h = 64, rgb = name.hashCode() & 0xFFFFFF | 0x404040;
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            for (int y = 0; y < h; y++) {
                raw.write(0);
                for (int x = 0; x < w; x++) {
                    raw.write(rgb >> 16 & 0xFF);
                    raw.write(rgb >> 8 & 0xFF);
                    raw.write(rgb & 0xFF);
                }
            }
            Deflater d = new Deflater();
            d.setInput(raw.toByteArray());
            d.finish();
            ByteArrayOutputStream z = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            while (!d.finished()) z.write(buf, 0, d.deflate(buf));
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
            byte[] ihdr = {0, 0, 0, (byte) w, 0, 0, 0, (byte) h, 8, 2, 0, 0, 0};
            chunk(png, "IHDR", ihdr);
            chunk(png, "IDAT", z.toByteArray());
            chunk(png, "IEND", new byte[0]);
            return png.toByteArray();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws java.io.IOException {
        int n = data.length;
        out.write(new byte[]{(byte) (n >>> 24), (byte) (n >>> 16), (byte) (n >>> 8), (byte) n});
        byte[] t = type.getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        long c = crc.getValue();
        out.write(new byte[]{(byte) (c >>> 24), (byte) (c >>> 16), (byte) (c >>> 8), (byte) c});
    }

    // ---- login ----

    private static final String[] LOGIN_PATHS = {"/v1/login/app", "/v1/login/mobile", "/v1/login/phone", "/v1/login_by_mobile"};

    private void login(StandInServer s) {
        s.route("/v1/send_code/*", r -> {
            // tail names the purpose: login, register, bind, change...
            String phone = State.plainPhone(r.param("mobile", r.param("phone", "")));
            if (!phone.matches("[0-9]{3,17}")) throw fail(400, "手机号格式错误");
            String purpose = r.tail.isEmpty() ? "login" : r.tail.replace("/", "");
            if (purpose.equals("change") && st.userByPhone(phone) != null) throw fail(409, "该手机号已绑定其他账号");
            st.issueSmsCode(phone, purpose);
            JsonObject out = new JsonObject();
            out.addProperty("mobile", phone);
            out.addProperty("expire", 300);
            return out;
        });
        s.route(LOGIN_PATHS, r -> {
            String phone = State.plainPhone(r.param("mobile", r.param("phone", "")));
            if (phone.isEmpty()) throw fail(400, "请输入手机号");
            if (!st.takeSmsCode(phone, r.param("code"))) throw fail(1001, "验证码错误");
            JsonObject u = st.userByPhone(phone);
            boolean created = u == null;
            if (created) u = st.createUser(phone, r.param("area", "0086"));
            else u.addProperty("new_user", false);
            String openId = r.param("open_id");
            if (openId != null && !openId.isEmpty()) {
                bindRelation(u, r.param("login_type", "wechat"), openId, r.param("union_id"), r.param("nickname"));
                if (created) {
                    if (r.param("nickname") != null) u.addProperty("nickname", r.param("nickname"));
                    if (r.param("avatar") != null) u.addProperty("avatar", r.param("avatar"));
                    if (r.param("sex") != null) u.addProperty("sex", r.intParam("sex", 0));
                }
            }
            return session(u, created);
        });
        s.route(new String[]{"/v1/login/is_bind", "/v1/login/openid", "/v1/login/third", "/v1/login_by_open_id"}, r -> {
            String openId = r.need("open_id");
            String type = r.param("login_type", "wechat");
            for (JsonObject u : st.table("users")) {
                JsonArray rel = u.getAsJsonArray("relations");
                if (rel == null) continue;
                for (JsonElement e : rel) {
                    JsonObject o = e.getAsJsonObject();
                    if (openId.equals(str(o, "open_id")) && type.equals(str(o, "login_type"))) return session(u, false);
                }
            }
            // not bound yet: no token, the app goes on to bind a phone
            JsonObject out = new JsonObject();
            out.addProperty("is_bind", false);
            out.addProperty("token", "");
            return out;
        });
        s.route("/v1/login/email", r -> {
            // GM sign-in with the e-mail a Google/Facebook account gave: the account bound to that
            // platform id, else the user with that e-mail, else a new user holding both
            String email = r.need("email").trim().toLowerCase();
            String openId = r.param("open_id", "");
            String type = r.param("login_type", "google");
            JsonObject u = null;
            for (JsonObject x : st.table("users")) {
                JsonArray rel = x.getAsJsonArray("relations");
                if (rel == null || openId.isEmpty()) continue;
                for (JsonElement e : rel) {
                    JsonObject o = e.getAsJsonObject();
                    if (openId.equals(str(o, "open_id")) && type.equals(str(o, "login_type"))) u = x;
                }
            }
            if (u == null) u = st.find("users", "email", email);
            boolean created = u == null;
            if (created) {
                u = st.createUser("", r.param("area", "0086"));
                u.addProperty("email", email);
                if (r.param("nickname") != null) u.addProperty("nickname", r.param("nickname"));
                if (r.param("avatar") != null) u.addProperty("avatar", r.param("avatar"));
            } else {
                u.addProperty("new_user", false);
            }
            if (!openId.isEmpty()) bindRelation(u, type, openId, null, r.param("nickname"));
            return session(u, created);
        });
        s.route("/v1/verify_mobile_code", r -> {
            // checks the code without using it up (the login that follows uses it)
            String phone = State.plainPhone(r.need("mobile"));
            if (!st.checkSmsCode(phone, r.param("code"))) throw fail(1001, "验证码错误");
            return null;
        });
        s.route("/v1/mobile_area", r -> {
            String phone = State.plainPhone(r.need("mobile"));
            JsonObject out = new JsonObject();
            out.addProperty("mobile", phone);
            out.addProperty("area", r.param("area", "0086"));
            out.addProperty("registered", st.userByPhone(phone) != null);
            return out;
        });
        s.route("/v1/third_party_token_login", r -> {
            // the stand-in sign-in SDKs hand out the account id as their access token
            String openId = r.need("access_token");
            String type = r.param("login_type", "wechat");
            for (JsonObject u : st.table("users")) {
                JsonArray rel = u.getAsJsonArray("relations");
                if (rel == null) continue;
                for (JsonElement e : rel) {
                    JsonObject o = e.getAsJsonObject();
                    if (openId.equals(str(o, "open_id")) && type.equals(str(o, "login_type"))) return session(u, false);
                }
            }
            JsonObject out = new JsonObject();
            out.addProperty("is_bind", false);
            out.addProperty("token", "");
            return out;
        });
        s.route("/v2/login/shanyan", r -> {
            // one-click login: the stand-in carrier SDK reports the phone it "read"
            String phone = State.plainPhone(r.param("mobile", r.param("phone", "")));
            if (phone.isEmpty()) throw fail(1002, "一键登录失败，请使用验证码登录");
            JsonObject u = st.userByPhone(phone);
            boolean created = u == null;
            if (created) u = st.createUser(phone, "0086");
            return session(u, created);
        });
        s.route(new String[]{"/v1/logout", "/v1/login/logout"}, r -> {
            st.dropToken(r.token());
            return null;
        });
    }

    /** Login answer: token, uid and the user's own view. */
    JsonObject session(JsonObject u, boolean created) {
        String uid = str(u, "uid");
        JsonObject out = selfView(u);
        out.addProperty("token", st.issueToken(uid));
        out.addProperty("uid", uid);
        out.addProperty("new_user", created);
        out.addProperty("is_new", created);
        return out;
    }

    void bindRelation(JsonObject u, String type, String openId, String unionId, String nickname) {
        JsonArray rel = u.getAsJsonArray("relations");
        if (rel == null) {
            rel = new JsonArray();
            u.add("relations", rel);
        }
        for (int i = rel.size() - 1; i >= 0; i--) {
            if (type.equals(str(rel.get(i).getAsJsonObject(), "login_type"))) rel.remove(i);
        }
        JsonObject o = new JsonObject();
        o.addProperty("login_type", type);
        o.addProperty("open_id", openId);
        o.addProperty("union_id", unionId);
        o.addProperty("nickname", nickname);
        o.addProperty("is_bind", true);
        rel.add(o);
    }

    // ---- user ----

    private void user(StandInServer s) {
        s.route("/v1/user", r -> {
            // UserLoginRepository.getUser: uid names the user; without it the caller
            String uid = r.param("uid");
            if (uid == null || uid.isEmpty() || uid.equals(uid(r))) return selfView(me(r));
            JsonObject u = st.user(uid);
            if (u == null) throw fail(404, "用户不存在");
            return userView(u, uid(r));
        });
        s.route(new String[]{"/v1/user/information", "/v1/user/info", "/v1/user_info"}, r -> {
            JsonObject u = me(r);
            if (r.method.equals("POST")) updateUser(u, r);
            JsonObject self = selfView(u);
            // the user's IM account for the live rooms (named by the uid) and a signature kept in im_usersigs
            JsonObject sig = new JsonObject();
            sig.addProperty("id", st.nextId("im_usersigs"));
            sig.addProperty("cloud_username", str(u, "uid"));
            sig.addProperty("im_usersig", "sig_" + str(u, "uid") + "_" + str(sig, "id"));
            sig.addProperty("im_usersig_expire", st.now() + 7 * 24 * 3600);
            st.insert("im_usersigs", sig);
            self.addProperty("cloud_username", str(sig, "cloud_username"));
            self.addProperty("im_usersig", str(sig, "im_usersig"));
            self.addProperty("im_usersig_expire", num(sig, "im_usersig_expire"));
            return self;
        });
        s.route(new String[]{"/v1/user/update", "/v1/user/information/update", "/v1/user/edit", "/v1/update_user_info"}, r -> {
            JsonObject u = me(r);
            updateUser(u, r);
            return selfView(u);
        });
        s.route("/v1/user/detail", r -> {
            String uid = r.param("uid", r.param("user_id", r.param("teacher_uid", uid(r))));
            JsonObject u = st.user(uid);
            if (u == null) throw fail(404, "用户不存在");
            // a signed-in caller opening a master's page visits it (我的足迹, /v1/user/visit/history)
            String me = uid(r);
            if (me != null && !me.equals(uid) && bool(u, "is_teacher")) Ucenter.visit(st, me, uid, null);
            JsonObject v = userView(u, me);
            // on air now (a live of his with status 1): living, and the room 进入直播间 opens
            JsonObject live = liveOnAir(uid);
            v.addProperty("living", live != null);
            if (live != null) {
                JsonObject room = new JsonObject();
                for (String k : new String[]{"id", "live_id", "im_group_id"}) room.addProperty(k, str(live, k));
                v.add("live_roominfo", room);
            }
            return v;
        });
        s.route("/v1/user/follow", r -> {
            JsonObject u = me(r);
            String me = str(u, "uid");
            String uids = r.param("uid", r.param("to_uid", r.param("follow_uid", r.param("teacher_uid", r.param("user_id")))));
            if (uids == null) throw fail(404, "用户不存在");
            // an explicit status/type 0 (or "cancel") unfollows, 1 follows; without it the call toggles
            String want = r.param("status", r.param("type", r.param("is_follow", r.param("action"))));
            // MineHttpApi.reqFollow sends several uids comma-joined and reads a list: one entry a user
            JsonArray out = new JsonArray();
            for (String one : uids.split(",")) {
                String to = one.trim();
                if (st.user(to) == null) throw fail(404, "用户不存在");
                if (to.equals(me)) throw fail(400, "不能关注自己");
                boolean now = isFollowing(me, to);
                boolean follow = want == null ? !now : !(want.equals("0") || want.equals("false") || want.equals("cancel") || want.equals("2"));
                if (follow && !now) {
                    JsonObject f = new JsonObject();
                    f.addProperty("uid", me);
                    f.addProperty("to_uid", to);
                    f.addProperty("create_time", st.now());
                    st.insert("follows", f);
                } else if (!follow) {
                    st.remove("follows", f -> me.equals(str(f, "uid")) && to.equals(str(f, "to_uid")));
                }
                JsonObject o = new JsonObject();
                o.addProperty("uid", to);
                o.addProperty("is_follow", follow);
                o.addProperty("status", follow ? 1 : 0);
                o.addProperty("fans_count", st.where("follows", f -> to.equals(str(f, "to_uid"))).size());
                out.add(o);
            }
            return out;
        });
        s.route("/v1/uid_post", r -> {
            // the Mine lists' follow button: toggles the caller's follow of each uid (comma-joined)
            String me = str(me(r), "uid");
            JsonArray out = new JsonArray();
            for (String to : r.need("uid").split(",")) {
                String id = to.trim();
                if (id.isEmpty() || id.equals(me) || st.user(id) == null) continue;
                boolean now = isFollowing(me, id);
                if (now) {
                    st.remove("follows", f -> me.equals(str(f, "uid")) && id.equals(str(f, "to_uid")));
                } else {
                    JsonObject f = new JsonObject();
                    f.addProperty("uid", me);
                    f.addProperty("to_uid", id);
                    st.insert("follows", f);
                }
                JsonObject o = new JsonObject();
                o.addProperty("uid", id);
                o.addProperty("is_follow", !now);
                out.add(o);
            }
            return out;
        });
        s.route(new String[]{"/v1/user/friend/list", "/v1/friend_list"}, r -> {
            // mutual follows of the caller; type 1 or follow (the Mine tab's lists, the synastry friend list) / 2:
            // whom uid follows / uid's fans
            String me = str(me(r), "uid");
            List<JsonObject> rows = new ArrayList<>();
            String type = r.param("type", "");
            if (type.equals("1") || type.equals("2") || type.equals("follow")) {
                String of = r.param("uid", me);
                for (JsonObject f : st.table("follows")) {
                    String other = !type.equals("2") ? (of.equals(str(f, "uid")) ? str(f, "to_uid") : null)
                            : (of.equals(str(f, "to_uid")) ? str(f, "uid") : null);
                    if (other != null && st.user(other) != null) rows.add(userView(st.user(other), me));
                }
                return st.page(rows, r);
            }
            for (JsonObject f : st.table("follows")) {
                String to = str(f, "to_uid");
                if (me.equals(str(f, "uid")) && isFollowing(to, me) && st.user(to) != null) rows.add(userView(st.user(to), me));
            }
            return st.page(rows, r);
        });
        s.route(new String[]{"/v1/user/care/list", "/v1/user/follow/list", "/v1/user/fans/list"}, r -> {
            String me = r.param("uid", uid(r));
            if (me == null) me = str(me(r), "uid");
            boolean fans = r.path.contains("fans");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject f : st.table("follows")) {
                String a = str(f, "uid"), b = str(f, "to_uid");
                String other = fans ? (me.equals(b) ? a : null) : (me.equals(a) ? b : null);
                if (other != null && st.user(other) != null) rows.add(userView(st.user(other), uid(r)));
            }
            return st.page(rows, r);
        });
        s.route(new String[]{"/v1/user/relation/lists", "/v1/social_list"}, r -> {
            // only the bound accounts: the account page reads a listed type as bound
            JsonObject u = me(r);
            JsonArray out = new JsonArray();
            JsonArray rel = u.getAsJsonArray("relations");
            if (rel != null) {
                for (JsonElement e : rel) {
                    JsonObject row = e.getAsJsonObject().deepCopy();
                    row.addProperty("is_bind", true);
                    out.add(row);
                }
            }
            return out;
        });
        s.route(new String[]{"/v1/user/relation/bind", "/v1/bind_third_party"}, r -> {
            JsonObject u = me(r);
            String type = r.need("login_type");
            String openId = r.need("open_id");
            for (JsonObject other : st.table("users")) {
                JsonArray rel = other.getAsJsonArray("relations");
                if (other == u || rel == null) continue;
                for (JsonElement e : rel) {
                    if (openId.equals(str(e.getAsJsonObject(), "open_id"))) throw fail(409, "该账号已绑定其他用户");
                }
            }
            bindRelation(u, type, openId, r.param("union_id"), r.param("nickname"));
            return null;
        });
        s.route(new String[]{"/v1/user/relation/unbind", "/v1/unbind_third_party"}, r -> {
            JsonObject u = me(r);
            String type = r.need("login_type");
            JsonArray rel = u.getAsJsonArray("relations");
            boolean removed = false;
            if (rel != null) {
                for (int i = rel.size() - 1; i >= 0; i--) {
                    if (type.equals(str(rel.get(i).getAsJsonObject(), "login_type"))) {
                        rel.remove(i);
                        removed = true;
                    }
                }
            }
            if (!removed) throw fail(404, "未绑定该账号");
            return null;
        });
        s.route("/v1/user/change/mobile", r -> {
            JsonObject u = me(r);
            String phone = State.plainPhone(r.need("mobile"));
            JsonObject owner = st.userByPhone(phone);
            if (owner != null && owner != u) throw fail(409, "该手机号已绑定其他账号");
            if (!st.takeSmsCode(phone, r.param("code"))) throw fail(1001, "验证码错误");
            u.addProperty("phone", phone);
            u.addProperty("area", r.param("area", "0086"));
            return selfView(u);
        });
        s.route(new String[]{"/v1/usercenter/url", "/v1/ucenter"}, r -> {
            JsonObject u = me(r);
            JsonObject out = new JsonObject();
            out.addProperty("url", "https://m.web.example/usercenter/cancel?uid=" + str(u, "uid"));
            return out;
        });
        // UserViewModel.getFrameList: the caller's avatar frames (avatar_frames rows {id, uid, group_id, name, image}),
        // is_selected the one worn (the user row's avatar_frame_id)
        s.route("/v1/user/frame/list", r -> {
            JsonObject u = me(r);
            JsonArray out = new JsonArray();
            for (JsonObject f : st.where("avatar_frames", f -> str(u, "uid").equals(str(f, "uid")))) {
                JsonObject o = new JsonObject();
                o.addProperty("avatar_frame_id", str(f, "id"));
                o.addProperty("group_id", str(f, "group_id"));
                o.addProperty("name", str(f, "name"));
                o.addProperty("image", image(str(f, "image")));
                o.addProperty("is_selected", str(f, "id").equals(str(u, "avatar_frame_id")));
                out.add(o);
            }
            return out;
        });
        // UserViewModel.changeFrame: frame_id, is_selected 1 wears one of the caller's frames (its image becomes the
        // user's frame_image), 0 takes the worn frame off
        s.route("/v1/user/frame/change", r -> {
            JsonObject u = me(r);
            if ("0".equals(r.param("is_selected"))) {
                u.remove("avatar_frame_id");
                u.remove("frame_image");
                return null;
            }
            JsonObject f = st.find("avatar_frames", "id", r.need("frame_id"));
            if (f == null || !str(u, "uid").equals(str(f, "uid"))) throw fail(404, "头像框不存在");
            u.addProperty("avatar_frame_id", str(f, "id"));
            u.addProperty("frame_image", image(str(f, "image")));
            return null;
        });
    }

    private static final String[] EDITABLE = {"avatar", "nickname", "birthday", "is_calendar", "sex",
            "working_status", "marital_status", "location", "introduce", "is_limit"};

    void updateUser(JsonObject u, Req r) {
        String nick = r.param("nickname");
        if (nick != null && (nick.trim().length() < 2 || nick.trim().length() > 12)) throw fail(400, "昵称长度不符合要求");
        for (String k : EDITABLE) {
            String v = r.param(k);
            if (v == null) continue;
            if (v.matches("-?[0-9]+") && !k.equals("birthday") && !k.equals("nickname")) {
                u.addProperty(k, Long.parseLong(v));
            } else {
                u.addProperty(k, v);
            }
        }
        u.addProperty("update_time", st.now());
    }

    // ---- home feed ----

    /** New users (and visitors) see the newcomer blocks; anyone who registered over 7 days ago does not. */
    boolean isNewcomer(Req r) {
        JsonObject u = st.user(uid(r));
        return u == null || st.now() - num(u, "create_time") < 7 * 24 * 3600;
    }

    /** A live room row with its host's name, avatar, fans and whether the viewer follows the host. */
    /** The master's live on air now (status 1), else null. */
    JsonObject liveOnAir(String uid) {
        return st.where("lives", l -> uid.equals(str(l, "uid")) && num(l, "status") == 1).stream().findFirst().orElse(null);
    }

    JsonObject liveView(JsonObject live, String viewer) {
        JsonObject o = withImages(live);
        String host = str(live, "uid");
        JsonObject u = st.user(host);
        if (u != null) {
            o.addProperty("nickname", str(u, "nickname"));
            // the live list card reads the host's name as username
            o.addProperty("username", str(u, "nickname"));
            o.addProperty("avatar", image(str(u, "avatar")));
        }
        if (!o.has("live_id")) o.addProperty("live_id", str(live, "id"));
        o.addProperty("fans_count", st.where("follows", f -> host.equals(str(f, "to_uid"))).size());
        o.addProperty("follow", viewer != null && isFollowing(viewer, host));
        // the app reads a live's type as its list of themes {id, name}: the live's category
        JsonArray types = new JsonArray();
        JsonObject cat = st.find("categories", "id", str(live, "category_id"));
        JsonObject t = new JsonObject();
        t.addProperty("id", str(live, "type"));
        t.addProperty("name", cat == null ? "" : str(cat, "name"));
        types.add(t);
        o.add("type", types);
        // a live with the camera on is a video live
        o.addProperty("video_live", bool(live, "enable_camera"));
        o.addProperty("is_video", bool(live, "enable_camera") ? "1" : "0");
        return o;
    }

    /** The JSON text of an action 110 (the app's models keep action_content as text): global and func type, data. */
    static String action110(String global, String func, JsonObject data) {
        JsonObject content = new JsonObject();
        content.addProperty("global_type", global);
        content.addProperty("func_type", func);
        content.add("data", data);
        return content.toString();
    }

    List<JsonObject> onAir(String type) {
        // type: one of /v1/live_types (the categories); 0 (the Live tab's "all") or none: every type
        List<JsonObject> rows = st.where("lives", l -> num(l, "status") == 1
                && (type == null || type.isEmpty() || "0".equals(type) || type.equals(str(l, "category_id"))));
        rows.sort(newestFirst("start_time"));
        return rows;
    }

    private void home(StandInServer s) {
        s.route(new String[]{"/v1/home/banner", "/v1/banners", "/v1/banners_v3", "/v1/home/common/adv_resourse"}, r -> {
            // home banners by source; /v1/banners, /v1/banners_v3 and adv_resourse by class (AdSourceEnum type, e.g. 23 FM, 27 the DaShi consult tab, 41 Discover)
            return banners(r.param("class") != null ? r.param("class") : r.param("source", "home"));
        });
        s.route("/v1/banner", r -> {
            // one answer read two ways: as a single Banner (HomeRecommendApi.getBanner) and as
            // BannerModel {banner, fixation} (live and recommend tabs)
            JsonArray list = banners("home");
            JsonObject out = list.size() > 0 ? list.get(0).getAsJsonObject().deepCopy() : new JsonObject();
            out.add("banner", list);
            out.add("fixation", banners("fixation"));
            return out;
        });
        s.route("/v1/live/list", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject l : onAir(r.param("type"))) rows.add(liveView(l, uid(r)));
            return st.page(rows, r);
        });
        s.route("/v1/live/recommend", r -> {
            List<JsonObject> live = onAir(null);
            JsonObject out = new JsonObject();
            JsonArray list = new JsonArray();
            for (JsonObject l : live.subList(0, Math.min(live.size(), r.intParam("size", 4)))) list.add(liveView(l, uid(r)));
            out.add("list", list);
            out.addProperty("live_count", live.size());
            return out;
        });
        s.route("/v1/live/ranking", r -> {
            // hosts ranked by the followers they gained in the period (type day, week or month; else ever)
            String type = r.param("type", "");
            long since = type.equals("day") ? st.now() - 86400 : type.equals("week") ? st.now() - 7 * 86400
                    : type.equals("month") ? st.now() - 30 * 86400 : 0;
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject u : st.where("users", u -> bool(u, "is_teacher"))) {
                JsonObject o = userView(u, uid(r));
                o.addProperty("rank_score", st.where("follows", f -> str(u, "uid").equals(str(f, "to_uid")) && num(f, "create_time") >= since).size());
                rows.add(o);
            }
            rows.sort((a, b) -> Long.compare(num(b, "rank_score"), num(a, "rank_score")));
            JsonObject page = st.page(rows, r);
            JsonObject pager = page.getAsJsonObject("pager");
            JsonArray avatars = new JsonArray();
            long rank = (num(pager, "current_page") - 1) * num(pager, "page_size");
            for (JsonElement o : page.getAsJsonArray("list")) {
                o.getAsJsonObject().addProperty("rank", ++rank);
                avatars.add(str(o.getAsJsonObject(), "avatar"));
            }
            for (JsonElement o : page.getAsJsonArray("list")) o.getAsJsonObject().add("avatars", avatars);
            return page;
        });
        s.route("/v1/live/dispatch", r -> {
            // sends the user to a room on air other than his own, else nowhere
            List<JsonObject> live = onAir(null);
            live.removeIf(l -> str(l, "uid").equals(uid(r)));
            if (live.isEmpty()) return null;
            JsonObject out = new JsonObject();
            JsonObject data = new JsonObject();
            for (String k : new String[]{"id", "live_id", "im_group_id"}) data.addProperty(k, str(live.get(0), k));
            out.addProperty("action", "110");
            out.addProperty("action_content", action110("live", "open_live", data));
            return out;
        });
        s.route("/v1/user/new_path", r -> {
            JsonObject p = st.config().getAsJsonObject("new_path");
            JsonObject out = p == null ? new JsonObject() : p.deepCopy();
            out.addProperty("status", isNewcomer(r) && p != null ? 1 : 0);
            if (out.has("image")) out.addProperty("image", image(str(out, "image")));
            return out;
        });
        s.route(new String[]{"/v2/user/newcomer", "/v1/user/newcomer/area", "/v1/home/activity"}, r -> {
            String block = r.path.contains("activity") ? "activity" : r.path.contains("area") ? "area" : "newcomer";
            JsonArray list = new JsonArray();
            if (block.equals("activity") || isNewcomer(r)) {
                for (JsonObject o : st.where("newcomer", o -> block.equals(str(o, "block")))) list.add(withImages(o));
            }
            JsonObject out = new JsonObject();
            out.add("list", list);
            return out;
        });
        s.route("/v1/fm/course/list", r -> {
            String cat = r.param("category_id");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : st.where("courses", c -> cat == null || cat.isEmpty() || cat.equals(str(c, "category_id")))) rows.add(withImages(c));
            return st.page(rows, r);
        });
        s.route("/v1/home/topic", r -> {
            // TopicRequest.getTopicList sends sort (hot/new) and reads a page of topics
            if (r.param("sort") != null) return jobs.topicFeed(r);
            // HomeRequestFactory.getTopic sends nothing: rooms on air grouped by their category
            JsonArray out = new JsonArray();
            for (JsonObject cat : st.table("categories")) {
                String id = str(cat, "id");
                JsonArray list = new JsonArray();
                for (JsonObject l : onAir(null)) if (id.equals(str(l, "category_id"))) list.add(liveView(l, uid(r)));
                if (list.size() == 0) continue;
                JsonObject g = new JsonObject();
                g.add("category", cat.deepCopy());
                g.add("list", list);
                out.add(g);
            }
            return out;
        });
        s.route("/v1/home/dynamic", r -> {
            String viewer = uid(r);
            List<JsonObject> rows = new ArrayList<>();
            List<JsonObject> all = new ArrayList<>(st.table("dynamics"));
            all.sort(newestFirst("create_time"));
            for (JsonObject d : all) {
                JsonObject data = withImages(d);
                JsonObject u = st.user(str(d, "uid"));
                if (u != null) data.add("user", userView(u, viewer));
                String id = str(d, "id");
                data.addProperty("like_count", st.where("likes", l -> id.equals(str(l, "target_id")) && "dynamic".equals(str(l, "target"))).size());
                data.addProperty("comment_count", st.where("comments", c -> id.equals(str(c, "target_id"))).size());
                JsonObject row = new JsonObject();
                row.addProperty("content_type", str(d, "content_type") == null ? "article" : str(d, "content_type"));
                row.add("data", data);
                rows.add(row);
            }
            return st.page(rows, r);
        });
        s.route("/v1/relax/report/list", r -> {
            // the caller's relax tool reports (tool ident, time spent, score, uses), newest first
            String me = str(me(r), "uid");
            List<JsonObject> rows = new ArrayList<>(st.where("relax_reports", o -> me.equals(str(o, "uid"))));
            rows.sort(newestFirst("create_time"));
            return st.page(rows, r);
        });
        s.route("/v1/relax/report/add", r -> {
            // a finished session of a relax tool becomes one of the caller's reports: score 1 a 6 s up to 100, num its
            // count of that tool's sessions
            String me = str(me(r), "uid");
            String ident = r.need("ident");
            long duration = Math.max(0, r.intParam("duration", 0));
            JsonObject row = new JsonObject();
            row.addProperty("uid", me);
            row.addProperty("ident", ident);
            row.addProperty("duration", duration);
            row.addProperty("score", Math.min(100, duration / 6));
            row.addProperty("num", st.where("relax_reports", o -> me.equals(str(o, "uid")) && ident.equals(str(o, "ident"))).size() + 1);
            row.addProperty("create_time", st.now());
            st.insert("relax_reports", row);
            JsonObject out = new JsonObject();
            out.addProperty("id", str(row, "id"));
            return out;
        });
        s.route("/v1/home/chat_card", r -> {
            // a card inviting the user to chat with a master who is online now (another one, for a master)
            for (JsonObject u : st.table("users")) {
                if (bool(u, "is_teacher") && bool(u, "is_online") && !str(u, "uid").equals(uid(r))) {
                    JsonObject out = new JsonObject();
                    out.addProperty("title", str(u, "nickname"));
                    out.addProperty("content", str(u, "introduce"));
                    out.addProperty("avatar", image(str(u, "avatar")));
                    // action 110 opens a free chat room with the master (a room the app creates, or the one they have)
                    JsonObject data = new JsonObject();
                    data.addProperty("uid", str(u, "uid"));
                    data.addProperty("from_uid", uid(r) == null ? "" : uid(r));
                    data.addProperty("room_id", "");
                    out.addProperty("action", "110");
                    out.addProperty("action_content", action110("ask_question", "free_chat_room", data));
                    return out;
                }
            }
            return null;
        });
        s.route("/v1/act/pay_result", r -> {
            // the caller's newest paid activity (tarot) order, else nothing
            String me = uid(r);
            List<JsonObject> paid = me == null ? new ArrayList<>() : st.where("orders", o -> me.equals(str(o, "uid"))
                    && "tarot".equals(str(o, "kind")) && num(o, "status") == 1);
            if (paid.isEmpty()) return null;
            paid.sort(newestFirst("create_time"));
            JsonObject tarot = new JsonObject();
            tarot.addProperty("is_fanli_order", bool(paid.get(0), "is_fanli"));
            JsonObject out = new JsonObject();
            out.add("tarot", tarot);
            return out;
        });
        s.route("/v1/activity/tarot/verify", r -> {
            // a pasted help command (activity_commands row {command, uid, pop_image, pop_link, expire_time}): another
            // user's command still running asks for help, with its popup and the seconds left; the helper is recorded
            JsonObject c = st.find("activity_commands", "command", r.param("command"));
            String me = uid(r);
            JsonObject out = new JsonObject();
            boolean help = c != null && me != null && !me.equals(str(c, "uid")) && num(c, "expire_time") > st.now();
            out.addProperty("help", help);
            if (!help) return out;
            if (!c.has("helpers")) c.add("helpers", new JsonArray());
            c.getAsJsonArray("helpers").add(me);
            out.addProperty("pop_image", image(str(c, "pop_image")));
            out.addProperty("pop_link", str(c, "pop_link"));
            out.addProperty("pop_time", num(c, "expire_time") - st.now());
            return out;
        });
        s.route("/v1/activity/resource", r -> {
            // AdresourseModel: the recharge pages' ads {charge {live: banners of source charge}}
            JsonObject charge = new JsonObject();
            charge.add("live", banners("charge"));
            JsonObject out = new JsonObject();
            out.add("charge", charge);
            return out;
        });
        s.route("/v1/call/recent/status", r -> {
            String me = uid(r);
            if (me == null) return null;
            // a master's newest call with a user (uid: the user), which his reminder opens his free room with
            List<JsonObject> calls = st.where("calls", c -> me.equals(str(c, "teacher_uid")));
            if (calls.isEmpty()) return null;
            calls.sort(newestFirst("create_time"));
            JsonObject c = calls.get(0);
            JsonObject out = new JsonObject();
            out.addProperty("uid", str(c, "uid"));
            // from the call's own state: cancelled before it connected, ended unanswered, ended after talking, or still on
            String status = bool(c, "cancelled") ? "cancel" : num(c, "state") != 2 ? "calling"
                    : c.has("called_at") ? "end" : "no_connect";
            out.addProperty("status", status);
            return out;
        });
        s.route("/v1/consult/card/pick", r -> {
            JsonObject u = me(r);
            String orderId = r.need("order_id");
            JsonObject o = st.find("orders", "id", orderId);
            if (o == null || !str(u, "uid").equals(str(o, "uid"))) throw fail(404, "订单不存在");
            if (bool(o, "card_picked")) throw fail(409, "咨询卡已领取");
            o.addProperty("card_picked", true);
            return orderId;
        });
        s.route("/v1/user/recommend/teacher", r -> {
            List<JsonObject> rows = new ArrayList<>();
            String viewer = uid(r);
            for (JsonObject u : st.where("users", u -> bool(u, "is_teacher"))) {
                if (viewer == null || !isFollowing(viewer, str(u, "uid"))) rows.add(userView(u, viewer));
            }
            return State.array(rows);
        });
        s.route("/v1/home/collect", r -> {
            // TopicApi.FollowApi.getFollowTopics: answers by the people the user follows, newest first,
            // each as a feed row (id = the answer, title = its topic's)
            String me = str(me(r), "uid");
            List<JsonObject> views = st.where("views", v -> isFollowing(me, str(v, "uid")));
            views.sort(newestFirst("create_time"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject v : views) {
                JsonObject o = jobs.viewItem(v, me);
                JsonObject t = st.find("topics", "id", str(v, "topic_id"));
                o.addProperty("title", t == null ? "" : str(t, "title"));
                o.add("cover", new JsonArray());
                o.addProperty("user_type", bool(st.user(str(v, "uid")), "is_teacher") ? 2 : 1);
                rows.add(o);
            }
            return st.page(rows, r);
        });
        // new-user gift: a newcomer is "new" until the app reports the gift popup shown (submit); the art is the newcomer "gift" row
        s.route("/v1/new_user_state", r -> {
            JsonObject u = me(r);
            JsonObject gift = st.find("newcomer", "block", "gift");
            JsonObject out = new JsonObject();
            out.addProperty("is_new", isNewcomer(r) && !bool(u, "gift_popped"));
            out.addProperty("is_today_register", st.now() / 86400 == num(u, "create_time") / 86400);
            out.addProperty("permission", gift != null);
            out.addProperty("activity_url", gift == null ? "" : str(gift, "activity_url"));
            out.addProperty("coupon_status", bool(u, "gift_popped") ? 1 : 0);
            JsonObject images = new JsonObject();
            if (gift != null) {
                images.addProperty("index_pop", image(str(gift, "image")));
                images.addProperty("gift_button", image(str(gift, "gift_button")));
                images.addProperty("live_pop", image(str(gift, "live_pop")));
            }
            out.add("images", images);
            return out;
        });
        s.route("/v1/new_user_state_submit", r -> {
            JsonObject u = me(r);
            u.addProperty("gift_popped", true);
            return new JsonObject();
        });
        s.route(new String[]{"/v1/home/popup", "/v1/popup_banner", "/v1/home/susp"}, r -> {
            String slot = r.path.endsWith("susp") ? "susp" : "popup";
            List<JsonObject> rows = st.where("popups", p -> slot.equals(str(p, "slot")));
            if (rows.isEmpty()) return null;
            return withImages(rows.get(0));
        });
    }

    /** Banners of one slot (seed "source"), each with its image as cover and image. */
    JsonArray banners(String source) {
        JsonArray out = new JsonArray();
        for (JsonObject b : st.where("banners", b -> source.equals(str(b, "source")))) {
            JsonObject o = withImages(b);
            o.addProperty("cover", str(o, "image"));
            out.add(o);
        }
        return out;
    }

    /** A user as UserFrameImageModel reads him: the avatar frame worn (frame_image), nickname, avatar, is_mystery_card. */
    JsonObject frameView(JsonObject u) {
        JsonObject out = new JsonObject();
        out.addProperty("frame_image", u.has("frame_image") ? str(u, "frame_image") : "");
        out.addProperty("nickname", str(u, "nickname"));
        out.addProperty("avatar", image(str(u, "avatar")));
        out.addProperty("is_mystery_card", num(u, "is_mystery_card"));
        return out;
    }

    /** Copies a row and turns image names ("x.png") into this server's /static/ URLs. */
    JsonObject withImages(JsonObject row) {
        JsonObject o = row.deepCopy();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            JsonElement v = e.getValue();
            if (v.isJsonPrimitive() && v.getAsJsonPrimitive().isString() && v.getAsString().endsWith(".png")) {
                e.setValue(new JsonPrimitive(image(v.getAsString())));
            }
        }
        return o;
    }

    // ---- coins ----

    private void coin(StandInServer s) {
        s.route(new String[]{"/v1/ingot_rate", "/v1/coin/rate", "/v1/ingot/rate"}, r -> {
            JsonObject out = new JsonObject();
            JsonObject c = st.config();
            out.addProperty("rate", c.has("ingot_rate") ? c.get("ingot_rate").getAsDouble() : 1);
            out.addProperty("ingot_rate", c.has("ingot_rate") ? c.get("ingot_rate").getAsDouble() : 1);
            out.addProperty("rebate_count", str(c, "rebate_count"));
            // visitor mode: people not logged in may look around before logging in
            out.addProperty("visitor_mode", bool(c, "visitor_mode"));
            out.addProperty("is_visitor_mode", bool(c, "visitor_mode"));
            // the store-review switch: while on, the app hides its review-sensitive entries (the Live tab)
            out.addProperty("is_verify", bool(c, "is_verify"));
            return out;
        });
        s.route(new String[]{"/v1/user/coin", "/v1/user_coin"}, r -> {
            JsonObject u = me(r);
            JsonObject out = new JsonObject();
            long coin = num(u, "coin"), given = num(u, "given_coin");
            out.addProperty("coin", coin + given);
            out.addProperty("base_coin", coin);
            out.addProperty("given_coin", given);
            out.addProperty("usable_coin", coin + given);
            out.addProperty("expire_coin", 0);
            // PayApi.getUserCoin (UserCoinModel)
            out.addProperty("coin_num", coin + given);
            out.addProperty("coin_base", coin);
            out.addProperty("coin_giving", given);
            return out;
        });
    }

    static Comparator<JsonObject> newestFirst(String field) {
        return (a, b) -> Long.compare(num(b, field), num(a, field));
    }
}
