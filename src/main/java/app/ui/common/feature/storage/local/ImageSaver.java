/*
 * Picks the cache directory or the external pictures directory, and falls back to internal files
 * when the external one is unavailable. It then compresses the bitmap as a JPEG at quality 95 into
 * a file named by timestamp.
 */
package app.ui.common.feature.storage.local;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Writes a bitmap as a JPEG into the app's pictures folder (or its cache) and gives back the file's path. */
public final class ImageSaver {
    private ImageSaver() {
    }

    public static String saveBitmap(Context context, Bitmap bitmap, boolean toCache) {
        File dir = toCache ? context.getCacheDir() : context.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        // An empty string, never null, signals any failure: a directory that cannot be made, a
        // failed compress or an IOException.
        if (!dir.exists() && !dir.mkdirs()) {
            return "";
        }
        // The name uses the current milliseconds, so two saves into the same folder within one
        // millisecond write to one file.
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out)) {
                return "";
            }
        } catch (IOException e) {
            return "";
        }
        return file.getAbsolutePath();
    }
}
