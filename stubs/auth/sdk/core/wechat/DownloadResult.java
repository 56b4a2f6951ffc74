// STAND-IN: the WeChat sign-in SDK (not served).
package auth.sdk.core.wechat;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import auth.sdk.core.api.handler.LoginListener;
import auth.sdk.core.api.model.DownloadData;
import auth.sdk.core.api.store.UserStore;

/**
 * Stand-in for the sign-in SDK's WeChat sign-in (there is no WeChat app here to ask). login prepares, then
 * answers on the main thread as if the user had agreed in WeChat: a user is signed in and kept in UserStore.
 * After release it answers nothing.
 */
public class DownloadResult {
    public static final int TYPE_WECHAT = 2;

    private Activity activity;
    private final Handler main = new Handler(Looper.getMainLooper());

    public DownloadResult(Activity activity) {
        this.activity = activity;
    }

    public void login(final LoginListener listener) {
        listener.onPrePrepare(TYPE_WECHAT);
        main.post(() -> {
            if (activity == null) {
                return;
            }
            listener.onPrepareFinish();
            DownloadData user = new DownloadData("wechat-user");
            UserStore.save(activity, user);
            listener.onLoginSuccess(user);
        });
    }

    public void release() {
        activity = null;
        main.removeCallbacksAndMessages(null);
    }
}
