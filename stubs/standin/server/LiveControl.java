// Stand-in backend (not the real service): the live room's host and manager controls over State and the request —
// approving a queued application (the user goes up), taking a user out of the queue, ending a turn with a cause (a
// paid call's seated turn is charged; its caller is told when his balance can't pay the next minute),
// moving a queued user to the top seat, adding time to a turn, muting and unmuting, setting and unsetting managers,
// kicking a user out of the room and the room-wide mute. Only the room's host or one of its managers may act on
// others; a user may act on his own application. Each change of the seats is posted to the room's IM group
// (seat_list), and the end of a seated turn too (out_sit). Also what the room reads of a user: his application (APPLY_SEAT_WRAPPER) and the avatar frame he
// wears (USER_FRAME_IMAGE). Paths follow the app's ApiUrls / LiveApplyApi.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

import static standin.server.State.num;
import static standin.server.State.str;

final class LiveControl extends Routes {

    private LiveControl(State st, Api api) {
        super(st, api);
    }

    static void register(StandInServer s, State st, Api api) {
        LiveControl x = new LiveControl(st, api);
        s.route("/v1/apply_review", x::approve);
        s.route("/v1/live_exit", x::leaveQueue);
        s.route("/v1/apply_review_with_cause", x::endTurn);
        s.route("/v1/seat_move", x::moveToTop);
        s.route("/v1/live/room/sitting/addtime", x::addTime);
        s.route("/v1/room_group_member", x::mute);
        s.route("/v1/room_user_type", x::managerType);
        s.route("/v1/room_kick_user", x::kick);
        s.route("/v1/live/update/roominfo", x::forbidType);
        s.route("/v1/seat_up_user_profile*", x::profile);
        s.route("/v1/apply_seat_wrapper", x::seatWrapper);
        s.route("/v1/user/frame/image", x::frameImage);
    }

    /** {apply_info}: uid's application in the live (null when he has none). */
    private Object seatWrapper(Req r) {
        String lid = str(live(r), "id");
        String uid = r.need("uid");
        List<JsonObject> mine = st.where("seats", x -> lid.equals(str(x, "lid")) && uid.equals(str(x, "uid")));
        JsonObject out = new JsonObject();
        if (!mine.isEmpty()) out.add("apply_info", profileOf(st, api, mine.get(0)));
        return out;
    }

    /** The frame uid wears, with his nickname and avatar. */
    private Object frameImage(Req r) {
        JsonObject u = st.user(r.need("uid"));
        if (u == null) throw Api.fail(404, "用户不存在");
        return api.frameView(u);
    }

    // ---- what the room's other answers read ----

    /** The uids the live's managers (live_managers rows) or its muted users (live_forbids rows) hold. */
    static JsonArray uids(State st, String table, String lid) {
        JsonArray out = new JsonArray();
        for (JsonObject m : st.where(table, m -> lid.equals(str(m, "lid")))) out.add(str(m, "uid"));
        return out;
    }

    /** RoomUserStatusModel's parts for uid in the live: sit_status (0 none, 1 queued, 2 seated), base_info, apply_info. */
    static void status(State st, Api api, JsonObject out, String lid, String uid) {
        List<JsonObject> mine = st.where("seats", x -> lid.equals(str(x, "lid")) && uid != null && uid.equals(str(x, "uid")));
        JsonObject seat = mine.isEmpty() ? null : mine.get(0);
        out.addProperty("sit_status", seat == null ? 0 : "sit".equals(str(seat, "status")) ? 2 : 1);
        JsonObject u = st.user(uid);
        JsonObject base = new JsonObject();
        base.addProperty("nickname", u == null ? "" : str(u, "nickname"));
        base.addProperty("avatar", u == null ? "" : api.image(str(u, "avatar")));
        base.addProperty("sex", u == null ? 0 : num(u, "sex"));
        base.addProperty("group_forbid", uid != null && !st.where("live_forbids", m -> lid.equals(str(m, "lid")) && uid.equals(str(m, "uid"))).isEmpty());
        base.addProperty("is_room_manager", isManager(st, lid, uid));
        out.add("base_info", base);
        if (seat != null) out.add("apply_info", profileOf(st, api, seat));
    }

    static boolean isManager(State st, String lid, String uid) {
        return uid != null && !st.where("live_managers", m -> lid.equals(str(m, "lid")) && uid.equals(str(m, "uid"))).isEmpty();
    }

    /** SeatUpUserProfileModel of a seat row: the applicant and the question he queued with. */
    static JsonObject profileOf(State st, Api api, JsonObject seat) {
        JsonObject u = st.user(str(seat, "uid"));
        JsonObject p = new JsonObject();
        p.addProperty("id", str(seat, "id"));
        p.addProperty("uid", str(seat, "uid"));
        p.addProperty("lid", str(seat, "lid"));
        p.addProperty("live_id", str(seat, "live_id"));
        p.addProperty("avatar", u == null ? "" : api.image(str(u, "avatar")));
        p.addProperty("username", u == null ? "" : str(u, "nickname"));
        p.addProperty("sex", seat.has("sex") ? num(seat, "sex") : u == null ? 0 : num(u, "sex"));
        p.addProperty("birth_time", num(seat, "birth_time"));
        p.addProperty("issue", str(seat, "issue"));
        // a tarot live's question comes with the cards drawn for it
        p.addProperty("is_tarot_issue", num(api.jobs.live(str(seat, "lid")), "type") == 2);
        if (seat.has("tarot_intro")) p.add("tarot_intro", seat.get("tarot_intro"));
        p.addProperty("user_type", u != null && State.bool(u, "is_teacher") ? 2 : 1);
        return p;
    }

    /** The price a minute of uid's paid call in the live: the latest one applied at (live_calls), else the host's. */
    static long minutePrice(State st, JsonObject l, String uid) {
        List<JsonObject> applied = st.where("live_calls", c -> str(l, "id").equals(str(c, "lid")) && uid.equals(str(c, "uid")) && c.has("minute_price"));
        return applied.isEmpty() ? num(st.user(str(l, "uid")), "voc_minute_price") : num(applied.get(applied.size() - 1), "minute_price");
    }

    /**
     * While a paid call is seated, its caller is told once (money_not_enough) when his balance can't pay the next minute;
     * when it can't pay the minute begun, the call ends: the seat is freed and the minutes paid are charged.
     */
    static void watchCalls(State st, Api api, JsonObject l) {
        if (num(l, "is_paid_call") != 1) return;
        for (JsonObject seat : st.where("seats", x -> str(l, "id").equals(str(x, "lid")) && x.has("sitting_at"))) {
            JsonObject u = st.user(str(seat, "uid"));
            long minutes = (st.now() - num(seat, "sitting_at")) / 60, price = minutePrice(st, l, str(seat, "uid"));
            long balance = num(u, "coin") + num(u, "given_coin");
            if (balance < (minutes + 1) * price) {
                st.remove("seats", x -> x == seat);
                chargeCall(st, api, l, seat);
                api.jobs.seatsChanged(l);
                outSit(st, api, l, seat, -1, "");
                continue;
            }
            if (seat.has("warned") || balance >= (minutes + 2) * price) continue;
            seat.addProperty("warned", true);
            JsonObject data = new JsonObject();
            data.addProperty("content", "余额不足，连麦即将结束，请及时充值");
            LiveChat.post(st, str(l, "im_group_id"), LiveChat.serverCard(), "money_not_enough", data, str(seat, "uid"));
        }
    }

    // ---- checks ----

    private JsonObject live(Req r) {
        return api.jobs.live(r.param("lid", r.param("live_id", "")));
    }

    /** The caller, who must be the live's host or one of its managers. */
    private String controller(Req r, JsonObject live) {
        String me = str(api.me(r), "uid");
        if (!me.equals(str(live, "uid")) && !isManager(st, str(live, "id"), me)) throw Api.fail(403, "没有操作权限");
        return me;
    }

    private JsonObject seatOf(JsonObject live, String applyId) {
        String lid = str(live, "id");
        List<JsonObject> rows = st.where("seats", x -> lid.equals(str(x, "lid")) && applyId.equals(str(x, "id")));
        if (rows.isEmpty()) throw Api.fail(404, "没有这条申请");
        return rows.get(0);
    }

    // ---- the controls ----

    /** APPLY_REVIEW: the host or a manager lets a queued user up (the row is seated from now). */
    Object approve(Req r) {
        JsonObject l = live(r);
        controller(r, l);
        JsonObject seat = seatOf(l, r.need("apply_id"));
        if ("sit".equals(str(seat, "status"))) throw Api.fail(409, "已在麦上");
        seat.addProperty("status", "sit");
        seat.addProperty("sitting_at", st.now());
        api.jobs.seatsChanged(l);
        return null;
    }

    /** LIVE_EXIT: the application leaves the queue (the applicant himself, or taken out by the host or a manager). */
    Object leaveQueue(Req r) {
        JsonObject l = live(r);
        String me = str(api.me(r), "uid");
        JsonObject seat = seatOf(l, r.need("apply_id"));
        if (!me.equals(str(seat, "uid"))) controller(r, l);
        st.remove("seats", x -> x == seat);
        api.jobs.seatsChanged(l);
        return null;
    }

    /** APPLY_REVIEW_WITH_CAUSE: a turn on the seat ends, with its cause kept (the speaker himself, host or admin). */
    Object endTurn(Req r) {
        JsonObject l = live(r);
        String me = str(api.me(r), "uid");
        JsonObject seat = seatOf(l, r.need("apply_id"));
        if (!me.equals(str(seat, "uid"))) controller(r, l);
        endTurn(st, api, l, seat, me, r.intParam("cause_type", 0), r.param("cause", ""), r.param("role", ""));
        return null;
    }

    /** The seat's turn ends: its row goes, the end is kept with its cause, a paid turn is charged, the room told. */
    static void endTurn(State st, Api api, JsonObject l, JsonObject seat, String by, int causeType, String cause, String role) {
        st.remove("seats", x -> x == seat);
        JsonObject end = new JsonObject();
        end.addProperty("lid", str(l, "id"));
        end.addProperty("apply_id", str(seat, "id"));
        end.addProperty("uid", str(seat, "uid"));
        end.addProperty("cause_type", causeType);
        end.addProperty("cause", cause);
        end.addProperty("role", role);
        end.addProperty("by", by);
        end.addProperty("create_time", st.now());
        st.insert("seat_ends", end);
        if (num(l, "is_paid_call") == 1 && seat.has("sitting_at")) chargeCall(st, api, l, seat);
        api.jobs.seatsChanged(l);
        if ("sit".equals(str(seat, "status"))) outSit(st, api, l, seat, causeType, cause);
    }

    /**
     * A seated turn is over (out_sit to the room's group): the guest is told why (cause_type 0 done, 1 can't answer,
     * 2 rate the master, 3 another cause; none when his balance ended it), and the host, while users queue, who is
     * next (next_apply_id, nickname, avatar), to invite up.
     */
    static void outSit(State st, Api api, JsonObject l, JsonObject seat, int causeType, String cause) {
        JsonObject guest = new JsonObject();
        guest.addProperty("uid", str(seat, "uid"));
        guest.addProperty("apply_id", str(seat, "id"));
        String[] flags = {"leave_normal", "leave_canot_answer", "leave_evaluate", "leave_other"};
        for (int i = 0; i < flags.length; i++) guest.addProperty(flags[i], i == causeType);
        guest.addProperty("cause", cause);
        LiveChat.post(st, str(l, "im_group_id"), LiveChat.serverCard(), "out_sit", guest, str(seat, "uid"));
        List<JsonObject> queued = st.where("seats", x -> str(l, "id").equals(str(x, "lid")) && !"sit".equals(str(x, "status")));
        if (queued.isEmpty()) return;
        JsonObject next = st.user(str(queued.get(0), "uid"));
        JsonObject host = guest.deepCopy();
        host.addProperty("host", true);
        host.addProperty("next_apply_id", Long.parseLong(str(queued.get(0), "id")));
        host.addProperty("nickname", str(next, "nickname"));
        host.addProperty("avatar", api.image(str(next, "avatar")));
        LiveChat.post(st, str(l, "im_group_id"), LiveChat.serverCard(), "out_sit", host, str(l, "uid"));
    }

    /**
     * A seated turn of a paid-call live ends: each begun minute is charged at the price the call was applied at
     * (live_calls' minute_price, else the host's), up to the minutes the balance pays (the call ends where they run
     * out), and recorded; the caller is told (paid_connect_end) and gets his new balance (coin_refresh).
     */
    private static void chargeCall(State st, Api api, JsonObject l, JsonObject seat) {
        String uid = str(seat, "uid");
        JsonObject u = st.user(uid);
        long price = minutePrice(st, l, uid);
        long seconds = st.now() - num(seat, "sitting_at");
        long cost = price == 0 ? 0 : Math.min((seconds + 59) / 60, (num(u, "coin") + num(u, "given_coin")) / price) * price;
        api.jobs.charge(u, cost, "付费连麦");
        JsonObject data = new JsonObject();
        data.addProperty("nickname", str(st.user(str(l, "uid")), "nickname"));
        data.addProperty("connect_time", seconds);
        data.addProperty("consume_money", String.valueOf(cost));
        data.addProperty("return_money", "0");
        LiveChat.post(st, str(l, "im_group_id"), LiveChat.serverCard(), "paid_connect_end", data, uid);
        LiveChat.coinRefresh(st, u);
    }

    /** SEAT_MOVE: the user's queued application moves to the given place of the seat list (host and seated first). */
    Object moveToTop(Req r) {
        JsonObject l = live(r);
        controller(r, l);
        String lid = str(l, "id");
        String uid = r.need("uid");
        List<JsonObject> rows = st.table("seats");
        JsonObject mine = null;
        for (JsonObject x : rows) if (lid.equals(str(x, "lid")) && uid.equals(str(x, "uid")) && !"sit".equals(str(x, "status"))) mine = x;
        if (mine == null) throw Api.fail(404, "该用户不在排麦中");
        int seated = 1 + st.where("seats", x -> lid.equals(str(x, "lid")) && "sit".equals(str(x, "status"))).size();
        int place = Math.max(0, r.intParam("position", seated) - seated);
        rows.remove(mine);
        int at = rows.size();
        int seen = 0;
        for (int i = 0; i < rows.size(); i++) {
            JsonObject x = rows.get(i);
            if (!lid.equals(str(x, "lid")) || "sit".equals(str(x, "status"))) continue;
            if (seen++ == place) {
                at = i;
                break;
            }
        }
        rows.add(at, mine);
        api.jobs.seatsChanged(l);
        return null;
    }

    /** The seated user's turn gets more time (seconds). */
    Object addTime(Req r) {
        String applyId = r.need("apply_id");
        JsonObject seat = st.find("seats", "id", applyId);
        if (seat == null || !"sit".equals(str(seat, "status"))) throw Api.fail(404, "该用户不在麦上");
        controller(r, api.jobs.live(str(seat, "lid")));
        seat.addProperty("added_time", num(seat, "added_time") + r.intParam("time", 0));
        return null;
    }

    /** ROOM_GROUP_MEMBER: type "1" mutes the user in the room's group, "0" lets him talk again. */
    Object mute(Req r) {
        JsonObject l = live(r);
        controller(r, l);
        String lid = str(l, "id");
        String uid = r.need("uid");
        if (uid.equals(str(l, "uid"))) throw Api.fail(400, "不能禁言主播");
        st.remove("live_forbids", m -> lid.equals(str(m, "lid")) && uid.equals(str(m, "uid")));
        if ("1".equals(r.param("type", "0"))) {
            JsonObject m = new JsonObject();
            m.addProperty("lid", lid);
            m.addProperty("uid", uid);
            st.insert("live_forbids", m);
        }
        return null;
    }

    /** ROOM_USER_TYPE: the host makes a user a manager of the room (type add) or takes it back (remove). */
    Object managerType(Req r) {
        JsonObject l = live(r);
        String me = str(api.me(r), "uid");
        if (!me.equals(str(l, "uid"))) throw Api.fail(403, "只有主播可以设置管理员");
        String lid = str(l, "id");
        String uid = r.need("uid");
        st.remove("live_managers", m -> lid.equals(str(m, "lid")) && uid.equals(str(m, "uid")));
        if ("add".equals(r.need("type"))) {
            JsonObject m = new JsonObject();
            m.addProperty("lid", lid);
            m.addProperty("uid", uid);
            st.insert("live_managers", m);
        }
        return null;
    }

    /** ROOM_KICK_USER: the user leaves the room's seats and queue and is kept out of it. */
    Object kick(Req r) {
        JsonObject l = live(r);
        String me = controller(r, l);
        String lid = str(l, "id");
        String uid = r.need("uid");
        if (uid.equals(str(l, "uid"))) throw Api.fail(400, "不能踢出主播");
        st.remove("seats", x -> lid.equals(str(x, "lid")) && uid.equals(str(x, "uid")));
        st.remove("live_managers", m -> lid.equals(str(m, "lid")) && uid.equals(str(m, "uid")));
        JsonObject k = new JsonObject();
        k.addProperty("lid", lid);
        k.addProperty("uid", uid);
        k.addProperty("by", me);
        k.addProperty("create_time", st.now());
        st.insert("live_kicks", k);
        api.jobs.seatsChanged(l);
        return null;
    }

    /** The room-wide mute: all, ordinary (viewers off the seats) or off; /im/group_send keeps to it. */
    Object forbidType(Req r) {
        JsonObject l = live(r);
        controller(r, l);
        String type = r.need("forbid_type");
        if (!"all".equals(type) && !"ordinary".equals(type) && !"off".equals(type)) throw Api.fail(400, "禁言类型不对");
        l.addProperty("forbid_type", type);
        // the room is told: each user in it gets the room as he sees it (room_info), its forbid_type with it
        for (String uid : LiveChat.entered(st, l, null)) {
            LiveChat.post(st, str(l, "im_group_id"), LiveChat.serverCard(), "room_info", api.jobs.roomInfo(l, uid), uid);
        }
        return null;
    }

    /** SEAT_UP_USER_PROFILE + apply id: the applicant and his question. */
    Object profile(Req r) {
        String id = r.tail.replace("/", "");
        JsonObject seat = st.find("seats", "id", id);
        if (seat == null) throw Api.fail(404, "没有这条申请");
        return profileOf(st, api, seat);
    }
}
