package com.lanvovo.dashi.live.room.contract.helper.interaction;

import android.app.Activity;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.room.ui.component.base.RoomComponentManager;
import com.lanvovo.dashi.live.room.view.RoomComponent;
import com.lanvovo.dashi.livestream.model.IMRoomInfoModel;
import com.lanvovo.dashi.livestream.model.IMSendUserModel;
import com.lanvovo.dashi.service.answer.AnswerService;
import com.talvavan.lingjidashi.base.lib.router.ServiceRouter;

/**
 * The free consult card of the room screen: shown to the audience while the room's free consult
 * has not been used; a tap opens a free consult with the host.
 */
public class InteractionHelper {

    private final Activity activity;
    private final View consultCard;
    private final RoomComponent room;

    public InteractionHelper(Activity activity, View rootView, RoomComponent room) {
        this.activity = activity;
        this.room = room;
        this.consultCard = rootView.findViewById(R.id.consult_card);
        if (consultCard != null) {
            consultCard.setOnClickListener(v -> showFreeConsult());
        }
    }

    /** Shows or hides the card for the room as it is now. */
    public void refreshCard() {
        if (consultCard == null) {
            return;
        }
        IMRoomInfoModel roomInfo = RoomComponentManager.getInstance().getRoomInfo();
        IMSendUserModel user = RoomComponentManager.getInstance().getCurrentUser();
        boolean show = roomInfo != null && !roomInfo.isConsumeFreeConsultCard()
                && (user == null || !user.isHostRole());
        consultCard.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public boolean isFreeConsultCardShown() {
        return consultCard != null && consultCard.getVisibility() == View.VISIBLE;
    }

    /** Opens a free consult with the host of the room. */
    public void showFreeConsult() {
        IMRoomInfoModel roomInfo = RoomComponentManager.getInstance().getRoomInfo();
        AnswerService answerService = (AnswerService) ServiceRouter.navigation("/answers/main");
        if (roomInfo == null || answerService == null || !(activity instanceof LifecycleOwner)) {
            return;
        }
        answerService.routerFreeConsultingRoomAutoCreate((LifecycleOwner) activity, roomInfo.getUid(), true);
    }
}
