/*
 * Serializable type with no fields, so each instance carries no data beyond its class.
 */
package com.lanvovo.dashi.ucenter.model;

import java.io.Serializable;

/**
 * <b>功能描述：</b>老师设置推荐标签模块<br>
 */
public class TeacherRecommendServerLabelModel implements Serializable {


    private static final long serialVersionUID = 1236899838439689660L;

    public TeacherRecommendServerLabelModel() {
    }
}
