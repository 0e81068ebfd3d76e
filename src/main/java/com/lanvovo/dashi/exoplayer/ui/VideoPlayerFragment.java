package com.lanvovo.dashi.exoplayer.ui;

// SKELETON
public class VideoPlayerFragment {}
