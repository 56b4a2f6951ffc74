/*
 * Starts image downloads through a BaseBindingFragment and relays their lifecycle events to one
 * listener held in the shared callback field. download hands the fetch events to an
 * ImageDownloaderCallback, while downloadCached uses an inline listener that binds the file
 * through ImageBinding.download. The IfAllowed variants first ask DownloadResult's shouldBlock and
 * return at once when it answers true. Every forwarding step reads the listener again through
 * getCallback, so starting a new download moves the events of an earlier, still-running fetch to
 * the newer listener, and clearCallback silences them.
 */
package app.core.feature.content.image.download;

import android.content.Context;

import bolts.Task;

import app.core.feature.content.image.data.store.DownloadReporter;
import app.core.feature.content.image.data.store.DownloadResult;
import app.core.feature.content.image.data.store.ImageBinding;
import app.core.feature.content.image.data.request.DownloadRequest;
import app.core.feature.content.image.data.cache.request.CachedDownloadRequest;
import app.core.feature.content.image.ui.BaseBindingFragment;
import app.core.feature.content.image.ui.ActivityUtils;
import app.core.feature.content.image.DownloadEvent;
import lib.text.codec.strings.StringDecoder;
import app.net.task.DownloadTask;
import analytics.event.tracker.EventTracker;

import runtime.ref.holder.Launcher;
import kotlin.Unit;

public final class ImageDownloader {
   /**
    * Listener that receives forwarded events; every forwarder null-checks it, so null simply drops
    * events.
    */
   public ActivityUtils callback;

   /**
    * The completion logic (binding, reporting, tracking) lives in ImageDownloaderCallback, which
    * reads the listener back from this downloader on each event.
    */
   public final void download(
         Context context,
         DownloadRequest request,
         String sourceName, ActivityUtils callback
   ) {
      // Set before the fetch begins so the callbacks' first getCallback call already finds this
      // listener.
      this.callback = callback;
      new BaseBindingFragment(context)
         .fetch(
            request.getUrl(),
            request.getName(),
            request.getType(),
            new ImageDownloaderCallback(this, request, context, sourceName)
         );

   }

   public final void downloadIfAllowed(
         final Context context,
         final DownloadRequest request,
         final String sourceName, final ActivityUtils callback
   ) {
      // When blocked, nothing is fetched and no listener method is called, so the caller receives
      // neither a start nor an error event.
      if (DownloadResult.Companion.getInstance().shouldBlock(context, StringDecoder.decode(""))) {
         return;
      }
      this.download(context, request, sourceName, callback);
   }

   /**
    * Does not cancel running fetches; their later events find null and are dropped.
    */
   public final void clearCallback() {
      this.callback = null;
   }

   public final ActivityUtils getCallback() {
      return this.callback;
   }

   public final void downloadCachedIfAllowed(
         final Context context,
         final CachedDownloadRequest request,
         final String sourceName,
         final ActivityUtils callback
   ) {
      if (DownloadResult.Companion.getInstance().shouldBlock(context, StringDecoder.decode(""))) {
         return;
      }
      this.downloadCached(context, request, sourceName, callback);
   }

   /**
    * Same flow as download, but completion is handled inline and the file is bound with
    * ImageBinding.download instead of bindDownload.
    */
   public final void downloadCached(
         final Context context,
         final CachedDownloadRequest request,
         final String sourceName, ActivityUtils callback
   ) {
      this.callback = callback;
      (new BaseBindingFragment(context)).fetch(
            request.getUrl(),
            request.getName(),
            request.getType(),
            new ActivityUtils() {
               // Stays 0 until onStart runs, so an onSuccess or onError without a prior onStart
               // would report the whole epoch time as elapsed.
               public long startTime;

               // Body of the background task in onSuccess; the Unit return suits the Kotlin-style
               // call.
               public static final Unit bindCachedImage(Context context, Launcher ref,
                     CachedDownloadRequest request) {
                  ImageBinding.INSTANCE.download(context, (String) ref.filePath, request);
                  return Unit.INSTANCE;
               }

               // Progress is clamped to 0..100 before being forwarded.
               @Override
               public void onProgress(int progress) {
                  // Example: -5 is sent as 0, 130 as 100, and 42 unchanged.
                  if (progress < 0) {
                     ActivityUtils listener = ImageDownloader.this.getCallback();
                     if (listener != null) {
                        listener.onProgress(0);
                     }
                  } else if (progress > 100) {
                     ActivityUtils listener = ImageDownloader.this.getCallback();
                     if (listener != null) {
                        listener.onProgress(100);
                     }
                  } else {
                     ActivityUtils listener = ImageDownloader.this.getCallback();
                     if (listener != null) {
                        listener.onProgress(progress);
                     }
                  }

               }

               @Override
               public void onSuccess(DownloadTask result) {
                  // The holder carries the target path into the background lambda and the tracking
                  // event.
                  Launcher ref = new Launcher<>();
                  ref.filePath = result.getTargetFilePath();
                  // The binding is not awaited, so the report and listener calls below can happen
                  // before it finishes.
                  Task.callInBackground(() -> bindCachedImage(context, ref, request));
                  // Elapsed time is measured from onStart; the last argument here is the request
                  // length.
                  DownloadReporter.report(context, request.getType(), request.getName(), System.currentTimeMillis() - this.startTime, StringDecoder.decode(""), sourceName, String.valueOf(request.getLength()));
                  EventTracker.getInstance().track(new DownloadEvent(request.getType(), request.getMd5(), request.getName(), (String) ref.filePath));
                  // Progress 100 is sent before onSuccess so the listener sees a full bar before
                  // completion.
                  ActivityUtils listener = ImageDownloader.this.getCallback();
                  if (listener != null) {
                     listener.onProgress(100);
                  }

                  ActivityUtils successListener = ImageDownloader.this.getCallback();
                  if (successListener != null) {
                     successListener.onSuccess(result);
                  }

               }

               @Override
               public void onError(DownloadTask result) {
                  // Failure gets the same elapsed-time report but no binding or tracking event.
                  DownloadReporter.report(context, request.getType(), request.getName(), System.currentTimeMillis() - this.startTime, StringDecoder.decode(""), sourceName, String.valueOf(request.getLength()));
                  ActivityUtils listener = ImageDownloader.this.getCallback();
                  if (listener != null) {
                     listener.onError(result);
                  }

               }

               @Override
               public void onStart(DownloadTask result) {
                  ActivityUtils listener = ImageDownloader.this.getCallback();
                  if (listener != null) {
                     listener.onStart(result);
                  }

                  // Taken after the listener's onStart returns, so time spent in that listener is
                  // not counted.
                  this.startTime = System.currentTimeMillis();
               }
            }
      );
   }
}
