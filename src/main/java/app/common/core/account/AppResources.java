/*
 * Receives a sign-in's start, its failure with a boxed code, or the user info on success.
 */
package app.common.core.account;

import auth.sdk.core.api.model.DownloadData;

/** Callback of the one-click sign-in. */
public interface AppResources {
    void onFailed(Integer code, String message);

    void onSuccess(DownloadData userInfo);

    void onStart();
}
