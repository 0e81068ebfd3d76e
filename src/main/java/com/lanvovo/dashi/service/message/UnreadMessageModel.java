package com.lanvovo.dashi.service.message;

// SKELETON
public class UnreadMessageModel {}
