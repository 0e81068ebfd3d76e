package com.lanvovo.dashi.livestream.options.common;

/**
 * Base of the options an engine is initialised with; each engine takes its own kind.
 */
public abstract class InitOptions {
}
