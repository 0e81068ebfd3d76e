/*
 * Wraps PermissionsHelper's callback API in an RxJava Observable. Each subscription starts a new
 * request for the given permissions. The callback turns a grant or a denial into a
 * PermissionResult that is pushed with onNext. This code never calls onComplete or onError, so
 * subscribers must dispose the stream themselves. The fragment variant only resolves the host
 * activity and delegates.
 */
package com.talvavan.lingjidashi.base.lib.utils.pickers;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.List;

import oms.mmc.permissionsutil.PermissionsHelper;
import oms.mmc.permissionsutil.callback.PermissionResultCallback;
import oms.mmc.permissionsutil.model.PermissionDescription;

public class PermissionRequest {

    // Emits a result each time the user grants or denies the requested permissions.
    public Observable<PermissionResult> requestPermissions(final FragmentActivity activity, final String[] permissions, final PermissionDescription[] description) {
        return Observable.create(new ObservableOnSubscribe<PermissionResult>() {
            @Override
            public void subscribe(final ObservableEmitter<PermissionResult> e) throws Exception {
                // The request is made at subscribe time, so an Observable that is never subscribed
                // asks for nothing, and each new subscriber triggers its own request.
                PermissionsHelper.request(activity, new PermissionResultCallback(activity, description) {
                    @Override
                    public void onDenied(List<String> deniedPermissions) {
                        // A denied result keeps granted false and carries the list of permission
                        // names the callback reports as denied.
                        PermissionResult result = new PermissionResult();
                        result.setDenied(true);
                        result.deniedPermissions = deniedPermissions;
                        e.onNext(result);
                    }

                    @Override
                    public void onGranted() {
                        // A granted result keeps denied false and leaves deniedPermissions null.
                        PermissionResult result = new PermissionResult();
                        result.setGranted(true);
                        e.onNext(result);
                    }
                }, permissions);
            }
        });
    }

    public Observable<PermissionResult> requestPermissionsFromFragment(final Fragment fragment, final String[] permissions, final PermissionDescription[] description) {
        // requireActivity throws IllegalStateException if the fragment is not attached, before any
        // Observable exists.
        return requestPermissions(fragment.requireActivity(), permissions, description);
    }

    /**
     * Each result built above sets exactly one of granted or denied.
     */
    public static class PermissionResult {
        private boolean granted;
        private boolean denied;
        private List<String> deniedPermissions;

        public void setGranted(boolean granted) {
            this.granted = granted;
        }

        public void setDenied(boolean denied) {
            this.denied = denied;
        }

        public boolean isDenied() {
            return denied;
        }

        public boolean isGranted() {
            return granted;
        }

        public List<String> getDeniedPermissions() {
            return deniedPermissions;
        }
    }
}
