/*
 * Mutable holder for one string, which AddPictureAdapter uses as the image source to display.
 */
package com.talvavan.lingjidashi.base.lib.list.imagepicker;

public class TextModel {
    private String text;

    public TextModel(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
