package com.talvavan.lingjidashi.base.lib.utils.permission;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import oms.mmc.permissionsutil.PermissionCallbacks;
import oms.mmc.permissionsutil.PermissionsHelper;
import oms.mmc.permissionsutil.model.PermissionItem;

/**
 * Asks for runtime permissions and emits one Result when the user has answered (at once when
 * every permission is already held). The items carry the tip texts of the request.
 */
public class PermissionRequester {

    public Observable<Result> request(final Activity activity, final String[] permissions, final PermissionItem[] items) {
        return Observable.create(emitter -> PermissionsHelper.request(activity, new PermissionCallbacks.PermissionCallback(activity, items) {
            @Override
            public void onGranted() {
                Result result = new Result();
                result.setGranted(true);
                emitter.onNext(result);
                emitter.onComplete();
            }

            @Override
            public void onDenied(List<String> denied) {
                Result result = new Result();
                result.setGranted(false);
                result.deniedPermissions.addAll(denied);
                for (String permission : denied) {
                    // Refused with "don't ask again": the system no longer offers the rationale.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                        result.neverAskAgain = true;
                    }
                }
                emitter.onNext(result);
                emitter.onComplete();
            }
        }, permissions));
    }

    /** The answer to one request. */
    public static class Result {
        private boolean granted;
        private boolean neverAskAgain;
        private final List<String> deniedPermissions = new ArrayList<>();

        public boolean isGranted() {
            return granted;
        }

        public void setGranted(boolean granted) {
            this.granted = granted;
        }

        public boolean isDenied() {
            return !granted;
        }

        /** Whether a refused permission can no longer be asked for (only the settings can grant it). */
        public boolean isNeverAskAgain() {
            return neverAskAgain;
        }

        /** The permissions the user refused (empty when granted). */
        public List<String> getDeniedPermissions() {
            return deniedPermissions;
        }
    }
}
