package com.talvavan.lingjidashi.base.lib.utils.rx.location.model;

/**
 * A province in the region lists.
 */
public class Province extends AreaItem {
}
