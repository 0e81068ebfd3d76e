package com.lanvovo.dashi.fm.program.page.model;

/**
 * One row standing for an empty list; EmptyViewBinder shows its text.
 */
public class EmptyModel {
}
