/*
 * Builds the Rx requests behind the synastry pages. Each public method assembles HttpParams, picks
 * GET or POST and passes a Gson TypeToken that describes the expected HttpModel payload. get only
 * fixes the method and delegates to request, which hands everything to HttpRequestUtils and
 * subscribes on the IO scheduler. Every paged list goes through pageParams, so each list asks for
 * the same page size. The class holds no state and passes the tag through unchanged with every
 * request.
 */
package com.lanvovo.dashi.home.composition.api;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.lanvovo.dashi.home.composition.model.CompositionDetailModel;
import com.lanvovo.dashi.home.composition.model.CompositionIndexModel;
import com.lanvovo.dashi.home.composition.model.CompositionMessageModel;
import com.lanvovo.dashi.home.composition.model.CompositionRecordModel;
import com.lanvovo.dashi.home.composition.model.CompositionUser;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.tracking.ApiUrls;
import com.talvavan.lingjidashi.base.lib.utils.HttpRequestUtils;
import com.lzy.okgo.model.HttpMethod;
import com.lzy.okgo.model.HttpParams;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * Requests of the synastry (合盘) pages: tool page counts, matching, "love found" candidates,
 * friends to invite, invitations, plate records and readings, and the message board of a plate.
 */
public final class CompositionApi {

    /**
     * pageParams sends this as "size", so every paged list request asks for 20 items per page.
     */
    public static final int PAGE_SIZE = 20;

    /**
     * Every endpoint except the friend list sits under this prefix. The friend list sits directly
     * under the gateway's /v1.
     */
    private static final String BASE = ApiUrls.gatewayUrl + "/v1/synastry";
    private static final String INDEX_URL = BASE + "/index";
    private static final String MATCH_URL = BASE + "/match";
    private static final String LOVE_FOUND_URL = BASE + "/love_found";
    private static final String LOVE_FOUND_MARK_URL = BASE + "/love_found/mark";
    private static final String FRIEND_LIST_URL = ApiUrls.gatewayUrl + "/v1/friend_list";
    private static final String INVITE_URL = BASE + "/invite";
    private static final String INVITED_LIST_URL = BASE + "/invited";
    private static final String ACCEPT_URL = BASE + "/accept";
    private static final String RECORD_LIST_URL = BASE + "/record";
    private static final String RECORD_DELETE_URL = BASE + "/record/delete";
    private static final String DETAIL_URL = BASE + "/detail";
    private static final String MESSAGE_LIST_URL = BASE + "/message/list";

    private CompositionApi() {
    }

    /**
     * The tool page counts take no input, so an empty HttpParams is sent.
     */
    public static Observable<HttpModel<CompositionIndexModel>> getIndex(Context context, String tag) {
        return get(context, tag, INDEX_URL, new HttpParams(), new TypeToken<HttpModel<CompositionIndexModel>>() {
        });
    }

    /**
     * A POST with no parameters. The server chooses the match and returns it as a single user.
     */
    public static Observable<HttpModel<CompositionUser>> match(Context context, String tag) {
        return request(context, tag, HttpMethod.POST, MATCH_URL, new HttpParams(), new TypeToken<HttpModel<CompositionUser>>() {
        });
    }

    public static Observable<HttpModel<HttpListModel<CompositionUser>>> getLoveFound(Context context, String tag, int page) {
        return get(context, tag, LOVE_FOUND_URL, pageParams(page), new TypeToken<HttpModel<HttpListModel<CompositionUser>>>() {
        });
    }

    /**
     * like true keeps the candidate (a plate is made with them), false passes on them.
     */
    public static Observable<HttpModel<CompositionUser>> markLoveFound(Context context, String tag, String uid, boolean like) {
        HttpParams params = new HttpParams();
        params.put("uid", uid);
        // Status is sent as 1 for like and 2 for pass, so the field never carries 0.
        params.put("status", like ? 1 : 2);
        return request(context, tag, HttpMethod.POST, LOVE_FOUND_MARK_URL, params, new TypeToken<HttpModel<CompositionUser>>() {
        });
    }

    public static Observable<HttpModel<HttpListModel<CompositionUser>>> getFriends(Context context, String tag, String uid, int page) {
        // The request reuses the paging parameters and adds type "follow" plus the given uid. Its
        // URL comes from the gateway root rather than the synastry prefix.
        HttpParams params = pageParams(page);
        params.put("type", "follow");
        params.put("uid", uid);
        return get(context, tag, FRIEND_LIST_URL, params, new TypeToken<HttpModel<HttpListModel<CompositionUser>>>() {
        });
    }

    public static Observable<HttpModel<Object>> invite(Context context, String tag, String uid) {
        HttpParams params = new HttpParams();
        params.put("uid", uid);
        return request(context, tag, HttpMethod.POST, INVITE_URL, params, new TypeToken<HttpModel<Object>>() {
        });
    }

    public static Observable<HttpModel<HttpListModel<CompositionUser>>> getInvited(Context context, String tag, int page) {
        return get(context, tag, INVITED_LIST_URL, pageParams(page), new TypeToken<HttpModel<HttpListModel<CompositionUser>>>() {
        });
    }

    public static Observable<HttpModel<CompositionUser>> accept(Context context, String tag, String id) {
        HttpParams params = new HttpParams();
        // Only "id" is sent, and the response parses as a single user.
        params.put("id", id);
        return request(context, tag, HttpMethod.POST, ACCEPT_URL, params, new TypeToken<HttpModel<CompositionUser>>() {
        });
    }

    public static Observable<HttpModel<HttpListModel<CompositionRecordModel>>> getRecords(Context context, String tag, int page) {
        return get(context, tag, RECORD_LIST_URL, pageParams(page), new TypeToken<HttpModel<HttpListModel<CompositionRecordModel>>>() {
        });
    }

    public static Observable<HttpModel<Object>> deleteRecord(Context context, String tag, String id) {
        HttpParams params = new HttpParams();
        params.put("id", id);
        // Typed as HttpModel<Object>, so whatever data the server returns is parsed without a
        // model class.
        return request(context, tag, HttpMethod.POST, RECORD_DELETE_URL, params, new TypeToken<HttpModel<Object>>() {
        });
    }

    public static Observable<HttpModel<CompositionDetailModel>> getDetail(Context context, String tag, String id) {
        HttpParams params = new HttpParams();
        params.put("id", id);
        return get(context, tag, DETAIL_URL, params, new TypeToken<HttpModel<CompositionDetailModel>>() {
        });
    }

    /**
     * The latest message of each plate the user has, newest first.
     */
    public static Observable<HttpModel<HttpListModel<CompositionMessageModel>>> getMessages(Context context, String tag, int page) {
        return get(context, tag, MESSAGE_LIST_URL, pageParams(page), new TypeToken<HttpModel<HttpListModel<CompositionMessageModel>>>() {
        });
    }

    /**
     * Builds a fresh HttpParams on each call, so getFriends can add keys without affecting other
     * requests. The page is sent as given; this class does not check it.
     */
    private static HttpParams pageParams(int page) {
        HttpParams params = new HttpParams();
        params.put("page", page);
        params.put("size", PAGE_SIZE);
        return params;
    }

    private static <T> Observable<T> get(Context context, String tag, String url, HttpParams params, TypeToken<T> token) {
        return request(context, tag, HttpMethod.GET, url, params, token);
    }

    private static <T> Observable<T> request(Context context, String tag, HttpMethod method, String url, HttpParams params, TypeToken<T> token) {
        // token.getType() carries the full generic type, for example
        // HttpModel<HttpListModel<CompositionUser>>, which erasure would otherwise lose. The
        // anonymous TypeToken subclasses at each call site are what capture it.
        Observable<T> request = HttpRequestUtils.request(context, tag, method, url, token.getType(), params);
        // subscribeOn moves the subscription, and with it the start of the network call, onto the
        // IO pool. This way, subscribing from the main thread does not run the request there.
        return request.subscribeOn(Schedulers.io());
    }
}
