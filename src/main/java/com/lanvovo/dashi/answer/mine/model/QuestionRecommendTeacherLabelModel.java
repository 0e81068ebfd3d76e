/*
 * Declares no fields besides serialVersionUID, so its instances carry no data.
 */
package com.lanvovo.dashi.answer.mine.model;

import java.io.Serializable;

public class QuestionRecommendTeacherLabelModel implements Serializable {

    private static final long serialVersionUID = -3697810886870749804L;
}
