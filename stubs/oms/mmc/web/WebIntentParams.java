// Stand-in for the maker's web page parameters (not served): what a web screen loads and the app values
// it hands to the page's JS bridge; travels in intents and fragment arguments as a Parcelable.
package oms.mmc.web;

import android.os.Parcel;
import android.os.Parcelable;

import com.lzy.okgo.model.HttpHeaders;

public class WebIntentParams implements Parcelable {

    private String url;
    private String appName;
    private String channel;
    private String appId;
    private String versionCode;
    private String version;
    private String token;
    private String source;
    private boolean showTitle;
    private String topBarHeight;
    private String bottomBarHeight;
    private String userAgent;
    private Object commonParams;
    private HttpHeaders headers;

    public WebIntentParams() {
    }

    protected WebIntentParams(Parcel in) {
        url = in.readString();
        appName = in.readString();
        channel = in.readString();
        appId = in.readString();
        versionCode = in.readString();
        version = in.readString();
        token = in.readString();
        source = in.readString();
        showTitle = in.readInt() == 1;
        topBarHeight = in.readString();
        bottomBarHeight = in.readString();
        userAgent = in.readString();
        commonParams = in.readValue(getClass().getClassLoader());
        headers = (HttpHeaders) in.readSerializable();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(appName);
        dest.writeString(channel);
        dest.writeString(appId);
        dest.writeString(versionCode);
        dest.writeString(version);
        dest.writeString(token);
        dest.writeString(source);
        dest.writeInt(showTitle ? 1 : 0);
        dest.writeString(topBarHeight);
        dest.writeString(bottomBarHeight);
        dest.writeString(userAgent);
        dest.writeValue(commonParams);
        dest.writeSerializable(headers);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WebIntentParams> CREATOR = new Creator<WebIntentParams>() {
        @Override
        public WebIntentParams createFromParcel(Parcel source) {
            return new WebIntentParams(source);
        }

        @Override
        public WebIntentParams[] newArray(int size) {
            return new WebIntentParams[size];
        }
    };

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /** The address of the page the bridge answers for. */
    public String getPageUrl() {
        return url;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    /** The plugin id the page knows the app by: its app id. */
    public String getPluginId() {
        return appId;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    /** The bridge protocol version the page speaks; the version code unless set. */
    public String getVersion() {
        return version != null ? version : versionCode;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public boolean isShowTitle() {
        return showTitle;
    }

    public void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
    }

    public String getTopBarHeight() {
        return topBarHeight;
    }

    public void setTopBarHeight(String topBarHeight) {
        this.topBarHeight = topBarHeight;
    }

    public String getBottomBarHeight() {
        return bottomBarHeight;
    }

    public void setBottomBarHeight(String bottomBarHeight) {
        this.bottomBarHeight = bottomBarHeight;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public Object getCommonParams() {
        return commonParams;
    }

    public void setCommonParams(Object commonParams) {
        this.commonParams = commonParams;
    }

    public HttpHeaders getHeaders() {
        return headers;
    }

    public void setHeaders(HttpHeaders headers) {
        this.headers = headers;
    }
}
