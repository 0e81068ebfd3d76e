package com.lanvovo.dashi.home.core;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.HttpMethod;
import com.lzy.okgo.model.HttpParams;
import com.talvavan.lingjidashi.base.lib.base.BaseClient;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpCallback;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.SuccessCallback;
import com.talvavan.lingjidashi.base.lib.tracking.ApiUrls;
import com.talvavan.lingjidashi.base.lib.utils.HttpRequestUtils;

import java.lang.reflect.Type;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Requests the home pages make on behalf of a screen; they are cancelled with its lifecycle.
 */
public class HomeClient extends BaseClient {

    private static final String TAG = HomeClient.class.getName();

    public HomeClient(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    /**
     * Follows the user. The callback hears only of success (with the server's message); a failure
     * shows its message or the network error.
     */
    public void followUser(String uid, SuccessCallback<String> callback) {
        addTag(TAG);
        addDisposable(follow(uid)
                .subscribe(model -> {
                    if (checkSuccess(model) && callback != null) {
                        callback.onSuccess(model.getMsg());
                    }
                }, BaseClient::showError));
    }

    /**
     * Follows the user; the callback's onResult hears of success, its onError of a failure.
     */
    public void requestFollow(String uid, HttpCallback<String> callback) {
        addTag(TAG);
        addDisposable(follow(uid)
                .subscribe(model -> {
                    if (checkSuccess(model)) {
                        callback.onResult(model.getMsg());
                    } else {
                        callback.onError();
                    }
                }, e -> {
                    showError(e);
                    callback.onError();
                }));
    }

    private io.reactivex.Observable<HttpModel<JsonElement>> follow(String uid) {
        Type type = new TypeToken<HttpModel<JsonElement>>() {
        }.getType();
        HttpParams params = new HttpParams();
        params.put("uid", uid);
        params.put("status", 1);
        io.reactivex.Observable<HttpModel<JsonElement>> request =
                HttpRequestUtils.request(getActivity(), TAG, HttpMethod.POST, ApiUrls.userFollowUrl, type, params);
        return request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
