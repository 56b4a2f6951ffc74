/*
 * Runs one synchronous query on the calling thread for the file-path column of every external
 * image, ordered by date added descending. It returns a new list, which is empty when the resolver
 * gives no cursor.
 */
package app.photo.editor.feature.puzzle;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

/** The paths of the device's photos, newest first, from MediaStore. */
public final class PhotoLoader {
    private PhotoLoader() {
    }

    public static List<String> loadPhotos(Context context) {
        List<String> paths = new ArrayList<>();
        String[] projection = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            if (cursor == null) {
                return paths;
            }
            int column = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            while (cursor.moveToNext()) {
                String path = cursor.getString(column);
                // Rows with a null or empty path are dropped, so list positions need not match
                // cursor positions.
                if (path != null && !path.isEmpty()) {
                    paths.add(path);
                }
            }
        }
        return paths;
    }
}
