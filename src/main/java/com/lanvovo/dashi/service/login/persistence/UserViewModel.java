/*
 * Gives screens the current user. It combines UserLoginService, which covers both the local table
 * and remote user calls, with the shared values in UserLoginStore. getUser(tag, forceUpdate)
 * serves the local copy unless forced or missing; otherwise it fetches, records key fields in
 * UserLoginStore and saves the user. Several aliases simply delegate to it. Visitor and IM usersig
 * requests, and the avatar-frame requests, go straight through HttpRequestUtils.request.
 */
package com.lanvovo.dashi.service.login.persistence;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.ViewModel;

import com.google.gson.reflect.TypeToken;
import com.lanvovo.dashi.service.login.User;
import com.lanvovo.dashi.service.login.UserLoginService;
import com.lanvovo.dashi.service.login.model.UserFrameImageModels;
import com.lzy.okgo.model.HttpMethod;
import com.lzy.okgo.model.HttpParams;
import com.talvavan.lingjidashi.base.lib.contextprovider.AppContextHolder;
import com.talvavan.lingjidashi.base.lib.http.rx.HttpResultTransformer;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.login.UserLoginStore;
import com.talvavan.lingjidashi.base.lib.tracking.ApiUrls;
import com.talvavan.lingjidashi.base.lib.utils.HttpRequestUtils;

import java.lang.reflect.Type;

import oms.mmc.fileutil.FileUtils;
import java.util.List;

import io.reactivex.Observable;

/**
 * 当前登录用户的资料：本地用户表里有就直接用，需要刷新或本地没有时从服务端拉取，拉到后存入本地并记下 uid。
 */
public class UserViewModel extends ViewModel {

    /** 头像框列表 */
    private static final String FRAME_LIST_URL = ApiUrls.gatewayUrl + "/v1/user/frame/list";
    /** 佩戴/取消头像框 */
    private static final String FRAME_CHANGE_URL = ApiUrls.gatewayUrl + "/v1/user/frame/change";

    /**
     * The same injected service handles the local table reads and writes and the remote user-info
     * calls.
     */
    private final UserLoginService repository;

    public UserViewModel(UserLoginService repository) {
        this.repository = repository;
    }

    /**
     * 当前用户
     *
     * @param forceUpdate true 总是从服务端拉取
     */
    public Observable<User> getUser(String tag, boolean forceUpdate) {
        // defer delays the local lookup and the choice of source until subscription. Each
        // subscriber therefore reads the uid current at that moment, not at call time.
        return Observable.defer(() -> {
            // When not forced, a null or empty stored uid makes the local lookup return null. The
            // call then falls through to the network.
            if (!forceUpdate) {
                User local = getUser(UserLoginStore.getUid());
                if (local != null) {
                    return Observable.just(local);
                }
            }
            // The response passes through HttpResultTransformer before its data is read.
            return repository.getUserInfo(tag)
                    .map(new HttpResultTransformer<>())
                    .map(model -> {
                        // The server's uid is stored first, and the name, avatar, level and
                        // teacher flag are kept in UserLoginStore for other readers.
                        User user = model.getData();
                        // 登录接口只返回 token，uid 以用户资料为准；各页面从 UserLoginStore 读取的资料也在此记下
                        UserLoginStore.setUid(user.getUid());
                        UserLoginStore.setName(user.getNickname());
                        UserLoginStore.setAvatar(user.getAvatar());
                        UserLoginStore.setUserLevel(user.getLevel());
                        UserLoginStore.setTeacher(user.isTeacher());
                        // Saving after recording the uid lets a later non-forced call find this
                        // user locally. For example, a first call with an empty uid fetches user
                        // u1 and stores "u1"; the next non-forced call looks up "u1" in the local
                        // table and makes no request.
                        repository.saveUser(user);
                        return user;
                    });
        });
    }

    /**
     * Alias of getUser(tag, forceUpdate) with the same caching and saving.
     */
    public Observable<User> loadUser(String tag, boolean forceUpdate) {
        return getUser(tag, forceUpdate);
    }

    /**
     * Alias of getUser(tag, forceUpdate).
     */
    public Observable<User> fetchUser(String tag, boolean forceUpdate) {
        return getUser(tag, forceUpdate);
    }

    /**
     * 进入直播间等场景前确认当前用户资料
     */
    public Observable<User> checkUser(String tag, boolean forceUpdate) {
        // Same behaviour as getUser(tag, forceUpdate).
        return getUser(tag, forceUpdate);
    }

    /**
     * This overload, with a boolean second argument, is another alias of getUser.
     */
    public Observable<User> requestUserInfo(String tag, boolean forceUpdate) {
        return getUser(tag, forceUpdate);
    }

    /**
     * The overload with a String second argument goes to fetchUser(tag, uid) instead. It returns
     * the raw HttpModel and neither saves nor updates UserLoginStore.
     */
    public Observable<HttpModel<User>> requestUserInfo(String tag, String uid) {
        return fetchUser(tag, uid);
    }

    /**
     * 指定用户的资料
     */
    public Observable<HttpModel<User>> fetchUser(String tag, String uid) {
        // This call makes no local lookup and no save. Per the service contract, an empty uid asks
        // for the current user.
        return repository.getUser(tag, uid);
    }

    /**
     * 本地保存的用户，没有时为 null
     */
    public User getUser(String uid) {
        // Null or empty uids return null without touching the repository.
        if (TextUtils.isEmpty(uid)) {
            return null;
        }
        return repository.getLocalUser(uid);
    }

    /**
     * 联系客服时带上的用户资料
     */
    public User getKefuInfo(String uid) {
        // Same lookup as getUser(uid).
        return getUser(uid);
    }

    public void saveUser(User user) {
        repository.saveUser(user);
    }

    public void updateUser(User user) {
        repository.updateUser(user);
    }

    /**
     * 未登录（游客）进直播间用的用户：向服务端领取游客 IM 账号与 usersig
     */
    public Observable<User> getVisitorUser(String tag) {
        // The visitor user is requested fresh each time, and nothing is cached.
        Type type = new TypeToken<HttpModel<User>>() {
        }.getType();
        HttpParams params = new HttpParams();
        // The guest id is "android_" followed by the device id, so a device id of abc gives
        // android_abc.
        params.put("guest_id", "android_" + FileUtils.getDeviceId(AppContextHolder.getInstance().getContext()));
        // The application context from AppContextHolder is used, since no caller context is passed
        // in.
        Observable<HttpModel<User>> request = HttpRequestUtils.request(AppContextHolder.getInstance().getContext(), tag,
                HttpMethod.GET, ApiUrls.liveImVisitorGetUsersigUrl, type, params);
        // The data is emitted as is. Unlike getUser, it is not saved locally or recorded in
        // UserLoginStore.
        return request.map(new HttpResultTransformer<>()).map(HttpModel::getData);
    }

    /**
     * IM 登录提示需要重新签名时，游客重新领取 usersig
     */
    public Observable<User> resignVisitorUser(String tag) {
        // This just repeats the visitor request to get a new usersig.
        return getVisitorUser(tag);
    }

    /**
     * IM 登录提示需要重新签名时，刷新已登录用户的 usersig，写回用户并保存
     */
    public Observable<User> resignUser(String tag, User user) {
        // user must not be null. The object passed in is changed in place and is the same instance
        // emitted.
        Type type = new TypeToken<HttpModel<User>>() {
        }.getType();
        // The POST body is an empty HttpParams, so the request carries no fields of its own.
        Observable<HttpModel<User>> request = HttpRequestUtils.request(AppContextHolder.getInstance().getContext(), tag,
                HttpMethod.POST, ApiUrls.liveImRefreshUsersigUrl, type, new HttpParams());
        return request.map(new HttpResultTransformer<>())
                .map(model -> {
                    // Only the sign and its expiry are always copied. cloudId is replaced only
                    // when the response has a non-empty one, so a response with "" keeps the
                    // existing id.
                    User signed = model.getData();
                    user.setCloudSign(signed.getCloudSign());
                    user.setSignExpire(signed.getSignExpire());
                    if (!TextUtils.isEmpty(signed.getCloudId())) {
                        user.setCloudId(signed.getCloudId());
                    }
                    // The new sign is put in UserLoginStore before the whole user is written to
                    // the local table.
                    UserLoginStore.setUserCloudSign(user.getCloudSign());
                    repository.saveUser(user);
                    return user;
                });
    }

    /**
     * 头像框列表
     */
    public Observable<HttpModel<List<UserFrameImageModels>>> getFrameList(Context context) {
        // The TypeToken keeps the List of UserFrameImageModels type for the data array.
        Type type = new TypeToken<HttpModel<List<UserFrameImageModels>>>() {
        }.getType();
        // The tag is the runtime class's full name, so every frame request from this view model
        // shares one tag.
        return HttpRequestUtils.request(context, getClass().getName(), HttpMethod.GET, FRAME_LIST_URL, type);
    }

    /**
     * 佩戴或取消头像框
     *
     * @param isSelected 1 佩戴，0 取消
     */
    public Observable<HttpModel> changeFrame(Context context, String frameId, String groupId, int isSelected) {
        Type type = new TypeToken<HttpModel>() {
        }.getType();
        HttpParams params = new HttpParams();
        params.put("frame_id", frameId);
        params.put("group_id", groupId);
        // isSelected is sent as an int, 1 to wear and 0 to remove, and it is not checked here.
        params.put("is_selected", isSelected);
        return HttpRequestUtils.request(context, getClass().getName(), HttpMethod.POST, FRAME_CHANGE_URL, type, params);
    }
}
