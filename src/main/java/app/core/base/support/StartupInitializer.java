/*
 * Records in the "startup" shared preferences that the first-run flow has finished.
 */
package app.core.base.support;

import android.app.Activity;
import android.content.Context;

/** Marks the first-run flow as done once the user leaves the result screen for the app. */
public final class StartupInitializer {
    public static final StartupInitializer INSTANCE = new StartupInitializer();

    private static final String PREFS = "startup";
    private static final String KEY_DONE = "first_run_done";

    private StartupInitializer() {
    }

    public void initialize(Activity activity) {
        // apply() writes to disk in the background without blocking the activity. Calling this
        // again only rewrites true.
        activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_DONE, true).apply();
    }
}
