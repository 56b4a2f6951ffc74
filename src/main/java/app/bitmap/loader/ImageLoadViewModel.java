/*
 * Loads an image from a source on a background thread, decodes it, optionally runs effect passes
 * over it, writes it to a cache file and hands the file path to a callback on the UI thread.
 * loadFrom records the url and mode and starts fetchInBackground, which runs the static loadBitmap
 * and delivers its path, or "" when no bitmap was produced or the task failed. load repeats the
 * recorded url and mode only when setContent has stored a non-empty path with the loaded flag, and
 * otherwise returns the current content at once.
 */
package app.bitmap.loader;

import android.graphics.Bitmap;
import android.util.Log;

import androidx.lifecycle.ViewModel;

import bolts.Continuation;
import bolts.Task;

import java.util.List;
import java.util.concurrent.ExecutionException;

import base.context.core.AppContext;

import app.data.core.source.decode.core.ImageDecoder;
import app.data.core.source.decode.core.ResourceLoader;
import app.data.core.util.BaseBindingFragment;
import app.bitmap.core.graphics.util.BitmapDecoder;
import lib.text.codec.strings.StringDecoder;
import app.config.ConfigDefaults;
import app.bitmap.core.image.storage.StoragePaths;
import app.render.core.core.core.effect.EffectRenderer;
import app.render.core.core.core.effect.ImageEffect;
import app.render.core.core.core.util.PresetBinding;
import app.render.core.core.core.util.SettingsHolder;
import app.render.core.core.core.util.bitmap.ImageBinding;
import app.common.core.core.display.ApplicationHolder;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import lib.core.core.core.DownloadResult;

public final class ImageLoadViewModel extends ViewModel {
    public static final String TAG = StringDecoder.resolve("");
    public static final boolean DEBUG = DownloadResult.DEBUG;

    public static final boolean isDebug() {
        return DEBUG;
    }

    /**
     * Waits on get() for the loaded resource, which is why it throws InterruptedException and
     * ExecutionException; fetchInBackground calls it on a background thread.
     */
    public static final String loadBitmap(String source, ImageLoadViewModel loadVM, int mode) throws InterruptedException, ExecutionException {
        Bitmap bitmap = null;
        ResourceLoader resourceLoader = (ResourceLoader) BaseBindingFragment.lifecycleOwner()
                .load(source)
                .get();
        byte[] data = resourceLoader.getBytes();
        ImageDecoder decoder = resourceLoader.getDecoder();
        // Without a usable decoder the raw bytes are sampled down to the application's maximum
        // width and height; if the bytes are null too, bitmap stays null and "" is returned.
        if (decoder == null || !decoder.canDecode()) {
            if (data != null) {
                bitmap = BitmapDecoder.decodeSampled(
                        data,
                        ApplicationHolder.getMaxWidth(AppContext.getContext()),
                        ApplicationHolder.getMaxHeight(AppContext.getContext()),
                        true
                );
            }
        } else {
            // The pre effect is applied before the post effect, and each pass is skipped once
            // bitmap is null.
            bitmap = decoder.decode(data);
            if (decoder.getPreEffect() != null && bitmap != null) {
                bitmap = loadVM.applyEffect(decoder.getPreEffect(), bitmap);
            }
            if (decoder.getPostEffect() != null && bitmap != null) {
                bitmap = loadVM.applyEffect(decoder.getPostEffect(), bitmap);
            }
        }
        // The preset is applied only when the requested mode differs from the current settings
        // mode: with settings mode 0 and mode 2, the binding created for mode 2 is rendered; with
        // mode 0 nothing changes.
        PresetBinding binding = SettingsHolder.INSTANCE.create(AppContext.getContext(), mode);
        if (mode != SettingsHolder.INSTANCE.getSettings().mode && bitmap != null && binding != null) {
            bitmap = loadVM.applyEffect(binding, bitmap);
        }
        if (DEBUG) {
            Log.d(TAG, Intrinsics.stringPlus(StringDecoder.resolve(""), bitmap));
        }
        return bitmap != null ? loadVM.saveBitmap(bitmap) : "";
    }

    public final Bitmap applyEffect(ImageBinding binding, Bitmap bitmap) {
        try {
            // Renders the binding over the source into a new ImageEffect of the same width and
            // height, then closes the binding and releases the renderer and effect after reading
            // the result, so a binding cannot be passed in twice.
            EffectRenderer effectRenderer = new EffectRenderer(binding);
            ImageEffect bitmapEffect = new ImageEffect(bitmap.getWidth(), bitmap.getHeight());
            bitmapEffect.apply(effectRenderer);
            effectRenderer.render(bitmap, false);
            Bitmap dstBitmap = bitmapEffect.getBitmap();
            binding.close();
            effectRenderer.release();
            bitmapEffect.recycle();
            return dstBitmap;
        } catch (OutOfMemoryError error) {
            // Fall back to the unprocessed bitmap when there is not enough memory
            return bitmap;
        }
    }

    /**
     * url and mode hold the last values given to loadFrom, which load reuses; content is the last
     * path given to setContent.
     */
    public String url = "";
    public String content = "";
    public boolean loaded;
    public int mode;
    /**
     * Encodes at quality 100 into the cache path and returns that path for the callbacks.
     */
    public final String saveBitmap(Bitmap bitmap) {
        String file = StoragePaths.getCachePath(AppContext.getContext(), StringDecoder.resolve(""));
        BitmapDecoder.encodeToFile(AppContext.getContext(), bitmap, file, 100);
        return file;
    }

    /**
     * Both conditions must hold: setContent("", true) or setContent(path, false) leaves this
     * false, so load skips the re-render.
     */
    public final boolean hasContent() {
        return this.loaded && !StoragePaths.isNullOrEmpty(this.content);
    }

    // Re-renders the last source when a result is already present, otherwise hands back the current content
    public final void load(final Function1<? super String, Unit> cb) {
        if (this.hasContent()) {
            if (DEBUG) {
                Log.d(TAG, StringDecoder.resolve(""));
            }
            this.fetchInBackground(this.url, this.mode, new Function1() {
                public void onResult(String path) {
                    if (ImageLoadViewModel.isDebug()) {
                        Log.d(StringDecoder.resolve(""), Intrinsics.stringPlus(StringDecoder.resolve(""), path));
                    }
                    // The fresh path replaces content before the caller's callback sees it, so a
                    // later load re-renders again.
                    ImageLoadViewModel.this.setContent(path, true);
                    Function1<? super String, Unit> next = cb;
                    if (next != null) {
                        next.invoke(path);
                    }
                }

                @Override
                public Object invoke(Object value) {
                    this.onResult((String) value);
                    return Unit.INSTANCE;
                }
            });
        } else {
            if (DEBUG) {
                Log.d(TAG, Intrinsics.stringPlus(StringDecoder.resolve(""), this.content));
            }

            if (cb != null) {
                cb.invoke(this.content);
            }
        }
    }

    /**
     * The result is only passed to cb and not stored; callers must call setContent for load to
     * re-render it later.
     */
    public final void loadFrom(String url, int mode, Function1<? super String, Unit> cb) {
        this.url = url;
        this.mode = mode;
        this.fetchInBackground(url, mode, cb);
    }

    public final void setContent(String content, boolean load) {
        this.content = content;
        this.loaded = load;
    }
    public final void fetchInBackground(final String source, final int mode, final Function1<? super String, Unit> cb) {
        // The continuation runs on the UI thread executor, so cb is always invoked on the main
        // thread, and only when it is non-null.
        Task.callInBackground(() -> {
            return loadBitmap(source, this, mode);
        }).continueWith(new Continuation<String, Void>() {
            public Void then(Task<String> task) {
                Function1<? super String, Unit> next = cb;
                if (next != null) {
                    // a failed load hands back "", as a load that decodes no bitmap does
                    String result = task.isFaulted() ? "" : (String) task.getResult();
                    next.invoke(result);
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }
    /**
     * Returns the default region split on a separator, falling back to the four fixed items when
     * the split yields nothing.
     */
    public final List<String> getItems() {
        List<String> items = CollectionsKt.listOf(StringDecoder.resolve(""), StringDecoder.resolve(""), StringDecoder.resolve(""), StringDecoder.resolve(""));
        List<String> matches = StringsKt.split(ConfigDefaults.getDefaultRegion(), new String[]{StringDecoder.resolve("")}, false, 0);
        return !matches.isEmpty() ? matches : items;
    }
}
