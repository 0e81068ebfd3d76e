package com.lanvovo.dashi.home.composition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.home.R;
import com.lanvovo.dashi.home.composition.ui.CompositionToolActivity;
import com.lanvovo.dashi.home.composition.ui.MatchingAlloyPlateActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.server.StandInServer;

/** H13: the synastry tool shows today's plates left; matching pairs the user with someone, keeps the plate and leaves one less. */
@RunWith(RobolectricTestRunner.class)
public class CompositionToolTest {

    @Test
    public void theToolShowsWhatIsLeftAndAMatchKeepsAPlate() {
        StandInServer server = AppRunner.server();
        AppRunner.signIn("100001");
        JsonObject other = server.state().createUser("13800009999", "0086");
        other.addProperty("nickname", "小周");

        // /home/composition_tool, as the synastry actions open it
        Activity tool = AppRunner.launch(new Intent(AppRunner.app(), CompositionToolActivity.class));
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

        // back on the tool, one matching plate less is left today
        match.finish();
        Activity again = AppRunner.launch(new Intent(AppRunner.app(), CompositionToolActivity.class));
        String two = again.getString(R.string.home_composition_remain_count, 2);
        texts = AppRunner.waitForTexts(5000, two);
        assertTrue(texts.toString(), texts.contains(two));
    }
}
