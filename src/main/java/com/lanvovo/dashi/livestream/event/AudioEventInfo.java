package com.lanvovo.dashi.livestream.event;

import java.io.Serializable;

/**
 * An audio event of the audio room (mic or speak state of a user).
 */
public class AudioEventInfo implements Serializable {
}
