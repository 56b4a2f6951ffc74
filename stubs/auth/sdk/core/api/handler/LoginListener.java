// STAND-IN: the sign-in SDK (not served): its result listener.
package auth.sdk.core.api.handler;

import auth.sdk.core.api.model.DownloadData;

/** Stand-in for the sign-in SDK: the callback of each of its requests. */
public interface LoginListener {
    void onLoginSuccess(DownloadData userInfo);

    void onLoginFailed(int code, String message);

    void onPreLogin(int type);

    void onPrePrepare(int type);

    void onPrepareFinish();
}
