/*
 * Lets the user paint over a photo passed in the fragment arguments. onBindingCreated decodes the
 * photo, adjusts it for its orientation and hands it to a CanvasWrapper. It then wires two size
 * bars, brush and eraser toggles and a color picker. Each control ends in applyBrush or
 * applyEraser, which decode a tip bitmap scaled by the current size and pass it to the canvas. The
 * brush color lives in a not-null delegate that must be set before it is read, and the canvas must
 * exist before either apply method runs.
 */
package app.paint.editor.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.SeekBar;

import androidx.core.content.ContextCompat;
import androidx.core.os.BundleKt;

import com.skydoves.colorpickerview.ColorPickerDialog;
import com.skydoves.colorpickerview.ColorPickerView;

import java.io.InputStream;
import java.util.Objects;

import app.ui.base.BaseBindingFragment;
import app.ui.base.ClickDebounce;
import app.book.BitmapProvider;
import app.paint.R;
import app.paint.databinding.ContentBinding;
import app.paint.editor.CanvasWrapper;
import app.paint.editor.brush.BrushType;
import app.book.section.Photo;
import app.editor.util.ImageUtils;

import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener;
import lib.text.codec.strings.Strings;
import lib.graphics.core.bitmap.BitmapUtils;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.Delegates;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

public final class PaintFragment extends BaseBindingFragment<ContentBinding> implements SeekBar.OnSeekBarChangeListener, BitmapProvider {

    /**
     * Key under which onBindingCreated reads the Photo argument; newInstance stores the photo
     * under a key built from the same call.
     */
    public static final String IMAGE_ARG_KEY = Strings.decode("");

    // Property metadata for the brush color delegate
    public static final KProperty<Object>[] PROPERTIES;
    /**
     * Shared instance callers use to create the fragment with its photo argument.
     */
    public static final Factory FACTORY;

    static {
        KProperty[] properties = new KProperty[1];
        // Describes the single brush-color property so the delegate receives a KProperty on each
        // get and set; PROPERTIES[0] is the only entry used.
        MutablePropertyReference1Impl reference = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(PaintFragment.class),
                Strings.decode(""),
                Strings.decode(""));
        Reflection.mutableProperty1(reference);
        properties[0] = reference;
        PROPERTIES = properties;
        FACTORY = new Factory(null);
    }

    /**
     * Sample factor for the brush tip, from 0 to 10; a larger value decodes a smaller tip.
     */
    public int brushSize;
    /**
     * Sample factor for the eraser tip, with the same range and meaning as brushSize.
     */
    public int eraserSize;
    public CanvasWrapper canvas;
    /**
     * Holds the brush color; reading it before the first setBrushColor throws
     * IllegalStateException.
     */
    public final ReadWriteProperty colorDelegate = Delegates.INSTANCE.notNull();

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // One listener serves both bars, so the bar is identified by its view id.
        if (seekBar.getId() == getBinding().brushSizeBar.getId()) {
            // Inverts progress so a fuller bar gives a bigger tip: progress 8 gives sample size 2,
            // a tip decoded at half width and height, while progress 10 gives 0, which decoding
            // treats as 1, full size.
            brushSize = 10 - progress;
            applyBrush();
        } else if (seekBar.getId() == getBinding().eraserSizeBar.getId()) {
            // Same inversion as the brush, but only the eraser tip is rebuilt.
            eraserSize = 10 - progress;
            applyEraser();
        }
    }

    public final int getBrushColor() {
        // Unboxes the Integer stored by setBrushColor.
        return ((Number) colorDelegate.getValue(this, PROPERTIES[0])).intValue();
    }

    @Override
    public void onBindingCreated(final ContentBinding binding, Bundle bundle) {
        try {
            Parcelable parcelable = requireArguments().getParcelable(IMAGE_ARG_KEY);
            // A missing photo argument fails here with a NullPointerException instead of later at
            // the cast.
            Objects.requireNonNull(parcelable);
            Photo photo = (Photo) parcelable;
            InputStream ins = requireContext().getContentResolver().openInputStream(photo.getUri());
            // Passes the decoded image and the orientation read from the same URI to
            // BitmapUtils.transform, so the canvas background follows the photo's recorded
            // orientation.
            Bitmap bitmap = BitmapUtils.transform(BitmapUtils.decode(ins),
                    ImageUtils.getOrientation(requireContext(), photo.getUri()), 0.0F, 0.0F, true);
            // The canvas must exist before any applyBrush or applyEraser call below.
            canvas = new CanvasWrapper(requireContext(), binding.paintView, bitmap);


            binding.brushSizeBar.setMax(10);
            binding.brushSizeBar.setProgress(5);
            binding.eraserSizeBar.setMax(10);
            binding.eraserSizeBar.setProgress(5);
            // Initial progress 5 gives sample size 5 for both tools.
            brushSize = 10 - binding.brushSizeBar.getProgress();
            eraserSize = 10 - binding.eraserSizeBar.getProgress();


            // The color is set before applyBrush reads it, because the delegate throws when read
            // while unset.
            setBrushColor(ContextCompat.getColor(requireContext(), R.color.nc_base_color_5d5d5d));
            binding.colorView.setBackgroundColor(getBrushColor());
            applyBrush();//using default brush after edit view ready.

            // Listeners are attached only after setProgress, so the initial progress changes do
            // not run applyBrush or applyEraser during setup.
            binding.brushSizeBar.setOnSeekBarChangeListener(this);
            binding.eraserSizeBar.setOnSeekBarChangeListener(this);
            RadioButton brushButton = binding.brushButton;
            // Selecting the brush reapplies it with the current size and color, shows the brush
            // options and hides the eraser bar.
            ClickDebounce.setClickAction(brushButton, new Function0<Unit>() {

                @Override
                public Unit invoke() {
                    applyBrush();
                    View brushOptions = binding.brushOptions;
                    brushOptions.setVisibility(View.VISIBLE);
                    View eraserSizeBar = binding.eraserSizeBar;
                    eraserSizeBar.setVisibility(View.GONE);
                    return Unit.INSTANCE;
                }
            });
            RadioButton eraserButton = binding.eraserButton;
            // Mirrors the brush action: switches the canvas to the eraser and swaps which controls
            // are visible.
            ClickDebounce.setClickAction(eraserButton, new Function0<Unit>() {

                @Override
                public Unit invoke() {
                    applyEraser();
                    View brushOptions = binding.brushOptions;
                    brushOptions.setVisibility(View.GONE);
                    View eraserSizeBar = binding.eraserSizeBar;
                    eraserSizeBar.setVisibility(View.VISIBLE);
                    return Unit.INSTANCE;
                }
            });
            View colorView = binding.colorView;
            ClickDebounce.setClickAction(colorView, new Function0<Unit>() {
                @Override
                public Unit invoke() {

                    // Builds a new picker each time the swatch is tapped, starting from the
                    // current brush color.
                    ColorPickerDialog.Builder builder = new ColorPickerDialog.Builder(PaintFragment.this.requireActivity());
                    builder.setTitle(PaintFragment.this.getString(R.string.nc_camerax_color_picker_dialog_title));
                    builder.setPreferenceName(Strings.decode(""));
                    builder.setPositiveButton(PaintFragment.this.getString(R.string.nc_camerax_select),
                            (ColorEnvelopeListener) (envelope, fromUser) -> {
                                // On confirm, stores the color, rebuilds the brush with it and
                                // repaints the swatch; the eraser keeps its own fixed color.
                                setBrushColor(envelope.getColor());
                                applyBrush();
                                binding.colorView.setBackgroundColor(getBrushColor());
                            });
                    builder.setNegativeButton(PaintFragment.this.getString(R.string.nc_camerax_cancel),
                            (dialog, which) -> dialog.dismiss());
                    builder.setColorPickerView(new ColorPickerView(PaintFragment.this.requireContext()));
                    builder.attachAlphaSlideBar(true);
                    builder.attachBrightnessSlideBar(true);
                    builder.setBottomSpace(12);
                    // Set after setColorPickerView so the initial color goes to the view the
                    // dialog shows.
                    builder.getColorPickerView().setInitialColor(PaintFragment.this.getBrushColor());
                    builder.show();
                    return Unit.INSTANCE;
                }
            });
        } catch (Throwable thrown) {
            // Rethrows whatever failed, including checked exceptions from opening the image
            // stream, without wrapping it.
            throw rethrow(thrown);
        }
    }

    /**
     * Decodes the eraser tip at eraserSize and applies it with a fixed color, so the eraser
     * ignores the chosen brush color.
     */
    public final void applyEraser() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = eraserSize;
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.nc_camerax_eraser, options);
        canvas.applyBrush(BrushType.ERASER, bitmap, -5392195);
    }

    @Override
    public Bitmap getBitmap() {
        // Returns the painted canvas content to BitmapProvider callers, and needs the canvas that
        // onBindingCreated creates.
        return canvas.getBitmap();
    }

    public final void setBrushColor(int brushColor) {
        // Boxes the color into the delegate, and each call replaces the earlier value.
        colorDelegate.setValue(this, PROPERTIES[0], Integer.valueOf(brushColor));
    }

    @Override
    public ContentBinding createBinding(LayoutInflater inflater, ViewGroup viewGroup) {
        // Inflates the layout without a parent view.
        return ContentBinding.inflate(inflater);
    }

    /**
     * Reloads the brush tip from resources on every call at the current brushSize and applies it
     * with the current brush color.
     */
    public final void applyBrush() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = brushSize;
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.nc_camerax_brush, options);
        canvas.applyBrush(BrushType.BRUSH, bitmap, getBrushColor());
    }

    // Rethrows any throwable, checked or not, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }


    /**
     * Creates PaintFragment instances that carry their photo argument; the marker constructor only
     * delegates to the plain one.
     */
    public static final class Factory {
        public Factory() {
        }

        /* synthetic */ public Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final PaintFragment newInstance(Photo photo) {
            PaintFragment paintFragment = new PaintFragment();
            // Stores the photo under a key built from the same call as IMAGE_ARG_KEY, which
            // onBindingCreated reads back.
            paintFragment.setArguments(BundleKt.bundleOf(TuplesKt.to(Strings.decode(""), photo)));

            return paintFragment;
        }
    }

}
