package com.lanvovo.dashi.livestream.audio;

import com.lanvovo.dashi.livestream.audio.im.AudioInitOptions;

import java.nio.charset.StandardCharsets;

/**
 * What the Zego audio room engine is initialised with: the user, the app id and app sign, and the
 * test-environment switch. One profile for the process, filled by its setters and handed to the
 * engine's init after build.
 */
public class ZegoProfile extends AudioInitOptions {

    private static final ZegoProfile INSTANCE = new ZegoProfile();

    private String userId;
    private String userName;
    private long appId;
    private String appSign;
    private boolean useTestEnv;

    private ZegoProfile() {
    }

    public static ZegoProfile getInstance() {
        return INSTANCE;
    }

    public ZegoProfile setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public ZegoProfile setUserName(String userName) {
        this.userName = userName;
        return this;
    }

    public ZegoProfile setAppId(long appId) {
        this.appId = appId;
        return this;
    }

    public ZegoProfile setAppSign(String appSign) {
        this.appSign = appSign;
        return this;
    }

    public ZegoProfile setUseTestEnv(boolean useTestEnv) {
        this.useTestEnv = useTestEnv;
        return this;
    }

    public ZegoProfile build() {
        return this;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isUseTestEnv() {
        return useTestEnv;
    }

    public long getApplicationId() {
        return appId;
    }

    /**
     * The app sign as the SDK's initWithAppId takes it (bytes).
     */
    public byte[] getStreamUrl() {
        return appSign == null ? new byte[0] : appSign.getBytes(StandardCharsets.UTF_8);
    }
}
