// STAND-IN: the sign-in SDK (not served): phone and SMS-code sign-in.
package auth.sdk.core.api.handler;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.Locale;
import java.util.Random;

import auth.sdk.core.api.error.REvent;
import auth.sdk.core.api.model.DownloadData;
import auth.sdk.core.api.store.UserStore;

/**
 * Stand-in for the sign-in SDK's phone + SMS-code sign-in (no SMS server here). requestCode "sends" a six-digit
 * code, which lands in {@link #lastSentCode()} as an SMS would on the phone; login with that code signs in a user
 * (kept in {@link UserStore}), any other code is refused. Answers come on the main thread, as the SDK's do.
 */
public class LoginHandler {
    /** The only sign-in type this stand-in has: phone number and SMS code. */
    public static final int TYPE_PHONE_CODE = 8;
    public static final int ERROR_NO_CODE_SENT = 40021;
    public static final int ERROR_WRONG_CODE = 40024;

    private static String sentCode;
    private static final Random random = new Random();

    private final Activity activity;
    private final Handler main = new Handler(Looper.getMainLooper());

    LoginHandler(Activity activity) {
        this.activity = activity;
    }

    public static String lastSentCode() {
        return sentCode;
    }

    public void requestCode(Bundle params, final LoginListener listener) {
        final String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        main.post(() -> {
            sentCode = code;
            listener.onPrepareFinish();
            listener.onLoginSuccess(null);
        });
    }

    public void login(final String code, final LoginListener listener) {
        main.post(() -> {
            if (sentCode == null) {
                listener.onLoginFailed(ERROR_NO_CODE_SENT, "no code sent");
            } else if (!sentCode.equals(code)) {
                listener.onLoginFailed(ERROR_WRONG_CODE, "wrong code");
            } else {
                sentCode = null;
                DownloadData user = new DownloadData("sms-" + Integer.toHexString(code.hashCode()));
                UserStore.save(activity, user);
                listener.onLoginSuccess(user);
            }
        });
    }

    public static final class Factory {
        private Factory() {
        }

        public static LoginHandler create(Activity activity, int type) throws REvent {
            if (type != TYPE_PHONE_CODE) {
                throw new REvent("no sign-in of type " + type);
            }
            return new LoginHandler(activity);
        }
    }
}
