package com.lanvovo.dashi.livestream.base.mapper;

// SKELETON
public interface Mapper {}
