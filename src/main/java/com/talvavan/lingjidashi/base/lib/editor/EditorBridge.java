package com.talvavan.lingjidashi.base.lib.editor;

import android.webkit.WebView;

import com.talvavan.richeditor.RichEditorBridge;
import com.talvavan.richeditor.enums.TitleSizeEnum;

/**
 * The calls of a page-backed rich editor: the page is bound to a WebView, content is set and read
 * as HTML, and the upload state is read from the page.
 */
public interface EditorBridge extends ActivityResultEditor {

    void bindWebView(WebView webView);

    void destroy();

    void insertImage();

    void insertImages(String... imageUrls);

    void strikethrough();

    void insertCode();

    void insertLink();

    void setEditorSize(int width, int height);

    @Override
    void setTitleSize(TitleSizeEnum titleSizeEnum);

    void checkUploadState(UploadCallback callback);

    void setContents(String content);

    void getContents(RichEditorBridge.MethodResultCallback callback);

    @Override
    default void setUploadListener(UploadStateListener listener) {
        checkUploadState(listener);
    }
}
