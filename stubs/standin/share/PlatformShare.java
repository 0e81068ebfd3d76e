// Plain stand-in for the WeChat and QQ share SDKs (not in this build): there is no WeChat or QQ app on
// this host, so a share fails as "not installed" unless a test has installed the platform with
// setInstalled; then the platform takes the message and the share completes. The last message each
// platform took can be read back with lastShared (kind "image" or "web", url, title, description, and
// whether an image came with it).
package standin.share;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class PlatformShare {

    /** How a share ended. */
    public interface Callback {
        void onComplete();

        void onError(Throwable error);
    }

    private static final Set<String> INSTALLED = ConcurrentHashMap.newKeySet();
    private static final Map<String, Map<String, String>> SHARED = new ConcurrentHashMap<>();

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private PlatformShare() {
    }

    /** For tests: whether the platform's app ("WE_CHAT", "QQ", ...) is on this host. */
    public static void setInstalled(String platform, boolean installed) {
        if (installed) {
            INSTALLED.add(platform);
        } else {
            INSTALLED.remove(platform);
        }
    }

    /** The last message the platform took, or null. */
    public static Map<String, String> lastShared(String platform) {
        Map<String, String> message = SHARED.get(platform);
        return message == null ? null : new HashMap<>(message);
    }

    public static void shareImage(String platform, Bitmap image, Callback callback) {
        Map<String, String> message = new HashMap<>();
        message.put("kind", "image");
        message.put("image", String.valueOf(image != null));
        send(platform, message, callback);
    }

    public static void shareWebPage(String platform, String url, String title, String description, Bitmap thumb, Callback callback) {
        Map<String, String> message = new HashMap<>();
        message.put("kind", "web");
        message.put("url", url);
        message.put("title", title);
        message.put("description", description);
        message.put("image", String.valueOf(thumb != null));
        send(platform, message, callback);
    }

    private static void send(String platform, Map<String, String> message, Callback callback) {
        HANDLER.post(() -> {
            if (!INSTALLED.contains(platform)) {
                callback.onError(new IllegalStateException(platform + " is not installed"));
                return;
            }
            SHARED.put(platform, message);
            callback.onComplete();
        });
    }
}
