/*
 * Extends the path callback with one that also reports the image's list position.
 */
package com.lanvovo.dashi.answer.mine.listener;

public interface ImageSelectListener extends ImagePathListener {

    void onImageSelected(String path, int position);
}
