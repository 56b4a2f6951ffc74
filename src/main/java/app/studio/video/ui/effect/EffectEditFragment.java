/*
 * Runs a video effect editor: a TextureView previews a looping video through a shared FilterGroup,
 * and four seek bars change its filters while it plays. Buttons change rotation, flip mode and a
 * square crop, all held in a LoginHandler. onBindingCreated must run first, since it builds the
 * decoder, filter group, LoginHandler and exporter and registers this fragment as the surface and
 * seek bar listener. When the surface appears, the decoder gets an output surface and a renderer
 * wrapping the filter group, is started, and is then prepared on a background executor. Export
 * builds its own FilterGroup and LoginHandler from the fragment's current field values and runs
 * SurfaceVideoExporter behind a progress dialog. When it completes, the result opens in
 * VideoPlayerActivity.
 */
package app.studio.video.ui.effect;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.Bundle;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SeekBar;

import androidx.core.os.BundleKt;

import java.io.IOException;
import java.util.concurrent.ExecutorService;

import app.studio.R;
import app.studio.databinding.FragmentVideoBinding;
import app.book.section.Video;
import app.studio.video.render.LoginHandler;
import app.media.texture.RenderParams;
import app.media.texture.SurfaceVideoExporter;
import app.media.texture.TextureVideoDecoder;
import app.gpu.filter.effect.FilterGroup;
import graphics.filter.BaseFilter;
import graphics.filter.FilterChain;
import app.video.gl.GeometryUtils;
import app.ui.base.BaseBindingFragment;
import app.ui.base.ClickDebounce;
import app.ui.base.ToastUtil;

import lib.text.codec.strings.StringDecoder;
import common.concurrent.task.pool.TaskViewModel;

import ad.flow.card.VideoPlayerActivity;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * The fragment is its own TextureView surface listener and seek bar listener, so every surface
 * event and every slider change comes back into this class and acts on the same fields.
 */
public final class EffectEditFragment extends BaseBindingFragment<FragmentVideoBinding> implements TextureView.SurfaceTextureListener, SeekBar.OnSeekBarChangeListener {

    /**
     * Bundle key that onBindingCreated uses to read the source Video. The fragment must be created
     * with arguments holding a Video under this key, or requireArguments or the following null
     * check throws.
     */
    public static final String ARG_VIDEO_SOURCE = StringDecoder.decode("");
    public static final Companion Companion = new Companion(null);
    /**
     * One executor shared by every instance of the fragment. It runs prepareVideoDecoder off the
     * thread that delivers surface callbacks.
     */
    public static final ExecutorService executor = TaskViewModel.getExecutor();
    /**
     * Starts at 0.0, while contrast and saturation start at 1.0 and vignetteStrength at 0.75.
     * onProgressChanged is this class's only writer of these four values, so export applies these
     * defaults for any seek bar that was never moved.
     */
    public float brightness;
    /**
     * Filter group for the preview; the seek bars update its filters in place. It is null until
     * onBindingCreated, and each use before then throws through Intrinsics.
     */
    public FilterGroup filterGroup;
    public SurfaceVideoExporter mediaProcessor;
    /**
     * Rotation in degrees, moved through 0, 90, 180 and 270 by the rotate button. The same value
     * goes to the preview LoginHandler, to the exporter and to the export LoginHandler.
     */
    public int rotation;
    public Video videoSource;
    /**
     * videoDecoder, frameInfo and the fields around them start null and are filled in by
     * onBindingCreated. Every path that reads them first checks for null and throws an
     * uninitialized-property exception.
     */
    public TextureVideoDecoder videoDecoder;
    public LoginHandler frameInfo;
    /**
     * Surface wrapping the TextureView's SurfaceTexture. It is kept so the size-change callback
     * can reuse it and the destroy callback can release it.
     */
    public Surface surface;
    /**
     * Set by both surface callbacks. prepareVideoDecoder reads it for LoginHandler.configure, so
     * it must be assigned before that task runs.
     */
    public Size previewSize;
    /**
     * Stays null until prepareVideoDecoder has prepared the decoder. While it is null the aspect
     * button does nothing.
     */
    public Size videoSize;
    /**
     * Stays null until the aspect button is first pressed. Export applies a texture transform only
     * when this is non-null.
     */
    public LoginHandler.Transform textureTransform;
    public float contrast = 1.0f;
    public float saturation = 1.0f;
    public float vignetteStrength = 0.75f;
    // Cycled through 2001..2003 by the index button
    public int flipMode = 2001;

    /**
     * Fragments need a public no-argument constructor so the framework can re-create them. All
     * setup therefore happens in onBindingCreated, not here.
     */
    public EffectEditFragment() {
    }

    /**
     * These static getters and setters give the local and anonymous classes below direct access to
     * the fragment's fields. They add no checks of their own.
     */
    public static final FilterGroup getFilterGroup(EffectEditFragment fragment) {
        return fragment.filterGroup;
    }

    public static final float getVignetteStrength(EffectEditFragment fragment) {
        return fragment.vignetteStrength;
    }

    public static final float getContrast(EffectEditFragment fragment) {
        return fragment.contrast;
    }

    public static final float getSaturation(EffectEditFragment fragment) {
        return fragment.saturation;
    }

    /**
     * Runs on the shared executor. It clears any earlier stop request, turns on looping, prepares
     * the decoder from the source URI and reads the video size from it. It then configures the
     * LoginHandler, hands it to the decoder and starts looped playback. Each field read throws if
     * onBindingCreated has not run.
     */
    public static final void prepareVideoDecoder(EffectEditFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, StringDecoder.decode(""));
        TextureVideoDecoder textureVideoDecoder = fragment.videoDecoder;
        if (textureVideoDecoder == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
            throw null;
        }
        // onPause leaves a stop request on the decoder. Clearing it first lets playback start
        // again when the surface comes back and this task runs once more.
        textureVideoDecoder.clearStopRequest();
        TextureVideoDecoder textureVideoDecoder1 = fragment.videoDecoder;
        if (textureVideoDecoder1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
            throw null;
        }
        textureVideoDecoder1.setLooping(true);
        TextureVideoDecoder textureVideoDecoder2 = fragment.videoDecoder;
        if (textureVideoDecoder2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
            throw null;
        }
        Context context = fragment.requireContext();
        Video video = fragment.videoSource;
        if (video == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
            throw null;
        }
        // prepare must come before getVideoSize, which reads the size of the source prepared here.
        textureVideoDecoder2.prepare(context, video.getUri());
        TextureVideoDecoder textureVideoDecoder3 = fragment.videoDecoder;
        if (textureVideoDecoder3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
            throw null;
        }
        Size videoSizeValue = textureVideoDecoder3.getVideoSize();
        // Storing the size is what lets the aspect button work; until this line runs, its action
        // returns without doing anything.
        fragment.videoSize = videoSizeValue;
        LoginHandler loginHandler = fragment.frameInfo;
        if (loginHandler == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
            throw null;
        }
        // Configures the handler from the video size and the preview size, with the literal 2
        // passed as is. previewSize was assigned in onSurfaceTextureAvailable before this task was
        // submitted.
        loginHandler.configure(videoSizeValue, fragment.previewSize, 2);
        TextureVideoDecoder textureVideoDecoder4 = fragment.videoDecoder;
        if (textureVideoDecoder4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
            throw null;
        }
        LoginHandler loginHandler2 = fragment.frameInfo;
        if (loginHandler2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
            throw null;
        }
        // The frame info is applied before playLooped, so playback starts with the configured
        // geometry.
        textureVideoDecoder4.applyFrameInfo(loginHandler2);
        TextureVideoDecoder textureVideoDecoder5 = fragment.videoDecoder;
        if (textureVideoDecoder5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
            throw null;
        }
        Context context1 = fragment.requireContext();
        Video video2 = fragment.videoSource;
        if (video2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
            throw null;
        }
        textureVideoDecoder5.playLooped(context1, video2.getUri());
    }

    public static final void setTextureTransform(EffectEditFragment fragment, LoginHandler.Transform transform) {
        fragment.textureTransform = transform;
    }

    public static final SurfaceVideoExporter getMediaProcessor(EffectEditFragment fragment) {
        return fragment.mediaProcessor;
    }

    public static final TextureVideoDecoder getVideoDecoder(EffectEditFragment fragment) {
        return fragment.videoDecoder;
    }

    public static final LoginHandler getFrameInfo(EffectEditFragment fragment) {
        return fragment.frameInfo;
    }

    public static final void setRotation(EffectEditFragment fragment, int rotation) {
        fragment.rotation = rotation;
    }

    public static final int getRotation(EffectEditFragment fragment) {
        return fragment.rotation;
    }

    public static final float getBrightness(EffectEditFragment fragment) {
        return fragment.brightness;
    }

    public static final Video getVideoSource(EffectEditFragment fragment) {
        return fragment.videoSource;
    }

    public static final int getFlipMode(EffectEditFragment fragment) {
        return fragment.flipMode;
    }

    public static final void setFlipMode(EffectEditFragment fragment, int flipMode) {
        fragment.flipMode = flipMode;
    }

    public static final Size getVideoSize(EffectEditFragment fragment) {
        return fragment.videoSize;
    }

    public static final LoginHandler.Transform getTextureTransform(EffectEditFragment fragment) {
        return fragment.textureTransform;
    }

    /**
     * Asks the decoder to stop. The stop request is cleared again only at the start of
     * prepareVideoDecoder.
     */
    @Override
    public void onPause() {
        TextureVideoDecoder textureVideoDecoder = this.videoDecoder;
        if (textureVideoDecoder != null) {
            textureVideoDecoder.requestStop();
            super.onPause();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
            throw null;
        }
    }

    /**
     * Finds which slider moved by comparing view IDs with the binding's four seek bars. fromUser
     * is ignored, so changes made from code apply too. Each branch stores the value in a field for
     * later export and pushes it straight into the preview filter group.
     */
    @Override  // android.widget.SeekBar.OnSeekBarChangeListener
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Intrinsics.checkNotNullParameter(seekBar, StringDecoder.decode(""));
        if (seekBar.getId() == this.getBinding().contrastSeekBar.getId()) {
            // Divides progress by ten: 0 gives 0.0, 10 gives 1.0 and 15 gives 1.5. The value feeds
            // the group's brightness filter.
            this.contrast = ((float) progress) / 10.0f;
            FilterGroup filterGroup2 = this.filterGroup;
            if (filterGroup2 != null) {
                filterGroup2.getBrightnessFilter().setBrightness(this.contrast);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                throw null;
            }
        } else if (seekBar.getId() == this.getBinding().brightnessSeekBar.getId()) {
            // Shifts progress by 10 before dividing: 0 gives -1.0, 10 gives 0.0 and 20 gives 1.0.
            // The result feeds the saturation filter.
            this.brightness = ((float) (progress - 10)) / 10.0f;
            FilterGroup filterGroup3 = this.filterGroup;
            if (filterGroup3 != null) {
                filterGroup3.getSaturationFilter().setSaturation(this.brightness);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                throw null;
            }
        } else if (seekBar.getId() == this.getBinding().saturationSeekBar.getId()) {
            // Divides progress by ten, so 10 gives 1.0. The result feeds the intensity filter.
            this.saturation = ((float) progress) / 10.0f;
            FilterGroup filterGroup4 = this.filterGroup;
            if (filterGroup4 != null) {
                filterGroup4.getIntensityFilter().setIntensity(this.saturation);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                throw null;
            }
        } else if (seekBar.getId() == this.getBinding().vignetteSeekBar.getId()) {
            // Inverted scale: progress 0 gives 0.75, matching the field's default, 25 gives 0.5
            // and 75 gives 0.0. Progress above 75 gives a negative vignette start.
            this.vignetteStrength = ((float) (75 - progress)) / 100.0f;
            FilterGroup filterGroup5 = this.filterGroup;
            if (filterGroup5 != null) {
                filterGroup5.getVignetteFilter().setVignetteStart(this.vignetteStrength);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                throw null;
            }
        }
    }

    /**
     * Runs when the TextureView's surface is ready. It records the size, wraps the texture in a
     * Surface, points the decoder at it and installs a renderer over the shared filter group. It
     * then starts the decoder and submits prepareVideoDecoder to the executor.
     */
    @Override  // android.view.TextureView.SurfaceTextureListener
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        Intrinsics.checkNotNullParameter(surfaceTexture, StringDecoder.decode(""));
        // Must be set before the executor task runs, because prepareVideoDecoder passes
        // previewSize to LoginHandler.configure.
        this.previewSize = new Size(width, height);
        this.surface = new Surface(surfaceTexture);
        TextureVideoDecoder textureVideoDecoder = this.videoDecoder;
        if (textureVideoDecoder == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
            throw null;
        }
        textureVideoDecoder.setOutputSurface(this.surface, width, height);
        TextureVideoDecoder textureVideoDecoder2 = this.videoDecoder;
        if (textureVideoDecoder2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
            throw null;
        }
        // Adapter that forwards the decoder's renderer lifecycle calls to the fragment's filter
        // group. It looks the group up through the static getter each time, so it always uses the
        // current field.
        RenderParams config = new RenderParams() {
            @Override  // app.media.texture.RenderParams
            public void create() {
                FilterGroup filterGroup = getFilterGroup(EffectEditFragment.this);
                if (filterGroup != null) {
                    filterGroup.create();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                    throw null;
                }
            }

            @Override  // app.media.texture.RenderParams
            public void destroy() {
                FilterGroup filterGroup = getFilterGroup(EffectEditFragment.this);
                if (filterGroup != null) {
                    filterGroup.destroy();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                    throw null;
                }
            }

            @Override  // app.media.texture.RenderParams
            public void onDraw(int textureId) {
                BaseFilter baseFilter = getFilterGroup(EffectEditFragment.this);
                if (baseFilter != null) {
                    baseFilter.onDraw(textureId);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                    throw null;
                }
            }

            @Override  // app.media.texture.RenderParams
            public void onOutputSizeChanged(int width, int height) {
                FilterGroup filterGroup = getFilterGroup(EffectEditFragment.this);
                if (filterGroup == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                    throw null;
                }
                filterGroup.onOutputSizeChanged(width, height);
                FilterGroup filterGroup2 = getFilterGroup(EffectEditFragment.this);
                if (filterGroup2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                    throw null;
                }
                GeometryUtils.flip(filterGroup2.getMvpMatrix(), true, false);
                FilterGroup filterGroup3 = getFilterGroup(EffectEditFragment.this);
                if (filterGroup3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                    throw null;
                }
                GeometryUtils.rotate(filterGroup3.getMvpMatrix(), 90.0f);
            }
        };
        textureVideoDecoder2.setRenderer(config);
        TextureVideoDecoder textureVideoDecoder3 = this.videoDecoder;
        if (textureVideoDecoder3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
            throw null;
        }
        // The decoder is started here on the callback thread, while the slower prepare and play
        // steps run on the executor so this callback returns quickly.
        textureVideoDecoder3.start();
        executor.execute(() -> {
            prepareVideoDecoder(this);
        });
    }

    /**
     * Stops rendering, releases the Surface created in onSurfaceTextureAvailable and destroys the
     * preview filter group. An InterruptedException from these calls is caught and ignored.
     */
    @Override  // android.view.TextureView.SurfaceTextureListener
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        Intrinsics.checkNotNullParameter(surface, StringDecoder.decode(""));
        try {
            TextureVideoDecoder textureVideoDecoder = this.videoDecoder;
            if (textureVideoDecoder != null) {
                textureVideoDecoder.stopRendering();
                this.surface.release();
                FilterGroup filterGroup = this.filterGroup;
                if (filterGroup != null) {
                    filterGroup.destroy();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                throw null;
            }
        } catch (InterruptedException unused) {
        }
        // Returning true tells TextureView it may release the SurfaceTexture itself, and no more
        // rendering should target it after this.
        return true;
    }

    /**
     * Updates previewSize and gives the decoder the same Surface with the new dimensions. The
     * LoginHandler keeps the preview size it was configured with in prepareVideoDecoder.
     */
    @Override  // android.view.TextureView.SurfaceTextureListener
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        Intrinsics.checkNotNullParameter(surfaceTexture, StringDecoder.decode(""));
        previewSize = new Size(width, height);
        if (videoDecoder == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
            throw null;
        }
        videoDecoder.setOutputSurface(surface, width, height);
    }

    /**
     * These three callbacks are required by the listener interfaces and only check their parameter
     * for null.
     */
    @Override  // android.view.TextureView.SurfaceTextureListener
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        Intrinsics.checkNotNullParameter(surface, StringDecoder.decode(""));
    }

    @Override  // android.widget.SeekBar.OnSeekBarChangeListener
    public void onStartTrackingTouch(SeekBar seekBar) {
        Intrinsics.checkNotNullParameter(seekBar, StringDecoder.decode(""));
    }

    @Override  // android.widget.SeekBar.OnSeekBarChangeListener
    public void onStopTrackingTouch(SeekBar seekBar) {
        Intrinsics.checkNotNullParameter(seekBar, StringDecoder.decode(""));
    }

    @Override  // app.ui.BaseBindingFragment
    public FragmentVideoBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, StringDecoder.decode(""));
        // Inflates without the container, so the binding's root is created with no parent.
        FragmentVideoBinding inflate = FragmentVideoBinding.inflate(inflater);
        Intrinsics.checkNotNullExpressionValue(inflate, StringDecoder.decode(""));
        return inflate;
    }

    /**
     * Reads the source Video from the arguments and builds the decoder, the preview filter group,
     * the LoginHandler and the exporter. It then registers the listeners and attaches one action
     * to each of the four buttons. The objects are created before the listeners are registered, so
     * callbacks that arrive later find them set.
     */
    @Override  // app.ui.BaseBindingFragment
    public void onBindingCreated(FragmentVideoBinding binding, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(binding, StringDecoder.decode(""));
        // requireArguments throws if the fragment has no arguments, and checkNotNull throws if the
        // key holds no Video.
        Video video = requireArguments().getParcelable(ARG_VIDEO_SOURCE);
        Intrinsics.checkNotNull(video);
        videoSource = video;
        videoDecoder = new TextureVideoDecoder();
        filterGroup = new FilterGroup(getResources());
        frameInfo = new LoginHandler();
        this.mediaProcessor = new SurfaceVideoExporter();
        binding.textureView.setSurfaceTextureListener(this);
        binding.contrastSeekBar.setOnSeekBarChangeListener(this);
        binding.brightnessSeekBar.setOnSeekBarChangeListener(this);
        binding.saturationSeekBar.setOnSeekBarChangeListener(this);
        binding.vignetteSeekBar.setOnSeekBarChangeListener(this);
        Button button = binding.rotateButton;
        Intrinsics.checkNotNullExpressionValue(button, StringDecoder.decode(""));
        // The rotate action adds 90 degrees modulo 360, stores the result in the LoginHandler and
        // re-applies the handler to the decoder so the preview picks it up.
        final class RotateAction extends Lambda implements Function0 {

            public RotateAction() {
                super(0);
            }

            @Override
            public Object invoke() {
                doInvoke();
                return Unit.INSTANCE;
            }

            public final void doInvoke() {
                // Wraps with modulo 360: 270 plus 90 gives 360 % 360 = 0, so the cycle is 0, 90,
                // 180, 270, 0.
                setRotation(EffectEditFragment.this, (getRotation(EffectEditFragment.this) + 90) % 360);

                LoginHandler loginHandler = getFrameInfo(EffectEditFragment.this);
                if (loginHandler != null) {
                    loginHandler.setRotation(getRotation(EffectEditFragment.this));
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                    throw null;
                }

                TextureVideoDecoder textureVideoDecoder = getVideoDecoder(EffectEditFragment.this);

                if (textureVideoDecoder != null) {
                    LoginHandler loginHandler2 = getFrameInfo(EffectEditFragment.this);
                    if (loginHandler2 != null) {
                        textureVideoDecoder.applyFrameInfo(loginHandler2);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                    throw null;
                }
            }
        }
        ClickDebounce.setClickAction(button, new RotateAction());

        Button button2 = binding.indexButton;
        Intrinsics.checkNotNullExpressionValue(button2, StringDecoder.decode(""));
        // The flip action steps flipMode through 2001, 2002 and 2003, stores it in the
        // LoginHandler and re-applies the handler to the decoder.
        final class IndexAction extends Lambda implements Function0 {

            public IndexAction() {
                super(0);
            }

            @Override
            public Object invoke() {
                doInvoke();
                return Unit.INSTANCE;
            }

            public final void doInvoke() {
                setFlipMode(EffectEditFragment.this, getFlipMode(EffectEditFragment.this) + 1);
                // Wraps back to the start: 2003 plus 1 gives 2004, which is over 2003, so the
                // value resets to 2001.
                if (getFlipMode(EffectEditFragment.this) > 2003) {
                    setFlipMode(EffectEditFragment.this, 2001);
                }

                LoginHandler loginHandler = getFrameInfo(EffectEditFragment.this);
                if (loginHandler != null) {
                    loginHandler.setFlipMode(getFlipMode(EffectEditFragment.this));
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                    throw null;
                }

                TextureVideoDecoder textureVideoDecoder = getVideoDecoder(EffectEditFragment.this);

                if (textureVideoDecoder != null) {
                    LoginHandler loginHandler2 = getFrameInfo(EffectEditFragment.this);
                    if (loginHandler2 != null) {
                        textureVideoDecoder.applyFrameInfo(loginHandler2);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                    throw null;
                }
            }
        }
        ClickDebounce.setClickAction(button2, new IndexAction());

        Button button3 = binding.aspectButton;
        Intrinsics.checkNotNullExpressionValue(button3, StringDecoder.decode(""));
        // The aspect action builds a texture transform that scales the longer side of the video
        // down to the shorter one. It sets a square output size equal to the shorter side and
        // re-applies the handler to the decoder.
        final class AspectAction extends Lambda implements Function0 {

            public AspectAction() {
                super(0);
            }

            @Override
            public Object invoke() {
                doInvoke();
                return Unit.INSTANCE;
            }

            public final void doInvoke() {
                Size size = getVideoSize(EffectEditFragment.this);
                // videoSize is still null before prepareVideoDecoder has run; a press at that
                // point does nothing.
                if (size == null) {
                    return;
                }
                EffectEditFragment effectEditFragment = EffectEditFragment.this;
                LoginHandler.Transform transform;
                // For a portrait 1080x1920 video the y scale is 1080/1920 = 0.5625, giving
                // Transform(0, 0, 1, 0.5625). A 1920x1080 video takes the else branch with x scale
                // 0.5625. A square video also takes the else branch, with scale 1.0 on both axes.
                if (size.getHeight() > size.getWidth()) {
                    float yScale = ((float) size.getWidth()) / size.getHeight();
                    transform = new LoginHandler.Transform(0.0f, 0.0f, 1.0f, yScale);
                } else {
                    float xScale = ((float) size.getHeight()) / size.getWidth();
                    transform = new LoginHandler.Transform(0.0f, 0.0f, xScale, 1.0f);
                }
                setTextureTransform(effectEditFragment, transform);

                LoginHandler loginHandler = getFrameInfo(EffectEditFragment.this);
                if (loginHandler != null) {
                    loginHandler.setTextureTransform(getTextureTransform(EffectEditFragment.this));
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                    throw null;
                }

                LoginHandler loginHandler2 = getFrameInfo(EffectEditFragment.this);
                if (loginHandler2 != null) {
                    // The square side is the shorter dimension: 1920x1080 gives 1080x1080. This
                    // output size goes only to the preview LoginHandler; the export LoginHandler
                    // is never given an output size.
                    int side = Math.min(size.getWidth(), size.getHeight());
                    loginHandler2.setOutputSize(new Size(side, side));
                    TextureVideoDecoder textureVideoDecoder = getVideoDecoder(EffectEditFragment.this);

                    if (textureVideoDecoder != null) {
                        LoginHandler loginHandler3 = getFrameInfo(EffectEditFragment.this);
                        if (loginHandler3 != null) {
                            textureVideoDecoder.applyFrameInfo(loginHandler3);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                    throw null;
                }
            }
        }
        ClickDebounce.setClickAction(button3, new AspectAction());

        Button button4 = binding.exportButton;
        Intrinsics.checkNotNullExpressionValue(button4, StringDecoder.decode(""));
        final class ExportAction extends Lambda implements Function0 {

            public ExportAction() {
                super(0);
            }

            @Override
            public Object invoke() {
                doInvoke();
                return Unit.INSTANCE;
            }

            /**
             * Builds a horizontal progress dialog from 0 to 100 that can't be cancelled. It then
             * configures the exporter with the source URI, the rotation, a renderer and a progress
             * listener, and starts it. Each exporter lookup throws if onBindingCreated has not
             * run.
             */
            public final void doInvoke() {
                ProgressDialog exportProgress = new ProgressDialog(EffectEditFragment.this.requireActivity());

                exportProgress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                exportProgress.setMax(100);
                exportProgress.setCancelable(false);
                exportProgress.setCanceledOnTouchOutside(false);
                exportProgress.setTitle(EffectEditFragment.this.getString(R.string.nc_camerax_processing));
                exportProgress.setProgress(0);
                SurfaceVideoExporter videoExporter = getMediaProcessor(EffectEditFragment.this);

                SurfaceVideoExporter videoExporter2 = null;

                SurfaceVideoExporter videoExporter3 = null;

                if (videoExporter != null) {
                    Video video = getVideoSource(EffectEditFragment.this);
                    if (video != null) {
                        videoExporter.setInputUri(video.getUri());
                        videoExporter2 = getMediaProcessor(EffectEditFragment.this);
                        if (videoExporter2 != null) {
                            videoExporter2.setRotation(getRotation(EffectEditFragment.this));
                            videoExporter3 = getMediaProcessor(EffectEditFragment.this);
                            if (videoExporter3 != null) {
                                // The export renderer builds its own FilterGroup, so exporting
                                // shares no filter objects or GL state with the preview group.
                                videoExporter3.setFrameRenderer(new RenderParams() {

                                    // Private to this renderer and separate from the fragment's
                                    // field of the same name. It is assigned only in create, so
                                    // destroy, onDraw and onOutputSizeChanged throw
                                    // NullPointerException through checkNotNull if create has not
                                    // run.
                                    private FilterGroup filterGroup;

                                    @Override
                                    public void create() {
                                        // Reads the fragment's settings at the moment create runs.
                                        // Each filter gets the same field that the matching seek
                                        // bar branch writes, so the export reproduces the
                                        // preview's filter values.
                                        FilterGroup effectGroup = new FilterGroup(EffectEditFragment.this.getResources());

                                        effectGroup.getBrightnessFilter().setBrightness(getContrast(EffectEditFragment.this));
                                        effectGroup.getSaturationFilter().setSaturation(getBrightness(EffectEditFragment.this));
                                        effectGroup.getIntensityFilter().setIntensity(getSaturation(EffectEditFragment.this));
                                        effectGroup.getVignetteFilter().setVignetteStart(getVignetteStrength(EffectEditFragment.this));

                                        // A fresh LoginHandler for export, carrying only the
                                        // texture transform (if the aspect button was pressed),
                                        // the flip mode and the rotation. Unlike the preview
                                        // handler, configure is never called on it.
                                        LoginHandler exportFrameInfo = new LoginHandler();

                                        if (getTextureTransform(EffectEditFragment.this) != null) {
                                            exportFrameInfo.setTextureTransform(getTextureTransform(EffectEditFragment.this));
                                        }

                                        exportFrameInfo.setFlipMode(getFlipMode(EffectEditFragment.this));

                                        exportFrameInfo.setRotation(getRotation(EffectEditFragment.this));

                                        // The matrix filter receives the handler before create, so
                                        // the group is built with the export geometry already in
                                        // place.
                                        effectGroup.getMatrixFilter().setFrameInfo(exportFrameInfo);

                                        effectGroup.create();

                                        this.filterGroup = effectGroup;
                                    }

                                    @Override
                                    public void destroy() {
                                        FilterChain filterChain = this.filterGroup;
                                        Intrinsics.checkNotNull(filterChain);
                                        filterChain.destroy();
                                    }

                                    @Override
                                    public void onDraw(int textureId) {
                                        BaseFilter baseFilter = this.filterGroup;
                                        Intrinsics.checkNotNull(baseFilter);
                                        baseFilter.onDraw(textureId);
                                    }

                                    @Override
                                    public void onOutputSizeChanged(int width, int height) {
                                        FilterChain filterChain = this.filterGroup;
                                        Intrinsics.checkNotNull(filterChain);
                                        filterChain.onOutputSizeChanged(width, height);
                                    }
                                });
                                videoExporter2 = getMediaProcessor(EffectEditFragment.this);
                                if (videoExporter2 != null) {
                                    videoExporter2.setProgressListener(new SurfaceVideoExporter.ProgressListener() {
                                        @Override
                                        public void onProgress(long total, long processed) {
                                            // Converts to float before dividing so the ratio isn't
                                            // cut to 0 by integer division: 50 of 200 processed
                                            // gives 0.25 times 100, which is 25.
                                            exportProgress.setProgress((int) (((float) processed / total) * 100));
                                        }

                                        @Override
                                        public void onComplete(Uri uri) {
                                            Intrinsics.checkNotNullParameter(uri, StringDecoder.decode(""));
                                            // runOnUiThread runs the code on the main thread,
                                            // posting to it when called from another thread, so
                                            // the dialog is dismissed and the player opened there
                                            // whatever thread the exporter reports on.
                                            EffectEditFragment.this.requireActivity().runOnUiThread(() -> {
                                                onExportFinished(exportProgress, EffectEditFragment.this, uri);
                                            });
                                        }

                                        private void onExportFinished(ProgressDialog exportProgress, EffectEditFragment fragment, Uri uri) {
                                            Intrinsics.checkNotNullParameter(exportProgress, StringDecoder.decode(""));
                                            Intrinsics.checkNotNullParameter(fragment, StringDecoder.decode(""));
                                            Intrinsics.checkNotNullParameter(uri, StringDecoder.decode(""));
                                            exportProgress.dismiss();
                                            VideoPlayerActivity.Companion companion = VideoPlayerActivity.Companion;
                                            Context contextRequire = fragment.requireContext();
                                            Intrinsics.checkNotNullExpressionValue(contextRequire, StringDecoder.decode(""));
                                            // Wraps the output URI in a Video whose other fields
                                            // are zero or the given literal and opens it in
                                            // VideoPlayerActivity.
                                            companion.start(contextRequire, new Video(0, 0, "", 0L, 0L, uri, 0L, 0L));
                                        }
                                    });
                                    try {
                                        // The dialog is shown before start, and the success path
                                        // returns right after start. The dialog therefore stays up
                                        // until onComplete dismisses it, or the catch block
                                        // dismisses it if start throws IOException.
                                        exportProgress.show();
                                        videoExporter3 = getMediaProcessor(EffectEditFragment.this);
                                        if (videoExporter3 != null) {
                                            videoExporter3.start(EffectEditFragment.this.requireContext());
                                            return;
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                                            throw null;
                                        }
                                    } catch (IOException e) {
                                        // If start throws IOException, the dialog is dismissed and
                                        // a failure toast is shown, and no player opens.
                                        exportProgress.dismiss();
                                        ToastUtil.show(R.string.video_export_failed);
                                        return;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                    throw null;
                }
            }
        }
        ClickDebounce.setClickAction(button4, new ExportAction());
    }

    /**
     * Factory holder. newInstance puts the source Video into the new fragment's argument bundle.
     */
    public static final class Companion {
        public Companion() {
        }

        public final EffectEditFragment newInstance(Video source) {
            Intrinsics.checkNotNullParameter(source, StringDecoder.decode(""));
            EffectEditFragment fragment = new EffectEditFragment();

            fragment.setArguments(BundleKt.bundleOf(TuplesKt.to(StringDecoder.decode(""), source)));
            return fragment;
        }

        /**
         * Extra constructor that takes a DefaultConstructorMarker, which is ignored; it just calls
         * the no-argument constructor.
         */
        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
