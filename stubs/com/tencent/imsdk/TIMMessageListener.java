// Stand-in for the Tencent IM SDK (not served): the new messages (return true to stop later listeners).
package com.tencent.imsdk;

import java.util.List;

public interface TIMMessageListener {
    boolean onNewMessages(List<TIMMessage> msgs);
}
