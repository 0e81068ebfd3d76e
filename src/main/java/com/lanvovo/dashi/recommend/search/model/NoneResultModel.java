package com.lanvovo.dashi.recommend.search.model;

/**
 * The "no result" row of a search.
 */
public class NoneResultModel extends BaseSearchModel {
}
