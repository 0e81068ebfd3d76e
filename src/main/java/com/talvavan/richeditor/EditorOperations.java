package com.talvavan.richeditor;

import android.webkit.WebView;

import com.talvavan.richeditor.enums.TitleSizeEnum;

/**
 * 富文本编辑工具基类
 */
public interface EditorOperations {

    /**
     * 返回到最近一次的操作
     */
    void undo();

    /**
     * 从最近一次的返回到下一次的操作
     */
    void redo();

    /**
     * 获取字体大小
     */
    TitleSizeEnum getTitleSize();

    /**
     * 设置加粗文本
     */
    void bold();

    /**
     * 设置倾斜文本
     */
    void italic();

    /**
     * 设置下划线文本
     */
    void underline();

    /**
     * 设置字符中间穿过的线
     */
    void strikeThrough();

    /**
     * 移除文本的样式
     */
    void removeFormat();

    /**
     * 设置左对齐文本
     */
    void alignLeft();

    /**
     * 设置右对齐文本
     */
    void alignRight();

    /**
     * 设置字体大小
     */
    void setTitleSize(TitleSizeEnum titleSize);

    /**
     * 设置视图的内容
     */
    void setHtml(String content);

    /**
     * 设置文件的字体
     */
    void setFontFamily(String fontFamily);

    /**
     * 注册富文本的状态(加粗,下划线...) 监听器
     */
    boolean setStateListener(StateListener stateListener);

    /**
     * 注册true/false结果的监听器
     */
    boolean setBooleanListener(BooleanListener focusListener);

    /**
     * 设置视图的焦点,以便可以输入文本
     */
    void focus();

    /**
     * 设置视图中选中的内容范围
     */
    void setSelection(int start, int end);

    /**
     * 设置视图中哪个内容要高亮
     */
    void setHighlight(int color, ContentListener contentListener);

    /**
     * 插入内容
     */
    void insertHtml(String... html);

    /**
     * 设置用于加载HTML内容的WebView
     */
    void setWebView(WebView webView);

    /**
     * 注册字体大小变更的监听器
     */
    void setTitleSizeListener(TitleSizeListener titleSizeListener);

    /**
     * 注册内容发生改变的监听器
     */
    void setContentListener(ContentListener contentListener);

    /**
     * 添加富文本状态的监听器
     */
    void addStateListener(StateListener stateListener);

    /**
     * 注册焦点监听器
     */
    void setFocusListener(BooleanListener booleanListener);

    /**
     * 移除字体大小变更的监听器
     */
    boolean removeTitleSizeListener(TitleSizeListener titleSizeListener);

    /**
     * 内容监听器接口
     */
    interface ContentListener{

        /**
         * 当内容更改时调用的方法
         */
        void onContentChanged(String content);
    }

    /**
     * 标题大小变更的监听器接口
     */
    interface TitleSizeListener{

        /**
         * 当字体大小变更时调用的此回调方法
         */
        void onTitleSizeChanged(TitleSizeEnum currentSize, TitleSizeEnum oldSize, boolean isAutomatic);
    }

    /**
     * 富文本当前模式的监听器接口
     */
    interface StateListener {

        /**
         * 当文本的状态变更时调用
         */
        void onStateChanged(boolean bold, boolean italic, boolean underline, boolean strikethrough, String currentSize);
    }

    /**
     * true/false的监听器接口
     */
    interface BooleanListener {

        /**
         * 得到true/false的结果时调用
         */
        void onResult(boolean state);
    }
}
