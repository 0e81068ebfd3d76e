package com.lanvovo.dashi.recommend.recomm.model;

/**
 * The heading row above the lives of the recommendation feed, with its "more lives" link. It
 * carries no data: the row only marks where the live section starts.
 */
public class HomeLiveTitleModel {
}
