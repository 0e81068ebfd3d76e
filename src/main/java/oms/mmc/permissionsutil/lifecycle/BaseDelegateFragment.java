/*
 * Runs a caller's callback once, when this fragment reaches a chosen lifecycle event, and runs
 * runnables on the main thread. Each bind stores the callback in a map keyed by its hash code and
 * registers a one-shot listener on the dispatcher inherited from LifecycleFragment. When the
 * matching event is dispatched, the listener looks the callback up, invokes it and unregisters
 * itself. On detach, pending detach listeners fire first, and then release drops all callbacks and
 * listeners.
 */
package oms.mmc.permissionsutil.lifecycle;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import java.util.concurrent.ConcurrentHashMap;

public class BaseDelegateFragment extends LifecycleFragment implements IDelegateFragment {
    /**
     * Keyed by hash code, so a later callback with an equal hash code replaces the earlier one,
     * and listeners bound for either one invoke the later callback.
     */
    private ConcurrentHashMap<Integer, DelegateCallback> callbacks = new ConcurrentHashMap<>();
    private Handler handler;

    @Override
    public IDelegateFragment pause(DelegateCallback callback) {
        bindCallback(callback, Status.PAUSE);
        return this;
    }

    @Override
    public IDelegateFragment destroy(DelegateCallback callback) {
        bindCallback(callback, Status.DESTROY);
        return this;
    }

    @Override
    public IDelegateFragment start(DelegateCallback callback) {
        bindCallback(callback, Status.START);
        return this;
    }

    @Override
    public IDelegateFragment resume(DelegateCallback callback) {
        bindCallback(callback, Status.RESUME);
        return this;
    }

    @Override
    public IDelegateFragment bindCallback(final DelegateCallback callback, final Status status) {
        // Each call adds a new listener even for a callback that is already bound, so binding one
        // callback twice for the same status runs it twice.
        callbacks.put(callback.hashCode(), callback);
        getHolder().addListener(new LifecycleListener() {
            @Override
            public void onAttach() {
                super.onAttach();
                if (status.ordinal() == Status.ATTACH.ordinal()) notifyReady();
            }

            // Invokes the callback once, then stops listening.
            private void notifyReady() {
                // The callback is looked up again instead of using the captured one, so after
                // clearCallbacks the listener skips the call but still removes itself.
                DelegateCallback current = callbacks.get(callback.hashCode());
                if (current != null) current.onDelegateReady(BaseDelegateFragment.this);
                getHolder().removeListener(this);
            }

            @Override
            public void onDestroy() {
                super.onDestroy();
                if (status.ordinal() == Status.DESTROY.ordinal()) notifyReady();

            }

            @Override
            public void onDetach() {
                super.onDetach();
                if (status.ordinal() == Status.DETACH.ordinal()) notifyReady();
            }

            @Override
            public void onPause() {
                super.onPause();
                if (status.ordinal() == Status.PAUSE.ordinal()) notifyReady();
            }

            @Override
            public void onResume() {
                super.onResume();
                if (status.ordinal() == Status.RESUME.ordinal()) notifyReady();
            }

            @Override
            public void onStart() {
                super.onStart();
                if (status.ordinal() == Status.START.ordinal()) notifyReady();
            }

            @Override
            public void onStop() {
                super.onStop();
                if (status.ordinal() == Status.STOP.ordinal()) notifyReady();
            }
        });
        return this;
    }

    @Override
    public IDelegateFragment detach(DelegateCallback callback) {
        bindCallback(callback, Status.DETACH);
        return this;
    }

    @Override
    public IDelegateFragment postDelayed(Runnable runnable, long delay) {
        // With zero or negative delay, a call from another thread is queued on the main looper,
        // while a call on the main thread runs synchronously before this method returns.
        if (delay <= 0L) {
            if (Looper.myLooper() != Looper.getMainLooper())
                getHandler().post(runnable);
            else
                runnable.run();
        } else
            getHandler().postDelayed(runnable, delay);
        return this;
    }

    @Override
    public IDelegateFragment stop(DelegateCallback callback) {
        bindCallback(callback, Status.STOP);
        return this;
    }

    @Override
    public void release() {
        clearCallbacks();
        getHolder().clear();
    }

    @Override
    public IDelegateFragment post(Runnable runnable) {
        // The value -1 selects the zero-delay branch of postDelayed.
        postDelayed(runnable, -1);
        return this;
    }

    @Override
    public void clearCallbacks() {
        if (callbacks != null && callbacks.size() > 0) {
            callbacks.clear();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new Handler(Looper.getMainLooper());

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // super.onDetach dispatches DETACH first, so detach callbacks run before release empties
        // the map and the dispatcher.
        release();
    }

    public Handler getHandler() {
        if (handler == null) {
            // Lazy creation lets posting work before onCreate, which then replaces this handler
            // with a new main-looper one.
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }
}
