package com.lanvovo.dashi.livestream.im.manager;

// SKELETON
public class ImChatManager {}
