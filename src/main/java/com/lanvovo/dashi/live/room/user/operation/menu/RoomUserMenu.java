/*
 * Turns per-user menu actions into RxJava streams. A caller hands the shared dispatcher from
 * getListenerDispatcher to whatever reports the actions, and each dispatcher callback is forwarded
 * to every listener in the listeners list. Each observe method returns an Observable that, on
 * subscription, registers a fresh adapter reacting to one callback and emits a RoomUserMenuEvent
 * with the model and the matching flag set. Disposing the subscription takes that adapter out of
 * the list again. Until something subscribes the list is empty, so actions reported before then
 * are dropped.
 */
package com.lanvovo.dashi.live.room.user.operation.menu;

import com.lanvovo.dashi.live.room.model.RoomUserModel;
import com.lanvovo.dashi.live.room.user.item.RoomUserViewBinder;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Cancellable;

import java.util.ArrayList;

public class RoomUserMenu {

    /**
     * Carries one menu action: the model it was raised for plus a set of flags. The observe
     * methods set exactly one flag to true per event and leave the rest at their default false, so
     * a consumer that merges several streams can tell the actions apart by checking which flag is
     * set.
     */
    public static class RoomUserMenuEvent {
        /**
         * Model passed to the dispatcher callback, stored as given; a null model passes through
         * unchanged.
         */
        private RoomUserModel dataModel;

        /**
         * 是否点击的是观看主页
         */
        private boolean clickWatchProfile;
        /**
         * 是否点击的是设置管理员
         */
        private boolean clickSetupManager;
        /**
         * 是否点击的是请其下麦
         */
        private boolean clickPleaseLeaveSeat;
        /**
         * 是否点击的是踢出房间
         */
        private boolean clickKickOutRoom;
        /**
         * 是否点击的是踢出排麦
         */
        private boolean clickKickOutQueue;
        /**
         * 是否点击的是上麦
         */
        private boolean clickJumpTopSeat;
        /**
         * 是否点击的是邀请上麦
         */
        private boolean clickInvitationSeatUp;
        /**
         * 是否点击的是禁止发言
         */
        private boolean clickForbidSpeak;
        /**
         * 是否点击的是时长补时
         */
        private boolean clickExtraTime;
        /**
         * 是否点击的是取消设置管理员
         */
        private boolean clickCancelSetupManager;
        /**
         * 是否点击的是取消禁止发言
         */
        private boolean clickCancelForbidSpeak;

        /**
         * The observe methods call these on a freshly created event for each action, so no event
         * object is shared between two emissions.
         */
        public void setDataModel(RoomUserModel dataModel) {
            this.dataModel = dataModel;
        }

        public void setClickWatchProfile(boolean clickWatchProfile) {
            this.clickWatchProfile = clickWatchProfile;
        }

        public void setClickSetupManager(boolean clickSetupManager) {
            this.clickSetupManager = clickSetupManager;
        }

        public void setClickPleaseLeaveSeat(boolean clickPleaseLeaveSeat) {
            this.clickPleaseLeaveSeat = clickPleaseLeaveSeat;
        }

        public void setClickKickOutRoom(boolean clickKickOutRoom) {
            this.clickKickOutRoom = clickKickOutRoom;
        }

        public void setClickKickOutQueue(boolean clickKickOutQueue) {
            this.clickKickOutQueue = clickKickOutQueue;
        }

        public void setClickJumpTopSeat(boolean clickJumpTopSeat) {
            this.clickJumpTopSeat = clickJumpTopSeat;
        }

        public void setClickInvitationSeatUp(boolean clickInvitationSeatUp) {
            this.clickInvitationSeatUp = clickInvitationSeatUp;
        }

        public void setClickForbidSpeak(boolean clickForbidSpeak) {
            this.clickForbidSpeak = clickForbidSpeak;
        }

        public void setClickExtraTime(boolean clickExtraTime) {
            this.clickExtraTime = clickExtraTime;
        }

        public void setClickCancelSetupManager(boolean clickCancelSetupManager) {
            this.clickCancelSetupManager = clickCancelSetupManager;
        }

        public void setClickCancelForbidSpeak(boolean clickCancelForbidSpeak) {
            this.clickCancelForbidSpeak = clickCancelForbidSpeak;
        }

        /**
         * Flag names do not always match the callback names: banTalk sets the forbid-speak flag,
         * cancelBanTalk the cancel-forbid-speak flag, inviteToSeatUp the invitation flag,
         * jumpToTopSeat the jump-top-seat flag and addExtraTime the extra-time flag.
         */
        public boolean isClickWatchProfile() {
            return clickWatchProfile;
        }

        public boolean isClickSetupManager() {
            return clickSetupManager;
        }

        public boolean isClickPleaseLeaveSeat() {
            return clickPleaseLeaveSeat;
        }

        public boolean isClickKickOutRoom() {
            return clickKickOutRoom;
        }

        public boolean isClickKickOutQueue() {
            return clickKickOutQueue;
        }

        public boolean isClickJumpTopSeat() {
            return clickJumpTopSeat;
        }

        public boolean isClickInvitationSeatUp() {
            return clickInvitationSeatUp;
        }

        public boolean isClickForbidSpeak() {
            return clickForbidSpeak;
        }

        public boolean isClickExtraTime() {
            return clickExtraTime;
        }

        public boolean isClickCancelSetupManager() {
            return clickCancelSetupManager;
        }

        public boolean isClickCancelForbidSpeak() {
            return clickCancelForbidSpeak;
        }

        /**
         * May return null when the callback was given a null model.
         */
        public RoomUserModel getDataModel() {
            return dataModel;
        }
    }

    /**
     * 监听器列表
     */
    private ArrayList<RoomUserViewBinder.RoomUserActionListener> listeners = new ArrayList<>();

    /**
     * 监听分发器
     */
    private RoomUserViewBinder.RoomUserActionListener listenerDispatcher = new RoomUserViewBinder.RoomUserActionListener() {
        // Each callback walks the current listeners list in registration order and forwards the
        // model unchanged; with no subscribers the loop runs zero times. Since every adapter
        // overrides one callback, only subscribers of the matching observe method emit: with two
        // subscriptions to observeBanTalk and one to observeShowProfile there are three listeners,
        // and one banTalk call yields two events.
        @Override
        public void showProfile(RoomUserModel model) {
            for (RoomUserViewBinder.RoomUserActionListener listener : listeners) {
                listener.showProfile(model);
            }
        }

        @Override
        public void inviteToSeatUp(RoomUserModel model) {
            for (RoomUserViewBinder.RoomUserActionListener listener : listeners) {
                listener.inviteToSeatUp(model);
            }
        }

        @Override
        public void banTalk(RoomUserModel model) {
            for (RoomUserViewBinder.RoomUserActionListener listener : listeners) {
                listener.banTalk(model);
            }
        }

        @Override
        public void cancelBanTalk(RoomUserModel model) {
            for (RoomUserViewBinder.RoomUserActionListener listener : listeners) {
                listener.cancelBanTalk(model);
            }
        }

        // Like the other forwarding methods, this runs on the caller's thread, so subscribers
        // receive onNext synchronously before it returns unless they move work to another thread
        // with their own operators.
        @Override
        public void pleaseLeaveSeat(RoomUserModel model) {
            for (RoomUserViewBinder.RoomUserActionListener listener : listeners) {
                listener.pleaseLeaveSeat(model);
            }
        }

        @Override
        public void kickOutQueue(RoomUserModel model) {
            for (RoomUserViewBinder.RoomUserActionListener listener : listeners) {
                listener.kickOutQueue(model);
            }
        }

        @Override
        public void jumpToTopSeat(RoomUserModel model) {
            for (RoomUserViewBinder.RoomUserActionListener listener : listeners) {
                listener.jumpToTopSeat(model);
            }
        }

        @Override
        public void setupManager(RoomUserModel model) {
            for (RoomUserViewBinder.RoomUserActionListener listener : listeners) {
                listener.setupManager(model);
            }
        }

        @Override
        public void cancelSetupManager(RoomUserModel model) {
            for (RoomUserViewBinder.RoomUserActionListener listener : listeners) {
                listener.cancelSetupManager(model);
            }
        }

        @Override
        public void addExtraTime(RoomUserModel model) {
            for (RoomUserViewBinder.RoomUserActionListener listener : listeners) {
                listener.addExtraTime(model);
            }
        }

        // A listener that throws here stops the loop, so listeners later in the list do not see
        // this action.
        @Override
        public void kickOutRoom(RoomUserModel model) {
            for (RoomUserViewBinder.RoomUserActionListener listener : listeners) {
                listener.kickOutRoom(model);
            }
        }
    };

    /**
     * Appends to the list in place, so the same listener added twice would be called twice per
     * action; the observe methods never add the same instance twice because each subscription
     * builds a new adapter.
     */
    private void addListener(RoomUserViewBinder.RoomUserActionListener callback) {
        this.listeners.add(callback);
    }

    /**
     * Registers the listener and removes it again when the subscription is disposed. Removal swaps
     * in a copy of the list so a dispatch loop already running keeps its own list.
     */
    private void addListener(ObservableEmitter<?> emitter, final RoomUserViewBinder.RoomUserActionListener callback) {
        addListener(callback);
        // The cancellable runs when the subscriber disposes, which is the only way these streams
        // end, since none of the observe methods calls onComplete or onError.
        emitter.setCancellable(new Cancellable() {
            @Override
            public void cancel() {
                ArrayList<RoomUserViewBinder.RoomUserActionListener> copy = new ArrayList<>(listeners);
                // remove drops the first entry equal to this callback; the adapters keep identity
                // equality and each subscription makes its own instance, so only this
                // subscription's listener leaves the list.
                copy.remove(callback);
                listeners = copy;
            }
        });
    }


    /**
     * Cold stream: nothing is registered until subscribe, and each subscriber gets its own
     * adapter, so every subscriber sees every showProfile call made while it is subscribed and
     * none made before.
     */
    public Observable<RoomUserMenuEvent> observeShowProfile() {
        return Observable.create(new ObservableOnSubscribe<RoomUserMenuEvent>() {
            @Override
            public void subscribe(ObservableEmitter<RoomUserMenuEvent> emitter) throws Exception {
                // The emitter is captured by this adapter, so the adapter feeds only the
                // subscriber whose subscribe call created it.
                addListener(emitter, new RoomUserActionAdapter() {
                    @Override
                    public void showProfile(RoomUserModel model) {
                        // Calls the empty base method, so it adds nothing to the result.
                        super.showProfile(model);
                        RoomUserMenuEvent event = new RoomUserMenuEvent();
                        event.setDataModel(model);
                        event.setClickWatchProfile(true);
                        // Emits on the thread that invoked the dispatcher, after the event is
                        // fully filled in.
                        emitter.onNext(event);
                    }
                });
            }
        });
    }

    /**
     * Same pattern as observeShowProfile, reacting only to setupManager; a later
     * cancelSetupManager call reaches observeCancelSetupManager, not this stream.
     */
    public Observable<RoomUserMenuEvent> observeSetupManager() {
        return Observable.create(new ObservableOnSubscribe<RoomUserMenuEvent>() {
            @Override
            public void subscribe(ObservableEmitter<RoomUserMenuEvent> emitter) throws Exception {
                addListener(emitter, new RoomUserActionAdapter() {
                    @Override
                    public void setupManager(RoomUserModel model) {
                        super.setupManager(model);
                        RoomUserMenuEvent event = new RoomUserMenuEvent();
                        event.setDataModel(model);
                        event.setClickSetupManager(true);
                        emitter.onNext(event);
                    }
                });
            }
        });
    }

    /**
     * Reacts only to pleaseLeaveSeat; the event carries the pleaseLeaveSeat flag and the model of
     * the user the action targets.
     */
    public Observable<RoomUserMenuEvent> observePleaseLeaveSeat() {
        return Observable.create(new ObservableOnSubscribe<RoomUserMenuEvent>() {
            @Override
            public void subscribe(ObservableEmitter<RoomUserMenuEvent> emitter) throws Exception {
                addListener(emitter, new RoomUserActionAdapter() {
                    @Override
                    public void pleaseLeaveSeat(RoomUserModel model) {
                        super.pleaseLeaveSeat(model);
                        RoomUserMenuEvent event = new RoomUserMenuEvent();
                        event.setDataModel(model);
                        event.setClickPleaseLeaveSeat(true);
                        emitter.onNext(event);
                    }
                });
            }
        });
    }

    /**
     * Reacts only to kickOutRoom, which is a separate callback from kickOutQueue, so each needs
     * its own subscription.
     */
    public Observable<RoomUserMenuEvent> observeKickOutRoom() {
        return Observable.create(new ObservableOnSubscribe<RoomUserMenuEvent>() {
            @Override
            public void subscribe(ObservableEmitter<RoomUserMenuEvent> emitter) throws Exception {
                addListener(emitter, new RoomUserActionAdapter() {
                    @Override
                    public void kickOutRoom(RoomUserModel model) {
                        super.kickOutRoom(model);
                        RoomUserMenuEvent event = new RoomUserMenuEvent();
                        event.setDataModel(model);
                        event.setClickKickOutRoom(true);
                        emitter.onNext(event);
                    }
                });
            }
        });
    }

    /**
     * Reacts only to kickOutQueue and sets the kick-out-queue flag; kickOutRoom calls are ignored
     * by this adapter.
     */
    public Observable<RoomUserMenuEvent> observeKickOutQueue() {
        return Observable.create(new ObservableOnSubscribe<RoomUserMenuEvent>() {
            @Override
            public void subscribe(ObservableEmitter<RoomUserMenuEvent> emitter) throws Exception {
                addListener(emitter, new RoomUserActionAdapter() {
                    @Override
                    public void kickOutQueue(RoomUserModel model) {
                        super.kickOutQueue(model);
                        RoomUserMenuEvent event = new RoomUserMenuEvent();
                        event.setDataModel(model);
                        event.setClickKickOutQueue(true);
                        emitter.onNext(event);
                    }
                });
            }
        });
    }

    /**
     * Reacts to jumpToTopSeat and reports it through the jump-top-seat flag, whose name differs
     * from the callback's.
     */
    public Observable<RoomUserMenuEvent> observeJumpToTopSeat() {
        return Observable.create(new ObservableOnSubscribe<RoomUserMenuEvent>() {
            @Override
            public void subscribe(ObservableEmitter<RoomUserMenuEvent> emitter) throws Exception {
                addListener(emitter, new RoomUserActionAdapter() {
                    @Override
                    public void jumpToTopSeat(RoomUserModel model) {
                        super.jumpToTopSeat(model);
                        RoomUserMenuEvent event = new RoomUserMenuEvent();
                        event.setDataModel(model);
                        event.setClickJumpTopSeat(true);
                        emitter.onNext(event);
                    }
                });
            }
        });
    }

    /**
     * Reacts to inviteToSeatUp and reports it through the invitation flag rather than a flag named
     * after the callback.
     */
    public Observable<RoomUserMenuEvent> observeInviteToSeatUp() {
        return Observable.create(new ObservableOnSubscribe<RoomUserMenuEvent>() {
            @Override
            public void subscribe(ObservableEmitter<RoomUserMenuEvent> emitter) throws Exception {
                addListener(emitter, new RoomUserActionAdapter() {
                    @Override
                    public void inviteToSeatUp(RoomUserModel model) {
                        super.inviteToSeatUp(model);
                        RoomUserMenuEvent event = new RoomUserMenuEvent();
                        event.setDataModel(model);
                        event.setClickInvitationSeatUp(true);
                        emitter.onNext(event);
                    }
                });
            }
        });
    }

    /**
     * Reacts to banTalk and reports it through the forbid-speak flag; the matching cancel arrives
     * on observeCancelBanTalk.
     */
    public Observable<RoomUserMenuEvent> observeBanTalk() {
        return Observable.create(new ObservableOnSubscribe<RoomUserMenuEvent>() {
            @Override
            public void subscribe(ObservableEmitter<RoomUserMenuEvent> emitter) throws Exception {
                addListener(emitter, new RoomUserActionAdapter() {
                    @Override
                    public void banTalk(RoomUserModel model) {
                        super.banTalk(model);
                        RoomUserMenuEvent event = new RoomUserMenuEvent();
                        event.setDataModel(model);
                        event.setClickForbidSpeak(true);
                        emitter.onNext(event);
                    }
                });
            }
        });
    }

    /**
     * Reacts to addExtraTime and reports it through the extra-time flag.
     */
    public Observable<RoomUserMenuEvent> observeAddExtraTime() {
        return Observable.create(new ObservableOnSubscribe<RoomUserMenuEvent>() {
            @Override
            public void subscribe(ObservableEmitter<RoomUserMenuEvent> emitter) throws Exception {
                addListener(emitter, new RoomUserActionAdapter() {
                    @Override
                    public void addExtraTime(RoomUserModel model) {
                        super.addExtraTime(model);
                        RoomUserMenuEvent event = new RoomUserMenuEvent();
                        event.setDataModel(model);
                        event.setClickExtraTime(true);
                        emitter.onNext(event);
                    }
                });
            }
        });
    }

    /**
     * Reacts only to cancelSetupManager; its events have the cancel flag true and the setup flag
     * false, so consumers must check the cancel flag to tell the two apart.
     */
    public Observable<RoomUserMenuEvent> observeCancelSetupManager() {
        return Observable.create(new ObservableOnSubscribe<RoomUserMenuEvent>() {
            @Override
            public void subscribe(ObservableEmitter<RoomUserMenuEvent> emitter) throws Exception {
                addListener(emitter, new RoomUserActionAdapter() {
                    @Override
                    public void cancelSetupManager(RoomUserModel model) {
                        super.cancelSetupManager(model);
                        RoomUserMenuEvent event = new RoomUserMenuEvent();
                        event.setDataModel(model);
                        event.setClickCancelSetupManager(true);
                        emitter.onNext(event);
                    }
                });
            }
        });
    }

    /**
     * Reacts to cancelBanTalk and reports it through the cancel-forbid-speak flag.
     */
    public Observable<RoomUserMenuEvent> observeCancelBanTalk() {
        return Observable.create(new ObservableOnSubscribe<RoomUserMenuEvent>() {
            @Override
            public void subscribe(ObservableEmitter<RoomUserMenuEvent> emitter) throws Exception {
                addListener(emitter, new RoomUserActionAdapter() {
                    @Override
                    public void cancelBanTalk(RoomUserModel model) {
                        super.cancelBanTalk(model);
                        RoomUserMenuEvent event = new RoomUserMenuEvent();
                        event.setDataModel(model);
                        event.setClickCancelForbidSpeak(true);
                        emitter.onNext(event);
                    }
                });
            }
        });
    }

    /**
     * Implements every callback as a no-op, letting each observe method override just the one it
     * handles; the other callbacks the dispatcher sends to that listener land here and are
     * ignored.
     */
    private static class RoomUserActionAdapter implements RoomUserViewBinder.RoomUserActionListener {
        @Override
        public void showProfile(RoomUserModel model) {

        }

        @Override
        public void inviteToSeatUp(RoomUserModel model) {

        }

        @Override
        public void banTalk(RoomUserModel model) {

        }

        @Override
        public void cancelBanTalk(RoomUserModel model) {

        }

        @Override
        public void pleaseLeaveSeat(RoomUserModel model) {

        }

        @Override
        public void kickOutQueue(RoomUserModel model) {

        }

        @Override
        public void jumpToTopSeat(RoomUserModel model) {

        }

        @Override
        public void setupManager(RoomUserModel model) {

        }

        @Override
        public void cancelSetupManager(RoomUserModel model) {

        }

        @Override
        public void addExtraTime(RoomUserModel model) {

        }

        @Override
        public void kickOutRoom(RoomUserModel model) {

        }
    }

    /**
     * Returns the same dispatcher instance for the life of this object; giving it to several
     * action sources makes all of them feed the same subscribers.
     */
    public RoomUserViewBinder.RoomUserActionListener getListenerDispatcher() {
        return listenerDispatcher;
    }
}
