package com.lanvovo.dashi.live.room.ui.component.base;

import java.io.Serializable;

/**
 * The notice that a live room was closed, as the room's close callback receives it.
 */
public class IMRoomClosedModel implements Serializable {
}
