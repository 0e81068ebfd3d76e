package com.lanvovo.dashi.service.mine;

import java.io.Serializable;

/**
 * The newcomer area of the home feed (its binder draws nothing from it).
 */
public class NewComerAreaModel implements Serializable {
}
