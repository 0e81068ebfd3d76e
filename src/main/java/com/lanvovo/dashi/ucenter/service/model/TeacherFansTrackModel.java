/*
 * Holds the text of one fans-track line; it stays null until setText is called.
 */
package com.lanvovo.dashi.ucenter.service.model;

import java.io.Serializable;

/**
 * One line of the teacher's fans track.
 */
public class TeacherFansTrackModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

}
