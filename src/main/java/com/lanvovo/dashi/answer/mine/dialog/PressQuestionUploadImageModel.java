/*
 * Serializable holder for a single local picture file path, so a chosen image's path can be placed
 * in a Bundle or intent extra.
 */
package com.lanvovo.dashi.answer.mine.dialog;

import java.io.Serializable;

public class PressQuestionUploadImageModel implements Serializable {

    private static final long serialVersionUID = -1844099056233127085L;

    private String picFilePath;

    public PressQuestionUploadImageModel(String picFilePath) {
        this.picFilePath = picFilePath;
    }

    public String getPicFilePath() {
        return picFilePath;
    }

    public void setPicFilePath(String picFilePath) {
        this.picFilePath = picFilePath;
    }
}
