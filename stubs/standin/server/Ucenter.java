// Stand-in backend (not the real service): a teacher's service page — the service cards the teacher offers,
// the teacher's seniority, the price of one card, the pre-sales entry, and an order for a card
// (/v1/create_consult_room, paid through the pay sheet like every other order); the user pages' posts, recommended
// room, SVIP state, New Year rank, author card, invites to match charts, and the caller's notification switches.
// Paths and JSON names follow the app's UcenterApi, UCenterApi, AnswerHttpApi.createConsultRoomPlain, MineHttpApi
// and their models.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

import static standin.server.Api.fail;
import static standin.server.State.bool;
import static standin.server.State.num;
import static standin.server.State.str;

final class Ucenter {

    private Ucenter() {
    }

    static void register(StandInServer s, State st, Api api) {
        // the user page's synastry (合盘) state with to_uid: 3 with the plate's id when the two share a plate, else 0 (none)
        s.route("/v1/alloy/plate/user_status", r -> {
            String me = str(api.me(r), "uid");
            String to = r.param("to_uid");
            List<JsonObject> plates = st.where("synastry_records", p -> (me.equals(str(p, "uid")) && to != null && to.equals(str(p, "friend_uid")))
                    || (me.equals(str(p, "friend_uid")) && to != null && to.equals(str(p, "uid"))));
            JsonObject out = new JsonObject();
            JsonObject invite = plates.isEmpty() && to != null ? pendingInvite(st, me, to) : null;
            out.addProperty("status", !plates.isEmpty() ? 3 : invite != null ? 2 : 0);
            if (!plates.isEmpty()) out.addProperty("alloy_plate_id", str(plates.get(0), "id"));
            out.addProperty("countdown", invite == null ? 0 : inviteLeft(st, invite));
            return out;
        });
        // UCenterApi.inviteRequest: invite to_uid to match charts (合盘); a plate the two share already → status 3 with
        // its id; else the invite is kept (one open invite a day) and counts down (status 2)
        s.route("/v1/alloy/plate/invite", r -> {
            String me = str(api.me(r), "uid");
            String to = r.need("to_uid");
            if (st.user(to) == null) throw fail(404, "用户不存在");
            if (me.equals(to)) throw fail(400, "不能邀请自己");
            List<JsonObject> plates = st.where("synastry_records", p -> (me.equals(str(p, "uid")) && to.equals(str(p, "friend_uid")))
                    || (me.equals(str(p, "friend_uid")) && to.equals(str(p, "uid"))));
            JsonObject out = new JsonObject();
            if (!plates.isEmpty()) {
                out.addProperty("status", 3);
                out.addProperty("alloy_plate_id", str(plates.get(0), "id"));
                out.addProperty("countdown", 0);
                return out;
            }
            JsonObject invite = pendingInvite(st, me, to);
            if (invite == null) {
                invite = new JsonObject();
                invite.addProperty("uid", me);
                invite.addProperty("to_uid", to);
                invite.addProperty("create_time", st.now());
                st.insert("alloy_invites", invite);
            }
            out.addProperty("status", 2);
            out.addProperty("countdown", inviteLeft(st, invite));
            return out;
        });
        // UcenterApi.getTopicList: a user's posts (the dynamics they published), newest first
        s.route("/v1/topic_list", r -> {
            String uid = r.param("uid", api.uid(r));
            if (uid == null || st.user(uid) == null) throw fail(404, "用户不存在");
            String viewer = api.uid(r);
            List<JsonObject> rows = new java.util.ArrayList<>();
            List<JsonObject> own = st.where("dynamics", d -> uid.equals(str(d, "uid")));
            own.sort(Api.newestFirst("create_time"));
            for (JsonObject d : own) rows.add(dynamicView(st, api, d, viewer));
            return st.page(rows, r);
        });
        // UcenterApi.getTeacherCommend: the fans group to recommend to the caller on the teacher page (a master his own, as
        // a master may enter no other; anyone else the group of the master whose page he opened last (visits), a visitor
        // the one with the most members) as
        // the page's group item reads it {id, im_group_id, uid (its teacher), title, cover, group_user_info (the caller's
        // membership {u_id}, else null)}; no group → null
        s.route("/v1/teacher/recommend_room", r -> {
            String viewer = api.uid(r);
            List<JsonObject> seen = st.where("visits", v -> viewer != null && viewer.equals(str(v, "uid")));
            JsonObject g = bool(st.user(viewer), "is_teacher") ? st.find("fans_groups", "teacher_uid", viewer)
                    : !seen.isEmpty() ? st.find("fans_groups", "teacher_uid", str(seen.get(seen.size() - 1), "teacher_uid"))
                    : st.table("fans_groups").stream().max(java.util.Comparator.comparingInt(
                    x -> st.where("fans_members", m -> str(x, "id").equals(str(m, "group_id"))).size())).orElse(null);
            if (g == null) return null;
            JsonObject o = new JsonObject();
            o.addProperty("id", str(g, "id"));
            o.addProperty("im_group_id", str(g, "im_group_id"));
            o.addProperty("uid", str(g, "teacher_uid"));
            o.addProperty("title", str(g, "name"));
            o.addProperty("cover", api.image(str(g, "cover")));
            if (viewer != null && api.jobs.member(str(g, "id"), viewer) != null) {
                JsonObject user = new JsonObject();
                user.addProperty("u_id", viewer);
                o.add("group_user_info", user);
            }
            return o;
        });
        // SVIPInfoModel: whether the caller holds SVIP (the user row's s_vip); visitors hold none. vip_today is also
        // set for a user row marked vip_today (one who had SVIP today), whom the live room offers no welfare.
        s.route("/v1/svip_info", r -> {
            JsonObject u = st.user(api.uid(r));
            boolean svip = u != null && bool(u, "s_vip");
            JsonObject out = new JsonObject();
            out.addProperty("open", svip);
            out.addProperty("vip_today", svip || u != null && bool(u, "vip_today"));
            // the SVIP page on this server, which the live room's SVIP card opens for non-members
            out.addProperty("info_url", api.image("svip.html"));
            // the privileges' texts the live room and the call pages show: the discount SVIP holders get (svip_discount)
            String off = num(st.config(), "svip_discount") + "折";
            JsonObject describe = new JsonObject(), top = new JsonObject();
            top.addProperty("text", "SVIP会员购买老师服务享" + off);
            JsonArray highlight = new JsonArray();
            highlight.add(off);
            top.add("highlight", highlight);
            describe.addProperty("live_paid", str(top, "text"));
            describe.add("live_paid_top", top);
            describe.addProperty("voc", str(top, "text"));
            JsonObject privileges = new JsonObject();
            privileges.add("describe", describe);
            out.add("privileges", privileges);
            return out;
        });
        // DailyActivityApi.getNewYearRank: the teacher's row on the New Year board (table new_year_ranks
        // {teacher_id, rank, cover, star, action, action_content}); not on the board → null
        s.route("/v1/activity/new_year/rank", r -> {
            JsonObject row = st.find("new_year_ranks", "teacher_id", r.need("teacher_id"));
            return row == null ? null : api.withImages(row);
        });
        // TopicTeacherCardModel: the author's card under an answer: the teacher's service cards to consult
        // about (options), score and answer count
        s.route("/v1/teacher_card", r -> {
            JsonObject teacher = teacher(st, r.need("teacher_uid"));
            JsonArray options = new JsonArray();
            for (JsonObject card : services(st, str(teacher, "uid"))) {
                if (!bool(card, "custom")) options.add(str(card, "name"));
            }
            JsonObject out = new JsonObject();
            out.add("options", options);
            out.addProperty("score", teacher.has("score") ? teacher.get("score").getAsDouble() : 0);
            out.addProperty("answer_count", num(teacher, "answer_count"));
            return out;
        });
        // NotifyModel: the caller's notification switches (all on until changed); POST stores the 1/0 params sent
        s.route("/v1/notify", r -> {
            String me = str(api.me(r), "uid");
            JsonObject row = st.find("notify_settings", "uid", me);
            if (row == null) {
                row = new JsonObject();
                row.addProperty("uid", me);
                for (String k : NOTIFY_KEYS) row.addProperty(k, true);
                st.insert("notify_settings", row);
            }
            if ("POST".equals(r.method)) {
                for (String k : NOTIFY_KEYS) {
                    String v = r.param(k);
                    if (v != null) row.addProperty(k, "1".equals(v) || "true".equals(v));
                }
            }
            JsonObject out = row.deepCopy();
            out.remove("uid");
            return out;
        });
        s.route("/v1/high/service/lists", r -> {
            JsonObject teacher = teacher(st, r.param("teacher_uid", r.param("uid")));
            String selected = r.param("service_id");
            JsonArray list = new JsonArray();
            for (JsonObject card : services(st, str(teacher, "uid"))) {
                JsonObject c = cardView(card);
                c.addProperty("select", selected != null && selected.equals(str(card, "id")));
                list.add(c);
            }
            JsonObject out = new JsonObject();
            out.addProperty("name", str(teacher, "nickname"));
            out.add("list", list);
            return out;
        });
        // the teacher page (TeaCenterClient; the call set-meal page's service tab as tea_service_list): the cards
        // in groups (a card's "group", else one group), the custom cards (flag "custom"), and the latest
        // followers as fans-track lines
        s.route(new String[]{"/v1/teacher/services", "/v1/tea_service_list"}, r -> {
            JsonObject teacher = teacher(st, r.param("teacher_uid", r.param("uid")));
            String selected = r.param("service_id");
            Map<String, JsonArray> groups = new java.util.LinkedHashMap<>();
            for (JsonObject card : services(st, str(teacher, "uid"))) {
                if (bool(card, "custom")) continue;
                JsonObject c = cardView(card);
                c.addProperty("select", selected != null && selected.equals(str(card, "id")));
                String group = card.has("group") ? str(card, "group") : "咨询服务";
                groups.computeIfAbsent(group, g -> new JsonArray()).add(c);
            }
            JsonArray list = new JsonArray();
            for (Map.Entry<String, JsonArray> g : groups.entrySet()) {
                JsonObject o = new JsonObject();
                o.addProperty("name", g.getKey());
                o.add("list", g.getValue());
                list.add(o);
            }
            JsonObject out = new JsonObject();
            out.add("list", list);
            return out;
        });
        s.route("/v1/teacher/custom_services", r -> {
            JsonObject teacher = teacher(st, r.param("teacher_uid", r.param("uid")));
            JsonArray list = new JsonArray();
            for (JsonObject card : services(st, str(teacher, "uid"))) {
                if (bool(card, "custom")) list.add(cardView(card));
            }
            JsonObject out = new JsonObject();
            out.add("list", list);
            return out;
        });
        s.route("/v1/teacher/fans_track", r -> {
            JsonObject teacher = teacher(st, r.param("teacher_uid", r.param("uid")));
            String uid = str(teacher, "uid");
            List<JsonObject> follows = new java.util.ArrayList<>(st.where("follows", f -> uid.equals(str(f, "to_uid"))));
            follows.sort((a, b) -> Long.compare(num(b, "create_time"), num(a, "create_time")));
            JsonArray out = new JsonArray();
            for (JsonObject f : follows.subList(0, Math.min(10, follows.size()))) {
                JsonObject fan = st.user(str(f, "uid"));
                if (fan == null) continue;
                JsonObject o = new JsonObject();
                o.addProperty("text", str(fan, "nickname") + " 关注了 " + str(teacher, "nickname"));
                out.add(o);
            }
            return out;
        });
        // the teacher's place on the activity board (AdvStartTeacherView): the teacher's row of
        // activity_teacher_rank {teacher_uid, rank, cover, action, actioncontent}, none off the board
        s.route("/v1/activity/teacher/rank", r -> {
            JsonObject teacher = teacher(st, r.param("teacher_uid", r.param("uid")));
            JsonObject row = st.find("activity_teacher_rank", "teacher_uid", str(teacher, "uid"));
            if (row == null) return null;
            JsonObject out = new JsonObject();
            out.addProperty("rank", num(row, "rank"));
            out.addProperty("cover", api.image(str(row, "cover")));
            out.addProperty("action", str(row, "action"));
            out.addProperty("actioncontent", str(row, "actioncontent"));
            return out;
        });
        s.route("/v1/teacher/seniority", r -> {
            JsonObject teacher = teacher(st, r.param("teacher_uid", r.param("uid")));
            JsonObject row = st.find("teacher_seniority", "teacher_uid", str(teacher, "uid"));
            JsonObject out = new JsonObject();
            for (String key : new String[]{"experience", "service_coperation_project", "predict_examples"}) {
                out.add(key, row != null && row.has(key) ? row.get(key).deepCopy() : new JsonArray());
            }
            out.addProperty("answers", row != null ? str(row, "answers") : "");
            return out;
        });
        s.route(new String[]{"/v1/teacher_price", "/v1/teacher_service_price"}, r -> {
            JsonObject card = ownCard(st, r.need("teacher_id"), r.need("service_id"));
            // SVIP (config svip_price: the card's price in ingots, svip_discount: tenths paid by SVIP holders): whether
            // the caller holds it (s_vip; holders' final price is the SVIP price), the service's SVIP price and what
            // buying SVIP with this order costs and saves
            JsonObject u = st.user(api.uid(r));
            boolean svip = u != null && bool(u, "s_vip");
            long price = num(card, "price"), vip = svipPrice(st, price), svipCard = num(st.config(), "svip_price");
            // the caller's best coupon for the card (coupon; coupon_amount and save_amount its value) comes off the final price
            // and the SVIP total, whose saving it joins
            JsonObject coupon = u == null ? null : cardCoupon(api, str(u, "uid"), card);
            long off = coupon == null ? 0 : num(coupon, "value");
            JsonObject out = new JsonObject();
            out.addProperty("final_price", String.valueOf((svip ? vip : price) - off));
            out.addProperty("order_amount", str(card, "price"));
            out.addProperty("discount", 0);
            out.addProperty("coupon_amount", off);
            out.addProperty("save_amount", off);
            if (coupon != null) {
                JsonObject c = new JsonObject();
                c.addProperty("coupon_amount", str(coupon, "value"));
                c.addProperty("mininum", str(coupon, "mininum"));
                out.add("coupon", c);
            }
            String save = String.valueOf(price - vip);
            out.addProperty("s_vip_order_amount", String.valueOf(vip));
            out.addProperty("s_vip_price_discount_tag", num(st.config(), "svip_discount") + "折");
            JsonObject desc = new JsonObject();
            desc.addProperty("text", "开通SVIP，本单立省" + save + "元宝");
            JsonArray highlight = new JsonArray();
            highlight.add(save + "元宝");
            desc.add("highlight", highlight);
            JsonObject bean = new JsonObject();
            bean.addProperty("open", svip);
            bean.addProperty("amount", String.valueOf(svipCard));
            bean.add("desc", desc.deepCopy());
            out.add("s_vip_bean", bean);
            JsonObject service = new JsonObject();
            service.addProperty("price", String.valueOf(svipCard));
            service.addProperty("save_amount", String.valueOf(price - vip + off));
            service.addProperty("total_price", String.valueOf(svipCard + vip - off));
            service.addProperty("coupon_amount", String.valueOf(off));
            service.add("desc", desc);
            out.add("s_vip_service_bean", service);
            return out;
        });
        s.route("/v1/teacher/pre_sales", r -> {
            JsonObject teacher = teacher(st, r.param("teacher_uid", r.param("uid")));
            JsonObject row = st.find("pre_sales", "teacher_uid", str(teacher, "uid"));
            if (row == null) return null;
            JsonObject out = new JsonObject();
            out.addProperty("title", str(row, "title"));
            out.addProperty("subtitle", str(row, "subtitle"));
            out.addProperty("images", api.image(str(row, "image")));
            return out;
        });
        s.route("/v1/create_consult_room", r -> {
            JsonObject u = api.me(r);
            if (bool(u, "is_teacher")) throw fail(403, "老师账号不能下单");
            JsonObject card = ownCard(st, r.need("teacher_uid"), r.need("service_id"));
            // SVIP holders pay the SVIP price; open_svip=true buys SVIP with the order (granted once it is paid); the user's
            // coupon for the card comes off, and is used once the order is paid
            boolean svip = bool(u, "s_vip"), buySvip = !svip && "true".equals(r.param("open_svip"));
            long amount = svip || buySvip ? svipPrice(st, num(card, "price")) : num(card, "price");
            if (buySvip) amount += num(st.config(), "svip_price");
            JsonObject coupon = cardCoupon(api, str(u, "uid"), card);
            if (coupon != null) amount -= num(coupon, "value");
            JsonObject o = api.jobs.order(str(u, "uid"), "consult_service", amount, str(card, "id"), str(card, "teacher_uid"));
            if (buySvip) o.addProperty("open_svip", true);
            if (coupon != null) o.addProperty("prize_id", str(coupon, "id"));
            if (r.param("tag") != null) o.addProperty("tag", r.param("tag"));
            // made again for the same card (the pay sheet's order with the SVIP choice): it takes the room of the unpaid order it replaces
            for (JsonObject was : st.where("orders", x -> str(u, "uid").equals(str(x, "uid")) && str(card, "id").equals(str(x, "subject_id"))
                    && "consult_service".equals(str(x, "kind")) && num(x, "status") == 0 && str(x, "room_id") != null && x != o)) {
                o.addProperty("room_id", str(was, "room_id"));
                o.addProperty("bind_type", num(was, "bind_type"));
            }
            return Jobs.prepay(o);
        });
        s.route("/v1/publish_dynamic", r -> {
            // DynamicApi.getDynamicPublish: JSON {content, at_uids?, images?} → the new post
            JsonObject u = api.me(r);
            JsonObject d = new JsonObject();
            d.addProperty("uid", str(u, "uid"));
            d.addProperty("content_type", "dynamic");
            d.addProperty("content", r.need("content"));
            if (r.param("images") != null) d.add("images", com.google.gson.JsonParser.parseString(r.param("images")));
            if (r.param("at_uids") != null) d.add("at_uids", com.google.gson.JsonParser.parseString(r.param("at_uids")));
            d.addProperty("create_time", st.now());
            st.insert("dynamics", d);
            return dynamicView(st, api, d, str(u, "uid"));
        });
        s.route("/v1/teacher/home/visit", r -> {
            // UCenterApi.requestVisitSource: the caller opened a teacher's home page (from source)
            String me = api.uid(r);
            if (me != null) visit(st, me, r.need("teacher_uid"), r.param("source"));
            return null;
        });
        s.route("/v1/user/visit/history", r -> {
            // RequestChain (my visit history): the teachers whose pages the caller visited, newest
            // visit first, one row a teacher
            String me = str(api.me(r), "uid");
            List<JsonObject> visits = st.where("visits", v -> me.equals(str(v, "uid")));
            java.util.Collections.reverse(visits); // visits of the same second: the later one first
            visits.sort((a, b) -> Long.compare(num(b, "create_time"), num(a, "create_time")));
            JsonArray out = new JsonArray();
            java.util.Set<String> seen = new java.util.HashSet<>();
            int size = r.intParam("size", 20);
            int skip = (r.intParam("page", 1) - 1) * size;
            for (JsonObject v : visits) {
                String teacher = str(v, "teacher_uid");
                if (!seen.add(teacher) || skip-- > 0) continue;
                if (out.size() == size) break;
                JsonObject row = new JsonObject();
                row.addProperty("teacher_uid", teacher);
                row.addProperty("create_time", num(v, "create_time"));
                JsonObject u = st.user(teacher);
                if (u != null) row.add("user", api.userView(u, me));
                out.add(row);
            }
            return out;
        });
        s.route("/v1/like_dynamic/*", r -> {
            // DynamicApi.likeDynamic: the caller's like of dynamic {id} toggles → DynamicLikeModel {is_like 1/0, like_num}
            String me = str(api.me(r), "uid");
            String id = r.tail;
            if (st.find("dynamics", "id", id) == null) throw fail(404, "动态不存在");
            boolean liked = !st.remove("likes", l -> me.equals(str(l, "uid")) && "dynamic".equals(str(l, "target")) && id.equals(str(l, "target_id")));
            if (liked) {
                JsonObject l = new JsonObject();
                l.addProperty("uid", me);
                l.addProperty("target", "dynamic");
                l.addProperty("target_id", id);
                st.insert("likes", l);
            }
            JsonObject out = new JsonObject();
            out.addProperty("is_like", liked ? 1 : 0);
            out.addProperty("like_num", st.where("likes", l -> "dynamic".equals(str(l, "target")) && id.equals(str(l, "target_id"))).size());
            return out;
        });
        s.route("/v1/dynamic_detail", r -> {
            // DynamicApi.getDynamicDetail: form id → the dynamic
            JsonObject d = st.find("dynamics", "id", r.need("id"));
            if (d == null) throw fail(404, "动态不存在");
            return dynamicView(st, api, d, api.uid(r));
        });
    }

    private static final String[] NOTIFY_KEYS = {"free_chat", "consultance", "live_start", "ask_answer", "comment",
            "like", "topic_reply", "topic_reply_follow"};
    /** How long an invite to match charts stays open, in seconds. */
    private static final long INVITE_SECONDS = 86400;

    /** The caller's open invite of to_uid (sent within INVITE_SECONDS), or null. */
    private static JsonObject pendingInvite(State st, String uid, String toUid) {
        long now = st.now();
        return st.where("alloy_invites", i -> uid.equals(str(i, "uid")) && toUid.equals(str(i, "to_uid"))
                && now - num(i, "create_time") < INVITE_SECONDS).stream().findFirst().orElse(null);
    }

    private static long inviteLeft(State st, JsonObject invite) {
        return Math.max(0, INVITE_SECONDS - (st.now() - num(invite, "create_time")));
    }

    /** A user's dynamic (seed articles or a post) as the TopicAllItemModel the dynamic pages read. */
    /** uid visited the teacher's home page (我的足迹), from the source given, if any. */
    static void visit(State st, String uid, String teacher, String source) {
        JsonObject v = new JsonObject();
        v.addProperty("uid", uid);
        v.addProperty("teacher_uid", teacher);
        v.addProperty("source", source);
        v.addProperty("create_time", st.now());
        st.insert("visits", v);
    }

    private static JsonObject dynamicView(State st, Api api, JsonObject d, String viewer) {
        JsonObject o = api.withImages(d);
        String id = str(d, "id");
        if (!o.has("description")) o.addProperty("description", str(d, "content"));
        // a post is shown as a dynamic (its text); a seed article as a topic card that opens its topic_id
        if ("dynamic".equals(str(d, "content_type"))) o.addProperty("func_type", "dynamic_publish");
        JsonObject u = st.user(str(d, "uid"));
        if (u != null) o.add("user", api.userView(u, viewer));
        o.addProperty("user_type", bool(u, "is_teacher") ? 2 : 1);
        o.addProperty("me_publish", str(d, "uid").equals(viewer));
        o.addProperty("like_count", st.where("likes", l -> id.equals(str(l, "target_id")) && "dynamic".equals(str(l, "target"))).size());
        o.addProperty("liked", viewer != null && !st.where("likes", l -> id.equals(str(l, "target_id")) && "dynamic".equals(str(l, "target")) && viewer.equals(str(l, "uid"))).isEmpty());
        o.addProperty("comment_count", st.where("comments", c -> id.equals(str(c, "target_id"))).size());
        return o;
    }

    private static JsonObject teacher(State st, String uid) {
        JsonObject t = uid == null ? null : st.user(uid);
        if (t == null || !bool(t, "is_teacher")) throw fail(404, "老师不存在");
        return t;
    }

    static List<JsonObject> services(State st, String teacherUid) {
        return st.where("teacher_services", c -> teacherUid.equals(str(c, "teacher_uid")));
    }

    /** A service's price for SVIP holders: svip_discount tenths of it. */
    private static long svipPrice(State st, long price) {
        return price * num(st.config(), "svip_discount") / 10;
    }

    /** The user's best usable coupon for the card at its price: one for all services or one of the card's master (range 2). */
    private static JsonObject cardCoupon(Api api, String uid, JsonObject card) {
        return api.jobs.bestCoupon(uid, num(card, "price"), p -> num(p, "range") == 2 && str(card, "teacher_uid").equals(str(p, "teacher_uid")));
    }

    private static JsonObject ownCard(State st, String teacherUid, String serviceId) {
        teacher(st, teacherUid);
        JsonObject card = st.find("teacher_services", "id", serviceId);
        if (card == null || !teacherUid.equals(str(card, "teacher_uid"))) throw fail(404, "服务不存在");
        return card;
    }

    /** IMServerCardModel: the card's own fields, with final_price at the card's price. */
    static JsonObject cardView(JsonObject card) {
        JsonObject c = new JsonObject();
        for (Map.Entry<String, JsonElement> e : card.entrySet()) {
            if (!e.getKey().equals("teacher_uid")) c.add(e.getKey(), e.getValue().deepCopy());
        }
        c.addProperty("final_price", str(card, "price"));
        c.addProperty("show", true);
        return c;
    }
}
