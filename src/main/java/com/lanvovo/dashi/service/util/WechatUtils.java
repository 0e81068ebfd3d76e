package com.lanvovo.dashi.service.util;

// SKELETON
public class WechatUtils {}
