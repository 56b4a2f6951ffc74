/*
 * Finds images by folder rather than by which app wrote them. It returns content URIs built from
 * MediaStore row ids, so callers open the images through the content resolver.
 */
package app.ui;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import common.config.internal.app.AppConfig;

/**
 * The images in the folder that app.book.section.ActivityUtils.saveBitmap writes to
 * (Pictures/ and the app's folder), read from MediaStore as content URIs, newest first.
 */
public final class SavedImageSource implements ImageSource {

    @Override
    public List<String> listImages(Context context) {
        // For example, a folder name Cam gives Pictures/Cam/, with the trailing separator
        // included.
        String folder = Environment.DIRECTORY_PICTURES + File.separator + AppConfig.getFolderName() + File.separator;
        String selection;
        String[] args;
        if (Build.VERSION.SDK_INT >= 29) {
            // From API 29 the match on RELATIVE_PATH is exact, so images in subfolders are left
            // out.
            selection = MediaStore.Images.Media.RELATIVE_PATH + "=?";
            args = new String[]{folder};
        } else {
            // Before API 29 the file path is matched anywhere with LIKE, so Pictures/Cam/ and any
            // subfolder of it both match.
            selection = MediaStore.Images.Media.DATA + " LIKE ?";
            args = new String[]{"%" + File.separator + folder + "%"};
        }
        Uri collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        List<String> images = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(collection, new String[]{MediaStore.Images.Media._ID},
                selection, args, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor == null) {
            return images;
        }
        try {
            while (cursor.moveToNext()) {
                // Column 0 is _ID, the only projected column, and the URI is the collection with
                // that id appended.
                images.add(ContentUris.withAppendedId(collection, cursor.getLong(0)).toString());
            }
        } finally {
            cursor.close();
        }
        return images;
    }
}
