package com.lanvovo.dashi.home.recomm.model;

/**
 * Blank space at the top of the feed.
 */
public class TopSpaceModel {
}
