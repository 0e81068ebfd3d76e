package com.lanvovo.dashi.service.answer;

/**
 * Kind of consult room, passed to the chat room screen as extra_consult_room_type.
 */
public enum ConsultRoomTypeEnum {
    FREE,
    PRE,
    PAY
}
