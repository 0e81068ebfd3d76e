package com.lanvovo.dashi.service.platformlogin;

// SKELETON
public class PlatformLoginCallback {}
