// Stand-in for the maker's login SDK session (not served): holds the SDK's copy of the user info and
// token that the app sets and clears.
package loginsdk.account.core.session.data;

public final class LoginSessionManager {

    private static final LoginSessionManager INSTANCE = new LoginSessionManager();

    private volatile String userInfo = "";
    private volatile String token = "";

    private LoginSessionManager() {
    }

    public static LoginSessionManager getInstance() {
        return INSTANCE;
    }

    public String getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(String userInfo) {
        this.userInfo = userInfo;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
