package com.lanvovo.dashi.live;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.lanvovo.dashi.live.room.bazi.enums.AnalyzeTypeEnum;
import com.lanvovo.dashi.live.room.model.RoomQuestionModel;
import com.lanvovo.dashi.live.room.model.SeatUpUserProfileModel;
import com.lanvovo.dashi.live.room.ui.component.base.RoomComponentManager;
import com.lanvovo.dashi.live.room.ui.component.impl.ImComponent;
import com.lanvovo.dashi.livestream.AudioRoomEvent;
import com.lanvovo.dashi.livestream.im.ImEngine;
import com.lanvovo.dashi.service.answer.AnswerService;
import com.talvavan.lingjidashi.base.lib.router.RouterHelper;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;

import io.reactivex.Observable;

/**
 * Room-side openers that LiveApplyManager has no twin for: a seat-up user's question and chart,
 * the viewer's service dialog and leaving an IM group.
 */
public class LiveApplication {

    /**
     * Opens the seat application page to edit a queued question; the result comes back under
     * requestCode (extra_apply_seat_info, extra_live_is_tarot).
     */
    public static void openQuestionDetail(Activity activity, String applyId, String uid, String lid, String liveId,
                                          String theme, String question, boolean isTarot, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_apply_id", applyId);
        bundle.putString("extra_l_id", lid);
        bundle.putString("extra_u_id", uid);
        bundle.putString("extra_live_id", liveId);
        bundle.putString("extra_live_theme", theme);
        bundle.putString("extra_live_question", question);
        bundle.putBoolean("extra_live_is_tarot", isTarot);
        RouterHelper.navigateForResult(activity, "/live/live_up_apply_for", requestCode, bundle);
    }

    /**
     * A seat-up user's profile is their birth chart.
     */
    public static void openSeatUpUserProfile(Activity activity, SeatUpUserProfileModel profile) {
        openUserProfile(activity, profile);
    }

    public static void openUserProfile(Activity activity, SeatUpUserProfileModel profile) {
        if (profile == null) {
            return;
        }
        LiveApplyManager.openBazi(activity, profile.getSex(), profile.getBirthTime(), AnalyzeTypeEnum.BA_ZI_USER);
    }

    /**
     * The viewer's list of the host's services in the room: the room's message component opens it (with the host's
     * recommended questions for a user who has not consumed yet).
     */
    public static void openServiceDialog(FragmentActivity activity, String roomId, String liveId) {
        ImComponent im = RoomComponentManager.getInstance().getImComponent();
        if (im != null && im.getCurrentUser() != null) {
            im.openServerDialog(activity, im.getCurrentUser().isUserIsFirstConsume());
        }
    }

    /**
     * Leaves the IM group of another live; true when there is no IM engine to leave.
     */
    public static Observable<Boolean> leaveImGroup(String imGroupId) {
        ImEngine imEngine = AudioRoomEvent.getInstance().getImEngine();
        if (imEngine == null) {
            return Observable.just(true);
        }
        return imEngine.leaveRoom(imGroupId);
    }

    /**
     * The host's emotion test tool: the answer module's emotion assessment; its result comes back
     * to the room through LiveService.shareEmotionResult.
     */
    public static void showEmotionEvaluation() {
        AnswerService answerService = (AnswerService) RouterHelper.navigation("/answers/main");
        if (answerService != null) {
            answerService.routerEmotionAssess();
        }
    }

    /**
     * The bar's refresh: the room is entered again (room info, seats, IM and audio).
     */
    public static void refreshRoom() {
        com.lanvovo.dashi.live.room.ui.component.impl.LiveCoreComponent core =
                RoomComponentManager.getInstance().getLiveCoreComponent();
        if (core != null) {
            core.loginCurrentRoom(true);
        }
    }

    /**
     * The host's tarot tool: the tarot page of the guest on the seat (the cards of her application,
     * asked of the server as the seat's chart tools do), whose drawn spread comes back to the room
     * under result code 345 (extra_tarot_path) and is posted as a picture. No guest, no reading.
     */
    public static void showRoleDetail() {
        RoomComponentManager room = RoomComponentManager.getInstance();
        android.content.Context context = room.getContext();
        RoomQuestionModel seated = room.getCurrentQuestionComponent().getCurrentQuestion();
        if (context instanceof Activity && seated != null) {
            room.getSeatApi().requestQuestion(seated.getQuestionInfo().getApplyId(), false)
                    .compose(SchedulerUtils.ioMain())
                    .subscribe(question -> {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("extra_apply_seat_info", question.getSeatUpUserProfile());
                        RouterHelper.navigateForResult((Activity) context, "/live/tarot_detail", 345, bundle);
                    }, RxViews.errorConsumer());
        }
    }

    /**
     * The picture menu (camera or album) closes itself once an entry is chosen, so a cancel
     * leaves nothing open to close.
     */
    public static void dismissPhotoDialog() {
    }
}
