/*
 * Holds the text of one danmu message; setText returns this, so it can be chained after the
 * no-argument constructor.
 */
package com.lanvovo.dashi.live.room.widget.danmu.message;

/**
 * 弹幕消息数据
 */
public class Mapper {

    private String text;

    public Mapper() {
    }

    public String getText() {
        return text;
    }

    public Mapper(String text) {
        this.text = text;
    }

    public Mapper setText(String text) {
        this.text = text;
        return this;
    }
}
