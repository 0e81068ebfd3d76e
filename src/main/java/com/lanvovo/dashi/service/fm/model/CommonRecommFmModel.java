package com.lanvovo.dashi.service.fm.model;

// SKELETON
public class CommonRecommFmModel {}
