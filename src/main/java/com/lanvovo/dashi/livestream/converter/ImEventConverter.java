package com.lanvovo.dashi.livestream.converter;

// SKELETON
public class ImEventConverter {}
