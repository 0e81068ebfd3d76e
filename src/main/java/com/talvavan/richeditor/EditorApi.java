/*
 * Process-wide entry point for the rich text editor. It is a lazily created singleton that holds
 * the application context, an init callback and the EditorFactory used to create editors. init
 * supplies the factory that getEditor needs, and setEditor can replace it later.
 */
package com.talvavan.richeditor;

import android.content.Context;

/**
 * 富文本api
 */
public class EditorApi {
    private Context appContext;
    private InitCallback initCallback;
    private EditorFactory editor;

    /**
     * 获取EditorApi的对象
     */
    public static EditorApi getInstance() {
        // The Holder class is initialised only on first access, which gives lazy, thread-safe
        // creation.
        return Holder.INSTANCE;
    }

    /**
     * 获取编辑器核心的方法
     */
    public EditorOperations getEditor() {
        // The factory is called each time, so with the default EditorProvider every call returns a
        // new EditorCore.
        return editor.createEditor();
    }

    /**
     * 获取当前Application中的Context对象
     */
    public Context getAppContext() {
        return appContext;
    }

    /**
     * 获取InitCallback对象
     */
    public InitCallback getInitCallback() {
        return initCallback;
    }

    /**
     * 初始化EditorApi中的方法
     */
    public void init(Context context, InitCallback initCallback) {
        init(context, null, initCallback);
    }

    /**
     * 初始化EditorApi中的方法
     */
    public void init(Context context, EditorFactory factory, InitCallback initCallback) {
        // Only the application context is stored, so the singleton never holds on to an Activity.
        this.appContext = context.getApplicationContext();
        this.initCallback = initCallback;
        if (factory == null) {
            factory = new EditorProvider();
        }
        editor = factory;
    }

    /**
     * 设置一个新的创建编辑器核心的工厂类
     */
    public void setEditor(EditorFactory editor) {
        this.editor = editor;
    }

    private EditorApi() {
    }

    /**
     * 创建一个静态内部类,用来创建EditorApi的对象
     */
    private static final class Holder {
        static final EditorApi INSTANCE = new EditorApi();
    }

    /**
     * EditorApi的初始化回调接口
     */
    public interface InitCallback {
        boolean onInit();
    }
}
