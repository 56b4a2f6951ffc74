/*
 * Maps bar keys to colour resource ids, tries a second key when the first is missing, and
 * otherwise gives transparent.
 */
package app.filter.core.feature;

import java.util.HashMap;
import java.util.Map;

/** The colour resources of the app's bars, by key; a missing key falls back to the second key. */
public final class ColorResolver {

    public static final class Keys {
        public static final String KEY_STATUS_BAR = "status_bar";
        public static final String KEY_NAVIGATION_BAR = "navigation_bar";

        private Keys() {
        }
    }

    private static final Map<String, Integer> COLORS = new HashMap<>();

    static {
        // Only the navigation bar has an entry, so resolve(KEY_STATUS_BAR, KEY_NAVIGATION_BAR)
        // falls back to black.
        COLORS.put(Keys.KEY_NAVIGATION_BAR, android.R.color.black);
    }

    private ColorResolver() {
    }

    public static int resolve(String key, String fallbackKey) {
        Integer color = COLORS.get(key);
        if (color == null) {
            color = COLORS.get(fallbackKey);
        }
        // This returns a resource id, not a colour value. When neither key is present, including
        // null keys, the result is transparent.
        return color == null ? android.R.color.transparent : color;
    }
}
