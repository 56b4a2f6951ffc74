/*
 * Handles fetch events for a DownloadRequest started by ImageDownloader.download and relays them
 * to the downloader's current listener, adding reporting, event tracking and image binding.
 * onStart records the start time, onProgress clamps values to 0..100, and onError reports and
 * forwards the failure. onSuccess branches on the request type: for type 1100000 it deletes the
 * target file in the background, then on the UI thread onFileDeleted checks whether the file still
 * exists and either finishes as a success or falls into onError. Other types bind, report, track
 * and notify at once; the static helpers are the bodies of those lambdas.
 */
package app.core.feature.content.image.download;

import android.content.Context;

import bolts.Task;

import app.core.feature.content.image.data.store.FileStore;
import app.core.feature.content.image.data.store.ImageBinding;
import app.core.feature.content.image.data.store.DownloadReporter;
import app.core.feature.content.image.data.request.DownloadRequest;
import app.core.feature.content.image.DownloadEvent;
import lib.text.codec.strings.StringDecoder;
import app.core.feature.content.image.ui.ActivityUtils;
import analytics.event.tracker.EventTracker;
import app.net.task.DownloadTask;

import runtime.ref.holder.Launcher;
import kotlin.Unit;

public final class ImageDownloaderCallback implements ActivityUtils {
   /**
    * Written by onStart and read through getStartTime by onFileDeleted; 0 until onStart runs.
    */
   public long startTime;

   /**
    * Read on each event rather than caching the listener, so clearCallback or a newer download
    * takes effect immediately.
    */
   public final ImageDownloader downloader;

   public final DownloadRequest request;

   public final Context context;

   public final String source;

   /**
    * Same body as bindDownloaded; this one runs from the post-deletion continuation.
    */
   public static final Unit bindAfterCheck(Context context, Launcher ref, DownloadRequest request) {
      ImageBinding.INSTANCE.bindDownload(context, (String) ref.filePath, request);
      return Unit.INSTANCE;
   }

   /**
    * Continuation run after deleteFile, on the UI thread; the finished task is passed in but its
    * outcome is not consulted, only the file's existence on disk.
    */
   public static final Unit onFileDeleted(Launcher ref, Context context, DownloadRequest request,
         ImageDownloaderCallback callback, String source, ImageDownloader downloader,
         DownloadTask result, Task task) {
      String absPath = FileStore.INSTANCE.getFile((String) ref.filePath).getAbsolutePath();
      Unit returnValue;
      // If the file is still present after deleteFile, the success path runs: background bind,
      // report, tracking event, progress 100, then onSuccess.
      if (FileStore.INSTANCE.exists(absPath)) {
         Task.callInBackground(() -> bindAfterCheck(context, ref, request));
         DownloadReporter.report(context, request.getType(), request.getName(), System.currentTimeMillis() - callback.getStartTime(), StringDecoder.decode("U1oJ"), source, String.valueOf(request.getId()));
         EventTracker.getInstance().track(new DownloadEvent(request.getType(), request.getMd5(), request.getName(), (String) ref.filePath));
         ActivityUtils listener = downloader.getCallback();
         if (listener != null) {
            listener.onProgress(100);
         }

         ActivityUtils successListener = downloader.getCallback();
         // Returns null when no listener is set and Unit otherwise; continueWith's result is not
         // read by onSuccess.
         if (successListener == null) {
            returnValue = null;
         } else {
            successListener.onSuccess(result);
            returnValue = Unit.INSTANCE;
         }
      } else {
         // Routed through this callback's own onError so the failure is reported with the same
         // elapsed time before being forwarded.
         callback.onError(result);
         returnValue = Unit.INSTANCE;
      }

      return returnValue;
   }

   public static final Unit bindDownloaded(Context context, Launcher ref, DownloadRequest request) {
      ImageBinding.INSTANCE.bindDownload(context, (String) ref.filePath, request);
      return Unit.INSTANCE;
   }

   /**
    * Runs on a background thread; the continuation in onSuccess waits for it before checking the
    * file.
    */
   public static final Unit deleteFile(Launcher ref) {
      FileStore.INSTANCE.delete((String) ref.filePath);
      return Unit.INSTANCE;
   }

   // Progress is clamped to 0..100 before being forwarded.
   @Override
   public void onProgress(int progress) {
      // Example: -5 is sent as 0, 130 as 100, and 42 unchanged.
      if (progress < 0) {
         ActivityUtils listener = this.downloader.getCallback();
         if (listener != null) {
            listener.onProgress(0);
         }
      } else if (progress > 100) {
         ActivityUtils listener = this.downloader.getCallback();
         if (listener != null) {
            listener.onProgress(100);
         }
      } else {
         ActivityUtils listener = this.downloader.getCallback();
         if (listener != null) {
            listener.onProgress(progress);
         }
      }

   }

   public final long getStartTime() {
      return this.startTime;
   }

   @Override
   public void onSuccess(DownloadTask result) {
      Launcher ref = new Launcher<>();
      ref.filePath = result.getTargetFilePath();
      // Only this request type takes the delete-then-check path; all others finish immediately.
      if (this.request.getType() == 1100000) {
         // This type runs deleteFile first and continues on the UI thread.
         Task task = Task.callInBackground(() -> deleteFile(ref));
         Context context = this.context;
         DownloadRequest request = this.request;
         String source = this.source;
         ImageDownloader downloader = this.downloader;
         // UI_THREAD_EXECUTOR makes onFileDeleted, and so the listener calls inside it, run on the
         // UI thread once the deletion task has finished.
         task.continueWith(previous -> onFileDeleted(ref, context, request, this, source, downloader, result, previous),
               Task.UI_THREAD_EXECUTOR);
      } else {
         // The binding is not awaited, so the report and listener calls below can run before it
         // completes.
         Task.callInBackground(() -> bindDownloaded(this.context, ref, this.request));
         // Elapsed time is measured from onStart; the last argument is the request id, not its
         // length.
         DownloadReporter.report(this.context, this.request.getType(), this.request.getName(), System.currentTimeMillis() - this.startTime, StringDecoder.decode("U1oJ"), this.source, String.valueOf(this.request.getId()));
         EventTracker.getInstance().track(new DownloadEvent(this.request.getType(), this.request.getMd5(), this.request.getName(), (String) ref.filePath));
         // Progress 100 is sent before onSuccess so the listener sees a full bar first.
         ActivityUtils listener = this.downloader.getCallback();
         if (listener != null) {
            listener.onProgress(100);
         }

         ActivityUtils successListener = this.downloader.getCallback();
         if (successListener != null) {
            successListener.onSuccess(result);
         }
      }

   }

   @Override
   public void onError(DownloadTask result) {
      // Uses a different tag string from the success reports so failures can be told apart.
      DownloadReporter.report(this.context, this.request.getType(), this.request.getName(), System.currentTimeMillis() - this.startTime, StringDecoder.decode("BBhL"), this.source, String.valueOf(this.request.getId()));
      ActivityUtils listener = this.downloader.getCallback();
      if (listener != null) {
         listener.onError(result);
      }

   }

   @Override
   public void onStart(DownloadTask result) {
      ActivityUtils listener = this.downloader.getCallback();
      if (listener != null) {
         listener.onStart(result);
      }

      // Taken after the listener's onStart returns, so time spent there is excluded from the
      // reported duration.
      this.startTime = System.currentTimeMillis();
   }

   /**
    * No null checks; a null downloader makes every event method throw on getCallback.
    */
   public ImageDownloaderCallback(ImageDownloader downloader, DownloadRequest request, Context context, String source) {
      this.downloader = downloader;
      this.request = request;
      this.context = context;
      this.source = source;
   }
}
