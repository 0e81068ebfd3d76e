package com.lanvovo.dashi.websocket.model.response;

// SKELETON
public class SendMsgLimitModel {}
