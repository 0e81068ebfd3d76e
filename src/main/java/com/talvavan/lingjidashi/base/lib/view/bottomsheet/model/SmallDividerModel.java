package com.talvavan.lingjidashi.base.lib.view.bottomsheet.model;

/** A thin divider row between operations. */
public class SmallDividerModel {
}
