package com.lanvovo.dashi.websocket.model;

// SKELETON
public class PayServerSuccessTipModel {}
