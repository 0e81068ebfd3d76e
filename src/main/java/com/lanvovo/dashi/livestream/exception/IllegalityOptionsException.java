package com.lanvovo.dashi.livestream.exception;

// SKELETON
public class IllegalityOptionsException {}
