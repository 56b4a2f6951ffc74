/*
 * Loads a photo passed in the fragment arguments, decodes and orients it into a bitmap, shows it,
 * and lets three seek bars tune saturation, brightness and contrast through a ColorAdjuster. The
 * radio group picks which seek bar is visible. When a bar is released, the matching adjuster value
 * is set and a preview is computed on a shared background thread. The preview is stored in the
 * bitmap field under the fragment's lock and posted back to the UI thread. onBindingCreated must
 * run before any seek bar release or getBitmap call, because it creates both the bitmap and the
 * adjuster.
 */
package app.imageedit.adjust;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import androidx.core.os.BundleKt;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.TuplesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import lib.graphics.core.bitmap.BitmapUtils;
import lib.text.codec.strings.StringDecoder;

import app.ui.base.BaseBindingFragment;
import app.book.BitmapProvider;
import app.image.filter.ColorAdjuster;
import app.imageedit.databinding.FragmentImageEditBinding;
import app.book.section.Photo;
import app.editor.util.ImageUtils;

public final class ImageEditFragment extends BaseBindingFragment<FragmentImageEditBinding> implements SeekBar.OnSeekBarChangeListener, BitmapProvider {
    /**
     * Holds the factory that callers use in place of the constructor, so the photo always reaches
     * the fragment through its arguments.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Static, so every instance of this fragment shares one worker thread, and preview jobs run
     * one at a time in the order they were submitted.
     */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Bundle key that onBindingCreated uses to read the Photo back out of the arguments.
     */
    public static final String ARG_PHOTO = StringDecoder.decode("");
    /**
     * Holds the decoded original at first, then each newer preview. It is written by the worker
     * thread and read by getBitmap and the UI, hence volatile.
     */
    public volatile Bitmap bitmap;
    /**
     * Stays null until onBindingCreated builds it from the decoded bitmap; the methods that read
     * it throw while it is null.
     */
    public ColorAdjuster colorAdjuster;

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * The photo must be non-null, or the parameter check throws. It is stored under the key
         * that onBindingCreated reads it back with.
         */
        public final ImageEditFragment newInstance(Photo photo) {
            Intrinsics.checkNotNullParameter(photo, StringDecoder.decode(""));
            ImageEditFragment imageEditFragment = new ImageEditFragment();
            Bundle arguments = BundleKt.bundleOf(TuplesKt.to(StringDecoder.decode(""), photo));
            imageEditFragment.setArguments(arguments);
            return imageEditFragment;
        }
    }

    /**
     * Shows the seek bar that pairs with the checked radio button and hides the other two. An id
     * matching none of the three buttons returns early and leaves visibility as it was.
     */
    public static final void onRadioChecked(FragmentImageEditBinding binding, RadioGroup radioGroup, int checkedId) {
        Intrinsics.checkNotNullParameter(binding, StringDecoder.decode(""));
        if (checkedId != binding.primaryRadio.getId()) {
            if (checkedId != binding.secondaryRadio.getId()) {
                if (checkedId != binding.tertiaryRadio.getId()) {
                    return;
                }
                binding.primarySeekBar.setVisibility(View.GONE);
                binding.secondarySeekBar.setVisibility(View.GONE);
                binding.tertiarySeekBar.setVisibility(View.VISIBLE);
                return;
            }
            binding.primarySeekBar.setVisibility(View.GONE);
            binding.secondarySeekBar.setVisibility(View.VISIBLE);
            binding.tertiarySeekBar.setVisibility(View.GONE);
            return;
        }
        binding.primarySeekBar.setVisibility(View.VISIBLE);
        binding.secondarySeekBar.setVisibility(View.GONE);
        binding.tertiarySeekBar.setVisibility(View.GONE);
    }

    /**
     * Runs on the executor thread, so the filter work stays off the UI thread. mode is one of the
     * adjuster's MODE constants chosen in onStopTrackingTouch.
     */
    public static final void processPreview(ImageEditFragment imageEditFragment, int mode) {
        Intrinsics.checkNotNullParameter(imageEditFragment, StringDecoder.decode(""));
        ColorAdjuster colorAdjuster = imageEditFragment.colorAdjuster;
        if (colorAdjuster != null) {
            final Bitmap preview = colorAdjuster.applyFilter(mode);
            // Locks the same monitor as getBitmap, so that method never runs at the same moment as
            // this store.
            synchronized (imageEditFragment) {
                Intrinsics.checkNotNullExpressionValue(preview, StringDecoder.decode(""));
                imageEditFragment.bitmap = preview;
            }
            // the user may have left the tool while the preview was computed
            Activity activity = imageEditFragment.getActivity();
            if (activity != null) {
                activity.runOnUiThread(() -> showPreview(imageEditFragment, preview));
            }
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
        throw null;
    }

    /**
     * Runs on the UI thread. It does nothing when the fragment has no binding, so a preview that
     * finishes late is simply dropped.
     */
    public static final void showPreview(ImageEditFragment imageEditFragment, Bitmap preview) {
        Intrinsics.checkNotNullParameter(imageEditFragment, StringDecoder.decode(""));
        if (imageEditFragment.binding != null) {
            imageEditFragment.binding.imageView.setImageBitmap(preview);
        }
    }

    @Override
    public FragmentImageEditBinding createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(layoutInflater, StringDecoder.decode(""));
        FragmentImageEditBinding binding = FragmentImageEditBinding.inflate(layoutInflater);
        Intrinsics.checkNotNullExpressionValue(binding, StringDecoder.decode(""));
        return binding;
    }

    @Override
    public void onBindingCreated(FragmentImageEditBinding binding, Bundle bundle) {
        try {
            Intrinsics.checkNotNullParameter(binding, StringDecoder.decode(""));
            Parcelable parcelable = requireArguments().getParcelable(ARG_PHOTO);
            Intrinsics.checkNotNull(parcelable);
            // Opens the photo's URI through the content resolver, decodes it, and then applies the
            // orientation that ImageUtils reads for the same URI, so the image is shown upright.
            Bitmap photoBitmap = BitmapUtils.transform(BitmapUtils.decode(requireContext().getContentResolver().openInputStream(((Photo) parcelable).getUri())), ImageUtils.getOrientation(requireContext(), ((Photo) parcelable).getUri()), 0.0f, 0.0f, true);
            Intrinsics.checkNotNullExpressionValue(photoBitmap, StringDecoder.decode(""));
            this.bitmap = photoBitmap;
            binding.imageView.setImageBitmap(this.bitmap);
            // One listener serves all three bars; onStopTrackingTouch tells them apart by view id.
            binding.primarySeekBar.setOnSeekBarChangeListener(this);
            binding.secondarySeekBar.setOnSeekBarChangeListener(this);
            binding.tertiarySeekBar.setOnSeekBarChangeListener(this);
            Bitmap source = this.bitmap;
            if (source == null) {
                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                throw null;
            }
            // The adjuster works from the oriented bitmap, so every preview starts from the
            // upright image.
            this.colorAdjuster = new ColorAdjuster(source);
            // The radio listener is attached only after the adjuster exists.
            binding.radioGroup.setOnCheckedChangeListener((radioGroup, checkedId) -> onRadioChecked(binding, radioGroup, checkedId));
        } catch (Throwable thrown) {
            // Any failure, including a checked exception from openInputStream, is rethrown
            // unchanged and without wrapping.
            throw rethrow(thrown);
        }
    }

    @Override
    public Bitmap getBitmap() {
        // Throws instead of returning null while no bitmap has been loaded yet.
        synchronized (this) {
            if (this.bitmap != null) {
                return this.bitmap;
            }
            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
            throw null;
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Intrinsics.checkNotNullParameter(seekBar, StringDecoder.decode(""));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Maps the released bar to one adjuster setter and one mode. For example, releasing the
     * primary bar at progress 40 calls setSaturation(40) and queues a preview with
     * MODE_SATURATION. A bar id matching none of the three throws IllegalStateException with that
     * id in the message.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        Intrinsics.checkNotNullParameter(seekBar, StringDecoder.decode(""));
        int value;
        int progress = seekBar.getProgress();
        if (seekBar.getId() == getBinding().primarySeekBar.getId()) {
            ColorAdjuster colorAdjuster = this.colorAdjuster;
            if (colorAdjuster != null) {
                colorAdjuster.setSaturation(progress);
                ColorAdjuster adjuster = this.colorAdjuster;
                if (adjuster != null) {
                    value = adjuster.MODE_SATURATION;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                throw null;
            }
        } else if (seekBar.getId() == getBinding().secondarySeekBar.getId()) {
            ColorAdjuster colorAdjuster = this.colorAdjuster;
            if (colorAdjuster != null) {
                colorAdjuster.setBrightness(progress);
                ColorAdjuster adjuster = this.colorAdjuster;
                if (adjuster != null) {
                    value = adjuster.MODE_BRIGHTNESS;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                throw null;
            }
        } else if (seekBar.getId() == getBinding().tertiarySeekBar.getId()) {
            ColorAdjuster colorAdjuster = this.colorAdjuster;
            if (colorAdjuster != null) {
                colorAdjuster.setContrast(progress);
                ColorAdjuster adjuster = this.colorAdjuster;
                if (adjuster != null) {
                    value = adjuster.MODE_CONTRAST;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                throw null;
            }
        } else {
            throw new IllegalStateException(Intrinsics.stringPlus(StringDecoder.decode(""), Integer.valueOf(seekBar.getId())).toString());
        }
        // Each release queues its own job. Quick successive releases are processed in order, so
        // the last release's preview is the one stored last.
        executor.execute(() -> processPreview(this, value));
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
