/*
 * The default EditorFactory used by EditorApi.init. Each createEditor call returns a new
 * EditorCore.
 */
package com.talvavan.richeditor;

/**
 * 默认富文本编辑器提供者
 */
public class EditorProvider implements EditorFactory {

    /**
     * 创建富文本编辑器的方法
     */
    @Override
    public EditorOperations createEditor() {
        return new EditorCore();
    }
}
