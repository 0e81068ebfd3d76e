/*
 * Holds the text explaining why a topic is closed; it starts null and is set only through
 * setDisableDescription.
 */
package com.lanvovo.dashi.topic.topicdetail.model;

import java.io.Serializable;

/**
 * 话题关闭提示行：关闭原因
 */
public class TopicErrorTipModel implements Serializable {

    private String disableDescription;

    public String getDisableDescription() {
        return disableDescription;
    }

    public void setDisableDescription(String disableDescription) {
        this.disableDescription = disableDescription;
    }
}
