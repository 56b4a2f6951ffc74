/*
 * Singleton whose settings text for a mode is the mode string itself, plus that text's length.
 */
package app.main.core.feature.config;

/** The settings text of a gift mode, as the reports name it: the mode itself (no remote settings here). */
public final class AbstractMapSettings {
    public static final AbstractMapSettings INSTANCE = new AbstractMapSettings();

    private AbstractMapSettings() {
    }

    public String lookupText(String mode) {
        // Null gives an empty text, so resolveLength(null) is 0, and "abc" gives 3.
        return mode == null ? "" : mode;
    }

    public int resolveLength(String mode) {
        return lookupText(mode).length();
    }
}
