/*
 * Runs each upload on a single background thread, so requests run one at a time in the order they
 * were submitted. Every outcome is posted to LiveData for observers on the main thread. Failures
 * never throw to the caller; they arrive as unsuccessful results.
 */
package app.ui.common.feature.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.camera.core.module.api.ApiClient;
import app.camera.core.module.api.ApiException;

/** Hands a local image to the app's server for processing; the answer arrives in getResult(). */
public final class TaskViewModel extends ViewModel {
    private final MutableLiveData<DownloadResult> result = new MutableLiveData<>();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public LiveData<DownloadResult> getResult() {
        return result;
    }

    public void submitImage(String path) {
        // postValue is needed because this runs off the main thread; if several results are posted
        // before the main thread runs, observers see only the latest.
        executor.execute(() -> result.postValue(upload(path)));
    }

    static DownloadResult upload(String path) {
        // A null path becomes an empty path, which is never a file, so submitImage(null) yields
        // the error "no image at null".
        File file = new File(path == null ? "" : path);
        if (!file.isFile()) {
            return new DownloadResult(false, null, -1, "no image at " + path);
        }
        try {
            byte[] bytes = ApiClient.readAll(new FileInputStream(file));
            JSONObject json = ApiClient.call("POST", "/process", bytes);
            return new DownloadResult(true, json.optString("message"), json.optInt("type"), null);
        } catch (ApiException e) {
            return new DownloadResult(false, null, -1, e.getMessage());
        } catch (Exception e) {
            return new DownloadResult(false, null, -1, String.valueOf(e.getMessage()));
        }
    }

    @Override
    protected void onCleared() {
        // Stops new uploads but does not interrupt a running one; a later submitImage call throws
        // RejectedExecutionException.
        executor.shutdown();
    }
}
