package com.lanvovo.dashi.home.recomm.item;

/**
 * Text shown by the custom empty row.
 */
public class EmptyContentModel {

    private final String emptyContent;

    public EmptyContentModel(String emptyContent) {
        this.emptyContent = emptyContent;
    }

    public String getEmptyContent() {
        return emptyContent;
    }
}
