package com.talvavan.lingjidashi.base.lib.view.tab;

/**
 * How a tab marks news: a plain dot, or a badge holding the tab's content (a count).
 * The ordinal is parcelled, so the order of the constants is kept.
 */
public enum DotStyle {
    SINGLE_DOT,
    WITH_CONTENT_DOT
}
