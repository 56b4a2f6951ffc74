/*
 * A single-method interface for tools that return their current edited Bitmap.
 */
package app.book;

import android.graphics.Bitmap;

/** A photo-editor tool that can hand back its edited picture (null when it has none). */
public interface BitmapProvider {
    Bitmap getBitmap();
}
