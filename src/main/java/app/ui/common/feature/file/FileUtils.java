/*
 * Asks the content resolver for the MediaStore DATA column of a Uri and returns that file path. It
 * falls back to the Uri's own text when the query gives no row, gives a null or empty path, or
 * throws.
 */
package app.ui.common.feature.file;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/** The file path behind a content:// Uri, or the Uri as text when it has none. */
public final class FileUtils {
    private FileUtils() {
    }

    public static String getPath(Context context, Uri uri) {
        // try-with-resources closes the cursor on every path, including the early return and a
        // thrown exception.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA},
                null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(0);
                if (path != null && !path.isEmpty()) {
                    return path;
                }
            }
        } catch (RuntimeException ignored) {
            // A provider without a data column: keep the Uri.
        }
        return uri.toString();
    }
}
