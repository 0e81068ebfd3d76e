package com.lanvovo.dashi.home.composition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.home.R;
import com.lanvovo.dashi.home.composition.ui.CompositionDetailActivity;
import com.lanvovo.dashi.home.composition.ui.CompositionMessageActivity;
import com.lanvovo.dashi.home.composition.ui.CompositionToolActivity;
import com.lanvovo.dashi.home.scheme.SchemeDispatcher;
import com.lanvovo.dashi.home.composition.ui.MatchingAlloyPlateActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.server.StandInServer;

/**
 * H13: the synastry tool shows today's plates left; matching pairs the user with someone and keeps the plate, whose
 * reading opens from the match and whose message board takes a message; the tool then shows one plate less left, and
 * its records list the plate.
 */
@RunWith(RobolectricTestRunner.class)
public class CompositionToolTest {

    /** The synastry action the program's banners, pushes and web pages send to open the tool. */
    static final String ALLOY_PLATE = "{\"global_type\":\"synastry\",\"func_type\":\"alloy_plate\",\"data\":{\"is_open\":true}}";

    @Test
    public void theToolShowsWhatIsLeftAndAMatchKeepsAPlate() {
        StandInServer server = AppRunner.server();
        AppRunner.signIn("100001");
        JsonObject other = server.state().createUser("13800009999", "0086");
        other.addProperty("nickname", "小周");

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

        // its message board: an empty message is refused, a message is kept and shown
        detail.findViewById(R.id.message).performClick();
        Activity board = AppRunner.launch(AppRunner.nextStarted(5000));
        assertEquals(CompositionMessageActivity.class, board.getClass());
        assertTrue(AppRunner.click(board.getString(R.string.base_send)));
        assertEquals(board.getString(R.string.home_composition_input_content), ShadowToast.getTextOfLatestToast());
        ((EditText) board.findViewById(R.id.vInput)).setText("你好呀");
        assertTrue(AppRunner.click(board.getString(R.string.base_send)));
        String line = "小林: 你好呀";
        texts = AppRunner.waitForTexts(5000, line);
        assertTrue(texts.toString(), texts.contains(line));
        assertEquals(1, server.state().table("synastry_comments").size());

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
