/*
 * Holds the layout resource id of the puzzle screen; the class cannot be instantiated.
 */
package app.photo.editor.feature.puzzle;

import com.mitetec.cameraaccts.R;

/** The puzzle screen's layouts. */
public final class Layouts {
    public static final int activity_puzzle = R.layout.activity_puzzle;

    private Layouts() {
    }
}
