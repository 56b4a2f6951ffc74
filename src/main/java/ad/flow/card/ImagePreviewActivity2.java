/*
 * Shows one photo full screen. Companion.start puts a Photo into an Intent as a Parcelable extra
 * and launches this activity. Once the base class has inflated the ImageBinding, onBindingCreated
 * reads the Photo back from the launching Intent and has Glide load its URI into the image view.
 */
package ad.flow.card;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.bumptech.glide.Glide;

import lib.text.codec.strings.StringDecoder;

import app.ui.base.BaseBindingActivity;
import app.book.section.Photo;
import app.book.databinding.ImageBinding;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ImagePreviewActivity2 extends BaseBindingActivity<ImageBinding> {
    /**
     * Key under which onBindingCreated looks up the Photo extra in the launching Intent.
     */
    public static final String EXTRA_DATA = StringDecoder.decode("");
    public static final Companion Companion = new Companion(null);

    @Override
    public ImageBinding inflateBinding(LayoutInflater inflater) {
        Intrinsics.checkNotNullParameter(inflater, StringDecoder.decode(""));
        ImageBinding binding = ImageBinding.inflate(inflater);
        Intrinsics.checkNotNullExpressionValue(binding, StringDecoder.decode(""));
        return binding;
    }

    @Override
    public void onBindingCreated(ImageBinding imageBinding, Bundle bundle) {
        Intrinsics.checkNotNullParameter(imageBinding, StringDecoder.decode(""));
        // If the Intent carries no Photo under this key, checkNotNull throws, so setup fails here
        // rather than Glide being handed a null URI.
        Photo photo = getIntent().getParcelableExtra(EXTRA_DATA);
        Intrinsics.checkNotNull(photo);
        // Glide.with(this) scopes the load to this activity's lifecycle, so a pending request is
        // dropped when the activity is destroyed.
        Glide.with(this).load(photo.getUri()).into(imageBinding.image);
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * Both arguments must be non-null or the checks throw before any Intent is built.
         */
        public final void start(Context context, Photo photo) {
            Intrinsics.checkNotNullParameter(context, StringDecoder.decode(""));
            Intrinsics.checkNotNullParameter(photo, StringDecoder.decode(""));
            Intent intent = new Intent(context, ImagePreviewActivity2.class);
            intent.putExtra(StringDecoder.decode(""), photo);
            context.startActivity(intent);
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
