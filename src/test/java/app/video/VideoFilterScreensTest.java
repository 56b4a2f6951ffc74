/*
 * Drives the video filter activity under Robolectric. Each test builds it with a Video extra,
 * picks option 0 or 1 in the dialog it shows on start, and then works on the resulting fragment
 * through its binding and fields: CameraFragment for filter, EffectEditFragment for enhance.
 * Filter, rotate, flip and crop controls are checked against the fragment's frame state and
 * renderer geometry. The export tests either replace the exporter or let it fail, then build the
 * per-frame RenderParams by hand with create() and onOutputSizeChanged() to show that the screen's
 * choices reach the exported frames. The activity controller is kept in a field so tearDown can
 * close whatever a test opened.
 */
package app.video;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.opengl.GLES20;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.util.Size;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowGLES20;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;

import ad.flow.card.MenuItems;
import ad.flow.card.VideoFilterActivity;
import app.book.section.Video;
import app.camera.capture2.CameraFragment;
import app.camera.capture2.CaptureCallback;
import app.camera.capture2.SaveCallback;
import app.gpu.filter.effect.FilterGroup;
import app.media.texture.RenderParams;
import app.media.texture.SurfaceVideoExporter;
import app.studio.databinding.FragmentVideoBinding;
import app.studio.video.ui.effect.EffectEditFragment;
import app.video.databinding.FragmentCameraBinding;
import graphics.filter.BaseFilter;
import graphics.filter.ColorFilter2;

/** VideoFilterActivity with its two screens: video filter (CameraFragment) and video enhance (EffectEditFragment). */
@RunWith(RobolectricTestRunner.class)
public class VideoFilterScreensTest {
    /**
     * No provider serves this URI unless a test registers one under the media authority, so an
     * export of it fails to open the file; tests also compare each exporter's input against it.
     */
    private static final Uri VIDEO_URI = Uri.parse("content://media/external/video/media/7");

    /**
     * Set by open() and null until then, which tearDown checks before using it.
     */
    private ActivityController<VideoFilterActivity> controller;

    @After
    public void tearDown() {
        // Walks the activity back through pause, stop and destroy in that order, so one test's
        // activity and fragment do not outlive it.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /** Starts the screen with a video and picks option 0 (filter) or 1 (enhance) in its dialog. */
    private Fragment open(int option) {
        // Only the URI of this Video is checked by the tests below; the exporters must receive
        // exactly VIDEO_URI.
        Intent intent = new Intent().putExtra(VideoFilterActivity.EXTRA_PARCELABLE,
                new Video(1, 0, "clip", 0L, 0L, VIDEO_URI, 0L, 0L));
        intent.setClassName("com.mitetec.cameraaccts", VideoFilterActivity.class.getName());
        // setup() runs create, start, resume and visible, so the option dialog is already showing
        // when it returns.
        controller = Robolectric.buildActivity(VideoFilterActivity.class, intent).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // MenuItems.item finds the dialog entry by its text; option 0 picks filter and any other
        // value picks enhance.
        MenuItems.item(dialog, option == 0 ? "option video filter" : "option video enhance").performClick();
        // Idling the main looper runs the work the click posted: the dialog closes and the
        // fragment transaction commits before the fragment is looked up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        return controller.get().getSupportFragmentManager().findFragmentByTag(VideoFilterActivity.FRAGMENT_TAG);
    }


    /**
     * Reads the first eight floats, four x,y pairs, of a filter's texture-coordinate buffer.
     * duplicate() gives its own position, so rewinding and reading here leave the filter's buffer
     * position unchanged.
     */
    private static float[] texCoords(BaseFilter filter) {
        FloatBuffer buffer = filter.texCoordBuffer.duplicate();
        buffer.position(0);
        float[] coords = new float[8];
        buffer.get(coords);
        return coords;
    }

    @Test
    public void recreatedAfterAChoiceKeepsItsScreenAndAsksNothing() {
        open(1);
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // If recreation had shown a new option dialog, it would be the latest one and would be
        // showing; the restored fragment must still be the enhance screen.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(controller.get().getSupportFragmentManager().findFragmentByTag(VideoFilterActivity.FRAGMENT_TAG)
                instanceof EffectEditFragment);
    }

    @Test
    public void filterOptionShowsElevenFilters() {
        CameraFragment fragment = (CameraFragment) open(0);
        Spinner spinner = fragment.getBinding().filterSpinner;
        // Eleven entries, index 0 normal through index 10 sketch, and the fragment starts with
        // entry 0 selected.
        assertEquals(11, spinner.getAdapter().getCount());
        assertEquals("video filter normal", spinner.getAdapter().getItem(0));
        assertEquals("video filter sketch", spinner.getAdapter().getItem(10));
        assertEquals(0, fragment.selectedItem.getIndex());
    }

    @Test
    public void pickedFilterIsTheOneTheFrameIsDrawnWith() {
        CameraFragment fragment = (CameraFragment) open(0);
        Spinner spinner = fragment.getBinding().filterSpinner;
        ColorFilter2 color = fragment.filterGroup.getColorFilter();

        // Calls the listener directly with position and id 7, as a user pick would, without
        // needing a layout pass. The same ColorFilter2 instance is read after both picks, so the
        // listener must change the filter in place rather than swap in a new one.
        spinner.getOnItemSelectedListener().onItemSelected(spinner, null, 7, 7);
        assertEquals(7, color.filterType);
        // Type 7 uses a pixel offset and type 2 does not, so usesOffset must follow the picked
        // type in both directions.
        assertTrue(color.usesOffset);

        spinner.getOnItemSelectedListener().onItemSelected(spinner, null, 2, 2);
        assertEquals(2, color.filterType);
        assertFalse(color.usesOffset);
    }

    @Test
    public void rotateFlipAndCropChangeTheFrameLayout() throws Exception {
        CameraFragment fragment = (CameraFragment) open(0);
        FragmentCameraBinding binding = fragment.getBinding();
        SurfaceTexture texture = new SurfaceTexture(false);
        // A 1080x1920 surface is handed over so the fragment builds the decoder and renderer whose
        // geometry is read below; the finally block gives it back even when an assertion fails.
        fragment.onSurfaceTextureAvailable(texture, 1080, 1920);
        try {
            binding.rotateButton.performClick();
            // One rotate click turns the frame to 90 degrees, and the renderer's quad then starts
            // at (0, 1).
            assertEquals(90, fragment.frameInfo.getRotation());
            float[] quad = fragment.decoder.renderer.getGeometry().getCoordinates();
            assertEquals(0f, quad[0], 1e-6f);
            assertEquals(1f, quad[1], 1e-6f);

            binding.modeButton.performClick();
            // The first mode click gives flip mode 2002, and after two more clicks it is 2001
            // again. Between clicks the main looper is run forward one second, so the work posted
            // by the previous click finishes before the next click.
            assertEquals(2002, fragment.frameInfo.getFlipMode());
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            binding.modeButton.performClick();
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            binding.modeButton.performClick();
            assertEquals(2001, fragment.frameInfo.getFlipMode());

            binding.cropButton.performClick();
            // While the video size is unknown, a crop click leaves the crop null.
            assertNull(fragment.frameInfo.getCrop());
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            fragment.videoSize = new Size(1920, 1080); // what the decoder reads off the video
            binding.cropButton.performClick();
            // With a 1920x1080 video the crop keeps a square of 1080 by 1080: 1080/1920 = 0.5625
            // of the width. So the right edge sits at 0.5625, the output size is 1080x1080, and
            // the crop coordinates span x from 0 to 0.5625 over the full height.
            assertEquals(0.5625f, fragment.frameInfo.getCrop().right, 1e-6f);
            assertEquals(new Size(1080, 1080), fragment.frameInfo.getOutputSize());
            assertArrayEquals(new float[]{0f, 0f, 0.5625f, 0f, 0f, 1f, 0.5625f, 1f},
                    fragment.decoder.renderer.getGeometry().cropCoordinates, 1e-6f);
        } finally {
            fragment.onSurfaceTextureDestroyed(texture);
        }
    }

    /** An exporter that starts as on a device, where the video opens; the codecs' work stops there. */
    private static void startsOnDevice(CameraFragment fragment) {
        // Replaces the fragment's exporter before export. Returning true from start() keeps the
        // export running, so tests can read the fields it was given and call its progress listener
        // themselves.
        fragment.exporter = new SurfaceVideoExporter() {
            @Override
            public boolean start(Context context) {
                return true;
            }
        };
    }

    @Test
    public void exportStartsTheExporterWithTheScreenState() {
        CameraFragment fragment = (CameraFragment) open(0);
        startsOnDevice(fragment);
        FragmentCameraBinding binding = fragment.getBinding();
        SurfaceTexture texture = new SurfaceTexture(false);
        fragment.onSurfaceTextureAvailable(texture, 1080, 1920);
        // Filter type 3 and a 90-degree rotation are set while the surface exists. The surface is
        // given back before export, so the exporter must get these values from what the fragment
        // kept.
        binding.filterSpinner.getOnItemSelectedListener().onItemSelected(binding.filterSpinner, null, 3, 3);
        binding.rotateButton.performClick();
        fragment.onSurfaceTextureDestroyed(texture);

        binding.exportButton.performClick();

        // The exporter must carry the video URI, the 90-degree rotation and a SaveCallback as its
        // listener, and since start() succeeded the ProgressDialog is still showing.
        assertEquals(VIDEO_URI, fragment.exporter.inputUri);
        assertEquals(90, fragment.exporter.rotation);
        assertTrue(fragment.exporter.progressListener instanceof SaveCallback);
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog && progress.isShowing());

        // the exporter's render thread builds the filters of each exported frame from the screen's state
        RenderParams frames = fragment.exporter.frameRenderer.params;
        assertTrue(frames instanceof CaptureCallback);
        // create() is called on the test thread to build the filters the render thread would
        // build, from the state copied into the CaptureCallback.
        frames.create();
        CaptureCallback capture = (CaptureCallback) frames;
        assertEquals(3, capture.filterGroup.getColorFilter().filterType);
        assertEquals(90, capture.filterGroup.getMatrixFilter().frameInfo.getRotation());
        // The matrix filter of the exported frame has the rotated texture coordinates, so rotation
        // reaches both its frame info and its buffer.
        assertArrayEquals(new float[]{1f, 0f, 1f, 1f, 0f, 0f, 0f, 1f},
                texCoords(capture.filterGroup.getMatrixFilter()), 1e-6f);
    }

    @Test
    public void exportOfAnUnreadableVideoClosesTheProgressAndSaysSo() {
        CameraFragment fragment = (CameraFragment) open(0);
        fragment.getBinding().exportButton.performClick();
        // no file stands behind VIDEO_URI: the exporter fails to open it
        Dialog progress = ShadowDialog.getLatestDialog();
        // Here the exporter is left as it is, so start fails on the missing file; the progress
        // dialog was created but is closed again, and a toast reports the failure.
        assertTrue(progress instanceof ProgressDialog);
        assertFalse(progress.isShowing());
        assertEquals("export failed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void exportedFramesKeepTheFiltersOwnPixelOffset() {
        CameraFragment fragment = (CameraFragment) open(0);
        FragmentCameraBinding binding = fragment.getBinding();
        binding.filterSpinner.getOnItemSelectedListener().onItemSelected(binding.filterSpinner, null, 7, 7);
        binding.exportButton.performClick();

        // the filter type is set before the exporter sizes the frame: the toon offset (4.2 px) must survive it
        RenderParams frames = fragment.exporter.frameRenderer.params;
        // create() first, then sizing, which is the order the exporter uses.
        frames.create();
        frames.onOutputSizeChanged(1000, 500);
        assertEquals(1000, ((CaptureCallback) frames).filterGroup.width);
        ColorFilter2 color = ((CaptureCallback) frames).filterGroup.getColorFilter();
        // The 4.2-pixel offset is divided by the output size: 4.2/1000 = 0.0042 across and 4.2/500
        // = 0.0084 down, so sizing must recompute the offset from the type rather than clear it.
        assertEquals(4.2f / 1000, color.offsetX, 1e-6f);
        assertEquals(4.2f / 500, color.offsetY, 1e-6f);
    }

    @Test
    public void exportDoneOpensThePlayerOnTheResult() {
        CameraFragment fragment = (CameraFragment) open(0);
        startsOnDevice(fragment);
        fragment.getBinding().exportButton.performClick();
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        Uri result = Uri.parse("content://media/external/video/media/99");

        // onProgress(200, 50) must set the dialog to 25, which is 50 of 200 as a percent, so the
        // first argument is taken as the total.
        fragment.exporter.progressListener.onProgress(200L, 50L);
        assertEquals(25, progress.getProgress());
        fragment.exporter.progressListener.onComplete(result);
        // onComplete's work runs only once the main looper is idled: the dialog closes and the
        // player activity is started with a Video whose URI is the export result.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(progress.isShowing());
        Intent started = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals("ad.flow.card.VideoPlayerActivity", started.getComponent().getClassName());
        assertEquals(result, ((Video) started.getParcelableExtra("")).getUri());
    }

    @Test
    public void enhanceSlidersSetTheFilterValues() {
        EffectEditFragment fragment = (EffectEditFragment) open(1);
        FragmentVideoBinding binding = fragment.getBinding();
        FilterGroup group = fragment.filterGroup;

        // Each bar's value is read as tenths where the asserts show it: contrast at 15 becomes
        // brightness 1.5 on the brightness filter, and saturation at 5 becomes 0.5. Vignette at 25
        // gives a vignette start of 0.5.
        binding.contrastSeekBar.setProgress(15);
        binding.brightnessSeekBar.setProgress(15);
        binding.saturationSeekBar.setProgress(5);
        binding.vignetteSeekBar.setProgress(25);

        assertEquals(1.5f, group.getBrightnessFilter().brightness, 1e-6f);
        assertEquals(0.5f, group.getSaturationFilter().saturation, 1e-6f);
        assertEquals(0.5f, group.getIntensityFilter().intensity, 1e-6f);
        assertEquals(0.5f, group.getVignetteFilter().vignetteStart, 1e-6f);
    }

    @Test
    public void enhanceControlsReachTheExportedFrames() throws Exception {
        EffectEditFragment fragment = (EffectEditFragment) open(1);
        FragmentVideoBinding binding = fragment.getBinding();
        SurfaceTexture texture = new SurfaceTexture(false);
        fragment.onSurfaceTextureAvailable(texture, 1080, 1920);
        try {
            // Contrast at 12 should arrive in the exported frames as brightness 1.2.
            binding.contrastSeekBar.setProgress(12);
            binding.rotateButton.performClick();
            // The second rotate click comes one second after the first, so the two add up to 180
            // degrees.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            binding.rotateButton.performClick();
            binding.indexButton.performClick();
            // For a 720x1280 video the aspect crop cuts the height to 720/1280 = 0.5625, which the
            // bottom edge must show.
            fragment.videoSize = new Size(720, 1280);
            binding.aspectButton.performClick();
            assertEquals(180, fragment.frameInfo.getRotation());
            assertEquals(2002, fragment.frameInfo.getFlipMode());
            assertEquals(0.5625f, fragment.frameInfo.getCrop().bottom, 1e-6f);

            binding.exportButton.performClick();
            // Enhance exports go through mediaProcessor rather than an exporter field, but it must
            // be given the same URI and rotation.
            assertEquals(VIDEO_URI, fragment.mediaProcessor.inputUri);
            assertEquals(180, fragment.mediaProcessor.rotation);
            RenderParams frames = fragment.mediaProcessor.frameRenderer.params;
            frames.create();
            // The built group sits in a field of the RenderParams class with no accessor, so it is
            // read by reflection; renaming that field breaks this test.
            java.lang.reflect.Field built = frames.getClass().getDeclaredField("filterGroup");
            built.setAccessible(true);
            FilterGroup group = (FilterGroup) built.get(frames);
            assertEquals(1.2f, group.getBrightnessFilter().brightness, 1e-6f);
            assertEquals(2002, group.getMatrixFilter().frameInfo.getFlipMode());
            assertEquals(180, group.getMatrixFilter().frameInfo.getRotation());
        } finally {
            fragment.onSurfaceTextureDestroyed(texture);
        }
    }

    @Test
    public void enhanceExportThatCannotReadTheVideoClosesItsProgress() {
        EffectEditFragment fragment = (EffectEditFragment) open(1);
        fragment.getBinding().exportButton.performClick(); // no provider serves the video: an I/O error

        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        // The progress dialog is closed again once the read fails, and the same failure toast as
        // in filter export is shown.
        assertFalse(progress.isShowing());
        assertEquals("export failed", ShadowToast.getTextOfLatestToast());
    }

    /** MediaStore's videos: every entry is one file here, with no track the extractor can read. */
    public static final class SoundOnlyVideos extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Every URI maps to one file in the cache directory, created if absent and opened
            // read-write, so a video URI opens but holds nothing the extractor can decode.
            File file = new File(getContext().getCacheDir(), "sound-only.mp4");
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_WRITE | ParcelFileDescriptor.MODE_CREATE);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Every insert answers with the same fixed URI, which openFile maps to that same cache
            // file.
            return Uri.parse("content://media/external/video/media/8");
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 1;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return "video/mp4";
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void enhanceExportOfAVideoWithoutPicturesFailsAndClosesItsProgress() {
        // Registers the provider under the media authority, so VIDEO_URI resolves to it; the
        // registration lasts only for this test.
        Robolectric.setupContentProvider(SoundOnlyVideos.class, "media");
        EffectEditFragment fragment = (EffectEditFragment) open(1);
        fragment.getBinding().exportButton.performClick();

        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The export ends with its progress closed and no output URI set.
        assertNull(fragment.mediaProcessor.outputUri);
    }

    /** GL calls without a device: records the float uniforms a frame is drawn with. */
    @Implements(GLES20.class)
    public static class RecordingGLES20 extends ShadowGLES20 {
        /**
         * Static, so it is shared by all draws in the test. It is cleared just before the draw it
         * should capture, so that uniforms set during create() and sizing are not counted.
         */
        static final List<Float> uniforms = new ArrayList<>();

        @Implementation
        protected static void glUniform1f(int location, float value) {
            // Only records the value; nothing is passed on to the ShadowGLES20 behaviour for this
            // call.
            uniforms.add(value);
        }
    }

    @Test
    @Config(shadows = RecordingGLES20.class)
    public void exportedEnhanceFrameIsDrawnWithTheSliderValues() {
        EffectEditFragment fragment = (EffectEditFragment) open(1);
        fragment.getBinding().contrastSeekBar.setProgress(13);
        fragment.getBinding().vignetteSeekBar.setProgress(30);
        fragment.getBinding().exportButton.performClick();

        RenderParams frames = fragment.mediaProcessor.frameRenderer.params;
        frames.create();
        // A 320x240 output is set before the draw, as the exporter would set it, so the filters
        // are sized before onDraw.
        frames.onOutputSizeChanged(320, 240);
        RecordingGLES20.uniforms.clear();
        frames.onDraw(7);

        // Contrast at 13 reaches the draw as the uniform 1.3, and vignette at 30 as 0.45.
        assertTrue(RecordingGLES20.uniforms.contains(1.3f));
        assertTrue(RecordingGLES20.uniforms.contains(0.45f));
    }
}
