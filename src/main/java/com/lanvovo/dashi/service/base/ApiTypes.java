package com.lanvovo.dashi.service.base;

// SKELETON
public interface ApiTypes {}
