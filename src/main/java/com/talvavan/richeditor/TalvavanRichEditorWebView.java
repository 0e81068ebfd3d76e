package com.talvavan.richeditor;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * A WebView that carries a rich editor. The editor comes from the factory given to
 * {@link RichEditor#getInstance()} at start and is bound to this view the first time it is asked
 * for; it is released when the view leaves its window.
 */
public class TalvavanRichEditorWebView extends WebView {

    private RichEditor editor;

    public TalvavanRichEditorWebView(Context context) {
        super(context);
    }

    public TalvavanRichEditorWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TalvavanRichEditorWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RichEditor getEditor() {
        if (editor == null) {
            editor = (RichEditor) EditorApi.getInstance().getEditor();
            editor.setWebView(this);
        }
        return editor;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (editor instanceof BaseRichEditor) {
            ((BaseRichEditor) editor).destroy();
        }
        editor = null;
    }
}
