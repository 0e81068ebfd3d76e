/*
 * Signs in as uid 100002 and opens the fans-group chat room through the association service for
 * group 301 and IM group fg301. It then types a message, sends it, and expects the text on screen
 * and the input emptied.
 */
package com.lanvovo.dashi.association;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.association.chat.FansGroupChatRoomActivity;
import com.lanvovo.dashi.service.association.AssociationService;
import com.talvavan.lingjidashi.base.lib.router.ServiceRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A member opens the fans group's chat room (AssociationService.routerFansGroupChatRoom) and sends a message through the IM stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FansGroupChatRoomTest {

    @Test
    public void aMemberSendsATextIntoTheGroupChat() {
        // Called only for its effect; the returned server is not kept.
        AppRunner.server();
        AppRunner.signIn("100002");

        AssociationService associationService = ServiceRouter.getService("/associations/main");
        assertNotNull(associationService);
        associationService.routerFansGroupChatRoom("301", "fg301");
        Activity room = AppRunner.next(3000);
        assertNotNull(room);
        assertEquals(FansGroupChatRoomActivity.class, room.getClass());

        String text = "今晚八点开讲八字";
        // Checked before sending, so the later match proves the send put the text on screen rather
        // than an earlier message.
        assertFalse(AppRunner.texts().contains(text));
        EditText input = room.findViewById(R.id.chat_room_input);
        input.setText(text);
        assertTrue(AppRunner.click(room.getString(R.string.association_chat_send)));
        // Waits up to five seconds for the sent text to show; the assertion below fails if it
        // never does.
        AppRunner.waitUntil(5000, () -> AppRunner.texts().contains(text));
        assertTrue(AppRunner.texts().contains(text));
        assertEquals("", input.getText().toString());
    }
}
