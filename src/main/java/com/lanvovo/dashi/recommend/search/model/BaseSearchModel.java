package com.lanvovo.dashi.recommend.search.model;

import java.io.Serializable;

/**
 * Common type of the rows on the search tag page (hot, history, recommended, no result).
 */
public class BaseSearchModel implements Serializable {
}
