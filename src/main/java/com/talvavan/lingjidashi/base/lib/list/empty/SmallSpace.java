package com.talvavan.lingjidashi.base.lib.list.empty;

/**
 * A thin gap row between list items.
 */
public class SmallSpace {
}
