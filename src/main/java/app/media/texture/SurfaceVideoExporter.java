/*
 * Re-encodes the video track of a content Uri through OpenGL and writes it, with the audio samples
 * copied unchanged, into a new MPEG-4 entry in the external video collection. start() runs
 * prepareCodecs() and then starts two threads. A loader feeds extractor samples through the
 * decoder onto a SurfaceTexture, and a render thread draws each frame onto the encoder's input
 * surface and drains the encoder into the muxer. The threads pass one frame at a time through the
 * frameReady and frameConsumed semaphores. After the video, the loader copies the audio, releases
 * everything and reports completion; previewOnly skips the encoder and muxer.
 */
package app.media.texture;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.media.MediaMuxer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Surface;

import androidx.annotation.NonNull;
import androidx.camera.video.internal.compat.Api26Impl;
import androidx.camera.video.internal.utils.OutputUtil;

import java.io.File;
import java.io.FileDescriptor;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.Semaphore;

import common.config.internal.app.AppConfig;
import lib.text.codec.strings.StringDecoder;

public class SurfaceVideoExporter {
    public SurfaceTexture surfaceTexture;
    public MediaExtractor extractor;
    public MediaMuxer muxer;
    public MediaCodec decoder, encoder;

    /**
     * Muxer track numbers stay -1 until addTrack runs. videoMuxerTrack >= 0 is what the rest of
     * the code uses to tell that the muxer was started, because drainEncoder adds that track and
     * starts the muxer together.
     */
    public int audioMuxerTrack = -1;
    public int videoMuxerTrack = -1;
    /**
     * Extractor indices of the last audio and the last video track found by prepareCodecs; -1
     * means none. A missing video track makes prepareCodecs throw.
     */
    public int audioTrackIndex = -1;
    public int videoTrackIndex = -1;

    /**
     * The source size is the track size, with the two values swapped for 90 or 270 degree metadata
     * rotation. The output size falls back to it when left at 0 and becomes the encoder's frame
     * size.
     */
    public int sourceWidth = 0, sourceHeight = 0;
    public int outputWidth = 0, outputHeight = 0;
    /**
     * Only the output size reads this: 90 or 270 swaps outputWidth and outputHeight in
     * prepareCodecs.
     */
    public int rotation = 0;//поворот видео
    /**
     * When true, frames are decoded and drawn, but no encoder, muxer or output entry is made, so
     * outputUri stays null.
     */
    public boolean previewOnly = false;

    public Surface inputSurface;
    public Uri inputUri;
    public Uri outputUri;
    public ContentValues outputValues;

    /**
     * Both loader loops run only while this is true; the loader clears it itself once the audio is
     * written.
     */
    public boolean decodeActive = false;//loader started
    /**
     * Set once the extractor has no more video samples and the end-of-stream buffer has been
     * queued; feedDecoder then stops asking for input buffers.
     */
    public boolean extractorEos = false;
    /**
     * While this is true, start() returns at once; while it is false, releaseResources() does
     * nothing.
     */
    public boolean started = false; // prepare completed
    /**
     * Keeps the render loop going. The loader clears it after the decoder reports end of stream,
     * then releases frameReady so that the blocked render thread wakes and leaves.
     */
    public boolean rendering = false;

    /**
     * extractorLock guards each selectTrack, readSampleData and advance sequence on the shared
     * extractor. muxerLock is only notified when the muxer starts. startLock serialises start()
     * and prepareCodecs().
     */
    public final Object extractorLock = new Object();
    public final Object muxerLock = new Object();
    public final Object startLock = new Object();
    public GlContext glContext;

    public FrameRenderer frameRenderer;
    public int textureId;
    /**
     * Handshake between the two threads. frameReady is released when the SurfaceTexture has a new
     * frame, and once more to end the loop. frameConsumed is released when the render thread has
     * drawn a frame, so the loader never renders a new decoder output before the last one is
     * drawn.
     */
    public Semaphore frameReady;
    public Semaphore frameConsumed;

    /**
     * decodeBufferInfo is written by the loader and read by the render thread for the frame's
     * timestamp. The read sees the right frame because the loader blocks on frameConsumed until
     * that frame is drawn.
     */
    public MediaCodec.BufferInfo decodeBufferInfo;
    public MediaCodec.BufferInfo encodeBufferInfo;
    public MediaCodec.BufferInfo audioBufferInfo;
    public boolean decoderEos = false;
    /**
     * Timestamp of the last video sample read. writeAudioSample stops once an audio sample reaches
     * it, so the audio ends with the video.
     */
    public long lastSampleTimeUs = 0;
    /**
     * Milliseconds, from the retriever's duration metadata; onProgress gets it multiplied by 1000
     * so that both of its values are in microseconds.
     */
    public long durationMs = 0;
    public Thread renderThread;
    public ProgressListener progressListener;

    /**
     * Only the GL context and the buffer-info holders are made here; prepareCodecs() builds the
     * codecs, extractor and muxer.
     */
    public SurfaceVideoExporter(){
        glContext = new GlContext();
        decodeBufferInfo = new MediaCodec.BufferInfo();
        encodeBufferInfo = new MediaCodec.BufferInfo();
        audioBufferInfo = new MediaCodec.BufferInfo();
    }

    public interface ProgressListener {
        void onProgress(long total, long time);
        void onComplete(Uri uri);
    }
    /**
     * renderFrames uses a renderer set here; without one it makes a FrameRenderer with null
     * params.
     */
    public void setFrameRenderer(RenderParams params){
        frameRenderer = new FrameRenderer(params);
    }
    public void setInputUri(Uri uri){
        inputUri = uri;
    }

    public void setRotation(int rotation){
        this.rotation = rotation;
    }
    /**
     * Returns true once both threads are running, false if prepareCodecs reports failure, and true
     * without doing anything while already started. IOException from prepareCodecs, for example
     * when there is no video track, propagates. The input Uri must be set first. The export's
     * outcome arrives later through onComplete on the loader thread.
     */
    public boolean start(@NonNull Context context) throws IOException {
        synchronized(startLock) {
            if (started) return true;
            if (!prepareCodecs(context)) {
                Log.e(StringDecoder.decode(""), StringDecoder.decode(""));
                return false;
            }
            decoderEos = false;
            extractorEos = false;
            extractorEos = false;
            rendering = true;
            // Fresh semaphores with no permits for each run, so neither thread can get ahead of
            // the other.
            frameReady = new Semaphore(0);
            frameConsumed = new Semaphore(0);

           // Both codecs are started here, before either thread dequeues buffers from them.
           decoder.start();
           if(!previewOnly) encoder.start();

            // The render thread is created before the loader, because the loader releases
            // frameReady and joins it.
            renderThread = new Thread(new Runnable() {
                @Override public void run() {
                    renderFrames();
                }});
            renderThread.start();

            decodeActive = true;
            // Start loader in a new thread
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (videoTrackIndex >= 0) {
                        Log.d(StringDecoder.decode(""), StringDecoder.decode(""));

                        // Feeds and drains the decoder until an end-of-stream buffer comes out;
                        // each call blocks on frameConsumed for every non-empty frame it renders.
                        while (decodeActive && !feedDecoder()) {}
                        Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
                        // The flag is cleared first and frameReady released after, so a render
                        // thread blocked in acquire wakes, sees rendering false and drains the
                        // encoder to end of stream. join waits for that before any audio is
                        // written.
                        rendering = false;
                        try {
                            frameReady.release();
                            renderThread.join();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                    }
                    // Audio is copied only when the muxer has a video track, which means it was
                    // started. In preview mode videoMuxerTrack stays -1, so no audio is written.
                    if (audioTrackIndex >= 0 && videoMuxerTrack >= 0) {
                        // Each audio sample is read into this 32768-byte heap buffer and passed to
                        // the muxer without decoding.
                        ByteBuffer buffer = ByteBuffer.allocate(32768);
                        // Switches the shared extractor from the video track to the audio track
                        // and rewinds it to the start.
                        extractor.unselectTrack(videoTrackIndex);
                        extractor.selectTrack(audioTrackIndex);
                        extractor.seekTo(0, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
                        while (decodeActive && !writeAudioSample(buffer)) {
                        }
                        buffer.clear();
                    }
                    Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
                    decodeActive = false;
                    // Stops and releases the codecs, muxer and extractor; stopping the muxer here
                    // finishes the file before the entry is updated.
                    releaseResources();
                    // On Q and later, the stored insert values are cleared and written back to the
                    // output entry with one column set to 0.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !previewOnly) {

                        outputValues.clear();
                        outputValues.put(StringDecoder.decode(""), 0);
                        context.getContentResolver().update(outputUri, outputValues, null, null);
                    }
                    // Runs on the loader thread; in preview mode the Uri passed is null.
                    if (progressListener != null)
                        progressListener.onComplete(outputUri);
                }
            }).start();

            started = true;
            return true;
        }
    }
    /**
     * Runs on its own thread, which owns the GL context from setup to release. Each pass waits for
     * a frame, latches it into the texture and draws it, with the SurfaceTexture's transform, onto
     * the encoder's input surface. It then stamps the frame with the decoder's timestamp, drains
     * the encoder and swaps buffers to submit the frame. When rendering is cleared, it drains the
     * encoder to end of stream and tears down GL.
     */
    public final void renderFrames(){
        glContext.setSurface(inputSurface);
        if (!glContext.setup(outputWidth, outputHeight)) return;
        if(frameRenderer == null) frameRenderer = new FrameRenderer(null);

        frameRenderer.setMode(0);
        frameRenderer.create();
        frameRenderer.setSize(outputWidth, outputHeight);

        while (rendering) {
            try {
                Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
                frameReady.acquire();
                Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            if (rendering) {
                // updateTexImage has to run on the thread whose GL context is current; it latches
                // the newest decoded frame into textureId.
                surfaceTexture.updateTexImage();
                surfaceTexture.getTransformMatrix(frameRenderer.getTextureMatrix());
                frameRenderer.draw(textureId);

                // The timestamp is multiplied by 1000: a frame at 33,333 µs gets 33,333,000, the
                // same time in nanoseconds.
                glContext.setPresentationTime(decodeBufferInfo.presentationTimeUs * 1000);
                // Encoder output from earlier frames is drained before this frame is submitted by
                // swapBuffers.
                if(!previewOnly) drainEncoder(false);
                glContext.swapBuffers();
            }
            // Both values are in microseconds: a duration of 10,000 ms gives a total of
            // 10,000,000, against which a frame at 5,000,000 is half way. Progress is also
            // reported on the final wake-up pass.
            if(progressListener != null)
                progressListener.onProgress(getDuration()*1000, decodeBufferInfo.presentationTimeUs);
                // Released on every pass, not only when a listener is set, so the loader waiting
                // on frameConsumed always goes on.
                frameConsumed.release();
        }
        // After the loop, signals end of input and keeps draining until the encoder gives its
        // end-of-stream buffer.
        if(!previewOnly) drainEncoder(true);
        frameRenderer.destroy();
        glContext.release();
    }
    /**
     * Called when the decoder has rendered a frame into the SurfaceTexture; it only hands a permit
     * to the render thread, which does all the GL work.
     */
    public SurfaceTexture.OnFrameAvailableListener frameAvailableListener = new SurfaceTexture.OnFrameAvailableListener() {
        @Override
        public void onFrameAvailable(SurfaceTexture surfaceTexture) {
            Log.e(StringDecoder.decode(""), StringDecoder.decode(""));
            frameReady.release();
        }
    };
    /**
     COMMON METHODS
     */
    public final ByteBuffer getCodecInputBuffer(MediaCodec codec, int index) {
        // Lollipop and later give per-index buffer access; earlier versions index the array
        // returned by getInputBuffers().
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return codec.getInputBuffer(index);
        } else {
            return codec.getInputBuffers()[index];
        }
    }
    /**
     * Same version split as getCodecInputBuffer, for output buffers.
     */
    public final ByteBuffer getCodecOutputBuffer(MediaCodec codec, int index) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return codec.getOutputBuffer(index);
        } else {
            return codec.getOutputBuffers()[index];
        }
    }
    /**
     PREPARE CODECS
     */
    public final boolean prepareCodecs(@NonNull Context context) throws IOException {
        // Runs under startLock, which start() already holds on the same thread; Java monitors are
        // re-entrant, so this does not block.
        String mime, str;
        synchronized(startLock) {
            // Get information about media file
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            // One descriptor from the resolver serves both the extractor and the retriever; the
            // retriever is used only for the duration and rotation metadata.
            FileDescriptor fd = context.getContentResolver().openFileDescriptor(inputUri, StringDecoder.decode("")).getFileDescriptor();
            retriever.setDataSource(fd);
            // Create a MediaExtractor for the MediaCodec
            extractor = new MediaExtractor();
            extractor.setDataSource(fd);
            // Search Media file for audio and video track
            MediaFormat trackFormat;
            int trackCount = extractor.getTrackCount();
            int videoRotation = 0;
            // Each track is classed by the prefix of its mime string; a later track of the same
            // kind overwrites the index kept for an earlier one.
            for (int i = 0; i < trackCount; i++) {
                trackFormat = extractor.getTrackFormat(i);
                mime = trackFormat.getString(StringDecoder.decode(""));
                Log.d(StringDecoder.decode(""), StringDecoder.decode("") + extractor.getTrackFormat(i));
                if (mime.startsWith(StringDecoder.decode(""))) {
                    audioTrackIndex = i;

                } else if (mime.startsWith(StringDecoder.decode(""))) {
                    videoTrackIndex = i;
                    durationMs = Long.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                    str = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
                    if (str != null) videoRotation = Integer.valueOf(str);
                    // The first dimension read normally goes to the width. With 90 or 270 degree
                    // metadata rotation it goes to the height, so values 1920 then 1080 give 1080
                    // × 1920.
                    if (videoRotation == 90 || videoRotation == 270) {
                        sourceHeight = trackFormat.getInteger(StringDecoder.decode(""));
                        sourceWidth = trackFormat.getInteger(StringDecoder.decode(""));
                    } else {
                        sourceWidth = trackFormat.getInteger(StringDecoder.decode(""));
                        sourceHeight = trackFormat.getInteger(StringDecoder.decode(""));
                    }
                    Log.e(StringDecoder.decode(""), StringDecoder.decode(""));

                    decoder = MediaCodec.createDecoderByType(mime);
                    Log.e(StringDecoder.decode(""), StringDecoder.decode(""));
                    // The decoder writes into a Surface over a SurfaceTexture bound to textureId,
                    // so decoded frames become a GL texture rather than CPU buffers, and each one
                    // fires frameAvailableListener.
                    textureId = glContext.createTexture();
                    surfaceTexture = new SurfaceTexture(textureId);
                    surfaceTexture.setOnFrameAvailableListener(frameAvailableListener);
                    decoder.configure(trackFormat, new Surface(surfaceTexture), null, 0);
                    if(!previewOnly){
                        // The output size falls back to the source size and is then swapped for a
                        // 90 or 270 rotation: source 1080 × 1920 with rotation 90 gives 1920 ×
                        // 1080.
                        if(outputWidth ==0 || outputHeight == 0){
                            outputWidth = sourceWidth; outputHeight = sourceHeight;
                        }
                        if(rotation == 90 || rotation == 270){
                            int temp = outputWidth;outputWidth = outputHeight; outputHeight = temp;
                        }
                        Log.v(StringDecoder.decode(""), StringDecoder.decode("") + outputWidth + StringDecoder.decode("") + outputHeight + StringDecoder.decode("") + rotation);
                        MediaFormat outVideoMediaFormat = MediaFormat.createVideoFormat(StringDecoder.decode(""), outputWidth, outputHeight);
                        // The surface colour format makes the encoder take its frames from
                        // inputSurface instead of from input buffers.
                        outVideoMediaFormat.setInteger(StringDecoder.decode(""), MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
                        // This value is width × height × 5: 1280 × 720 gives 4,608,000. The same
                        // figure is passed again through setParameters on KitKat and later.
                        outVideoMediaFormat.setInteger(StringDecoder.decode(""), outputWidth*outputHeight*5);
                        outVideoMediaFormat.setInteger(StringDecoder.decode(""), 24);
                        outVideoMediaFormat.setInteger(StringDecoder.decode(""), 1);
                        encoder = MediaCodec.createEncoderByType(StringDecoder.decode(""));
                        encoder.configure(outVideoMediaFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
                        // Created after configure and before start, as MediaCodec requires;
                        // renderFrames draws into this surface.
                        inputSurface = encoder.createInputSurface();
                        Bundle param = new Bundle();
                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            param.putInt(StringDecoder.decode(""), outputWidth*outputHeight*5);
                            encoder.setParameters(param);
                        }
                    }
                }
            }

            // The check comes after the whole scan, so a file without a video track stops here
            // with IOException.
            if (videoTrackIndex < 0) throw new IOException(StringDecoder.decode(""));
            // Create muxer
            if(!previewOnly) {
                // The entry's name is the current time formatted with a pattern. On Q and later,
                // one column is set to 1 at insert.
                str = new SimpleDateFormat(StringDecoder.decode(""), Locale.US).format(System.currentTimeMillis());
                ContentValues values = new ContentValues();
                values.put(StringDecoder.decode(""), str);
                values.put(StringDecoder.decode(""), StringDecoder.decode(""));
                // Only above P is a further value added, built around AppConfig.getFolderName().
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                    values.put(StringDecoder.decode(""), StringDecoder.decode("") + AppConfig.getFolderName() + StringDecoder.decode(""));
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    values.put(StringDecoder.decode(""), 1);
                }
                // Creates the output entry in the external video collection; a null result stops
                // the export with IOException.
                Uri outputUri = context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
                if(outputUri == null) throw new IOException(StringDecoder.decode(""));

                // Below O, the muxer is built on the entry's absolute file path, with its parent
                // folder created first; if that creation fails, only a warning is logged. From O
                // on, the muxer is built on a descriptor opened from the resolver.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    String absolutePath = OutputUtil.getAbsolutePathFromUri(context.getContentResolver(), outputUri, StringDecoder.decode(""));
                    if (absolutePath == null) throw new IOException(StringDecoder.decode("") + outputUri);
                    if (!OutputUtil.createParentFolder(new File(absolutePath))) {
                        Log.w(StringDecoder.decode(""), StringDecoder.decode("") + absolutePath);
                    }
                    muxer = new MediaMuxer(absolutePath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
                } else {
                    ParcelFileDescriptor outputFd = context.getContentResolver().openFileDescriptor(outputUri, StringDecoder.decode(""));
                    muxer = Api26Impl.createMediaMuxer(outputFd.getFileDescriptor(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
                    outputFd.close();
                }
                // Kept for the write-back to the entry in start() once the export ends.
                outputValues = values;
                this.outputUri = outputUri;

                Log.d(StringDecoder.decode(""), StringDecoder.decode("") + videoRotation);
                // The audio track is added now, in its source format, because tracks must be added
                // before muxer.start(). That start happens later in drainEncoder, once the video
                // format is known.
                if (audioTrackIndex >= 0) {
                    trackFormat = extractor.getTrackFormat(audioTrackIndex);
                    Log.d(StringDecoder.decode(""), StringDecoder.decode("") + trackFormat.toString());
                    audioMuxerTrack = muxer.addTrack(trackFormat);
                }
            }
            return true;
        }
    }


    /**
     AUDIO and VIDEO TRACK
     */
    //После чтения образца эксклюзивной блокировки на уровне объекта extractor переводится отметка.
    public final boolean writeAudioSample(ByteBuffer buffer) {
        // Copies one audio sample, with its flags and timestamp, straight into the muxer. Returns
        // true to stop when the extractor cannot advance or the sample's time has reached
        // lastSampleTimeUs. The audio track is reselected on every call under extractorLock.
        boolean last = false;
        buffer.clear();
        synchronized (extractorLock) {//если extractor используется в другом потоке то ждем завершения
            extractor.selectTrack(audioTrackIndex);
            int size = extractor.readSampleData(buffer, 0);
            if (size != -1) {
                int flags = extractor.getSampleFlags();
                audioBufferInfo.size = size;
                audioBufferInfo.flags = flags;
                audioBufferInfo.presentationTimeUs = extractor.getSampleTime();
                audioBufferInfo.offset = 0;

                // Computed before the write, so the sample that reaches the last video time is
                // still written before the loop stops.
                last = extractor.getSampleTime() >= lastSampleTimeUs;
                muxer.writeSampleData(audioMuxerTrack, buffer, audioBufferInfo);
            }
            return !extractor.advance()||last;
        }
    }

    public final boolean feedDecoder() {
        // One step of the loader: queue at most one video sample, or the end-of-stream flag, into
        // the decoder, then render every output buffer available until the decoder says to try
        // again later. Returns true only once the end-of-stream buffer has come out.
        int inIndex, sampleSize, outIndex;
        // After end of stream no input buffer is requested; otherwise the wait is at most 1000 µs.
        inIndex = extractorEos ? -1 : decoder.dequeueInputBuffer(1000);
        if (inIndex >= 0) {
            ByteBuffer buffer = getCodecInputBuffer(decoder, inIndex);
            buffer.clear();
            synchronized (extractorLock) {//если extractor используется в другом потоке то ждем завершения
                extractor.selectTrack(videoTrackIndex);
                sampleSize = extractor.readSampleData(buffer, 0);
                // A size of -1 means there are no more video samples, so an empty buffer flagged
                // end of stream is queued instead.
                if (sampleSize != -1) {
                    lastSampleTimeUs = extractor.getSampleTime();
                    Log.d(StringDecoder.decode(""), StringDecoder.decode("") + lastSampleTimeUs);
                    decoder.queueInputBuffer(inIndex, 0, sampleSize, lastSampleTimeUs, extractor.getSampleFlags());
                } else decoder.queueInputBuffer(inIndex, 0, 0, 0L, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                // Becomes true only after a -1 read with advance failing; from then on, no more
                // input is queued.
                extractorEos = !extractor.advance() && sampleSize == -1;
            }
        }
        //FEED ENDS

        //DRAIN
        while (true) {
            // The drain loop leaves only on INFO_TRY_AGAIN_LATER, after 1000 µs with no output;
            // format changes and other status codes loop again.
            outIndex = decoder.dequeueOutputBuffer(decodeBufferInfo, 1000);
            if (outIndex >= 0) {
                // The end-of-stream flag is taken from this buffer before it is released, and it
                // becomes the method's return value.
                decoderEos = (decodeBufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0;
                // Passing true renders the buffer into the SurfaceTexture, which fires
                // frameAvailableListener.
                decoder.releaseOutputBuffer(outIndex, true);//render on textureMemory
                try {
                    Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
                    if(decodeBufferInfo.size != 0)// дождутся когда текстура в glContext обновится
                        frameConsumed.acquire();
                    Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } else if (outIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
            } else if (outIndex == MediaCodec.INFO_TRY_AGAIN_LATER) {
                break; // Пока недоступно: декодировать снова после извлечения данных. Все ок.
            }
        }
        return decoderEos;
    }

    /**
     * Moves every ready encoded buffer into the muxer. Without eos, it returns false as soon as
     * the encoder has nothing for 1000 µs. With eos, it first signals end of input, then keeps
     * polling until the end-of-stream buffer and returns true.
     */
    public final boolean drainEncoder(boolean eos){
        int index;
        if (eos) encoder.signalEndOfInputStream();
        while (true) {
            index = encoder.dequeueOutputBuffer(encodeBufferInfo, 1000);
            Log.d(StringDecoder.decode(""), StringDecoder.decode("") + index + StringDecoder.decode("") + encodeBufferInfo.presentationTimeUs);
            if (index >= 0) {
                ByteBuffer buffer = getCodecOutputBuffer(encoder, index);
                if (encodeBufferInfo.size > 0) muxer.writeSampleData(videoMuxerTrack, buffer, encodeBufferInfo);
                encoder.releaseOutputBuffer(index, false);
                if ((encodeBufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) return true;
            } else if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {//add track,
                // The encoder's output format is known only at this point, so the video track is
                // added and the muxer started here. The audio track was added earlier, in
                // prepareCodecs, as the muxer requires tracks to be added before start.
                MediaFormat newFormat = encoder.getOutputFormat();
                Log.d(StringDecoder.decode(""), StringDecoder.decode("") + newFormat.toString());
                videoMuxerTrack = muxer.addTrack(newFormat);
                muxer.start();
                synchronized (muxerLock) {// Вызван один раз в начале сжатия
                    muxerLock.notifyAll();
                }
            } else if (index == MediaCodec.INFO_TRY_AGAIN_LATER && !eos) {
                return false;
            }
        }
    }
    /**
     * Stops and releases the decoder, the encoder, the muxer and then the extractor. The muxer is
     * stopped only when a video track exists, since only then was it started; errors from stop or
     * release are printed and passed over.
     */
    public final void releaseResources() {

        if(started){
            if(decoder != null) {decoder.stop(); decoder.release(); decoder = null;}
            if(!previewOnly){
                if(encoder != null) {encoder.stop(); encoder.release(); encoder = null;}
            }
            if (!previewOnly) {
                if (muxer != null && videoMuxerTrack >= 0) {
                    try {
                        muxer.stop();
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                }
                if (muxer != null) {
                    try {
                        muxer.release();
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                    muxer = null;
                }
            }
            if(extractor != null) extractor.release();
            // Resetting started and the indices lets a later start() prepare everything again.
            started = false; videoMuxerTrack = -1; videoTrackIndex = -1; audioMuxerTrack = -1;  audioTrackIndex = -1;
        }
    }

    /**
     * Milliseconds; 0 until prepareCodecs has found a video track.
     */
    public long getDuration(){
        return durationMs;
    }

    public void setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }
}
