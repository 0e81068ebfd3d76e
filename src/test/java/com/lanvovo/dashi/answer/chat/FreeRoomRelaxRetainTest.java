/*
 * Walks one consult room into its tool box, onto a relax tool and back, then out of the room. Each
 * page the room starts is caught as an intent and launched by the test, and back is pressed on the
 * room only after it has requested the retain data.
 */
package com.lanvovo.dashi.answer.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.home.web.LingJiWebActivity;
import com.lanvovo.dashi.relax.detail.RelaxDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import oms.mmc.web.WebIntentParams;

/**
 * A new user in 周大师's free room picks 放松工具 → 专注力 in the tool box, which opens the tool's relax page;
 * back in the room, leaving it offers the retain popup the server holds (config retain), whose picture opens its link.
 */
@RunWith(RobolectricTestRunner.class)
public class FreeRoomRelaxRetainTest {

    @Test
    public void theRelaxToolOpensItsPageAndLeavingOffersTheRetainPopup() {
        Activity room = ChatSteps.roomFromMasterPage("13800009945", "周大师");
        // The tool box is found by its label, and its relax tools entry is awaited only after the
        // tap.
        AppRunner.tap(ChatSteps.control(room, room.getString(R.string.live_room_tool_box)));
        String relaxTools = room.getString(R.string.relax_tools_title);
        assertTrue(AppRunner.waitUntil(5000, () -> AppRunner.texts().contains(relaxTools)));
        assertTrue(AppRunner.click(relaxTools));
        assertTrue(AppRunner.click(room.getString(R.string.relax_tool_concentration)));
        Intent relax = AppRunner.nextStarted(RelaxDetailActivity.class, 5000);
        assertNotNull("the tool's relax page", relax);
        // The chosen tool travels as a key in ext_data, so picking concentration must send exactly
        // that key.
        assertEquals("concentration", relax.getStringExtra("ext_data"));
        Activity page = AppRunner.launch(relax);
        page.onBackPressed();

        // Back is pressed only after the room has asked for the retain popup, so the dialog check
        // below does not race that request.
        AppRunner.waitForRequest("/v1/retain_info", 10000);
        room.onBackPressed();
        // The latest dialog must be showing and hold the retain image, so an earlier or unrelated
        // dialog does not pass.
        assertTrue("retain popup", AppRunner.waitUntil(5000, () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.answer_retain_image) != null));
        Dialog retain = ShadowDialog.getLatestDialog();
        AppRunner.tap(retain.findViewById(R.id.answer_retain_image));
        Intent link = AppRunner.nextStarted(LingJiWebActivity.class, 5000);
        assertNotNull("the popup's link", link);
        assertEquals("https://m.web.example/newcomer/retain",
                ((WebIntentParams) link.getParcelableExtra("com_mmc_web_intent_params")).getUrl());
    }
}
