package com.talvavan.richeditor;

/**
 * 创建富文本编辑器核心的工厂
 */
public interface EditorFactory {

    /**
     * 创建富文本编辑器的方法
     */
    EditorOperations createEditor();
}
