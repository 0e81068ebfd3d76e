/*
 * Enumerates the call states INIT, WAIT, ING and END, each holding a fixed integer code from -1 to
 * 2, returned by getCallstate.
 */
package com.lanvovo.dashi.call.state.callstate;

/**
 * 聊天状态
 *
 */
public enum CallStateEnum {

    /**
     * 初始化
     */
    INIT(-1),
    /**
     * 等待
     */
    WAIT(0),
    /**
     * 进行中
     */
    ING(1),
    /**
     * 结束
     */
    END(2);


    private final int callstate;

    CallStateEnum(int state) {
        this.callstate = state;
    }

    public int getCallstate() {
        return callstate;
    }
}
