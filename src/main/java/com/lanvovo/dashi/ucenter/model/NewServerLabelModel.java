/*
 * Serializable type with no fields, so its instances carry no data beyond their class.
 */
package com.lanvovo.dashi.ucenter.model;

import java.io.Serializable;

/**
 * <b>功能描述：</b>新服务添加标签模型
 */
public class NewServerLabelModel implements Serializable {
    private static final long serialVersionUID = 4867878243956195568L;

    public NewServerLabelModel() {
    }
}
