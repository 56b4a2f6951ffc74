/*
 * Returns true only for a bitmap that is non-null, not recycled, and has both width and height
 * above zero.
 */
package app.ui.common.feature.image.util;

import android.graphics.Bitmap;

/** Whether a load gave a usable bitmap. */
public final class BitmapUtils {
    private BitmapUtils() {
    }

    public static boolean isSuccess(Bitmap bitmap) {
        return bitmap != null && !bitmap.isRecycled() && bitmap.getWidth() > 0 && bitmap.getHeight() > 0;
    }
}
