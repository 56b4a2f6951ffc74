/*
 * Reads only the image bounds first and picks a power-of-two sample size from them. It then
 * decodes the bytes a second time at that size and in the chosen pixel format.
 */
package app.ui.common.graphics.bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/** Decodes image bytes no larger than needed for the requested size. */
public final class BitmapDecoder {
    private BitmapDecoder() {
    }

    public static Bitmap decodeSampled(byte[] bytes, int reqWidth, int reqHeight, boolean preferRgb565) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        int sample = 1;
        if (reqWidth > 0 && reqHeight > 0) {
            // Doubles the sample while halving again still meets both requested sizes. A 4000x3000
            // image asked for 1000x750 goes 1, 2, 4, stops at 4 and decodes at 1000x750. A zero or
            // negative request decodes at full size.
            while (options.outWidth / (sample * 2) >= reqWidth && options.outHeight / (sample * 2) >= reqHeight) {
                sample *= 2;
            }
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        options.inPreferredConfig = preferRgb565 ? Bitmap.Config.RGB_565 : Bitmap.Config.ARGB_8888;
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
    }
}
