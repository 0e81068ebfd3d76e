package com.talvavan.lingjidashi.base.lib.base.card;

/**
 * 卡片底部圆角条目（同 CornerBottomsAdapter）
 */
public class CardBottomViewBinder extends CornerBottomsAdapter {
}
