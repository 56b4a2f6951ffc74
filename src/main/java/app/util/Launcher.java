/*
 * Starts an Activity by class name within the caller's package. It adds FLAG_ACTIVITY_NEW_TASK
 * when the context is not an Activity, which Android requires when starting from such a context.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/** Opens the app's page of the given class name. */
public final class Launcher {
    private Launcher() {
    }

    public static void start(Context context, String className) {
        Intent intent = new Intent().setClassName(context, className);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
