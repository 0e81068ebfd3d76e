package com.lanvovo.dashi.livestream.im.listener;

import com.lanvovo.dashi.livestream.model.IMMessageInfoModel;

import java.util.List;

/**
 * An IMMessageListener that ignores messages unless a subclass overrides onNewMessages.
 */
public class SimpleImMessageListener implements ImMessageListener {
    @Override
    public void onNewMessages(List<IMMessageInfoModel> msgList) {
    }
}
