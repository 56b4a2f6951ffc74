/*
 * Plays the video passed in the fragment arguments onto a TextureView through a texture decoder,
 * and lets the user pick a color filter, rotate, change display mode, square-crop and export.
 * onBindingCreated builds the decoder, filter group, FrameInfo and exporter, then wires the
 * spinner and buttons. Once the texture surface exists, the decoder gets that surface and a
 * renderer that forwards to the shared filter group, and startPlayback runs on a pool thread to
 * prepare the video and loop it. Button handlers change rotation, flipMode and viewport, copy them
 * into frameInfo and push it to the decoder; export reads the same fields through CaptureCallback.
 */
package app.camera.capture2;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Spinner;

import androidx.core.os.BundleKt;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;

import app.ui.base.BaseBindingFragment;
import app.ui.base.ClickDebounce;
import app.ui.base.ToastUtil;
import app.video.R;
import app.video.databinding.FragmentCameraBinding;
import app.video.filter.FilterItem;
import app.video.filter.VideoFilters;
import app.video.gl.GeometryUtils;
import app.media.texture.FrameInfo;
import app.media.texture.RenderParams;
import app.media.texture.SurfaceVideoExporter;
import app.media.texture.TextureVideoDecoder;
import graphics.filter.DualFilterGroup;
import app.book.section.Video;

import common.concurrent.task.pool.TaskViewModel;
import lib.text.codec.strings.StringDecoder;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CameraFragment extends BaseBindingFragment<FragmentCameraBinding>
        implements TextureView.SurfaceTextureListener {

    /**
     * decoder, filterGroup, frameInfo and exporter are created in onBindingCreated, before the
     * surface listener is set, so the surface callbacks and button actions assume they already
     * exist.
     */
    public TextureVideoDecoder decoder;
    /**
     * Stays null until the crop button is pressed; CaptureCallback then leaves its export
     * FrameInfo viewport unset.
     */
    public FrameInfo.Viewport viewport;
    public DualFilterGroup filterGroup;
    /**
     * Null until updateSelectedItem first runs; CaptureCallback.create throws if it is still null
     * at export.
     */
    public FilterItem selectedItem;
    public SurfaceVideoExporter exporter;
    public FrameInfo frameInfo;
    /**
     * rotation only takes 0, 90, 180 or 270 through the rotate button; flipMode starts at 2001,
     * the first value the mode button cycles through.
     */
    public int rotation, flipMode = 2001;
    /**
     * videoSize is filled in by startPlayback on a pool thread and stays null until then;
     * previewSize follows the TextureView surface size.
     */
    public Size videoSize, previewSize;
    /**
     * Wraps the TextureView's SurfaceTexture and is handed to the decoder again whenever the size
     * changes.
     */
    public Surface surface;
    public Video mediaItem;

    /**
     * Shared static pool, used here to run startPlayback off the UI thread.
     */
    public static final ExecutorService executor = TaskViewModel.getExecutor();
    public static final String ARG_MEDIA = StringDecoder.decode("");
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Stores the Video in the arguments so onBindingCreated can read it back with
         * getParcelable; a fragment built without arguments fails in requireArguments.
         */
        public final CameraFragment newInstance(Video item) {
            CameraFragment fragment = new CameraFragment();
            Bundle bundle = BundleKt.bundleOf(TuplesKt.to(StringDecoder.decode(""), item));
            fragment.setArguments(bundle);
            return fragment;
        }
    }

    public CameraFragment() {
    }

    @Override
    public FragmentCameraBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentCameraBinding.inflate(inflater);
    }

    @Override
    public void onBindingCreated(final FragmentCameraBinding binding, Bundle savedInstanceState) {
        // checkNotNull throws if the arguments hold no Video, so later code can use mediaItem
        // without null checks.
        Video argument = requireArguments().getParcelable(ARG_MEDIA);
        Intrinsics.checkNotNull(argument);
        this.mediaItem = argument;
        this.decoder = new TextureVideoDecoder();
        this.filterGroup = new DualFilterGroup(this.getResources());
        this.filterGroup.getColorFilter().setFilterType(0);
        this.frameInfo = new FrameInfo();
        this.exporter = new SurfaceVideoExporter();
        binding.textureView.setSurfaceTextureListener(this);
        Spinner spinner = binding.filterSpinner;
        List<FilterItem> items = VideoFilters.getFilters(this.requireContext());
        Context adapterContext = this.requireContext();
        // Names are added in the same order as items, so a spinner position also indexes items;
        // SpinnerListener depends on this.
        List<String> list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));
        Iterator<FilterItem> iterator = items.iterator();

        while (iterator.hasNext()) {
            FilterItem item = iterator.next();
            list.add(item.getName());
        }

        spinner.setAdapter(new SizeAdapter(adapterContext, list));
        spinner.setOnItemSelectedListener(new SpinnerListener(items, this));
        // Applies the spinner's current position right away so selectedItem is set before any
        // export; a later selection callback for the same item returns early in
        // updateSelectedItem.
        this.updateSelectedItem(items.get(spinner.getSelectedItemPosition()));
        Button button = binding.rotateButton;
        final Function0<Unit> rotateAction = new Function0<Unit>() {
            @Override
            public Unit invoke() {
                // Steps a quarter turn and wraps, e.g. 270 gives (270 + 90) % 360 = 0.
                CameraFragment.setRotation(CameraFragment.this, (CameraFragment.getRotation(CameraFragment.this) + 90) % 360);
                CameraFragment.this.frameInfo.setRotation(CameraFragment.getRotation(CameraFragment.this));
                CameraFragment.this.decoder.applyFrameInfo(CameraFragment.this.frameInfo);
                return Unit.INSTANCE;
            }
        };
        // ClickDebounce wraps the action, so the same handler style is used for all four buttons.
        ClickDebounce.setClickAction(button, rotateAction);
        button = binding.modeButton;
        final Function0<Unit> modeAction = new Function0<Unit>() {
            @Override
            public Unit invoke() {
                // cycle through the display modes 2001..2003
                CameraFragment.setFlipMode(CameraFragment.this, CameraFragment.getFlipMode(CameraFragment.this) + 1);
                // E.g. 2003 becomes 2004 above, which is over 2003 and resets to 2001.
                if (CameraFragment.getFlipMode(CameraFragment.this) > 2003) {
                    CameraFragment.setFlipMode(CameraFragment.this, 2001);
                }

                CameraFragment.this.frameInfo.setDisplayMode(CameraFragment.getFlipMode(CameraFragment.this));
                CameraFragment.this.decoder.applyFrameInfo(CameraFragment.this.frameInfo);
                return Unit.INSTANCE;
            }
        };
        ClickDebounce.setClickAction(button, modeAction);
        button = binding.cropButton;
        final Function0<Unit> cropAction = new Function0<Unit>() {
            @Override
            public Unit invoke() {
                Size videoSize = CameraFragment.this.videoSize;
                // Before startPlayback has read the video size, the click does nothing.
                if (videoSize == null) {
                    return Unit.INSTANCE;
                }

                CameraFragment fragment = CameraFragment.this;
                // square crop of the video frame
                FrameInfo.Viewport viewport;
                // Portrait 1080x1920 gives ratio 1080 / 1920 = 0.5625 and viewport (0, 0, 1,
                // 0.5625); landscape 1920x1080 gives (0, 0, 0.5625, 1). Both output 1080x1080.
                if (videoSize.getHeight() > videoSize.getWidth()) {
                    float ratio = (float) videoSize.getWidth() / videoSize.getHeight();
                    viewport = new FrameInfo.Viewport(0.0F, 0.0F, 1.0F, ratio);
                } else {
                    float ratio = (float) videoSize.getHeight() / videoSize.getWidth();
                    viewport = new FrameInfo.Viewport(0.0F, 0.0F, ratio, 1.0F);
                }

                // Stored on the fragment as well as in frameInfo, because CaptureCallback reads
                // the fragment field when exporting.
                CameraFragment.setViewport(fragment, viewport);
                FrameInfo frameInfo = CameraFragment.this.frameInfo;
                frameInfo.setViewport(CameraFragment.getViewport(CameraFragment.this));
                frameInfo = CameraFragment.this.frameInfo;
                // The shorter edge becomes the square output side, e.g. min(1080, 1920) = 1080.
                int side = Math.min(videoSize.getWidth(), videoSize.getHeight());
                frameInfo.setOutputSize(new Size(side, side));
                CameraFragment.this.decoder.applyFrameInfo(CameraFragment.this.frameInfo);
                return Unit.INSTANCE;
            }
        };
        ClickDebounce.setClickAction(button, cropAction);
        button = binding.exportButton;
        final Function0<Unit> exportAction = new Function0<Unit>() {
            @Override
            public Unit invoke() {
                // Non-cancelable horizontal dialog from 0 to 100, which SaveCallback updates and
                // dismisses.
                ProgressDialog progressDialog = new ProgressDialog(CameraFragment.this.requireActivity());
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                progressDialog.setMax(100);
                progressDialog.setCancelable(false);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.setTitle(CameraFragment.this.getString(R.string.nc_camerax_processing));
                progressDialog.setProgress(0);
                // The same exporter instance is reconfigured on every click with the current uri,
                // rotation, renderer and listener.
                SurfaceVideoExporter exporter = CameraFragment.this.exporter;
                exporter.setInputUri(CameraFragment.getMediaItem(CameraFragment.this).getUri());
                exporter.setRotation(CameraFragment.this.rotation);
                // CaptureCallback builds its own filter group from the fragment's settings,
                // separate from the preview one.
                exporter.setFrameRenderer(new CaptureCallback(CameraFragment.this));
                exporter.setProgressListener(new SaveCallback(progressDialog, CameraFragment.this));
                try {
                    progressDialog.show();
                    exporter = CameraFragment.this.exporter;
                    // If start throws IOException the dialog is dismissed and a toast shown;
                    // otherwise the dialog stays until SaveCallback.onComplete dismisses it.
                    exporter.start(CameraFragment.this.requireContext());
                } catch (IOException e) {
                    progressDialog.dismiss();
                    ToastUtil.show(R.string.video_export_failed);
                }
                return Unit.INSTANCE;
            }
        };
        ClickDebounce.setClickAction(button, exportAction);
    }

    @Override
    public void onPause() {
        // Asks the decoder to stop; startPlayback clears this request the next time the surface
        // becomes available.
        this.decoder.requestStop();
        super.onPause();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        this.previewSize = new Size(width, height);
        this.surface = new Surface(surface);
        // Stores previewSize before the executor task is submitted, so startPlayback can use it.
        this.decoder.setOutputSurface(this.surface, width, height);
        // The renderer forwards to the preview filter group; on each output size change it also
        // applies a flip and a 90-degree rotation to the group's MVP matrix.
        this.decoder.setRenderer(new RenderParams() {
            @Override
            public void create() {
                CameraFragment.this.filterGroup.create();
            }

            @Override
            public void destroy() {
                CameraFragment.this.filterGroup.destroy();
            }

            @Override
            public void onDraw(int textureId) {
                CameraFragment.this.filterGroup.onDraw(textureId);
            }

            @Override
            public void onOutputSizeChanged(int width, int height) {
                CameraFragment.this.filterGroup.onOutputSizeChanged(width, height);
                GeometryUtils.flip(CameraFragment.this.filterGroup.getMvpMatrix(), true, false);
                GeometryUtils.rotate(CameraFragment.this.filterGroup.getMvpMatrix(), 90.0F);
            }
        });
        // The decoder is started here on the UI thread, while prepare and playback run later on
        // the pool thread.
        this.decoder.start();
        executor.execute(() -> {
            startPlayback(this);
        });
    }

    /**
     * Clears a stop left by onPause, turns looping on, and prepares the uri first so getVideoSize
     * can set up frameInfo before looped playback begins.
     */
    public static final void startPlayback(CameraFragment fragment) {
        fragment.decoder.clearStopRequest();
        fragment.decoder.setLooping(true);
        fragment.decoder.prepare(fragment.requireContext(), fragment.mediaItem.getUri());
        Size size = fragment.decoder.getVideoSize();
        fragment.videoSize = size;
        fragment.frameInfo.setup(size, fragment.previewSize, 2);
        fragment.decoder.applyFrameInfo(fragment.frameInfo);
        fragment.decoder.playLooped(fragment.requireContext(), fragment.mediaItem.getUri());
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        try {
            // Both paths return true, which tells the TextureView to release its SurfaceTexture;
            // if stopRendering is interrupted, filterGroup.destroy is skipped.
            this.decoder.stopRendering();
            this.filterGroup.destroy();
            return true;
        } catch (InterruptedException e) {
            return true;
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        this.previewSize = new Size(width, height);
        // Reuses the existing Surface and only passes the new dimensions.
        this.decoder.setOutputSurface(this.surface, width, height);
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    /**
     * Equal items are ignored, so repeated selections of the same filter do not reset the color
     * filter.
     */
    public final void updateSelectedItem(FilterItem selected) {
        if (Intrinsics.areEqual(this.selectedItem, selected)) {
            return;
        } else {
            this.selectedItem = selected;
            this.filterGroup.getColorFilter().setFilterType(selected.getIndex());
        }
    }

    /**
     * Static accessors like this let the anonymous actions and the other classes in this package
     * read and write the fragment's fields.
     */
    public static final void setRotation(CameraFragment fragment, int value) {
        fragment.rotation = value;
    }

    public static final Video getMediaItem(CameraFragment fragment) {
        return fragment.mediaItem;
    }

    public static final void setFlipMode(CameraFragment fragment, int value) {
        fragment.flipMode = value;
    }

    public static final SurfaceVideoExporter getExporter(CameraFragment fragment) {
        return fragment.exporter;
    }

    public static final void setViewport(CameraFragment fragment, FrameInfo.Viewport value) {
        fragment.viewport = value;
    }

    public static final FilterItem getSelectedItem(CameraFragment fragment) {
        return fragment.selectedItem;
    }

    public static final Size getVideoSize(CameraFragment fragment) {
        return fragment.videoSize;
    }

    public static final int getFlipMode(CameraFragment fragment) {
        return fragment.flipMode;
    }

    public static final void applySelectedItem(CameraFragment fragment, FilterItem item) {
        fragment.updateSelectedItem(item);
    }

    public static final FrameInfo.Viewport getViewport(CameraFragment fragment) {
        return fragment.viewport;
    }

    public static final DualFilterGroup getFilterGroup(CameraFragment fragment) {
        return fragment.filterGroup;
    }

    public static final TextureVideoDecoder getDecoder(CameraFragment fragment) {
        return fragment.decoder;
    }

    public static final int getRotation(CameraFragment fragment) {
        return fragment.rotation;
    }

    public static final FrameInfo getFrameInfo(CameraFragment fragment) {
        return fragment.frameInfo;
    }
}
