// Stand-in backend (not the real service): the module routes over State — pay (balance, records,
// ingot packs, orders paid with ingots, the payment hosts' raw replies), topics, live rooms and seats,
// the Consult tab, FM and fans groups, my orders (delete, remind, priority, paid listens) and the complaint page. Paths and JSON names follow the app's API classes and models.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

import static standin.server.State.bool;
import static standin.server.State.num;
import static standin.server.State.str;

final class Jobs extends Routes {

    private Jobs(State st, Api api) {
        super(st, api);
    }

    static Jobs register(StandInServer s, State st, Api api) {
        Jobs j = new Jobs(st, api);
        j.pay(s);
        j.calls(s);
        j.topics(s);
        j.live(s);
        j.consult(s);
        j.fm(s);
        j.orders(s);
        Answers.register(s, st, api, j);
        Answers.registerAfterSale(s, st, api, j);
        return j;
    }

    private static Req.ApiError fail(int code, String msg) {
        return new Req.ApiError(code, msg);
    }

    private List<JsonObject> sorted(List<JsonObject> rows, Comparator<JsonObject> c) {
        List<JsonObject> out = new ArrayList<>(rows);
        out.sort(c);
        return out;
    }

    // ---- pay ----

    /** A new unpaid order of the caller; amount is in ingots (0 = free). */
    JsonObject order(String uid, String kind, long amount, String subject, String teacher) {
        JsonObject o = new JsonObject();
        String id = st.nextId("orders");
        o.addProperty("id", id);
        o.addProperty("third_order_id", "SO" + id);
        o.addProperty("uid", uid);
        o.addProperty("kind", kind);
        o.addProperty("amount", amount);
        o.addProperty("subject_id", subject);
        o.addProperty("teacher_uid", teacher);
        o.addProperty("status", 0);
        o.addProperty("create_time", st.now());
        return st.insert("orders", o);
    }

    /** A coupon {amount, mininum} given to the user as an unused prize until endTime (range as the app reads it, from 1: 1 all services, 2 one master's consults, 3 calls). */
    static JsonObject givePrize(State st, String uid, int range, JsonObject coupon, long endTime) {
        JsonObject prize = new JsonObject();
        prize.addProperty("uid", uid);
        prize.addProperty("range", range);
        prize.addProperty("value", str(coupon, "amount"));
        prize.addProperty("mininum", str(coupon, "mininum"));
        prize.addProperty("end_time", endTime);
        prize.addProperty("status", 0);
        return st.insert("prizes", prize);
    }

    /** The ingots a pack credits when paid: its own and the bonus its present_desc offers ("送20元宝"). */
    static long packCoin(JsonObject pack) {
        return num(pack, "coin") + Long.parseLong(("0" + str(pack, "present_desc")).replaceAll("\\D", ""));
    }

    /** PayConsultRoomServerModel / PrepayModel: {third_order_id, free, origin_price, final_price}. */
    static JsonObject prepay(JsonObject o) {
        JsonObject out = new JsonObject();
        out.addProperty("third_order_id", str(o, "third_order_id"));
        out.addProperty("free", num(o, "amount") == 0);
        out.addProperty("origin_price", num(o, "amount"));
        out.addProperty("final_price", num(o, "amount"));
        return out;
    }

    JsonObject ownOrder(Req r) {
        String me = str(api.me(r), "uid");
        String id = r.need("order_id");
        JsonObject o = st.find("orders", "third_order_id", id);
        if (o == null) o = st.find("orders", "id", id);
        if (o == null || !me.equals(str(o, "uid"))) throw fail(404, "订单不存在");
        return o;
    }

    void record(String uid, String type, long coins, String name) {
        JsonObject rec = new JsonObject();
        rec.addProperty("uid", uid);
        rec.addProperty("type", type);
        rec.addProperty("coin_num", String.valueOf(coins));
        rec.addProperty("type_name", name);
        rec.addProperty("pay_time", st.now());
        st.insert("coin_records", rec);
    }

    private void pay(StandInServer s) {
        s.route("/v1/ingot_list", r -> {
            // with a master (teacher_uid): the minutes of his calls each pack buys, at his price a minute
            JsonObject t = st.user(r.param("teacher_uid", ""));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject pack : st.table("ingots")) {
                JsonObject o = pack.deepCopy();
                if (num(t, "voc_minute_price") > 0) o.addProperty("minute", String.valueOf(packCoin(pack) / num(t, "voc_minute_price")));
                rows.add(o);
            }
            return st.page(rows, 1, 100);
        });
        s.route("/v1/star_gift_prices", r -> st.page(st.table("star_gift_prices"), 1, 100));
        s.route("/v1/records", r -> {
            // CoinRecordEnum: 1 recharge, 2 consume (pages), 3 giving (a plain list)
            String me = str(api.me(r), "uid");
            String type = r.param("type", "1");
            List<JsonObject> rows = sorted(st.where("coin_records", c -> me.equals(str(c, "uid")) && type.equals(str(c, "type"))),
                    Api.newestFirst("pay_time"));
            if (type.equals("3")) {
                JsonArray out = new JsonArray();
                for (JsonObject c : rows) {
                    JsonObject g = c.deepCopy();
                    g.addProperty("num", str(c, "coin_num"));
                    out.add(g);
                }
                return out;
            }
            return st.page(rows, r);
        });
        s.route(new String[]{"/v1/prize_list", "/v1/prize_history"}, r -> {
            // the caller's coupons: prize_list the usable ones (unused, not yet ended), prize_history the used or ended
            String me = str(api.me(r), "uid");
            boolean usable = r.path.endsWith("/v1/prize_list") || r.path.endsWith("/v1/prize_list/");
            long now = st.now();
            List<JsonObject> rows = sorted(st.where("prizes", c -> me.equals(str(c, "uid"))
                    && usable == (num(c, "status") == 0 && num(c, "end_time") > now)), Comparator.comparingLong(c -> num(c, "end_time")));
            return st.page(rows, r);
        });
        s.route("/v1/recharge", r -> {
            // an order buying an ingot pack: paid through a payment channel, never with ingots
            JsonObject u = api.me(r);
            JsonObject pack = st.find("ingots", "id", r.need("recharge_id"));
            if (pack == null) throw fail(404, "充值套餐不存在");
            JsonObject o = order(str(u, "uid"), "recharge", num(pack, "price"), str(pack, "id"), null);
            o.addProperty("coin", packCoin(pack));
            JsonObject out = prepay(o);
            out.addProperty("free", false);
            return out;
        });
        s.route("/v1/pay_consult_room_create", r -> {
            JsonObject u = api.me(r);
            JsonObject teacher = st.user(r.need("teacher_uid"));
            if (teacher == null || !bool(teacher, "is_teacher")) throw fail(404, "老师不存在");
            JsonObject price = st.find("star_gift_prices", "id", r.need("recharge_id"));
            if (price == null) throw fail(404, "价格不存在");
            return prepay(order(str(u, "uid"), "consult_room", num(price, "coin"), str(price, "id"), str(teacher, "uid")));
        });
        s.route("/v1/free_chat_limit", r -> {
            // messages past the free allowance of a free-chat room are bought in one order
            JsonObject u = api.me(r);
            String roomId = r.need("room_id");
            JsonObject room = st.room(roomId);
            if (room == null) throw fail(404, "房间不存在");
            int n = r.intParam("msg_num", 0);
            long extra = Math.max(0, n - num(st.config(), "free_chat_msgs"));
            JsonObject out = new JsonObject();
            out.addProperty("is_free", extra == 0);
            if (extra == 0) return out;
            JsonObject o = order(str(u, "uid"), "free_chat", extra * num(st.config(), "chat_msg_price"), roomId, str(room, "to_uid"));
            out.addProperty("third_order_id", str(o, "third_order_id"));
            out.addProperty("out_trade_no", str(o, "third_order_id"));
            out.addProperty("final_amount", String.valueOf(num(o, "amount")));
            out.addProperty("pay_url", "");
            return out;
        });
        s.route("/v1/order_confirm", r -> {
            // pays the order with ingots: gift ingots first, then bought ones; short balance refuses
            JsonObject o = ownOrder(r);
            JsonObject u = st.user(str(o, "uid"));
            if (num(o, "status") == 1) throw fail(409, "订单已支付");
            if (num(o, "status") == 2) throw fail(409, "订单已取消");
            if ("recharge".equals(str(o, "kind"))) throw fail(400, "充值订单不能用元宝支付");
            payWithIngots(u, o);
            return null;
        });
        s.route(new String[]{"/v1/cancel_order", "/v1/order/cancel", "/v1/cancel_consult_order"}, r -> {
            JsonObject o = ownOrder(r);
            if (num(o, "status") == 1) throw fail(409, "订单已支付，不能取消");
            o.addProperty("status", 2);
            return null;
        });
        // the pay-channel host (OnlineConfig pay_url channel_*, else service.example): raw list
        s.route("/order_app/apps/*", r -> {
            JsonArray list = new JsonArray();
            JsonElement ch = st.config().get("pay_channels");
            if (ch != null && ch.isJsonArray()) {
                for (JsonElement e : ch.getAsJsonArray()) list.add(api.withImages(e.getAsJsonObject()));
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : list) rows.add(e.getAsJsonObject());
            return new StandInServer.Raw(State.page(rows, 1, Math.max(1, rows.size())));
        });
        // the payment host (pay_* , else payment.example): raw replies; the stand-in never takes money
        s.route("/api/v1/charge", r -> {
            String id = r.need("order_id");
            JsonObject o = st.find("orders", "third_order_id", id);
            if (o == null) o = st.find("orders", "id", id);
            JsonObject out = new JsonObject();
            if (o == null || num(o, "status") != 0) {
                out.addProperty("msg", o == null ? "订单不存在" : "订单状态不可支付");
                return new StandInServer.Raw(out);
            }
            out.addProperty("order_id", id);
            out.addProperty("channel_id", r.param("channel_id"));
            out.addProperty("app_id", r.param("app_id"));
            out.addProperty("amount", num(o, "amount"));
            // the channel's pay data as its helper reads it: Alipay parameters.string (the order string for
            // PayTask.payV2), WeChat app parameters {appid, partnerid, prepayid, noncestr, timestamp, package,
            // sign}, H5 ways charge_url
            JsonObject channel = null;
            JsonElement ch = st.config().get("pay_channels");
            if (ch != null && ch.isJsonArray()) {
                for (JsonElement e : ch.getAsJsonArray()) {
                    if (r.param("channel_id", "").equals(str(e.getAsJsonObject(), "id"))) channel = e.getAsJsonObject();
                }
            }
            String mark = channel == null ? "" : str(channel, "mark");
            JsonObject params = new JsonObject();
            if ("alipay_app".equals(mark)) {
                params.addProperty("string", "out_trade_no=" + id + "&total_amount=" + num(o, "amount") + "&method=alipay.trade.app.pay");
            } else if ("wechat_app".equals(mark)) {
                params.addProperty("appid", "standin-wx-app");
                params.addProperty("partnerid", "standin-partner");
                params.addProperty("prepayid", "wx" + id);
                params.addProperty("noncestr", Long.toHexString(st.now()));
                params.addProperty("timestamp", String.valueOf(st.now()));
                params.addProperty("package", "Sign=WXPay");
                params.addProperty("sign", "standin");
            } else {
                out.addProperty("charge_url", "http://" + r.host + "/pay/h5?order_id=" + id);
            }
            out.add("parameters", params);
            return new StandInServer.Raw(out);
        });
        s.route("/api/v1/charge_result", r -> {
            JsonObject o = st.find("orders", "third_order_id", r.param("order_id", ""));
            JsonObject out = new JsonObject();
            out.addProperty("paid", o != null && num(o, "status") == 1);
            return new StandInServer.Raw(out);
        });
        s.route("/v1/verify_google", r -> {
            // a Google Play purchase of the caller's ingot-pack order (order_id = the service order, certificate = the purchase
            // token): paid and credited once when Google knows that token for the pack's product (table google_purchases; the
            // stand-in Play Store sells nothing, so only a test puts purchases there) → status "1", else "0"
            JsonObject u = api.me(r);
            JsonObject o = st.find("orders", "third_order_id", r.need("order_id"));
            JsonObject p = st.find("google_purchases", "purchase_token", r.need("certificate"));
            String product = r.param("product_id", "");
            // a purchase whose service order the app lost comes under its Google order id: the caller's newest unpaid
            // order of the product's pack
            if (o == null) o = sorted(st.where("orders", x -> str(u, "uid").equals(str(x, "uid")) && num(x, "status") == 0
                    && st.where("ingots", k -> str(k, "id").equals(str(x, "subject_id")) && product.equals(str(k, "pay_id"))).size() > 0),
                    Api.newestFirst("create_time")).stream().findFirst().orElse(null);
            JsonObject pack = o == null ? null : st.find("ingots", "id", str(o, "subject_id"));
            boolean ok = o != null && str(u, "uid").equals(str(o, "uid")) && "recharge".equals(str(o, "kind")) && num(o, "status") != 2
                    && p != null && product.equals(str(p, "product_id")) && pack != null && product.equals(str(pack, "pay_id"))
                    && (str(p, "service_order_id") == null || str(p, "service_order_id").equals(str(o, "third_order_id")));
            if (ok && num(o, "status") == 0) {
                p.addProperty("service_order_id", str(o, "third_order_id"));
                o.addProperty("status", 1);
                o.addProperty("pay_time", st.now());
                o.addProperty("google_order_id", r.param("google_order_id", ""));
                u.addProperty("coin", num(u, "coin") + num(o, "coin"));
                record(str(u, "uid"), "1", num(o, "coin"), "Google Play 充值");
                LiveChat.coinRefresh(st, u);
            }
            JsonObject out = new JsonObject();
            out.addProperty("status", ok ? "1" : "0");
            return out;
        });
    }

    // ---- calls ----

    /** CallTeacherModel: a teacher with the per-minute call price and the tags of the ratings received. */
    JsonObject callTeacher(JsonObject t) {
        String uid = str(t, "uid");
        JsonObject o = new JsonObject();
        o.addProperty("uid", uid);
        o.addProperty("avatar", api.image(str(t, "avatar")));
        o.addProperty("nickname", str(t, "nickname"));
        o.addProperty("online", bool(t, "is_online"));
        o.addProperty("job_title", str(t, "job_title"));
        List<JsonObject> rated = st.where("evaluations", e -> uid.equals(str(e, "teacher_uid")));
        o.addProperty("call_comment_count", String.valueOf(rated.size()));
        o.addProperty("voc_minute_price", String.valueOf(num(t, "voc_minute_price")));
        JsonArray tags = new JsonArray();
        for (JsonObject e : rated) {
            JsonElement ids = e.get("tag_ids");
            if (ids == null || !ids.isJsonArray()) continue;
            for (JsonElement id : ids.getAsJsonArray()) {
                JsonObject tag = st.find("evaluate_tags", "id", id.getAsString());
                if (tag != null && !tags.contains(tag.get("tag"))) tags.add(str(tag, "tag"));
            }
        }
        o.add("call_comment_tags", tags);
        return o;
    }

    /** CallRecordModel: one of the caller's calls, seen from the caller (the other side's name and avatar). */
    JsonObject callRecord(JsonObject c, String me) {
        String other = me.equals(str(c, "uid")) ? str(c, "teacher_uid") : str(c, "uid");
        JsonObject u = st.user(other);
        JsonObject o = new JsonObject();
        o.addProperty("id", str(c, "id"));
        o.addProperty("uid", other);
        o.addProperty("avatar", u == null ? "" : api.image(str(u, "avatar")));
        o.addProperty("nickname", u == null ? "" : str(u, "nickname"));
        o.addProperty("online", u != null && bool(u, "is_online"));
        o.addProperty("created_at", num(c, "create_time"));
        o.addProperty("voc_duration", num(c, "duration"));
        o.addProperty("voc_status", num(c, "status"));
        o.addProperty("voc_status_desc", num(c, "status") == 1 ? "已接通" : "未接通");
        o.addProperty("voc_total_price", String.valueOf(num(c, "price")));
        o.addProperty("pay_status", num(c, "price") > 0 ? 1 : 0);
        return o;
    }

    /** The caller's best usable coupon whose minimum the amount reaches: for all services (range 1) or one the job takes; null when none. */
    JsonObject bestCoupon(String me, long amount, Predicate<JsonObject> job) {
        long now = st.now();
        JsonObject best = null;
        for (JsonObject c : st.where("prizes", p -> me.equals(str(p, "uid")) && num(p, "status") == 0 && num(p, "end_time") > now
                && (num(p, "range") == 1 || job.test(p)) && num(p, "mininum") <= amount)) {
            if (best == null || num(c, "value") > num(best, "value")) best = c;
        }
        return best;
    }

    /** The call package's price for minutes with a teacher: {final_price, origin_price, firstpay, first_pay_desc, coupon}. */
    JsonObject setmealPrice(String me, JsonObject teacher, long minutes) {
        long origin = minutes * num(teacher, "voc_minute_price");
        boolean first = st.where("orders", o -> me.equals(str(o, "uid")) && "call_package".equals(str(o, "kind")) && num(o, "status") == 1).isEmpty();
        JsonObject coupon = first ? bestCoupon(me, origin, p -> num(p, "range") == 3) : null;
        JsonObject out = new JsonObject();
        out.addProperty("origin_price", String.valueOf(origin));
        out.addProperty("final_price", String.valueOf(coupon == null ? origin : Math.max(0, origin - num(coupon, "value"))));
        out.addProperty("firstpay", first);
        out.addProperty("first_pay_desc", first ? "" : "老用户暂无优惠");
        if (coupon != null) {
            JsonObject c = new JsonObject();
            c.addProperty("id", str(coupon, "id"));
            c.addProperty("coupon_amount", str(coupon, "value"));
            c.addProperty("mininum", str(coupon, "mininum"));
            out.add("coupon", c);
        }
        return out;
    }

    private static double parseOr(String v, double fallback) {
        try {
            return Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    JsonObject callTeacherOf(Req r) {
        JsonObject t = st.user(r.need("teacher_uid"));
        if (t == null || !bool(t, "is_teacher")) throw fail(404, "老师不存在");
        return t;
    }

    /** /v1/pay_consult_room with minute: orders a minutes package at the server's own price (a stale client amount is refused). */
    JsonObject callPackageOrder(Req r) {
        String me = str(api.me(r), "uid");
        JsonObject t = callTeacherOf(r);
        long minutes = r.intParam("minute", 0);
        if (minutes < num(st.config(), "call_package_min") || minutes > num(st.config(), "call_package_max")) throw fail(400, "通话时长超出范围");
        JsonObject price = setmealPrice(me, t, minutes);
        String amount = r.param("amount", "");
        if (!amount.isEmpty() && !amount.equals("0") && parseOr(amount, -1) != dbl(price, "final_price")) throw fail(409, "价格已变化，请刷新");
        JsonObject o = order(me, "call_package", num(price, "final_price"), String.valueOf(minutes), str(t, "uid"));
        o.addProperty("minute", minutes);
        o.addProperty("tag", r.param("tag", ""));
        if (price.has("coupon")) o.addProperty("prize_id", str(price.getAsJsonObject("coupon"), "id"));
        JsonObject out = prepay(o);
        out.addProperty("origin_price", str(price, "origin_price"));
        return out;
    }

    /** The caller's own call (as caller or teacher) by its voice room id (or id). */
    JsonObject ownCall(Req r, String param) {
        String me = str(api.me(r), "uid");
        String id = r.need(param);
        JsonObject c = st.find("calls", "voc_roomid", id);
        if (c == null) c = st.find("calls", "id", id);
        if (c == null || !(me.equals(str(c, "uid")) || me.equals(str(c, "teacher_uid")))) throw fail(404, "通话不存在");
        return c;
    }

    /** Stores the caller's rating of a finished call once: {status} true when stored, false when already rated. */
    JsonObject rateCall(Req r, String param) {
        String me = str(api.me(r), "uid");
        JsonObject c = ownCall(r, param);
        int score = r.intParam("score", 0);
        if (score < 0 || score > 5) throw fail(400, "评分不正确");
        String content = r.param("content", "").trim();
        if (content.isEmpty()) throw fail(400, "评价内容不能为空");
        JsonObject out = new JsonObject();
        String room = str(c, "voc_roomid");
        boolean rated = !st.where("evaluations", e -> me.equals(str(e, "uid")) && room.equals(str(e, "voc_roomid"))).isEmpty();
        out.addProperty("status", !rated);
        if (rated) return out;
        JsonObject e = new JsonObject();
        e.addProperty("id", st.nextId("evaluations"));
        e.addProperty("uid", me);
        e.addProperty("teacher_uid", str(c, "teacher_uid"));
        e.addProperty("voc_roomid", room);
        e.addProperty("score", score);
        e.addProperty("content", content);
        e.add("tag_ids", new JsonArray());
        e.addProperty("create_time", st.now());
        st.insert("evaluations", e);
        return out;
    }

    /**
     * The user's call minutes bought with the teacher (table call_packages: uid, teacher_uid, seconds left, minute: those
     * bought since the seconds last ran out); null before any.
     */
    JsonObject callPackage(String uid, String teacher) {
        return st.where("call_packages", p -> uid.equals(str(p, "uid")) && teacher.equals(str(p, "teacher_uid"))).stream().findFirst().orElse(null);
    }

    /**
     * The user side's seconds left in a running call: a package call's bought seconds, else its free seconds, then what its
     * balance buys at the teacher's price.
     */
    long callSecondsLeft(JsonObject c) {
        if (bool(c, "is_voc_package")) return num(callPackage(str(c, "uid"), str(c, "teacher_uid")), "seconds") - (st.now() - num(c, "called_at"));
        JsonObject u = st.user(str(c, "uid"));
        long price = num(c, "voc_minute_price");
        long paid = price <= 0 ? Long.MAX_VALUE / 2 : (num(u, "coin") + num(u, "given_coin")) * 60 / price;
        return num(c, "free_time") + paid - (st.now() - num(c, "called_at"));
    }

    /** Takes amount from the user's ingots, gift ingots first (the caller has checked that they cover it). */
    void debit(JsonObject u, long amount) {
        long given = num(u, "given_coin"), fromGiven = Math.min(given, amount);
        u.addProperty("given_coin", given - fromGiven);
        u.addProperty("coin", num(u, "coin") - (amount - fromGiven));
    }

    /** Takes amount from the user's ingots (a short balance refuses) and records it as spent on what. */
    void charge(JsonObject u, long amount, String what) {
        if (num(u, "coin") + num(u, "given_coin") < amount) throw fail(4001, "元宝余额不足，请先充值");
        debit(u, amount);
        if (amount > 0) record(str(u, "uid"), "2", amount, what);
    }

    /**
     * Pays the order with the user's ingots (a short balance refuses) and gives what it bought: a reward's effects, SVIP,
     * a call package's minutes with its teacher; the coupon the order took (prize_id) is used.
     */
    void payWithIngots(JsonObject u, JsonObject o) {
        charge(u, num(o, "amount"), "元宝支付");
        // what the order bought is given before it is marked paid; those told of the payment are told after
        JsonObject prize = st.find("prizes", "id", str(o, "prize_id"));
        if (prize != null) prize.addProperty("status", 1);
        if (bool(o, "open_svip")) u.addProperty("s_vip", true);
        if ("call_package".equals(str(o, "kind"))) {
            JsonObject p = callPackage(str(u, "uid"), str(o, "teacher_uid"));
            if (p == null) {
                p = new JsonObject();
                p.addProperty("uid", str(u, "uid"));
                p.addProperty("teacher_uid", str(o, "teacher_uid"));
                st.insert("call_packages", p);
            }
            p.addProperty("minute", (num(p, "seconds") > 0 ? num(p, "minute") : 0) + num(o, "minute"));
            p.addProperty("seconds", num(p, "seconds") + num(o, "minute") * 60);
        }
        o.addProperty("status", 1);
        o.addProperty("pay_time", st.now());
        if ("reward".equals(str(o, "kind"))) {
            rewarded(o);
            // the room's open gift drawer shows the balance left
            LiveChat.coinRefresh(st, u);
        }
        if ("consult_service".equals(str(o, "kind")) && api.chat != null) api.chat.servicePaid(o);
        if ("free_chat".equals(str(o, "kind")) && api.chat != null) api.chat.msgsBought(o);
    }

    /**
     * Ends a running call once: a package call's time comes off its bought seconds; the rest (a call past its package, or
     * any other) takes free seconds first, then each begun minute at the teacher's price from the balance (gift ingots
     * first); the room of the two shows the call's result.
     */
    void endCall(JsonObject c) {
        if (num(c, "state") != 1) {
            c.addProperty("state", 2);
            return;
        }
        long duration = Math.max(0, st.now() - num(c, "called_at"));
        c.addProperty("state", 2);
        c.addProperty("close_called_at", num(c, "called_at") + duration);
        c.addProperty("duration", duration);
        JsonObject u = st.user(str(c, "uid"));
        JsonObject pkg = bool(c, "is_voc_package") ? callPackage(str(c, "uid"), str(c, "teacher_uid")) : null;
        long bought = pkg == null ? 0 : Math.min(duration, num(pkg, "seconds"));
        if (pkg != null) pkg.addProperty("seconds", num(pkg, "seconds") - bought);
        long free = Math.min(duration - bought, num(c, "free_time"));
        u.addProperty("free_call_time", Math.max(0, num(u, "free_call_time") - free));
        long cost = (duration - bought - free + 59) / 60 * num(c, "voc_minute_price");
        cost = Math.min(cost, num(u, "coin") + num(u, "given_coin"));
        debit(u, cost);
        c.addProperty("price", cost);
        if (cost > 0) record(str(u, "uid"), "2", cost, "语音通话");
        if (api.chat != null) api.chat.callEnded(c);
    }

    private void calls(StandInServer s) {
        s.route("/v1/voc_fix_list", r -> {
            // call top-up options with a teacher: the ingot packs, each with the minutes it buys (bonus too) at the teacher's price
            JsonObject t = st.user(r.need("teacher_id"));
            long price = t == null ? 0 : num(t, "voc_minute_price");
            JsonArray list = new JsonArray();
            if (price > 0) {
                for (JsonObject pack : st.table("ingots")) {
                    JsonObject o = new JsonObject();
                    o.addProperty("id", str(pack, "id"));
                    o.addProperty("coin", str(pack, "coin"));
                    o.addProperty("minute", String.valueOf(packCoin(pack) / price));
                    o.addProperty("price", str(pack, "price"));
                    list.add(o);
                }
            }
            JsonObject out = new JsonObject();
            out.add("list", list);
            return out;
        });
        s.route("/v1/voc_call_instruct", r -> {
            // a voice call to to_uid (from_teacher=1: a teacher calls a user); a user caller needs at least five
            // minutes: free call seconds plus balance at the teacher's per-minute price (a call package with minutes left
            // with the teacher needs no balance); only then is the call made
            JsonObject me = api.me(r);
            JsonObject other = st.user(r.need("to_uid"));
            if (other == null) throw fail(404, "用户不存在");
            boolean fromTeacher = "1".equals(r.param("from_teacher", "0"));
            JsonObject teacher = fromTeacher ? me : other;
            JsonObject user = fromTeacher ? other : me;
            if (!bool(teacher, "is_teacher")) throw fail(404, "老师不存在");
            boolean vocPkg = num(callPackage(str(user, "uid"), str(teacher, "uid")), "seconds") > 0;
            long price = num(teacher, "voc_minute_price");
            boolean enough = vocPkg || num(user, "free_call_time") * price / 60 + num(user, "coin") + num(user, "given_coin") >= 5 * price;
            JsonObject out = new JsonObject();
            out.addProperty("uid", str(user, "uid"));
            out.addProperty("teacher_id", str(teacher, "uid"));
            out.addProperty("from_teacher", fromTeacher ? 1 : 0);
            out.addProperty("is_voc_package", vocPkg ? 1 : 0);
            out.addProperty("is_balance_enough", enough ? 1 : 0);
            for (String side : new String[]{"user", "teacher"}) {
                JsonObject who = side.equals("user") ? user : teacher;
                JsonObject brief = new JsonObject();
                brief.addProperty("id", str(who, "uid"));
                brief.addProperty("nickname", str(who, "nickname"));
                brief.addProperty("avatar", api.image(str(who, "avatar")));
                out.add(side, brief);
            }
            if (!enough) return out;
            JsonObject c = new JsonObject();
            String id = st.nextId("calls");
            c.addProperty("id", id);
            c.addProperty("voc_roomid", "voc" + id);
            c.addProperty("uid", str(user, "uid"));
            c.addProperty("teacher_uid", str(teacher, "uid"));
            c.addProperty("from_teacher", fromTeacher ? 1 : 0);
            c.addProperty("is_voc_package", vocPkg ? 1 : 0);
            c.addProperty("status", 0);
            c.addProperty("price", 0);
            c.addProperty("create_time", st.now());
            st.insert("calls", c);
            out.addProperty("id", id);
            out.addProperty("voc_roomid", "voc" + id);
            // the called side is told in its inbox: the same instruct, as the IM's user_voc_call_instruct
            JsonObject instruct = out.deepCopy();
            instruct.addProperty("msg_type", "user_voc_call_instruct");
            LiveChat.toUser(st, str(other, "uid"), "user_voc_call_instruct", instruct);
            return out;
        });
        s.route("/v1/call_status", r -> {
            // the caller waits: {status} true once the called side accepted; a refused or cancelled call is refused
            JsonObject c = ownCall(r, "id");
            if (bool(c, "cancelled") || num(c, "state") == 2) throw fail(409, "对方已挂断");
            JsonObject out = new JsonObject();
            out.addProperty("status", bool(c, "accepted"));
            return out;
        });
        s.route("/v1/create_connect", r -> {
            // the called side accepting opens the voice room; the caller gets it once accepted
            String me = str(api.me(r), "uid");
            JsonObject c = ownCall(r, "id");
            if (bool(c, "cancelled") || num(c, "state") == 2) throw fail(409, "通话已结束");
            String called = bool(c, "from_teacher") ? str(c, "uid") : str(c, "teacher_uid");
            if (me.equals(called)) c.addProperty("accepted", true);
            if (!bool(c, "accepted")) throw fail(409, "对方未接听");
            JsonObject out = new JsonObject();
            out.addProperty("id", str(c, "id"));
            out.addProperty("voc_roomid", str(c, "voc_roomid"));
            return out;
        });
        s.route("/v1/connect_state", r -> {
            // the room is ready once accepted: the call starts (its clock, the user's free seconds, the teacher's price)
            JsonObject c = ownCall(r, "id");
            boolean ready = bool(c, "accepted") && !bool(c, "cancelled") && num(c, "state") != 2;
            if (ready && num(c, "state") == 0) {
                JsonObject u = st.user(str(c, "uid"));
                c.addProperty("state", 1);
                c.addProperty("status", 1);
                c.addProperty("called_at", st.now());
                c.addProperty("free_time", num(u, "free_call_time"));
                c.addProperty("voc_minute_price", num(st.user(str(c, "teacher_uid")), "voc_minute_price"));
            }
            JsonObject out = new JsonObject();
            out.addProperty("status", ready);
            return out;
        });
        s.route("/v1/call_state", r -> {
            // a call not connected yet is cancelled (by the caller) or refused (by the called side)
            JsonObject c = ownCall(r, "id");
            if (num(c, "state") == 0) {
                c.addProperty("cancelled", true);
                c.addProperty("state", 2);
            }
            JsonObject out = new JsonObject();
            out.addProperty("state", num(c, "state"));
            out.addProperty("voc_roomid", str(c, "voc_roomid"));
            return out;
        });
        s.route("/v1/voc_call_state", r -> {
            // a running call: ended when the user's minutes ran out; balance enough while more than two minutes are left;
            // forbid_open_time = seconds until a banned user (call_forbid_until) may call again
            JsonObject c = ownCall(r, "voc_roomid");
            long left = num(c, "state") == 1 ? callSecondsLeft(c) : 0;
            if (num(c, "state") == 1 && left <= 0) endCall(c);
            JsonObject u = st.user(str(c, "uid"));
            JsonObject out = new JsonObject();
            out.addProperty("state", num(c, "state"));
            out.addProperty("voc_roomid", str(c, "voc_roomid"));
            out.addProperty("duration", num(c, "state") == 1 ? st.now() - num(c, "called_at") : num(c, "duration"));
            out.addProperty("balance_enough", left > 120);
            out.addProperty("left_time", Math.max(0, Math.min(left, Integer.MAX_VALUE)));
            out.addProperty("voc_minute_price", String.valueOf(num(c, "voc_minute_price")));
            out.addProperty("forbid_open_time", Math.max(0, num(u, "call_forbid_until") - st.now()));
            return out;
        });
        s.route("/v1/left_time_tip", r -> {
            // type 1: the free seconds end within a minute; type 2: two minutes or less of balance left; else none
            JsonObject c = ownCall(r, "voc_roomid");
            if (num(c, "state") != 1 || bool(c, "is_voc_package")) return null;
            long freeLeft = num(c, "free_time") - (st.now() - num(c, "called_at"));
            long left = callSecondsLeft(c);
            JsonObject out = new JsonObject();
            if (freeLeft > 0 && freeLeft <= 60) {
                out.addProperty("type", 1);
                out.addProperty("left_time", freeLeft);
            } else if (freeLeft <= 0 && left <= 120) {
                out.addProperty("type", 2);
                out.addProperty("left_time", Math.max(0, left));
            } else {
                return null;
            }
            out.addProperty("voc_minute_price", String.valueOf(num(c, "voc_minute_price")));
            return out;
        });
        s.route("/v1/end_voc_call", r -> {
            // hang up: the call ends and is charged
            JsonObject c = ownCall(r, "voc_roomid");
            endCall(c);
            JsonObject out = new JsonObject();
            out.addProperty("status", true);
            return out;
        });
        s.route("/v1/remain_free_call", r -> {
            JsonObject out = new JsonObject();
            out.addProperty("free_time", String.valueOf(num(api.me(r), "free_call_time")));
            return out;
        });
        s.route("/v1/zego_stream", r -> {
            // the voice room's stream id for the teacher's side
            JsonObject c = ownCall(r, "id");
            JsonObject out = new JsonObject();
            out.addProperty("stream_id", str(c, "voc_roomid"));
            return out;
        });
        s.route("/v1/report_error", r -> {
            // the call's error reports, and the app's own reports of failed requests (JSON target, msg, meta;
            // sent without the session, so a visitor's too)
            JsonObject rep = new JsonObject();
            rep.addProperty("uid", api.uid(r));
            rep.addProperty("kind", r.param("type", ""));
            rep.addProperty("target_id", r.param("id", ""));
            rep.addProperty("error_code", r.param("error_code", ""));
            rep.addProperty("content", r.param("content", r.param("msg", "")));
            if (r.param("target") != null) rep.addProperty("target", r.param("target"));
            rep.addProperty("create_time", st.now());
            st.insert("reports", rep);
            return null;
        });
        s.route("/v1/evaluate_tags", r -> {
            // the finished call to rate and the rating tags
            JsonObject c = ownCall(r, "voc_roomid");
            JsonObject voc = new JsonObject();
            voc.addProperty("teacher_id", str(c, "teacher_uid"));
            voc.addProperty("svip_giving_amount", "0");
            voc.addProperty("called_at", num(c, "called_at"));
            voc.addProperty("close_called_at", num(c, "close_called_at"));
            voc.addProperty("voc_total_price", String.valueOf(num(c, "price")));
            JsonArray tags = new JsonArray();
            for (JsonObject t : st.table("evaluate_tags")) {
                JsonObject tag = new JsonObject();
                tag.addProperty("id", str(t, "id"));
                tag.addProperty("desc", str(t, "tag"));
                tag.addProperty("select", false);
                tags.add(tag);
            }
            JsonObject out = new JsonObject();
            out.add("voc", voc);
            out.add("tags", tags);
            return out;
        });
        s.route("/v1/evaluate", r -> {
            // a voice-package call to rate: {voc:{duration, order_price}}; none once rated
            String me = str(api.me(r), "uid");
            JsonObject c = ownCall(r, "id");
            String room = str(c, "voc_roomid");
            if (!st.where("evaluations", e -> me.equals(str(e, "uid")) && room.equals(str(e, "voc_roomid"))).isEmpty()) return null;
            JsonObject voc = new JsonObject();
            voc.addProperty("duration", num(c, "close_called_at") - num(c, "called_at"));
            voc.addProperty("order_price", String.valueOf(num(c, "price")));
            JsonObject out = new JsonObject();
            out.add("voc", voc);
            return out;
        });
        s.route("/v1/commit_voc_evaluate", r -> rateCall(r, "voc_roomid"));
        s.route("/v1/commit_evaluate_by_id", r -> rateCall(r, "id"));
        s.route("/v1/remain_info", r -> {
            // the minutes package with a teacher: price per minute, bounds (config call_package_min/max), first-buy coupon
            String me = str(api.me(r), "uid");
            JsonObject t = callTeacherOf(r);
            long min = num(st.config(), "call_package_min");
            JsonObject out = setmealPrice(me, t, min);
            out.remove("final_price");
            out.remove("origin_price");
            out.add("teacher", api.userView(t, me));
            out.addProperty("voc_minute_price", String.valueOf(num(t, "voc_minute_price")));
            // the free call time the user holds (user row free_call_time, seconds)
            out.addProperty("voc_free_call_time", num(api.me(r), "free_call_time"));
            JsonObject pkg = new JsonObject();
            pkg.addProperty("min", min);
            pkg.addProperty("max", num(st.config(), "call_package_max"));
            out.add("call_package", pkg);
            return out;
        });
        s.route("/v1/receive_newcomer_coupon", r -> {
            // the newcomer coupon (config newcomer_coupon) received: one of the caller's prizes (all services), running for its expired seconds from now
            JsonObject me = api.me(r);
            JsonObject offer = st.config().getAsJsonObject("newcomer_coupon");
            if (offer == null || num(me, "newcomer_coupon_end") > 0) throw fail(400, "无可领取的优惠券");
            me.addProperty("newcomer_coupon_end", st.now() + num(offer, "expired"));
            givePrize(st, str(me, "uid"), 1, offer, num(me, "newcomer_coupon_end"));
            JsonObject coupon = offer.deepCopy();
            coupon.addProperty("end_time", num(me, "newcomer_coupon_end"));
            return coupon;
        });
        s.route("/v1/setmeal_price", r -> {
            String me = str(api.me(r), "uid");
            JsonObject t = callTeacherOf(r);
            long minutes = r.intParam("minute", 0);
            if (minutes < num(st.config(), "call_package_min") || minutes > num(st.config(), "call_package_max")) throw fail(400, "通话时长超出范围");
            return setmealPrice(me, t, minutes);
        });
        s.route("/v1/sorted_call_teachers", r -> {
            // sort: score (rating), price (per minute), service (answers); none = online first, then rating
            String sort = r.param("sort", "");
            Comparator<JsonObject> c;
            if ("score".equals(sort)) c = Comparator.comparingDouble(t -> dbl(t, "score"));
            else if ("price".equals(sort)) c = Comparator.comparingLong(t -> num(t, "voc_minute_price"));
            else if ("service".equals(sort)) c = Comparator.comparingLong(t -> num(t, "answer_count"));
            else c = Comparator.<JsonObject, Boolean>comparing(t -> bool(t, "is_online")).thenComparingDouble(t -> dbl(t, "score"));
            if (sort.isEmpty() || !"asc".equals(r.param("order", "desc"))) c = c.reversed();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject t : sorted(st.where("users", u -> bool(u, "is_teacher")), c)) rows.add(callTeacher(t));
            return st.page(rows, r);
        });
        s.route("/v1/call_teacher_list", r -> {
            // teachers to call when the caller has no call yet (size, is_rand shuffles)
            List<JsonObject> teachers = new ArrayList<>(st.where("users", u -> bool(u, "is_teacher")));
            if ("1".equals(r.param("is_rand", "0"))) java.util.Collections.shuffle(teachers);
            JsonArray out = new JsonArray();
            for (JsonObject t : teachers.subList(0, Math.min(teachers.size(), r.intParam("size", 4)))) out.add(callTeacher(t));
            JsonObject page = new JsonObject();
            page.add("list", out);
            return page;
        });
        s.route("/v1/call_record_list", r -> {
            String me = str(api.me(r), "uid");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : sorted(st.where("calls", c -> (me.equals(str(c, "uid")) || me.equals(str(c, "teacher_uid")))
                    && !bool(c, "deleted_" + me)), Api.newestFirst("create_time"))) rows.add(callRecord(c, me));
            return st.page(rows, r);
        });
        s.route("/v1/delete_call_record", r -> {
            // hides the call from the caller's own history only
            String me = str(api.me(r), "uid");
            JsonObject c = st.find("calls", "id", r.need("id"));
            if (c == null || !(me.equals(str(c, "uid")) || me.equals(str(c, "teacher_uid")))) throw fail(404, "记录不存在");
            c.addProperty("deleted_" + me, true);
            return new JsonObject();
        });
    }

    // ---- topics ----

    /**
     * The rich editor page (ApiUrls.editorUrl, /editor/prod.html) in its plainest working form: one contenteditable
     * box with the globals the app's editor scripts use (editor.setValue/getValue, isUpload, $(".simditor-placeholder")
     * .text) and the calls the page makes into the app's RichEditorBridge (content, focus and format state).
     */
    static final String EDITOR_PAGE = """
            <!DOCTYPE html><html><head><meta charset="utf-8"><meta name="viewport" content="width=device-width,initial-scale=1">
            <style>body{margin:0;font-size:16px}#content{min-height:300px;padding:12px;outline:none}img{max-width:100%}
            .simditor-placeholder{position:absolute;padding:12px;color:#999;pointer-events:none}</style></head>
            <body><div class="simditor-placeholder"></div><div id="content" contenteditable="true"></div>
            <script>
            var isUpload = false;
            var box = document.getElementById('content'), tip = document.querySelector('.simditor-placeholder');
            function $(sel) { var el = document.querySelector(sel); return { text: function (t) { if (el) el.textContent = t; } }; }
            function bridge() { return window.RichEditorBridge; }
            function changed() {
              tip.style.display = box.textContent || box.querySelector('img,hr') ? 'none' : 'block';
              if (bridge()) bridge().onContentChanged(box.innerHTML);
            }
            function state() {
              if (!bridge()) return;
              var tag = (document.queryCommandValue('formatBlock') || 'p').toLowerCase();
              bridge().onStateChanged(document.queryCommandState('bold'), document.queryCommandState('italic'),
                  document.queryCommandState('underline'), document.queryCommandState('strikeThrough'), tag);
            }
            var editor = { setValue: function (h) { box.innerHTML = h || ''; changed(); }, getValue: function () { return box.innerHTML; } };
            box.addEventListener('input', function () { changed(); state(); });
            box.addEventListener('keyup', state);
            box.addEventListener('mouseup', state);
            box.addEventListener('focus', function () { if (bridge()) bridge().onFocusChanged(true); });
            box.addEventListener('blur', function () { if (bridge()) bridge().onFocusChanged(false); });
            </script></body></html>
            """;

    JsonObject topicItem(JsonObject t, String viewer) {
        String id = str(t, "id");
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("topic_id", id);
        o.addProperty("title", str(t, "title"));
        o.addProperty("description", str(t, "description"));
        JsonArray cover = new JsonArray();
        if (t.has("images")) t.getAsJsonArray("images").forEach(i -> cover.add(str(i.getAsJsonObject(), "image_url")));
        o.add("cover", cover);
        o.addProperty("create_time", num(t, "create_time"));
        o.addProperty("status", num(t, "status"));
        o.addProperty("tag_id", str(t, "tag_id"));
        o.addProperty("global_type", "topic");
        o.addProperty("func_type", "publish_topic");
        int answers = st.where("views", v -> id.equals(str(v, "topic_id"))).size();
        o.addProperty("answer_count", answers);
        o.addProperty("comment_count", answers);
        o.addProperty("follow_count", st.where("topic_follows", f -> id.equals(str(f, "topic_id"))).size());
        o.addProperty("follow", viewer != null && followsTopic(viewer, id));
        o.addProperty("me_publish", str(t, "uid").equals(viewer));
        JsonObject u = st.user(str(t, "uid"));
        if (u != null) o.add("user", api.userView(u, viewer));
        o.addProperty("user_type", u != null && bool(u, "is_teacher") ? 2 : 1);
        return o;
    }

    /** An answer's text as list rows show it: the editor's HTML without its tags, its entities read, a line a paragraph. */
    static String plain(String html) {
        return html.replaceAll("(?i)<br\\s*/?>|</(p|div|h\\d|li)>", "\n").replaceAll("<[^>]*>", "").replace("&nbsp;", " ")
                .replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&#39;", "'").replace("&amp;", "&").trim();
    }

    /** An answer as list rows read it (content, description: its plain text); the answer's page reads the HTML as written. */
    JsonObject viewItem(JsonObject v, String viewer) {
        JsonObject o = new JsonObject();
        o.addProperty("id", str(v, "id"));
        o.addProperty("topic_id", str(v, "topic_id"));
        String text = plain(str(v, "content"));
        o.addProperty("content", text);
        o.addProperty("description", text);
        o.addProperty("create_time", num(v, "create_time"));
        String id = str(v, "id");
        o.addProperty("like_count", st.where("likes", l -> id.equals(str(l, "target_id")) && "view".equals(str(l, "target"))).size());
        o.addProperty("comment_count", st.where("comments", c -> id.equals(str(c, "target_id")) && "view".equals(str(c, "target"))).size());
        o.addProperty("collect", viewer != null && !st.where("collections", c -> viewer.equals(str(c, "uid")) && id.equals(str(c, "target_id"))).isEmpty());
        JsonObject u = st.user(str(v, "uid"));
        if (u != null) o.add("user", api.userView(u, viewer));
        o.addProperty("teacher_publish", u != null && bool(u, "is_teacher"));
        o.addProperty("me_publish", str(v, "uid").equals(viewer));
        return o;
    }

    boolean followsTopic(String uid, String topicId) {
        return !st.where("topic_follows", f -> uid.equals(str(f, "uid")) && topicId.equals(str(f, "topic_id"))).isEmpty();
    }

    /** /v1/home/topic?sort=hot|new : a page of topics (called from Api's route of that path). */
    Object topicFeed(Req r) {
        String viewer = api.uid(r);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject t : st.where("topics", t -> num(t, "status") == 1)) rows.add(topicItem(t, viewer));
        rows.sort("hot".equals(r.param("sort"))
                ? (a, b) -> Long.compare(num(b, "answer_count") + num(b, "follow_count"), num(a, "answer_count") + num(a, "follow_count"))
                : Api.newestFirst("create_time"));
        return st.page(rows, r);
    }

    /** The topic's pictures: the caller's uploads that the JSON images name by image_url. */
    JsonArray topicImages(Req r, String me) {
        JsonArray images = new JsonArray();
        for (JsonElement i : com.google.gson.JsonParser.parseString(r.param("images", "[]")).getAsJsonArray()) {
            JsonObject up = st.find("uploads", "image_url", str(i.getAsJsonObject(), "image_url"));
            if (up != null && me.equals(str(up, "uid"))) images.add(up.deepCopy());
        }
        return images;
    }

    private void topics(StandInServer s) {
        s.route("/v1/topic/view/list", r -> {
            String viewer = api.uid(r);
            String id = r.need("topic_id");
            JsonObject t = st.find("topics", "id", id);
            if (t == null) throw fail(404, "话题不存在");
            JsonObject topic = new JsonObject();
            topic.addProperty("id", id);
            topic.addProperty("status", num(t, "status"));
            topic.addProperty("title", str(t, "title"));
            topic.addProperty("description", str(t, "description"));
            JsonObject u = st.user(str(t, "uid"));
            topic.add("user", u == null ? JsonNull.INSTANCE : api.userView(u, viewer));
            topic.addProperty("viewpoint", st.where("views", v -> id.equals(str(v, "topic_id"))).size());
            topic.addProperty("follow", st.where("topic_follows", f -> id.equals(str(f, "topic_id"))).size());
            topic.addProperty("is_follow", viewer != null && followsTopic(viewer, id));
            topic.addProperty("is_mine_publish", str(t, "uid").equals(viewer));
            topic.addProperty("create_time", num(t, "create_time"));
            topic.add("images", t.has("images") ? t.get("images").deepCopy() : new JsonArray());
            topic.add("tags", new JsonArray());
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject v : sorted(st.where("views", v -> id.equals(str(v, "topic_id"))), Api.newestFirst("create_time"))) {
                rows.add(viewItem(v, viewer));
            }
            JsonObject out = st.page(rows, r);
            out.add("topic", topic);
            return out;
        });
        s.route("/v1/topic/tag/list", r -> {
            // the tags a topic can carry: the question categories
            JsonArray tags = new JsonArray();
            for (JsonObject c : st.table("categories")) {
                JsonObject t = new JsonObject();
                t.addProperty("id", str(c, "id"));
                t.addProperty("name", str(c, "name"));
                tags.add(t);
            }
            return tags;
        });
        s.route("/v1/topic/add", r -> {
            // a new topic by the caller (JSON body: title, description, anonymous, images, tags)
            String me = str(api.me(r), "uid");
            String title = r.need("title").trim();
            String description = r.need("description").trim();
            if (title.isEmpty() || description.isEmpty()) throw fail(400, "标题和描述不能为空");
            JsonObject t = new JsonObject();
            t.addProperty("uid", me);
            t.addProperty("title", title);
            t.addProperty("description", description);
            String tags = r.param("tags");
            if (tags != null && tags.startsWith("[")) {
                JsonArray a = com.google.gson.JsonParser.parseString(tags).getAsJsonArray();
                if (a.size() > 0) t.addProperty("tag_id", a.get(0).getAsString());
            }
            t.addProperty("anonymous", r.intParam("anonymous", 0));
            t.add("images", topicImages(r, me));
            t.addProperty("status", 1);
            t.addProperty("create_time", System.currentTimeMillis() / 1000);
            st.insert("topics", t);
            JsonObject out = new JsonObject();
            out.addProperty("id", str(t, "id"));
            out.addProperty("status", 1);
            out.addProperty("title", title);
            out.addProperty("description", description);
            JsonObject u = st.user(me);
            out.add("user", u == null ? JsonNull.INSTANCE : api.userView(u, me));
            out.addProperty("is_mine_publish", true);
            out.addProperty("create_time", num(t, "create_time"));
            out.add("images", t.get("images").deepCopy());
            out.add("tags", new JsonArray());
            return out;
        });
        s.route("/v1/topic/edit", r -> {
            // TopicApi.editTopic (JSON id, title, description[, images]): the author's new description and pictures → the topic
            String me = str(api.me(r), "uid");
            JsonObject t = st.find("topics", "id", r.need("id"));
            if (t == null) throw fail(404, "话题不存在");
            if (!me.equals(str(t, "uid"))) throw fail(403, "只能修改自己的话题");
            String description = r.need("description").trim();
            if (description.isEmpty()) throw fail(400, "标题和描述不能为空");
            t.addProperty("description", description);
            t.add("images", topicImages(r, me));
            JsonObject out = t.deepCopy();
            out.addProperty("is_mine_publish", true);
            out.add("user", api.userView(api.me(r), me));
            return out;
        });
        s.route("/v1/topic/view", r -> {
            // one viewpoint (answer) with its topic, author and the caller's like / dislike / collect state
            String viewer = api.uid(r);
            String id = r.need("id");
            JsonObject v = st.find("views", "id", id);
            if (v == null) throw fail(404, "观点不存在");
            JsonObject t = st.find("topics", "id", str(v, "topic_id"));
            JsonObject item = viewItem(v, viewer);
            item.add("cover", new JsonArray());
            item.addProperty("global_type", "topic");
            item.addProperty("func_type", "viewpoint");
            JsonObject o = new JsonObject();
            o.addProperty("id", id);
            o.addProperty("title", t == null ? "" : str(t, "title"));
            o.addProperty("content", str(v, "content"));
            o.addProperty("description", str(v, "content"));
            o.add("cover", new JsonArray());
            o.addProperty("status", 1);
            JsonObject u = st.user(str(v, "uid"));
            if (u != null) o.add("user", api.userView(u, viewer));
            o.addProperty("user_type", u != null && bool(u, "is_teacher") ? 2 : 1);
            o.addProperty("tag_id", t == null ? "" : str(t, "tag_id"));
            o.addProperty("created_at", num(v, "create_time"));
            o.addProperty("is_like", viewer != null && !st.where("likes", l -> viewer.equals(str(l, "uid")) && "view".equals(str(l, "target")) && id.equals(str(l, "target_id"))).isEmpty());
            o.addProperty("is_cai", viewer != null && !st.where("likes", l -> viewer.equals(str(l, "uid")) && "view_cai".equals(str(l, "target")) && id.equals(str(l, "target_id"))).isEmpty());
            o.addProperty("is_collect", viewer != null && !st.where("collections", c -> viewer.equals(str(c, "uid")) && id.equals(str(c, "target_id"))).isEmpty());
            o.addProperty("is_follow", viewer != null && u != null && api.isFollowing(viewer, str(u, "uid")));
            o.addProperty("like_total", st.where("likes", l -> "view".equals(str(l, "target")) && id.equals(str(l, "target_id"))).size());
            o.addProperty("cai_total", st.where("likes", l -> "view_cai".equals(str(l, "target")) && id.equals(str(l, "target_id"))).size());
            o.addProperty("comment_total", st.where("comments", c -> id.equals(str(c, "target_id"))).size());
            o.addProperty("collect_total", st.where("collections", c -> id.equals(str(c, "target_id"))).size());
            o.addProperty("share_url", api.image("view_" + id + ".html"));
            o.addProperty("me_publish", str(v, "uid").equals(viewer));
            o.addProperty("warm_heart", bool(v, "warm_heart"));
            // the answer after this one in its topic's list (newest first); "0" when it is the last
            List<JsonObject> siblings = sorted(st.where("views", x -> str(v, "topic_id").equals(str(x, "topic_id"))), Api.newestFirst("create_time"));
            int at = siblings.indexOf(v);
            o.addProperty("next_id", at >= 0 && at + 1 < siblings.size() ? str(siblings.get(at + 1), "id") : "0");
            if (t != null) {
                String tid = str(t, "id");
                JsonObject topic = new JsonObject();
                topic.addProperty("id", tid);
                topic.addProperty("status", num(t, "status"));
                topic.addProperty("title", str(t, "title"));
                topic.addProperty("description", str(t, "description"));
                topic.addProperty("viewpoint", st.where("views", x -> tid.equals(str(x, "topic_id"))).size());
                topic.addProperty("follow", st.where("topic_follows", f -> tid.equals(str(f, "topic_id"))).size());
                topic.addProperty("is_follow", viewer != null && followsTopic(viewer, tid));
                topic.addProperty("is_mine_publish", str(t, "uid").equals(viewer));
                topic.addProperty("create_time", num(t, "create_time"));
                o.add("topic", topic);
            }
            o.add("reply", item);
            return o;
        });
        s.route(new String[]{"/v1/topic/view/like", "/v1/vote_answer"}, r -> {
            // value 1 likes (or, for vote_answer, dislikes) the viewpoint, 0 takes it back; answers the new count
            String me = str(api.me(r), "uid");
            String id = r.need("id");
            if (st.find("views", "id", id) == null) throw fail(404, "观点不存在");
            String target = r.path.endsWith("vote_answer") ? "view_cai" : "view";
            st.remove("likes", l -> me.equals(str(l, "uid")) && target.equals(str(l, "target")) && id.equals(str(l, "target_id")));
            if (r.intParam("value", 0) == 1) {
                JsonObject l = new JsonObject();
                l.addProperty("uid", me);
                l.addProperty("target", target);
                l.addProperty("target_id", id);
                st.insert("likes", l);
            }
            JsonObject out = new JsonObject();
            out.addProperty("num", st.where("likes", l -> target.equals(str(l, "target")) && id.equals(str(l, "target_id"))).size());
            return out;
        });
        s.route("/v1/topic/view/collect", r -> {
            // value 1 collects the viewpoint, 0 takes it out of the caller's collection
            String me = str(api.me(r), "uid");
            String id = r.need("id");
            if (st.find("views", "id", id) == null) throw fail(404, "观点不存在");
            st.remove("collections", c -> me.equals(str(c, "uid")) && id.equals(str(c, "target_id")));
            if (r.intParam("value", 0) == 1) {
                JsonObject c = new JsonObject();
                c.addProperty("uid", me);
                c.addProperty("target_id", id);
                c.addProperty("create_time", System.currentTimeMillis() / 1000);
                st.insert("collections", c);
            }
            return new JsonObject();
        });
        s.route("/v1/topic/view/add", r -> {
            // the caller's answer (viewpoint) to a topic: topic_id, content (HTML), cover (its first image, may be empty)
            String me = str(api.me(r), "uid");
            String topic = r.need("topic_id");
            if (st.find("topics", "id", topic) == null) throw fail(404, "话题不存在");
            String content = r.need("content");
            if (content.trim().isEmpty()) throw fail(400, "回答不能为空");
            JsonObject v = new JsonObject();
            v.addProperty("topic_id", topic);
            v.addProperty("uid", me);
            v.addProperty("content", content);
            v.addProperty("cover", r.param("cover", ""));
            v.addProperty("create_time", System.currentTimeMillis() / 1000);
            st.insert("views", v);
            return viewItem(v, me);
        });
        s.route("/v1/topic/view/edit", r -> {
            // the author replaces the text of an answer: id, content
            String me = str(api.me(r), "uid");
            JsonObject v = st.find("views", "id", r.need("id"));
            if (v == null) throw fail(404, "观点不存在");
            if (!me.equals(str(v, "uid"))) throw fail(403, "只能修改自己的回答");
            String content = r.need("content");
            if (content.trim().isEmpty()) throw fail(400, "回答不能为空");
            v.addProperty("content", content);
            return viewItem(v, me);
        });
        s.route(new String[]{"/v1/topic/view/delete", "/v1/remove_answer"}, r -> {
            // TopicApi.deleteAnswer / removeAnswer (the answer page's delete, as answer or as article): the author's id goes
            String me = str(api.me(r), "uid");
            JsonObject v = st.find("views", "id", r.need("id"));
            if (v == null) throw fail(404, "观点不存在");
            if (!me.equals(str(v, "uid"))) throw fail(403, "只能删除自己的回答");
            st.remove("views", x -> x == v);
            return null;
        });
        s.route("/editor/prod.html", r -> new StandInServer.Raw(EDITOR_PAGE, "text/html; charset=utf-8"));
        s.route("/v1/topic/follow", r -> {
            // toggles the caller's follow of the topic
            String me = str(api.me(r), "uid");
            String id = r.need("topic_id");
            if (st.find("topics", "id", id) == null) throw fail(404, "话题不存在");
            boolean now = followsTopic(me, id);
            if (now) {
                st.remove("topic_follows", f -> me.equals(str(f, "uid")) && id.equals(str(f, "topic_id")));
            } else {
                JsonObject f = new JsonObject();
                f.addProperty("uid", me);
                f.addProperty("topic_id", id);
                st.insert("topic_follows", f);
            }
            JsonObject out = new JsonObject();
            out.addProperty("follow", !now);
            return out;
        });
        s.route("/v1/topic/delete", r -> {
            String me = str(api.me(r), "uid");
            String id = r.need("topic_id");
            JsonObject t = st.find("topics", "id", id);
            if (t == null) throw fail(404, "话题不存在");
            if (!me.equals(str(t, "uid"))) throw fail(403, "只能删除自己的话题");
            st.remove("topics", x -> id.equals(str(x, "id")));
            st.remove("views", v -> id.equals(str(v, "topic_id")));
            st.remove("topic_follows", f -> id.equals(str(f, "topic_id")));
            return null;
        });
        s.route(new String[]{"/v1/common/report/topic", "/v1/common/report/view"}, r -> {
            String me = str(api.me(r), "uid");
            JsonObject rep = new JsonObject();
            rep.addProperty("uid", me);
            rep.addProperty("target", r.path.endsWith("topic") ? "topic" : "view");
            rep.addProperty("target_id", r.need("id"));
            rep.addProperty("create_time", st.now());
            st.insert("reports", rep);
            return null;
        });
        s.route("/v1/topic/invite", r -> {
            String me = str(api.me(r), "uid");
            String to = r.need("to_uid");
            String topic = r.need("topic_id");
            if (st.user(to) == null) throw fail(404, "用户不存在");
            if (st.find("topics", "id", topic) == null) throw fail(404, "话题不存在");
            if (!st.where("invites", i -> me.equals(str(i, "uid")) && to.equals(str(i, "to_uid")) && topic.equals(str(i, "topic_id"))).isEmpty()) {
                throw fail(409, "已邀请过");
            }
            JsonObject i = new JsonObject();
            i.addProperty("uid", me);
            i.addProperty("to_uid", to);
            i.addProperty("topic_id", topic);
            st.insert("invites", i);
            return null;
        });
        s.route(new String[]{"/v1/topic/invite/teachers", "/v1/topic/invite/search"}, r -> {
            // teachers the caller may invite to answer the topic (search: those whose name holds the keyword),
            // each with whether the caller has invited them to it
            String viewer = api.uid(r);
            String topic = r.need("topic_id");
            JsonObject t = st.find("topics", "id", topic);
            if (t == null) throw fail(404, "话题不存在");
            String keyword = r.path.endsWith("search") ? r.need("keyword").trim() : "";
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject u : st.where("users", u -> bool(u, "is_teacher") && !str(u, "uid").equals(str(t, "uid"))
                    && str(u, "nickname").contains(keyword))) {
                String uid = str(u, "uid");
                JsonObject row = api.userView(u, viewer);
                row.addProperty("fans", num(row, "fans_count"));
                row.addProperty("answers", st.where("views", v -> uid.equals(str(v, "uid"))).size());
                row.addProperty("is_invite", viewer != null && !st.where("invites", i -> viewer.equals(str(i, "uid"))
                        && uid.equals(str(i, "to_uid")) && topic.equals(str(i, "topic_id"))).isEmpty());
                rows.add(row);
            }
            return st.page(rows, r);
        });
        s.route("/v1/user/collection", r -> {
            // type 2: topics the caller follows; otherwise viewpoints the caller collected
            String me = str(api.me(r), "uid");
            List<JsonObject> rows = new ArrayList<>();
            if ("2".equals(r.param("type"))) {
                for (JsonObject f : st.where("topic_follows", f -> me.equals(str(f, "uid")))) {
                    JsonObject t = st.find("topics", "id", str(f, "topic_id"));
                    if (t != null) rows.add(topicItem(t, me));
                }
            } else {
                for (JsonObject c : st.where("collections", c -> me.equals(str(c, "uid")))) {
                    JsonObject v = st.find("views", "id", str(c, "target_id"));
                    if (v == null) continue;
                    JsonObject row = viewItem(v, me);
                    JsonObject t = st.find("topics", "id", str(v, "topic_id"));
                    row.addProperty("title", t == null ? "" : str(t, "title"));
                    row.addProperty("global_type", "topic");
                    row.addProperty("func_type", "publish_viewpoint");
                    rows.add(row);
                }
            }
            return st.page(rows, r);
        });
    }

    // ---- live rooms ----

    private JsonObject imUserSig(String account) {
        JsonObject sig = new JsonObject();
        sig.addProperty("id", st.nextId("im_usersigs"));
        sig.addProperty("cloud_username", account);
        sig.addProperty("im_usersig", "sig_" + account + "_" + str(sig, "id"));
        sig.addProperty("im_usersig_expire", st.now() + 7 * 24 * 3600);
        st.insert("im_usersigs", sig);
        JsonObject out = sig.deepCopy();
        out.remove("id");
        return out;
    }

    JsonObject live(String id) {
        JsonObject l = st.find("lives", "id", id);
        if (l == null) l = st.find("lives", "live_id", id);
        if (l == null) throw fail(404, "直播间不存在");
        return l;
    }

    JsonObject hostInfo(JsonObject u, String viewer) {
        JsonObject h = new JsonObject();
        h.addProperty("uid", str(u, "uid"));
        h.addProperty("nickname", str(u, "nickname"));
        h.addProperty("avatar", api.image(str(u, "avatar")));
        h.addProperty("sex", num(u, "sex"));
        h.addProperty("level", num(u, "level"));
        h.addProperty("job_title", str(u, "job_title"));
        h.addProperty("user_type", bool(u, "is_teacher") ? 2 : 1);
        h.addProperty("is_follow", viewer != null && api.isFollowing(viewer, str(u, "uid")));
        return h;
    }

    JsonObject seat(JsonObject seat, boolean host) {
        JsonObject u = st.user(str(seat, "uid"));
        JsonObject o = new JsonObject();
        o.addProperty("uid", str(seat, "uid"));
        o.addProperty("apply_id", str(seat, "id"));
        o.addProperty("role", host ? "host" : "guest");
        o.addProperty("host", host);
        o.addProperty("nickname", u == null ? "" : str(u, "nickname"));
        o.addProperty("avatar", u == null ? "" : api.image(str(u, "avatar")));
        o.addProperty("sex", u == null ? 0 : num(u, "sex"));
        o.addProperty("question", str(seat, "issue"));
        o.addProperty("sitting_at", str(seat, "sitting_at"));
        o.addProperty("user_type", u != null && bool(u, "is_teacher") ? 2 : 1);
        return o;
    }

    /**
     * A live's seats as the room reads them (IMSeatListModel): the guests on a seat (situser; the host speaks in the
     * room, not from a seat), the queue with the seated guests at its head then the users waiting (list, cut to
     * limit when one is given), and the waiting users' uids (apply_user).
     */
    JsonObject seatList(JsonObject l, int limit) {
        String lid = str(l, "id");
        JsonArray sit = new JsonArray();
        JsonArray queue = new JsonArray();
        JsonArray applyUids = new JsonArray();
        List<JsonObject> seats = st.where("seats", x -> lid.equals(str(x, "lid")));
        for (JsonObject x : seats) {
            if ("sit".equals(str(x, "status"))) {
                sit.add(seat(x, false));
                queue.add(seat(x, false));
            }
        }
        for (JsonObject x : seats) {
            if (!"sit".equals(str(x, "status"))) {
                queue.add(seat(x, false));
                applyUids.add(str(x, "uid"));
            }
        }
        while (limit > 0 && queue.size() > limit) queue.remove(queue.size() - 1);
        JsonObject out = new JsonObject();
        out.addProperty("mode", 0);
        out.add("apply_user", applyUids);
        out.add("list", queue);
        out.addProperty("count", seats.size());
        out.addProperty("pub_call_duration", 0);
        out.add("situser", sit);
        out.addProperty("situser_count", sit.size());
        return out;
    }

    /** The live's seats changed: the server tells the room's group (seat_list), so every member's seat row follows. */
    void seatsChanged(JsonObject l) {
        LiveChat.post(st, str(l, "im_group_id"), LiveChat.serverCard(), "seat_list", seatList(l, 0));
    }

    /** A live's room as viewer (a user's id) sees it: /v1/room_info's answer, also what the room is told (room_info). */
    JsonObject roomInfo(JsonObject l, String viewer) {
        JsonObject o = api.liveView(l, viewer);
        JsonObject host = st.user(str(l, "uid"));
        if (host != null) o.add("host_info", hostInfo(host, viewer));
        o.addProperty("live_sphere_type", num(l, "type"));
        o.addProperty("announcement", str(l, "announcement") == null ? "" : str(l, "announcement"));
        o.addProperty("online_num", LiveChat.entered(st, l, viewer).size());
        o.addProperty("popularity", num(l, "popularity"));
        o.add("room_manager_id", LiveControl.uids(st, "live_managers", str(l, "id")));
        o.add("room_forbid_id", LiveControl.uids(st, "live_forbids", str(l, "id")));
        if (!o.has("forbid_type")) o.addProperty("forbid_type", "off");
        o.addProperty("system_tip", str(st.config(), "live_system_tip"));
        // the host's fans group (none without one) and the viewer's place in it: joined, and the fan level and title
        // shown in the room
        JsonObject fans = st.find("fans_groups", "teacher_uid", str(l, "uid"));
        JsonObject group = new JsonObject();
        group.addProperty("im_group_id", str(fans, "im_group_id"));
        group.addProperty("id", str(fans, "id"));
        JsonObject member = fans == null || viewer == null ? null
                : st.where("fans_members", m -> str(fans, "id").equals(str(m, "group_id")) && viewer.equals(str(m, "uid")))
                .stream().findFirst().orElse(null);
        group.addProperty("is_join", member == null ? 0 : 1);
        if (member != null) {
            JsonObject gu = new JsonObject();
            gu.addProperty("u_id", viewer);
            gu.addProperty("fan_level", String.valueOf(num(member, "intimacy_number") / 100 + 1));
            gu.addProperty("fan_title", str(fans, "name"));
            gu.addProperty("fan_title_color", "");
            group.add("user", gu);
        }
        if (fans != null) o.add("group_info", group);
        // the host's paid voice call in this room: on when the live takes calls, at the host's minute price
        JsonObject voc = new JsonObject();
        voc.addProperty("is_call", num(l, "is_paid_call") == 1);
        JsonObject conf = new JsonObject();
        conf.addProperty("voc_minute_price", host == null ? "0" : String.valueOf(num(host, "voc_minute_price")));
        voc.add("conf", conf);
        o.add("voc", voc);
        o.addProperty("paid_call", num(l, "is_paid_call") == 1);
        // every room's gift drawer has the backpack tab: the viewer's backpack gifts (/v1/back_pack), or its empty page
        o.addProperty("is_show_backpack", true);
        return o;
    }

    private void live(StandInServer s) {
        s.route(new String[]{"/v1/live_page", "/v1/live_list"}, r -> {
            // rooms on air first, then the others, each newest first
            String viewer = api.uid(r);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject l : sorted(st.table("lives"), Comparator.<JsonObject>comparingLong(l -> num(l, "status") == 1 ? 0 : 1)
                    .thenComparing(Api.newestFirst("start_time")))) {
                rows.add(api.liveView(l, viewer));
            }
            return st.page(rows, r);
        });
        // ROOM_INFO + room id: the id is the path's tail; the room as the asking user sees it (roomInfo)
        s.route("/v1/room_info*", r -> roomInfo(live(r.tail.replace("/", "")), api.uid(r)));
        s.route("/v1/seat_list", r -> seatList(live(r.param("lid", r.param("live_id", ""))), r.intParam("limit", 0)));
        s.route("/v1/seat_apply", r -> {
            String me = str(api.me(r), "uid");
            JsonObject l = live(r.need("lid"));
            String lid = str(l, "id");
            if (me.equals(str(l, "uid"))) throw fail(400, "主播不能申请连麦");
            List<JsonObject> mine = st.where("seats", x -> lid.equals(str(x, "lid")) && me.equals(str(x, "uid")));
            // a seated guest's question, written from her card, is kept on her seat: she stays seated
            boolean seated = !mine.isEmpty() && "sit".equals(str(mine.get(0), "status"));
            // a paid call's seat takes a balance that pays its first minute
            JsonObject u = st.user(me);
            if (num(l, "is_paid_call") == 1 && num(u, "coin") + num(u, "given_coin") < LiveControl.minutePrice(st, l, me)) throw fail(4001, "元宝余额不足，请先充值");
            // applying again while queued (a fast application first, the question written after) updates the application
            JsonObject x = mine.isEmpty() ? new JsonObject() : mine.get(0);
            x.addProperty("lid", lid);
            x.addProperty("live_id", str(l, "live_id"));
            x.addProperty("uid", me);
            x.addProperty("issue", r.param("issue", ""));
            // the birth data the question is asked with, and the tarot draw it comes with (result id)
            for (String k : new String[]{"sex", "is_calendar", "birth_time", "result_id", "images", "is_fast"}) {
                if (r.param(k) != null) x.addProperty(k, r.param(k));
            }
            x.addProperty("status", seated ? "sit" : "apply");
            if (mine.isEmpty()) {
                x.addProperty("create_time", st.now());
                st.insert("seats", x);
            }
            seatsChanged(l);
            JsonObject out = x.deepCopy();
            out.remove("status");
            // a seated guest is first: her seat heads the seat list
            out.addProperty("sitting_number", seated ? 1 : st.where("seats", y -> lid.equals(str(y, "lid")) && "apply".equals(str(y, "status"))).size());
            // the note the queue dialog shows under the queue position
            out.addProperty("msg", seated ? "问题已提交，主播会看到你的问题" : "已加入排麦队列，请留意主播的上麦邀请");
            return out;
        });
        s.route("/v1/seat_apply_cancel", r -> {
            // the applicant edits the birth data of his application (editSeatup)
            String me = str(api.me(r), "uid");
            JsonObject seat = st.find("seats", "id", r.need("apply_id"));
            if (seat == null || !me.equals(str(seat, "uid"))) throw fail(404, "没有这条申请");
            if (r.param("sex") != null) seat.addProperty("sex", r.param("sex"));
            if (r.param("birth_time") != null) {
                seat.addProperty("is_calendar", r.param("is_calendar", ""));
                seat.addProperty("birth_time", r.param("birth_time"));
            }
            return null;
        });
        // IM user signatures for the live rooms: a visitor gets an IM account named after its device, a signed-in user
        // a fresh signature for its own id; each issued signature is kept with its expiry
        // the goods a live recommends (live_goods rows of that live marked is_rec)
        s.route("/v1/live/recommend/goods", r -> {
            String liveId = r.need("live_id");
            JsonArray list = new JsonArray();
            for (JsonObject g : st.where("live_goods", g -> liveId.equals(str(g, "live_id")) && num(g, "is_rec") == 1)) list.add(g);
            JsonObject out = new JsonObject();
            out.add("list", list);
            return out;
        });
        s.route("/v1/live/im/visitor/getusersig", r -> imUserSig("visitor_" + r.need("guest_id")));
        s.route("/v1/live/im/refresh/usersig", r -> imUserSig(str(api.me(r), "uid")));
        s.route("/v1/user_status", r -> {
            JsonObject l = live(r.need("lid"));
            String uid = r.param("uid", api.uid(r));
            JsonObject out = new JsonObject();
            out.addProperty("uid", uid);
            out.addProperty("lid", str(l, "id"));
            out.addProperty("is_host", str(l, "uid").equals(uid));
            String lid = str(l, "id");
            List<JsonObject> mine = st.where("seats", x -> lid.equals(str(x, "lid")) && str(x, "uid").equals(uid));
            out.addProperty("is_apply", !mine.isEmpty() && "apply".equals(str(mine.get(0), "status")));
            out.addProperty("is_seat", !mine.isEmpty() && "sit".equals(str(mine.get(0), "status")));
            out.addProperty("is_follow", uid != null && api.isFollowing(uid, str(l, "uid")));
            LiveControl.status(st, api, out, lid, uid);
            return out;
        });
        s.route("/v1/live_status", r -> {
            // the caller's own room on air, if he has one (hosts resume a live they left), else his newest
            // application unless it has gone on air already
            String me = str(api.me(r), "uid");
            List<JsonObject> mine = sorted(st.where("lives", l -> me.equals(str(l, "uid")) && num(l, "status") == 1), Api.newestFirst("start_time"));
            if (mine.isEmpty()) {
                JsonObject a = LiveSide.applicationView(st, me);
                return a == null || st.find("lives", "live_id", str(a, "id")) != null ? null : a;
            }
            JsonObject o = api.liveView(mine.get(0), me);
            o.addProperty("resume_live", true);
            return o;
        });
    }

    // ---- Consult tab ----

    JsonObject teacherRow(JsonObject u, String viewer) {
        JsonObject t = new JsonObject();
        // one value under both keys, as in the user view (the category list's rows read the id)
        t.addProperty("id", str(u, "uid"));
        t.addProperty("uid", str(u, "uid"));
        t.addProperty("avatar", api.image(str(u, "avatar")));
        t.addProperty("nickname", str(u, "nickname"));
        t.addProperty("job_title", str(u, "job_title"));
        t.addProperty("score", str(u, "score"));
        t.addProperty("answers", num(u, "answer_count"));
        t.addProperty("introduce", str(u, "introduce"));
        JsonObject o = new JsonObject();
        o.add("teacher", t);
        o.addProperty("voc_status", bool(u, "is_online") ? 1 : 0);
        o.addProperty("online", bool(u, "is_online"));
        o.addProperty("year", num(u, "work_year"));
        o.addProperty("price", str(u, "price"));
        o.addProperty("original_money", str(u, "price"));
        String uid = str(u, "uid");
        JsonObject on = api.liveOnAir(uid);
        o.addProperty("live_status", on == null ? 0 : 1);
        if (on != null) {
            JsonObject lr = new JsonObject();
            lr.addProperty("id", str(on, "id"));
            lr.addProperty("live_id", str(on, "live_id"));
            lr.addProperty("im_group_id", str(on, "im_group_id"));
            lr.addProperty("is_video", bool(on, "enable_camera") ? "1" : "0");
            o.add("live_room_info", lr);
        }
        o.addProperty("service_id", uid);
        return o;
    }

    /** The share of a master's reviews (since the given time) scored 4 or 5, in percent (0 without reviews). */
    int goodRate(String teacher, long since) {
        List<JsonObject> all = st.where("evaluations", e -> teacher.equals(str(e, "teacher_uid")) && num(e, "create_time") >= since);
        long good = all.stream().filter(e -> num(e, "score") >= 4).count();
        return all.isEmpty() ? 0 : (int) (good * 100 / all.size());
    }

    /** A master's paid orders (since the given time) placed by users who had a paid order with that master before. */
    int repeatOrders(String teacher, long since) {
        java.util.Map<String, Integer> byUser = new java.util.HashMap<>();
        for (JsonObject o : st.where("orders", o -> teacher.equals(str(o, "teacher_uid")) && num(o, "status") == 1 && num(o, "pay_time") >= since)) {
            byUser.merge(str(o, "uid"), 1, Integer::sum);
        }
        return byUser.values().stream().mapToInt(n -> n - 1).sum();
    }

    /** Whether a master was reviewed (evaluation board), followed (popularity) or paid (repurchase) since the given time. */
    boolean activeSince(String board, String teacher, long since) {
        String table = board.equals("evaluation") ? "evaluations" : board.equals("popularity") ? "follows" : "orders";
        String who = board.equals("popularity") ? "to_uid" : "teacher_uid", when = table.equals("orders") ? "pay_time" : "create_time";
        return !st.where(table, x -> teacher.equals(str(x, who)) && num(x, when) >= since).isEmpty();
    }

    List<JsonObject> teachers() {
        return st.where("users", u -> bool(u, "is_teacher"));
    }

    static boolean inCategory(JsonObject teacher, String cate, State st) {
        if (cate == null || cate.isEmpty()) return true;
        JsonArray ids = teacher.getAsJsonArray("cate_ids");
        if (ids == null) return false;
        for (JsonElement e : ids) {
            String id = e.getAsString();
            JsonObject c = st.find("server_categories", "id", id);
            if (cate.equals(id) || (c != null && cate.equals(str(c, "parent_id")))) return true;
        }
        return false;
    }

    // ---- my orders (questions, consult rooms, paid listens) and complaints ----

    private JsonObject ownComplaint(Req r, String key) {
        JsonObject c = st.find("complaints", "id", r.need(key));
        if (c == null || !str(api.me(r), "uid").equals(str(c, "uid"))) throw fail(404, "申诉不存在");
        if (num(c, "user_status") != 0) throw fail(409, "申诉已处理");
        return c;
    }

    private void orders(StandInServer s) {
        s.route("/v1/post_order_id", r -> {
            // the asker deletes a question (id) from the order lists
            JsonObject q = st.find("questions", "id", r.need("id"));
            if (q == null || !str(api.me(r), "uid").equals(str(q, "uid"))) throw fail(404, "订单不存在");
            q.addProperty("user_deleted", true);
            return null;
        });
        s.route("/v1/close_question", r -> {
            // the asker reminds the master of a question still waiting for its answer
            JsonObject q = Answers.ownQuestion(st, api, r);
            if (str(q, "answer") != null) throw fail(409, "问题已回答");
            q.addProperty("reminded", true);
            return null;
        });
        s.route("/v1/post_room_id", r -> {
            // the caller uses a priority service (config priority_num a user, less those used) on a waiting room
            String me = str(api.me(r), "uid");
            JsonObject room = st.find("rooms", "room_id", r.need("room_id"));
            if (room == null || !me.equals(str(room, "from_uid"))) throw fail(404, "订单不存在");
            if (num(room, "status") != 1 || bool(room, "priority")) throw fail(409, "该订单不能使用优先服务");
            if (priorityLeft(me) <= 0) throw fail(403, "优先服务次数不足");
            room.addProperty("priority", true);
            return null;
        });
        s.route("/v1/listeners", r -> {
            // the questions the caller paid to listen to (paid orders of kind listen, subject_id the question)
            String me = str(api.me(r), "uid");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : sorted(st.where("orders", o -> me.equals(str(o, "uid")) && "listen".equals(str(o, "kind"))
                    && num(o, "status") == 1), Api.newestFirst("create_time"))) {
                JsonObject q = st.find("questions", "id", str(o, "subject_id"));
                if (q == null) continue;
                JsonObject ask = Answers.askView(st, api, q, me), row = new JsonObject();
                row.add("listener_ques_info", ask);
                row.add("ask_images", new JsonArray());
                if (ask.has("answer_user")) row.add("answer_user", ask.get("answer_user"));
                out.add(row);
            }
            return st.page(out, r);
        });
        // the complaint page: the asker cancels a complaint the master has not handled, accepts the master's
        // handling, or asks the platform to step in
        s.route("/v1/post_room_id_version", r -> {
            JsonObject c = ownComplaint(r, "room_id");
            if (num(c, "status") != 0) throw fail(409, "老师已处理，不能取消");
            c.addProperty("user_status", 3);
            return null;
        });
        s.route("/v1/post_complain_id_n", r -> {
            JsonObject c = ownComplaint(r, "id");
            if (num(c, "status") == 0) throw fail(409, "老师尚未处理");
            c.addProperty("user_status", 1);
            return null;
        });
        s.route("/v1/withdraw_complaint", r -> {
            JsonObject c = ownComplaint(r, "id");
            if (num(c, "status") == 0) throw fail(409, "老师尚未处理");
            c.addProperty("user_status", 2);
            return null;
        });
    }

    /** Priority services the user has left: config priority_num less the rooms they used one on. */
    long priorityLeft(String uid) {
        long all = st.config().has("priority_num") ? st.config().get("priority_num").getAsLong() : 0;
        return Math.max(0, all - st.where("rooms", x -> uid.equals(str(x, "from_uid")) && bool(x, "priority")).size());
    }

    private void consult(StandInServer s) {
        s.route("/v1/server_banners", r -> {
            JsonObject out = new JsonObject();
            out.add("top_banner", api.banners("consult"));
            return out;
        });
        s.route("/v1/server_category", r -> {
            int size = r.intParam("size", 10);
            JsonArray top = new JsonArray(), child = new JsonArray();
            for (JsonObject c : st.table("server_categories")) {
                JsonObject o = api.withImages(c);
                if ("0".equals(str(c, "parent_id"))) {
                    if (top.size() < size) top.add(o);
                } else {
                    child.add(o);
                }
            }
            JsonObject out = new JsonObject();
            out.add("top", top);
            out.add("child", child);
            out.add("service_tips", new JsonArray());
            out.add("res_ad", JsonNull.INSTANCE);
            return out;
        });
        s.route("/v1/recent_buy_list", r -> {
            // the latest paid orders, as "who bought what from whom"
            JsonArray list = new JsonArray();
            for (JsonObject o : sorted(st.where("orders", o -> num(o, "status") == 1 && str(o, "teacher_uid") != null), Api.newestFirst("pay_time"))) {
                JsonObject u = st.user(str(o, "uid")), t = st.user(str(o, "teacher_uid"));
                if (u == null || t == null) continue;
                JsonObject row = new JsonObject();
                row.addProperty("nickname", str(u, "nickname"));
                row.addProperty("avatar", api.image(str(u, "avatar")));
                row.addProperty("teacher_nickname", str(t, "nickname"));
                row.addProperty("teacher_uid", str(t, "uid"));
                row.addProperty("create_time", num(o, "pay_time"));
                list.add(row);
                if (list.size() >= 20) break;
            }
            JsonObject out = new JsonObject();
            out.add("list", list);
            return out;
        });
        s.route("/v1/top_list_all", r -> {
            // every board, or only the one sort names; each master carries the board's figure as teacher_targetval:
            // the share of good reviews (score 4 or more) in percent, or the paid orders of users who ordered from the master before
            String viewer = api.uid(r);
            int size = r.intParam("size", 3);
            String only = r.param("sort", "");
            // type day, week or month: the board of that range, counted from its start and ordered by its figure (on popularity: the
            // follows in it); masters with nothing in it are off it
            String range = r.param("type", "");
            long since = range.equals("day") ? st.now() - 86400 : range.equals("week") ? st.now() - 7 * 86400 : range.equals("month") ? st.now() - 30 * 86400 : 0;
            JsonObject out = new JsonObject();
            String[][] lists = {{"evaluation", "score"}, {"popularity", "fans"}, {"repurchase", "answer_count"}, {"repurchases", "answer_count"}};
            for (String[] l : lists) {
                List<JsonObject> rows = new ArrayList<>();
                if (only.isEmpty() || l[0].startsWith(only)) {
                    for (JsonObject u : teachers()) {
                        if (since > 0 && !activeSince(l[0], str(u, "uid"), since)) continue;
                        JsonObject v = api.userView(u, viewer);
                        if (l[0].equals("evaluation")) v.addProperty("teacher_targetval", goodRate(str(u, "uid"), since));
                        if (l[0].startsWith("repurchase")) v.addProperty("teacher_targetval", repeatOrders(str(u, "uid"), since));
                        if (l[0].equals("popularity") && since > 0) v.addProperty("teacher_targetval", st.where("follows", f -> str(u, "uid").equals(str(f, "to_uid")) && num(f, "create_time") >= since).size());
                        rows.add(v);
                    }
                }
                String key = since > 0 ? "teacher_targetval" : l[1].equals("fans") ? "fans_count" : l[1];
                rows.sort((a, b) -> Double.compare(dbl(b, key), dbl(a, key)));
                JsonArray a = new JsonArray();
                for (JsonObject u : rows.subList(0, Math.min(size, rows.size()))) a.add(u);
                out.add(l[0], a);
            }
            out.addProperty("covers", "");
            return out;
        });
        s.route("/v1/user_feeds", r -> {
            String viewer = api.uid(r);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject e : sorted(st.table("evaluations"), Api.newestFirst("create_time"))) {
                JsonObject u = st.user(str(e, "uid")), t = st.user(str(e, "teacher_uid"));
                if (u == null || t == null) continue;
                JsonObject o = new JsonObject();
                o.addProperty("userid", str(u, "uid"));
                o.addProperty("nickname", str(u, "nickname"));
                o.addProperty("avatar", api.image(str(u, "avatar")));
                o.addProperty("score", num(e, "score"));
                o.addProperty("content", str(e, "content"));
                o.addProperty("create_at", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(num(e, "create_time") * 1000)));
                o.add("teacher", api.userView(t, viewer));
                o.addProperty("s_vip", false);
                rows.add(o);
            }
            return st.page(rows, r);
        });
        s.route("/v1/service_area_teachers", r -> {
            // teachers of a category; sort=score|answer|price, order=asc|desc; sex filters
            String viewer = api.uid(r);
            String cate = r.param("high_cate_id");
            String sex = r.param("sex");
            String areas = r.param("high_area_id", "");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject u : teachers()) {
                if (!inCategory(u, cate, st)) continue;
                if (!areas.isEmpty() && java.util.Arrays.stream(areas.split(",")).noneMatch(a -> inCategory(u, a, st))) continue;
                if (sex != null && !sex.isEmpty() && !sex.equals("0") && !sex.equals(str(u, "sex"))) continue;
                rows.add(u);
            }
            String sort = r.param("sort", "score");
            String key = sort.contains("price") ? "price" : sort.contains("answer") ? "answer_count" : "score";
            boolean asc = "asc".equalsIgnoreCase(r.param("order"));
            rows.sort((a, b) -> asc ? Double.compare(dbl(a, key), dbl(b, key)) : Double.compare(dbl(b, key), dbl(a, key)));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject u : rows) out.add(teacherRow(u, viewer));
            return st.page(out, r);
        });
        s.route("/v1/service_area_list", r -> {
            // a category's areas, which the filter offers: its sub-categories
            String cate = r.need("high_cate_id");
            JsonArray out = new JsonArray();
            for (JsonObject c : st.where("server_categories", c -> cate.equals(str(c, "parent_id")))) {
                JsonObject o = new JsonObject();
                o.addProperty("id", str(c, "id"));
                o.addProperty("name", str(c, "name"));
                out.add(o);
            }
            return out;
        });
        s.route("/v1/service_area_attributes", r -> {
            JsonObject out = new JsonObject();
            out.add("attribute", State.array(st.table("teacher_attributes")));
            return out;
        });
        s.route("/v1/bazi_labels", r -> State.array(st.table("bazi_labels")));
        s.route("/v1/ques_list", r -> {
            // the teacher and the caller's questions to that teacher
            String viewer = api.uid(r);
            JsonObject t = st.user(r.need("teacher_uid"));
            if (t == null) throw fail(404, "老师不存在");
            JsonObject out = new JsonObject();
            out.add("teacher", api.userView(t, viewer));
            JsonArray ask = new JsonArray();
            for (JsonObject q : st.where("questions", q -> str(t, "uid").equals(str(q, "teacher_uid")) && str(q, "uid").equals(viewer))) {
                JsonObject o = new JsonObject();
                o.addProperty("content", str(q, "ask"));
                ask.add(o);
            }
            out.add("ask", ask);
            return out;
        });
        s.route("/v1/create_room_from_question", r -> {
            // a question to a teacher becomes an unpaid order at the teacher's price
            JsonObject u = api.me(r);
            JsonObject t = st.user(r.need("teacher_uid"));
            if (t == null || !bool(t, "is_teacher")) throw fail(404, "老师不存在");
            String ask = r.need("ask");
            JsonObject o = order(str(u, "uid"), "question", num(t, "price"), null, str(t, "uid"));
            JsonObject q = new JsonObject();
            q.addProperty("uid", str(u, "uid"));
            q.addProperty("teacher_uid", str(t, "uid"));
            q.addProperty("ask", ask);
            q.addProperty("is_public", "true".equals(r.param("is_public")) || "1".equals(r.param("is_public")));
            q.addProperty("order_id", str(o, "third_order_id"));
            q.addProperty("create_time", st.now());
            // the birth data the question is asked for
            for (String k : Answers.BIRTH) {
                if (r.param(k) != null && !r.param(k).isEmpty()) q.addProperty(k, r.param(k));
            }
            st.insert("questions", q);
            o.addProperty("subject_id", str(q, "id"));
            return prepay(o);
        });
    }

    static double dbl(JsonObject o, String f) {
        String v = str(o, f);
        try {
            return v == null ? 0 : Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ---- FM and fans groups ----

    JsonObject groupView(JsonObject g, String viewer) {
        String id = str(g, "id");
        JsonObject o = api.withImages(g);
        o.remove("teacher_uid");
        JsonObject t = st.user(str(g, "teacher_uid"));
        JsonObject teacher = new JsonObject();
        if (t != null) {
            teacher.addProperty("uid", str(t, "uid"));
            teacher.addProperty("nickname", str(t, "nickname"));
            teacher.addProperty("avatar", api.image(str(t, "avatar")));
        }
        o.add("teacher", teacher);
        o.addProperty("users_count", st.where("fans_members", m -> id.equals(str(m, "group_id"))).size());
        o.addProperty("is_join", viewer != null && member(id, viewer) != null ? 1 : 0);
        // the group's page on this server (group type 1 sends its join and level-up there)
        o.addProperty("info_url", api.image("fans_group_" + id + ".html"));
        return o;
    }

    JsonObject member(String groupId, String uid) {
        for (JsonObject m : st.where("fans_members", m -> groupId.equals(str(m, "group_id")))) {
            if (uid.equals(str(m, "uid"))) return m;
        }
        return null;
    }

    JsonObject memberView(JsonObject m, JsonObject g) {
        JsonObject u = st.user(str(m, "uid"));
        JsonObject o = new JsonObject();
        o.addProperty("uid", str(m, "uid"));
        o.addProperty("nickname", u == null ? "" : str(u, "nickname"));
        o.addProperty("avatar", u == null ? "" : api.image(str(u, "avatar")));
        o.addProperty("level", u == null ? 0 : num(u, "level"));
        o.addProperty("intimacy_number", num(m, "intimacy_number"));
        o.addProperty("is_host", str(m, "uid").equals(str(g, "teacher_uid")));
        return o;
    }

    JsonObject members(JsonObject g) {
        JsonArray list = new JsonArray();
        for (JsonObject m : st.where("fans_members", m -> str(g, "id").equals(str(m, "group_id")))) list.add(memberView(m, g));
        JsonObject o = new JsonObject();
        o.add("list", list);
        return o;
    }

    JsonObject group(Req r) {
        JsonObject g = st.find("fans_groups", "id", r.need("id"));
        if (g == null) throw fail(404, "粉丝团不存在");
        return g;
    }

    /** A paid reward: a fans group's join gift sent to its teacher makes the sender a member (his app is told, as on a direct join). */
    void rewarded(JsonObject o) {
        String teacher = str(o, "teacher_uid"), uid = str(o, "uid");
        if (str(o, "room_id") != null && api.chat != null) {
            // a tip bound to a consult room shows there as the payer's reward message (msg_type 5)
            JsonObject m = new JsonObject();
            m.addProperty("from_uid", uid);
            m.addProperty("to_uid", teacher);
            m.addProperty("msg_type", 5);
            m.addProperty("reward_amount", String.valueOf(num(o, "amount")));
            api.chat.post(str(o, "room_id"), m);
        }
        for (JsonObject g : st.where("fans_groups", g -> teacher.equals(str(g, "teacher_uid")))) {
            if (str(o, "subject_id").equals(str(g, "join_gift_id")) && member(str(g, "id"), uid) == null) joinGroup(g, uid);
        }
    }

    /** uid becomes a member of the fans group; his app is told (the live room then shows the group as joined). */
    private void joinGroup(JsonObject g, String uid) {
        JsonObject m = new JsonObject();
        m.addProperty("group_id", str(g, "id"));
        m.addProperty("uid", uid);
        m.addProperty("intimacy_number", 0);
        m.addProperty("create_time", st.now());
        st.insert("fans_members", m);
        JsonObject joined = new JsonObject();
        joined.addProperty("group_id", str(g, "id"));
        LiveChat.toUser(st, uid, "group_join_success", joined);
    }

    /** A programme as album_info and audio_detail give it: its album a (when there is one), host, counts and share url. */
    JsonObject audioView(JsonObject x, JsonObject a, String viewer) {
        JsonObject o = api.withImages(x);
        if (a != null) {
            JsonObject al = new JsonObject();
            al.addProperty("id", str(a, "id"));
            al.addProperty("name", str(a, "name"));
            al.addProperty("type", num(a, "type"));
            al.addProperty("is_favorite", viewer != null && Fm.subscribes(st, viewer, str(a, "id")));
            o.add("album", al);
        }
        JsonObject t = st.user(str(x, "teacher_uid"));
        if (t != null) o.add("teacher", api.userView(t, viewer));
        String id = str(x, "id");
        o.addProperty("zan_total", String.valueOf(st.where("fm_likes", l -> id.equals(str(l, "audio_id"))).size()));
        o.addProperty("comment_total", st.where("comments", c -> id.equals(str(c, "target_id")) && "audio".equals(str(c, "target"))).size());
        // a paid programme (price in ingots) stays locked for the viewer until they unlock it
        o.addProperty("lock", num(x, "price") > 0 && (viewer == null
                || st.where("fm_unlocks", u -> id.equals(str(u, "audio_id")) && viewer.equals(str(u, "uid"))).isEmpty()));
        o.addProperty("share_url", api.image("audio_" + id + ".html"));
        o.addProperty("favorite", viewer != null && Fm.favours(st, viewer, id));
        o.addProperty("favorite_total", st.where("fm_favorites", f -> id.equals(str(f, "audio_id"))).size());
        return o;
    }

    private void fm(StandInServer s) {
        s.route("/v1/recommend_fm_list", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject a : sorted(st.table("fm_albums"), Api.newestFirst("create_time"))) {
                // a course's album is recommended among the courses, not here
                if (st.find("courses", "id", str(a, "id")) != null) continue;
                JsonObject o = new JsonObject();
                o.addProperty("id", str(a, "id"));
                o.addProperty("title", str(a, "name"));
                o.addProperty("cover", api.image(str(a, "cover")));
                o.addProperty("type", str(a, "type"));
                rows.add(o);
            }
            return st.page(rows, r);
        });
        s.route("/v1/album_info", r -> {
            String viewer = api.uid(r);
            // type 2: the user's favourite programmes, a play list whose id is the user's uid
            if ("2".equals(r.param("type"))) return Fm.favourites(st, this, r, viewer);
            JsonObject a = st.find("fm_albums", "id", r.need("id"));
            if (a == null) throw fail(404, "专辑不存在");
            JsonObject album = api.withImages(a);
            List<JsonObject> rows = new ArrayList<>();
            List<JsonObject> audios = sorted(st.where("fm_audios", x -> str(a, "id").equals(str(x, "album_id"))), Comparator.comparingLong(x -> num(x, "create_time")));
            if ("desc".equalsIgnoreCase(r.param("sort"))) java.util.Collections.reverse(audios);
            for (JsonObject x : audios) {
                rows.add(audioView(x, a, viewer));
            }
            JsonObject out = new JsonObject();
            out.add("album", album);
            out.add("audio", st.page(rows, r));
            return out;
        });
        s.route("/v1/album_comments", r -> {
            // an album's comments, newest first, with the viewer's like and the like count
            String viewer = api.uid(r);
            String album = r.need("id");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : sorted(st.where("comments", c -> "album".equals(str(c, "target")) && album.equals(str(c, "target_id"))), Api.newestFirst("create_time"))) {
                String id = str(c, "id");
                JsonObject u = st.user(str(c, "uid"));
                JsonObject o = new JsonObject();
                o.addProperty("id", id);
                o.addProperty("content", str(c, "content"));
                o.addProperty("nickname", u == null ? "" : str(u, "nickname"));
                o.addProperty("avatar", u == null ? "" : api.image(str(u, "avatar")));
                o.addProperty("created_at", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date(num(c, "create_time") * 1000)));
                o.addProperty("is_zan", viewer != null && !st.where("comment_likes", l -> id.equals(str(l, "comment_id")) && viewer.equals(str(l, "uid"))).isEmpty());
                o.addProperty("zan_total", st.where("comment_likes", l -> id.equals(str(l, "comment_id"))).size());
                rows.add(o);
            }
            return st.page(rows, r);
        });
        s.route("/v1/report_comment", r -> {
            // like / unlike a comment: the second call takes the like back
            String me = str(api.me(r), "uid");
            String comment = r.need("comment_id");
            if (st.find("comments", "id", comment) == null) throw fail(404, "评论不存在");
            if (!st.remove("comment_likes", l -> comment.equals(str(l, "comment_id")) && me.equals(str(l, "uid")))) {
                JsonObject l = new JsonObject();
                l.addProperty("comment_id", comment);
                l.addProperty("audio_id", r.param("audio_id", ""));
                l.addProperty("uid", me);
                l.addProperty("create_time", st.now());
                st.insert("comment_likes", l);
            }
            return null;
        });
        s.route("/v1/audio_detail", r -> {
            // one programme with its play url (served from /static), album and host
            String viewer = api.uid(r);
            JsonObject x = st.find("fm_audios", "id", r.need("id"));
            if (x == null) throw fail(404, "节目不存在");
            JsonObject a = st.find("fm_albums", "id", str(x, "album_id"));
            JsonObject o = audioView(x, a, viewer);
            if (!bool(o, "lock")) o.addProperty("url", api.image("audio_" + str(x, "id") + ".mp3"));
            return o;
        });
        s.route("/v1/unlock_audio", r -> {
            // a locked programme unlocked for the caller with its price in ingots (a short balance refuses)
            JsonObject u = api.me(r);
            String me = str(u, "uid");
            JsonObject x = st.find("fm_audios", "id", r.need("id"));
            if (x == null) throw fail(404, "节目不存在");
            if (bool(audioView(x, null, me), "lock")) {
                charge(u, num(x, "price"), "解锁节目");
                JsonObject unlock = new JsonObject();
                unlock.addProperty("uid", me);
                unlock.addProperty("audio_id", str(x, "id"));
                unlock.addProperty("create_time", st.now());
                st.insert("fm_unlocks", unlock);
            }
            JsonObject out = new JsonObject();
            out.addProperty("id", str(x, "id"));
            out.addProperty("lock", false);
            return out;
        });
        s.route("/v1/report_play_duration", r -> {
            // how long a programme was played (the player reports it when the programme changes)
            JsonObject x = st.find("fm_audios", "id", r.need("id"));
            if (x == null) throw fail(404, "节目不存在");
            JsonObject p = new JsonObject();
            p.addProperty("audio_id", str(x, "id"));
            p.addProperty("album_id", r.param("album_id", ""));
            p.addProperty("album_type", r.param("album_type", ""));
            p.addProperty("uid", api.uid(r));
            p.addProperty("play_duration", r.param("play_duration", "0"));
            p.addProperty("create_time", st.now());
            st.insert("fm_plays", p);
            return null;
        });
        s.route("/v1/collect_audio", r -> {
            // a programme the signed-in user started playing: kept once in the user's history, latest on top
            String me = str(api.me(r), "uid");
            JsonObject x = st.find("fm_audios", "id", r.need("id"));
            if (x == null) throw fail(404, "节目不存在");
            String id = str(x, "id");
            st.remove("fm_history", h -> me.equals(str(h, "uid")) && id.equals(str(h, "audio_id")));
            JsonObject h = new JsonObject();
            h.addProperty("uid", me);
            h.addProperty("audio_id", id);
            h.addProperty("album_id", r.param("album_id", ""));
            h.addProperty("album_type", r.param("album_type", ""));
            h.addProperty("create_time", st.now());
            st.insert("fm_history", h);
            return null;
        });
        s.route("/v1/audio_lyric", r -> {
            JsonObject x = st.find("fm_audios", "id", r.need("id"));
            if (x == null) throw fail(404, "节目不存在");
            JsonObject o = new JsonObject();
            o.addProperty("lyric", str(x, "lyric") == null ? "" : str(x, "lyric"));
            return o;
        });
        s.route(new String[]{"/v1/reward_coin_list", "/v2/reward_coin_list"}, r -> {
            // the gifts of the gift drawer, cheapest first: v1 the lucky-bag (pb activity) gifts, v2 the others
            boolean pb = r.path.endsWith("/v1/reward_coin_list");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject g : sorted(st.table("reward_gifts"), Comparator.comparingLong(x -> num(x, "coin"))))
                if (bool(g, "pb_activity") == pb) rows.add(api.withImages(g));
            return st.page(rows, r);
        });
        s.route("/v1/reward", r -> {
            // an FM programme's rewards: how many, the latest three rewarders, and the amounts offered
            String audio = r.need("audio_id");
            if (st.find("fm_audios", "id", audio) == null) throw fail(404, "节目不存在");
            List<JsonObject> paid = sorted(st.where("orders", o -> "reward".equals(str(o, "kind")) && audio.equals(str(o, "audio_id"))
                    && num(o, "status") == 1), Api.newestFirst("pay_time"));
            JsonArray zan = new JsonArray();
            for (JsonObject o : paid) {
                if (zan.size() == 3) break;
                JsonObject u = st.user(str(o, "uid"));
                if (u == null) continue;
                JsonObject z = new JsonObject();
                z.addProperty("nickname", str(u, "nickname"));
                z.addProperty("avatar", api.image(str(u, "avatar")));
                zan.add(z);
            }
            JsonArray list = new JsonArray();
            for (JsonObject p : st.table("fm_reward_prices")) list.add(p.deepCopy());
            JsonObject out = new JsonObject();
            out.add("zan_list", zan);
            out.add("list", list);
            out.addProperty("zan_count", String.valueOf(paid.size()));
            return out;
        });
        s.route("/v1/pay_consult_room", r -> {
            // a reward order to a teacher: a drawer gift (coin_reward_id / gift_id, at the gift's price) or an FM
            // reward of the amount chosen (audio_id); paid with ingots through /v1/order_confirm or the pay sheet.
            // With minute it is a call's minutes package instead (call set meal).
            if (!r.param("minute", "").isEmpty()) return callPackageOrder(r);
            JsonObject u = api.me(r);
            JsonObject teacher = st.user(r.need("teacher_uid"));
            if (teacher == null || !bool(teacher, "is_teacher")) throw fail(404, "老师不存在");
            if (str(u, "uid").equals(str(teacher, "uid"))) throw fail(403, "不能打赏自己");
            String giftId = r.param("coin_reward_id", r.param("gift_id", ""));
            JsonObject o;
            if (!giftId.isEmpty()) {
                JsonObject gift = st.find("reward_gifts", "id", giftId);
                if (gift == null) throw fail(404, "礼物不存在");
                o = order(str(u, "uid"), "reward", num(gift, "coin"), giftId, str(teacher, "uid"));
            } else {
                long amount;
                try {
                    amount = Math.round(Double.parseDouble(r.need("amount")));
                } catch (NumberFormatException e) {
                    throw fail(400, "金额不正确");
                }
                if (amount <= 0) throw fail(400, "金额不正确");
                o = order(str(u, "uid"), "reward", amount, r.param("audio_id", ""), str(teacher, "uid"));
                o.addProperty("audio_id", r.param("audio_id", ""));
            }
            return prepay(o);
        });
        s.route("/v1/fans_group_right", r -> {
            String viewer = api.uid(r);
            String teacher = r.need("teacher_uid");
            List<JsonObject> gs = st.where("fans_groups", g -> teacher.equals(str(g, "teacher_uid")));
            if (gs.isEmpty()) throw fail(404, "该老师还没有粉丝团");
            JsonObject g = gs.get(0);
            JsonObject out = new JsonObject();
            out.add("group", groupView(g, viewer));
            out.add("users", members(g));
            out.add("introduction", new JsonArray());
            out.addProperty("title", str(g, "name"));
            JsonObject joinGift = st.find("reward_gifts", "id", str(g, "join_gift_id"));
            boolean in = viewer != null && member(str(g, "id"), viewer) != null;
            out.addProperty("type", in ? "joined" : joinGift != null ? "reward" : "join");
            if (joinGift != null) out.add("gift", api.withImages(joinGift));
            return out;
        });
        s.route("/v1/fans_group_task", r -> {
            String me = str(api.me(r), "uid");
            JsonObject g = group(r);
            JsonObject out = new JsonObject();
            out.add("group", groupView(g, me));
            out.add("users", members(g));
            JsonObject m = member(str(g, "id"), me);
            out.add("user", m == null ? JsonNull.INSTANCE : memberView(m, g));
            JsonArray task = new JsonArray();
            JsonObject watch = new JsonObject();
            watch.addProperty("type", "watch_live");
            watch.addProperty("title", "观看直播");
            watch.addProperty("description", "进入老师的直播间");
            watch.addProperty("btn_text", "去观看");
            watch.addProperty("is_finish", false);
            watch.addProperty("watch_live", true);
            task.add(watch);
            out.add("task", task);
            return out;
        });
        s.route("/v1/fans_group_join", r -> {
            String me = str(api.me(r), "uid");
            JsonObject g = group(r);
            if (member(str(g, "id"), me) != null) throw fail(409, "已加入粉丝团");
            joinGroup(g, me);
            return groupView(g, me);
        });
        s.route("/v1/fans_group_create", r -> {
            // a teacher creates their fans group (one each); the teacher is its first member
            JsonObject me = api.me(r);
            if (!bool(me, "is_teacher")) throw fail(403, "只有老师可以创建粉丝团");
            String uid = str(me, "uid");
            if (!st.where("fans_groups", g -> uid.equals(str(g, "teacher_uid"))).isEmpty()) throw fail(409, "已创建过粉丝团");
            String name = r.need("name");
            String introduction = r.need("introduction");
            if (name.trim().isEmpty() || introduction.trim().isEmpty()) throw fail(400, "请填写粉丝团名称和介绍");
            JsonObject g = new JsonObject();
            String id = st.nextId("fans_groups");
            g.addProperty("id", id);
            g.addProperty("teacher_uid", uid);
            g.addProperty("name", name);
            g.addProperty("introduction", introduction);
            g.addProperty("cover", str(me, "avatar"));
            g.addProperty("im_group_id", "fg" + id);
            g.addProperty("group_type", 2);
            g.addProperty("create_time", st.now());
            st.insert("fans_groups", g);
            JsonObject m = new JsonObject();
            m.addProperty("group_id", id);
            m.addProperty("uid", uid);
            m.addProperty("intimacy_number", 0);
            m.addProperty("create_time", st.now());
            st.insert("fans_members", m);
            return groupView(g, uid);
        });
        s.route("/v1/fans_group_members", r -> {
            JsonObject g = group(r);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : members(g).getAsJsonArray("list")) rows.add(e.getAsJsonObject());
            return st.page(rows, r);
        });
        s.route("/v1/fans_group_list", r -> {
            // groups the user joined (own groups included)
            String viewer = api.uid(r);
            String uid = r.param("uid", viewer);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject g : st.table("fans_groups")) {
                if (uid != null && (uid.equals(str(g, "teacher_uid")) || member(str(g, "id"), uid) != null)) rows.add(groupView(g, viewer));
            }
            return st.page(rows, r);
        });
        s.route("/v1/fans_group_report", r -> {
            // a relax tool, report or ranking shared into a fans group the caller belongs to (kept in group_shares)
            String uid = str(api.me(r), "uid");
            JsonObject g = st.find("fans_groups", "id", r.need("group_id"));
            if (g == null) throw fail(404, "粉丝团不存在");
            if (!uid.equals(str(g, "teacher_uid")) && member(str(g, "id"), uid) == null) throw fail(409, "你还不是该粉丝团成员");
            String reportId = r.param("report_id", "");
            if (!reportId.isEmpty() && st.where("relax_reports", o -> reportId.equals(str(o, "id")) && uid.equals(str(o, "uid"))).isEmpty()) {
                throw fail(404, "报告不存在");
            }
            JsonObject share = new JsonObject();
            share.addProperty("group_id", str(g, "id"));
            share.addProperty("uid", uid);
            share.addProperty("cate", r.need("cate"));
            share.addProperty("type", r.need("type"));
            share.addProperty("report_id", reportId);
            share.addProperty("remark", r.param("remark", ""));
            share.addProperty("create_time", st.now());
            return st.insert("group_shares", share);
        });
    }
}
