/*
 * Mutable holder for one string of text, set in the constructor and replaceable through setText.
 */
package com.lanvovo.dashi.answer.fortunetelling.model;

public class FortuneTextModel {
    private String text;

    public FortuneTextModel(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
