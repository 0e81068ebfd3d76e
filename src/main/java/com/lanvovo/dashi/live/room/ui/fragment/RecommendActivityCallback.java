package com.lanvovo.dashi.live.room.ui.fragment;

import com.lanvovo.dashi.livestream.model.IMActivityModel;

import kotlin.jvm.functions.Function1;

/**
 * 把列表中选中的活动交给所属页面处理。
 */
public final class RecommendActivityCallback implements Function1 {

    public final RoomRecommendServerFragment fragment;

    public RecommendActivityCallback(RoomRecommendServerFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The argument must be an IMActivityModel, or the cast throws. The method always returns null.
     */
    public final Object invoke(Object activityModel) {
        this.fragment.onActivitySelected((IMActivityModel) activityModel);
        return null;
    }
}
