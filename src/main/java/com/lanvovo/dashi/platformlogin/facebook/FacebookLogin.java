/*
 * Wraps the Facebook SDK to sign a user in and report the profile as a PlatformLoginModel to one
 * PlatformLoginCallback. register must run first: it stores the callback and creates the
 * CallbackManager that the SDK's LoginManager reports through. The host activity must forward its
 * results to onActivityResult so the SDK can finish a login started by login(). Every successful
 * path ends in fetchProfile, which asks the Graph API for the user and hands the built model to
 * the listener. Cancellation, errors and unreadable responses show a toast and pass null instead.
 */
package com.lanvovo.dashi.platformlogin.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.lanvovo.dashi.platformlogin.R;
import com.lanvovo.dashi.service.platformlogin.PlatformLoginCallback;
import com.lanvovo.dashi.service.platformlogin.PlatformLoginModel;
import com.talvavan.lingjidashi.base.lib.contextprovider.ContextHolder;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Describe: facebook登陆相关类
 */
public class FacebookLogin {

    /**
     * Set by register and shared by the SDK callbacks and the Graph callback; each use checks it
     * for null, so results are dropped before register runs.
     */
    private PlatformLoginCallback listener;

    /**
     * Stays null until register runs, so onActivityResult does nothing before that.
     */
    private CallbackManager callbackManager;

    /**
     * 通过AccessToken获取用户的个人资料信息
     */
    private void fetchProfile(AccessToken accessToken) {
        // The request runs asynchronously, and onCompleted delivers the result to the listener
        // later.
        GraphRequest request = GraphRequest.newMeRequest(accessToken,
                new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject object, GraphResponse response) {
                        try {
                            // A null object is treated as access being denied and reported as a
                            // null result.
                            if (object != null) {
                                // getString throws JSONException when "id" or "name" is missing,
                                // which sends control to the catch block below.
                                String id = object.getString("id");
                                String name = object.getString("name");
                                String email = "";
                                if (object.has("email")) {
                                    email = object.optString("email");
                                } else {
                                    email = "";
                                }
                                // getJSONObject throws when "picture" is absent, so a response
                                // without a picture fails the whole fetch rather than leaving the
                                // avatar empty.
                                JSONObject jObjPic = object.getJSONObject("picture");
                                //通过图片的JsonObject对象获取data的对象
                                String profile_pic = "";
                                if (jObjPic != null) {
                                    JSONObject jObjData = jObjPic.getJSONObject("data");
                                    if (jObjData != null) {
                                        profile_pic = jObjData.getString("url");
                                    }
                                }
                                if (listener != null) {
                                    listener.onResult(buildModel(accessToken, id, name, email, profile_pic));
                                }
                            } else {
                                // fetchProfile takes no Context, so the toast uses the app-wide
                                // context from ContextHolder.
                                final Context context = ContextHolder.getInstance().getContext();
                                ToastUtils.showToast(context, context.getString(R.string.platformlogin_access_limit));
                                if (listener != null) {
                                    listener.onResult(null);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            final Context context = ContextHolder.getInstance().getContext();
                            ToastUtils.showToast(context, context.getString(R.string.platformlogin_sign_in_error));
                            if (listener != null) {
                                listener.onResult(null);
                            }
                        }
                    }
                });
        Bundle parameters = new Bundle();
        // Only these four fields are requested, and the parsing above reads only these keys.
        parameters.putString("fields", "id,name,email,picture");
        request.setParameters(parameters);
        request.executeAsync();

    }

    private PlatformLoginModel buildModel(AccessToken accessToken, String id, String name, String email, String profile_pic) {
        PlatformLoginModel model = new PlatformLoginModel();
        // The fixed platform tag lets the callback tell this model apart from models of other
        // login platforms.
        model.setPlatform("facebook");
        model.setId(id);
        // The SDK access token string is stored as the model's idToken.
        model.setIdToken(accessToken.getToken());
        model.setNickname(name);
        model.setEmail(email);
        model.setAvatar(profile_pic);
        return model;
    }

    /**
     * 去登录
     */
    public void login(Activity activity) {
        // 检测是否有活跃Token，若有且有效则直接返回用户数据，否则会调用登录接口
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        // A stored token that has not expired skips the login screen and goes straight to the
        // profile fetch.
        if (null != accessToken && !accessToken.isExpired()) {
            fetchProfile(accessToken);
        } else {
            // Requests the email permission along with the basic profile; the result comes back
            // through the callback registered in register.
            LoginManager.getInstance().logInWithReadPermissions(
                    activity, Arrays.asList("public_profile", "email"));
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (callbackManager != null) {
            // Without this forwarding the FacebookCallback registered in register never fires for
            // an SDK login.
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 注册
     *
     * @param context  上下文
     * @param listener 平台登录回调监听
     */
    public void register(final Context context, PlatformLoginCallback listener) {
        this.listener = listener;
        // A fresh CallbackManager is created on each call, and the callback is registered on the
        // shared LoginManager.
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        // A null result reports nothing to the listener.
                        if (loginResult != null) {
                            AccessToken accessToken = loginResult.getAccessToken();
                            fetchProfile(accessToken);
                        }
                    }

                    @Override
                    public void onCancel() {
                        ToastUtils.showToast(context, context.getString(R.string.platformlogin_sign_in_cancel));
                        if (FacebookLogin.this.listener != null) {
                            FacebookLogin.this.listener.onResult(null);
                        }
                    }

                    @Override
                    public void onError(FacebookException exception) {
                        ToastUtils.showToast(context, context.getString(R.string.platformlogin_sign_in_error));
                        if (FacebookLogin.this.listener != null) {
                            FacebookLogin.this.listener.onResult(null);
                        }
                    }
                });
    }

}
