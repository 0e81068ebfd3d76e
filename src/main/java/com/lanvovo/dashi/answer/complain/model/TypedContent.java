/*
 * Pairs a piece of text with an integer type tag. Setters return this for chaining.
 */
package com.lanvovo.dashi.answer.complain.model;

public class TypedContent {

    private int type;
    private String content;

    /**
     * The complaint's own description (type 0).
     */
    public TypedContent(String content) {
        this(0, content);
    }

    /**
     * Any int is accepted as the type; nothing checks it against known values.
     */
    public TypedContent(int type, String content) {
        this.type = type;
        this.content = content;
    }

    public TypedContent setType(int type) {
        this.type = type;
        return this;
    }

    public TypedContent setContent(String content) {
        this.content = content;
        return this;
    }

    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }
}
