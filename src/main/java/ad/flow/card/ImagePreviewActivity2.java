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

import runtime.jvm.checks.Checks;

import runtime.jvm.checks.ConstructorMarker;

public final class ImagePreviewActivity2 extends BaseBindingActivity<ImageBinding> {
    public static final String EXTRA_DATA = StringDecoder.decode("");
    public static final Companion Companion = new Companion(null);

    @Override
    public ImageBinding createBinding(LayoutInflater inflater) {
        Checks.checkNotNull(inflater, StringDecoder.decode(""));
        ImageBinding inflate = ImageBinding.inflate(inflater);
        Checks.checkBound(inflate, StringDecoder.decode(""));
        return inflate;
    }

    @Override
    public void bindView(ImageBinding imageBinding, Bundle bundle) {
        Checks.checkNotNull(imageBinding, StringDecoder.decode(""));
        Photo photo = (Photo) getIntent().getParcelableExtra(EXTRA_DATA);
        Checks.checkNotNull(photo);
        Glide.with(this).load(photo.getUri()).into(imageBinding.image);
    }

    public static final class Companion {
        public Companion() {
        }

        public final void start(Context context, Photo photo) {
            Checks.checkNotNull(context, StringDecoder.decode(""));
            Checks.checkNotNull(photo, StringDecoder.decode(""));
            Intent intent = new Intent(context, ImagePreviewActivity2.class);
            intent.putExtra(StringDecoder.decode(""), photo);
            context.startActivity(intent);
        }

        public Companion(ConstructorMarker marker) {
            this();
        }
    }
}
