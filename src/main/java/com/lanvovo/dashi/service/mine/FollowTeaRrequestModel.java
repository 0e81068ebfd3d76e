package com.lanvovo.dashi.service.mine;

import java.io.Serializable;

/**
 * One entry of the follow/unfollow response list.
 */
public class FollowTeaRrequestModel implements Serializable {
}
