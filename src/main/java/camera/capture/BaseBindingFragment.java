/*
 * Drives a CameraX session for one lifecycle owner. bindCamera gets the process camera provider
 * asynchronously and, on the main thread, binds a preview plus either a photo or a video use case,
 * storing them and the bound Camera in public fields. takePhoto, startRecording and setZoom read
 * those fields and do nothing while the one they need is null, so they act only after a bind in
 * the matching mode has completed. Photos and videos are written to MediaStore under a timestamp
 * name, and results and errors come back through Kotlin function callbacks on the main executor.
 */
package camera.capture;

import static lib.text.codec.strings.StringDecoder.decode;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Range;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ExposureState;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.video.MediaStoreOutputOptions;
import androidx.camera.video.PendingRecording;
import androidx.camera.video.Quality;
import androidx.camera.video.QualitySelector;
import androidx.camera.video.Recorder;
import androidx.camera.video.Recording;
import androidx.camera.video.VideoCapture;
import androidx.camera.video.VideoRecordEvent;
import androidx.core.content.ContextCompat;
import androidx.core.content.PermissionChecker;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.ListenableFuture;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.ExecutionException;

import camera.capture.controller.options.ImageBinding;
import camera.capture.controller.options.Resolution;
import camera.capture.controller.options.LensFacing;

import common.storage.media.paths.MediaPaths;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import ad.flow.card.CameraGridView;

public final class BaseBindingFragment {
    /**
     * Pattern for the timestamp used as the saved media's name; it is formatted with Locale.US so
     * the digits stay the same on any device locale.
     */
    public static final String DATE_FORMAT;

    static {
        decode("");
        DATE_FORMAT = decode("");
    }

    public final Context context;
    public final LifecycleOwner lifecycleOwner;
    /**
     * Created on the first getCameraGrid call rather than in the constructor, so the supplied view
     * factory runs only when the view is first needed.
     */
    public final Lazy<CameraGridView> cameraGrid;
    /**
     * Set by onProviderReady in PHOTO mode and cleared by every bindCamera; takePhoto does nothing
     * while it is null.
     */
    public ImageCapture imageCapture;
    /**
     * Set by onProviderReady in VIDEO mode and cleared by every bindCamera; startRecording does
     * nothing while it is null.
     */
    public VideoCapture<Recorder> videoCapture;
    /**
     * The active recording; while it is non-null, the next startRecording call stops it instead of
     * starting a new one.
     */
    public Recording recording;
    /**
     * Camera from the latest successful bind, used by setZoom.
     */
    public Camera camera;

    public BaseBindingFragment(Context context, LifecycleOwner lifecycleOwner, Function0<CameraGridView> cameraGridView) {
        this.context = context;
        this.lifecycleOwner = lifecycleOwner;
        this.cameraGrid = LazyKt.lazy(new CameraGridSupplier(cameraGridView));
    }

    /**
     * Starts a rebind whose result arrives later through onProviderReady, so callers must wait for
     * onSuccess before capturing.
     */
    public final void bindCamera(
            @NonNull ImageBinding captureMode,
            @NonNull LensFacing lensFacing,
            Resolution flash,
            Function1<? super BoundCamera, Unit> onSuccess
    ) {
        // Clears the previous session's use cases first, so capture calls made before the new bind
        // finishes return early instead of using the old camera.
        imageCapture = null;
        videoCapture = null;
        recording = null;
        camera = null;

        getCameraGrid().setCamera(null);

        ListenableFuture<ProcessCameraProvider> future = ProcessCameraProvider.getInstance(context);

        // The listener runs on the main thread once the provider future completes, and the CameraX
        // binding happens there.
        future.addListener(
                () -> onProviderReady(future, captureMode, BaseBindingFragment.this, flash, lensFacing, onSuccess),
                ContextCompat.getMainExecutor(context)
        );
    }

    public final void takePhoto(
            @NonNull Function0<Unit> onError,
            @NonNull Function1<? super Uri, Unit> onSaved
    ) {
        // Reads the field once so the null check and the capture below use the same instance.
        ImageCapture capture = imageCapture;

        if (capture == null) return;

        String name = new SimpleDateFormat(DATE_FORMAT, Locale.US).format(System.currentTimeMillis());

        ContentValues values = new ContentValues();
        values.put(decode(""), name);
        values.put(decode(""), decode(""));
        // Only on API levels above P is a third value added, built from a decoded prefix, the
        // folder name from MediaPaths and a decoded suffix.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            String path = decode("") + MediaPaths.getFolderName() + decode("");
            values.put(decode(""), path);
        }

        ImageCapture.OutputFileOptions options = new ImageCapture.OutputFileOptions
                .Builder(context.getContentResolver(), MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                .build();

        // Callbacks run on the main executor; a capture failure is reported only through onError,
        // and the exception itself is dropped.
        capture.takePicture(options, ContextCompat.getMainExecutor(context), new ImageCapture.OnImageSavedCallback() {
            @Override
            public void onError(@NonNull ImageCaptureException e) {
                onError.invoke();
            }

            @Override
            public void onImageSaved(@NonNull ImageCapture.OutputFileResults results) {
                Uri savedUri = results.getSavedUri();

                // A null saved URI raises IllegalStateException inside the callback, and onSaved
                // is not called.
                if (savedUri == null) {
                    throw new IllegalStateException(decode("").toString());
                }

                onSaved.invoke(savedUri);
            }
        });
    }

    /**
     * Works as a toggle: with a recording active it stops it and returns, otherwise it starts a
     * new recording into MediaStore video.
     */
    public final void startRecording(
            @NonNull Function0<Unit> onStart,
            @NonNull Function0<Unit> onRecordingStarted,
            @NonNull Function1<? super Uri, Unit> onFinalized
    ) {
        VideoCapture<Recorder> capture = videoCapture;

        if (capture == null) return;

        // Runs on both branches, before either the stop or the start.
        onStart.invoke();

        // Stopping clears the field at once; the Finalize event for that recording still arrives
        // later through onRecordEvent.
        if (recording != null) {
            recording.stop();
            recording = null;
            return;
        }

        String name = new SimpleDateFormat(DATE_FORMAT, Locale.US).format(System.currentTimeMillis());
        ContentValues values = new ContentValues();

        values.put(decode(""), name);
        values.put(decode(""), decode(""));
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            String path = decode("") + MediaPaths.getFolderName() + decode("");
            values.put(decode(""), path);
        }

        MediaStoreOutputOptions options = new MediaStoreOutputOptions
                .Builder(context.getContentResolver(), MediaStore.Video.Media.EXTERNAL_CONTENT_URI)
                .setContentValues(values)
                .build();

        PendingRecording pendingRecording = capture.getOutput().prepareRecording(context, options);

        // Audio is enabled only when the permission named by the decoded string is granted;
        // otherwise the recording has no audio track.
        if (PermissionChecker.checkSelfPermission(context, decode("")) == PackageManager.PERMISSION_GRANTED) {
            pendingRecording.withAudioEnabled();
        }

        // Keeps the handle so a later call can stop it; events are sent to onRecordEvent on the
        // main executor.
        recording = pendingRecording.start(ContextCompat.getMainExecutor(context), event -> onRecordEvent(onRecordingStarted, BaseBindingFragment.this, onFinalized, event));
    }

    /**
     * Maps 0 to 1 linearly across the camera's zoom range, so 0.5 asks for the middle; values
     * outside it, including NaN, throw IllegalStateException before the camera is checked.
     */
    public final void setZoom(
            @FloatRange(from = 0.0, to = 1.0) float value
    ) {
        if (!(0.0 <= value && value <= 1.0)) {
            throw new IllegalStateException(decode("").toString());
        }

        Camera camera = this.camera;

        // With no bound camera the call returns silently.
        if (camera == null) return;

        camera.getCameraControl().setLinearZoom(value);
    }

    /**
     * Runs on the main executor after bindCamera's provider future completes; it builds the use
     * cases, binds them and reports the Camera.
     */
    public static final void onProviderReady(
            ListenableFuture<ProcessCameraProvider> future,
            @NonNull ImageBinding captureMode,
            BaseBindingFragment controller,
            Resolution flash,
            LensFacing lensFacing,
            Function1<? super BoundCamera, Unit> onSuccess
    ) {
        ProcessCameraProvider provider;

        // The future has already completed when this listener runs, so get() does not block; its
        // checked exceptions are rethrown unwrapped.
        try {
            provider = future.get();
        } catch (InterruptedException | ExecutionException e) {
            throw rethrow(e);
        }

        Preview preview = new Preview.Builder().build();

        // The preview draws into the grid view, and this call creates the lazily supplied view if
        // it does not exist yet.
        preview.setSurfaceProvider(controller.getCameraGrid().getSurfaceProvider());

        switch (captureMode) {
            case PHOTO: {
                ImageCapture.Builder builder = new ImageCapture.Builder();

                int flashMode;

                // A null flash setting falls back to FLASH_MODE_OFF.
                if (flash == null) {
                    flashMode = ImageCapture.FLASH_MODE_OFF;
                } else {
                    switch(flash) {
                        case OFF:
                            flashMode = ImageCapture.FLASH_MODE_OFF;
                            break;
                        case ON:
                            flashMode = ImageCapture.FLASH_MODE_ON;
                            break;
                        case AUTO:
                            flashMode = ImageCapture.FLASH_MODE_AUTO;
                            break;
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                }

                controller.imageCapture = builder.setFlashMode(flashMode).build();

                break;
            }

            case VIDEO: {
                // The recorder asks for the highest quality the selected camera supports.
                Recorder recorder = new Recorder.Builder().setQualitySelector(QualitySelector.from(Quality.HIGHEST)).build();

                controller.videoCapture = VideoCapture.withOutput(recorder);
            }
        }


        CameraSelector selector;

        // Only BACK and FRONT map to a selector; any other value throws before anything is
        // unbound.
        switch (lensFacing) {
            case BACK:
                selector = CameraSelector.DEFAULT_BACK_CAMERA;
                break;
            case FRONT:
                selector = CameraSelector.DEFAULT_FRONT_CAMERA;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        try {
            // Releases use cases bound earlier on this provider, so only this preview and capture
            // pair stays bound to the lifecycle owner.
            provider.unbindAll();

            Camera camera;

            // Exactly one capture use case is bound next to the preview, chosen by the mode.
            switch (captureMode) {
                case PHOTO:
                    camera = provider.bindToLifecycle(controller.lifecycleOwner, selector, preview, controller.imageCapture);
                    break;
                case VIDEO:
                    camera = provider.bindToLifecycle(controller.lifecycleOwner, selector, preview, controller.videoCapture);
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }

            controller.camera = camera;
            // The grid gets the same camera, replacing the null set in bindCamera.
            controller.getCameraGrid().setCamera(camera);

            // onSuccess is optional; with a null callback the bind still completes.
            if (onSuccess != null) {
                onSuccess.invoke(new BoundCamera(camera));
            }

        } catch (Throwable ignore) {
            // Binding failures are silently ignored.
        }
    }

    /**
     * Start events call onRecordingStarted, Finalize events report the output URI, and all other
     * event types are ignored.
     */
    public static final void onRecordEvent(
            @NonNull Function0<Unit> onRecordingStarted,
            BaseBindingFragment controller,
            @NonNull Function1<? super Uri, Unit> onFinalized,
            @NonNull VideoRecordEvent event
    ) {
        if (event instanceof VideoRecordEvent.Start) {
            onRecordingStarted.invoke();
        } else if (event instanceof VideoRecordEvent.Finalize) {
            VideoRecordEvent.Finalize finalizeEvent = (VideoRecordEvent.Finalize) event;

            // On a failed finalize the handle is closed and cleared, so the next startRecording
            // starts a new recording instead of stopping; onFinalized is still called below.
            if (finalizeEvent.hasError()) {
                if (controller.recording != null) {
                    controller.recording.close();
                }
                controller.recording = null;
            }

            onFinalized.invoke(finalizeEvent.getOutputResults().getOutputUri());
        }
    }

    /**
     * The first call runs the supplied factory through the lazy holder, and later calls return the
     * same view.
     */
    public final CameraGridView getCameraGrid() {
        return cameraGrid.getValue();
    }

    // Rethrows a checked exception without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast makes the compiler treat the throwable as T, so checked exceptions
        // pass through unwrapped; the RuntimeException return type only lets callers write throw
        // rethrow(e), and nothing is ever returned.
        throw (T) thrown;
    }
}
