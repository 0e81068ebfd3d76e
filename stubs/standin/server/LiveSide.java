// Stand-in backend (not the real service): the live module's side screens over State and the request — the
// birth chart (八字排盘: four pillars, luck cycles, yearly and monthly pillars, worked out from the birthday
// and gender asked for), and the tarot cards an applicant draws in a tarot live (three of the deck's tarot_cards,
// each upright or reversed; the draw is kept with the application it is reported for), and the room's floating
// resource spots (ADS: banners rows of source live_room). Paths follow the app's
// ApiUrls (BIRTHDAY_INFO) and LiveApplyApi (TAROT_DRAW, TAROT_RESULT).
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static standin.server.State.num;
import static standin.server.State.str;

final class LiveSide extends Routes {

    private static final String STEMS = "甲乙丙丁戊己庚辛壬癸";
    private static final String BRANCHES = "子丑寅卯辰巳午未申酉戌亥";
    /** Day of the month each solar month (节) starts, January to December (寅 month starts about 4 February). */
    private static final int[] JIE_DAY = {6, 4, 6, 5, 6, 6, 7, 8, 8, 8, 7, 7};
    private static final String[] MONTH_NAMES = {"正月", "二月", "三月", "四月", "五月", "六月", "七月", "八月", "九月", "十月", "冬月", "腊月"};
    private static final String[] TEN_GODS = {"比肩", "劫财", "食神", "伤官", "偏财", "正财", "七杀", "正官", "偏印", "正印"};

    private final java.util.Random random = new java.util.Random();

    /** GET: three different cards of the deck, each upright or reversed (kept as the user's last draw). */
    private Object drawTarot(Req r) {
        String me = str(api.me(r), "uid");
        List<JsonObject> deck = new ArrayList<>(st.table("tarot_cards"));
        JsonArray list = new JsonArray();
        while (list.size() < 3 && !deck.isEmpty()) {
            JsonObject c = deck.remove(random.nextInt(deck.size()));
            boolean upright = random.nextBoolean();
            JsonObject o = new JsonObject();
            o.addProperty("id", str(c, "id"));
            o.addProperty("name", str(c, "name"));
            o.addProperty("face_text", upright ? "(正位)" : "(逆位)");
            o.addProperty("emblem", str(c, upright ? "upright" : "reversed"));
            o.addProperty("image", api.image(str(c, "image")));
            list.add(o);
        }
        st.remove("tarot_draws", d -> me.equals(str(d, "uid")));
        JsonObject draw = new JsonObject();
        draw.addProperty("uid", me);
        draw.add("cards", list);
        st.insert("tarot_draws", draw);
        JsonObject out = new JsonObject();
        out.add("list", list);
        return out;
    }

    /** POST {apply_id, result_id}: the cards drawn (their ids) go with the user's application. */
    private Object tarotResult(Req r) {
        String me = str(api.me(r), "uid");
        JsonObject seat = st.find("seats", "id", r.need("apply_id"));
        if (seat == null || !me.equals(str(seat, "uid"))) throw Api.fail(404, "没有这条申请");
        seat.addProperty("result_id", r.need("result_id"));
        JsonObject draw = st.find("tarot_draws", "uid", me);
        if (draw != null) seat.add("tarot_intro", draw.getAsJsonArray("cards"));
        return null;
    }

    private LiveSide(State st, Api api) {
        super(st, api);
    }

    static void register(StandInServer s, State st, Api api) {
        LiveSide x = new LiveSide(st, api);
        s.route("/v1/birthday_info", r -> x.chart(Long.parseLong(r.need("birthday")), r.intParam("gender", 1)));
        s.route("/v1/bazi_detail", r -> x.detail(Long.parseLong(r.need("birthday")), r.intParam("gender", 1)));
        s.route(new String[]{"/v1/live/reward/list", "/v1/reward_list"}, x::rewardList);
        s.route("/v1/live/tarot/draw", x::drawTarot);
        s.route("/v1/ads", r -> {
            // the room's floating resource spots: banners rows of source live_room
            JsonObject out = new JsonObject();
            out.add("list", api.banners("live_room"));
            return out;
        });
        s.route("/v1/live/tarot/result", x::tarotResult);
        s.route("/v1/live_types", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : st.table("categories")) {
                JsonObject t = new JsonObject();
                t.addProperty("id", str(c, "id"));
                t.addProperty("name", str(c, "name"));
                rows.add(t);
            }
            return State.array(rows);
        });
        s.route("/v1/live/default/title", x::defaultTitle);
        s.route("/v1/live_apply", x::apply);
        s.route("/v1/live_info", r -> {
            // the live an approved application opened (by its id or live id), as the host starts it
            String id = r.need("live_id");
            for (JsonObject l : st.table("lives")) {
                if (id.equals(str(l, "id")) || id.equals(str(l, "live_id"))) return api.liveView(l, api.uid(r));
            }
            // the caller's passed application goes on air as his live the first time he starts it
            JsonObject a = st.find("live_applies", "id", id);
            if (a != null && num(a, "status") == 1 && str(a, "uid").equals(api.uid(r))) return api.liveView(x.goOnAir(a), api.uid(r));
            throw Api.fail(404, "直播不存在");
        });
    }

    // ---- reward ranking ----

    /** Paid reward orders to the room's host (or the teacher uid, the teacher page's reward_list) in the period
     *  (day, week, month), summed by giver, largest first. */
    Object rewardList(Req r) {
        String uid = r.param("uid", "");
        if (uid.isEmpty()) {
            JsonObject live = st.find("lives", "id", r.need("lid"));
            if (live == null) throw Api.fail(404, "直播间不存在");
            uid = str(live, "uid");
        }
        String host = uid;
        String type = r.param("type", "week");
        long since = st.now() - ("day".equals(type) ? 1 : "month".equals(type) ? 30 : 7) * 86400L;
        Map<String, Long> sums = new LinkedHashMap<>();
        for (JsonObject o : st.where("orders", o -> "reward".equals(str(o, "kind")) && num(o, "status") == 1
                && host.equals(str(o, "teacher_uid")) && num(o, "create_time") >= since)) {
            if (st.user(str(o, "uid")) != null) sums.merge(str(o, "uid"), num(o, "amount"), Long::sum);
        }
        List<JsonObject> rows = new ArrayList<>();
        sums.entrySet().stream().sorted((a, b) -> Long.compare(b.getValue(), a.getValue())).forEach(e -> {
            JsonObject u = st.user(e.getKey());
            JsonObject row = new JsonObject();
            row.addProperty("user_id", e.getKey());
            row.addProperty("nickname", str(u, "nickname"));
            row.addProperty("avatar", api.image(str(u, "avatar")));
            row.addProperty("sex", num(u, "sex"));
            row.addProperty("integral", String.valueOf(e.getValue()));
            row.addProperty("level", num(u, "level"));
            row.addProperty("level_image", "");
            row.addProperty("is_mystery_card", 0);
            row.addProperty("is_svip", false);
            row.addProperty("frame_image", "");
            rows.add(row);
        });
        JsonObject out = new JsonObject();
        out.add("list", State.array(rows));
        return out;
    }

    // ---- applying to host a live ----

    private List<JsonObject> applications(String uid) {
        List<JsonObject> mine = new ArrayList<>(st.where("live_applies", a -> uid.equals(str(a, "uid"))));
        mine.sort((a, b) -> Long.compare(num(b, "created_at"), num(a, "created_at")));
        return mine;
    }

    /** The form's defaults: the caller's last title and announcement (a live or an application), its call prices. */
    Object defaultTitle(Req r) {
        JsonObject me = api.me(r);
        String uid = str(me, "uid");
        String title = "";
        String announcement = "";
        List<JsonObject> mine = applications(uid);
        if (!mine.isEmpty()) {
            title = str(mine.get(0), "title");
            announcement = str(mine.get(0), "announcement");
        } else {
            for (JsonObject l : st.where("lives", l -> uid.equals(str(l, "uid")))) {
                title = str(l, "title");
                announcement = str(l, "announcement") == null ? "" : str(l, "announcement");
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("default_title", title);
        out.addProperty("default_announcement", announcement);
        out.addProperty("last_paid_call_price", mine.isEmpty() || str(mine.get(0), "paid_call_price") == null ? "" : str(mine.get(0), "paid_call_price"));
        JsonArray prices = new JsonArray();
        if (str(me, "price") != null && !str(me, "price").isEmpty()) prices.add(str(me, "price"));
        out.add("paid_call_price", prices);
        return out;
    }

    /** The caller's newest application to host, as the live info the my-live page reads (null when none). */
    static JsonObject applicationView(State st, String uid) {
        JsonObject a = null;
        for (JsonObject x : st.where("live_applies", x -> uid.equals(str(x, "uid")))) {
            if (a == null || num(x, "created_at") >= num(a, "created_at")) a = x;
        }
        if (a == null) return null;
        JsonObject o = new JsonObject();
        o.addProperty("id", str(a, "id"));
        o.addProperty("live_id", str(a, "id"));
        o.addProperty("uid", uid);
        o.addProperty("title", str(a, "title"));
        o.addProperty("status", num(a, "status"));
        o.addProperty("cover", str(a, "cover"));
        o.addProperty("announcement", str(a, "announcement"));
        o.addProperty("live_conclusion", str(a, "live_conclusion"));
        o.addProperty("start_time", num(a, "start_time"));
        o.addProperty("created_at", num(a, "created_at"));
        o.addProperty("verify_time", num(a, "verify_time"));
        o.addProperty("reject_cause", str(a, "reject_cause") == null ? "" : str(a, "reject_cause"));
        JsonArray types = new JsonArray();
        JsonObject cat = st.find("categories", "id", str(a, "type"));
        if (cat != null) {
            JsonObject t = new JsonObject();
            t.addProperty("id", str(cat, "id"));
            t.addProperty("name", str(cat, "name"));
            types.add(t);
        }
        o.add("type", types);
        o.addProperty("is_video", "0");
        return o;
    }

    /** A master applies to host a live; the application waits for review (status 0). */
    Object apply(Req r) {
        JsonObject me = api.me(r);
        if (!State.bool(me, "is_teacher")) throw Api.fail(400, "只有老师可以申请开播");
        String title = r.need("title");
        if (st.find("categories", "id", r.need("type")) == null) throw Api.fail(400, "直播类型不存在");
        JsonObject a = new JsonObject();
        a.addProperty("uid", str(me, "uid"));
        a.addProperty("title", title);
        a.addProperty("type", r.param("type"));
        a.addProperty("announcement", r.param("announcement", ""));
        a.addProperty("live_conclusion", r.param("live_conclusion", ""));
        a.addProperty("cover", r.param("cover", ""));
        a.addProperty("start_time", Long.parseLong(r.need("start_time")));
        a.addProperty("status", 0);
        a.addProperty("created_at", st.now());
        st.insert("live_applies", a);
        JsonObject out = new JsonObject();
        out.addProperty("id", str(a, "id"));
        out.addProperty("msg", "申请已提交，等待审核");
        return out;
    }

    /** The live a passed application opens, on air from now: its live_id is the application's id, its type its category. */
    JsonObject goOnAir(JsonObject a) {
        JsonObject l = new JsonObject();
        for (String f : new String[]{"uid", "title", "cover", "type", "announcement"}) l.add(f, a.get(f));
        l.addProperty("live_id", str(a, "id"));
        l.addProperty("category_id", str(a, "type"));
        l.addProperty("status", 1);
        l.addProperty("start_time", st.now());
        st.insert("lives", l);
        l.addProperty("im_group_id", "g" + str(l, "id"));
        return l;
    }

    // ---- birth chart ----

    /** Beijing time of a birthday given in seconds (or milliseconds). */
    static LocalDateTime birthTime(long birthday) {
        long ms = birthday > 100_000_000_000L ? birthday : birthday * 1000L;
        return LocalDateTime.ofInstant(Instant.ofEpochMilli(ms), ZoneOffset.ofHours(8));
    }

    static String pillar(int sixty) {
        int n = ((sixty % 60) + 60) % 60;
        return "" + STEMS.charAt(n % 10) + BRANCHES.charAt(n % 12);
    }

    /** Index in the sixty cycle of a stem and a branch of the same parity. */
    static int sixty(int stem, int branch) {
        for (int i = 0; i < 60; i++) {
            if (i % 10 == stem && i % 12 == branch) return i;
        }
        throw new IllegalArgumentException();
    }

    /** The solar month (1 = 寅 ... 12 = 丑) a date falls in, and the year it counts to. */
    static int[] solarMonth(LocalDateTime t) {
        int m = t.getMonthValue();
        int y = t.getYear();
        // month m (1..12) from its 节 day on is solar month (m + 10) % 12 + 1 (February = 1)
        int solar = t.getDayOfMonth() >= JIE_DAY[m - 1] ? (m + 10) % 12 + 1 : (m + 9) % 12 + 1;
        int year = (m == 1 || (m == 2 && solar == 12)) ? y - 1 : y;
        return new int[]{solar, year};
    }

    static int yearSixty(int year) {
        return ((year - 4) % 60 + 60) % 60;
    }

    /** Sixty-cycle index of solar month `solar` (1 = 寅) in a year whose stem is yearStem (五虎遁). */
    static int monthSixty(int yearStem, int solar) {
        int stem = (yearStem % 5 * 2 + 2 + solar - 1) % 10;
        int branch = (solar + 1) % 12;
        return sixty(stem, branch);
    }

    static String tenGod(int dayStem, int stem) {
        int de = dayStem / 2;
        int se = stem / 2;
        int same = dayStem % 2 == stem % 2 ? 0 : 1;
        int rel;
        if (se == de) rel = 0;
        else if (se == (de + 1) % 5) rel = 1; // the day master generates it
        else if (se == (de + 2) % 5) rel = 2; // the day master controls it
        else if (de == (se + 2) % 5) rel = 3; // it controls the day master
        else rel = 4;                        // it generates the day master
        return TEN_GODS[rel * 2 + same];
    }

    JsonObject chart(long birthday, int gender) {
        LocalDateTime t = birthTime(birthday);
        int[] sm = solarMonth(t);
        int solar = sm[0];
        int yearIdx = yearSixty(sm[1]);
        int monthIdx = monthSixty(yearIdx % 10, solar);
        // 子时 from 23:00 counts to the next day
        LocalDate day = t.getHour() >= 23 ? t.toLocalDate().plusDays(1) : t.toLocalDate();
        int dayIdx = (int) (((ChronoUnit.DAYS.between(LocalDate.of(1949, 10, 1), day)) % 60 + 60) % 60);
        int hourBranch = (t.getHour() + 1) / 2 % 12;
        int hourIdx = sixty((dayIdx % 10 % 5 * 2 + hourBranch) % 10, hourBranch);

        JsonObject sizhu = new JsonObject();
        sizhu.addProperty("nian", pillar(yearIdx));
        sizhu.addProperty("yue", pillar(monthIdx));
        sizhu.addProperty("ri", pillar(dayIdx));
        sizhu.addProperty("shi", pillar(hourIdx));

        // luck cycles run forward for a man born in a yang year or a woman born in a yin year
        boolean forward = (gender == 1) == (yearIdx % 2 == 0);
        LocalDateTime edge = forward ? nextJie(t) : prevJie(t);
        long days = Math.abs(ChronoUnit.DAYS.between(t.toLocalDate(), edge.toLocalDate()));
        int startAge = (int) Math.max(1, Math.round(days / 3.0));
        int birthYear = t.getYear();
        int dayStem = dayIdx % 10;

        JsonArray cycles = new JsonArray();
        for (int i = 0; i < 8; i++) {
            int idx = monthIdx + (forward ? i + 1 : -(i + 1));
            int start = birthYear + startAge + 10 * i;
            JsonObject c = new JsonObject();
            c.addProperty("tgdz", pillar(idx));
            c.addProperty("age", String.valueOf(startAge + 10 * i));
            c.addProperty("startYear", String.valueOf(start));
            c.addProperty("endYear", String.valueOf(start + 9));
            c.addProperty("liuNianIndex", "0");
            JsonArray years = new JsonArray();
            for (int k = 0; k < 10; k++) {
                int y = start + k;
                int yi = yearSixty(y);
                JsonObject ln = new JsonObject();
                ln.addProperty("liuNianYear", String.valueOf(y));
                ln.addProperty("age", String.valueOf(y - birthYear));
                ln.addProperty("tgdz", pillar(yi));
                ln.addProperty("shiShen", tenGod(dayStem, yi % 10));
                ln.addProperty("liuYueIndex", "0");
                JsonArray months = new JsonArray();
                for (int m = 1; m <= 12; m++) {
                    JsonObject ly = new JsonObject();
                    ly.addProperty("liuYueMonth", MONTH_NAMES[m - 1]);
                    ly.addProperty("tgdz", pillar(monthSixty(yi % 10, m)));
                    months.add(ly);
                }
                ln.add("liuYue", months);
                years.add(ln);
            }
            c.add("liuNian", years);
            cycles.add(c);
        }
        JsonObject dayun = new JsonObject();
        dayun.addProperty("qidayun", startAge + "岁起运，" + (birthYear + startAge) + "年交运");
        dayun.add("data", cycles);

        JsonObject out = new JsonObject();
        out.addProperty("qiankun", gender == 1 ? "乾造" : "坤造");
        out.add("sizhu", sizhu);
        out.add("dayun", dayun);
        return out;
    }

    /** The five elements of the day master: name, nature, how others see it, its strength, advice. */
    private static final String[][] ELEMENTS = {
            {"木", "仁厚正直，有上进心，做事有计划", "温和可靠，乐于助人", "善于规划与成长，耐心足", "遇事少些固执，学会变通"},
            {"火", "热情开朗，行动快，重礼节", "有感染力，直率外向", "表达力强，能带动他人", "控制急躁，凡事三思后行"},
            {"土", "稳重踏实，守信用，包容心强", "值得信赖，靠得住", "做事稳妥，能协调各方", "别太保守，适当接受新事物"},
            {"金", "果断刚毅，讲原则，重义气", "干练坚定，说一不二", "决断力强，执行力高", "说话留有余地，多些柔和"},
            {"水", "聪慧灵活，善思考，适应力强", "机敏圆融，善于沟通", "学习快，点子多", "少些多虑，专注把事做完"}};

    /** The character analysis of a birthday, from its day master's element and polarity. */
    JsonObject detail(long birthday, int gender) {
        JsonObject chart = chart(birthday, gender);
        String ri = chart.getAsJsonObject("sizhu").get("ri").getAsString();
        int stem = STEMS.indexOf(ri.charAt(0));
        String[] e = ELEMENTS[stem / 2];
        String polarity = stem % 2 == 0 ? "阳" : "阴";
        JsonObject traits = new JsonObject();
        traits.addProperty("fen_xi", "日主" + ri.charAt(0) + "属" + polarity + e[0] + "，" + e[1] + "。");
        JsonObject self = new JsonObject();
        self.addProperty("biao_ti", "真实的你");
        self.addProperty("fen_xi", "你是" + polarity + e[0] + "之人，" + e[1] + "。");
        self.addProperty("biao_xian", e[1]);
        self.addProperty("jian_yi", e[4]);
        JsonObject others = new JsonObject();
        others.addProperty("biao_ti", "旁人眼中的你");
        others.addProperty("kan_fa", "在别人看来，你" + e[2] + "。");
        others.addProperty("biao_xian", e[2]);
        others.addProperty("jian_yi", e[4]);
        JsonObject strengths = new JsonObject();
        strengths.addProperty("you_shi", e[3]);
        strengths.addProperty("jian_yi", e[4]);
        JsonObject analysis = new JsonObject();
        analysis.add("xing_ge_fen_xi", traits);
        analysis.add("zhen_shi_de_nin", self);
        analysis.add("bie_ren_yin_xiang", others);
        analysis.add("wo_de_you_shi", strengths);
        JsonObject out = new JsonObject();
        out.add("xing_ge_fen_xi", analysis);
        return out;
    }

    /** The start of the next solar month after t. */
    static LocalDateTime nextJie(LocalDateTime t) {
        LocalDateTime e = t.withDayOfMonth(JIE_DAY[t.getMonthValue() - 1]).truncatedTo(ChronoUnit.DAYS);
        return e.isAfter(t) ? e : e.plusMonths(1).withDayOfMonth(JIE_DAY[e.plusMonths(1).getMonthValue() - 1]);
    }

    /** The start of the solar month t is in. */
    static LocalDateTime prevJie(LocalDateTime t) {
        LocalDateTime e = t.withDayOfMonth(JIE_DAY[t.getMonthValue() - 1]).truncatedTo(ChronoUnit.DAYS);
        return e.isAfter(t) ? e.minusMonths(1).withDayOfMonth(JIE_DAY[e.minusMonths(1).getMonthValue() - 1]) : e;
    }
}
