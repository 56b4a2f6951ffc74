/*
 * Downloads images on a background pool and answers each request with a Future. A worker opens the
 * URL, requires HTTP 200, reads the whole body and parses the X-Image-Info header into the
 * response. A failure surfaces from Future.get() as an ExecutionException whose cause is the
 * IOException.
 */
package app.data.source.repository;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import app.camera.core.module.api.ApiClient;
import app.data.source.remote.model.entity.ImageBinding;
import app.data.source.remote.model.entity.ImageResponse;

/** Downloads images from the app's server; a failed download fails the Future with an IOException. */
public final class ImageRepository {
    private static final ImageRepository INSTANCE = new ImageRepository();

    /**
     * With two threads, at most two downloads run at once; further requests wait in the pool's
     * queue.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(2);

    private ImageRepository() {
    }

    public static ImageRepository getInstance() {
        return INSTANCE;
    }

    public Future<ImageResponse> get(String url) {
        // Returns at once; the download runs on a pool thread, and the caller blocks only when it
        // calls get().
        return executor.submit(() -> download(url));
    }

    private static ImageResponse download(String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        // Allows up to 10 s to connect and up to 20 s between reads.
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(20000);
        try {
            int status = conn.getResponseCode();
            // Any status other than 200, including other 2xx codes, fails the download with the
            // status and URL in the message.
            if (status != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + status + " for " + url);
            }
            byte[] bytes = ApiClient.readAll(conn.getInputStream());
            return new ImageResponse(bytes, ImageBinding.parse(conn.getHeaderField(ImageBinding.HEADER)));
        } finally {
            // Runs on success and failure alike, so the connection is always disconnected.
            conn.disconnect();
        }
    }
}
