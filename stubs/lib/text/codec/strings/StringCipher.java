// STAND-IN: the app's hidden-string decoder, which is not written: it gives back its argument.
package lib.text.codec.strings;

/**
 * Stand-in for the app's hidden-string decoder: the strings stay hidden, and each call gives back its
 * argument.
 */
public final class StringCipher {
    private StringCipher() {
    }

    public static String decode(String value) {
        return value;
    }
}
