/*
 * A fragment that runs Tasks when a chosen lifecycle callback fires and runs Runnables on the main
 * thread. execute stores each task in a map keyed by its hashCode and adds a one-shot observer to
 * the FragmentLifecycle inherited from LifecycleFragment. When the matching callback fires, the
 * observer runs the task and then removes itself. start, resume, pause, stop, destroy and detach
 * all go through execute; ATTACH is reachable only through execute directly. A main-looper Handler
 * carries delayed work, and onDetach clears tasks, observers and pending messages.
 */
package com.talvavan.lingjidashi.base.lib.lifecycle;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import java.util.concurrent.ConcurrentHashMap;

public class BaseDelegateFragment extends LifecycleFragment implements IDelegateFragment {

    /**
     * Assigned lazily by getHandler. postDelayed and execute with a positive delay obtain it
     * through getHandler, so they also work before onCreate.
     */
    private Handler handler;

    /**
     * Holds each scheduled Task under its hashCode; runAndRemove reads the task back from here
     * rather than using the captured reference.
     */
    private ConcurrentHashMap<Integer, Task> tasks = new ConcurrentHashMap<>();

    @Override
    public IDelegateFragment resumeDelayed(Task task, long delayMillis) {
        execute(task, Status.RESUME, delayMillis);
        return this;
    }

    @Override
    public IDelegateFragment postDelayed(Runnable runnable, long delayMillis) {
        // A zero or negative delay, as post passes with -1, runs the runnable inline when already
        // on the main thread and otherwise posts it to the main looper.
        if (delayMillis <= 0) {
            if (Looper.myLooper() != Looper.getMainLooper()) {
                getHandler().post(runnable);
            } else {
                runnable.run();
            }
        } else {
            getHandler().postDelayed(runnable, delayMillis);
        }
        return this;
    }

    @Override
    public IDelegateFragment stop(final Task task) {
        execute(task, Status.STOP);
        return this;
    }

    @Override
    public IDelegateFragment pause(final Task task) {
        execute(task, Status.PAUSE);
        return this;
    }

    @Override
    public IDelegateFragment resume(final Task task) {
        resumeDelayed(task, 0);
        return this;
    }

    @Override
    public IDelegateFragment start(final Task task) {
        execute(task, Status.START);
        return this;
    }

    @Override
    public void clearAll() {
        clearTasks();
        getFragmentLifecycle().clearObservers();
    }

    @Override
    public IDelegateFragment post(Runnable runnable) {
        postDelayed(runnable, -1);
        return this;
    }

    @Override
    public void clearTasks() {
        if (tasks != null && tasks.size() > 0) {
            tasks.clear();
        }
    }

    @Override
    public IDelegateFragment destroy(final Task task) {
        execute(task, Status.DESTROY);
        return this;
    }

    @Override
    public IDelegateFragment execute(final Task task, final Status status, long delay) {

        // Both the map insert and the observer registration are wrapped, so a positive delay
        // postpones them; a lifecycle event that fires before the delay ends is not seen by this
        // task.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                tasks.put(task.hashCode(), task);
                // The observer overrides every callback but acts only in the one whose Status
                // equals the requested one; for example, a PAUSE task ignores onStart and onResume
                // and runs on the next onPause.
                getFragmentLifecycle().addObserver(new LifecycleObserverFragment() {
                    // Removing the observer right after running makes each scheduled task fire at
                    // most once, even if the same callback occurs again later.
                    private void runAndRemove() {
                        tasks.get(task.hashCode()).run(BaseDelegateFragment.this);
                        BaseDelegateFragment.this.getFragmentLifecycle().removeObserver(this);
                    }

                    @Override
                    public void onAttachCallback() {
                        super.onAttachCallback();
                        if (status.ordinal() == Status.ATTACH.ordinal()) {
                            runAndRemove();
                        }
                    }

                    @Override
                    public void onDestroy() {
                        super.onDestroy();
                        if (status.ordinal() == Status.DESTROY.ordinal()) {
                            runAndRemove();
                        }
                    }

                    @Override
                    public void onDetach() {
                        super.onDetach();
                        if (status.ordinal() == Status.DETACH.ordinal()) {
                            runAndRemove();
                        }
                    }

                    @Override
                    public void onPause() {
                        super.onPause();
                        if (status.ordinal() == Status.PAUSE.ordinal()) {
                            runAndRemove();
                        }
                    }

                    @Override
                    public void onResume() {
                        super.onResume();
                        if (status.ordinal() == Status.RESUME.ordinal()) {
                            runAndRemove();
                        }
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        if (status.ordinal() == Status.START.ordinal()) {
                            runAndRemove();
                        }
                    }

                    @Override
                    public void onStop() {
                        super.onStop();
                        if (status.ordinal() == Status.STOP.ordinal()) {
                            runAndRemove();
                        }
                    }
                });
            }
        };
        // With delay 0, from the two-argument execute, registration happens synchronously on the
        // calling thread.
        if (delay <= 0) {
            runnable.run();
        } else {
            getHandler().postDelayed(runnable, delay);
        }

        return this;
    }

    @Override
    public IDelegateFragment execute(final Task task, final Status status) {
        return execute(task, status, 0);
    }

    @Override
    public IDelegateFragment detach(final Task task) {
        execute(task, Status.DETACH);
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Creates the handler here so it already exists before any delayed work is scheduled.
        getHandler();
    }


    /**
     * super.onDetach dispatches DETACH to observers first, so DETACH tasks still run before
     * clearAll removes every observer.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        clearAll();
        if (handler != null) {
            // A null token removes every pending runnable and message, including delayed execute
            // registrations that have not yet run.
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 获取handler对象
     */
    public Handler getHandler() {
        // The handler is always bound to the main looper, whatever thread first calls this.
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }
}
