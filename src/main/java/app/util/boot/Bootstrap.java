/*
 * Runs three string-cache lookups when the class first loads, and isActive always returns false.
 */
package app.util.boot;

import lib.text.codec.strings.StringCache;

public class Bootstrap {
    static {
        StringCache.get("");
        StringCache.get("");
        StringCache.get("");
    }

    public static boolean isActive() {
        return false;
    }
}
