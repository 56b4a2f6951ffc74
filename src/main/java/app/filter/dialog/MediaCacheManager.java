/*
 * Builds ExoPlayer media sources that read through one shared on-disk cache, and runs a background
 * preload queue. The static fields are shared by every instance: cacheDir is fixed by the first
 * initCacheDir call, cache is created lazily under a lock by getCache, and mediaSourceProvider,
 * when set, is consulted before any local logic. Instances only carry the application context,
 * headers and the last URL, which feed the HTTP, default and cache factories that buildMediaSource
 * chains together. The queue runs in a loop: enqueueTasks fills pendingTasks and posts message
 * 10000, the main handler calls processQueue, which starts one task on a new thread, and each task
 * callback posts 10000 again while tasks remain.
 */
package app.filter.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Patterns;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.offline.StreamKey;
import com.google.android.exoplayer2.source.LoopingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.RawResourceDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheSpan;
import com.google.android.exoplayer2.upstream.cache.ContentMetadata;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.google.android.exoplayer2.util.Util;

import java.io.File;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NavigableSet;

import lib.text.codec.strings.StringDecoder;
import app.media.core.player.exo.model.UrlItem;
import app.media.core.player.exo.source.MediaSourceProvider;
import app.media.core.player.exo.storage.StoragePaths;
import app.media.core.player.exo.task.CacheTask;
import app.media.core.player.exo.task.ResourceLoader;
import app.media.core.player.exo.task.UserAgentHttpFactory;
import lib.util.core.io.FileUtils;

public class MediaCacheManager {
    /**
     * Fallback application name for Util.getUserAgent when createHttpFactory gets no user agent.
     */
    final public static String userAgent = StringDecoder.decode("");
    public static Cache cache = null;
    /**
     * When non-null and it returns a source, buildMediaSource returns that source as is, with no
     * caching, looping or content-type handling of its own.
     */
    public static MediaSourceProvider mediaSourceProvider = null;
    public static File cacheDir = null;

    public Context appContext;
    public Map<String, String> headers;

    /**
     * Stores the application context rather than the given one, and fixes the static cacheDir if
     * no earlier call has.
     */
    public MediaCacheManager(Context context, Map<String, String> headers) {
        this.appContext = context.getApplicationContext();
        this.headers = headers;
        initCacheDir(context);
    }

    public static void stop() {
        cancelAll();
    }

    /**
     * Set by buildMediaSource before the factories are built; createCacheFactory reads it.
     */
    public String mediaUrl;

    /**
     * Reads the playlist text from the first cached span only. The uri part after the last decoded
     * delimiter, cut at a second decoded delimiter, becomes a line prefix; each matching line is
     * joined to the uri's directory part and checked with isCached. No matching lines gives true;
     * any exception gives false.
     */
    public static boolean isPlaylistCached(Cache cache, String uri, NavigableSet<CacheSpan> cachedSpans, int maxPreloadSegmentCount) {
        Iterator<CacheSpan> span = cachedSpans.iterator();
        if (!span.hasNext()) return false;
        CacheSpan cacheSpan = span.next();
        if (cacheSpan == null) return false;
        if (!cacheSpan.isCached) return false;
        File file = cacheSpan.file;
        if (file == null) return false;
        try {
            String fullPath = FileUtils.readText(file);
            int fullLength = fullPath.length();
            if (fullLength <= 0) return false;
            // lastIndexOf gives -1 when the delimiter is absent, so prefixLength is 0, root is
            // empty and path is the whole uri.
            int prefixLength = uri.lastIndexOf(StringDecoder.decode("")) + 1;
            String path = uri.substring(prefixLength);
            String root = uri.substring(0, prefixLength);
            path = path.split(StringDecoder.decode(""))[0];

            String[] arr = fullPath.split("\n");

            List<String> uris = new ArrayList();
            for (String str : arr) {
                if (str.startsWith(path)) uris.add(root + str);
            }
            // Only the first maxPreloadSegmentCount segments are checked
            for (int i = 0; i < uris.size(); i++) {
                // With maxPreloadSegmentCount 3 and five segments, indices 0 to 2 are checked and
                // i = 3 returns true; 0 or a negative count checks every segment.
                if (maxPreloadSegmentCount > 0 && maxPreloadSegmentCount <= i) return true;
                String _uri = uris.get(i);
                if (!isCached(cache, _uri, -1)) return false;
            }
            return true;
        } catch (Exception ignore) {
            return false;
        }
    }

    /**
     * The cache key is the uri passed through Uri.parse. A uri ending with the decoded playlist
     * suffix is checked segment by segment; anything else counts as cached when any span exists,
     * even a partial one.
     */
    public static boolean isCached(Cache cache, String uri, int maxPreloadSegmentCount) {
        if (TextUtils.isEmpty(uri)) return false;
        String key = Uri.parse(uri).toString();
        if (TextUtils.isEmpty(key)) return false;
        NavigableSet<CacheSpan> cachedSpans = cache.getCachedSpans(key);
        if (uri.endsWith(StringDecoder.decode(""))) {
            return isPlaylistCached(cache, uri, cachedSpans, maxPreloadSegmentCount);
        }
        return cachedSpans.size() > 0;
    }

    /**
     * Sums the cached bytes of every span and compares them with the content length stored in the
     * metadata. Example: spans of 100 and 150 bytes against a length of 400 give 250 < 400, so
     * false. An empty uri counts as cached, and a missing length (-1) lets any cached span pass.
     */
    public static boolean isFullyCached(Cache cache, String uri) {
        if (TextUtils.isEmpty(uri)) return true;
        String key = Uri.parse(uri).toString();
        if (TextUtils.isEmpty(key)) return false;
        NavigableSet<CacheSpan> cachedSpans = cache.getCachedSpans(key);
        if (cachedSpans.size() == 0) return false;
        ContentMetadata metadata = cache.getContentMetadata(key);
        long contentLength = metadata.get(StringDecoder.decode(""), -1L);
        long cacheFileLength = 0;
        for (CacheSpan cacheSpan : cachedSpans)
            cacheFileLength += cache.getCachedLength(key, cacheSpan.position, cacheSpan.length);
        return cacheFileLength >= contentLength;
    }

    @SuppressLint("WrongConstant")
    public static int inferContentType(String uri, @Nullable String fileExtension) {
        if (uri != null) uri = uri.toLowerCase(Locale.US);
        if (uri.startsWith(StringDecoder.decode(""))) return 4;
        return inferUriContentType(Uri.parse(uri), fileExtension);
    }

    public static int inferUriContentType(Uri uri, @Nullable String fileExtension) {
        return Util.inferContentType(uri, fileExtension);
    }


    /**
     * Holds only tasks not yet started; the running one is kept in currentTask.
     */
    final public static Deque<CacheTask> pendingTasks = new ArrayDeque<>();
    public static CacheTask currentTask = null;
    /**
     * Each queued URL takes a task from this pool; a task is given back only when adding it to the
     * deque throws.
     */
    final public static CacheTask.TaskPool taskPool = CacheTask.TaskPool.create();
    /**
     * Message 10000 is the only one handled; it makes the next poll happen on the main thread.
     */
    final public static Handler mainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == 10000) MediaCacheManager.startQueue();
        }
    };

    /**
     * Replaces the pending queue rather than appending to it, iterating over a copy of the
     * caller's list. The running task is not cancelled and the message is posted at once, so the
     * first new task can start while an earlier one still runs. A null list changes nothing.
     */
    public static void enqueueTasks(List<UrlItem> tasks) {
        if (tasks == null) return;
        try {
            pendingTasks.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }

        List<UrlItem> temps = new ArrayList<>(tasks);

        for (UrlItem task : temps) {
            String url = task.getUrl();
            if (!url.isEmpty()) {
                Patterns.WEB_URL.matcher(url).matches();
            }
            CacheTask cacheTask = taskPool.acquire();
            cacheTask.setUrl(url);
            cacheTask.setTag(task.getTag());
            try {
                pendingTasks.add(cacheTask);
            } catch (Exception e) {
                taskPool.release(cacheTask);
            }
        }
        mainHandler.sendEmptyMessage(10000);
    }

    public static void startQueue() {
        processQueue();
    }

    /**
     * Starts at most one task per call, on a fresh thread. The next task is started only when this
     * one reports complete, error or cancel, and only while the queue is non-empty, so the chain
     * stops once pendingTasks is drained.
     */
    public static void processQueue() {
        currentTask = pendingTasks.poll();
        if (currentTask == null) return;
        CacheTask task = currentTask;
        new Thread(() -> {
            task.execute(new CacheTask.TaskListener() {
                @Override
                public void onComplete() {
                    if (getPendingTasks().size() > 0) getMainHandler().sendEmptyMessage(10000);
                }

                @Override
                public void onError() {
                    if (getPendingTasks().size() > 0) getMainHandler().sendEmptyMessage(10000);
                }

                @Override
                public void onCancel() {
                    if (getPendingTasks().size() > 0) getMainHandler().sendEmptyMessage(10000);
                }
            });
        }).start();
    }

    /**
     * Clears the queue before cancelling, so the cancelled task's onCancel finds nothing pending
     * and posts no further start.
     */
    public static void cancelAll() {
        try {
            pendingTasks.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (currentTask != null) {
            currentTask.cancel();
            currentTask = null;
        }
    }

    public static MediaCacheManager create(Context context, @Nullable Map<String, String> headers) {
        return new MediaCacheManager(context, headers);
    }

    public static Deque getPendingTasks() {
        return pendingTasks;
    }


    public static Handler getMainHandler() {
        return mainHandler;
    }

    /**
     * One stream key for group 0, track 0.
     */
    public static ArrayList<StreamKey> createStreamKeys() {
        ArrayList<StreamKey> streamKeys = new ArrayList<>();
        streamKeys.add(new StreamKey(0 /* groupIndex */, 0 /* trackIndex */));
        return streamKeys;
    }

    /**
     * Synchronized so only one SimpleCache is created, since ExoPlayer allows only one SimpleCache
     * per folder. After the first call both arguments are ignored. The evictor removes least
     * recently used content beyond 512 * 1024 * 1024 = 536,870,912 bytes.
     */
    public synchronized static Cache getCache(Context context, File cacheDir) {
        if (cache == null)
            cache = new SimpleCache(cacheDir, new LeastRecentlyUsedCacheEvictor(512 * 1024 * 1024));
        return cache;
    }


    /**
     * Static shortcut with no headers, cross-protocol redirects, caching and looping all on, the
     * static cacheDir and a decoded extension hint.
     */
    public static MediaSource createMediaSource(
            Context context,
            String uri) {

        return create(context, null)
                .buildMediaSource(uri, true, true, true, cacheDir, StringDecoder.decode(""));
    }

    /**
     * Uses the given user agent, or builds one from the application name. The transfer listener is
     * a bandwidth meter only when allowCrossProtocolRedirects is false. Headers become default
     * request properties only when the map is non-empty.
     */
    public final DataSource.Factory createHttpFactory(
            Context context,
            boolean allowCrossProtocolRedirects,
            String userAgent) {
        String agent = userAgent == null ? Util.getUserAgent(context, MediaCacheManager.userAgent) : userAgent;
        TransferListener usTransferListener =
                allowCrossProtocolRedirects
                        ? null
                        : new DefaultBandwidthMeter.Builder(appContext).build();

        HttpDataSource.BaseFactory httpDataSourceFactory = new UserAgentHttpFactory(
                ResourceLoader.getUserAgent(),
                agent,
                usTransferListener);

        if (headers != null && headers.size() > 0)
            httpDataSourceFactory.setDefaultRequestProperties(headers);
        return httpDataSourceFactory;
    }

    /**
     * Wraps the HTTP factory in DefaultDataSourceFactory, which serves local schemes itself and
     * sends network URIs to the wrapped HTTP factory.
     */
    public final DataSource.Factory createDefaultFactory(
            Context context,
            boolean allowCrossProtocolRedirects,
            String userAgent) {

        TransferListener usTransferListener =
                allowCrossProtocolRedirects
                        ? null
                        : new DefaultBandwidthMeter.Builder(context).build();


        return new DefaultDataSourceFactory(
                context,
                usTransferListener,
                createHttpFactory(context, allowCrossProtocolRedirects, userAgent)
        );
    }

    /**
     * With caching on, reads go through the shared cache and fall back to the default factory
     * upstream; FLAG_IGNORE_CACHE_ON_ERROR makes reads bypass the cache after a cache error.
     * Otherwise the default factory is used directly.
     */
    public final DataSource.Factory createCacheFactory(
            Context context,
            boolean usingCache,
            boolean allowCrossProtocolRedirects,
            File cacheDir,
            String userAgent) {

        if (usingCache) {
            Cache cache = getCache(context, cacheDir);
            if (cache != null) {
                isFullyCached(cache, mediaUrl);
                return new CacheDataSource.Factory()
                        .setCache(cache)
                        .setUpstreamDataSourceFactory(createDefaultFactory(context, allowCrossProtocolRedirects, userAgent))
                        .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR);
            }
        }

        return createDefaultFactory(context, allowCrossProtocolRedirects, userAgent);
    }

    public final MediaItem toMediaItem(Uri uri) {
        return MediaItem.fromUri(uri);
    }


    /**
     * Order: a provider-supplied source wins, then a raw resource scheme, then HLS or progressive
     * through the cache factory, optionally looped.
     */
    public MediaSource buildMediaSource(
            String uri,
            boolean allowCrossProtocolRedirects,
            boolean usingCache,
            boolean repeat,
            File cacheDir,
            @Nullable String fileExtension) {

        MediaSourceProvider mediaSourceProvider = MediaCacheManager.mediaSourceProvider;
        MediaSource mediaSource = null;

        if (mediaSourceProvider != null)
            mediaSource = mediaSourceProvider.createSource(uri, allowCrossProtocolRedirects, usingCache, repeat, cacheDir);
        if (mediaSource != null) return mediaSource;

        mediaUrl = uri;
        Uri itemUri = Uri.parse(uri);
        int type = inferContentType(uri, fileExtension);

        String useragent = null;
        if (headers != null) {
            // The user agent comes from a decoded header key and stays null without headers, so
            // the default agent is used.
            useragent = headers.get(StringDecoder.decode(""));
        }

        // The raw resource is opened here, and the factory always hands out this one opened
        // instance. An open failure is only printed and a source is still built.
        if (StringDecoder.decode("").equals(itemUri.getScheme())) {
            DataSpec dataSpec = new DataSpec(itemUri);
            final RawResourceDataSource rawResourceDataSource = new RawResourceDataSource(appContext);
            try {
                rawResourceDataSource.open(dataSpec);
            } catch (RawResourceDataSource.RawResourceDataSourceException e) {
                e.printStackTrace();
            }

            DataSource.Factory factory =
                    new DataSource.Factory() {
                        @Override
                        public DataSource createDataSource() {
                            return rawResourceDataSource;
                        }
                    };

            return new ProgressiveMediaSource.Factory(factory)
                    .createMediaSource(toMediaItem(itemUri));
        }

        // HLS
        if (type == 2) {
            // Both branches use the same cache factory; every type other than 2, including the 4
            // from inferContentType, plays as progressive.
            DataSource.Factory factory = createCacheFactory(
                    appContext,
                    usingCache,
                    allowCrossProtocolRedirects,
                    cacheDir,
                    useragent);
            mediaSource = new HlsMediaSource.Factory(factory)
                    .createMediaSource(toMediaItem(itemUri));
        } else {
            mediaSource = new ProgressiveMediaSource.Factory(createCacheFactory(appContext, usingCache, allowCrossProtocolRedirects, cacheDir, useragent))
                    .createMediaSource(toMediaItem(itemUri));
        }
        // Sources returned earlier, from the provider or a raw resource, are never looped.
        if (repeat) {
            return new LoopingMediaSource(mediaSource);
        }
        return mediaSource;
    }

    /**
     * Only the first call sets the directory, a decoded-name subfolder of StoragePaths.cacheDir;
     * later contexts are ignored.
     */
    public static void initCacheDir(Context context) {
        if (cacheDir == null) {
            cacheDir = new File(StoragePaths.cacheDir(context).getAbsolutePath(), StringDecoder.decode(""));
        }
    }

    /**
     * Any exception from creating the directory path or the cache gives null instead of
     * propagating.
     */
    public static Cache getCacheSafely(Context context) {
        try {
            initCacheDir(context);
            return getCache(context, cacheDir);
        } catch (Exception ignore) {
        }
        return null;
    }
}
