/*
 * Re-exposes two string resource ids as constants, so puzzle code reads them from this package.
 */
package app.photo.editor.feature.puzzle;

import com.mitetec.cameraaccts.R;

/** The puzzle screen's strings. */
public final class Strings {
    public static final int select_tip = R.string.select_tip;
    public static final int already_reached_limit = R.string.already_reached_limit;

    private Strings() {
    }
}
