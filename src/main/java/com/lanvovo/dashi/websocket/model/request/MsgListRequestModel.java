package com.lanvovo.dashi.websocket.model.request;

// SKELETON
public class MsgListRequestModel {}
