/*
 * Hides the soft keyboard attached to an activity's focused view and clears that focus.
 */
package app.main.core.common;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** Lets go of what still points at a closing Activity: its focus and the soft keyboard bound to its window. */
public final class ActivityReleaser {
    private ActivityReleaser() {
    }

    public static void release(Activity activity) {
        View focus = activity.getCurrentFocus();
        // With no focused view, nothing is hidden or cleared, even if a keyboard is showing.
        if (focus == null) {
            return;
        }
        InputMethodManager input = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (input != null) {
            // Flags 0 hide the keyboard however it was shown.
            input.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
        // Focus is cleared after the keyboard is hidden, because the window token came from this
        // view.
        focus.clearFocus();
    }
}
