package com.lanvovo.dashi.answer.chat.item;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Function1 adapter for a tapped link in a text message: hands the url to the item, which opens it
 * through the home service.
 */
public final class LinkClickListener implements Function1<String, Unit> {
    public final ReceiverTextMsgItem item;

    public LinkClickListener(ReceiverTextMsgItem item) {
        this.item = item;
    }

    @Override
    public Unit invoke(String url) {
        return this.item.openUrl(url);
    }
}
