package com.talvavan.lingjidashi.base.lib.utils.rx.location.model;

/**
 * A city in the region lists.
 */
public class City extends AreaItem {
}
