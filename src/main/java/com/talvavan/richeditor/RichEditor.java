package com.talvavan.richeditor;

import com.talvavan.richeditor.enums.TitleSizeEnum;

/**
 * The rich editor as the editing screens use it. {@link #getInstance()} is the library's set-up
 * entry: the application hands it the editor factory and the evaluate flag once at start.
 */
public interface RichEditor extends EditorOperations {

    static EditorApi getInstance() {
        return EditorApi.getInstance();
    }

    /** Reads the editor's HTML. */
    void getContent(ContentCallback callback);

    /** Reads the source URL of the index-th image in the content ("" when there is none). */
    void getCoverUrl(int index, ValueCallback callback);

    void insertImage(String imageUrl);

    void insertDivider();

    void setPlaceholder(String placeholder);

    /** Called with true once the editor page has loaded. */
    void setOnInitialized(BooleanListener listener);

    void setOnFontStateChangeListener(StateListener listener);

    void setHeading(TitleSizeEnum titleSize);

    void setBold();

    void setItalic();

    void setStrikeThrough();

    interface ContentCallback {
        void onContent(String content);
    }

    interface ValueCallback {
        void onValue(String value);
    }
}
