package com.talvavan.lingjidashi.base.lib.base.viewbinder.model;

import java.io.Serializable;

/**
 * 卡片列表的顶部圆角占位条目（无数据）
 */
public class BaseCardTopModel implements Serializable {
}
