/*
 * Callback receiving one chosen image path as a string.
 */
package com.lanvovo.dashi.answer.mine.listener;

public interface ImagePathListener {

    void onPathSelected(String path);
}
