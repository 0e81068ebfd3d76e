package com.lanvovo.dashi.association_enter.model;

/**
 * Marker row for the title above the group's benefits.
 */
public class FansGroupRightTitleModel {
}
