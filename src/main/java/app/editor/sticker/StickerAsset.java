/*
 * Identifies a sticker by its drawable resource id alone.
 */
package app.editor.sticker;

/** One sticker of the sticker list: its image. */
public final class StickerAsset {
    public final int drawableRes;

    public StickerAsset(int drawableRes) {
        this.drawableRes = drawableRes;
    }

    public int getDrawableRes() {
        return drawableRes;
    }

    @Override
    public boolean equals(Object o) {
        // Two assets with the same resource id are equal, and the id itself serves as the hash,
        // which keeps equals and hashCode consistent.
        return o instanceof StickerAsset && ((StickerAsset) o).drawableRes == drawableRes;
    }

    @Override
    public int hashCode() {
        return drawableRes;
    }
}
