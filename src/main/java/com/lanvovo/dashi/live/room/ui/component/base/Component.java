/*
 * Contract for a tagged UI piece that can nest other pieces found by tag, and that reports whether
 * it handled back-press and activity-result events.
 */
package com.lanvovo.dashi.live.room.ui.component.base;

import android.content.Intent;

public interface Component {
    /**
     * 返回按下回调
     *
     * @return 是否处理按下回调事件
     */
    boolean onBackPressed();

    String getTag();

    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    void onHiddenChanged(boolean hidden);

    void removeComponent(Component component);

    Component findComponent(String tag);

    void addComponent(Component component);
}
