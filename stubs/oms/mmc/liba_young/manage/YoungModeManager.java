// Stand-in for the maker's teen-mode library (not served): keeps its settings; the teen-mode prompt is
// not part of this build, so showDialog shows nothing and teen mode stays off.
package oms.mmc.liba_young.manage;

import android.app.Activity;
import android.content.Context;

import oms.mmc.young.YoungModeHelper;

public final class YoungModeManager {

    public static final Companion Companion = new Companion();

    private YoungModeManager() {
    }

    public static final class Companion {
        private boolean testEnv;
        private String appId;
        private int platform;

        private Companion() {
        }

        public void init(Context context, boolean testEnv, String appId, int platform) {
            this.testEnv = testEnv;
            this.appId = appId;
            this.platform = platform;
        }

        public boolean isTeenagerMode() {
            return false;
        }

        public void showDialog(Activity activity, String title, boolean enable, String content, YoungModeHelper.YoungModeListener listener) {
        }
    }
}
