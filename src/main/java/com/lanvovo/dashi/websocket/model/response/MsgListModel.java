package com.lanvovo.dashi.websocket.model.response;

// SKELETON
public class MsgListModel {
    public static class MsgItem {
    }
}
