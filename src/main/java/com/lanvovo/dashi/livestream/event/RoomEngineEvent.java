package com.lanvovo.dashi.livestream.event;

import java.io.Serializable;

/**
 * An event of a room engine or of its IM session.
 */
public class RoomEngineEvent implements Serializable {
}
