/*
 * Keeps the third-party push registration id and uploads it to the Tencent IM SDK as an offline
 * push token. One shared instance holds the id, a flag saying an upload is wanted and a flag set
 * once an upload succeeds. Both setRegisterId and setShouldUpload (or clearToken(true)) must come
 * before uploadTokenIfNeeded can send anything.
 */
package com.lanvovo.dashi.livestream.thirdpush;

import android.text.TextUtils;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMOfflinePushToken;
import com.tencent.imsdk.utils.IMFunc;

public class ThirdPushTokenManager {

    private static final String TAG = "ThirdPushTokenMgr";

    private boolean tokenUploaded = false;
    private boolean shouldUpload = false; // 是否应该上传token
    private String registerId;

    public static ThirdPushTokenManager getInstance(){
        return SingletonHolder.INSTANCE;
    }
    /**
     * The holder class creates the instance on the first getInstance call, and class
     * initialization makes that happen once.
     */
    private static class SingletonHolder{
        private final static ThirdPushTokenManager INSTANCE = new ThirdPushTokenManager();
    }
    /**
     * 按手机品牌向Timsdk上传第三方推送token
     */
    public void uploadTokenIfNeeded() {
        // Gates run in order: already uploaded, no register id, upload not wanted, then
        // unsupported brand; each returns without calling the SDK.
        if(tokenUploaded){
            return;
        }
        String registerId = ThirdPushTokenManager.getInstance().getRegisterId();
        if(TextUtils.isEmpty(registerId)){
            tokenUploaded = false;
            return;
        }
        if (!shouldUpload){
            return;
        }
        TIMOfflinePushToken param = null;
        // The number paired with the id depends on the device brand; any brand other than these
        // three never uploads.
        if(IMFunc.isBrandXiaoMi()){
            param = new TIMOfflinePushToken(7577, registerId);
        } else if(IMFunc.isBrandHuawei()){
            param = new TIMOfflinePushToken(7578, registerId);
        } else if(IMFunc.isBrandOppo()){
            param = new TIMOfflinePushToken(7579, registerId);
        } else {
            return;
        }

        TIMManager.getInstance().setOfflinePushToken(param, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                String errorMessage = "setOfflinePushToken err code = " + code;
            }

            @Override
            public void onSuccess() {
                // Only success marks the upload, so after an error the next call tries again.
                tokenUploaded = true;
            }
        });
    }
    /** Forgets that the token was uploaded (at logout), so the next login uploads it again when asked to. */
    public void clearToken(boolean shouldUpload) {
        tokenUploaded = false;
        this.shouldUpload = shouldUpload;
    }

    public void setShouldUpload(boolean shouldUpload) {
        this.shouldUpload = shouldUpload;
    }
    public String getRegisterId() {
        return registerId;
    }
    public void setRegisterId(String registerId) {
        String logMessage = "registerId-->"+registerId;
        this.registerId = registerId;
    }
}
