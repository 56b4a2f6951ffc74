/*
 * Holds the R.integer resource id of the picture limit, not the limit itself.
 */
package app.photo.editor.feature.puzzle;

import com.mitetec.cameraaccts.R;

/** The puzzle screen's integers. */
public final class Integers {
    public static final int max_pictures_count = R.integer.max_pictures_count;

    private Integers() {
    }
}
