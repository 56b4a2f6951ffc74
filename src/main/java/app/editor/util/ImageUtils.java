/*
 * Gathers the editor's photo helpers: getPath and getOrientation read a photo's file path and EXIF
 * rotation from a uri, and rotate and flip make new transformed bitmaps. Failures in the readers
 * become null or 0 instead of exceptions.
 */
package app.editor.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import androidx.exifinterface.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.IOException;
import java.io.InputStream;

/** Photo helpers of the editor tools: file path and EXIF rotation of a photo, rotate and mirror. */
public final class ImageUtils {
    private ImageUtils() {
    }

    /** The file path behind a file or MediaStore uri, or null when there is none. */
    public static String getPath(Context context, Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.MediaColumns.DATA};
        // try-with-resources closes the cursor. A null cursor is allowed here and simply skips
        // close.
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                // Only the first row's DATA column is read; an empty or null cursor falls through
                // to null.
                return cursor.getString(0);
            }
        } catch (RuntimeException ignored) {
            // not a MediaStore uri
        }
        return null;
    }

    /** Degrees the photo must turn to stand upright (EXIF), 0 when unknown. */
    public static int getOrientation(Context context, Uri uri) {
        // The stream is closed even when EXIF parsing returns early or fails.
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) {
                return 0;
            }
            // Answers 0, 90, 180 or 270 from the EXIF orientation tag. A missing tag gives 0.
            return new ExifInterface(in).getRotationDegrees();
        } catch (IOException e) {
            // A missing file (FileNotFoundException is an IOException) or unreadable EXIF also
            // yields 0, so callers simply skip rotating.
            return 0;
        }
    }

    public static Bitmap rotate(Bitmap source, int degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // Filtering is enabled, so non-right angles are smoothed. For 90 degrees a 400×300 bitmap
        // comes back 300×400.
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    /** Mirrors the bitmap: -1 on an axis flips it, 1 keeps it. */
    public static Bitmap flip(Bitmap source, int scaleX, int scaleY) {
        Matrix matrix = new Matrix();
        // For example, scaleX -1 with scaleY 1 mirrors left to right and keeps the size.
        matrix.postScale(scaleX, scaleY);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }
}
