package com.lanvovo.dashi.websocket.callback;

// SKELETON
public interface MsgCallback {}
