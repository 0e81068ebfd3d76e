/*
 * Turns one RoomUserViewBinder.Listener callback stream into eleven separate RxJava Observables,
 * one per kind of room-user event. A producer takes the shared listener from getDispatcher and
 * calls its methods, and each call walks the listeners list in insertion order. Each observe
 * method returns a cold Observable. Subscribing to it appends an EmptyListener subclass that
 * overrides only the matching callback and emits an Event carrying the model and one true flag.
 * The listeners list is the state that the dispatcher and all the Observables share, so only
 * subscriptions made before a callback fires see it.
 */
package com.lanvovo.dashi.live.room.user.event.dispatch;

import com.lanvovo.dashi.live.room.model.RoomUserModel;
import com.lanvovo.dashi.live.room.user.item.RoomUserViewBinder;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;

/**
 * Keeps no room state of its own. Every Event is built at callback time from the model passed in,
 * so nothing is replayed to a subscriber that arrives after a callback.
 */
public class ImEventDispatcher {
    /**
     * Grows by one entry for each subscription to any observe method, and every dispatcher
     * callback iterates it. ArrayList is unsynchronized. A subscription made from inside a
     * dispatched callback changes the list under the running for-each loop, and ArrayList's
     * iterator then throws ConcurrentModificationException.
     */
    private ArrayList<RoomUserViewBinder.Listener> listeners = new ArrayList<>();
    // Forwards every callback to all listeners registered so far
    private RoomUserViewBinder.Listener dispatcher = new RoomUserViewBinder.Listener() {
        // Passes the same model object to every listener. Listeners registered through other
        // observe methods inherit EmptyListener's no-op here, so only observeJoined subscribers
        // react.
        @Override
        public void onUserJoined(RoomUserModel model) {
            // Order follows subscription order: with observeJoined subscribers A then B, A's Event
            // is emitted before B's.
            for (RoomUserViewBinder.Listener listener : listeners) {
                listener.onUserJoined(model);
            }
        }

        // Same fan-out as onUserJoined. With no subscribers the list is empty and the call does
        // nothing.
        @Override
        public void onUserLeft(RoomUserModel model) {
            for (RoomUserViewBinder.Listener listener : listeners) {
                listener.onUserLeft(model);
            }
        }

        @Override
        public void onUserUpdated(RoomUserModel model) {
            for (RoomUserViewBinder.Listener listener : listeners) {
                listener.onUserUpdated(model);
            }
        }

        @Override
        public void onUserKicked(RoomUserModel model) {
            for (RoomUserViewBinder.Listener listener : listeners) {
                listener.onUserKicked(model);
            }
        }

        @Override
        public void onUserMuted(RoomUserModel model) {
            for (RoomUserViewBinder.Listener listener : listeners) {
                listener.onUserMuted(model);
            }
        }

        @Override
        public void onUserUnmuted(RoomUserModel model) {
            for (RoomUserViewBinder.Listener listener : listeners) {
                listener.onUserUnmuted(model);
            }
        }

        @Override
        public void onUserSpeaking(RoomUserModel model) {
            for (RoomUserViewBinder.Listener listener : listeners) {
                listener.onUserSpeaking(model);
            }
        }

        @Override
        public void onUserSilent(RoomUserModel model) {
            for (RoomUserViewBinder.Listener listener : listeners) {
                listener.onUserSilent(model);
            }
        }

        @Override
        public void onUserOnline(RoomUserModel model) {
            for (RoomUserViewBinder.Listener listener : listeners) {
                listener.onUserOnline(model);
            }
        }

        @Override
        public void onUserOffline(RoomUserModel model) {
            for (RoomUserViewBinder.Listener listener : listeners) {
                listener.onUserOffline(model);
            }
        }

        // Reaches observeRoleChanged subscribers only; every other listener ignores it through
        // EmptyListener.
        @Override
        public void onRoleChanged(RoomUserModel model) {
            for (RoomUserViewBinder.Listener listener : listeners) {
                listener.onRoleChanged(model);
            }
        }
    };

    /**
     * Observable.create defers registration, so building the Observable adds nothing. Each
     * subscribe call adds its own listener, so two subscribers receive two separate Event objects
     * for one onUserJoined call.
     */
    public Observable<Event> observeJoined() {
        return Observable.create(new ObservableOnSubscribe<Event>() {
            @Override
            public void subscribe(final ObservableEmitter<Event> emitter) throws Exception {
                // The anonymous EmptyListener captures this emitter. Once the subscriber disposes,
                // the emitter ignores further onNext calls.
                addListener(new EmptyListener() {
                    @Override
                    public void onUserJoined(RoomUserModel model) {
                        // Calls EmptyListener's empty body, so it has no effect.
                        super.onUserJoined(model);
                        // A new Event is built for every callback, so subscribers never share or
                        // see a reused instance.
                        Event event = new Event();
                        event.setModel(model);
                        // Only joined is set, and the other ten flags keep their false default. In
                        // a merged stream, the true flag tells which callback produced the Event.
                        event.setJoined(true);
                        // Runs on whichever thread invoked the dispatcher's onUserJoined, unless
                        // the subscriber moves it with observeOn.
                        emitter.onNext(event);
                    }
                });
            }
        });
    }

    /**
     * Same pattern as observeJoined, reacting only to onUserLeft and setting left.
     */
    public Observable<Event> observeLeft() {
        return Observable.create(new ObservableOnSubscribe<Event>() {
            @Override
            public void subscribe(final ObservableEmitter<Event> emitter) throws Exception {
                addListener(new EmptyListener() {
                    @Override
                    public void onUserLeft(RoomUserModel model) {
                        super.onUserLeft(model);
                        Event event = new Event();
                        event.setModel(model);
                        event.setLeft(true);
                        emitter.onNext(event);
                    }
                });
            }
        });
    }

    /**
     * Reacts only to onUserUpdated and marks the Event with updated.
     */
    public Observable<Event> observeUpdated() {
        return Observable.create(new ObservableOnSubscribe<Event>() {
            @Override
            public void subscribe(final ObservableEmitter<Event> emitter) throws Exception {
                addListener(new EmptyListener() {
                    @Override
                    public void onUserUpdated(RoomUserModel model) {
                        super.onUserUpdated(model);
                        Event event = new Event();
                        event.setModel(model);
                        event.setUpdated(true);
                        emitter.onNext(event);
                    }
                });
            }
        });
    }

    /**
     * Reacts only to onUserKicked and marks the Event with kicked.
     */
    public Observable<Event> observeKicked() {
        return Observable.create(new ObservableOnSubscribe<Event>() {
            @Override
            public void subscribe(final ObservableEmitter<Event> emitter) throws Exception {
                addListener(new EmptyListener() {
                    @Override
                    public void onUserKicked(RoomUserModel model) {
                        super.onUserKicked(model);
                        Event event = new Event();
                        event.setModel(model);
                        event.setKicked(true);
                        emitter.onNext(event);
                    }
                });
            }
        });
    }

    /**
     * Example: subscribing once here and once to observeUnmuted gives listeners two entries.
     * getDispatcher().onUserMuted(m) reaches both, the unmuted listener ignores it, and one Event
     * with muted true and model m is emitted.
     */
    public Observable<Event> observeMuted() {
        return Observable.create(new ObservableOnSubscribe<Event>() {
            @Override
            public void subscribe(final ObservableEmitter<Event> emitter) throws Exception {
                addListener(new EmptyListener() {
                    @Override
                    public void onUserMuted(RoomUserModel model) {
                        super.onUserMuted(model);
                        Event event = new Event();
                        event.setModel(model);
                        event.setMuted(true);
                        emitter.onNext(event);
                    }
                });
            }
        });
    }

    /**
     * Reacts only to onUserUnmuted. Muted and unmuted arrive as separate Events, each with its own
     * single flag set.
     */
    public Observable<Event> observeUnmuted() {
        return Observable.create(new ObservableOnSubscribe<Event>() {
            @Override
            public void subscribe(final ObservableEmitter<Event> emitter) throws Exception {
                addListener(new EmptyListener() {
                    @Override
                    public void onUserUnmuted(RoomUserModel model) {
                        super.onUserUnmuted(model);
                        Event event = new Event();
                        event.setModel(model);
                        event.setUnmuted(true);
                        emitter.onNext(event);
                    }
                });
            }
        });
    }

    /**
     * Emits once per onUserSpeaking call, with speaking set. Repeated calls for the same model
     * produce repeated Events with no deduplication.
     */
    public Observable<Event> observeSpeaking() {
        return Observable.create(new ObservableOnSubscribe<Event>() {
            @Override
            public void subscribe(final ObservableEmitter<Event> emitter) throws Exception {
                addListener(new EmptyListener() {
                    @Override
                    public void onUserSpeaking(RoomUserModel model) {
                        super.onUserSpeaking(model);
                        Event event = new Event();
                        event.setModel(model);
                        event.setSpeaking(true);
                        emitter.onNext(event);
                    }
                });
            }
        });
    }

    /**
     * Reacts only to onUserSilent and marks the Event with silent.
     */
    public Observable<Event> observeSilent() {
        return Observable.create(new ObservableOnSubscribe<Event>() {
            @Override
            public void subscribe(final ObservableEmitter<Event> emitter) throws Exception {
                addListener(new EmptyListener() {
                    @Override
                    public void onUserSilent(RoomUserModel model) {
                        super.onUserSilent(model);
                        Event event = new Event();
                        event.setModel(model);
                        event.setSilent(true);
                        emitter.onNext(event);
                    }
                });
            }
        });
    }

    /**
     * Reacts only to onUserOnline and marks the Event with online.
     */
    public Observable<Event> observeOnline() {
        return Observable.create(new ObservableOnSubscribe<Event>() {
            @Override
            public void subscribe(final ObservableEmitter<Event> emitter) throws Exception {
                addListener(new EmptyListener() {
                    @Override
                    public void onUserOnline(RoomUserModel model) {
                        super.onUserOnline(model);
                        Event event = new Event();
                        event.setModel(model);
                        event.setOnline(true);
                        emitter.onNext(event);
                    }
                });
            }
        });
    }

    /**
     * Reacts only to onUserOffline and marks the Event with offline.
     */
    public Observable<Event> observeOffline() {
        return Observable.create(new ObservableOnSubscribe<Event>() {
            @Override
            public void subscribe(final ObservableEmitter<Event> emitter) throws Exception {
                addListener(new EmptyListener() {
                    @Override
                    public void onUserOffline(RoomUserModel model) {
                        super.onUserOffline(model);
                        Event event = new Event();
                        event.setModel(model);
                        event.setOffline(true);
                        emitter.onNext(event);
                    }
                });
            }
        });
    }

    /**
     * Reacts only to onRoleChanged and marks the Event with roleChanged. The new role is read from
     * the model itself, since Event holds no role field.
     */
    public Observable<Event> observeRoleChanged() {
        return Observable.create(new ObservableOnSubscribe<Event>() {
            @Override
            public void subscribe(final ObservableEmitter<Event> emitter) throws Exception {
                addListener(new EmptyListener() {
                    @Override
                    public void onRoleChanged(RoomUserModel model) {
                        super.onRoleChanged(model);
                        Event event = new Event();
                        event.setModel(model);
                        event.setRoleChanged(true);
                        emitter.onNext(event);
                    }
                });
            }
        });
    }

    /**
     * The only place entries enter listeners. Being private, it is reached solely through
     * subscriptions to the observe methods, and it performs no duplicate check.
     */
    private void addListener(RoomUserViewBinder.Listener listener) {
        listeners.add(listener);
    }

    /**
     * Returns the same instance on every call. Each call on it reaches every listener registered
     * at that moment, including those for other event kinds, which ignore it.
     */
    public RoomUserViewBinder.Listener getDispatcher() {
        return dispatcher;
    }

    /**
     * Implements every callback as a no-op, so each observe method can override just the one it
     * needs and leave the other ten inert.
     */
    private static class EmptyListener implements RoomUserViewBinder.Listener {
        @Override
        public void onUserJoined(RoomUserModel model) {
        }

        @Override
        public void onUserLeft(RoomUserModel model) {
        }

        @Override
        public void onUserUpdated(RoomUserModel model) {
        }

        @Override
        public void onUserKicked(RoomUserModel model) {
        }

        @Override
        public void onUserMuted(RoomUserModel model) {
        }

        @Override
        public void onUserUnmuted(RoomUserModel model) {
        }

        @Override
        public void onUserSpeaking(RoomUserModel model) {
        }

        @Override
        public void onUserSilent(RoomUserModel model) {
        }

        @Override
        public void onUserOnline(RoomUserModel model) {
        }

        @Override
        public void onUserOffline(RoomUserModel model) {
        }

        @Override
        public void onRoleChanged(RoomUserModel model) {
        }
    }

    /**
     * A flat record with one flag per callback kind. The Observables here set exactly one flag to
     * true and always set the model.
     */
    public static class Event {
        /**
         * Like the other flags, defaults to false. Only the matching observe method sets it to
         * true.
         */
        private boolean joined;
        private boolean left;
        private boolean updated;
        private boolean kicked;
        private boolean muted;
        private boolean unmuted;
        private boolean speaking;
        private boolean silent;
        private boolean online;
        private boolean offline;
        private boolean roleChanged;
        /**
         * Holds the exact object passed to the dispatcher, with no copy made, so later changes to
         * that model are visible through getModel.
         */
        private RoomUserModel model;

        public boolean isJoined() {
            return joined;
        }

        public void setJoined(boolean joined) {
            this.joined = joined;
        }

        public boolean isLeft() {
            return left;
        }

        public void setLeft(boolean left) {
            this.left = left;
        }

        public boolean isUpdated() {
            return updated;
        }

        public void setUpdated(boolean updated) {
            this.updated = updated;
        }

        public boolean isKicked() {
            return kicked;
        }

        public void setKicked(boolean kicked) {
            this.kicked = kicked;
        }

        public boolean isMuted() {
            return muted;
        }

        public void setMuted(boolean muted) {
            this.muted = muted;
        }

        public boolean isUnmuted() {
            return unmuted;
        }

        public void setUnmuted(boolean unmuted) {
            this.unmuted = unmuted;
        }

        public boolean isSpeaking() {
            return speaking;
        }

        public void setSpeaking(boolean speaking) {
            this.speaking = speaking;
        }

        public boolean isSilent() {
            return silent;
        }

        public void setSilent(boolean silent) {
            this.silent = silent;
        }

        public boolean isOnline() {
            return online;
        }

        public void setOnline(boolean online) {
            this.online = online;
        }

        public boolean isOffline() {
            return offline;
        }

        public void setOffline(boolean offline) {
            this.offline = offline;
        }

        public boolean isRoleChanged() {
            return roleChanged;
        }

        public void setRoleChanged(boolean roleChanged) {
            this.roleChanged = roleChanged;
        }

        /**
         * Returns null only if the dispatcher was called with a null model, since every Event
         * built here goes through setModel.
         */
        public RoomUserModel getModel() {
            return model;
        }

        /**
         * Plain reference assignment, so a consumer can replace the model after receiving the
         * Event.
         */
        public void setModel(RoomUserModel model) {
            this.model = model;
        }
    }
}
