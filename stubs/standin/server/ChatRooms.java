// Stand-in backend (not the real service): the consult chat rooms. HTTP creates rooms (free chat,
// paid consult room, the user's own frame in the room, the tarot draw's picture); the WebSocket endpoints /chat_room/ and /free_chat_room/ (?from_uid&room_id)
// carry JSON frames {type, room_id, from_uid, data}. Every frame is answered with
// {type, code, msg, room_id, data}; a sent message is stored and comes back to everyone in the room.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import static standin.server.State.num;
import static standin.server.State.str;

final class ChatRooms implements StandInServer.WsHandler {

    private final State st;
    /** room_id -> open connections. */
    private final Map<String, List<StandInServer.WsConn>> rooms = new ConcurrentHashMap<>();
    /** room_id -> the party who last created or listed the room over HTTP (with a token): whom its socket serves. */
    private final Map<String, String> askedBy = new ConcurrentHashMap<>();

    private final Api api;
    /** Ends paid consult rooms when their time is over. */
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "consult-room-timer");
        t.setDaemon(true);
        return t;
    });

    private ChatRooms(State st, Api api) {
        this.st = st;
        this.api = api;
    }

    static void register(StandInServer s, State st, Api api) {
        ChatRooms c = new ChatRooms(st, api);
        api.chat = c;
        s.socket("/chat_room", c);
        s.socket("/free_chat_room", c);
        s.socket("", c);
        // the caller as their own messages show them: name, avatar and the avatar frame worn
        s.route("/v1/user_frame_images", r -> api.frameView(api.me(r)));
        s.route("/v1/tarot_image", r -> {
            // the picture of the tarot cards drawn for one of the caller's orders is kept on the order
            JsonObject o = api.jobs.ownOrder(r);
            o.addProperty("tarot_id", r.need("tarot_id"));
            o.addProperty("tarot_image", r.need("image"));
            return null;
        });
        s.route(new String[]{"/v1/freechat/create", "/v1/im/room/create"}, r -> {
            String uid = st.uidForToken(r.token());
            if (uid == null) throw new Req.ApiError(401, "请先登录");
            String teacher = r.param("teacher_uid", r.param("to_uid", r.param("teacher_id", r.param("uid"))));
            if (teacher == null || st.user(teacher) == null) throw new Req.ApiError(404, "老师不存在");
            boolean free = r.path.contains("freechat");
            for (JsonObject room : st.table("rooms")) {
                if (uid.equals(str(room, "from_uid")) && teacher.equals(str(room, "to_uid"))
                        && free == State.bool(room, "free") && num(room, "status") == 1) {
                    return room.deepCopy();
                }
            }
            return c.newRoom(uid, teacher, free).deepCopy();
        });
        s.route(new String[]{"/v1/freechat/lists", "/v1/consultant/lists"}, r -> {
            String uid = st.uidForToken(r.token());
            if (uid == null) throw new Req.ApiError(401, "请先登录");
            boolean free = r.path.contains("freechat");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject room : st.table("rooms")) {
                if ((uid.equals(str(room, "from_uid")) || uid.equals(str(room, "to_uid"))) && free == State.bool(room, "free")) {
                    rows.add(c.roomInfo(room, uid));
                }
            }
            return st.page(rows, r);
        });
        s.route("/v1/retain_info", r -> {
            // the free room's retain popup on leaving (config retain {image, url, max_show_num}), offered to a newcomer
            JsonObject retain = st.config().getAsJsonObject("retain");
            JsonObject out = retain == null ? new JsonObject() : api.withImages(retain);
            out.addProperty("is_new", retain != null && api.isNewcomer(r));
            return out;
        });
    }

    /** A new open consult room of the user from with the master to, free or paid. */
    JsonObject newRoom(String from, String to, boolean free) {
        JsonObject room = new JsonObject();
        String id = st.nextId("rooms");
        room.addProperty("id", id);
        room.addProperty("room_id", "r" + id);
        room.addProperty("from_uid", from);
        room.addProperty("to_uid", to);
        room.addProperty("free", free);
        room.addProperty("status", 1);
        room.addProperty("create_time", st.now());
        return st.insert("rooms", room);
    }

    void askedBy(JsonObject room, String uid) {
        askedBy.put(str(room, "room_id"), uid);
    }

    @Override
    public void onOpen(StandInServer.WsConn c) {
        // the socket carries no token, and from_uid names the other party on some paths (AnswerRouter.openChatRoom):
        // the connection is the user its uid header names, else the party who asked for the room over HTTP, else from_uid
        String byToken = st.uidForToken(c.request.token());
        String byHeader = c.request.header("uid");
        String roomId = c.request.param("room_id");
        String party = roomId == null ? null : askedBy.get(roomId);
        c.uid = byToken != null ? byToken : byHeader != null ? byHeader : party != null ? party : c.request.param("from_uid");
        if (roomId != null) join(c, roomId);
    }

    private void join(StandInServer.WsConn c, String roomId) {
        if (roomId.equals(c.attachment)) return;
        leave(c);
        c.attachment = roomId;
        rooms.computeIfAbsent(roomId, k -> new ArrayList<>()).add(c);
    }

    private void leave(StandInServer.WsConn c) {
        if (c.attachment != null) {
            List<StandInServer.WsConn> l = rooms.get((String) c.attachment);
            if (l != null) l.remove(c);
        }
    }

    @Override
    public void onClose(StandInServer.WsConn c) {
        leave(c);
    }

    @Override
    public void onText(StandInServer.WsConn c, String text) {
        JsonObject in;
        try {
            in = JsonParser.parseString(text).getAsJsonObject();
        } catch (RuntimeException e) {
            c.send(reply("error", null, 400, "bad frame", null).toString());
            return;
        }
        String type = str(in, "type");
        String roomId = str(in, "room_id");
        if (roomId == null) roomId = (String) c.attachment;
        if (roomId == null) roomId = c.request.param("room_id");
        // the sender is who the token says, else who the connection or frame says
        String tokenUid = st.uidForToken(str(in.has("data") && in.get("data").isJsonObject() ? in.getAsJsonObject("data") : in, "token"));
        if (tokenUid == null) tokenUid = st.uidForToken(str(in, "token"));
        if (tokenUid != null) c.uid = tokenUid;
        String fromUid = c.uid != null ? c.uid : str(in, "from_uid");
        JsonObject data = in.has("data") && in.get("data").isJsonObject() ? in.getAsJsonObject("data") : new JsonObject();
        if (type == null) type = "error";
        JsonObject room = roomId == null ? null : st.find("rooms", "room_id", roomId);
        switch (type) {
            case "ping":
                c.send(reply("ping", roomId, 200, "pong", null).toString());
                return;
            case "bind": {
                if (room == null) {
                    c.send(reply("bind", roomId, 404, "房间不存在", null).toString());
                    return;
                }
                join(c, roomId);
                c.send(reply("bind", roomId, 200, "success", roomInfo(room, fromUid)).toString());
                if (fromUid != null && fromUid.equals(str(room, "from_uid"))) {
                    c.send(reply("sendMsgLimit", roomId, 200, "success", msgLimit(room)).toString());
                    if (!st.table("guess_questions").isEmpty()) c.send(reply("guessYouWantCard", roomId, 200, "success", guessCard()).toString());
                }
                broadcastOnline(roomId, fromUid, true);
                return;
            }
            case "roomInfo":
                if (room == null) {
                    c.send(reply(type, roomId, 404, "房间不存在", null).toString());
                } else {
                    c.send(reply(type, roomId, 200, "success", roomInfo(room, fromUid)).toString());
                }
                return;
            case "msgList": {
                long prev = num(data, "prev_id");
                if (prev == 0) prev = num(in, "prev_id");
                int size = data.has("size") ? (int) num(data, "size") : 20;
                List<JsonObject> msgs = new ArrayList<>();
                for (JsonObject m : st.table("chat_messages")) {
                    if (roomId != null && roomId.equals(str(m, "room_id")) && !State.bool(m, "deleted")
                            && (prev == 0 || num(m, "id") < prev)) {
                        msgs.add(m);
                    }
                }
                List<JsonObject> last = msgs.subList(Math.max(0, msgs.size() - size), msgs.size());
                // newest first, each marked is_me for the asker; prev_id pages on (0: nothing older)
                JsonArray list = new JsonArray();
                for (int i = last.size() - 1; i >= 0; i--) list.add(forViewer(last.get(i), c.uid));
                JsonObject out = new JsonObject();
                out.add("list", list);
                out.addProperty("has_more", msgs.size() > size);
                out.addProperty("prev_id", msgs.size() > size ? num(last.get(0), "id") : 0);
                c.send(reply(type, roomId, 200, "success", out).toString());
                return;
            }
            case "sendMsg": {
                if (room == null) {
                    c.send(reply(type, roomId, 404, "房间不存在", null).toString());
                    return;
                }
                if (num(room, "status") != 1) {
                    c.send(reply(type, roomId, 403, "房间已关闭", null).toString());
                    return;
                }
                if (usedUp(room, fromUid)) {
                    c.send(reply(type, roomId, 403, "免费消息已用完", null).toString());
                    return;
                }
                JsonObject m = data.deepCopy();
                m.remove("id");
                // the copy keeps the sender's local_id, which the sender's app matches its sent message by
                m.addProperty("from_uid", fromUid);
                // sent by its sender himself, not posted by the server in his name (the asker's allowance counts these)
                m.addProperty("own", true);
                m.addProperty("to_uid", other(room, fromUid));
                if (data.has("image")) {
                    // a picture (image, thumb, width, height); the frame's msg_type carries the tag its sender gave it
                    m.addProperty("msg_type", 2);
                    if (in.has("msg_type")) m.add("image_tag", in.get("msg_type"));
                }
                if (!m.has("msg_type")) m.addProperty("msg_type", data.has("type") ? num(data, "type") : 1);
                if (num(m, "msg_type") == 10 && !(m.get("coupon") instanceof JsonObject)) {
                    c.send(reply(type, roomId, 400, "缺少优惠券", null).toString());
                    return;
                }
                cards(m);
                post(roomId, m);
                if (fromUid != null && fromUid.equals(str(room, "from_uid"))) {
                    c.send(reply("sendMsgLimit", roomId, 200, "success", msgLimit(room)).toString());
                }
                return;
            }
            case "readMsg": {
                for (JsonObject m : st.table("chat_messages")) {
                    if (roomId != null && roomId.equals(str(m, "room_id")) && fromUid != null && fromUid.equals(str(m, "to_uid"))) {
                        m.addProperty("is_read", 1);
                    }
                }
                broadcast(roomId, reply(type, roomId, 200, "success", data).toString());
                return;
            }
            case "msgNoReadNum": {
                int n = 0;
                for (JsonObject m : st.table("chat_messages")) {
                    if (roomId != null && roomId.equals(str(m, "room_id")) && fromUid != null
                            && fromUid.equals(str(m, "to_uid")) && num(m, "is_read") == 0) n++;
                }
                JsonObject out = new JsonObject();
                out.addProperty("num", n);
                c.send(reply(type, roomId, 200, "success", out).toString());
                return;
            }
            case "withdrawMsg":
            case "delMsg": {
                String id = str(data, "msg_id");
                if (id == null) id = str(data, "id");
                JsonObject m = st.find("chat_messages", "id", id);
                if (m == null || (type.equals("withdrawMsg") && fromUid != null && !fromUid.equals(str(m, "from_uid")))) {
                    c.send(reply(type, roomId, 404, "消息不存在", null).toString());
                    return;
                }
                m.addProperty(type.equals("withdrawMsg") ? "withdrawn" : "deleted", true);
                broadcast(roomId, reply(type, roomId, 200, "success", data).toString());
                return;
            }
            case "isToUserOnline": {
                JsonObject out = new JsonObject();
                String other = room == null ? null : other(room, fromUid);
                out.addProperty("uid", other);
                out.addProperty("is_online", isOnline(roomId, other));
                out.add("to_user", onlineUser(other, isOnline(roomId, other)));
                c.send(reply(type, roomId, 200, "success", out).toString());
                return;
            }
            case "order": {
                // binds the asker's order (a tip or a service) to the room it was made in
                JsonObject o = st.find("orders", "third_order_id", str(data, "order_id"));
                if (o == null || room == null || !str(room, "from_uid").equals(str(o, "uid"))) {
                    c.send(reply(type, roomId, 404, "订单不存在", null).toString());
                    return;
                }
                o.addProperty("room_id", roomId);
                o.addProperty("bind_type", num(data, "type"));
                c.send(reply(type, roomId, 200, "success", data).toString());
                return;
            }
            case "closeRoom":
            case "openRoom": {
                if (room == null) {
                    c.send(reply(type, roomId, 404, "房间不存在", null).toString());
                    return;
                }
                room.addProperty("status", type.equals("closeRoom") ? 2 : 1);
                broadcast(roomId, reply(type, roomId, 200, "success", roomInfo(room, fromUid)).toString());
                return;
            }
            case "click": {
                // a question tapped in the room's ask_tags reply (msg_id: its id) is the user's own text to the master,
                // counted against his allowance and refused past it as a typed one is
                String ask = room != null && "automatic_response_ask_tags".equals(str(data, "button")) ? askTag(roomId, str(data, "msg_id")) : null;
                if (ask != null && usedUp(room, fromUid)) {
                    c.send(reply(type, roomId, 403, "免费消息已用完", null).toString());
                    return;
                }
                if (ask != null) {
                    JsonObject said = new JsonObject();
                    said.addProperty("from_uid", str(room, "from_uid"));
                    said.addProperty("to_uid", str(room, "to_uid"));
                    said.addProperty("own", true);
                    said.addProperty("msg_type", 1);
                    said.addProperty("content", ask);
                    post(roomId, said);
                }
                c.send(reply(type, roomId, 200, "success", data).toString());
                // after the answer, which the app reads as a status that lifts the limit
                if (ask != null) toAsker(room, "sendMsgLimit");
                return;
            }
            default:
                // commands the stand-in keeps no state for are acknowledged with what was sent
                c.send(reply(type, roomId, 200, "success", data).toString());
        }
    }

    /** A message (from_uid, to_uid, msg_type and its content set), sent or put in the room by the server: kept and sent to everyone there. */
    void post(String roomId, JsonObject m) {
        m.addProperty("room_id", roomId);
        m.addProperty("create_time", st.now());
        m.addProperty("is_read", 0);
        addFromUser(m);
        asMessage(m);
        st.insert("chat_messages", m);
        m.addProperty("msg_id", str(m, "id"));
        List<StandInServer.WsConn> inRoom = rooms.get(roomId);
        if (inRoom != null) {
            for (StandInServer.WsConn x : new ArrayList<>(inRoom)) {
                x.send(reply("sendMsg", roomId, 200, "success", forViewer(m, x.uid)).toString());
            }
        }
    }

    /**
     * The master's cards as the room keeps them: a recommended service (6) named by service_id is his service card;
     * his coupon (10) becomes the user's coupon row, usable for its duration (seconds); an automatic reply (26) shows the live
     * and the master it names.
     */
    private void cards(JsonObject m) {
        long kind = num(m, "msg_type");
        String from = str(m, "from_uid");
        if (kind == 6 && m.has("service_id") && !m.has("service")) {
            JsonObject card = st.find("teacher_services", "id", str(m, "service_id"));
            if (card != null && str(card, "teacher_uid").equals(from)) {
                JsonObject service = Ucenter.cardView(card);
                service.addProperty("teacher_id", from);
                m.add("service", service);
            }
        } else if (kind == 10) {
            JsonObject coupon = m.getAsJsonObject("coupon");
            JsonObject prize = Jobs.givePrize(st, str(m, "to_uid"), 2, coupon, st.now() + num(coupon, "duration"));
            prize.addProperty("teacher_uid", from);
            coupon.addProperty("id", str(prize, "id"));
            coupon.addProperty("status", 0);
            coupon.addProperty("is_teacher_send", State.bool(st.user(from), "is_teacher"));
            coupon.addProperty("is_receive", true);
            coupon.addProperty("expire_time", num(prize, "end_time"));
        } else if (kind == 26 && m.get("automatic_response") instanceof JsonObject) {
            // named by live_info.id and teacher.id; the live's button opens it (action 110)
            JsonObject a = m.getAsJsonObject("automatic_response");
            JsonObject live = a.get("live_info") instanceof JsonObject ? st.find("lives", "id", str(a.getAsJsonObject("live_info"), "id")) : null;
            if (live != null) {
                JsonObject info = new JsonObject();
                info.addProperty("title", str(live, "title"));
                info.addProperty("cover", api.image(str(live, "cover")));
                info.addProperty("popularity", String.valueOf(num(live, "popularity")));
                a.add("live_info", info);
                a.addProperty("is_current_teacher", str(live, "uid").equals(from));
                JsonObject data = new JsonObject();
                for (String k : new String[]{"id", "live_id", "im_group_id"}) data.addProperty(k, str(live, k));
                a.add("actioncontent", JsonParser.parseString(Api.action110("live", "open_live", data)));
            }
            JsonObject t = a.get("teacher") instanceof JsonObject ? st.user(str(a.getAsJsonObject("teacher"), "id")) : null;
            if (t != null && State.bool(t, "is_teacher")) {
                JsonObject teacher = new JsonObject();
                for (String[] k : new String[][]{{"uid", "id"}, {"nickname", "nickname"}, {"job_title", "job_title"}, {"score", "score"},
                        {"work_year", "year"}, {"answer_count", "answers"}}) teacher.addProperty(k[1], str(t, k[0]));
                teacher.addProperty("avatar", api.image(str(t, "avatar")));
                teacher.addProperty("open_voc", State.bool(t, "enable_call") ? "1" : "0");
                a.add("teacher", teacher);
            }
        }
    }

    /**
     * A service order paid: the paid consult room with the master, open for the service's time (its service_seconds, else
     * config consult_seconds), and, bought in a room (a master's page binds it to none), the paid-service message (7) there.
     */
    void servicePaid(JsonObject o) {
        JsonObject card = st.find("teacher_services", "id", str(o, "subject_id"));
        JsonObject u = st.user(str(o, "uid"));
        JsonObject room = newRoom(str(o, "uid"), str(o, "teacher_uid"), false);
        room.addProperty("order_id", str(o, "third_order_id"));
        room.addProperty("service_name", str(card, "name"));
        room.addProperty("service_intro", str(card, "intro"));
        room.addProperty("price", num(o, "amount"));
        long seconds = card.has("service_seconds") ? num(card, "service_seconds") : num(st.config(), "consult_seconds");
        room.addProperty("end_time", st.now() + seconds);
        timer.schedule(() -> serviceEnd(room), seconds, TimeUnit.SECONDS);
        JsonObject order = new JsonObject();
        order.addProperty("room_id", str(room, "room_id"));
        order.addProperty("from_uid", str(o, "uid"));
        order.addProperty("nickname", str(u, "nickname"));
        order.addProperty("pay_time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date(st.now() * 1000)));
        order.addProperty("service_name", str(card, "name"));
        if (str(o, "room_id") != null) post(str(o, "room_id"), str(o, "uid"), str(o, "teacher_uid"), 7, "order", order);
    }

    /** Messages bought for a free room (a paid free_chat order): the asker's open room takes its allowance (openRoom). */
    void msgsBought(JsonObject o) {
        JsonObject room = st.room(str(o, "subject_id"));
        if (room != null) toAsker(room, "openRoom");
    }

    /** A voice one member recorded in the room (uploads row: media_src, media_time s): his own voice message (3), as a sent one is kept. */
    void voiceSent(JsonObject room, String from, JsonObject voice) {
        JsonObject m = new JsonObject();
        m.addProperty("from_uid", from);
        m.addProperty("own", true);
        m.addProperty("to_uid", other(room, from));
        m.addProperty("msg_type", 3);
        m.add("media_src", voice.get("media_src"));
        m.add("media_time", voice.get("media_time"));
        post(str(room, "room_id"), m);
        if (from.equals(str(room, "from_uid"))) toAsker(room, "sendMsgLimit");
    }

    /** Whether uid is the room's asker with no message left of his allowance (a message past it is refused). */
    boolean usedUp(JsonObject room, String uid) {
        return str(room, "from_uid").equals(uid) && num(msgLimit(room), "is_limit") == 1;
    }

    /** The room's other member than uid: the master for the asker, else the asker. */
    static String other(JsonObject room, String uid) {
        return str(room, "from_uid").equals(uid) ? str(room, "to_uid") : str(room, "from_uid");
    }

    /** Whether the room has been rated (/v1/room_evaluate keeps it as an evaluation of source "room"). */
    static boolean rated(State st, JsonObject room) {
        return !st.where("evaluations", e -> "room".equals(str(e, "source")) && str(room, "room_id").equals(str(e, "source_id"))).isEmpty();
    }

    /** The asker's allowance (msgLimit) as a frame of that type to his connections in the room. */
    private void toAsker(JsonObject room, String type) {
        String frame = reply(type, str(room, "room_id"), 200, "success", msgLimit(room)).toString();
        for (StandInServer.WsConn x : new ArrayList<>(rooms.getOrDefault(str(room, "room_id"), List.of()))) {
            if (str(room, "from_uid").equals(x.uid)) x.send(frame);
        }
    }

    /** A paid consult whose time is over: the room closes and the master's side puts the service end (20) there. */
    private void serviceEnd(JsonObject room) {
        if (num(room, "status") != 1) return;
        room.addProperty("status", 2);
        JsonObject end = new JsonObject();
        end.addProperty("room_id", str(room, "room_id"));
        end.addProperty("service_name", str(room, "service_name"));
        end.addProperty("service_intro", str(room, "service_intro"));
        end.addProperty("is_evaluate", rated(st, room));
        post(str(room, "room_id"), str(room, "to_uid"), str(room, "from_uid"), 20, "service_end", end);
    }

    /** The guess-you-want card: guess_questions {id, tag, ask} grouped by tag ({name, list [{id, ask}]}), the first tag selected. */
    private JsonObject guessCard() {
        Map<String, JsonArray> byTag = new java.util.LinkedHashMap<>();
        for (JsonObject q : st.table("guess_questions")) {
            JsonObject item = new JsonObject();
            item.addProperty("id", str(q, "id"));
            item.addProperty("ask", str(q, "ask"));
            byTag.computeIfAbsent(str(q, "tag"), k -> new JsonArray()).add(item);
        }
        JsonArray tags = new JsonArray();
        byTag.forEach((name, list) -> {
            JsonObject tag = new JsonObject();
            tag.addProperty("name", name);
            tag.addProperty("is_select", tags.isEmpty());
            tag.add("list", list);
            tags.add(tag);
        });
        JsonObject card = new JsonObject();
        card.add("tags", tags);
        return card;
    }

    /** The question of that id in the ask_tags automatic replies (26) sent in the room, else in guess_questions, else null. */
    private String askTag(String roomId, String id) {
        for (JsonObject m : st.where("chat_messages", m -> roomId.equals(str(m, "room_id")) && m.get("automatic_response") instanceof JsonObject)) {
            JsonObject a = m.getAsJsonObject("automatic_response");
            if (!"ask_tags".equals(str(a, "step")) || !(a.get("tags") instanceof JsonArray)) continue;
            for (JsonElement tag : a.getAsJsonArray("tags")) {
                for (JsonElement q : tag.getAsJsonObject().getAsJsonArray("list")) {
                    if (id != null && id.equals(str(q.getAsJsonObject(), "id"))) return str(q.getAsJsonObject(), "ask");
                }
            }
        }
        JsonObject guess = id == null ? null : st.find("guess_questions", "id", id);
        return guess == null ? null : str(guess, "ask");
    }

    /** The server's message of the kind from one party to the other, its content under key. */
    private void post(String roomId, String from, String to, int kind, String key, JsonObject content) {
        JsonObject m = new JsonObject();
        m.addProperty("from_uid", from);
        m.addProperty("to_uid", to);
        m.addProperty("msg_type", kind);
        m.add(key, content);
        post(roomId, m);
    }

    /**
     * A call between a user and a master ends: its result (13, from the caller) in their newest room, and for a
     * package call that used up the minutes bought with him its end (21, call_end{id: the voice room, minute: those
     * bought}) to rate it.
     */
    void callEnded(JsonObject call) {
        String user = str(call, "uid"), teacher = str(call, "teacher_uid");
        JsonObject room = null;
        for (JsonObject r : st.where("rooms", r -> user.equals(str(r, "from_uid")) && teacher.equals(str(r, "to_uid")))) {
            if (room == null || num(r, "create_time") >= num(room, "create_time")) room = r;
        }
        if (room == null) return;
        boolean fromTeacher = State.bool(call, "from_teacher");
        long duration = num(call, "duration");
        JsonObject text = new JsonObject();
        text.addProperty("content", String.format("通话时长 %02d:%02d", duration / 60, duration % 60));
        post(str(room, "room_id"), fromTeacher ? teacher : user, fromTeacher ? user : teacher, 13, "text", text);
        JsonObject pkg = State.bool(call, "is_voc_package") ? api.jobs.callPackage(user, teacher) : null;
        if (pkg != null && num(pkg, "seconds") == 0) {
            JsonObject end = new JsonObject();
            end.addProperty("id", str(call, "voc_roomid"));
            end.addProperty("minute", num(pkg, "minute"));
            JsonObject e = new JsonObject();
            e.addProperty("from_uid", teacher);
            e.addProperty("to_uid", user);
            e.addProperty("msg_type", 21);
            e.add("call_end", end);
            e.add("vocpkg_end", end.deepCopy());
            post(str(room, "room_id"), e);
        }
    }

    /** The sender as a message carries it (from_user: uid, nickname, avatar). */
    private void addFromUser(JsonObject m) {
        JsonObject u = st.user(str(m, "from_uid"));
        if (u != null) {
            JsonObject fu = new JsonObject();
            fu.addProperty("uid", str(m, "from_uid"));
            fu.addProperty("nickname", str(u, "nickname"));
            fu.addProperty("avatar", api.image(str(u, "avatar")));
            m.add("from_user", fu);
        }
    }

    /** A sent content as the message the room keeps: text, image or voice under its own key. */
    private static void asMessage(JsonObject m) {
        long kind = num(m, "msg_type");
        if (kind == 1 && m.has("content") && !m.has("text")) {
            JsonObject text = new JsonObject();
            text.add("content", m.get("content"));
            m.add("text", text);
        } else if (kind == 2 && m.has("image") && !m.has("img")) {
            // the picture as the app's ImageMsg reads it: img_url, thumb_url and the sender's image_tag
            JsonObject img = new JsonObject();
            img.add("img_url", m.get("image"));
            for (String[] k : new String[][]{{"thumb", "thumb_url"}, {"image_tag", "image_tag"}, {"width", "width"}, {"height", "height"}}) {
                if (m.has(k[0])) img.add(k[1], m.get(k[0]));
            }
            m.add("img", img);
        } else if (kind == 30 && m.has("time") && !m.has("bazi_card")) {
            // a bazi chart request: its card names the birth time as the user entered it (the phone's zone) and the gender
            java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm");
            JsonObject card = new JsonObject();
            card.addProperty("title", "八字排盘");
            card.addProperty("content", f.format(new java.util.Date(num(m, "time") * 1000)) + " " + (num(m, "sex") == 1 ? "男" : "女"));
            m.add("bazi_card", card);
        } else if (kind == 16 && m.has("tool_type") && !m.has("warm_tools")) {
            JsonObject tools = new JsonObject();
            tools.add("type", m.get("tool_type"));
            if (m.has("tool_name")) tools.add("name", m.get("tool_name"));
            m.add("warm_tools", tools);
        } else if (kind == 17 && m.has("idents") && !m.has("warm_report")) {
            JsonObject report = new JsonObject();
            report.add("uid", m.get("from_uid"));
            report.add("ident", m.get("idents"));
            for (String k : new String[]{"duration", "score", "num"}) {
                if (m.has(k)) report.add(k, m.get(k));
            }
            m.add("warm_report", report);
        } else if (kind == 3 && m.has("media_src") && !m.has("media")) {
            JsonObject media = new JsonObject();
            media.add("media_src", m.get("media_src"));
            if (m.has("media_time")) media.add("media_time", m.get("media_time"));
            m.add("media", media);
        }
    }

    /**
     * The asker's message allowance in the room (SendMsgLimitModel): free messages left of the free allowance
     * (config free_chat_msgs), bought ones left (paid free_chat orders for the room, chat_msg_price each); a free
     * room with none left is limited. The app counts pictures and tool results against it; what the server posts in
     * the asker's name (a paid service's 7, a tip's 5, a call's 13) is not his.
     */
    private JsonObject msgLimit(JsonObject room) {
        String roomId = str(room, "room_id");
        long sent = 0;
        for (JsonObject m : st.table("chat_messages")) {
            if (roomId.equals(str(m, "room_id")) && str(room, "from_uid").equals(str(m, "from_uid")) && State.bool(m, "own")) sent++;
        }
        long free = num(st.config(), "free_chat_msgs");
        long price = Math.max(1, num(st.config(), "chat_msg_price"));
        long bought = 0;
        for (JsonObject o : st.table("orders")) {
            if ("free_chat".equals(str(o, "kind")) && num(o, "status") == 1
                    && (roomId.equals(str(o, "subject_id")) || str(room, "id") != null && str(room, "id").equals(str(o, "subject_id")))) {
                bought += num(o, "amount") / price;
            }
        }
        long left = Math.max(0, free - sent);
        long leftPay = Math.max(0, bought - Math.max(0, sent - free));
        JsonObject out = new JsonObject();
        out.addProperty("left_msg_count", left);
        out.addProperty("left_pay_msg_count", leftPay);
        boolean limited = State.bool(room, "free") && left + leftPay == 0;
        out.addProperty("is_limit", limited ? 1 : 0);
        if (limited) {
            // the notice, and a tip whose link buys more messages (the room's askroom_pay action)
            out.addProperty("text", "免费消息已用完");
            out.addProperty("create_time", st.now());
            JsonObject content = new JsonObject();
            content.addProperty("global_type", "ask_question");
            content.addProperty("func_type", "askroom_pay");
            JsonObject action = new JsonObject();
            action.addProperty("action", "ask_question");
            action.add("action_content", content);
            JsonArray actions = new JsonArray();
            actions.add(action);
            JsonObject tip = new JsonObject();
            tip.addProperty("content", "#购买消息#后可继续向老师咨询");
            tip.add("actions", actions);
            JsonArray tips = new JsonArray();
            tips.add(tip);
            out.add("bubble_tips", tips);
            // the master's services (his own cards, custom ones aside) offered with the notice
            JsonArray services = new JsonArray();
            for (JsonObject card : Ucenter.services(st, str(room, "to_uid"))) {
                if (State.bool(card, "custom")) continue;
                JsonObject service = new JsonObject();
                service.add("id", card.get("id"));
                service.add("service_name", card.get("name"));
                service.add("price", card.get("price"));
                services.add(service);
            }
            out.add("service_list", services);
        }
        return out;
    }

    /** A message as one member of the room sees it: is_me 1 on their own. */
    private static JsonObject forViewer(JsonObject m, String viewer) {
        JsonObject o = m.deepCopy();
        asMessage(o);
        o.addProperty("is_me", viewer != null && viewer.equals(str(m, "from_uid")) ? 1 : 0);
        return o;
    }

    private boolean isOnline(String roomId, String uid) {
        List<StandInServer.WsConn> l = roomId == null ? null : rooms.get(roomId);
        if (l == null || uid == null) return false;
        for (StandInServer.WsConn x : l) if (uid.equals(x.uid)) return true;
        return false;
    }

    private void broadcastOnline(String roomId, String uid, boolean online) {
        JsonObject out = new JsonObject();
        out.addProperty("uid", uid);
        out.addProperty("is_online", online);
        out.add("to_user", onlineUser(uid, online));
        broadcast(roomId, reply("isToUserOnline", roomId, 200, "success", out).toString());
    }

    /** ToUserOnlineModel's to_user: who, and is_online 1 or 0. */
    private static JsonObject onlineUser(String uid, boolean online) {
        JsonObject u = new JsonObject();
        u.addProperty("uid", uid);
        u.addProperty("id", uid);
        u.addProperty("is_online", online ? 1 : 0);
        return u;
    }

    private void broadcast(String roomId, String frame) {
        List<StandInServer.WsConn> l = roomId == null ? null : rooms.get(roomId);
        if (l == null) return;
        for (StandInServer.WsConn x : new ArrayList<>(l)) x.send(frame);
    }

    JsonObject roomInfo(JsonObject room, String viewer) {
        JsonObject out = room.deepCopy();
        // from the viewer's side: from_user is the page's own user (the master, when he views), to_user the other party
        boolean master = viewer != null && viewer.equals(str(room, "to_uid"));
        String own = str(room, master ? "to_uid" : "from_uid"), other = str(room, master ? "from_uid" : "to_uid");
        out.add("from_user", userBrief(own));
        out.add("to_user", userBrief(other));
        JsonArray to = new JsonArray();
        to.add(userBrief(other));
        out.add("to_users", to);
        out.addProperty("room_open_seconds", Math.max(0, st.now() - num(room, "create_time")));
        out.addProperty("end_seconds", num(room, "status") == 1 ? 0 : 1);
        header(out.getAsJsonObject("to_user"), viewer);
        header(out.getAsJsonObject("from_user"), viewer);
        header(to.get(0).getAsJsonObject(), viewer);
        // the free room's free-call banner shows while the user has free call time (user row free_call_time)
        JsonObject me = st.user(str(room, "from_uid"));
        out.addProperty("can_show_pop", me != null && num(me, "free_call_time") > 0);
        return out;
    }

    /**
     * The free room's header reads of a user: a teacher's card (answers, rating, evaluations, minutes called,
     * call price, followed by the viewer), and the user's newcomer state: classification 1 within the first week,
     * and the newcomer coupon (config newcomer_coupon {amount, mininum, expired}) with its end once received
     * (user row newcomer_coupon_end).
     */
    private void header(JsonObject o, String viewer) {
        if (o == null) return;
        String uid = str(o, "uid");
        JsonObject u = st.user(uid);
        o.addProperty("is_online", State.bool(u, "is_online") ? 1 : 0);
        o.addProperty("answer_count", num(u, "answer_count"));
        o.addProperty("score", Jobs.dbl(u, "score"));
        o.addProperty("evaluate_total", String.valueOf(st.where("evaluations", e -> uid.equals(str(e, "teacher_uid"))).size()));
        long seconds = 0;
        for (JsonObject c : st.where("calls", c -> uid.equals(str(c, "teacher_uid")) && num(c, "close_called_at") > 0)) {
            seconds += num(c, "close_called_at") - num(c, "called_at");
        }
        o.addProperty("selling_hours", String.valueOf(seconds / 60));
        o.addProperty("enable_call", State.bool(u, "enable_call"));
        o.addProperty("voc_minute_price", num(u, "voc_minute_price"));
        o.addProperty("is_follow", viewer != null && api.isFollowing(viewer, uid));
        // live now: his live on air (live_status 1, living, and the live its 直播中 opens)
        JsonObject on = api.liveOnAir(uid);
        o.addProperty("live_status", on == null ? 0 : 1);
        o.addProperty("living", on != null);
        if (on != null) o.add("live_roominfo", api.liveView(on, viewer));
        boolean newcomer = st.now() - num(u, "create_time") < 7 * 24 * 3600;
        o.addProperty("classification", newcomer ? 1 : 0);
        JsonObject offer = st.config().getAsJsonObject("newcomer_coupon");
        o.addProperty("newcomer_coupon_ui", newcomer && offer != null);
        if (newcomer && offer != null) {
            JsonObject coupon = offer.deepCopy();
            coupon.addProperty("end_time", num(u, "newcomer_coupon_end"));
            o.add("newcomer_coupon_info", coupon);
            o.addProperty("newcomer_coupon_receive", num(u, "newcomer_coupon_end") > 0);
        }
    }

    private JsonElement userBrief(String uid) {
        JsonObject u = st.user(uid);
        if (u == null) return null;
        JsonObject o = new JsonObject();
        o.addProperty("uid", uid);
        o.addProperty("id", uid);
        o.addProperty("nickname", str(u, "nickname"));
        o.addProperty("avatar", api.image(str(u, "avatar")));
        o.addProperty("is_teacher", State.bool(u, "is_teacher"));
        o.addProperty("teacher", State.bool(u, "is_teacher"));
        o.addProperty("user_type", State.bool(u, "is_teacher") ? 2 : 1);
        return o;
    }

    static JsonObject reply(String type, String roomId, int code, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("type", type);
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.addProperty("room_id", roomId);
        o.add("data", data);
        return o;
    }
}
