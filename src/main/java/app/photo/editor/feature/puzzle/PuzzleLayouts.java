/*
 * Builds new layout objects for a photo count, in a fixed order: one row, then one column, then a
 * grid whose column count is the rounded-up square root.
 */
package app.photo.editor.feature.puzzle;

import java.util.ArrayList;
import java.util.List;

import app.photo.editor.feature.puzzle.model.media.BaseBindingFragment;
import app.ui.transition.AnimationGroup;

/** The collage layouts offered for a number of photos: one row, one column, and a near-square grid. */
public final class PuzzleLayouts {
    private PuzzleLayouts() {
    }

    public static List<AnimationGroup> forCount(int count) {
        List<AnimationGroup> layouts = new ArrayList<>();
        if (count <= 0) {
            return layouts;
        }
        layouts.add(new BaseBindingFragment(1, count));
        if (count > 1) {
            layouts.add(new BaseBindingFragment(count, 1));
            // For example, 3 gives 1x3, 3x1 and 2x2, and 5 gives 1x5, 5x1 and 2x3. For 2 the grid
            // would be one row of two, so it is left out.
            int columns = (int) Math.ceil(Math.sqrt(count));
            int rows = (int) Math.ceil(count / (double) columns);
            if (rows > 1 && columns > 1) {
                layouts.add(new BaseBindingFragment(rows, columns));
            }
        }
        return layouts;
    }
}
