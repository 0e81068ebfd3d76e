// Stand-in backend (not the real service): a teacher's service page — the service cards the teacher offers,
// the teacher's seniority, the price of one card, the pre-sales entry, and an order for a card
// (/v1/create_consult_room, paid through the pay sheet like every other order). Paths and JSON names follow
// the app's UcenterApi, UCenterApi, AnswerHttpApi.createConsultRoomPlain and their models.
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
        s.route("/v1/teacher_price", r -> {
            JsonObject card = ownCard(st, r.need("teacher_id"), r.need("service_id"));
            JsonObject out = new JsonObject();
            out.addProperty("final_price", str(card, "price"));
            out.addProperty("order_amount", str(card, "price"));
            out.addProperty("discount", 0);
            out.addProperty("coupon_amount", 0);
            out.addProperty("save_amount", 0);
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
            JsonObject o = api.jobs.order(str(u, "uid"), "consult_service", num(card, "price"), str(card, "id"), str(card, "teacher_uid"));
            if (r.param("tag") != null) o.addProperty("tag", r.param("tag"));
            return Jobs.prepay(o);
        });
    }

    private static JsonObject teacher(State st, String uid) {
        JsonObject t = uid == null ? null : st.user(uid);
        if (t == null || !bool(t, "is_teacher")) throw fail(404, "老师不存在");
        return t;
    }

    private static List<JsonObject> services(State st, String teacherUid) {
        return st.where("teacher_services", c -> teacherUid.equals(str(c, "teacher_uid")));
    }

    private static JsonObject ownCard(State st, String teacherUid, String serviceId) {
        teacher(st, teacherUid);
        JsonObject card = st.find("teacher_services", "id", serviceId);
        if (card == null || !teacherUid.equals(str(card, "teacher_uid"))) throw fail(404, "服务不存在");
        return card;
    }

    /** IMServerCardModel: the card's own fields, with final_price at the card's price. */
    private static JsonObject cardView(JsonObject card) {
        JsonObject c = new JsonObject();
        for (Map.Entry<String, JsonElement> e : card.entrySet()) {
            if (!e.getKey().equals("teacher_uid")) c.add(e.getKey(), e.getValue().deepCopy());
        }
        c.addProperty("final_price", str(card, "price"));
        c.addProperty("show", true);
        return c;
    }
}
