/*
 * Maps a source type number to its name; any type other than the two constants maps to "".
 */
package app.core.base.support.source;

/** The name of the source a result came from, by its type number; an unknown type has no name. */
public final class SourceNames {
    public static final int CAMERA = 0;
    public static final int GALLERY = 1;

    private SourceNames() {
    }

    public static String nameOf(int type) {
        switch (type) {
            case CAMERA:
                return "camera";
            case GALLERY:
                return "gallery";
            default:
                // Unknown types such as 5 get "" rather than null, so callers can use the result
                // without a null check.
                return "";
        }
    }
}
