package oms.mmc.permissionsutil.lifecycle;

/**
 * One hook per fragment lifecycle event; each does nothing unless overridden.
 */
public class LifecycleListener {
    public void onAttach() {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onDetach() {
    }
}
