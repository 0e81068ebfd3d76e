package com.lanvovo.dashi.service.home;

// SKELETON
public class LiveCurrentModel {}
