package com.lanvovo.dashi.websocket.model.response.msg;

// SKELETON
public class CouponMsg {}
