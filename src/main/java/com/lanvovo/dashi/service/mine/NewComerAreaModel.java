package com.lanvovo.dashi.service.mine;

// SKELETON
public class NewComerAreaModel {}
