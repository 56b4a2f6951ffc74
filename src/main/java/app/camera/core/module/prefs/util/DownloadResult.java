/*
 * Accepts a word only when it is non-null and keeps a character after trimming, so "  " fails and
 * " a " passes.
 */
package app.camera.core.module.prefs.util;

/** Checks the image reference a processing job is asked for. */
public final class DownloadResult {
    public static final DownloadResult INSTANCE = new DownloadResult();

    public boolean isValid(String word) {
        return word != null && !word.trim().isEmpty();
    }
}
