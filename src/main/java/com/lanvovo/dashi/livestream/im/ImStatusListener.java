package com.lanvovo.dashi.livestream.im;

import com.tencent.imsdk.TIMConnListener;
import com.tencent.imsdk.TIMGroupEventListener;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMRefreshListener;
import com.tencent.imsdk.TIMUserStatusListener;

/**
 * 房间IM的监听器，基本上把所有声明周期事件放在了里面
 * <p>
 *
 */

public interface ImStatusListener extends TIMUserStatusListener, TIMConnListener, TIMGroupEventListener, TIMRefreshListener, TIMMessageListener {

}
