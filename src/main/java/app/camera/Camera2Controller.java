/*
 * Drives one Camera2 device through opening, capture-session setup, a repeating preview, touch
 * focus and single JPEG stills, with almost all camera work running on the handler of a supplied
 * background thread. A caller sets the capture size, opens the camera and passes a SurfaceTexture
 * to startPreview, which builds the preview surface and a JPEG ImageReader and hands both to
 * createSession; onConfigured then stores the session that every request method needs.
 * requestPicture marks a capture as pending and schedules a delayed message, and the per-frame
 * capture callback can also call takePicture. The JPEG bytes reach the picture callback through
 * the ImageReader listener. Touch focus maps a display square through a matrix into sensor
 * coordinates to form an AF region.
 */
package app.camera;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.hardware.camera2.params.MeteringRectangle;
import android.media.Image;
import android.media.ImageReader;
import android.os.ConditionVariable;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Surface;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import lib.text.codec.strings.StringDecoder;
import app.lib.core.sdk.camera.CameraListeners.FocusCallback;
import app.lib.core.sdk.camera.CameraListeners.PictureCallback;
import androidx.core.math.MathUtils;

/**
 * Low-level wrapper around the Camera2 API.
 *
 * <p>Handles opening, closing, creating capture sessions, and running
 * single-shot or repeating capture requests on a dedicated background thread.
 */
public class Camera2Controller {


    /**
     * Tag for the error logged when closeCamera's wait runs out.
     */
    public static final String LOG_TAG = StringDecoder.decode("");


    /**
     * Obtained from the system service in the constructor and used only by openCamera2.
     */
    public CameraManager cameraManager;


    /**
     * Set in onOpened and cleared to null on disconnect, error, failed session configuration and
     * close; most methods treat null as "no camera" and return early.
     */
    public CameraDevice cameraDevice;
    /**
     * Set only in onConfigured; setRepeatingRequest and captureOnce drop their request while this
     * is null.
     */
    public CameraCaptureSession captureSession;
    /**
     * The preview builder, replaced on every startPreviewRequest; applyTouchFocus reads and writes
     * it.
     */
    public CaptureRequest.Builder requestBuilder;


    /**
     * Stored by openCamera2; read for the active-array fallback crop and for flash availability.
     */
    public CameraCharacteristics characteristics;

    /**
     * Surfaces from the last createSession call, kept so onOpened can build the session when the
     * device opens after the surfaces were supplied.
     */
    public List<Surface> outputSurfaces;


    /**
     * Runs on the supplied thread; camera callbacks, the image listener and every posted task run
     * here. release sets it to null.
     */
    public Handler cameraHandler;
    /**
     * Used only to deliver onFocusDone after a session is configured.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());


    /**
     * Active pixel array in sensor coordinates; createTransformMatrix fits into it, so it must be
     * set first.
     */
    public RectF sensorRect;

    public Surface previewSurface;
    public ImageReader imageReader;

    /**
     * Must be set through setCaptureSize before startPreview, which reads its x and y for the
     * ImageReader.
     */
    public Point captureSize;

    public PictureCallback pictureCallback;
    public FocusCallback focusCallback;

    /**
     * Sent to the request as a byte, so it must stay within 0 to 127 to keep its value.
     */
    public Integer jpegQuality = 95;
    public boolean flashEnabled;


    public Rect displayRect;
    public Rect cropRegion = null;

    /**
     * Touch point in the same coordinates as displayRect.
     */
    public int touchX;
    public int touchY;

    public Point meteringPoint;
    public Rect touchArea = null;

    /**
     * Maps display coordinates to sensor coordinates; it stays null until setupTransform runs, and
     * transformRect needs it.
     */
    public Matrix transformMatrix;


    /**
     * Closed by closeCamera before the close is posted and opened by onClosed, letting the caller
     * wait for the device to finish closing.
     */
    public final ConditionVariable closeLock = new ConditionVariable();


    /**
     * Matches the what value of 0 that handleMessage checks and the message that requestPicture
     * sends.
     */
    private static final int MSG_TAKE_PICTURE = 0;

    /** Delay before a requested picture is taken, and minimum gap between pictures */
    private static final long TAKE_PICTURE_DELAY = 1300L;

    /**
     * Recomputed on every preview frame: 0 means wait and 4 means a picture may be taken.
     */
    public int captureState = 0;
    public boolean focusing = false;

    /**
     * Set by requestPicture and cleared by takePicture.
     */
    public boolean pendingCapture = false;
    /**
     * Number of non-focusing frames a pending capture counts down before the count is reset.
     */
    public int maxFocusRetries = 10;
    public int focusRetriesLeft = 10;

    /** Time the last picture was triggered from the capture callback */
    public long focusStartTime;

    /** Tracks whether a camera device is currently open */
    public boolean cameraOpened = false;

    public CameraManager getCameraManager() {
        return cameraManager;
    }

    /**
     * The handler runs takePicture for messages whose what is 0, so requestPicture's delayed
     * message ends in a shot on the camera thread.
     */
    public Camera2Controller(Context applicationContext, HandlerThread cameraThread) {
        this.cameraManager = (CameraManager)
                applicationContext.getSystemService(StringDecoder.decode(""));

        this.cameraHandler = new Handler(cameraThread.getLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                if (msg.what == 0) takePicture();
            }
        };
    }


    public final CameraDevice.StateCallback cameraStateCallback = new CameraDevice.StateCallback() {

        @Override
        public void onOpened(@NonNull CameraDevice openedDevice) {
            cameraDevice = openedDevice;

            // If startPreview ran before the device opened, the task posted by createSession only
            // stored the surfaces, so the session is built here.
            createCaptureSessionNow();

            cameraOpened = true;
            if (focusCallback != null) {
                focusCallback.onReady();
            }
        }

        @Override
        public void onDisconnected(@NonNull CameraDevice disconnectedDevice) {
            // Closing the device leads to onClosed, which clears the flag again and releases
            // closeLock.
            cameraOpened = false;
            disconnectedDevice.close();
            cameraDevice = null;
        }

        @Override
        public void onError(@NonNull CameraDevice failedDevice, int errorCode) {
            cameraOpened = false;
            failedDevice.close();
            cameraDevice = null;
        }

        @Override
        public void onClosed(@NonNull CameraDevice closedDevice) {
            // Releasing closeLock unblocks a waiting closeCamera, and openCamera2 stops retrying
            // once this flag is false.
            cameraOpened = false;
            closeLock.open();
        }
    };

    /** Receives the JPEG frame produced by a still capture request */
    public final ImageReader.OnImageAvailableListener imageAvailableListener = reader -> {

        // Kept outside the try so the finally block can close whatever was acquired.
        Image image = null;

        try {
            // May return null when no image is queued; that case is skipped.
            image = reader.acquireNextImage();
            if (image != null) {
                // A JPEG image has a single plane that holds the compressed bytes.
                ByteBuffer byteBuffer = image.getPlanes()[0].getBuffer();
                if (byteBuffer != null) {

                    // The bytes are copied so they stay valid after the image is closed in the
                    // finally block.
                    byte[] imageBytes = new byte[byteBuffer.remaining()];
                    byteBuffer.get(imageBytes);

                    if (pictureCallback != null) {
                        pictureCallback.onPictureTaken(imageBytes);
                    }
                }
            }
        } catch (AssertionError | Exception ex) {

            ex.printStackTrace();
        } finally {
            if (image != null) {

                // Closing returns the buffer to the reader, which holds at most 5 images at a
                // time.
                image.close();
            }
        }
    };

    public final CameraCaptureSession.StateCallback sessionStateCallback = new CameraCaptureSession.StateCallback() {

        @Override
        public void onConfigured(@NonNull CameraCaptureSession capturedSession) {
            captureSession = capturedSession;

            // release sets mainHandler to null, so no notice is sent after release.
            if (mainHandler == null) {
                return;
            }


            mainHandler.post(() -> {
                // The device is checked again when the task runs, because it may have been cleared
                // between the post and the run.
                if (cameraDevice == null) return;
                if (focusCallback != null) {
                    focusCallback.onFocusDone();
                }
            });
        }

        @Override
        public void onConfigureFailed(@NonNull CameraCaptureSession capturedSession) {

            if (cameraDevice != null) {
                cameraDevice.close();
                cameraDevice = null;
            }
        }
    };

    /**
     * Runs on the camera thread. Closing a non-null device leads to onClosed, which opens
     * closeLock; when the device is already null, closeCamera waits out its full timeout.
     */
    public final Runnable closeRunnable = new Runnable() {
        @Override
        public void run() {

            if (cameraDevice != null) {

                cameraDevice.close();
            }
            cameraDevice = null;
            captureSession = null;
            outputSurfaces = null;

        }
    };

    /** Monitors AF/AE state after each preview frame to decide when to capture */
    public final CameraCaptureSession.CaptureCallback captureCallback = new CameraCaptureSession.CaptureCallback() {

        @Override
        public void onCaptureCompleted(CameraCaptureSession session,
                                       CaptureRequest request,
                                       TotalCaptureResult result) {

            Integer aeState = result.get(CaptureResult.CONTROL_AE_STATE);


            Integer afState = result.get(CaptureResult.CONTROL_AF_STATE);

            // A result without an AF state leaves the previous focusing value in place.
            if (afState != null) {


                // Any AF state other than 1 counts as focusing.
                focusing = afState != 1;
            }


            // A capture is allowed only while a picture is pending and AF reports focusing; every
            // other frame resets the state to 0.
            if (focusing && pendingCapture) {

                captureState = 4;
            } else {

                captureState = 0;
            }

            switch (captureState) {

                case 0:

                    // Each non-focusing frame with a pending capture uses one retry; when none are
                    // left, the count returns to maxFocusRetries.
                    if (pendingCapture) {

                        if (focusRetriesLeft > 0) {
                            focusRetriesLeft--;
                        } else {

                            captureState = 4;
                            focusRetriesLeft = maxFocusRetries;
                        }
                    }
                    break;

                case 4:

                    // Shots are throttled to at least TAKE_PICTURE_DELAY apart: with a shot at
                    // time t, a frame at t+500 ms is skipped and one at t+1300 ms fires.
                    if (focusStartTime == -1L ||
                            System.currentTimeMillis() - focusStartTime >= TAKE_PICTURE_DELAY) {
                        captureState = 0;
                        // Runs on the camera thread, because capture callbacks are delivered on
                        // cameraHandler.
                        takePicture();
                        focusStartTime = System.currentTimeMillis();
                    }
                    break;

                default:
                    break;
            }
        }
    };


    /**
     * Takes one of three paths: reuse an open device, retry while an earlier device is still
     * closing, or post a new open to the camera thread.
     */
    public void openCamera2(String cameraId, CameraCharacteristics cameraCharacteristics) {

        characteristics = cameraCharacteristics;


        // An open device is reused: the preview is restarted and readiness reported without
        // reopening.
        if (cameraDevice != null) {
            startPreviewRequest();
            if (focusCallback != null) {
                focusCallback.onReady();
            }
            return;
        }

        // The flag stays true after closeRunnable clears the device until onClosed arrives, so the
        // open is retried every 100 ms until then.
        if (cameraOpened) {
            cameraHandler.postDelayed(() ->
                            openCamera2(cameraId, cameraCharacteristics),
                    100L);
            return;
        }

        cameraHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Callbacks arrive on cameraHandler. A CameraAccessException is swallowed, so
                    // a failed open produces no callback.
                    cameraManager.openCamera(cameraId, cameraStateCallback, cameraHandler);
                } catch (CameraAccessException ignored) {}
            }
        });
    }

    /**
     * Blocks the caller for up to 2000 ms. Called on the camera thread itself, the posted runnable
     * could not run until block returned, so the wait would always time out.
     */
    public void closeCamera() {

        // Reset before posting so that an earlier open state cannot satisfy this wait.
        closeLock.close();
        cameraHandler.post(closeRunnable);


        if (!closeLock.block(2000L)) {
            Log.e(LOG_TAG,
                            StringDecoder.decode(""));
        }
    }

    public void requestPicture(PictureCallback callback) {
        pictureCallback = callback;
        pendingCapture = true;
        // The delayed message calls takePicture after 1300 ms unless the capture callback shot
        // first; takePicture removes queued messages, so only one shot results.
        cameraHandler.sendEmptyMessageDelayed(0, TAKE_PICTURE_DELAY);
    }

    /** Stores the touch point and display rectangle used for touch focus
     * and rebuilds the display-to-sensor transform.
     *
     * @param touchX X coordinate of the touch point
     * @param touchY Y coordinate of the touch point
     * @param dispRect Display rectangle the touch point refers to
     * @param camChars Camera characteristics for the opened camera
     */
    public void setTouchArea(int touchX, int touchY, Rect dispRect, CameraCharacteristics camChars) {

        this.touchX = touchX;
        this.touchY = touchY;


        // The same rectangle serves as the touch-area flag and the display bounds for
        // computeFocusRect.
        this.touchArea = dispRect;
        this.displayRect = dispRect;

        // A new RectF is passed because createTransformMatrix overwrites the rectangle it
        // receives.
        setupTransform(camChars, new RectF(displayRect));
    }

    public void setupTransform(CameraCharacteristics cameraChars, RectF previewRect) {

        Rect activeArraySize = cameraChars.get(
                CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);

        Integer sensorOrientation = cameraChars.get(
                CameraCharacteristics.SENSOR_ORIENTATION);
        // A missing orientation falls back to 90 degrees.
        int orientation = sensorOrientation != null ? sensorOrientation : 90;


        // Set before the matrix is built, because the fit step in createTransformMatrix reads it.
        sensorRect = new RectF(activeArraySize);


        Integer lensFacing = cameraChars.get(CameraCharacteristics.LENS_FACING);
        boolean isFrontCamera = lensFacing != null &&
                lensFacing == CameraCharacteristics.LENS_FACING_FRONT;


        transformMatrix = createTransformMatrix(isFrontCamera, orientation, previewRect);
    }

    /**
     * Builds the preview request with touch focus applied and starts it repeating.
     */
    public void startPreviewRequest() {
        try {

            // Returns without effect while no device is open.
            requestBuilder = createRequestBuilder(CameraDevice.TEMPLATE_PREVIEW);
            if (requestBuilder == null) return;

            boolean touchFocus = applyTouchFocus();


            if (previewSurface != null) {
                requestBuilder.addTarget(previewSurface);
            }

            // the touch's AF and AE triggers go out once; the repeating preview keeps them idle
            if (touchFocus) {
                captureOnce(requestBuilder.build(), captureCallback);
            }

            requestBuilder.set(
                    CaptureRequest.CONTROL_AF_TRIGGER,
                    CameraMetadata.CONTROL_AF_TRIGGER_IDLE);
            requestBuilder.set(
                    CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER,
                    CameraMetadata.CONTROL_AE_PRECAPTURE_TRIGGER_IDLE);

            // Posted to the camera thread and dropped if the session is not yet configured.
            setRepeatingRequest(requestBuilder.build(), captureCallback);

        } catch (Exception ex) {

            ex.printStackTrace();
        }
    }

    public void setFocusCallback(FocusCallback listener) {
        focusCallback = listener;
    }

    public void release() {
        if (cameraHandler != null) {
            // After this, createSession closes the device instead of posting work.
            cameraHandler.removeCallbacksAndMessages(null);
            cameraHandler = null;
        }
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler = null;
        }
    }

    /**
     * @return A new {@link CaptureRequest.Builder} or {@code null} if the
     *         device is not available.
     */
    public CaptureRequest.Builder createRequestBuilder(int templateType)
            throws CameraAccessException {


        // Null is returned rather than an exception, so callers must check for it.
        if (cameraDevice == null) {
            return null;
        }


        return cameraDevice.createCaptureRequest(templateType);
    }


    public final Rect toRect(RectF rectF) {

        Rect rect = new Rect();

        // Each edge is rounded on its own, so 10.5 becomes 11 and -0.5 becomes 0.
        rect.left = Math.round(rectF.left);
        rect.top = Math.round(rectF.top);

        rect.right = Math.round(rectF.right);
        rect.bottom = Math.round(rectF.bottom);

        return rect;
    }

    public void createSession(List<Surface> outputSurfacesList) {

        // Without a handler there is no thread for session callbacks, so the device is closed
        // instead.
        if (cameraHandler == null) {
            if (cameraDevice != null) {
                cameraDevice.close();
                cameraDevice = null;
            }
            return;
        }


        cameraHandler.post(() -> {

            // Stored even when the device is still null, so createCaptureSessionNow can use the
            // list once onOpened fires.
            this.outputSurfaces = outputSurfacesList;

            if (cameraDevice == null || outputSurfacesList == null) {
                return;
            }

            try {

                cameraDevice.createCaptureSession(
                        outputSurfacesList,
                        sessionStateCallback,
                        cameraHandler);
            } catch (CameraAccessException ex) {

                cameraDevice.close();
                cameraDevice = null;
            }
        });


    }

    public void startPreview(SurfaceTexture surfaceTexture) {

        previewSurface = new Surface(surfaceTexture);


        // The JPEG reader is sized to captureSize and holds up to 5 images.
        imageReader = ImageReader.newInstance(
                captureSize.x,
                captureSize.y,
                ImageFormat.JPEG,
                5);

        // The listener runs on the camera thread alongside the capture callbacks.
        imageReader.setOnImageAvailableListener(
                imageAvailableListener,
                cameraHandler);


        List<Surface> surfaces = new ArrayList<>();
        surfaces.add(previewSurface);
        surfaces.add(imageReader.getSurface());

        createSession(surfaces);
    }

    public RectF transformRect(RectF rectF) {

        RectF newRectF = new RectF();

        // mapRect stores the axis-aligned bounds of the mapped corners, so a rotated rectangle
        // still yields a plain rectangle.
        transformMatrix.mapRect(newRectF, rectF);

        return newRectF;
    }

    /** Configures the focus region around the current touch point, or falls back to continuous focus */
    public boolean applyTouchFocus() {

        if (requestBuilder == null) return false;


        // A preview template may leave the crop unset, so the active array serves as the fallback;
        // only its presence is checked here.
        cropRegion = requestBuilder.get(CaptureRequest.SCALER_CROP_REGION);

        if (cropRegion == null) {

            cropRegion = characteristics.get(
                    CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
        }


        // Touch focus needs a touch area, display bounds and a crop region; otherwise continuous
        // autofocus is used.
        if (touchArea != null && displayRect != null && cropRegion != null) {
            requestBuilder.set(
                    CaptureRequest.CONTROL_MODE,
                    CameraMetadata.CONTROL_MODE_AUTO);
            requestBuilder.set(
                    CaptureRequest.CONTROL_AF_MODE,
                    CameraMetadata.CONTROL_AF_MODE_AUTO);


            Rect focusRect = computeFocusRect();


            // A single region with the maximum weight makes the touched square the only AF target.
            MeteringRectangle meteringRect = new MeteringRectangle(
                    focusRect,
                    MeteringRectangle.METERING_WEIGHT_MAX);
            requestBuilder.set(
                    CaptureRequest.CONTROL_AF_REGIONS,
                    new MeteringRectangle[]{meteringRect});


            // Both triggers are sent once by startPreviewRequest's single capture before the
            // repeating request resets them to idle.
            requestBuilder.set(
                    CaptureRequest.CONTROL_AF_TRIGGER,
                    CameraMetadata.CONTROL_AF_TRIGGER_START);
            requestBuilder.set(
                    CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER,
                    CameraMetadata.CONTROL_AE_PRECAPTURE_TRIGGER_START);


            return true;
        }

        requestBuilder.set(
                CaptureRequest.CONTROL_AF_MODE,
                CameraMetadata.CONTROL_AF_MODE_CONTINUOUS_PICTURE);


        // False tells startPreviewRequest that no one-shot trigger capture is needed.
        return false;
    }

    /** A square a fifth of the display width, centred on the touch point and kept inside the display */
    public final Rect computeFocusRect() {

        // Example: display (0,0,1000,2000) touched at (50,300) gives size 200 and half 100; left
        // clamps from -50 to 0 and top stays 200, so the square is (0,200,200,400) before mapping.
        int focusSize = displayRect.width() / 5;
        int halfSize = focusSize / 2;


        int left = MathUtils.clamp(touchX - halfSize, displayRect.left, displayRect.right - focusSize);
        int top = MathUtils.clamp(touchY - halfSize, displayRect.top, displayRect.bottom - focusSize);

        RectF touchRect = new RectF(left, top, left + focusSize, top + focusSize);


        // The square is mapped into sensor coordinates and rounded to whole pixels for the
        // metering rectangle.
        return toRect(transformRect(touchRect));
    }

    /**
     * Starts or replaces the repeating preview request.
     *
     * @param request   Built preview request
     * @param callback  Callback invoked for each preview frame
     */
    public void setRepeatingRequest(CaptureRequest request, CameraCaptureSession.CaptureCallback callback) {

        // The session is checked on the caller's thread, then the request is posted to the camera
        // thread; failures are ignored.
        if (captureSession == null) {
            return;
        }


        cameraHandler.post(() -> {
            try {
                captureSession.setRepeatingRequest(request, callback, cameraHandler);
            } catch (Exception ignored) {

            }
        });
    }


    public final Matrix createTransformMatrix(boolean mirrored, int orientation, RectF targetRect) {

        Matrix matrix = new Matrix();


        // A front camera is mirrored on x before the rotation.
        float scaleX = mirrored ? -1f : 1f;
        matrix.setScale(scaleX, 1f);
        // Example: a rotation of -90 maps (x,y) to (y,-x), so a 1080x1920 display becomes bounds x
        // 0..1920, y -1080..0.
        matrix.postRotate(-orientation);


        // Overwrites the caller's rectangle with its rotated bounds.
        matrix.mapRect(targetRect);

        Matrix fitMatrix = new Matrix();
        // FILL scales x and y independently, so the rotated bounds cover the whole sensor
        // rectangle.
        fitMatrix.setRectToRect(targetRect, sensorRect, Matrix.ScaleToFit.FILL);

        // The concatenation applies the mirror and rotation first, then the fit to the sensor.
        matrix.setConcat(fitMatrix, matrix);



        return matrix;
    }

    public void stopRepeating() {
        if (captureSession != null) {
            try {
                // Exceptions are printed and otherwise ignored.
                captureSession.stopRepeating();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public void setCaptureSize(Point sizePoint) {

        captureSize = sizePoint;
    }

    public void setPreviewPaused(boolean paused) {

    }

    /** Stores the current flash preference for future capture requests */
    public void setFlashEnabled(boolean enableFlash) {

        flashEnabled = enableFlash;
    }

    /** Issues a single still-capture request to the image reader and stops the preview */
    public final void takePicture() {
        // The picture callback is told first, before any request is built.
        if (pictureCallback != null) {
            pictureCallback.onReady();
        }

        CaptureRequest.Builder builder = null;

        try {
            builder = createRequestBuilder(CameraDevice.TEMPLATE_STILL_CAPTURE);
            // With no device, the preview stops and null bytes are reported, so the callback
            // always hears back.
            if (builder == null) {
                stopRepeating();
                if (pictureCallback != null) {
                    pictureCallback.onPictureTaken(null);
                }
                return;
            }

            // Only the reader's surface is targeted, so the still frame does not go to the
            // preview.
            builder.addTarget(imageReader.getSurface());

            builder.set(CaptureRequest.CONTROL_CAPTURE_INTENT,
                    CameraMetadata.CONTROL_CAPTURE_INTENT_STILL_CAPTURE);

            builder.set(CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER,
                    CameraMetadata.CONTROL_AE_PRECAPTURE_TRIGGER_IDLE);

            builder.set(CaptureRequest.CONTROL_AF_TRIGGER,
                    CameraMetadata.CONTROL_AF_TRIGGER_IDLE);

            builder.set(CaptureRequest.JPEG_QUALITY, jpegQuality.byteValue());

            // Flash is used only when it is enabled and the hardware reports a flash unit; it runs
            // in torch mode for this shot.
            boolean useFlash = flashEnabled &&
                    characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
            builder.set(CaptureRequest.FLASH_MODE,
                    useFlash ? CaptureRequest.FLASH_MODE_TORCH
                            : CaptureRequest.FLASH_MODE_OFF);

        } catch (CameraAccessException cae) {

            cae.printStackTrace();
            stopRepeating();
            if (pictureCallback != null) {
                pictureCallback.onPictureTaken(null);
            }
            return;
        }

        // When takePicture runs on the camera thread, as both shown callers do, the callback for
        // this capture cannot run before pendingCapture is cleared below.
        captureOnce(builder.build(), captureCallback);

        // Removes the delayed message so a shot already taken from the capture callback is not
        // repeated.
        cameraHandler.removeMessages(MSG_TAKE_PICTURE);
        pendingCapture = false;
        // The preview stays stopped until startPreviewRequest is called again.
        stopRepeating();
    }

    /**
     * Runs synchronously and is called from onOpened on the camera thread.
     */
    public final void createCaptureSessionNow() {

        if (cameraDevice != null && outputSurfaces != null) {
            try {
                cameraDevice.createCaptureSession(
                        outputSurfaces,
                        sessionStateCallback,
                        cameraHandler);
            } catch (CameraAccessException ex) {

                cameraDevice.close();
                cameraDevice = null;
            }
        }
    }

    public void setMeteringPoint(Point touchPoint) {

        meteringPoint = touchPoint;
    }

    public void captureOnce(CaptureRequest request, CameraCaptureSession.CaptureCallback callback) {
        // Without a session the request is dropped, and capture errors are swallowed.
        if (captureSession == null) return;

        try {
            captureSession.capture(request, callback, cameraHandler);
        } catch (Exception ignored) {

        }
    }
}
