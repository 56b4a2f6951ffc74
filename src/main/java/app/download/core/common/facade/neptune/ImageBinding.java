/*
 * Adapts a DownloadService to the ActivityUtils download API: it enqueues, cancels and queries
 * downloads by id, and forwards the service's event callbacks to the inherited notify methods.
 * Creating an instance registers its listener with the service singleton for the application
 * context. The initialized flag makes sure one instance adds its listener at most once. Each query
 * method builds a Query filtered by id, reads the first row of the returned cursor, closes the
 * cursor in a finally block, and falls back to a default when the cursor is null or empty. The
 * status methods expose the integer codes that isDownloaded and isDownloading compare against.
 */
package app.download.core.common.facade.neptune;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;

import app.base.download.ActivityUtils;
import lib.text.codec.strings.StringDecoder;
import app.downloader.engine.DownloadListener;
import app.downloader.engine.DownloadService;
import app.model.DownloadResult;
import platform.app.context.AppContext;

public class ImageBinding extends ActivityUtils {

    /**
     * Set once initListener has registered the listener, so later calls on the same instance do
     * not add it again.
     */
    public boolean initialized = false;

    /**
     * Bridges service events to the inherited notify methods. The callbacks that test for null
     * drop a null task instead of forwarding it, and onRetry and onResume forward nothing.
     */
    public DownloadListener listener = new DownloadListener() {
        @Override
        public void onStart(long taskId) {
            notifyDownloadStart(taskId);
        }

        @Override
        public void onWait(DownloadResult downloadTask) {
            if (downloadTask != null) {
                notifyDownloadOnWait(downloadTask.downloadId, downloadTask.status);
            }
        }

        @Override
        public void onProgress(DownloadResult downloadTask) {
            if (downloadTask != null) {
                notifyProgressChanged((int) downloadTask.downloadId, downloadTask.bytesSoFar, downloadTask.totalBytes);
            }
        }

        @Override
        public void onSuccess(DownloadResult downloadTask) {
            notifyDownloadSuccess((int) downloadTask.downloadId, downloadTask.localUri);
        }

        @Override
        public void onCreate(long taskId) {
            notifyDownloadCreate(taskId);
        }

        @Override
        public void onFailed(DownloadResult downloadTask) {
            if (downloadTask != null) {
                notifyDownloadFailed((int) downloadTask.downloadId, downloadTask.reason);
            }
        }

        @Override
        public void onRetry(DownloadResult downloadTask) {

        }

        @Override
        public void onPaused(DownloadResult downloadTask) {
            notifyDownloadPaused(downloadTask.downloadId);
        }

        @Override
        public void onResume(long taskId) {

        }
    };

    static {
        StringDecoder.decode("");
    }

    /**
     * Registers with the service using the application context, so no context comes from the
     * caller. The class lock serializes construction across instances, and initListener's own lock
     * guards the flag.
     */
    public ImageBinding() {
        synchronized (ImageBinding.class) {
            initListener(AppContext.getContext());
        }
    }

    /**
     * The flag is tested and set under this instance's lock before addListener, so two racing
     * calls add the listener only once. Being final, the method cannot be overridden to skip this
     * guard.
     */
    public final void initListener(Context context) {
        synchronized (this) {
            if (!initialized) {
                initialized = true;
                DownloadService manager = DownloadService.getInstance(context);
                manager.addListener(listener);
            }
        }
    }

    /**
     * Builds a request that writes fileName into getNeptuneDownloadDir. It returns the id that the
     * service's enqueue hands back, which cancel and the query methods later take.
     */
    @Override
    public long enqueue(Context context, String url, String fileName, String title, String description, boolean onlyWifi, boolean isShowToast) {
        DownloadService manager = DownloadService.getInstance(context);
        Uri uri = Uri.parse(url);
        DownloadService.Request downloadRequest = new DownloadService.Request(uri);
        File file = new File(getNeptuneDownloadDir(context), fileName);
        // Deletes any leftover file at the destination first, so the new download does not land on
        // an existing file of the same name.
        if (file.exists()) {
            file.delete();
        }
        downloadRequest.setDestination(getNeptuneDownloadDir(context), fileName);
        // Metered networks are refused for every request whatever onlyWifi is. onlyWifi only
        // chooses between the two network-type codes, 2 when true and 1 when false.
        downloadRequest.setAllowedOverMetered(false);
        downloadRequest.setAllowedNetworkTypes(onlyWifi ? 2 : 1);
        // The visibility code depends on isShowToast alone: false gives -1 and true gives 2.
        downloadRequest.setVisibility(!isShowToast ? -1 : 2);
        downloadRequest.setTitle(title);
        downloadRequest.setDescription(description);
        return manager.enqueue(downloadRequest);
    }

    @Override
    public void cancel(Context context, long id) {
        DownloadService manager = DownloadService.getInstance(context);
        manager.remove(id);
    }

    @Override
    public boolean isDownloaded(Context context, long id) {
        // Negative ids return false at once, without querying the service.
        if (id < 0) {
            return false;
        }
        DownloadService.Query query = new DownloadService.Query();
        query.setFilterById(id);
        DownloadService manager = DownloadService.getInstance(context);
        Cursor cursor = manager.query(query);
        boolean res = false;
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    int status = cursor.getInt(cursor.getColumnIndex(StringDecoder.decode("")));
                    // Only a status of 8, the value statusFinish returns, counts as downloaded. A
                    // null or empty cursor leaves the result false.
                    res = (status == 8);
                }
            } finally {
                cursor.close();
            }
        }

        return res;
    }

    @Override
    public File queryDownloadLocalFile(Context context, long id) {
        DownloadService.Query query = new DownloadService.Query();
        query.setFilterById(id);
        String filePath = null;
        DownloadService manager = DownloadService.getInstance(context);

        Cursor cursor = manager.query(query);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    String uriString = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
                    Uri uri = Uri.parse(uriString);
                    filePath = uri.getPath();
                }
            } finally {
                cursor.close();
            }
        }

        // A null cursor, a missing row or a URI with no path all come back as null instead of a
        // File.
        if (TextUtils.isEmpty(filePath)) {
            return null;
        } else {
            return new File(filePath);
        }
    }

    @Override
    public boolean isDownloading(Context context, long id) {
        if (id < 0) {
            return false;
        }
        DownloadService.Query query = new DownloadService.Query();
        query.setFilterById(id);
        DownloadService manager = DownloadService.getInstance(context);
        Cursor cursor = manager.query(query);
        boolean res = false;
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    int status = cursor.getInt(cursor.getColumnIndex(StringDecoder.decode("")));
                    // Delegates to isDownloading(int), so the row counts only when its status is
                    // one of the five codes listed there.
                    res = isDownloading(status);
                }
            } finally {
                cursor.close();
            }
        }

        return res;
    }

    @Override
    public int queryDownloadStatus(Context context, long id) {
        DownloadService.Query query = new DownloadService.Query();
        query.setFilterById(id);
        DownloadService manager = DownloadService.getInstance(context);

        // Starts at 16, the value statusFailed returns, so a null cursor or an unknown id reports
        // failed.
        int res = 16;
        Cursor cursor = manager.query(query);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    res = cursor.getInt(cursor.getColumnIndex(StringDecoder.decode("")));
                }
            } finally {
                cursor.close();
            }
        }

        return res;
    }

    @Override
    public long enqueue(Context context, String url, String fileName, String title, boolean onlyWifi, boolean isShowToast) {
        // Supplies a decoded string as the description and reuses the seven-argument enqueue,
        // including its delete-before-download step.
        return this.enqueue(context, url, fileName, title, StringDecoder.decode(""), onlyWifi, isShowToast);
    }

    @Override
    public boolean isDownloading(int status) {
        // Treats 1, 2, 4, 32 and 64 as in progress. This set includes statusStart (2) and
        // statusPause (4) but not statusFinish (8) or statusFailed (16), so a paused download
        // still counts as downloading.
        return status == 1
                || status == 2
                || status == 4
                || status == 32
                || status == 64;
    }

    @Override
    public int statusFinish() {
        return 8;
    }

    @Override
    public int statusStart() {
        return 2;
    }

    @Override
    public int statusPause() {
        return 4;
    }

    @Override
    public int statusFailed() {
        return 16;
    }
}
