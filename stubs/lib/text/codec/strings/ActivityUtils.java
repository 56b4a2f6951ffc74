// STAND-IN: the app's hidden-string decoder, which is not written: it gives back its argument.
package lib.text.codec.strings;

/**
 * Stand-in for the app's hidden-string decoder: the strings stay hidden, and each call gives back its
 * string argument.
 */
public final class ActivityUtils {
    private ActivityUtils() {
    }

    public static String decode(String value, int key) {
        return value;
    }
}
