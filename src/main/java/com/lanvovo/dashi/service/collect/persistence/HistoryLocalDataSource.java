package com.lanvovo.dashi.service.collect.persistence;

// SKELETON
public class HistoryLocalDataSource {}
