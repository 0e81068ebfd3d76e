/*
 * Gets the consult-order list open for user 100001 from AnswerSteps.consultOrders, which also
 * returns one room row of server state. That row is found on screen by its master's nickname,
 * deleted through the row's delete text and the confirm dialog, and then checked both on the
 * server and on screen.
 */
package com.lanvovo.dashi.answer.order;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import com.google.gson.JsonObject;
import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.answer.AnswerSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.server.State;

/** My consult-room orders (/answer/mine/order with the extras AnswerService.routerToOrder passes) list the user's rooms; deleting one takes it off the server's list. */
@RunWith(RobolectricTestRunner.class)
public class MyOrdersTest {

    @Test
    public void consultOrdersListTheUsersRoomsAndDeleteOne() {
        JsonObject room = AnswerSteps.consultOrders("100001");
        String teacher = State.str(AppRunner.server().state().user(State.str(room, "to_uid")), "nickname");
        List<String> shown = AppRunner.waitForTexts(15000, teacher);
        assertTrue(teacher + " in " + shown, shown.contains(teacher));

        String delete = AppRunner.app().getString(com.lanvovo.dashi.answer.R.string.answer_order_chat_delete);
        assertTrue("delete on the row: " + shown, AppRunner.click(delete));
        String confirm = AppRunner.app().getString(com.lanvovo.dashi.answer.R.string.base_confirm);
        assertTrue("confirm dialog: " + AppRunner.texts(), AppRunner.click(confirm));
        // Waiting for the nickname to leave the screen first gives the delete request time to
        // reach the server before the flag is read.
        AppRunner.waitUntil(10000, () -> !AppRunner.texts().contains(teacher));
        assertTrue("deleted on the server", State.bool(room, "user_deleted"));
        assertFalse("row gone: " + AppRunner.texts(), AppRunner.texts().contains(teacher));
    }

}
