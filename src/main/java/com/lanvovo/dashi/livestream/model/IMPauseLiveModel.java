package com.lanvovo.dashi.livestream.model;

import java.io.Serializable;

/**
 * The room IM message "pause live"; it carries only what IIMBaseModel holds (the sender).
 */
public class IMPauseLiveModel extends IIMBaseModel implements Serializable {
}
