package com.lanvovo.dashi.livestream.model.callinstruct;

// SKELETON
public class IMUserVocCallInstructModel {}
