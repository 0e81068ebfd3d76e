package com.lanvovo.dashi.service.live;

import java.io.Serializable;

/**
 * The live information response of a room.
 */
public class LiveInfoResponseModel implements Serializable {
}
