package app.imageedit.adjust;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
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
    public static final Companion Companion = new Companion(null);
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
    public static final String ARG_PHOTO = StringDecoder.decode("");
    public volatile Bitmap bitmap;
    public ColorAdjuster colorAdjuster;

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final ImageEditFragment newInstance(Photo photo) {
            Intrinsics.checkNotNullParameter(photo, StringDecoder.decode(""));
            ImageEditFragment imageEditFragment = new ImageEditFragment();
            Bundle arguments = BundleKt.bundleOf(TuplesKt.to(StringDecoder.decode(""), photo));
            imageEditFragment.setArguments(arguments);
            return imageEditFragment;
        }
    }

    public static final void onRadioChecked(FragmentImageEditBinding binding, RadioGroup radioGroup, int i) {
        Intrinsics.checkNotNullParameter(binding, StringDecoder.decode(""));
        if (i != binding.primaryRadio.getId()) {
            if (i != binding.secondaryRadio.getId()) {
                if (i != binding.tertiaryRadio.getId()) {
                    return;
                }
                binding.primarySeekBar.setVisibility(8);
                binding.secondarySeekBar.setVisibility(8);
                binding.tertiarySeekBar.setVisibility(0);
                return;
            }
            binding.primarySeekBar.setVisibility(8);
            binding.secondarySeekBar.setVisibility(0);
            binding.tertiarySeekBar.setVisibility(8);
            return;
        }
        binding.primarySeekBar.setVisibility(0);
        binding.secondarySeekBar.setVisibility(8);
        binding.tertiarySeekBar.setVisibility(8);
    }

    public static final void processPreview(ImageEditFragment imageEditFragment, int i) {
        Intrinsics.checkNotNullParameter(imageEditFragment, StringDecoder.decode(""));
        ColorAdjuster colorAdjuster = imageEditFragment.colorAdjuster;
        if (colorAdjuster != null) {
            final Bitmap preview = colorAdjuster.applyFilter(i);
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

    public static final void showPreview(ImageEditFragment imageEditFragment, Bitmap bitmap2) {
        Intrinsics.checkNotNullParameter(imageEditFragment, StringDecoder.decode(""));
        if (imageEditFragment.binding != null) {
            imageEditFragment.binding.imageView.setImageBitmap(bitmap2);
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
            Bitmap bitmap2 = BitmapUtils.transform(BitmapUtils.decode(requireContext().getContentResolver().openInputStream(((Photo) parcelable).getUri())), ImageUtils.getOrientation(requireContext(), ((Photo) parcelable).getUri()), 0.0f, 0.0f, true);
            Intrinsics.checkNotNullExpressionValue(bitmap2, StringDecoder.decode(""));
            this.bitmap = bitmap2;
            binding.imageView.setImageBitmap(this.bitmap);
            binding.primarySeekBar.setOnSeekBarChangeListener(this);
            binding.secondarySeekBar.setOnSeekBarChangeListener(this);
            binding.tertiarySeekBar.setOnSeekBarChangeListener(this);
            Bitmap bitmap3 = this.bitmap;
            if (bitmap3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                throw null;
            }
            this.colorAdjuster = new ColorAdjuster(bitmap3);
            binding.radioGroup.setOnCheckedChangeListener((radioGroup, i) -> onRadioChecked(binding, radioGroup, i));
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    @Override
    public Bitmap getBitmap() {
        synchronized (this) {
            if (this.bitmap != null) {
                return this.bitmap;
            }
            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
            throw null;
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        Intrinsics.checkNotNullParameter(seekBar, StringDecoder.decode(""));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        Intrinsics.checkNotNullParameter(seekBar, StringDecoder.decode(""));
        int value;
        int progress = seekBar.getProgress();
        if (seekBar.getId() == ((FragmentImageEditBinding) getBinding()).primarySeekBar.getId()) {
            ColorAdjuster colorAdjuster = this.colorAdjuster;
            if (colorAdjuster != null) {
                colorAdjuster.setSaturation(progress);
                ColorAdjuster colorAdjuster2 = this.colorAdjuster;
                if (colorAdjuster2 != null) {
                    value = colorAdjuster2.MODE_SATURATION;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                throw null;
            }
        } else if (seekBar.getId() == ((FragmentImageEditBinding) getBinding()).secondarySeekBar.getId()) {
            ColorAdjuster colorAdjuster3 = this.colorAdjuster;
            if (colorAdjuster3 != null) {
                colorAdjuster3.setBrightness(progress);
                ColorAdjuster colorAdjuster4 = this.colorAdjuster;
                if (colorAdjuster4 != null) {
                    value = colorAdjuster4.MODE_BRIGHTNESS;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                throw null;
            }
        } else if (seekBar.getId() == ((FragmentImageEditBinding) getBinding()).tertiarySeekBar.getId()) {
            ColorAdjuster colorAdjuster5 = this.colorAdjuster;
            if (colorAdjuster5 != null) {
                colorAdjuster5.setContrast(progress);
                ColorAdjuster colorAdjuster6 = this.colorAdjuster;
                if (colorAdjuster6 != null) {
                    value = colorAdjuster6.MODE_CONTRAST;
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
        executor.execute(() -> processPreview(this, value));
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
