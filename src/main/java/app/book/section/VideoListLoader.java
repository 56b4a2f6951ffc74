/*
 * Queries the shared video collection inside a coroutine and groups each returned row into an
 * Album keyed by bucket id, returning the albums in the order their buckets first appear in the
 * cursor. ActivityUtils.getVideos passes an instance to withContext, which calls create for a
 * fresh copy tied to its completion and then runs invokeSuspend once. All work happens in that
 * single step since the body never suspends. Rows are read like the image loader's, with one extra
 * long column carried into each Video. A null cursor or no rows gives an empty list.
 */
package app.book.section;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import lib.text.codec.strings.StringDecoder;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Compiled form of a suspend lambda with a CoroutineScope receiver and a continuation, which is
 * why SuspendLambda gets arity 2.
 */
public final class VideoListLoader extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super List<? extends Collection2<Video>>>, Object> {

    /**
     * State-machine position; it remains 0 because invokeSuspend has no suspension point.
     */
    public int label;
    public final Context context;

    public VideoListLoader(Context context, Continuation<? super VideoListLoader> completion) {
        super(2, (Continuation) completion);
        this.context = context;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // Gives each coroutine its own instance over the same context, so the label of one run
        // never leaks into another.
        return (Continuation) (new VideoListLoader(this.context, (Continuation) completion));
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super List<? extends Collection2<Video>>> completion) {
        // Direct-call path: makes a fresh instance and runs its body synchronously, seeding it
        // with Unit.
        return ((VideoListLoader) (Object) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {

        String relativePath;

        IntrinsicsKt.getCOROUTINE_SUSPENDED();

        // A non-zero label means the body is being resumed after finishing, which this one-step
        // machine rejects.
        if (this.label != 0) {
            throw new IllegalStateException(StringDecoder.decode(""));
        }
        // Rethrows when the coroutine was started with a failure result rather than Unit.
        ResultKt.throwOnFailure(result);

        Uri uri;
        // Q and later look up the video collection by volume name; earlier releases use the fixed
        // external URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            uri = MediaStore.Video.Media.getContentUri(StringDecoder.decode(""));
        } else {
            uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        }
        String[] projection = {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")};
        String selection = "";
        String[] selectionArgs = null;
        String sortOrder = StringDecoder.decode("");
        // A null cursor skips all grouping and is turned into an empty list at the end.
        Cursor cursor = this.context.getContentResolver().query(uri, projection, selection, selectionArgs, sortOrder);
        List buckets;
        if (cursor != null) {
            try {
                Map albums = new LinkedHashMap();
                // Column indexes are looked up once, only if a first row exists;
                // getColumnIndexOrThrow fails at once if the projection lacks any of them.
                if (cursor.moveToFirst()) {
                    int idColumn = cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
                    int columnIndexOrThrow2 = cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
                    int columnIndexOrThrow3 = cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
                    int bucketIdColumn = cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
                    int relativePathColumn = cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
                    int columnIndexOrThrow6 = cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
                    int columnIndexOrThrow7 = cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
                    do {
                        int id = cursor.getInt(idColumn);
                        int seconds = cursor.getInt(columnIndexOrThrow2);
                        int seconds2 = cursor.getInt(columnIndexOrThrow3);
                        int bucketId = cursor.getInt(bucketIdColumn);
                        // Both a SQL NULL and a null string are replaced by a fixed fallback
                        // before the value can name an album.
                        if (cursor.isNull(relativePathColumn)) {
                            relativePath = null;
                        } else {
                            relativePath = cursor.getString(relativePathColumn);
                        }
                        if (relativePath == null) {
                            relativePath = StringDecoder.decode("");
                        }
                        // Appends the row id to the video collection URI, e.g. id 7 yields that
                        // URI followed by /7.
                        Uri itemUri = ContentUris.withAppendedId(uri, id);
                        long longValue = cursor.getLong(columnIndexOrThrow6);
                        // Video rows carry one more long column than image rows; both longs are
                        // passed to Video unchanged.
                        long longValue2 = cursor.getLong(columnIndexOrThrow7);
                        Integer bucketKey = Integer.valueOf(bucketId);
                        // Insertion order is kept: rows from buckets 3, 9, 3, 3 produce two
                        // albums, bucket 3 with three videos listed before bucket 9 with one.
                        Object existing = albums.get(bucketKey);
                        if (existing == null) {
                            ArrayList<Video> items = new ArrayList<>();
                            // The album's name is fixed by the first row of its bucket; later rows
                            // with another relative path still land under that name.
                            Album bucket = new Album(bucketId, relativePath, items);
                            albums.put(bucketKey, bucket);
                            existing = bucket;
                        }
                        Album bucket = (Album) existing;
                        int sectionId = bucket.getId();
                        String name = bucket.getName();
                        // Second-based times are widened to milliseconds, e.g. 1,650,000,000 s
                        // becomes 1,650,000,000,000 ms.
                        long millis = TimeUnit.SECONDS.toMillis(seconds);
                        long millis2 = TimeUnit.SECONDS.toMillis(seconds2);
                        Video item = new Video(id, sectionId, name, millis, millis2, itemUri, longValue, longValue2);
                        bucket.getVideos().add(item);
                    } while (cursor.moveToNext());
                }
                // Copies the map values into a new list, keeping the first-seen bucket order.
                buckets = CollectionsKt.toList(albums.values());
            } catch (Throwable th) {
                try {
                    // Rethrowing inside try lets closeFinally close the cursor and add any close
                    // error as suppressed to the original one.
                    throw th;
                } finally {
                    CloseableKt.closeFinally(cursor, th);
                }
            }
            // Normal exit closes the cursor with no pending error.
            CloseableKt.closeFinally(cursor, null);
        } else {
            buckets = null;
        }
        return buckets == null ? CollectionsKt.emptyList() : buckets;
    }
}
