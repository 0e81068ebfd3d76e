package com.lanvovo.dashi.live.room.view.api;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.live.room.ui.component.impl.ApplyForSeatComponent;
import com.lanvovo.dashi.live.room.ui.component.impl.ImRoomListener;
import com.lanvovo.dashi.live.room.upseat.ApplySeatModel;

/**
 * The room screen's view work as the message and seat components call it; each name is the view
 * component's own call.
 */
public interface ViewComponentApi extends ImRoomListener {

    default void setUnreadCount(int count) {
        updateMessageCount(count);
    }

    default void bindInputContainer(View inputContainer, RecyclerView recyclerView) {
        bindKeyboardHelper(inputContainer, recyclerView);
    }

    default boolean hasFreeConsultCard() {
        return canShowFreeConsult();
    }

    /**
     * Opens the tarot draw for a seat application; onComplete runs once the draw is done.
     */
    default void startTarot(String applyId, String question, ApplySeatModel model, ApplyForSeatComponent.CompleteCallback onComplete) {
        showTarotCard(applyId, question, model, () -> {
            if (onComplete != null) {
                onComplete.onComplete();
            }
        });
    }
}
