package com.lanvovo.dashi.service.answer.enums;

// SKELETON
public enum SortEnum {}
