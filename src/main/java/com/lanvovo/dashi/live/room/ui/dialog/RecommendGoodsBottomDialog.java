/*
 * Loads the room's recommended goods each time the bottom popup is shown and lists their titles.
 * The list container is built in code and attached in the constructor. onShow starts the request,
 * showGoods replaces the rows with the result, and onDismiss disposes a request still in flight.
 */
package com.lanvovo.dashi.live.room.ui.dialog;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.live.LiveApplyApi;
import com.lxj.xpopup.core.BottomPopupView;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;

import java.util.List;
import java.util.Map;

import io.reactivex.disposables.Disposable;

/**
 * The room's goods window: the goods the room recommends, one row each by its title.
 */
public class RecommendGoodsBottomDialog extends BottomPopupView {

    private final String roomId;
    private final LinearLayout listView;
    private Disposable request;

    public RecommendGoodsBottomDialog(@NonNull Activity activity, String roomId) {
        super(activity);
        this.roomId = roomId;
        listView = new LinearLayout(activity);
        listView.setOrientation(LinearLayout.VERTICAL);
        addImplView(listView);
    }

    @Override
    protected void onShow() {
        super.onShow();
        // A new request starts on every show. Rows are replaced, not appended, so reopening does
        // not duplicate them; a failed request is only logged and keeps any earlier rows.
        request = LiveApplyApi.checkRecommendGoods(getContext(), "RecommendGoodsBottomDialog", roomId)
                .compose(SchedulerUtils.ioMain())
                .subscribe(httpModel -> {
                    // An unsuccessful response or null data leaves the current rows untouched.
                    if (httpModel != null && httpModel.success() && httpModel.getData() != null) {
                        showGoods(httpModel.getData().getList());
                    }
                }, error -> {
                    Log.e("RecommendGoodsBottomDialog", "Failed to load recommended goods", error);
                });
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        // Disposing stops delivery, so a late response cannot change the list after the popup
        // closes.
        if (request != null) {
            request.dispose();
        }
    }

    private void showGoods(List<Object> goods) {
        // Clears first, so a null list ends with an empty window rather than stale rows.
        listView.removeAllViews();
        if (goods == null) {
            return;
        }
        for (Object item : goods) {
            TextView row = new TextView(getContext());
            // Items are read loosely: a Map supplies its "title" entry, and anything else is shown
            // through String.valueOf. A null item, or a Map without a title, gives an empty row.
            Object title = item instanceof Map ? ((Map<?, ?>) item).get("title") : item;
            row.setText(title == null ? "" : String.valueOf(title));
            listView.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
