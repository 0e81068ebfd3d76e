package com.lanvovo.dashi.recommend.search.model;

import java.io.Serializable;

/**
 * One relax tool ("warm heart") found by a search.
 */
public class WarmHeartResultModel implements Serializable {
}
