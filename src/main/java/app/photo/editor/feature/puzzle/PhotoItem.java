/*
 * Holds a photo's path, fixed at creation, and a picked flag that the grid adapter flips.
 */
package app.photo.editor.feature.puzzle;

/** One photo of the picker grid. */
public final class PhotoItem {
    private final String path;
    /**
     * False until the adapter picks the photo.
     */
    private boolean selected;

    public PhotoItem(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
