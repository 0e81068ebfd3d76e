package com.lanvovo.dashi.livestream.audio.im;

/**
 * Base of the options an audio-room engine is initialised with; each engine takes its own kind.
 */
public abstract class AudioInitOptions {
}
