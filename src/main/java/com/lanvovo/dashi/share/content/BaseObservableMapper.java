package com.lanvovo.dashi.share.content;

// SKELETON
public class BaseObservableMapper {}
