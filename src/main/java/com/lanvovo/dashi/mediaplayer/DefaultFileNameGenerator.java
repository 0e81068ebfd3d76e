package com.lanvovo.dashi.mediaplayer;

/**
 * The file name generator a recorder config uses when none is set.
 */
public class DefaultFileNameGenerator extends FileNameGenerator {
}
