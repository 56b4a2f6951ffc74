/*
 * Short-named copies of the puzzle screen's R.id values; the private constructor blocks instances.
 */
package app.photo.editor.feature.puzzle;

import com.mitetec.cameraaccts.R;

/** The puzzle screen's view ids. */
public final class Ids {
    public static final int photo_display = R.id.photo_display;
    public static final int puzzle_list = R.id.puzzle_list;
    public static final int fl_empty_container = R.id.fl_empty_container;
    public static final int tv_empty_desc = R.id.tv_empty_desc;

    private Ids() {
    }
}
