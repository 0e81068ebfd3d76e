// Stand-in backend (not the real service): money in the live room over State and the request — the host's
// services in the room (the host's service groups, the recommended ones the viewers see, setting them), the paid
// voice call (applying, the host agreeing or refusing or inviting, the rating at its end), the verification of a
// paid tip, bidding mode (switching it, opening a round, bidding ingots for the next seat), the gift drawer's
// lucky-bag gifts paid with ingots (when the balance holds them), its backpack (backpacks rows) and the room's lucky
// bag rounds (live_pbs rows, picks in live_pb_picks). Paths follow the app's ApiUrls, ApiTypes and LiveApplyApi.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static standin.server.State.bool;
import static standin.server.State.num;
import static standin.server.State.str;

final class LiveMoney extends Routes {

    private LiveMoney(State st, Api api) {
        super(st, api);
    }

    static void register(StandInServer s, State st, Api api) {
        LiveMoney x = new LiveMoney(st, api);
        s.route("/v1/live/recommend/servers", x::platformServers);
        s.route("/v1/server_card_page", x::serviceGroups);
        s.route("/v1/server_cards", x::serverCards);
        s.route("/v1/set_recommend_server", x::setRecommend);
        s.route("/v1/live/call/apply", x::callApply);
        s.route("/v1/live/call/agree", r -> x.callAnswer(r, "connect"));
        s.route("/v1/live/call/refuse", r -> x.callAnswer(r, "refuse"));
        s.route("/v1/live/call/invite", x::callInvite);
        s.route("/v1/live/call/evaluate", x::callEvaluate);
        s.route("/v1/live/call/reward/report", x::callRewardReport);
        s.route("/v1/live/call/reward/verify", x::rewardVerify);
        s.route("/v1/bidding_mode_change", x::biddingMode);
        s.route("/v1/bidding_status", x::biddingStatus);
        s.route("/v1/rob_seat", x::robSeat);
        s.route("/v1/reward_teacher", x::rewardTeacher);
        s.route("/v1/back_pack", x::backPack);
        s.route("/v1/send_gift", x::sendGift);
        s.route("/v1/live/pb/state", x::pbState);
        s.route("/v1/live/pb/receive", x::pbReceive);
    }

    // ---- the room ----

    private JsonObject ownLive(Req r, String field) {
        JsonObject l = live(r.need(field));
        if (!str(api.me(r), "uid").equals(str(l, "uid"))) throw Api.fail(403, "只有主播可以操作");
        return l;
    }

    // ---- services ----

    /** IMServerCardModel: the service's own fields, at its price. */
    private JsonObject card(JsonObject service) {
        JsonObject c = new JsonObject();
        for (Map.Entry<String, JsonElement> e : service.entrySet()) {
            if (!e.getKey().equals("teacher_uid")) c.add(e.getKey(), e.getValue().deepCopy());
        }
        c.addProperty("final_price", str(service, "price"));
        c.addProperty("show", true);
        return c;
    }

    /** The platform's own services a host may add to the room (live_platform_servers rows). */
    private Object platformServers(Req r) {
        api.me(r);
        JsonArray list = new JsonArray();
        for (JsonObject x : st.table("live_platform_servers")) list.add(card(x));
        return list;
    }

    /** The teacher's services as one group (TeaServiceModel {name, list}), paged. */
    private Object serviceGroups(Req r) {
        String uid = r.param("uid", "");
        if (uid.isEmpty()) uid = str(api.me(r), "uid");
        JsonObject t = st.user(uid);
        if (t == null || !bool(t, "is_teacher")) throw Api.fail(404, "老师不存在");
        List<JsonObject> groups = new ArrayList<>();
        List<JsonObject> mine = Ucenter.services(st, uid);
        if (!mine.isEmpty()) {
            JsonObject g = new JsonObject();
            g.addProperty("name", str(t, "nickname"));
            JsonArray list = new JsonArray();
            for (JsonObject x : mine) list.add(card(x));
            g.add("list", list);
            groups.add(g);
        }
        return st.page(groups, r);
    }

    /** The host's services named in serve_ids, in that order; without ids, all the host's services. */
    private Object serverCards(Req r) {
        String host = r.need("uid");
        String ids = r.param("serve_ids", "");
        JsonArray list = new JsonArray();
        if (ids.trim().isEmpty()) {
            for (JsonObject x : Ucenter.services(st, host)) list.add(card(x));
            return list;
        }
        for (String id : ids.split(",")) {
            JsonObject x = st.find("teacher_services", "id", id.trim());
            if (x != null && host.equals(str(x, "teacher_uid"))) list.add(card(x));
        }
        return list;
    }

    /** The host sets the room's recommended services (one to three of his own). */
    private Object setRecommend(Req r) {
        JsonObject l = ownLive(r, "id");
        String ids = r.param("recommend_server_id", "").trim();
        List<String> kept = new ArrayList<>();
        for (String id : ids.split(",")) {
            if (id.trim().isEmpty()) continue;
            JsonObject x = st.find("teacher_services", "id", id.trim());
            if (x == null || !str(l, "uid").equals(str(x, "teacher_uid"))) throw Api.fail(404, "服务不存在");
            if (!kept.contains(id.trim())) kept.add(id.trim());
        }
        if (kept.isEmpty()) throw Api.fail(400, "请至少选择一个服务");
        if (kept.size() > 3) throw Api.fail(400, "最多推荐3个服务");
        l.addProperty("recommend_server_id", String.join(",", kept));
        return null;
    }

    // ---- the paid voice call ----

    private List<JsonObject> calls(String lid, String status) {
        return st.where("live_calls", c -> lid.equals(str(c, "lid")) && status.equals(str(c, "status")));
    }

    /** A viewer asks the host of a call-taking room for a paid call; one call is connected at a time. */
    private Object callApply(Req r) {
        String me = str(api.me(r), "uid");
        JsonObject l = live(r.need("lid"));
        String lid = str(l, "id");
        if (me.equals(str(l, "uid"))) throw Api.fail(400, "主播不能申请连麦");
        if (num(l, "is_paid_call") != 1) throw Api.fail(400, "该直播间未开通付费连麦");
        if (!calls(lid, "connect").isEmpty()) throw Api.fail(2039, "老师正在忙");
        if (!st.where("live_calls", c -> lid.equals(str(c, "lid")) && me.equals(str(c, "uid"))
                && ("apply".equals(str(c, "status")) || "invite".equals(str(c, "status")))).isEmpty()) {
            throw Api.fail(409, "已申请连麦");
        }
        JsonObject c = new JsonObject();
        c.addProperty("lid", lid);
        c.addProperty("uid", me);
        c.addProperty("teacher_uid", str(l, "uid"));
        c.addProperty("status", "apply");
        c.addProperty("minute_price", num(st.user(str(l, "uid")), "voc_minute_price"));
        c.addProperty("create_time", st.now());
        st.insert("live_calls", c);
        return null;
    }

    /** The host agrees to (connect) or refuses a viewer's call request. */
    private Object callAnswer(Req r, String status) {
        JsonObject l = ownLive(r, "lid");
        String lid = str(l, "id");
        String uid = r.need("uid");
        List<JsonObject> mine = st.where("live_calls", c -> lid.equals(str(c, "lid")) && uid.equals(str(c, "uid"))
                && "apply".equals(str(c, "status")));
        if (mine.isEmpty()) throw Api.fail(404, "没有这条连麦申请");
        if ("connect".equals(status) && !calls(lid, "connect").isEmpty()) throw Api.fail(2039, "已有用户在连麦中");
        mine.get(0).addProperty("status", status);
        mine.get(0).addProperty("answer_time", st.now());
        return null;
    }

    /** The host invites a viewer in the room to a call. */
    private Object callInvite(Req r) {
        JsonObject l = ownLive(r, "lid");
        String uid = r.need("uid");
        if (st.user(uid) == null) throw Api.fail(404, "用户不存在");
        JsonObject c = new JsonObject();
        c.addProperty("lid", str(l, "id"));
        c.addProperty("uid", uid);
        c.addProperty("teacher_uid", str(l, "uid"));
        c.addProperty("status", "invite");
        c.addProperty("create_time", st.now());
        st.insert("live_calls", c);
        return null;
    }

    /** The viewer rates the host at the end of a call: a score of 1 to 5 and an optional text. */
    private Object callEvaluate(Req r) {
        String me = str(api.me(r), "uid");
        JsonObject l = live(r.need("lid"));
        String applyId = r.need("apply_id");
        int score;
        try {
            score = Integer.parseInt(r.need("score").trim());
        } catch (NumberFormatException e) {
            throw Api.fail(400, "评分不正确");
        }
        if (score < 1 || score > 5) throw Api.fail(400, "评分不正确");
        if (!st.where("live_call_evaluations", e -> applyId.equals(str(e, "apply_id")) && me.equals(str(e, "uid"))).isEmpty()) {
            throw Api.fail(409, "已评价");
        }
        JsonObject e = new JsonObject();
        e.addProperty("lid", str(l, "id"));
        e.addProperty("apply_id", applyId);
        e.addProperty("uid", me);
        e.addProperty("teacher_uid", str(l, "uid"));
        e.addProperty("score", score);
        e.addProperty("content", r.param("content", ""));
        e.addProperty("create_time", st.now());
        st.insert("live_call_evaluations", e);
        return null;
    }

    /** A call gift was given in the room: the viewer's call request goes to the host. */
    private Object callRewardReport(Req r) {
        String me = str(api.me(r), "uid");
        JsonObject l = live(r.need("lid"));
        String lid = str(l, "id");
        if (st.where("live_calls", c -> lid.equals(str(c, "lid")) && me.equals(str(c, "uid"))
                && "apply".equals(str(c, "status"))).isEmpty()) {
            JsonObject c = new JsonObject();
            c.addProperty("lid", lid);
            c.addProperty("uid", me);
            c.addProperty("teacher_uid", str(l, "uid"));
            c.addProperty("status", "apply");
            c.addProperty("by_gift", true);
            c.addProperty("create_time", st.now());
            st.insert("live_calls", c);
        }
        return null;
    }

    /** A paid tip in a room: the caller's paid reward order is recorded as a tip to the room (once). */
    private Object rewardVerify(Req r) {
        String me = str(api.me(r), "uid");
        String orderId = r.need("order_id");
        List<JsonObject> os = st.where("orders", o -> orderId.equals(str(o, "third_order_id")) || orderId.equals(str(o, "id")));
        if (os.isEmpty() || !me.equals(str(os.get(0), "uid"))) throw Api.fail(404, "订单不存在");
        JsonObject o = os.get(0);
        if (!"reward".equals(str(o, "kind")) || num(o, "status") != 1) throw Api.fail(400, "订单未支付");
        if (!st.where("live_rewards", x -> str(o, "id").equals(str(x, "order_id"))).isEmpty()) return null;
        JsonObject attach;
        try {
            attach = JsonParser.parseString(r.param("attach", "{}")).getAsJsonObject();
        } catch (RuntimeException e) {
            attach = new JsonObject();
        }
        JsonObject x = new JsonObject();
        x.addProperty("order_id", str(o, "id"));
        x.addProperty("uid", me);
        x.addProperty("teacher_uid", str(o, "teacher_uid"));
        x.addProperty("gift_id", str(o, "subject_id"));
        x.addProperty("coin", num(o, "amount"));
        x.addProperty("count", attach.has("count") ? num(attach, "count") : 1);
        x.addProperty("description", attach.has("description") ? str(attach, "description") : "");
        x.addProperty("create_time", st.now());
        st.insert("live_rewards", x);
        return null;
    }

    // ---- bidding mode ----

    /** The host switches the room's mode (0 normal, 1 bidding). */
    private Object biddingMode(Req r) {
        JsonObject l = ownLive(r, "lid");
        int mode = r.intParam("mode", -1);
        if (mode != 0 && mode != 1) throw Api.fail(400, "模式不正确");
        l.addProperty("mode", mode);
        if (mode == 0) l.addProperty("bidding_status", "END");
        JsonObject out = new JsonObject();
        out.addProperty("mode", mode);
        return out;
    }

    /** The host opens (START) or ends (END) a bidding round; a new round forgets the last round's bids. */
    private Object biddingStatus(Req r) {
        JsonObject l = ownLive(r, "lid");
        String status = r.need("status");
        if (!"START".equals(status) && !"END".equals(status)) throw Api.fail(400, "状态不正确");
        if (num(l, "mode") != 1) throw Api.fail(400, "请先开启竞拍模式");
        String lid = str(l, "id");
        if ("START".equals(status)) st.remove("live_bids", b -> lid.equals(str(b, "lid")));
        l.addProperty("bidding_status", status);
        JsonObject out = new JsonObject();
        out.addProperty("status", status);
        return out;
    }

    /** A viewer bids coin_num ingots in the open round: above the top bid by the room's least step, within the balance. */
    private Object robSeat(Req r) {
        JsonObject u = api.me(r);
        String me = str(u, "uid");
        JsonObject l = live(r.need("lid"));
        String lid = str(l, "id");
        if (me.equals(str(l, "uid"))) throw Api.fail(400, "主播不能竞拍");
        if (num(l, "mode") != 1 || !"START".equals(str(l, "bidding_status"))) throw Api.fail(400, "竞拍未开始");
        long coin;
        try {
            coin = Long.parseLong(r.need("coin_num").trim());
        } catch (NumberFormatException e) {
            throw Api.fail(400, "出价不正确");
        }
        long top = 0;
        for (JsonObject b : st.where("live_bids", b -> lid.equals(str(b, "lid")))) top = Math.max(top, num(b, "coin"));
        long least = Math.max(num(l, "bid_min_inc_price"), 1);
        if (coin < Math.max(top + least, num(l, "bid_real_min_price"))) throw Api.fail(400, "出价低于当前最低价");
        if (num(u, "coin") + num(u, "given_coin") < coin) throw Api.fail(4001, "元宝余额不足，请先充值");
        JsonObject b = new JsonObject();
        b.addProperty("lid", lid);
        b.addProperty("uid", me);
        b.addProperty("coin", coin);
        b.addProperty("create_time", st.now());
        st.insert("live_bids", b);
        JsonObject out = new JsonObject();
        out.addProperty("id", Integer.parseInt(str(b, "id")));
        out.addProperty("msg", "出价成功");
        out.addProperty("sitting_num", st.where("seats", x -> lid.equals(str(x, "lid"))).size());
        out.addProperty("msg_push_code", true);
        JsonObject user = new JsonObject();
        user.addProperty("uid", me);
        user.addProperty("nickname", str(u, "nickname"));
        user.addProperty("avatar", api.image(str(u, "avatar")));
        out.add("user", user);
        return out;
    }

    // ---- the gift drawer ----

    /** A lucky-bag gift (named by its description, number its price) tipped to the host: paid with ingots when they cover it. */
    private Object rewardTeacher(Req r) {
        JsonObject u = api.me(r);
        JsonObject teacher = st.user(r.need("teacher_uid"));
        if (teacher == null || !bool(teacher, "is_teacher")) throw Api.fail(404, "老师不存在");
        String desc = r.need("description");
        List<JsonObject> gifts = st.where("reward_gifts", g -> bool(g, "pb_activity") && desc.equals(str(g, "description")));
        if (gifts.isEmpty()) throw Api.fail(404, "礼物不存在");
        JsonObject gift = gifts.get(0);
        long amount = num(gift, "coin");
        // refused before any order is made when the balance is short
        if (num(u, "coin") + num(u, "given_coin") < amount) throw Api.fail(4001, "元宝余额不足，请先充值");
        JsonObject o = api.jobs.order(str(u, "uid"), "reward", amount, str(gift, "id"), str(teacher, "uid"));
        if (!r.param("lid", "").isEmpty()) o.addProperty("lid", r.param("lid"));
        api.jobs.payWithIngots(u, o);
        return null;
    }

    /** The caller's backpack: the gifts held (backpacks rows {uid, gift_id, number}) and the counts offered (config backpack_counts). */
    private Object backPack(Req r) {
        String me = str(api.me(r), "uid");
        JsonArray list = new JsonArray();
        for (JsonObject b : st.where("backpacks", b -> me.equals(str(b, "uid")) && num(b, "number") > 0)) {
            JsonObject g = st.find("reward_gifts", "id", str(b, "gift_id"));
            if (g == null) continue;
            JsonObject x = api.withImages(g);
            x.addProperty("gift_id", str(g, "id"));
            x.addProperty("number", num(b, "number"));
            list.add(x);
        }
        JsonArray like = new JsonArray();
        JsonElement counts = st.config().get("backpack_counts");
        if (counts != null && counts.isJsonArray()) {
            for (JsonElement n : counts.getAsJsonArray()) {
                JsonObject c = new JsonObject();
                c.addProperty("number", n.getAsInt());
                like.add(c);
            }
            JsonObject last = new JsonObject();
            last.addProperty("last", true);
            like.add(last);
        }
        JsonObject out = new JsonObject();
        out.add("list", list);
        out.add("like", like);
        return out;
    }

    /** Gifts from the backpack to the host: taken from the caller's backpack only when it holds that many. */
    private Object sendGift(Req r) {
        String me = str(api.me(r), "uid");
        JsonObject teacher = st.user(r.need("teacher_uid"));
        if (teacher == null || !bool(teacher, "is_teacher")) throw Api.fail(404, "老师不存在");
        String giftId = r.need("gift_id");
        int n = r.intParam("number", 0);
        List<JsonObject> held = st.where("backpacks", b -> me.equals(str(b, "uid")) && giftId.equals(str(b, "gift_id")));
        if (n < 1 || held.isEmpty() || num(held.get(0), "number") < n) throw Api.fail(400, "背包礼物数量不足");
        held.get(0).addProperty("number", num(held.get(0), "number") - n);
        JsonObject x = new JsonObject();
        x.addProperty("uid", me);
        x.addProperty("teacher_uid", str(teacher, "uid"));
        x.addProperty("lid", r.param("lid", ""));
        x.addProperty("gift_id", giftId);
        x.addProperty("count", n);
        x.addProperty("from_backpack", true);
        x.addProperty("create_time", st.now());
        st.insert("live_rewards", x);
        return null;
    }

    // ---- the room's lucky bag ----

    private JsonObject pbRound(String lid) {
        JsonObject last = null;
        for (JsonObject p : st.where("live_pbs", p -> lid.equals(str(p, "lid")))) {
            if (last == null || num(p, "round") > num(last, "round")) last = p;
        }
        return last;
    }

    private List<JsonObject> picks(JsonObject round) {
        return st.where("live_pb_picks", k -> str(round, "lid").equals(str(k, "lid")) && num(round, "round") == num(k, "round"));
    }

    /** The live's current lucky-bag round {state wait|crazed|extract|end, begin, end, round, is_last_round, is_picked, is_sell_out}, or null. */
    private Object pbState(Req r) {
        JsonObject p = pbRound(str(live(r.need("lid")), "id"));
        if (p == null) return null;
        String me = api.uid(r);
        JsonObject out = new JsonObject();
        out.addProperty("state", str(p, "state"));
        out.addProperty("begin", num(p, "begin"));
        out.addProperty("end", num(p, "end"));
        out.addProperty("round", num(p, "round"));
        out.addProperty("is_last_round", bool(p, "last"));
        List<JsonObject> picked = picks(p);
        out.addProperty("is_picked", picked.stream().anyMatch(k -> str(k, "uid").equals(me)));
        out.addProperty("is_sell_out", picked.size() >= num(p, "total"));
        return out;
    }

    /** The caller picks the open round's lucky bag (once a round, while some are left): {number}. */
    private Object pbReceive(Req r) {
        String me = str(api.me(r), "uid");
        JsonObject p = pbRound(str(live(r.need("lid")), "id"));
        if (p == null || !"extract".equals(str(p, "state"))) throw Api.fail(400, "福袋还不能领取");
        List<JsonObject> picked = picks(p);
        if (picked.stream().anyMatch(k -> me.equals(str(k, "uid")))) throw Api.fail(409, "本轮福袋已领取");
        if (picked.size() >= num(p, "total")) throw Api.fail(400, "福袋已领完");
        JsonObject k = new JsonObject();
        k.addProperty("lid", str(p, "lid"));
        k.addProperty("round", num(p, "round"));
        k.addProperty("uid", me);
        k.addProperty("number", num(p, "number"));
        st.insert("live_pb_picks", k);
        JsonObject out = new JsonObject();
        out.addProperty("number", num(p, "number"));
        return out;
    }
}
