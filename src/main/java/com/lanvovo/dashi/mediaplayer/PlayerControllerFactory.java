package com.lanvovo.dashi.mediaplayer;

// SKELETON
public class PlayerControllerFactory {}
