package com.lanvovo.dashi.livestream.event;

import java.io.Serializable;

/**
 * A mic or speak event of the audio room.
 */
public class Mapper implements Serializable {
}
