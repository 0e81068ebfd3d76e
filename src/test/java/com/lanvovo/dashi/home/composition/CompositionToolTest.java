package com.lanvovo.dashi.home.composition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.home.R;
import com.lanvovo.dashi.home.composition.item.detail.CompositionFunnyQuestRightViewBinder;
import com.lanvovo.dashi.home.composition.item.detail.CompositionMessageLeftViewBinder;
import com.lanvovo.dashi.home.composition.item.detail.CompositionMessageRightViewBinder;
import com.lanvovo.dashi.home.composition.model.CompositionMessageModel;
import com.lanvovo.dashi.home.composition.ui.CompositionDetailActivity;
import com.lanvovo.dashi.home.composition.ui.CompositionMessageActivity;
import com.lanvovo.dashi.home.composition.ui.CompositionToolActivity;
import com.lanvovo.dashi.home.scheme.SchemeDispatcher;
import com.lanvovo.dashi.home.composition.ui.MatchingAlloyPlateActivity;
import com.lanvovo.dashi.home.composition.viewmodel.CompositionMessageViewModel;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import standin.server.StandInServer;

/**
 * The synastry tool shows today's plates left; matching pairs the user with someone and keeps the plate, whose
 * reading opens from the match and whose message board shows the plate's header and each message and card once,
 * follows, takes messages and quick replies, answers a funny question and refuses a message once the other user
 * deleted the plate; the tool then shows one plate less left, and its records list the plate.
 */
@RunWith(RobolectricTestRunner.class)
public class CompositionToolTest {

    /** The synastry action the program's banners, pushes and web pages send to open the tool. */
    static final String ALLOY_PLATE = "{\"global_type\":\"synastry\",\"func_type\":\"alloy_plate\",\"data\":{\"is_open\":true}}";

    /** A message of the other user on the plate's board, written an hour ago. */
    private static JsonObject comment(StandInServer server, String plateId, String uid, String content) {
        JsonObject c = new JsonObject();
        c.addProperty("alloy_plate_id", plateId);
        c.addProperty("uid", uid);
        c.addProperty("content", content);
        c.addProperty("create_time", server.state().now() - 3600);
        return server.state().insert("synastry_comments", c);
    }

    /** The shown row of the board that holds the text and is drawn by the binder (the left or the right one). */
    private static View row(RecyclerView list, String text, Class<?> binder) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            Object drawnBy = ((RAdapter) list.getAdapter()).getTypePool().getItemViewBinder(list.getChildViewHolder(row).getItemViewType());
            if (AppRunner.textsIn(row).contains(text) && binder.isInstance(drawnBy)) return row;
        }
        return null;
    }

    /** How many messages and question cards the board lists. */
    private static long rows(RecyclerView list) {
        return ((RAdapter) list.getAdapter()).getItems().stream().filter(CompositionMessageModel.class::isInstance).count();
    }

    @Test
    @Config(qualifiers = "h1000dp")
    public void theToolShowsWhatIsLeftAndAMatchKeepsAPlate() {
        StandInServer server = AppRunner.server();
        AppRunner.signInAndLoad("100001");
        JsonObject other = server.state().createUser("13800009999", "0086");
        other.addProperty("nickname", "小周");
        other.addProperty("birthday", "830000000");

        // the synastry action (a banner, a push or a web page sends it) opens the tool
        SchemeDispatcher.handleMessage(AppRunner.app(), "110", ALLOY_PLATE);
        Activity tool = AppRunner.launchNext(CompositionToolActivity.class, 5000);
        String three = tool.getString(R.string.home_composition_remain_count, 3);
        List<String> texts = AppRunner.waitForTexts(5000, three);
        assertTrue(texts.toString(), texts.contains(three));

        // matching: the next screen pairs the user with someone and the server keeps the plate
        tool.findViewById(R.id.matching_alloy_plate_bg).performClick();
        Intent matching = AppRunner.nextStarted(5000);
        assertNotNull(matching);
        Activity match = AppRunner.launch(matching);
        assertEquals(MatchingAlloyPlateActivity.class, match.getClass());
        texts = AppRunner.waitForTexts(5000, "小周");
        assertTrue(texts.toString(), texts.contains("小周"));
        assertEquals(1, server.state().where("synastry_records",
                p -> "100001".equals(p.get("uid").getAsString()) && other.get("uid").getAsString().equals(p.get("friend_uid").getAsString())).size());

        // the match's avatar opens the plate's reading, one text per aspect
        match.findViewById(R.id.iv_avatar).performClick();
        Activity detail = AppRunner.launch(AppRunner.nextStarted(5000));
        assertEquals(CompositionDetailActivity.class, detail.getClass());
        JsonObject plate = server.state().table("synastry_records").get(0);
        String reading = plate.get("score").getAsInt() >= 80 ? "性格互补，相处融洽。" : "性格差异较大，需要多些包容。";
        texts = AppRunner.waitForTexts(5000, reading);
        assertTrue(texts.toString(), texts.contains(reading));
        // its tabs name the aspects: 感情 turns to that aspect
        assertTrue(AppRunner.click("感情"));
        assertEquals(1, ((ViewPager) detail.findViewById(R.id.view_pager)).getCurrentItem());

        // its message board, where 小周 wrote an hour ago and asked a funny question
        String plateId = plate.get("id").getAsString(), otherUid = other.get("uid").getAsString();
        comment(server, plateId, otherUid, "很高兴认识你");
        JsonObject card = comment(server, plateId, otherUid, "周末你更喜欢怎么过？");
        card.addProperty("m_type", 2);
        card.addProperty("question_id", "1");
        card.addProperty("answer_id", "12");
        detail.findViewById(R.id.message).performClick();
        Activity board = AppRunner.launch(AppRunner.nextStarted(5000));
        assertEquals(CompositionMessageActivity.class, board.getClass());
        // the header names 小周 with the plate's score and what the two share; 小周's words are on the left
        String score = board.getString(R.string.home_composition_like_score, plate.get("score").getAsString());
        String shared = board.getString(R.string.home_composition_like_fav, "性格、感情、事业、");
        texts = AppRunner.waitForTexts(15000, "小周", score, shared, "很高兴认识你", "宅在家里");
        assertTrue(texts.toString(), texts.containsAll(List.of("小周", score, shared, "很高兴认识你", "宅在家里")));
        assertTrue(server.requests().stream().noneMatch(r -> r.contains("comment/list") && !r.contains("id=" + plateId)));
        RecyclerView list = board.findViewById(R.id.base_recycler_view);
        assertNotNull(row(list, "很高兴认识你", CompositionMessageLeftViewBinder.class));
        // 关注 follows 小周 at the server, 已关注 unfollows
        assertTrue(AppRunner.click(board.getString(R.string.base_follow1)));
        assertTrue(AppRunner.waitUntil(15000, () -> server.state().where("follows", f -> otherUid.equals(f.get("to_uid").getAsString())).size() == 1));
        AppRunner.waitForTexts(15000, board.getString(R.string.base_followed));
        assertTrue(AppRunner.click(board.getString(R.string.base_followed)));
        assertTrue(AppRunner.waitUntil(15000, () -> server.state().where("follows", f -> otherUid.equals(f.get("to_uid").getAsString())).isEmpty()));
        // the board lists 小周's message and question card once each
        assertEquals(2, rows(list));
        // an empty message is refused; a message shows on the right under its time
        assertTrue(AppRunner.click(board.getString(R.string.base_send)));
        assertEquals(board.getString(R.string.home_composition_input_content), ShadowToast.getTextOfLatestToast());
        ((EditText) board.findViewById(R.id.vInput)).setText("你好呀");
        assertTrue(AppRunner.click(board.getString(R.string.base_send)));
        assertTrue(AppRunner.waitUntil(15000, () -> row(list, "你好呀", CompositionMessageRightViewBinder.class) != null));
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        assertTrue(((RAdapter) list.getAdapter()).getItems().get(1).toString().startsWith(today));
        // a quick reply sends; picking 宅在家里 answers the question, and the user's card shows that answer
        AppRunner.tap(board.findViewById(R.id.chat));
        assertTrue(AppRunner.click("可以交个朋友吗"));
        assertTrue(AppRunner.waitUntil(15000, () -> !server.state().where("synastry_comments", c -> "可以交个朋友吗".equals(c.get("content").getAsString())).isEmpty()));
        assertTrue(AppRunner.click("宅在家里"));
        assertTrue(AppRunner.waitUntil(15000, () -> !server.state().where("synastry_comments", c -> c.has("answer_id") && "11".equals(c.get("answer_id").getAsString())).isEmpty()));
        assertTrue(AppRunner.waitUntil(15000, () -> row(list, "宅在家里", CompositionFunnyQuestRightViewBinder.class) != null));
        assertTrue(AppRunner.find(row(list, "宅在家里", CompositionFunnyQuestRightViewBinder.class), "宅在家里").isSelected());
        assertEquals(5, server.state().table("synastry_comments").size());
        assertEquals(5, rows(list));

        // once 小周 deletes the plate, the user may not write on it and is told so
        plate.add("deleted_by", new JsonArray());
        plate.getAsJsonArray("deleted_by").add(otherUid);
        board.finish();
        long asked = AppRunner.requestCount("user_status");
        detail.findViewById(R.id.message).performClick();
        Activity closed = AppRunner.launch(AppRunner.nextStarted(5000));
        assertTrue(AppRunner.waitUntil(15000, () -> AppRunner.requestCount("user_status") > asked));
        AppRunner.waitForTexts(15000, "宅在家里");
        // the status's answer (may he write?) in
        assertTrue(AppRunner.waitUntil(15000, () -> new ViewModelProvider((FragmentActivity) closed).get(CompositionMessageViewModel.class).getUserStatus().getValue() != null));
        ((EditText) closed.findViewById(R.id.vInput)).setText("还在吗");
        assertTrue(AppRunner.click(closed.getString(R.string.base_send)));
        assertEquals("对方已删除合盘，无法留言", ShadowToast.getTextOfLatestToast());
        assertEquals(5, server.state().table("synastry_comments").size());
        assertEquals(5, rows(closed.findViewById(R.id.base_recycler_view)));

        // back on the tool, one matching plate less is left today; its records hold the plate with 小周
        match.finish();
        SchemeDispatcher.handleMessage(AppRunner.app(), "110", ALLOY_PLATE);
        Activity again = AppRunner.launchNext(CompositionToolActivity.class, 5000);
        String two = again.getString(R.string.home_composition_remain_count, 2);
        texts = AppRunner.waitForTexts(5000, two);
        assertTrue(texts.toString(), texts.contains(two));
        assertTrue(AppRunner.click(again.getString(R.string.home_composition_records)));
        AppRunner.launch(AppRunner.nextStarted(5000));
        texts = AppRunner.waitForTexts(5000, "小周", plate.get("tag").getAsString());
        assertTrue(texts.toString(), texts.contains("小周") && texts.contains(plate.get("tag").getAsString()));
    }
}
