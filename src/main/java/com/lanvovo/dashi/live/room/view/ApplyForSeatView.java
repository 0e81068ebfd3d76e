package com.lanvovo.dashi.live.room.view;

import com.lanvovo.dashi.live.room.ui.component.base.RoomComponent;
import com.lanvovo.dashi.live.room.upseat.ApplySeatModel;
import com.lanvovo.dashi.livestream.model.IMUserRewardCoinModel;

/**
 * The current user's own seat application: applying (free, paid or again), the queue dialog and
 * where the user stands.
 */
public interface ApplyForSeatView extends RoomComponent {

    void applyPaidCall(IMUserRewardCoinModel giftModel);

    boolean isInSeatQueue();

    boolean isOnSeat();

    String getFirstSitUserUid();

    void showSeatQueueDialog(ApplySeatModel applySeatModel, boolean needBazi);

    boolean isFirstApply();

    void setFirstApply(boolean isFirst);

    void performApplyClick();

    void applySeat(String question);

    void reapplySeat(ApplySeatModel applySeatModel);

    /** An empty seat was tapped: the same as tapping the apply button. */
    default void onEmptySeatClicked() {
        performApplyClick();
    }
}
