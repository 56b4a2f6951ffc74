/*
 * A dialog is shown only if it is not already showing and its Activity is neither finishing nor
 * destroyed. It is dismissed only if it is showing, and null dialogs are ignored.
 */
package app.widget.core.base.dialog.util.helper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;

/** Shows a dialog only while its Activity is alive, and dismisses it if it shows. */
public final class ActivityUtils {
    private ActivityUtils() {
    }

    public static void showDialog(Dialog dialog) {
        if (dialog == null || dialog.isShowing() || !isAlive(dialog.getContext())) {
            return;
        }
        dialog.show();
    }

    public static void dismissDialog(Dialog dialog) {
        if (dialog == null || !dialog.isShowing()) {
            return;
        }
        dialog.dismiss();
    }

    private static boolean isAlive(Context context) {
        // Unwraps wrapper contexts, such as a theme wrapper, until it reaches an Activity or a
        // context that is not a wrapper; a context with no Activity behind it counts as alive.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }
}
