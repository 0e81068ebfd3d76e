package com.lanvovo.dashi.live.room.ui.helper.impl;

import android.app.Activity;
import android.view.View;

import com.lanvovo.dashi.live.LiveApplyApi;
import com.lanvovo.dashi.live.room.ui.dialog.RecommendGoodsBottomDialog;
import com.lxj.xpopup.XPopup;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;

import io.reactivex.disposables.Disposable;

/**
 * The goods entry of the room screen: shown while the room recommends goods; a tap opens the
 * room's goods list.
 */
public class RecommendGoodsHelper {

    private final View goodsLayout;
    private final Activity activity;
    private final String roomId;
    private Disposable request;

    public RecommendGoodsHelper(View goodsLayout, Activity activity, String roomId) {
        this.goodsLayout = goodsLayout;
        this.activity = activity;
        this.roomId = roomId;
        if (goodsLayout != null) {
            goodsLayout.setOnClickListener(v -> new XPopup.Builder(activity)
                    .asCustom(new RecommendGoodsBottomDialog(activity, roomId))
                    .show());
        }
    }

    /** Asks the server for the room's goods and shows the entry when there are any. */
    public void refresh() {
        if (goodsLayout == null) {
            return;
        }
        if (request != null) {
            request.dispose();
        }
        request = LiveApplyApi.checkRecommendGoods(activity, "RecommendGoodsHelper", roomId)
                .compose(SchedulerUtils.ioMain())
                .subscribe(httpModel -> {
                    boolean hasGoods = httpModel != null && httpModel.success() && httpModel.getData() != null
                            && httpModel.getData().getList() != null && !httpModel.getData().getList().isEmpty();
                    goodsLayout.setVisibility(hasGoods ? View.VISIBLE : View.GONE);
                }, error -> goodsLayout.setVisibility(View.GONE));
    }
}
