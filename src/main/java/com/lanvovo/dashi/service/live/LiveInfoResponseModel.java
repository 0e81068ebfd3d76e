package com.lanvovo.dashi.service.live;

// SKELETON
public class LiveInfoResponseModel {}
