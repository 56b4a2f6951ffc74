/*
 * Gives static access to a shared DownloadHandler through a single DownloadHelper. The handler
 * lives in a volatile static field that must be set, through setManager on either class, before
 * startDownload, canDownload, toPath or toUri run; otherwise those methods throw
 * UninitializedPropertyAccessException. Each URL is passed through normalizeUrl, which rewrites it
 * by prefix, before startDownload or canDownload hands it to the handler. The static isDownloadUrl
 * and download methods only forward to the shared helper.
 */
package app.download.facade;

import android.content.Context;
import android.net.Uri;

import app.download.core.api.handler.DownloadHandler;
import lib.text.codec.strings.StringDecoder;
import lib.text.ImageUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class DownloadFacade {

    public static final DownloadHelper INSTANCE;

    /**
     * Volatile, so a handler set on one thread is seen by helper calls on other threads. It stays
     * null until setManager runs.
     */
    public static volatile DownloadHandler manager = null;

    static {
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        INSTANCE = new DownloadHelper(null);
    }

	public static final DownloadHandler getManager() {
		return manager;
	}

	public static final void setManager(DownloadHandler manager) {
		DownloadFacade.manager = manager;
	}

	public static final boolean isDownloadUrl(String url) {
        return INSTANCE.canDownload(url);
    }

    public static final void download(String url, Context context, String destination) {
        INSTANCE.startDownload(url, context, destination);
    }

    public static final class DownloadHelper {

        public DownloadHelper() {
        }

        // Default-argument variant: bit 4 of the mask leaves the destination out
        public static void startDownloadDefault(DownloadHelper helper, String url, Context context, String destination,
                int mask, Object unused) {
            helper.startDownload(url, context, (mask & 4) != 0 ? null : destination);
        }

        public final void startDownload(String url, Context context, String destination) {
            DownloadHandler downloadManager = DownloadFacade.getManager();
            if (downloadManager == null) {
                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                throw null;
            }
            // The URL is normalized before the start call, while destination passes through as
            // given. It may be null when the call comes from startDownloadDefault.
            DownloadHandler.DownloadStarter.start(downloadManager, context, normalizeUrl(url), -1, destination, false, 16, null);
        }

        // Rewrites the URL depending on the prefix it starts with
        public final String normalizeUrl(String url) {
            // Empty URLs, and URLs that already start with the first prefix, are returned
            // untouched. Otherwise the first matching prefix picks one replacement, and a URL that
            // matches none still gets the final replacement. Kotlin's replace swaps every
            // occurrence of the old text, not only a leading one.
            if (!ImageUtils.isEmpty(url) && !StringsKt.startsWith$default(url, StringDecoder.decode(""), false, 2, null)) {
                if (StringsKt.startsWith$default(url, StringDecoder.decode(""), false, 2, null)) {
                    url = StringsKt.replace$default(url, StringDecoder.decode(""), StringDecoder.decode(""), false, 4, null);
                } else if (StringsKt.startsWith$default(url, StringDecoder.decode(""), false, 2, null)) {
                    url = StringsKt.replace$default(url, StringDecoder.decode(""), StringDecoder.decode(""), false, 4, null);
                } else if (StringsKt.startsWith$default(url, StringDecoder.decode(""), false, 2, null)) {
                    url = StringsKt.replace$default(url, StringDecoder.decode(""), StringDecoder.decode(""), false, 4, null);
                } else if (StringsKt.startsWith$default(url, StringDecoder.decode(""), false, 2, null)) {
                    url = StringsKt.replace$default(url, StringDecoder.decode(""), StringDecoder.decode(""), false, 4, null);
                } else if (StringsKt.startsWith$default(url, StringDecoder.decode(""), false, 2, null)) {
                    url = StringsKt.replace$default(url, StringDecoder.decode(""), StringDecoder.decode(""), false, 4, null);
                } else if (StringsKt.startsWith$default(url, StringDecoder.decode(""), false, 2, null)) {
                    url = StringsKt.replace$default(url, StringDecoder.decode(""), StringDecoder.decode(""), false, 4, null);
                } else {
                    url = StringsKt.replace$default(url, StringDecoder.decode(""), StringDecoder.decode(""), false, 4, null);
                }
            }
            return url;
        }

        public final boolean canDownload(String url) {
            DownloadHandler downloadManager = DownloadFacade.getManager();
            if (downloadManager == null) {
                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                throw null;
            }
            // The handler is asked about the normalized form, so the answer can differ from a
            // check on the raw URL.
            return downloadManager.accepts(normalizeUrl(url));
        }

        public final String toPath(String url) {
            if (canDownload(url)) {
                Uri uri = Uri.parse(url);
                String query = uri.getQuery();
                boolean noQuery = query == null || query.length() == 0;
                return noQuery ? uri.getPath() : uri.getPath() + "?" + uri.getQuery();
            } else {
                return url;
            }
        }

        public final Uri toUri(String path) {
            DownloadHandler downloadManager = DownloadFacade.getManager();
            if (downloadManager == null) {
                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                throw null;
            }
            // Conversion is left entirely to the handler, and no normalization is applied to the
            // path first.
            return downloadManager.toUri(path);
        }

        /**
         * Synchronized on the helper, but it only writes the volatile static field.
         * DownloadFacade.setManager writes that same field without a lock.
         */
        public final synchronized void setManager(final DownloadHandler downloadManager) {
            DownloadFacade.setManager(downloadManager);
        }

        /**
         * Only forwards to the no-arg constructor and ignores the marker, which is why the static
         * initializer can pass null.
         */
        public DownloadHelper(DefaultConstructorMarker marker) {
            this();
        }
    }

}
