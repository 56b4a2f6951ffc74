/*
 * Shows the decoded photo in a matrix-scaled ImageView that fills the frame. setImage must run
 * before getPhotoBitmap, because photo stays null until then. Sticker views added later are drawn
 * above the photo view, which the constructor adds first.
 */
package widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.io.IOException;

import app.editor.util.ImageUtils;
import lib.graphics.core.bitmap.BitmapUtils;

/**
 * The sticker tool's canvas: the photo, upright and no wider than the screen, drawn unscaled at the
 * top left, with the sticker views laid over it.
 */
public class PhotoStickerLayout extends FrameLayout {
    private final ImageView photoView;
    private Bitmap photo;

    public PhotoStickerLayout(Context context) {
        this(context, null);
    }

    public PhotoStickerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        photoView = new ImageView(context);
        // MATRIX with the ImageView's default identity matrix draws the bitmap at its own pixel
        // size from the top left, so photo pixels line up one to one with layout coordinates.
        photoView.setScaleType(ImageView.ScaleType.MATRIX);
        addView(photoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setImage(Uri uri) {
        try {
            // openInputStream can throw FileNotFoundException, which is an IOException, so a
            // missing image surfaces as the IllegalStateException below.
            Bitmap decoded = BitmapUtils.decode(getContext().getContentResolver().openInputStream(uri));
            float maxWidth = getResources().getDisplayMetrics().widthPixels;
            // The screen width and Float.MAX_VALUE are passed as the width and height limits, and
            // the image's orientation is passed in so the result comes out upright.
            photo = BitmapUtils.transform(decoded, ImageUtils.getOrientation(getContext(), uri), maxWidth, Float.MAX_VALUE, true);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        photoView.setImageBitmap(photo);
    }

    /** A copy of the photo as shown, for the caller to draw on and recycle. */
    public Bitmap getPhotoBitmap() {
        // Copies into a mutable ARGB_8888 bitmap, so drawing on the copy leaves the displayed
        // photo untouched; calling this before setImage throws NullPointerException because photo
        // is null.
        return photo.copy(Bitmap.Config.ARGB_8888, true);
    }
}
