package com.lanvovo.dashi.websocket.callback;

// SKELETON
public class MessageReceiveListener {}
