package com.lanvovo.dashi.livestream.audio.im;

// SKELETON
public class AudioInitOptions {}
