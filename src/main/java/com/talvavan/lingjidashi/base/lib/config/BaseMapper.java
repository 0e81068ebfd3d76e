/*
 * Holds process-wide app settings in one lazily created instance: strings such as keys, host,
 * path, region and user data, boolean feature switches, a timestamp and a count limit. Callers get
 * the shared object through getInstance, then read or replace each value with plain getters and
 * setters, none of which check their input. The mode string is the only value with derived
 * behaviour: it decides isGmMode and is spliced into routes by addModeSuffix. The initialized and
 * ready flags start false and change only through their setters.
 */
package com.talvavan.lingjidashi.base.lib.config;

import android.text.TextUtils;

public class BaseMapper {

    /**
     * Compared case-sensitively against mode in isGmMode, so "GM" does not match.
     */
    public static final String GM_MODE = "gm";

    private String version;
    private String appKey;
    private String appSecret;
    private String host;
    private String path;
    /**
     * Null until setMode is called; a null or empty mode leaves routes unchanged in addModeSuffix
     * and makes isGmMode return false.
     */
    private String mode;
    private String nonce;
    private String sign;
    private String salt;
    private String token;
    private String userId;
    private String deviceId;
    private String channel;
    private String region;
    private String language;
    private String country;
    private String gateway;
    private String provider;
    private String nickname;
    private boolean enableDebug;
    /**
     * Switches with an initializer start with that value; enableDebug has none and so starts
     * false.
     */
    private boolean enableAnalytics = true;
    private boolean enableCache = true;
    private boolean enableRetry = true;
    private boolean enableTrace = true;
    private boolean enableSync = false;
    private boolean enableHttps = true;
    private boolean enableLogin = true;
    private boolean enableMock = false;
    private boolean enableCrash = false;
    private boolean enableAds = true;
    /**
     * Zero until setTimestamp is called; the unit is whatever callers pass in.
     */
    private long timestamp;
    /**
     * Starts at 100; setMaxCount stores any int unchanged, including zero or a negative value.
     */
    private int maxCount = 100;

    private boolean isInitialized;

    private boolean isReady;

    /**
     * The first call loads the Mapper holder class, whose static initializer builds the single
     * instance; class initialization runs once, so every later call returns the same object.
     */
    public static BaseMapper getInstance() {
        return Mapper.INSTANCE;
    }

    public boolean isEnableSync() {
        return enableSync;
    }

    public boolean isEnableMock() {
        return enableMock;
    }

    public boolean isEnableAnalytics() {
        return enableAnalytics;
    }

    public boolean isEnableTrace() {
        return enableTrace;
    }

    public boolean isEnableRetry() {
        return enableRetry;
    }

    public boolean isEnableCrash() {
        return enableCrash;
    }

    public boolean isEnableHttps() {
        return enableHttps;
    }

    public boolean isEnableCache() {
        return enableCache;
    }

    public boolean isEnableLogin() {
        return enableLogin;
    }

    public boolean isReady() {
        return isReady;
    }

    public boolean isInitialized() {
        return isInitialized;
    }

    public boolean isGmMode() {
        // Calling equals on the constant means a null mode yields false instead of a
        // NullPointerException.
        return GM_MODE.equals(this.mode);
    }

    public boolean isEnableDebug() {
        return enableDebug;
    }

    public boolean isEnableAds() {
        return enableAds;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }

    public String getNonce() {
        return nonce;
    }

    public String getSalt() {
        return salt;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return this.userId;
    }

    public String getRegion() {
        return region;
    }

    public void setEnableTrace(boolean enableTrace) {
        this.enableTrace = enableTrace;
    }

    public void setEnableRetry(boolean enableRetry) {
        this.enableRetry = enableRetry;
    }

    public void setEnableCrash(boolean enableCrash) {
        this.enableCrash = enableCrash;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getLanguage() {
        return language;
    }

    public void setReady(boolean ready) {
        isReady = ready;
    }

    public void setGateway(String gateway) {
        this.gateway = gateway;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public String getProvider() {
        return provider;
    }

    public String getCountry() {
        return country;
    }

    /**
     * Private so that instances come only from the holder, which passes false for both flags.
     */
    private BaseMapper(boolean isInitialized, boolean isReady) {
        this.isInitialized = isInitialized;
        this.isReady = isReady;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public void setSalt(String salt) {
        this.salt = salt;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public String getHost() {
        return host;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setEnableAnalytics(boolean enableAnalytics) {
        this.enableAnalytics = enableAnalytics;
    }

    public String getPath() {
        return path;
    }

    public void setAppSecret(String appSecret) {
        this.appSecret = appSecret;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setEnableHttps(boolean enableHttps) {
        this.enableHttps = enableHttps;
    }

    public void setEnableLogin(boolean enableLogin) {
        this.enableLogin = enableLogin;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    /**
     * Only way to change isInitialized after construction; nothing in this class calls it.
     */
    public void setInitialized(boolean initialized) {
        isInitialized = initialized;
    }

    public String getGateway() {
        return gateway;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setEnableSync(boolean enableSync) {
        this.enableSync = enableSync;
    }

    public void setEnableMock(boolean enableMock) {
        this.enableMock = enableMock;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getVersion() {
        return version;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public String getChannel() {
        return channel;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getMode() {
        return mode;
    }

    public void setEnableCache(boolean enableCache) {
        this.enableCache = enableCache;
    }

    public void setEnableDebug(boolean enableDebug) {
        this.enableDebug = enableDebug;
    }

    public void setEnableAds(boolean enableAds) {
        this.enableAds = enableAds;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    // Inserts "_" + mode right before the second "/" of the route.
    public String addModeSuffix(String route) {
        // TextUtils.isEmpty is true for both null and "", so either case returns route exactly as
        // given, even a null route.
        if (TextUtils.isEmpty(mode)) {
            return route;
        }

        // A null route reaches this line only when mode is non-empty, and the StringBuilder
        // constructor then throws NullPointerException.
        StringBuilder sb = new StringBuilder(route);
        // Searching from index 1 skips a leading slash, so for a route that starts with '/' this
        // finds the end of its first segment.
        int position = sb.indexOf("/", 1);
        // With route "/user/info" and mode "gm", position is 5 and the result is "/user_gm/info".
        // If no '/' occurs at index 1 or later, position is -1 and insert throws
        // StringIndexOutOfBoundsException, so routes need at least two segments.
        sb.insert(position, "_" + mode);
        return sb.toString();
    }

    /**
     * Exists only to delay creating INSTANCE until getInstance first refers to it.
     */
    private static final class Mapper {
        private static final BaseMapper INSTANCE = new BaseMapper(false, false);
    }

}
