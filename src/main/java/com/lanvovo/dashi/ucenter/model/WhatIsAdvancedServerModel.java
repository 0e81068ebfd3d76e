/*
 * Serializable type with no fields, so its empty constructor yields an instance that carries no
 * data.
 */
package com.lanvovo.dashi.ucenter.model;

import java.io.Serializable;

/**
 * <b>功能描述：</b>进阶版介绍模型<br>
 */
public class WhatIsAdvancedServerModel implements Serializable {
    private static final long serialVersionUID = -3820225403839971751L;

    public WhatIsAdvancedServerModel() {

    }
}
