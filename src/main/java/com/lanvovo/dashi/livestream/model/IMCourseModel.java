package com.lanvovo.dashi.livestream.model;

import java.io.Serializable;

/**
 * The room IM message "course"; it carries only what IIMBaseModel holds (the sender).
 */
public class IMCourseModel extends IIMBaseModel implements Serializable {
}
