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
import graphics.filter.BaseFilter;
import graphics.filter.DualFilterGroup;
import graphics.filter.FilterChain;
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

    public TextureVideoDecoder controller;
    public FrameInfo.Viewport viewport;
    public DualFilterGroup cameraManager;
    public FilterItem selectedItem;
    public SurfaceVideoExporter storage;
    public FrameInfo renderer;
    public int rotation, requestCode = 2001;
    public Size captureSize, previewSize;
    public Surface surface;
    public Video mediaItem;

    public static final ExecutorService executor = TaskViewModel.getExecutor();
    public static final String ARG_MEDIA = StringDecoder.decode("");
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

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
        FragmentCameraBinding binding = FragmentCameraBinding.inflate(inflater);
        return binding;
    }

    @Override
    public void onBindingCreated(final FragmentCameraBinding binding, Bundle savedInstanceState) {
        Video argument = (Video) requireArguments().getParcelable(ARG_MEDIA);
        Intrinsics.checkNotNull(argument);
        this.mediaItem = argument;
        this.controller = new TextureVideoDecoder();
        this.cameraManager = new DualFilterGroup(this.getResources());
        this.cameraManager.getColorFilter().setFilterType(0);
        this.renderer = new FrameInfo();
        this.storage = new SurfaceVideoExporter();
        binding.textureView.setSurfaceTextureListener(this);
        Spinner spinner = binding.filterSpinner;
        Context context = this.requireContext();
        List<FilterItem> items = VideoFilters.getFilters(context);
        Context adapterContext = this.requireContext();
        List<String> list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));
        Iterator<FilterItem> iterator = items.iterator();

        while (iterator.hasNext()) {
            FilterItem item = iterator.next();
            list.add(item.getName());
        }

        spinner.setAdapter(new SizeAdapter(adapterContext, list));
        spinner.setOnItemSelectedListener(new SpinnerListener(items, this));
        this.updateSelectedItem(items.get(spinner.getSelectedItemPosition()));
        Button button = binding.rotateButton;
        final Function0<Unit> rotateAction = new Function0<Unit>() {
            @Override
            public Unit invoke() {
                CameraFragment.setRotation(CameraFragment.this, (CameraFragment.getRotation(CameraFragment.this) + 90) % 360);
                FrameInfo renderer = CameraFragment.this.renderer;
                renderer.setRotation(CameraFragment.getRotation(CameraFragment.this));
                TextureVideoDecoder controller = CameraFragment.this.controller;
                controller.applyFrameInfo(CameraFragment.this.renderer);
                return Unit.INSTANCE;
            }
        };
        ClickDebounce.setClickAction(button, rotateAction);
        button = binding.modeButton;
        final Function0<Unit> modeAction = new Function0<Unit>() {
            @Override
            public Unit invoke() {
                // cycle through the display modes 2001..2003
                CameraFragment.setRequestCode(CameraFragment.this, CameraFragment.getRequestCode(CameraFragment.this) + 1);
                if (CameraFragment.getRequestCode(CameraFragment.this) > 2003) {
                    CameraFragment.setRequestCode(CameraFragment.this, 2001);
                }

                FrameInfo renderer = CameraFragment.this.renderer;
                renderer.setDisplayMode(CameraFragment.getRequestCode(CameraFragment.this));
                TextureVideoDecoder controller = CameraFragment.this.controller;
                controller.applyFrameInfo(CameraFragment.this.renderer);
                return Unit.INSTANCE;
            }
        };
        ClickDebounce.setClickAction(button, modeAction);
        button = binding.cropButton;
        final Function0<Unit> cropAction = new Function0<Unit>() {
            @Override
            public Unit invoke() {
                Size captureSize = CameraFragment.this.captureSize;
                if (captureSize == null) {
                    return Unit.INSTANCE;
                }

                CameraFragment fragment = CameraFragment.this;
                // square crop of the video frame
                FrameInfo.Viewport viewport;
                if (captureSize.getHeight() > captureSize.getWidth()) {
                    float ratio = (float) captureSize.getWidth() / captureSize.getHeight();
                    viewport = new FrameInfo.Viewport(0.0F, 0.0F, 1.0F, ratio);
                } else {
                    float ratio = (float) captureSize.getHeight() / captureSize.getWidth();
                    viewport = new FrameInfo.Viewport(0.0F, 0.0F, ratio, 1.0F);
                }

                CameraFragment.setViewport(fragment, viewport);
                FrameInfo renderer = CameraFragment.this.renderer;
                renderer.setViewport(CameraFragment.getViewport(CameraFragment.this));
                renderer = CameraFragment.this.renderer;
                int side = Math.min(captureSize.getWidth(), captureSize.getHeight());
                renderer.setOutputSize(new Size(side, side));
                TextureVideoDecoder controller = CameraFragment.this.controller;
                controller.applyFrameInfo(CameraFragment.this.renderer);
                return Unit.INSTANCE;
            }
        };
        ClickDebounce.setClickAction(button, cropAction);
        button = binding.exportButton;
        final Function0<Unit> exportAction = new Function0<Unit>() {
            @Override
            public Unit invoke() {
                ProgressDialog progressDialog = new ProgressDialog(CameraFragment.this.requireActivity());
                progressDialog.setProgressStyle(1);
                progressDialog.setMax(100);
                progressDialog.setCancelable(false);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.setTitle(CameraFragment.this.getString(R.string.nc_camerax_processing));
                progressDialog.setProgress(0);
                SurfaceVideoExporter exporter = CameraFragment.this.storage;
                exporter.setInputUri(CameraFragment.getMediaItem(CameraFragment.this).getUri());
                exporter.setRotation(CameraFragment.this.rotation);
                exporter.setFrameRenderer(new CaptureCallback(CameraFragment.this));
                exporter.setProgressListener(new SaveCallback(progressDialog, CameraFragment.this));
                try {
                    progressDialog.show();
                    exporter = CameraFragment.this.storage;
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
        this.controller.requestStop();
        super.onPause();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        this.previewSize = new Size(width, height);
        this.surface = new Surface(surface);
        this.controller.setOutputSurface(this.surface, width, height);
        this.controller.setRenderer(new RenderParams() {
            @Override
            public void create() {
                DualFilterGroup filterGroup = CameraFragment.this.cameraManager;
                filterGroup.create();
            }

            @Override
            public void destroy() {
                DualFilterGroup filterGroup = CameraFragment.this.cameraManager;
                filterGroup.destroy();
            }

            @Override
            public void onDraw(int textureId) {
                FilterChain filterChain = CameraFragment.this.cameraManager;
                filterChain.onDraw(textureId);
            }

            @Override
            public void onOutputSizeChanged(int width, int height) {
                BaseFilter filter = CameraFragment.this.cameraManager;
                filter.onOutputSizeChanged(width, height);
                filter = CameraFragment.this.cameraManager;
                GeometryUtils.flip(filter.getMvpMatrix(), true, false);
                filter = CameraFragment.this.cameraManager;
                GeometryUtils.rotate(filter.getMvpMatrix(), 90.0F);
            }
        });
        this.controller.start();
        executor.execute(() -> {
            startCamera(this);
        });
    }

    public static final void startCamera(CameraFragment fragment) {
        fragment.controller.clearStopRequest();
        fragment.controller.setLooping(true);
        fragment.controller.prepare(fragment.requireContext(), fragment.mediaItem.getUri());
        Size size = fragment.controller.getVideoSize();
        fragment.captureSize = size;
        fragment.renderer.setup(size, fragment.previewSize, 2);
        fragment.controller.applyFrameInfo(fragment.renderer);
        fragment.controller.playLooped(fragment.requireContext(), fragment.mediaItem.getUri());
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        try {
            TextureVideoDecoder controller = this.controller;
            controller.stopRendering();
            BaseFilter filter = this.cameraManager;
            filter.destroy();
            return true;
        } catch (InterruptedException e) {
            return true;
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        this.previewSize = new Size(width, height);
        this.controller.setOutputSurface(this.surface, width, height);
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    public final void updateSelectedItem(FilterItem selected) {
        if (Intrinsics.areEqual(this.selectedItem, selected)) {
            return;
        } else {
            this.selectedItem = selected;
            this.cameraManager.getColorFilter().setFilterType(selected.getIndex());
        }
    }

    public static final void setRotation(CameraFragment fragment, int value) {
        fragment.rotation = value;
    }

    public static final Video getMediaItem(CameraFragment fragment) {
        return fragment.mediaItem;
    }

    public static final void setRequestCode(CameraFragment fragment, int value) {
        fragment.requestCode = value;
    }

    public static final SurfaceVideoExporter getStorage(CameraFragment fragment) {
        return fragment.storage;
    }

    public static final void setViewport(CameraFragment fragment, FrameInfo.Viewport value) {
        fragment.viewport = value;
    }

    public static final FilterItem getSelectedItem(CameraFragment fragment) {
        return fragment.selectedItem;
    }

    public static final Size getCaptureSize(CameraFragment fragment) {
        return fragment.captureSize;
    }

    public static final int getRequestCode(CameraFragment fragment) {
        return fragment.requestCode;
    }

    public static final void applySelectedItem(CameraFragment fragment, FilterItem item) {
        fragment.updateSelectedItem(item);
    }

    public static final FrameInfo.Viewport getViewport(CameraFragment fragment) {
        return fragment.viewport;
    }

    public static final DualFilterGroup getCameraManager(CameraFragment fragment) {
        return fragment.cameraManager;
    }

    public static final TextureVideoDecoder getController(CameraFragment fragment) {
        return fragment.controller;
    }

    public static final int getRotation(CameraFragment fragment) {
        return fragment.rotation;
    }

    public static final FrameInfo getRenderer(CameraFragment fragment) {
        return fragment.renderer;
    }
}
