// Plain stand-in for the WeChat and QQ sign-in SDKs (not in this build): there is no WeChat or QQ app on
// this host, so a sign-in is cancelled unless a test has given the platform a signed-in account with
// setAccount; then the sign-in hands back that account's profile as the SDKs' key/value map (uid, openid,
// unionid, name, gender, iconurl, province, city).
package standin.signin;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class PlatformSignIn {

    /** How a sign-in ended. */
    public interface Callback {
        void onComplete(Map<String, String> profile);

        void onCancel();
    }

    private static final Map<String, Map<String, String>> ACCOUNTS = new ConcurrentHashMap<>();

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private PlatformSignIn() {
    }

    /** For tests: the account signed in on a platform ("WE_CHAT", "QQ"); null signs it out. */
    public static void setAccount(String platform, Map<String, String> profile) {
        if (profile == null) {
            ACCOUNTS.remove(platform);
        } else {
            ACCOUNTS.put(platform, new HashMap<>(profile));
        }
    }

    /** Asks the platform for its signed-in user; the answer comes on the main thread. */
    public static void signIn(String platform, Callback callback) {
        HANDLER.post(() -> {
            Map<String, String> profile = ACCOUNTS.get(platform);
            if (profile == null) {
                callback.onCancel();
            } else {
                callback.onComplete(new HashMap<>(profile));
            }
        });
    }
}
