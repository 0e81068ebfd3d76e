package com.lanvovo.dashi.livestream.im.listener;

import com.lanvovo.dashi.livestream.model.IMMessageInfoModel;

import java.util.List;

/**
 * Hears the IM messages that arrive, a batch at a time.
 */
public interface IMMessageListener {
    void onNewMessages(List<IMMessageInfoModel> msgList);
}
