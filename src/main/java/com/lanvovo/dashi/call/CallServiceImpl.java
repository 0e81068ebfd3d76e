/*
 * Implements the call module's service: it shows the first-call protocol dialog, fetches remaining
 * free call time, opens the evaluation screen and routes to the call page. Outgoing calls enter
 * through routeCallPage(FragmentActivity, ...), which checks the target id, asks for RECORD_AUDIO
 * and navigates to /call/call only when the permission was not denied. Incoming call instructions
 * enter through routeCallPage(Bundle), which either shows a call window and navigates 500 ms
 * later, or falls back to normalRouteCall. In the foreground, normalRouteCall posts a notification
 * and stores the bundle in the field read by getBundle.
 */
package com.lanvovo.dashi.call;

import android.Manifest;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvovo.dashi.call.dialog.CallDialogs;
import com.lanvovo.dashi.call.evaluate.EvaluateActivity;
import com.lanvovo.dashi.call.evaluate.EvaluateFragment;
import com.lanvovo.dashi.call.main.CallActivity;
import com.lanvovo.dashi.call.model.RemainFreeCallModel;
import com.lanvovo.dashi.livestream.model.callinstruct.IMCallInstructModel;
import com.lanvovo.dashi.service.base.BaseService;
import com.lanvovo.dashi.service.call.CallService;
import com.talvavan.lingjidashi.base.lib.MainHandler;
import com.talvavan.lingjidashi.base.lib.contextprovider.ContextHolder;
import com.talvavan.lingjidashi.base.lib.http.rx.BaseObserver;
import com.talvavan.lingjidashi.base.lib.protocol.Protocol;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.router.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.utils.AppUtils;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.utils.PermissionUtils;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.utils.permission.PermissionRequester;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import oms.mmc.permissionsutil.PermissionHelper;

@Route(path = "/calls/main", name = "连线模块")
public class CallServiceImpl extends BaseService implements CallService {

    /**
     * Request code for the call notification's PendingIntent; with FLAG_UPDATE_CURRENT, reusing it
     * updates the extras of an existing matching pending intent instead of creating another.
     */
    public static int CALL_REQUEST_CODE = 123;

    /**
     * Created lazily on the first permission request and reused afterwards.
     */
    private PermissionRequester mRxPermission;

    /**
     * Null until setBundle; normalRouteCall stores the incoming-call bundle here when it shows a
     * notification.
     */
    private Bundle bundle;


    @Override
    public void init(Context context) {


    }

    @Override
    public void firstCallShowProtocol(final FragmentActivity context, final Protocol.AgreeCallback callBack) {
        CallDialogs.showConfirmDialog(context, context, callBack::onAgree);
    }


    @Override
    public Bundle getBundle() {
        return bundle;
    }


    @Override
    public Observable<String> getRemainFreeCallTime(Context context, String tea_id) {
        // A response with no data maps to an empty string rather than an error, and the chain is
        // then composed with SchedulerUtils.io().
        return CallApi.getRemainFreeCall(context, tea_id).map(new Function<HttpModel<RemainFreeCallModel>, String>() {
            @Override
            public String apply(HttpModel<RemainFreeCallModel> remainFreeCallModelHttpModel) throws Exception {
                RemainFreeCallModel remainFreeCallModel = remainFreeCallModelHttpModel.getData();
                if (remainFreeCallModel == null) {
                    return "";
                } else {
                    return remainFreeCallModel.getFreeTime();
                }
            }
        }).compose(SchedulerUtils.io());
    }

    @Override
    public void goToEvaluate(Activity context, String roomid, boolean isComeFromVocpkg) {
        // The vocpkg flag uses the same "extra_im_call_from_vocpkg" key that enableMic puts in the
        // call page's bundle.
        Intent intent = new Intent(context, EvaluateActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(EvaluateFragment.VOC_ROOM_ID, roomid);
        bundle.putBoolean("extra_im_call_from_vocpkg", isComeFromVocpkg);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void resumeCallPage() {
        // Navigates without arguments, so the call page gets no new bundle here.
        ServiceRouter.navigate("/call/call");

    }

    @Override
    public void routeCallPage(FragmentActivity fragmentActivity, String toUid, boolean isVocpkg) {
        // A null or empty id stops here with a toast, before any permission prompt.
        if (TextUtils.isEmpty(toUid)) {
            ToastUtils.showToast(ContextHolder.getInstance().getContext(), R.string.call_tea_id_not_exist);
            return;
        }
        enableMic(fragmentActivity, toUid, isVocpkg);
    }

    @Override
    public void routerSetmeal(String tuid, int index) {
        CallRouter.routeSetMeal(tuid, index);
    }

    @Override
    public void routerVocpkg(String tuid) {
        CallRouter.routeVocPkg(tuid);
    }

    @Override
    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    @Override
    public void routeCallPage(Bundle bundle) {
        // The bundle must carry an IMCallInstructModel under "extra_im_call_model".
        IMCallInstructModel imCallInstructModel = (IMCallInstructModel) bundle.getSerializable("extra_im_call_model");
        Context context = ContextHolder.getInstance().getContext();
        // Only the "user_voc_call_instruct" type is handled; any other message type does nothing.
        if (imCallInstructModel.getMsgType().equals("user_voc_call_instruct")) {
            // From API 23 overlay drawing needs runtime permission, so the window path is taken
            // only when canDrawOverlays is true; older versions always take it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Settings.canDrawOverlays(context)) {
                    AppUtils.showCallWindow(context);
                    // Navigation is posted 500 ms after the call window is requested, on the main
                    // handler, rather than run at once.
                    new MainHandler(context).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ServiceRouter.navigate("/call/call", bundle);
                        }
                    }, 500);
                } else {
                    // Without overlay permission the call goes through the notification or
                    // direct-navigation path.
                    normalRouteCall(bundle, context);
                }
            } else {
                AppUtils.showCallWindow(context);
                new MainHandler(context).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ServiceRouter.navigate("/call/call", bundle);
                    }
                }, 500);
            }

        }
    }

    private void normalRouteCall(Bundle bundle, Context context) {
        // In the foreground the user is notified and opens the call by tapping the notification;
        // in the background the call page is opened directly.
        if (AppUtils.isAppForeground(ContextHolder.getInstance().getContext())) {
//            前台显示通知，点击通知进入
            Intent ringIntent = new Intent(context, CallActivity.class);
            ringIntent.putExtras(bundle);
            PendingIntent ringPendingIntent = PendingIntent.getActivity(context, CALL_REQUEST_CODE, ringIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            // The fixed id 10010 means a new call notification replaces any earlier one still
            // shown.
            PermissionUtils.showNotification(context, 10010, "channel_1_call", "通话接听通知", context.getString(R.string.call_notify_title), context.getString(R.string.call_notify_content), context.getString(R.string.call_notify_content), ringPendingIntent);
            // Keeps the bundle so getBundle can return it after the notification is tapped.
            setBundle(bundle);
        } else {
            // 后台直接进入
            ServiceRouter.navigate("/call/call", bundle);
        }
    }


    private void enableMic(FragmentActivity fragmentActivity, String toUid, boolean isVocpkg) {
        // Maps the permission result to true unless it was denied, runs on SchedulerUtils.io(),
        // and is disposed with the activity's lifecycle, so no navigation happens after the
        // activity ends.
        requestRecordAudioPermission(fragmentActivity)
                .flatMap(new Function<PermissionRequester.Result, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(PermissionRequester.Result result) throws Exception {
                        // A denial was already toasted in requestRecordAudioPermission; here it
                        // just turns into false so onNext skips navigation.
                        if (result.isDenied()) {
                            return Observable.just(false);
                        } else {
                            return Observable.just(true);
                        }
                    }
                }).compose(SchedulerUtils.io())
                .as(AutoDisposeUtils.bindLifecycle(fragmentActivity))
                .subscribe(new BaseObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        // On true, the call page gets the target id and the vocpkg flag; on false
                        // nothing happens.
                        if (aBoolean) {
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("extra_im_call_from_vocpkg", isVocpkg);
                            bundle.putString("extra_im_call_to_uid", toUid);
                            ServiceRouter.navigate("/call/call", bundle);
                        }
                    }
                });
    }

    private Observable<PermissionRequester.Result> requestRecordAudioPermission(final FragmentActivity fragmentActivity) {
        if (mRxPermission == null) {
            mRxPermission = new PermissionRequester();
        }
        // A single tip pairs the rationale text with the text shown when the permission is denied.
        oms.mmc.permissionsutil.model.PermissionTip[] requests = new oms.mmc.permissionsutil.model.PermissionTip[1];
        int title = R.string.call_permission_record_audio_denied_tip;
        requests[0] = new oms.mmc.permissionsutil.model.PermissionTip(fragmentActivity, R.string.call_permission_record_audio_tip, title);
        // If RECORD_AUDIO is already held, a synthetic granted result is emitted immediately and
        // no dialog is shown.
        if (PermissionHelper.hasPermission(fragmentActivity, Manifest.permission.RECORD_AUDIO)) {
            PermissionRequester.Result successResult = new PermissionRequester.Result();
            successResult.setGranted(true);
            return Observable.just(successResult);
        }
        return mRxPermission.request(fragmentActivity, new String[]{Manifest.permission.RECORD_AUDIO}, requests).map(new Function<PermissionRequester.Result, PermissionRequester.Result>() {
            @Override
            public PermissionRequester.Result apply(PermissionRequester.Result result) throws Exception {
                // The toast appears only for a result that is both not granted and denied; any
                // other result passes through silently.
                if (!result.isGranted() && result.isDenied()) {
                    ToastUtils.showToast(fragmentActivity, R.string.call_permission_record_audio_denied_tip);
                }
                return result;
            }
        });
    }
}
