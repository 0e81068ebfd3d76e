/*
 * Function2 adapter that fixes a room id when it is built. Each invoke puts that id before the two
 * String-cast arguments, calls invokeSendTarotOrderCard on the page and returns null.
 */
package com.lanvovo.dashi.answer.chat.page;

import kotlin.jvm.functions.Function2;

public final class RoomStringAction implements Function2 {
    public final AbstractChatPage page;
    public final String roomId;

    @Override
    public final Object invoke(Object first, Object second) {
        this.page.invokeSendTarotOrderCard(this.roomId, (String) first, (String) second);
        return null;
    }

    public RoomStringAction(AbstractChatPage page, String roomId) {
        this.page = page;
        this.roomId = roomId;
    }
}
