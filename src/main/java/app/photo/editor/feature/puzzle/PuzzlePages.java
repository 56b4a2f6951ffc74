/*
 * Counts by building the list: 0 for no photos, 1 for one, 2 for two, and 3 from three up.
 */
package app.photo.editor.feature.puzzle;

/** How many collage layouts there are for a number of photos. */
public final class PuzzlePages {
    private PuzzlePages() {
    }

    public static int getPageCount(int photoCount) {
        return photoCount <= 0 ? 0 : PuzzleLayouts.forCount(photoCount).size();
    }
}
