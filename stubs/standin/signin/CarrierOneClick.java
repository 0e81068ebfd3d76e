// Plain stand-in for the carrier one-click login SDK (not in this build): there is no SIM card on this
// host, so reading the phone number fails unless a test has set one with setPhoneNumber; then the
// one-click page is confirmed at once and hands back the number it read.
package standin.signin;

import android.os.Handler;
import android.os.Looper;

public final class CarrierOneClick {

    /** How a one-click login ended. */
    public interface Callback {
        void onConfirmed(String phoneNumber);

        void onFailed();
    }

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private static volatile String phoneNumber;

    private CarrierOneClick() {
    }

    /** For tests: the number the SIM holds; null takes the SIM out. */
    public static void setPhoneNumber(String number) {
        phoneNumber = number;
    }

    /** Reads the number and asks the user to confirm it; the answer comes on the main thread. */
    public static void login(Callback callback) {
        final String number = phoneNumber;
        HANDLER.post(() -> {
            if (number == null || number.isEmpty()) {
                callback.onFailed();
            } else {
                callback.onConfirmed(number);
            }
        });
    }
}
