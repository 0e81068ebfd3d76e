/*
 * Extends the ImEngine marker with seven lifecycle hooks, one per lifecycle stage.
 */
package oms.mmc.permissionsutil.lifecycle;

/**
 * 生命周期回调
 */
public interface ImEngineCore extends ImEngine {
    void onCreate();
    void onRestart();
    void onDestroy();
    void onPause();
    void onResume();
    void onStart();
    void onStop();
}
