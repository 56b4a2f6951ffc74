/*
 * Scales dp by the system display density and rounds, so 10 dp at density 1.5 gives 15 px.
 */
package app.ui.util.display;

import android.content.res.Resources;

/** Display helpers. */
public final class Utils {
    private Utils() {
    }

    /** Converts dp to whole pixels of the screen's density. */
    public static int getPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
