package com.lanvovo.dashi.service.recommend.search.persistence;

// SKELETON
public interface SearchTagDao {}
