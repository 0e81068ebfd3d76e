/*
 * Turns the picks a member row's menu makes into RxJava event streams, one PublishSubject per
 * kind. A list passes getOperationListener to its rows, and each listener call wraps the row's
 * item in an Action and emits it on one subject. The EvaluateListener methods expose those same
 * subjects to whoever sends the operations to the server. The extra-time pick alone is handled
 * here: it opens a dialog and calls the API directly.
 */
package com.lanvovo.dashi.live.room.user.operation.menu;

import android.content.Context;
import android.widget.Toast;

import com.lanvovo.dashi.live.LiveApplyApi;
import com.lanvovo.dashi.live.room.model.RoomUserModel;
import com.lanvovo.dashi.live.room.ui.component.base.RoomComponentManager;
import com.lanvovo.dashi.live.room.ui.dialog.AddSeatUpTimeDialog;
import com.lanvovo.dashi.live.room.ui.dialog.EvaluateListener;
import com.lanvovo.dashi.live.room.user.item.RoomUserViewBinder;
import com.lxj.xpopup.XPopup;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * The operations chosen in a member list: the rows' menu picks (getOperationListener) come out as
 * the event streams the operation helper sends to the server.
 */
public class OperationState implements EvaluateListener {

    /**
     * PublishSubject delivers only to observers subscribed at emission time, so picks made before
     * the event streams are subscribed are lost.
     */
    private final PublishSubject<Action> seatUp = PublishSubject.create();
    private final PublishSubject<Action> approve = PublishSubject.create();
    private final PublishSubject<Action> forbidSpeak = PublishSubject.create();
    private final PublishSubject<Action> allowSpeak = PublishSubject.create();
    private final PublishSubject<Action> reject = PublishSubject.create();
    private final PublishSubject<Action> invite = PublishSubject.create();
    private final PublishSubject<Action> kick = PublishSubject.create();
    private final PublishSubject<Action> setManager = PublishSubject.create();
    private final PublishSubject<Action> removeManager = PublishSubject.create();
    private final PublishSubject<Action> block = PublishSubject.create();

    /**
     * Each callback emits a new Action for the given row on the subject it names. addExtraTime is
     * the exception and emits nothing.
     */
    private final RoomUserViewBinder.RoomUserActionListener listener = new RoomUserViewBinder.RoomUserActionListener() {
        @Override
        public void showProfile(RoomUserModel item) {
            seatUp.onNext(new Action(item));
        }

        @Override
        public void inviteToSeatUp(RoomUserModel item) {
            approve.onNext(new Action(item));
        }

        @Override
        public void banTalk(RoomUserModel item) {
            forbidSpeak.onNext(new Action(item));
        }

        @Override
        public void cancelBanTalk(RoomUserModel item) {
            allowSpeak.onNext(new Action(item));
        }

        @Override
        public void pleaseLeaveSeat(RoomUserModel item) {
            reject.onNext(new Action(item));
        }

        @Override
        public void kickOutQueue(RoomUserModel item) {
            invite.onNext(new Action(item));
        }

        @Override
        public void jumpToTopSeat(RoomUserModel item) {
            block.onNext(new Action(item));
        }

        @Override
        public void setupManager(RoomUserModel item) {
            setManager.onNext(new Action(item));
        }

        @Override
        public void cancelSetupManager(RoomUserModel item) {
            removeManager.onNext(new Action(item));
        }

        /** The host adds minutes to the seated member's turn. */
        @Override
        public void addExtraTime(RoomUserModel item) {
            // The context comes from RoomComponentManager; when it is null the pick does nothing.
            Context context = RoomComponentManager.getInstance().getContext();
            if (context == null) {
                return;
            }
            new XPopup.Builder(context)
                    .asCustom(new AddSeatUpTimeDialog(context, minutes -> {
                        // The dialog's minutes are converted to seconds for the request, e.g. 5
                        // becomes 300.
                        LiveApplyApi.addSeatUpTime(context, OperationState.class.getName(), item.getApplyId(), minutes * 60)
                                .compose(SchedulerUtils.ioMain())
                                .subscribe(ok -> {
                                    // Only a failed answer is reported, with the server's message;
                                    // a success shows nothing.
                                    if (!ok.success()) {
                                        Toast.makeText(context, ok.getMsg(), Toast.LENGTH_SHORT).show();
                                    }
                                }, error -> {
                                    // A thrown error shows its message as a short toast.
                                    Toast.makeText(context, error.getMessage(), Toast.LENGTH_SHORT).show();
                                });
                        // The callback must return a value; nothing uses it.
                        return null;
                    }))
                    .show();
        }

        @Override
        public void kickOutRoom(RoomUserModel item) {
            kick.onNext(new Action(item));
        }
    };

    /**
     * The same listener instance is returned on every call, so all rows feed the same subjects.
     */
    public RoomUserViewBinder.RoomUserActionListener getOperationListener() {
        return listener;
    }

    /**
     * Each stream method returns its subject itself, typed as an Observable so callers cannot emit
     * into it.
     */
    @Override
    public Observable<Action> seatUpEvents() {
        return seatUp;
    }

    @Override
    public Observable<Action> approveEvents() {
        return approve;
    }

    @Override
    public Observable<Action> forbidSpeakEvents() {
        return forbidSpeak;
    }

    @Override
    public Observable<Action> allowSpeakEvents() {
        return allowSpeak;
    }

    @Override
    public Observable<Action> rejectEvents() {
        return reject;
    }

    @Override
    public Observable<Action> inviteEvents() {
        return invite;
    }

    @Override
    public Observable<Action> kickEvents() {
        return kick;
    }

    @Override
    public Observable<Action> setManagerEvents() {
        return setManager;
    }

    @Override
    public Observable<Action> removeManagerEvents() {
        return removeManager;
    }

    @Override
    public Observable<Action> blockEvents() {
        return block;
    }
}
