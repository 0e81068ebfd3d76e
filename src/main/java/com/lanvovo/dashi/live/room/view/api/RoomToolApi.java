package com.lanvovo.dashi.live.room.view.api;

import com.lanvovo.dashi.live.room.model.RoomQuestionModel;
import com.lanvovo.dashi.live.room.ui.component.impl.CurrentQuestionComponent;
import com.lanvovo.dashi.live.room.ui.component.impl.LiveCoreComponent;
import com.lanvovo.dashi.live.room.ui.component.impl.RoomTipComponent;
import com.lanvovo.dashi.live.room.view.RoomComponent;

/**
 * The host's tool box tools that act on the stream or open a chart, under the names the tool box
 * uses; each is the owning component's own action.
 */
public final class RoomToolApi {

    private final RoomComponent room;

    public RoomToolApi(RoomComponent room) {
        this.room = room;
    }

    /** Tool "bazi chart": the chart of the question on the seat. */
    public void showRoleRevoke() {
        RoomTipComponent tip = room.getRoomTipComponent();
        if (tip != null) {
            tip.checkPaiPanQuestion();
        }
    }

    /** Tool "ziwei chart": the chart of the question on the seat. */
    public void openRoleAction() {
        RoomTipComponent tip = room.getRoomTipComponent();
        if (tip == null) {
            return;
        }
        CurrentQuestionComponent question = room.getCurrentQuestionComponent();
        RoomQuestionModel questionModel = question != null ? question.getCurrentQuestion() : null;
        if (questionModel == null) {
            tip.requestPaiPanQuestionLinkMic(null, false, false);
        } else {
            tip.requestPaiPanQuestionLinkMic(questionModel.getQuestionInfo().getApplyId(), true, false);
        }
    }

    /** Tool "mic": switches the host's mic. */
    public void logUpSeatInvite() {
        LiveCoreComponent core = room.getLiveCoreComponent();
        if (core != null) {
            core.toggleMic().subscribe(on -> {
            }, error -> {
            });
        }
    }

    /** Tool "camera": switches the host's camera. */
    public void showRoleGrant() {
        LiveCoreComponent core = room.getLiveCoreComponent();
        if (core != null) {
            core.toggleCamera();
        }
    }

    /** Tool "share": shares the room. */
    public void refresh() {
        RoomTipComponent tip = room.getRoomTipComponent();
        if (tip != null) {
            tip.shareLive();
        }
    }
}
