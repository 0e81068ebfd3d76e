package com.lanvovo.dashi.service;

// SKELETON
public class DataIndexModel {}
