package com.lanvovo.dashi.service.answer.model;

// SKELETON
public class AutoSendMsgModel {}
