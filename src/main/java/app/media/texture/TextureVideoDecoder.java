/*
 * Plays a video file by decoding it with MediaCodec into a SurfaceTexture and redrawing each frame
 * onto an output Surface from a dedicated GL thread. prepare opens the track and creates the
 * decoder, and through createSurface it also creates a GL texture with its SurfaceTexture;
 * decodeLoop feeds samples in, waits until each frame's presentation time and releases the frame
 * for rendering. Each rendered frame fires the SurfaceTexture listener, which adds a permit to the
 * frameAvailable semaphore; the render thread started by start takes one permit per frame, updates
 * the texture and draws it with FrameRenderer. setOutputSurface must supply a surface and a
 * positive size before start, and stopRendering ends the thread by clearing running and releasing
 * a permit. playLooped reruns decoding and re-prepares the same video while looping is set and no
 * stop was requested.
 */
package app.media.texture;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.net.Uri;
import android.opengl.GLES20;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.util.Size;
import android.view.Surface;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.Semaphore;

import lib.text.codec.strings.StringDecoder;

import app.video.gl.GeometryUtils;
import app.video.gl.TrackSelector;

/**
 * Decodes a video file into a {@link SurfaceTexture} and draws each decoded
 * frame to a target surface on a separate render thread.
 * <p/>
 * Decoding is throttled to the presentation time of each frame, so the
 * video plays at real time.
 */
public class TextureVideoDecoder {

    public static final String LOG_TAG = StringDecoder.decode("");
    public FrameRenderer renderer;
    public MediaFormat trackFormat;

    /**
     * -1 means unset; the render thread refuses to draw unless setOutputSurface has stored a width
     * and height above zero.
     */
    public int surfaceWidth = -1;
    public int surfaceHeight = -1;
    /**
     * Filled by prepare and already swapped for 90 or 270 degree rotation.
     */
    public int videoWidth = -1;
    public int videoHeight = -1;
    public Size videoSize;
    public Surface surface;
    /**
     * Held by the render thread around viewport, draw and swap, so any code synchronizing on it
     * waits until the current frame is finished.
     */
    public final Object frameLock = new Object();
    /**
     * Serializes start and stopRendering so that running, the semaphore permits and renderThread
     * change together.
     */
    public final Object stopLock = new Object();
    public MediaExtractor extractor = null;
    public MediaCodec decoder = null;
    public boolean looping = false;
    /**
     * Volatile because decodeLoop polls it on each pass, possibly on a thread other than the
     * caller of requestStop; it also keeps playLooped from preparing the video again.
     */
    public volatile boolean stopped = false;

    /**
     * GL texture name created in createSurface; the SurfaceTexture streams decoded frames into it
     * and the renderer samples it.
     */
    public int textureId;

    public GlContext glContext;
    public SurfaceTexture surfaceTexture;

    /**
     * Only sets the flag; decodeLoop sees it at the top of its next pass, after the dequeue
     * timeouts and any throttle wait for the current frame.
     */
    public void requestStop() {
        stopped = true;
    }

    public boolean running = false;
    public Thread renderThread;
    /**
     * Counts frames delivered to the SurfaceTexture but not yet drawn, plus the single wake-up
     * permit that stopRendering adds.
     */
    public Semaphore frameAvailable;
    public Runnable renderRunnable = new Runnable() {
        @Override
        public void run() {
            // Both checks depend on setOutputSurface having run before start; on failure the
            // thread just returns and nothing is drawn.
            if (surface == null) {
                Log.e(StringDecoder.decode(""),
                        StringDecoder.decode(""));
                return;
            }

            if (surfaceWidth <= 0 || surfaceHeight <= 0) {
                Log.e(StringDecoder.decode(""),
                        StringDecoder.decode(""));
                return;
            }
            // Initialize OpenGL ES things.
            glContext.attachSurface(surface);
            if (!glContext.initialize(surfaceWidth, surfaceHeight)) {
                Log.e(StringDecoder.decode(""),
                        StringDecoder.decode(""));
                return;
            }

            // A renderer given through setRenderer is kept; otherwise a default one with null
            // params is made. Either way create and setSize run on this thread.
            if (renderer == null) {
                renderer = new FrameRenderer(null);
            }
            renderer.setTextureType(2);
            renderer.create();

            // Keep the framebuffer that was bound before the renderer set up its own.
            int[] frameBuf = new int[1];
            GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, frameBuf, 0);
            renderer.setSize(surfaceWidth, surfaceHeight);
            // Rebinding means later draws go to the framebuffer that was active before setSize
            // ran.
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuf[0]);

            // Draw one frame each time the SurfaceTexture signals a new one.
            while (running) {
                try {
                    // Blocks until a frame permit arrives; an interrupt is printed and falls
                    // through to the running check, so the loop simply waits again.
                    frameAvailable.acquire();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Checked again because stopRendering releases a permit only to wake this thread,
                // and in that case no new frame may be waiting.
                if (running) {
                    // updateTexImage latches the newest frame into textureId; its transform matrix
                    // is copied into the renderer's texture matrix so that sampling matches that
                    // frame.
                    surfaceTexture.updateTexImage();
                    surfaceTexture.getTransformMatrix(renderer.getTextureMatrix());

                    synchronized (frameLock) {
                        GLES20.glViewport(0, 0, surfaceWidth, surfaceHeight);
                        renderer.draw(textureId);

                        glContext.swapBuffers();

                    }
                }
            }
            // Reached only after running is false, on the same thread that set the context up.
            glContext.release();
        }
    };

    public void clearStopRequest() {
        stopped = false;
    }

    /**
     * Takes effect only if called before the render thread starts, because that thread creates and
     * sizes whichever renderer it finds at startup.
     */
    public void setRenderer(RenderParams params){
        renderer = new FrameRenderer(params);
    }

    public TextureVideoDecoder(){
        glContext = new GlContext();
        // Starts with no permits, so the render loop blocks until the first decoded frame.
        frameAvailable = new Semaphore(0);
    }

    public void stopRendering() throws InterruptedException {

        try {
            synchronized (stopLock) {
                running = false;
                // Wakes the render loop if it is blocked in acquire, so that it sees running as
                // false and exits.
                frameAvailable.release();

                // join waits until glContext.release has finished; a later call finds renderThread
                // null and only logs.
                if (renderThread != null && renderThread.isAlive()) {
                    renderThread.join();
                    renderThread = null;
                }
                Log.d(StringDecoder.decode(""),
                        StringDecoder.decode(""));
            }
        } catch (InterruptedException e) {
            // Propagate the interruption to the caller.
            throw sneakyThrow(e);
        }

    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    /**
     * Linear scan of the codec's advertised color formats; an empty list gives false.
     */
    public final boolean supportsColorFormat(int colorFormat, MediaCodecInfo.CodecCapabilities capabilities) {
        for (int i : capabilities.colorFormats) {
            if (i == colorFormat) {
                return true;
            }
        }
        return false;
    }
    /**
     * Sleeps in 10 ms steps until the wall-clock time since startMs reaches the frame's
     * presentation time. Example: presentationTimeUs 2,500,000 gives 2500 ms, so at 2480 ms
     * elapsed it sleeps about twice and then returns. A late frame returns at once, and an
     * interrupt ends the wait early.
     */
    public final void throttle(MediaCodec.BufferInfo info, long startMs) {
        while (info.presentationTimeUs / 1000 > System.currentTimeMillis() - startMs) {
            try {

                Thread.sleep(10);
            } catch (InterruptedException e) {
                e.printStackTrace();
                break;
            }
        }
    }
    public void prepare(Context context, Uri video) {
        // Cleared first so that, if an exception escapes below, these fields hold null and not
        // references from a previous run.
        extractor = null;
        decoder = null;
        try {
            extractor = new MediaExtractor();

            ParcelFileDescriptor parcelFileDescriptor = context.getContentResolver().openFileDescriptor(video, StringDecoder.decode(""));
            extractor.setDataSource(parcelFileDescriptor.getFileDescriptor());
            parcelFileDescriptor.close();

            // A negative index means no usable track was found; the RuntimeException message
            // includes the Uri.
            int trackIndex = TrackSelector.findTrack(extractor);
            if (trackIndex < 0) {
                throw new RuntimeException(StringDecoder.decode("") + video);
            }
            extractor.selectTrack(trackIndex);
            trackFormat = extractor.getTrackFormat(trackIndex);

            // Create a decoder for the track's MIME type and configure it with the
            // format from the extractor.
            String mime = trackFormat.getString(StringDecoder.decode(""));
            decoder = MediaCodec.createDecoderByType(mime);

            // Sets the flexible YUV420 color format only when the codec lists it for this MIME
            // type; otherwise the extractor's value is kept.
            if (supportsColorFormat(MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible, decoder.getCodecInfo().getCapabilitiesForType(mime))) {
                trackFormat.setInteger(
                        StringDecoder.decode(""),
                        MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible);
                Log.i(LOG_TAG, StringDecoder.decode(""));
            } else {
                Log.i(LOG_TAG, StringDecoder.decode(""));
            }

            int rotation = trackFormat.containsKey(StringDecoder.decode("")) ? trackFormat.getInteger(StringDecoder.decode("")) : 0;
            // Width and height are swapped for video rotated by 90 or 270 degrees.
            if (rotation == 90 || rotation == 270) {
                videoHeight = trackFormat.getInteger(StringDecoder.decode(""));
                videoWidth = trackFormat.getInteger(StringDecoder.decode(""));
            } else {
                videoWidth = trackFormat.getInteger(StringDecoder.decode(""));
                videoHeight = trackFormat.getInteger(StringDecoder.decode(""));
            }
            // getVideoSize returns this value, which has the same swap applied; it stays null
            // until prepare gets this far.
            videoSize = new Size(videoWidth, videoHeight);
            trackFormat.setInteger(StringDecoder.decode(""), 30);
            trackFormat.setInteger(StringDecoder.decode(""), MediaCodecInfo.CodecProfileLevel.AVCLevel1);
            trackFormat.setInteger(StringDecoder.decode(""), 2500000);

            // Output goes to a fresh SurfaceTexture-backed Surface, so releaseOutputBuffer with
            // render set to true in decodeLoop feeds the render thread.
            decoder.configure(trackFormat, createSurface(), null, 0);
            decoder.start();
        } catch (IOException ioe) {
            throw new RuntimeException(StringDecoder.decode(""), ioe);
        }
    }

    /**
     * Edits the renderer geometry's coordinate array in a fixed order (aspect fit, rotation, crop,
     * flip) and then stores it back; renderer must already exist.
     */
    public void applyFrameInfo(FrameInfo frameInfo) {
        float[] transform = renderer.getGeometry().getCoordinates();
        // Aspect fitting runs only for texture type 2, the type the render thread sets. Input
        // width and height are passed in swapped order for 90 and 270 degrees, while the output
        // size is always given height first.
        if (frameInfo.getTextureType() == 2) {
            if (frameInfo.getRotation() == 90 || frameInfo.getRotation() == 270) {
                GeometryUtils.fitAspectRatio(transform, 2,
                        frameInfo.getInputSize().getWidth(),
                        frameInfo.getInputSize().getHeight(),
                        frameInfo.getOutputSize().getHeight(),
                        frameInfo.getOutputSize().getWidth());
            } else {
                GeometryUtils.fitAspectRatio(transform, 2,
                        frameInfo.getInputSize().getHeight(),
                        frameInfo.getInputSize().getWidth(),
                        frameInfo.getOutputSize().getHeight(),
                        frameInfo.getOutputSize().getWidth());
            }
        }

        if (frameInfo.getRotation() != 0) {
            GeometryUtils.rotate(transform, frameInfo.getRotation());
        }
        if (frameInfo.getCrop() != null) {
            // The crop is written to its own 8-value array, which is set as crop coordinates, and
            // transform is left untouched.
            float[] location = new float[8];
            GeometryUtils.cropCoordinates(location,
                    frameInfo.getCrop().left,
                    frameInfo.getCrop().top,
                    frameInfo.getCrop().right,
                    frameInfo.getCrop().bottom);
            renderer.getGeometry().setCropCoordinates(location);
        }
        // 2001 and any unlisted mode leave the coordinates unchanged; 2002, 2003 and 2004 pass
        // (true, false), (false, true) and (true, true) to flip.
        if (frameInfo.getFlipMode() != 2001) {
            switch (frameInfo.getFlipMode()) {
                case 2002:
                    GeometryUtils.flip(transform, true, false);
                    break;
                case 2003:
                    GeometryUtils.flip(transform, false, true);
                    break;
                case 2004:
                    GeometryUtils.flip(transform, true, true);
                    break;
            }
        }
        renderer.getGeometry().setCoordinates(transform);
    }

    public Size getVideoSize() {
        return videoSize;
    }

    /**
     * Only stores the values; the GL surface is attached when the render thread starts, so a new
     * Surface takes effect on the next start.
     */
    public void setOutputSurface(Surface surface, int width, int height) {
        this.surface = surface;
        surfaceWidth = width;
        surfaceHeight = height;

    }

    /**
     * Starts the render thread, which draws each decoded frame to the surface.
     * This returns immediately.
     */
    public void start() {
        synchronized (stopLock) {
            // Drops permits left over from earlier frames or from the wake-up released by
            // stopRendering, so the new thread waits for a fresh frame.
            frameAvailable.drainPermits();
            running = true;
            renderThread = new Thread(renderRunnable);
            renderThread.start();
        }

    }

    public void decodeLoop(MediaCodec decoder, MediaExtractor extractor, MediaFormat format) {

        // 10 ms in microseconds, the unit MediaCodec takes, so each pass waits up to about 10 ms
        // for input and 10 ms for output before checking stopped again.
        final int TIMEOUT_USEC = 10_000;
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();

        long startMs = System.currentTimeMillis();

        boolean outputDone = false;
        boolean inputDone = false;

        while (!outputDone && !stopped) {

            // Feed more data to the decoder.
            if (!inputDone) {
                // A negative index means no input buffer is free yet; input is tried again on the
                // next pass.
                int inputBufIndex = decoder.dequeueInputBuffer(TIMEOUT_USEC);
                if (inputBufIndex >= 0) {
                    ByteBuffer inputBuf = decoder.getInputBuffer(inputBufIndex);

                    int chunkSize = extractor.readSampleData(inputBuf, 0);
                    // readSampleData returns a negative size once the extractor has no samples
                    // left.
                    if (chunkSize < 0) {
                        // End of stream -- send empty frame with EOS flag set.
                        decoder.queueInputBuffer(inputBufIndex, 0, 0, 0L, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                        inputDone = true;
                    } else {
                        long presentationTimeUs = extractor.getSampleTime();
                        Log.v(LOG_TAG, StringDecoder.decode("") + presentationTimeUs);
                        // Sample times are passed through so that throttle can pace each output
                        // frame by them.
                        decoder.queueInputBuffer(inputBufIndex, 0, chunkSize, presentationTimeUs, 0 /*flags*/);
                        extractor.advance();

                    }
                }
            }

            // Negative statuses, such as try-again or format and buffer changes, are skipped and
            // the loop continues.
            int decoderStatus = decoder.dequeueOutputBuffer(info, TIMEOUT_USEC);
            if (decoderStatus >= 0) {

                // The end-of-stream buffer ends the loop after this pass, and it is still rendered
                // if it carries data.
                if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    outputDone = true;
                }
                boolean doRender = (info.size != 0);
                if (doRender) {
                    // Wait until the frame's presentation time, then render it to the
                    // SurfaceTexture, which signals the render thread.
                    throttle(info, startMs);
                    // Rendering to the output Surface queues the frame on the SurfaceTexture,
                    // whose listener then gives a permit to the render thread.
                    decoder.releaseOutputBuffer(decoderStatus, true);

                }
            }
        }

    }

    /**
     * IllegalStateException is caught and printed so cleanup does not throw it; only extractor is
     * set to null, and that null is what ends playLooped.
     */
    public void releaseDecoder()  {
        try {
            if (decoder != null) {
                decoder.stop();
                decoder.release();
            }
            if (extractor != null) {
                extractor.release();
                extractor = null;
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    /**
     * Uses the decoder and extractor from prepare, which must have run first. The finally block
     * releases them after each pass. When looping is set and no stop was requested, prepare
     * reopens the video so extractor is non-null and the loop repeats; otherwise extractor stays
     * null and the method returns.
     */
    public void playLooped(Context context, Uri video) {
        do try {
            decodeLoop(decoder, extractor, trackFormat);
        } finally {

            releaseDecoder();

            if (looping && !stopped) {
                prepare(context, video);
            }
        } while (extractor != null);
    }

    public Surface createSurface() {
        // Runs once per prepare, so a loop restart frees the previous SurfaceTexture before a new
        // texture and SurfaceTexture are created.
        if (surfaceTexture != null) surfaceTexture.release();
        textureId = glContext.createTexture();
        surfaceTexture = new SurfaceTexture(textureId);
        Handler handler = new Handler(Looper.getMainLooper());
        // The listener is registered from the main thread, so its callbacks run there; each
        // callback adds one permit for the render thread.
        handler.post(new Runnable() {

            @Override
            public void run() {

                surfaceTexture.setOnFrameAvailableListener(new SurfaceTexture.OnFrameAvailableListener() {
                    @Override
                    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
                        frameAvailable.release();
                    }
                });
            }
        });
        // The decoder writes frames into this Surface, and the render thread draws them from
        // textureId.
        return new Surface(surfaceTexture);
    }

    /**
     * The cast to T is erased, so the throwable is rethrown unchanged without a checked
     * declaration; the RuntimeException return type only lets callers write throw before the call.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
