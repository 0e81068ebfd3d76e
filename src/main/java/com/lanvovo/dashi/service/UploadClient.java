/*
 * Picks photos through TakePhotoHelper and uploads images, voice messages and voice sends as POST
 * requests through HttpRequestUtils. Each upload Observable registers its subscription in one
 * CompositeDisposable when subscribed, so cancel stops every upload still running. Image uploads
 * turn the HttpModel envelope into its data or an error, while the voice calls return the envelope
 * or its success flag. A single non-cancelable ProgressDialog is created on first showLoading,
 * always shown or hidden on the main thread, and skipped once the owning activity is finishing.
 */
package com.lanvovo.dashi.service;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.google.gson.reflect.TypeToken;
import com.lanvovo.dashi.service.answer.enums.AudioSourceTypeEnum;
import com.lanvovo.dashi.service.base.UploadVoiceResult;
import com.lzy.okgo.model.HttpMethod;
import com.lzy.okgo.model.HttpParams;
import com.talvavan.lingjidashi.base.lib.TakePhotoHelper;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.list.addimg.Images;
import com.talvavan.lingjidashi.base.lib.tracking.ApiUrls;
import com.talvavan.lingjidashi.base.lib.utils.HttpRequestUtils;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Function;

/**
 * Picks photos and uploads images, files and voice messages to the server (multipart POST), and
 * shows a loading dialog for the screen that owns it while that runs.
 */
public class UploadClient {

    private final Context context;
    private final LifecycleOwner owner;
    private final CompositeDisposable uploads = new CompositeDisposable();
    private ProgressDialog loadingDialog;

    public UploadClient(FragmentActivity activity) {
        this.context = activity;
        this.owner = activity;
    }

    public UploadClient(LifecycleOwner owner) {
        this.owner = owner;
        // A Fragment owner supplies its own context, which is null while it is detached. An owner
        // that is neither a Fragment nor a Context leaves the context null.
        this.context = owner instanceof Fragment ? ((Fragment) owner).getContext()
                : owner instanceof Context ? (Context) owner : null;
    }

    public UploadClient(Context context) {
        this.context = context;
        // A plain Context that is not a LifecycleOwner, such as the application, leaves owner
        // null, so the dialog uses the context itself.
        this.owner = context instanceof LifecycleOwner ? (LifecycleOwner) context : null;
    }

    /**
     * The result of picking photos for upload: cancelled, or the local paths picked.
     */
    public static class PickResult {
        /**
         * When cancelled is true, paths is null.
         */
        private final boolean cancelled;
        private final List<String> paths;

        PickResult(boolean cancelled, List<String> paths) {
            this.cancelled = cancelled;
            this.paths = paths;
        }

        public boolean isCancelled() {
            return cancelled;
        }

        /**
         * Picked photos are local files, never already uploaded.
         */
        public boolean isUploaded() {
            return false;
        }

        public List<String> getPaths() {
            return paths;
        }
    }

    /**
     * The result of taking or choosing photos: cancelled, or the local paths chosen.
     */
    public static class TakePhotoEvent {
        private final boolean cancelled;
        private final List<String> photoPaths;

        TakePhotoEvent(boolean cancelled, List<String> photoPaths) {
            this.cancelled = cancelled;
            this.photoPaths = photoPaths;
        }

        public boolean isCancel() {
            return cancelled;
        }

        public boolean isCancelled() {
            return cancelled;
        }

        /**
         * The picker reports no failures of its own; an empty choice is told by its paths.
         */
        public boolean isError() {
            return false;
        }

        public boolean isFailed() {
            return false;
        }

        /**
         * Chosen photos are local files, never already uploaded.
         */
        public boolean isUploaded() {
            return false;
        }

        public List<String> getPhotos() {
            return photoPaths;
        }

        public List<String> getPhotoPaths() {
            return photoPaths;
        }
    }

    public Observable<PickResult> pickImage(FragmentActivity activity, int count) {
        return new TakePhotoHelper().takePhotoRequest(activity, count)
                .map(result -> new PickResult(result.isTakeCancel(), result.isTakeCancel() ? null : new ArrayList<>(result.getImgPaths())));
    }

    public Observable<TakePhotoEvent> takePhoto(FragmentActivity activity, int count) {
        return new TakePhotoHelper().takePhotoRequest(activity, count)
                .map(result -> new TakePhotoEvent(result.isTakeCancel(), result.isTakeCancel() ? null : new ArrayList<>(result.getImgPaths())));
    }

    public Observable<TakePhotoEvent> choosePhoto(FragmentActivity activity, int count) {
        // Opens the same picker as takePhoto, with no separate choose-only flow.
        return takePhoto(activity, count);
    }

    /**
     * Uploads one image and gives what the server stored.
     */
    public Observable<Images> upload(String tag, String path, Map<String, ?> params) {
        Type type = new TypeToken<HttpModel<Images>>() {
        }.getType();
        Observable<HttpModel<Images>> request = HttpRequestUtils.request(context, tag, HttpMethod.POST,
                ApiUrls.uploadImageUrl, type, fileParams("file", path, params));
        // The request is mapped through dataOrError, so a failed or empty response reaches the
        // subscriber as an error rather than as an Images value.
        return tracked(request.map(UploadClient.<Images>dataOrError()));
    }

    public Observable<Images> uploadFile(String tag, String path, Map<String, ?> params) {
        return upload(tag, path, params);
    }

    /**
     * Uploads one image, giving the server's record in the login model's form.
     */
    public Observable<com.lanvovo.dashi.service.login.Images> uploadImage(String tag, String path, Map<String, ?> params) {
        Type type = new TypeToken<HttpModel<com.lanvovo.dashi.service.login.Images>>() {
        }.getType();
        Observable<HttpModel<com.lanvovo.dashi.service.login.Images>> request = HttpRequestUtils.request(context, tag,
                HttpMethod.POST, ApiUrls.uploadImageUrl, type, fileParams("file", path, params));
        // Uses the same request and endpoint as upload, but Gson parses the data into the login
        // package's Images class.
        return tracked(request.map(UploadClient.<com.lanvovo.dashi.service.login.Images>dataOrError()));
    }

    /**
     * Uploads the images one after another, in order, and gives all the records at the end.
     */
    public Observable<List<Images>> upload(FragmentActivity activity, String tag, List<String> paths, Map<String, ?> params) {
        // concatMap waits for each upload to finish before it starts the next, so results keep the
        // order of paths. One failure ends the whole chain with that error, and uploads already
        // done stay on the server. An empty list emits an empty list without any request.
        return Observable.fromIterable(paths)
                .concatMap(path -> upload(tag, path, params))
                .toList()
                .toObservable();
    }

    public Observable<List<Images>> uploadImages(FragmentActivity activity, String tag, List<String> paths, Map<String, ?> params) {
        return upload(activity, tag, paths, params);
    }

    /**
     * Uploads a recorded voice message of a consult room.
     */
    public Observable<HttpModel<UploadVoiceResult>> uploadVoice(String tag, String roomId, long duration, AudioSourceTypeEnum source, String path) {
        // The file goes in under "file" with the room, the duration and the source code beside it.
        // Source must be non-null because its code is read directly.
        HttpParams params = fileParams("file", path, null);
        params.put("room_id", roomId);
        params.put("duration", duration);
        params.put("source", source.getCode());
        Type type = new TypeToken<HttpModel<UploadVoiceResult>>() {
        }.getType();
        Observable<HttpModel<UploadVoiceResult>> request = HttpRequestUtils.request(context, tag, HttpMethod.POST,
                ApiUrls.uploadVoiceUrl, type, params);
        // Returns the raw envelope, so the caller has to read its success flag and data; a
        // server-side failure does not arrive as an error.
        return tracked(request);
    }

    /**
     * Sends a voice already uploaded (by its media address) to the room; true when the server
     * accepts it.
     */
    public Observable<Boolean> checkSend(String tag, String roomId, long duration, AudioSourceTypeEnum source, String mediaSrc) {
        // Hits the same voice endpoint as uploadVoice, but with media_src in place of a file.
        HttpParams params = new HttpParams();
        params.put("room_id", roomId);
        params.put("duration", duration);
        params.put("source", source.getCode());
        params.put("media_src", mediaSrc);
        Type type = new TypeToken<HttpModel<UploadVoiceResult>>() {
        }.getType();
        Observable<HttpModel<UploadVoiceResult>> request = HttpRequestUtils.request(context, tag, HttpMethod.POST,
                ApiUrls.uploadVoiceUrl, type, params);
        return tracked(request.map(HttpModel::success));
    }

    /**
     * Stops the uploads still running.
     */
    public void cancel() {
        // clear disposes every tracked upload and leaves the container usable, so uploads started
        // later are tracked too.
        uploads.clear();
    }

    /**
     * Bound to the main looper so the show and hide calls below can be re-posted there from any
     * thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void showLoading() {
        // Callers show it from doOnSubscribe, which may run on the io thread: the dialog goes on the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(this::showLoading);
            return;
        }
        // A null context, or an activity that is finishing, means no dialog is shown.
        Context ui = uiContext();
        if (ui == null) {
            return;
        }
        // The dialog is built once against the current UI context and then reused. Because it is
        // not cancelable, only hideLoading closes it.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(ui);
            loadingDialog.setCancelable(false);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        // Re-posted to the main thread as in showLoading. A hide posted this way runs after any
        // show posted before it.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(this::hideLoading);
            return;
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void dismissLoading() {
        hideLoading();
    }

    public void showLoadingDialog() {
        showLoading();
    }

    public void dismissLoadingDialog() {
        hideLoading();
    }

    private Context uiContext() {
        // For a Fragment owner the activity is read at call time, because the fragment may have
        // been attached after this client was built.
        Context ui = owner instanceof Fragment ? ((Fragment) owner).getActivity() : context;
        if (ui instanceof Activity && ((Activity) ui).isFinishing()) {
            return null;
        }
        return ui;
    }

    /**
     * Builds multipart parameters: the file at path goes under key, and every extra entry is sent
     * as text through String.valueOf, so a null value is sent as the text "null".
     */
    private static HttpParams fileParams(String key, String path, Map<String, ?> extra) {
        HttpParams params = new HttpParams();
        params.put(key, new File(path));
        if (extra != null) {
            for (Map.Entry<String, ?> entry : extra.entrySet()) {
                params.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        return params;
    }

    private <T> Observable<T> tracked(Observable<T> request) {
        // The subscription is added when the request is subscribed, not when it is built, so only
        // uploads that actually started can be cancelled.
        return request.doOnSubscribe(uploads::add);
    }

    private static <T> Function<HttpModel<T>, T> dataOrError() {
        return model -> {
            // Three cases throw: no response at all, a response the server marks as failed, and a
            // successful response with no data. The error message is "no response" in the first
            // case and the server's msg otherwise.
            if (model == null || !model.success() || model.getData() == null) {
                throw new IllegalStateException(model == null ? "no response" : model.getMsg());
            }
            return model.getData();
        };
    }
}
