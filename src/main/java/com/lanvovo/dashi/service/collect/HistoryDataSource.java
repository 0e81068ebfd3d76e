package com.lanvovo.dashi.service.collect;

// SKELETON
public class HistoryDataSource {}
