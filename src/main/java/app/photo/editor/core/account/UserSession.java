/*
 * Reads the current user's id from a private SharedPreferences file; get() wraps the application
 * context, so no activity is held.
 */
package app.photo.editor.core.account;

import android.content.Context;
import android.content.SharedPreferences;

/** The signed-in user as the app keeps it; no user gives an empty id. */
public final class UserSession {
    private static final String PREFS = "user_session";
    private static final String KEY_USER_ID = "user_id";

    private final SharedPreferences prefs;

    private UserSession(Context context) {
        this.prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static UserSession get(Context context) {
        // Each call makes a new wrapper, and all of them read the same preferences file.
        return new UserSession(context.getApplicationContext());
    }

    public String getUserId() {
        return prefs.getString(KEY_USER_ID, "");
    }
}
