package com.lanvovo.dashi.service.recommend.search;

// SKELETON
public class SearchTagRepository {}
