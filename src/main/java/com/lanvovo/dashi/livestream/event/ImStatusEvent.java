package com.lanvovo.dashi.livestream.event;

import java.io.Serializable;

/**
 * A change of the room engine's IM connection.
 */
public class ImStatusEvent implements Serializable {
}
