package com.lanvovo.dashi.websocket.model.request.msg;

// SKELETON
public class WarmReportMsgContent {}
