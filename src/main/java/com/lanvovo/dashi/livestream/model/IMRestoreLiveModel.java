package com.lanvovo.dashi.livestream.model;

import java.io.Serializable;

/**
 * The room IM message "restore live"; it carries only what IIMBaseModel holds (the sender).
 */
public class IMRestoreLiveModel extends IIMBaseModel implements Serializable {
}
