package com.lanvovo.dashi.service.base;

// SKELETON
public enum OrderEnum {}
