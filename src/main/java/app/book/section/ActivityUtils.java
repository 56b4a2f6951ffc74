/*
 * Saves a bitmap as a PNG into the device's shared image collection through MediaStore and returns
 * the new item's content URI as a string. It also offers two suspend entry points that run
 * ImageListLoader or VideoListLoader on the IO dispatcher to list media grouped by bucket. Saving
 * first inserts a row of metadata, then streams the compressed bitmap into that row, and on
 * Android Q and later resets a flag afterwards. Any failure after the insert removes the row
 * before the error propagates.
 */
package app.book.section;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.annotation.WorkerThread;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import common.config.internal.app.AppConfig;
import lib.text.codec.strings.StringDecoder;
import kotlin.coroutines.Continuation;
import kotlin.io.CloseableKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

/**
 * Holds no state; callers reach it through the INSTANCE created in the static initializer.
 */
public final class ActivityUtils {

    public static final ActivityUtils INSTANCE;

    static {
        StringDecoder.decode("");
        INSTANCE = new ActivityUtils();
    }

    /**
     * Does blocking provider and disk I/O, so it must stay off the main thread; checked exceptions
     * escape unwrapped through sneakyThrow even though none are declared.
     */
    @WorkerThread
    public final String saveBitmap(Context context, Bitmap bitmap) {
        try {
            ContentValues contentValues = new ContentValues();

            // The timestamp string is formatted with Locale.US so its digits and layout do not
            // change with the device locale.
            String format = new SimpleDateFormat(StringDecoder.decode(""), Locale.US).format(System.currentTimeMillis());

            contentValues.put(StringDecoder.decode(""), format);

            contentValues.put(StringDecoder.decode(""), StringDecoder.decode(""));

            // One clock reading feeds both time entries, so they hold the same value in seconds,
            // e.g. 1,700,000,123,456 ms becomes 1,700,000,123.
            long currentTimeMillis = System.currentTimeMillis();
            contentValues.put(StringDecoder.decode(""), TimeUnit.MILLISECONDS.toSeconds(currentTimeMillis));
            contentValues.put(StringDecoder.decode(""), TimeUnit.MILLISECONDS.toSeconds(currentTimeMillis));

            // SDK_INT > P is the same test as >= Q; only those releases get the relative folder
            // under Pictures and a flag of 1, which is reset to 0 once the bytes are written.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                String picturesPath = Environment.DIRECTORY_PICTURES + File.separator + AppConfig.getFolderName() + StringDecoder.decode("");
                contentValues.put(StringDecoder.decode(""), picturesPath);
                contentValues.put(StringDecoder.decode(""), 1);
            }

            ContentResolver resolver = context.getContentResolver();

            Uri contentUri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? MediaStore.Images.Media.getContentUri(StringDecoder.decode("")) : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

            // A null return means the provider created no row, so there is nothing to delete and
            // the method fails at once.
            Uri itemUri = resolver.insert(contentUri, contentValues);
            if (itemUri == null) {
                throw new IOException(StringDecoder.decode(""));
            }
            OutputStream outputStream = null;
            try {
                outputStream = resolver.openOutputStream(itemUri);
                // Quality 100 has no effect on lossless PNG; a false return becomes an IOException
                // so the handler below removes the row.
                if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)) {
                    throw new IOException(StringDecoder.decode(""));
                }
            } catch (Throwable th) {
                try {
                    throw th;
                } finally {
                    CloseableKt.closeFinally(outputStream, th);
                    // no half-written entry stays behind
                    resolver.delete(itemUri, null, null);
                }
            }
            // Reached only on success; the stream is closed before the row is updated, so the data
            // is complete when the flag is reset.
            CloseableKt.closeFinally(outputStream, null);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                contentValues.clear();
                contentValues.put(StringDecoder.decode(""), 0);
                // The values were cleared first, so this update changes only the flag and leaves
                // the other columns as inserted.
                resolver.update(itemUri, contentValues, null, null);
            }
            return itemUri.toString();
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Suspends the caller while VideoListLoader runs on Dispatchers.IO; the Object return is
     * either the list or the coroutine-suspended marker, per Kotlin's compiled suspend convention.
     */
    public final Object getVideos(Context context, Continuation<? super List<? extends Collection2<Video>>> continuation) {
        return BuildersKt.withContext(Dispatchers.getIO(), new VideoListLoader(context, null), continuation);
    }

    /**
     * Same as getVideos but for images; the null completion is only a placeholder, since
     * withContext calls the loader's create to obtain an instance bound to its own completion.
     */
    public final Object getImages(Context context, Continuation<? super List<? extends Collection2<Photo>>> continuation) {
        return BuildersKt.withContext(Dispatchers.getIO(), new ImageListLoader(context, null), continuation);
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so the cast performs no check and the compiler treats the throw as
        // unchecked; the RuntimeException return type only lets callers write throw
        // sneakyThrow(th).
        throw (T) thrown;
    }
}
