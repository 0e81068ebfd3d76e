package com.lanvovo.dashi.paystream.core;

// SKELETON
public class ImEngineCore {}
