package com.talvavan.richeditor.enums;

/**
 * Heading sizes of the rich editor; NORMAL is body text. Each maps to the block tag the page uses.
 */
public enum TitleSizeEnum {
    NORMAL("p"),
    H1("h1"),
    H2("h2"),
    H3("h3"),
    H4("h4"),
    H5("h5");

    private final String tag;

    TitleSizeEnum(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    /**
     * The size for a block tag name as the page reports it; anything unknown is NORMAL.
     */
    public static TitleSizeEnum fromTag(String tag) {
        if (tag != null) {
            for (TitleSizeEnum size : values()) {
                if (size.tag.equalsIgnoreCase(tag.trim())) {
                    return size;
                }
            }
        }
        return NORMAL;
    }
}
