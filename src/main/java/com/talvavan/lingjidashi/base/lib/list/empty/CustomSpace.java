package com.talvavan.lingjidashi.base.lib.list.empty;

/**
 * A gap row whose height its view binder sets.
 */
public class CustomSpace {
}
