package com.talvavan.lingjidashi.base.lib.utils.rx.location.model;

/**
 * A county in the region lists.
 */
public class County extends AreaItem {
}
