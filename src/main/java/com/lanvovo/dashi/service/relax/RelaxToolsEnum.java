package com.lanvovo.dashi.service.relax;

/**
 * The relax tools a warm report can come from, by their ident.
 */
public enum RelaxToolsEnum {
    CONCENTRATION("concentration"),
    SLEEP_HELP("sleep_help"),
    DECOMPRESSION("decompression");

    private final String type;

    RelaxToolsEnum(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
