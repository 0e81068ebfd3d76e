package com.lanvovo.dashi.service.ucenter;

import java.io.Serializable;

/**
 * A teacher the user follows, as listed in the home follow row (drawn by its own view binder).
 */
public class FollowTeacherModel implements Serializable {
}
