package com.lanvovo.dashi.livestream.model;

import java.io.Serializable;

/**
 * A group tips event of the IM service (a member joined or left, the group changed); the event
 * itself is the news, and no detail is read from it.
 */
public class IMGroupTipsModel implements Serializable {
}
