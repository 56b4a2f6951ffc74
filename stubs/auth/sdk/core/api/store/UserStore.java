// STAND-IN: the sign-in SDK (not served): the stored user.
package auth.sdk.core.api.store;

import android.content.Context;
import android.content.SharedPreferences;

import auth.sdk.core.api.model.DownloadData;

/** Stand-in for the sign-in SDK: keeps the signed-in user in the app's preferences. */
public final class UserStore {
    private static final String PREFS = "auth_sdk_user";
    private static final String KEY_USER_ID = "user_id";

    private UserStore() {
    }

    public static DownloadData load(Context context) {
        String userId = prefs(context).getString(KEY_USER_ID, null);
        return userId == null ? null : new DownloadData(userId);
    }

    public static void save(Context context, DownloadData user) {
        prefs(context).edit().putString(KEY_USER_ID, user.userId).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
