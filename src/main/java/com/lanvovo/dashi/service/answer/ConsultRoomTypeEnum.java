package com.lanvovo.dashi.service.answer;

// SKELETON
public enum ConsultRoomTypeEnum {}
