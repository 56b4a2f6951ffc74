package lib.graphics.core.bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.IOException;
import java.io.InputStream;

/** Decodes photos and turns them upright. */
public final class BitmapUtils {
    private BitmapUtils() {
    }

    /** Decodes the stream and closes it. */
    public static Bitmap decode(InputStream in) throws IOException {
        try {
            return BitmapFactory.decodeStream(in);
        } finally {
            if (in != null) {
                in.close();
            }
        }
    }

    /**
     * Rotates the bitmap by degrees and, when maxWidth and maxHeight are above 0, scales it down to fit
     * them; with recycle the source is recycled when a new bitmap was made.
     */
    public static Bitmap transform(Bitmap source, int degrees, float maxWidth, float maxHeight, boolean recycle) {
        Matrix matrix = new Matrix();
        if (degrees % 360 != 0) {
            matrix.postRotate(degrees);
        }
        int width = source.getWidth();
        int height = source.getHeight();
        boolean turned = degrees % 180 != 0;
        float outWidth = turned ? height : width;
        float outHeight = turned ? width : height;
        if (maxWidth > 0f && maxHeight > 0f) {
            float scale = Math.min(maxWidth / outWidth, maxHeight / outHeight);
            if (scale < 1f) {
                matrix.postScale(scale, scale);
            }
        }
        if (matrix.isIdentity()) {
            return source;
        }
        Bitmap result = Bitmap.createBitmap(source, 0, 0, width, height, matrix, true);
        if (recycle && result != source) {
            source.recycle();
        }
        return result;
    }
}
