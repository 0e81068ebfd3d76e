package com.lanvovo.dashi.service.recommend.search.persistence;

// SKELETON
public class SearchTagRepositoryImpl {}
