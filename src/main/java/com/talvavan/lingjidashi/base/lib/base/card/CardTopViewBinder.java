package com.talvavan.lingjidashi.base.lib.base.card;

/**
 * 卡片顶部圆角条目（同 CornerTopsAdapter）
 */
public class CardTopViewBinder extends CornerTopsAdapter {
}
