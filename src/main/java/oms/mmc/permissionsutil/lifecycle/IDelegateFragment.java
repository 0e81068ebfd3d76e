/*
 * Declares a fragment that runs a callback once at a chosen lifecycle event and posts runnables to
 * the main thread, with binding methods returning the fragment for chaining.
 */
package oms.mmc.permissionsutil.lifecycle;

public interface IDelegateFragment {
    /**
     * One constant per lifecycle event that the dispatcher reports, and ATTACH has no shortcut
     * method below.
     */
    enum Status {
        ATTACH,
        START,
        RESUME,
        PAUSE,
        STOP,
        DESTROY,
        DETACH
    }

    interface DelegateCallback {
        void onDelegateReady(BaseDelegateFragment delegateFragment);
    }

    IDelegateFragment pause(DelegateCallback callback);

    IDelegateFragment destroy(DelegateCallback callback);

    IDelegateFragment start(DelegateCallback callback);

    IDelegateFragment resume(DelegateCallback callback);

    IDelegateFragment bindCallback(DelegateCallback callback, Status status);

    IDelegateFragment detach(DelegateCallback callback);

    IDelegateFragment postDelayed(Runnable runnable, long delay);

    IDelegateFragment stop(DelegateCallback callback);

    void release();

    IDelegateFragment post(Runnable runnable);

    void clearCallbacks();
}
