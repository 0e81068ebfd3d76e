package com.lanvovo.dashi.home.dashi.mine.model;

import java.io.Serializable;

/**
 * One day's fortune ("today" of FortuneModel).
 */
public class FortuneItemModel implements Serializable {
}
