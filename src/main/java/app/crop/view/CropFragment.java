/*
 * Loads a Photo passed in the fragment arguments, shows it in a crop view, and wires buttons that
 * set the crop ratio, rotate or flip the image, and switch between two panels. onBindingCreated
 * decodes the bitmap once and stores it in sourceBitmap. Each rotate or flip action reads that
 * field, replaces it with the result from ImageUtils and pushes it back into the crop view, so
 * transforms build on one another. The ratio actions are separate Function0 classes that only
 * change the view's mode. getBitmap hands the view's cropped result to BitmapProvider callers and
 * needs the binding from onBindingCreated first.
 */
package app.crop.view;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.core.os.BundleKt;

import app.ui.base.BaseBindingFragment;
import app.ui.base.ClickDebounce;
import app.book.BitmapProvider;
import app.editor.databinding.AppResources;
import app.book.section.Photo;
import app.editor.util.ImageUtils;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import lib.image.bitmap.io.BitmapIo;
import lib.text.codec.strings.StringDecoder;

public final class CropFragment extends BaseBindingFragment<AppResources> implements BitmapProvider {
    public static final Companion Companion;
    /**
     * Bundle key under which onBindingCreated reads the Photo; it is assigned in the static
     * initializer.
     */
    public static final String ARG_KEY;
    /**
     * The current working image: null until onBindingCreated runs, then replaced by every rotate
     * or flip. It is never cropped itself; cropping happens only through the view in getBitmap.
     */
    public Bitmap sourceBitmap;

    @Override
    public AppResources createBinding(LayoutInflater inflater, ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, StringDecoder.decode(""));
        // The container is not passed on, so the layout is inflated without a parent.
        AppResources binding = AppResources.inflate(inflater);
        Intrinsics.checkNotNullExpressionValue(binding, StringDecoder.decode(""));
        return binding;
    }

    @Override
    public void onBindingCreated(AppResources binding, Bundle savedInstanceState) {
        // All setup runs inside this try so that any Throwable, including the checked
        // FileNotFoundException openInputStream can throw, leaves through rethrow with its
        // original type.
        try {
            Intrinsics.checkNotNullParameter(binding, StringDecoder.decode(""));
            // requireArguments throws if no arguments were set, and checkNotNull turns a missing
            // Photo under ARG_KEY into a NullPointerException before any decoding starts.
            Photo photo = requireArguments().getParcelable(ARG_KEY);
            Intrinsics.checkNotNull(photo);

            // Reads the image bytes from the content URI and passes them to BitmapIo.decode
            // together with a path resolved from the same URI; the check after it makes a null
            // result fail here instead of leaving the view empty.
            Bitmap bitmap = BitmapIo.decode(
                    BitmapIo.readInput(requireContext().getContentResolver().openInputStream(photo.getUri())),
                    ImageUtils.getPath(requireContext(), photo.getUri()), 0f, 0f, true);
            Intrinsics.checkNotNullExpressionValue(bitmap, StringDecoder.decode(""));

            this.sourceBitmap = bitmap;
            // The crop view starts from the decoded image with no transform applied.
            binding.cropView.setImageBitmap(sourceBitmap);

            Intrinsics.checkNotNullExpressionValue(
                    binding.radio11,
                    StringDecoder.decode("")
            );

            // Each ratio or free-mode button gets its own action object holding the binding;
            // clicking only changes the crop mode and leaves sourceBitmap untouched.
            ClickDebounce.setClickAction(
                binding.radio11,
                new SetRatio11(binding)
            );

            Intrinsics.checkNotNullExpressionValue(
                    binding.radioFree,
                    StringDecoder.decode("")
            );

            ClickDebounce.setClickAction(
                binding.radioFree,
                new SetFreeMode(binding)
            );

            Intrinsics.checkNotNullExpressionValue(
                    binding.radio169,
                    StringDecoder.decode("")
            );

            ClickDebounce.setClickAction(
                binding.radio169,
                new SetRatio169(binding)
            );

            Intrinsics.checkNotNullExpressionValue(
                    binding.radio34,
                    StringDecoder.decode("")
            );

            ClickDebounce.setClickAction(
                binding.radio34,
                new SetRatio34(binding)
            );

            Intrinsics.checkNotNullExpressionValue(
                    binding.radio43,
                    StringDecoder.decode("")
            );

            ClickDebounce.setClickAction(
                binding.radio43,
                new SetRatio43(binding)
            );

            // Panel switching is routed to the static onModeChecked, so the listener carries only
            // the binding.
            binding.modeGroup.setOnCheckedChangeListener(
        (group, checkedId) -> onModeChecked(binding, group, checkedId)
            );

            // Rotate left
            Intrinsics.checkNotNullExpressionValue(
                    binding.rotateLeftButton,
                    StringDecoder.decode("")
            );

            // Declared locally so it can capture binding and CropFragment.this; the Lambda(0) call
            // marks it as a function taking no arguments.
            final class RotateLeft extends Lambda implements Function0 {
                public RotateLeft() {
                    super(0);
                }

                public final void applyTransform() {

                    // Rotates the current sourceBitmap, not the first decoded one, so clicks add
                    // up: two left clicks give -180 in total.
                    Bitmap rotate = ImageUtils.rotate(getSourceBitmap(CropFragment.this), -90);

                    Intrinsics.checkNotNullExpressionValue(
                            rotate, StringDecoder.decode(""));
                    // The field is updated before the view, so later transforms and getBitmap both
                    // work from the rotated image.
                    setSourceBitmap(CropFragment.this, rotate);
                    binding.cropView.setImageBitmap(getSourceBitmap(CropFragment.this));
                }

                @Override
                public Object invoke() {
                    this.applyTransform();
                    return Unit.INSTANCE;
                }
            }
            ClickDebounce.setClickAction(binding.rotateLeftButton, new RotateLeft());

            // Rotate right
            Intrinsics.checkNotNullExpressionValue(
                    binding.rotateRightButton,
                    StringDecoder.decode("")
            );

            final class RotateRight extends Lambda implements Function0 {
                public RotateRight() {
                    super(0);
                }

                public final void applyTransform() {

                    // Same steps as RotateLeft with the opposite sign, 90 instead of -90, so one
                    // left and one right click cancel out in angle.
                    Bitmap rotate = ImageUtils.rotate(getSourceBitmap(CropFragment.this), 90);

                    Intrinsics.checkNotNullExpressionValue(
                            rotate, StringDecoder.decode(""));
                    setSourceBitmap(CropFragment.this, rotate);
                    binding.cropView.setImageBitmap(getSourceBitmap(CropFragment.this));
                }

                @Override
                public Object invoke() {
                    this.applyTransform();
                    return Unit.INSTANCE;
                }
            }
            ClickDebounce.setClickAction(
                    binding.rotateRightButton,
                    new RotateRight()
            );

            // Flip horizontal
            Intrinsics.checkNotNullExpressionValue(
                    binding.flipHorizontalButton,
                    StringDecoder.decode("")
            );

            final class FlipHorizontal extends Lambda implements Function0 {
                public FlipHorizontal() {
                    super(0);
                }

                public final void applyTransform() {

                    // Passes -1 and 1 to ImageUtils.flip; FlipVertical differs only by swapping
                    // the signs to 1 and -1.
                    Bitmap flip = ImageUtils.flip(getSourceBitmap(CropFragment.this), -1, 1);

                    Intrinsics.checkNotNullExpressionValue(
                            flip, StringDecoder.decode(""));
                    setSourceBitmap(CropFragment.this, flip);
                    binding.cropView.setImageBitmap(getSourceBitmap(CropFragment.this));
                }

                @Override
                public Object invoke() {
                    this.applyTransform();
                    return Unit.INSTANCE;
                }
            }
            ClickDebounce.setClickAction(binding.flipHorizontalButton, new FlipHorizontal());

            // Flip vertical
            Intrinsics.checkNotNullExpressionValue(
                    binding.flipVerticalButton,
                    StringDecoder.decode("")
            );

            final class FlipVertical extends Lambda implements Function0 {
                public FlipVertical() {
                    super(0);
                }

                public final void applyTransform() {

                    Bitmap flip = ImageUtils.flip(getSourceBitmap(CropFragment.this), 1, -1);

                    Intrinsics.checkNotNullExpressionValue(
                            flip, StringDecoder.decode(""));
                    setSourceBitmap(CropFragment.this, flip);
                    binding.cropView.setImageBitmap(getSourceBitmap(CropFragment.this));
                }

                @Override
                public Object invoke() {
                    this.applyTransform();
                    return Unit.INSTANCE;
                }
            }
            ClickDebounce.setClickAction(
                    binding.flipVerticalButton,
                    new FlipVertical()
            );
        } catch (Throwable thrown) {
            // rethrow never returns; writing throw in front lets this catch block end without
            // falling through.
            throw rethrow(thrown);
        }
    }

    @Override
    public Bitmap getBitmap() {
        // Crops from what the view currently shows, so rotations and flips already applied are
        // included in the result.
        return getBinding().cropView.getCroppedBitmap();
    }

    // Shows the first panel when the first mode is checked, otherwise the second one.
    public static final void onModeChecked(AppResources binding, RadioGroup group, int checkedId) {
        Intrinsics.checkNotNullParameter(binding, StringDecoder.decode(""));
        // Any other id, including the -1 RadioGroup passes when the check is cleared, takes the
        // else branch and shows the second panel.
        if (checkedId == binding.firstMode.getId()) {
            View panel = binding.firstPanel;
            Intrinsics.checkNotNullExpressionValue(panel, StringDecoder.decode(""));
            panel.setVisibility(View.VISIBLE);
            panel = binding.secondPanel;
            Intrinsics.checkNotNullExpressionValue(panel, StringDecoder.decode(""));
            panel.setVisibility(View.GONE);
        } else {
            View panel = binding.firstPanel;
            Intrinsics.checkNotNullExpressionValue(panel, StringDecoder.decode(""));
            panel.setVisibility(View.GONE);
            panel = binding.secondPanel;
            Intrinsics.checkNotNullExpressionValue(panel, StringDecoder.decode(""));
            panel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Static accessors used by the local transform classes; they read and write the field with no
     * checks.
     */
    public static final Bitmap getSourceBitmap(CropFragment fragment) {
        return fragment.sourceBitmap;
    }

    public static final void setSourceBitmap(CropFragment fragment, Bitmap bitmap) {
        fragment.sourceBitmap = bitmap;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so checked exceptions pass through
        // undeclared; the cast is erased at run time and thrown keeps its real type.
        throw (T) thrown;
    }

    static {
        // ARG_KEY is assigned before Companion is created, following textual order.
        ARG_KEY = StringDecoder.decode("");
        Companion = new Companion((DefaultConstructorMarker) null);
    }

    public static final class Companion {
        /**
         * Builds a fragment whose arguments bundle holds the given photo as its only entry, for
         * onBindingCreated to read back.
         */
        public final CropFragment newInstance(Photo photo) {
            Intrinsics.checkNotNullParameter(photo, StringDecoder.decode(""));
            CropFragment fragment = new CropFragment();
            fragment.setArguments(BundleKt.bundleOf(new Pair[]{TuplesKt.to(StringDecoder.decode(""), photo)}));
            return fragment;
        }

        public Companion() {
        }

        /**
         * The marker is ignored; the static initializer calls this with null and it just delegates
         * to the no-argument constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

}
