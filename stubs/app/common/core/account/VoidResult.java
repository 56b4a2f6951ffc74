// STAND-IN: the one-click carrier sign-in SDK (not served).
package app.common.core.account;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.photo.edit.free.CameraApp;

import auth.sdk.core.api.model.DownloadData;
import auth.sdk.core.api.store.UserStore;

/**
 * Stand-in for the account module's one-click carrier sign-in (no carrier SDK here). One-click is available, as
 * with the carriers, only with a ready SIM and mobile data up; it then signs in the SIM's user on the main thread
 * and keeps it in UserStore. getUserInfo gives back the signed-in user, if any.
 */
public final class VoidResult {
    public static final VoidResult INSTANCE = new VoidResult();

    private final Handler main = new Handler(Looper.getMainLooper());

    private VoidResult() {
    }

    public DownloadData getUserInfo() {
        Context context = CameraApp.Companion.getContext();
        return context == null ? null : UserStore.load(context);
    }

    public boolean isOneClickLoginAvailable() {
        Context context = CameraApp.Companion.getContext();
        TelephonyManager telephony = context == null ? null
                : (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return telephony != null && telephony.getSimState() == TelephonyManager.SIM_STATE_READY
                && telephony.getDataState() == TelephonyManager.DATA_CONNECTED;
    }

    public void startOneClickLogin(final Activity activity, final AppResources callback) {
        callback.onStart();
        main.post(() -> {
            if (!isOneClickLoginAvailable()) {
                callback.onFailed(-1, "one-click sign-in unavailable");
                return;
            }
            DownloadData user = new DownloadData("carrier-user");
            UserStore.save(activity, user);
            callback.onSuccess(user);
        });
    }
}
