package com.lanvovo.dashi.service.base;

// SKELETON
public class BitmapSaver {}
